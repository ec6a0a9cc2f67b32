/*
 * Binds one upcoming-birthday row: it shows the person's name, a fixed Chinese phrase around the
 * birthday value, and a head picture loaded asynchronously by the ImageLoader singleton. The row
 * has two buttons, one opening SendCardActivity and the other SendScoreActivity. Each button
 * passes the row's user id under the "ReceiveUserId" extra.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.StaffBirthdayRes;
import com.garronix.haohehealth.ui.SendCardActivity;
import com.garronix.haohehealth.ui.SendScoreActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StaffBirthdyAdapter extends CommonAdapter<StaffBirthdayRes>{

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    public StaffBirthdyAdapter(Context context,int layoutId) {
        super(context,layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder vh, final StaffBirthdayRes item) {
        vh.setText(R.id.tv_trueName,item.getTrueName());
        // The birthday string is placed unchanged inside parentheses, so "05-20" displays as "将于
        // (05-20) 过生日".
        vh.setText(R.id.tv_birthday,"将于 ("+item.getBirthday()+") 过生日");
        ImageView iv_headPic = vh.getView(R.id.iv_headPic);
        // The head picture value is used directly as the image URI, with no base path added.
        imageLoader.displayImage(item.getHeadPic(),iv_headPic);

        Button btn_sendCard = vh.getView(R.id.btn_sendCard);
        Button btn_sendScore = vh.getView(R.id.btn_sendScore);
        // Both listeners capture the final item, so each button always targets the person shown in
        // this row.
        btn_sendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendCardActivity.class);
                // Both screens are given the recipient under the same "ReceiveUserId" key.
                intent.putExtra("ReceiveUserId", item.getUserId());
                context.startActivity(intent);
            }
        });
        btn_sendScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendScoreActivity.class);
                intent.putExtra("ReceiveUserId", item.getUserId());
                context.startActivity(intent);
            }
        });
    }
}
