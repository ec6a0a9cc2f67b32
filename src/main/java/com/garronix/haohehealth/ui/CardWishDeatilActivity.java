/*
 * Loads one birthday wish from the server and shows the sender's name, the card image and the wish
 * text. The wish is identified by the id passed in the intent. initView reads the id and the image
 * loader, and initData then issues the request. The response handler fills the views only when the
 * server reports success. A wait dialog covers the screen while the request is in flight.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.WishDetail;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class CardWishDeatilActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_card)
    ImageView iv_card;
    @Bind(R.id.tv_wishword)
    TextView tv_wishword;
    /**
     * Taken from the intent extra named id; it is 0 when the extra is absent.
     */
    private int wishId;
    private ImageLoader imageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_wish_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read here so that it is set before initData sends the request.
        wishId = getIntent().getIntExtra("id", 0);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        getMyWishesDetail();
    }

    public void getMyWishesDetail() {
        final WishDetail model = new WishDetail();
        // The user id is read as a string from the loginUser preferences under userid, defaulting
        // to "0", and converted to an int for the request.
        model.setUserId(StringUtils.toInt(getSharedPreferences("loginUser",MODE_PRIVATE).getString("userid","0")));
        // The wish id is sent as its decimal string, so 42 becomes "42".
        model.setMsn(wishId+"");

        ApiHttpClient.postEntity(this, "User/myWishesDetailGet", new ApiRequestClient<WishDetail>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<WishesInsertReq>>() {
                }.getType();
                ApiResponse<WishesInsertReq> jsonBean = gson.fromJson(new String(bytes), type);
                if (jsonBean.getStatus() == 1) {
                    // The title reads as a birthday wish from the sender's true name, and the wish
                    // text is wrapped in curly quotes.
                    tv_title.setText("来自"+jsonBean.getData().getTrueName()+"的生日祝福");
                    imageLoader.displayImage(jsonBean.getData().getImageUrl(),iv_card);
                    tv_wishword.setText("“" + jsonBean.getData().getWishWords() + "”");
                    // Drawable alpha runs from 0 to 255, so 30 leaves the wish text's background
                    // at roughly 12% opacity.
                    tv_wishword.getBackground().setAlpha(30);
                } else {
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("加载失败");
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
