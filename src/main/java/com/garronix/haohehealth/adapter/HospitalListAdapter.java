/*
 * Fills each hospital row with only the name taken from a sort-list model.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.widget.SortListView.SortModel;

public class HospitalListAdapter extends CommonAdapter<SortModel> {
    public HospitalListAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    public void convert(ViewHolder vh, SortModel item) {
        vh.setText(R.id.tv_hospitalName, item.getName());
    }
}
