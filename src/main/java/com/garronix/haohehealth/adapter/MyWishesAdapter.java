/*
 * Binds each WishesInsertReq to a list row. The title is built from the sender's true name, and
 * its wording depends on the wish type: a card wish is type 0 and a score wish is type 1. The row
 * also shows the quoted wish words and the head picture, loaded through the shared ImageLoader. A
 * marker icon shows while viewState is 0 and is hidden when it is 1. Tapping the row opens the
 * detail screen that matches the type, passing the item id under the extra key "id".
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.garronix.haohehealth.ui.CardWishDeatilActivity;
import com.garronix.haohehealth.ui.ScoreWishDetailActivity;
import com.garronix.haohehealth.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyWishesAdapter extends CommonAdapter<WishesInsertReq> {

            private Context context;
            /**
             * Holds the Universal Image Loader singleton, which must be configured with init
             * before displayImage is used.
             */
            private ImageLoader imageLoader;

            public MyWishesAdapter(Context context, int layoutId) {
               super(context, layoutId);
               this.context = context;
                imageLoader = ImageLoader.getInstance();
        }

        @Override
        public void convert(ViewHolder vh, final WishesInsertReq item) {
              // Type 0 reads "greeting-card wish from <name>" and type 1 reads "score wish from
              // <name>". A null true name is concatenated as the text "null".
              if (item.getType() == 0) {
                vh.setText(R.id.tv_wishTitle, "来自 " + item.getTrueName() + " 的贺卡祝福");
            }
            if (item.getType() == 1) {
                vh.setText(R.id.tv_wishTitle, "来自 " + item.getTrueName() + " 的积分祝福");
            }
            // Wraps the wish words in Chinese curly quotes. String concatenation turns a null
            // value into "null" between the quotes.
            vh.setText(R.id.tv_wishword, "“" + item.getWishWords() + "”");
             //头像
            final RoundAngleImageView iv_headPic = vh.getView(R.id.iv_headImage);
            imageLoader.displayImage(item.getHeadPic(), iv_headPic);
                //item小图标
            ImageView iv_viewState = vh.getView(R.id.iv_viewState);
            // viewState 0 makes the marker visible and 1 hides it. This is the opposite of
            // OnlineQuestionAdapter, where 1 shows the marker.
            if (item.getViewState() == 0) {
                iv_viewState.setVisibility(View.VISIBLE);
            }
            if (item.getViewState() == 1) {
                iv_viewState.setVisibility(View.GONE);
            }
            LinearLayout ll_item = vh.getView(R.id.ll_item);
            // A new listener is set on every bind. Because it captures this call's item, a
            // recycled row opens the wish it currently shows.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getType() == 0) {
                        Intent intent = new Intent(context, CardWishDeatilActivity.class);
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                    }
                    if (item.getType() == 1) {
                        Intent intent = new Intent(context, ScoreWishDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
