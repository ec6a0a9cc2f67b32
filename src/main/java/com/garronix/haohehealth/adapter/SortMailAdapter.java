/*
 * Contact list rows grouped by sort letter. It reuses SortAdapter's data and section lookup but
 * inflates its own row layout, which also shows a head picture loaded through the image loader.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.SortListView.SortAdapter;
import com.garronix.haohehealth.widget.SortListView.SortModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 通讯录列表：与 SortAdapter 相同的分组，每行另有头像
 */
public class SortMailAdapter extends SortAdapter {

    private Context mContext;

    public SortMailAdapter(Context mContext, List<SortModel> list) {
        super(mContext, list);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when there is no recycled view. No holder is kept, so the child views are
        // looked up by id on every call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_mail, parent, false);
        }
        // getItem comes from SortAdapter and is cast back to SortModel.
        SortModel model = (SortModel) getItem(position);
        TextView tv_catalog = (TextView) view.findViewById(R.id.tv_catalog);
        // 该组第一行显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Example: if rows 0 to 2 share a section and getPositionForSection returns 0 for it,
            // only row 0 passes the test and shows the letter.
            tv_catalog.setVisibility(View.VISIBLE);
            tv_catalog.setText(model.getSortLetters());
        } else {
            tv_catalog.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.getName());
        ImageLoader.getInstance().displayImage(model.getHeadPic(), (ImageView) view.findViewById(R.id.iv_headPic));
        return view;
    }
}
