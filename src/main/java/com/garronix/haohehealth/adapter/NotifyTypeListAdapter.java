/*
 * Renders each NotifyType as a row with an icon chosen by message type, the type name and the
 * title of its latest message. The last row's divider is pulled flush to the left edge, while
 * every other row keeps the divider's original indent.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.NotifyType;

public class NotifyTypeListAdapter extends CommonAdapter<NotifyType> {
    /**
     * Fixed at construction and used only to detect the last row. For example, with 5 the row at
     * position 4 gets a zero left margin, so this must match the list's size.
     */
    private int totalCount = 0;

    public NotifyTypeListAdapter(Context context, int layoutId, int totalCount) {
        super(context, layoutId);
        this.totalCount = totalCount;
    }

    @Override
    public void convert(ViewHolder vh, NotifyType item) {

        switch (item.getMessageType()) {
            case 1:
                vh.setImageResource(R.id.iv_msg_icon, R.mipmap.youhui);
                break;
            case 2:
                vh.setImageResource(R.id.iv_msg_icon, R.mipmap.ic_message);
                break;
        }
        vh.setText(R.id.tv_msg_typeTitle, item.getMessagetTypeName());
        vh.setText(R.id.tv_msg_typeContent, item.getLastMessageTitle());
        View v_divider = vh.getView(R.id.v_divider);
        ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) v_divider.getLayoutParams();
        // The divider's layout margin is saved in its tag on the first bind. A recycled view may
        // already have had its margin set to 0 as a last row, so the tag is what restores the
        // indent when that view is reused for any other row.
        Object layoutMargin = v_divider.getTag(R.id.v_divider);
        if (layoutMargin == null) {
            layoutMargin = l.leftMargin;
            v_divider.setTag(R.id.v_divider, layoutMargin);
        }
        if (vh.getPosition() == (totalCount -1)) {
            l.leftMargin = 0;
        } else {
            l.leftMargin = (Integer) layoutMargin;
        }
        // The layout params are reassigned so that the changed margin is applied to the view.
        v_divider.setLayoutParams(l);
    }
}
