/*
 * Lists health-check products, one row each, where each row's data is a map and the product is
 * read under the key equal to the row's position as a string. getView reuses recycled rows through
 * a holder kept as the view's tag. It then sizes the logo from the screen: its side is a quarter
 * of the screen height and its margins two percent of the screen width, both passed through
 * DensityUtil.px2dip before use. Last, it fills the logo, name and description from that product.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.HealthPhysicalProduct;
import com.garronix.haohehealth.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthPhysicalListAdapter extends BaseAdapter {

	protected List<Map<String, HealthPhysicalProduct>> mDatas = new ArrayList<Map<String, HealthPhysicalProduct>>();
	private LayoutInflater mInflater;
	final double eachLineProductHPercent = 0.25;//每行中产品所占屏幕高度的百分比
	final double marginLeftPercent = 0.02;//间隔宽度的百分比

	public HealthPhysicalListAdapter(Context context, List<Map<String, HealthPhysicalProduct>> Datas) {
		mInflater = LayoutInflater.from(context);
		mDatas = Datas;
	}

	public int getDataSize() {
		return this.mDatas.size();
	}

	@Override
	public int getCount() {
		return getDataSize();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, which just returns the size, this checks the position against the size
		// and returns null past the end.
		return mDatas.size() > position ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public final class ViewHolder {
		public LinearLayout lineTextViews;
		public ImageView ivLogo;
		public TextView tvProductName;
		public TextView tvBrand;
		public TextView tvProductDsc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.healthphysicallist, null);
			holder.lineTextViews = (LinearLayout) convertView.findViewById(R.id.lineTextViews);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
			holder.tvProductName = (TextView) convertView.findViewById(R.id.tvProductName);
			holder.tvProductDsc = (TextView) convertView.findViewById(R.id.tvProductDsc);
			holder.tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//根据屏幕尺寸计算图片大小和间隔
		int ivHeight = DensityUtil.px2dip(DensityUtil.getScreenHeight(convertView.getContext()) * (float) eachLineProductHPercent);
		int margineFourDirection = DensityUtil.px2dip(DensityUtil.getScreenWidth(convertView.getContext()) * (float) marginLeftPercent);


		LinearLayout.LayoutParams ivLogolayoutParams = (LinearLayout.LayoutParams) holder.ivLogo.getLayoutParams();
		ivLogolayoutParams.height = ivHeight;
		ivLogolayoutParams.width = ivHeight;

		// The same margin value goes on all four sides of the logo.
		ivLogolayoutParams.setMargins(margineFourDirection, margineFourDirection, margineFourDirection, margineFourDirection);
		holder.ivLogo.setLayoutParams(ivLogolayoutParams);

		// The text column's margins are changed on its existing params object; only the vertical
		// sides get the margin.
		LinearLayout.LayoutParams textViewsLayoutParams = (LinearLayout.LayoutParams) holder.lineTextViews.getLayoutParams();
		textViewsLayoutParams.setMargins(0, margineFourDirection, 0, margineFourDirection);

		// Row 2's map must hold key "2"; the same lookup is repeated for each of the three fields.
		holder.ivLogo.setBackgroundResource(mDatas.get(position).get(String.valueOf(position)).getLogoResId());
		holder.tvProductName.setText(mDatas.get(position).get(String.valueOf(position)).getProductName());
		holder.tvProductDsc.setText(mDatas.get(position).get(String.valueOf(position)).getDec());
		LinearLayout.LayoutParams textViewBrandlayoutParams = (LinearLayout.LayoutParams) holder.tvBrand.getLayoutParams();
		// The brand view gets the margin only on its top and right.
		textViewBrandlayoutParams.setMargins(0, margineFourDirection, margineFourDirection, 0);

		return convertView;
	}
}
