/*
 * Fills each system-notification row with the notification's add time, title and content, taken
 * unchanged from the UserNotify item.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.UserNotify;

public class SystemMessageListAdapter extends CommonAdapter<UserNotify>{

    public SystemMessageListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder vh, UserNotify item) {
        // The add time is shown exactly as the bean returns it, with no date formatting here.
        vh.setText(R.id.tv_message_time,item.getAddTime());
        vh.setText(R.id.tv_message_title,item.getMessageTitle());
        vh.setText(R.id.tv_message_content,item.getMessageContent());
    }
}
