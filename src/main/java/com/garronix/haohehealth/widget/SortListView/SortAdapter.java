/*
 * Shows SortModel rows as a list where each row has a name and a letter heading, and the heading
 * is shown only on the first row of its letter group. getView asks getSectionForPosition for the
 * row's letter code, then asks getPositionForSection for the first row that has that letter, and
 * shows the heading only when the two positions match. Recycled rows keep their views in a
 * ViewHolder stored as the view tag. updateListView swaps in a new list and redraws.
 */
package com.garronix.haohehealth.widget.SortListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garronix.haohehealth.R;

import java.util.List;

/**
 * 按首字母分组的列表，每组第一行显示字母标题。
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 数据变化时刷新列表
     */
    public void updateListView(List<SortModel> list) {
        // Keeps the list reference itself, so later changes the caller makes to this list appear
        // after the next notifyDataSetChanged.
        this.list = list;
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
        // The id follows the row position, not the item, so the same model can get a different id
        // after an update.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sort_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_sortName);
            view.setTag(viewHolder);
        } else {
            // A recycled view already has its holder in the tag, so the child views are not looked
            // up again.
            viewHolder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);

        // 该组第一行显示字母
        int section = getSectionForPosition(position);
        // With letters A, A, B: row 1 has section 65 ('A'), the first row with 'A' is 0, so row 1
        // hides its heading; row 2 has section 66 and is the first 'B', so it shows one.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            // GONE must be set explicitly because a recycled view may still show the heading from
            // an earlier row.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 某行所在分组的首字母 char 值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, for example 'B' gives 66. The
        // letters must be non-empty, because charAt(0) throws on an empty string.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 某首字母第一次出现的位置，没有则返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan from the top, so each getView call costs time in proportion to the
        // list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
