/*
 * Shows a list of payment records, one row per record, with its reason, time and fee. The list
 * passed in is used directly. refresh replaces that list and asks the view to redraw. getView
 * reuses recycled rows through a holder kept as the view's tag, and the ButterKnife binding fills
 * that holder's fields.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.UserPay;

import java.util.ArrayList;
import java.util.List;

	public class FeeLogListAdapter extends BaseAdapter {

	private List<UserPay> mDatas= new ArrayList<UserPay>(){
	};

	private LayoutInflater layoutInflater;

	public FeeLogListAdapter(Context context, List<UserPay> datas) {
		layoutInflater = LayoutInflater.from(context);
		mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; any other position is passed straight to get.
		return mDatas.size() > 0 ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public void refresh(List<UserPay> datas) {
		this.mDatas = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserPay score = mDatas.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // A new holder is built only when a row is inflated; recycled rows take it back from
            // the tag and skip the view lookups.
            convertView = layoutInflater.inflate(R.layout.list_cell_scorelog, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

		viewHolder.tvReson.setText(score.getReson());
		viewHolder.tvScoreLogTime.setText(score.getInOutTime());
		// The fee is turned into text with String.valueOf before it is shown.
		viewHolder.tvScore.setText(String.valueOf(score.getFee()));

		return convertView;
	}

	public static class ViewHolder {
		@Bind(R.id.tv_ScoreLogTime)
		TextView tvScoreLogTime;

		@Bind(R.id.tv_Score)
		TextView tvScore;

		@Bind(R.id.tv_Reson)
		TextView tvReson;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
