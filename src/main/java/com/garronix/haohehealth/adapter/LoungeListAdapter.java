/*
 * Lists lounges with name, price, location and image, and opens the lounge detail screen when a
 * row is tapped.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.Lounges;
import com.garronix.haohehealth.ui.LongTengLoungeDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LoungeListAdapter extends CommonAdapter<Lounges> {

    private Context context;
    private ImageLoader imageLoader;
    public LoungeListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context=context;
        imageLoader=ImageLoader.getInstance();

    }

    @Override
    public void convert(ViewHolder vh, final Lounges item) {

        vh.setText(R.id.tv_fd_Name,item.getFd_Name());
        vh.setText(R.id.tv_showPrice,item.getShowPrice());
        // Terminal and location guide are joined by a single space, for example T2 and Gate 5
        // become "T2 Gate 5".
        vh.setText(R.id.tv_location,item.getFd_Terminal()+" "+item.getFd_LocationGuide());

        ImageView iv_fd_ImgUrl=vh.getView(R.id.iv_fd_ImgUrl);
        imageLoader.displayImage(item.getFd_ImgUrl(),iv_fd_ImgUrl);

        // The listener sits on the whole row view and is replaced on each bind, so the tap always
        // uses the item bound last.
        vh.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context,LongTengLoungeDetailActivity.class);
                // These two extras match the ones `FollowListAdapter` sends for category 89.
                intent.putExtra("apcode",item.getFd_AirportCode());
                intent.putExtra("loungeCode",item.getLoungeCode());
                context.startActivity(intent);
            }
        });

    }
}
