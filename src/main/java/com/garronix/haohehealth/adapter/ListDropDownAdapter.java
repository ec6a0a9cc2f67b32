/*
 * Feeds a filter drop-down list. Each row is a TextView built in code that shows the single value
 * of its map. The row at checkItemPosition is drawn in the highlight colours. setCheckItem moves
 * the highlight and redraws, and the highlight starts on the first row.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 下拉筛选菜单的列表：每项是只有一个条目的 Map（id → 名称），选中项高亮。
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<Map<Integer, String>> list;
    /**
     * Not range-checked; a value outside the list highlights no row.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<Map<Integer, String>> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // Sizes are given in dp and converted with the screen density. For example, at density
            // 2.0 the side padding is 30 px and the row height is 88 px.
            float density = context.getResources().getDisplayMetrics().density;
            textView = new TextView(context);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        } else {
            textView = (TextView) convertView;
        }
        // Shows the first value of the map. With more than one entry, which value comes first
        // depends on the map's order. An empty map throws.
        textView.setText(list.get(position).values().iterator().next());
        // Both branches set the text colour and the background, so a recycled view never keeps
        // another row's highlight.
        if (position == checkItemPosition) {
            textView.setTextColor(0xFFE84E40);
            textView.setBackgroundColor(0xFFF5F5F5);
        } else {
            textView.setTextColor(0xFF333333);
            textView.setBackgroundColor(Color.WHITE);
        }
        return textView;
    }
}
