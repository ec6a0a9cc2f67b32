/*
 * Lets the user pick a greeting card and write a wish to send to another user. initData reads the
 * recipient id from the intent extra "ReceiveUserId" and loads the cards from "User/getCardsList"
 * into a horizontal gallery. The gallery's adapter reports each pick through onItemClick, which
 * records cardId. The send button checks that text was entered and a card was picked; wishesInset
 * then posts the wish to "User/wishesInsert" and closes the screen on success.
 */
package com.garronix.haohehealth.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ImageSelectAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CardsRes;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class SendCardActivity extends BaseActivity implements ImageSelectAdapter.OnItemClickLitener {

    @Bind(R.id.recyclerview_galley)
    RecyclerView recyclerview_galley;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_wishWord)
    EditText et_wishWord;
    private ImageSelectAdapter imageSelectAdapter;
    /**
     * -1 means no card has been chosen yet, and onClick refuses to send while it stays -1.
     */
    private int cardId = -1;
    //接收者id
    private int receiveUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendcard;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra gives 0, and that value is sent unchanged as the recipient.
        receiveUserId = getIntent().getIntExtra("ReceiveUserId", 0);
        getCardsList();
    }

    @Override
    public void onItemClick(int cardId, int position) {
        this.cardId = cardId;
    }

    public void getCardsList() {
        ApiHttpClient.post("User/getCardsList",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<List<CardsRes>>>() {
                        }.getType();
                        ApiResponse<List<CardsRes>> jsonBean = gson
                                .fromJson(new String(bytes), type);
                        // The layout manager and adapter are set only once cards arrive, so the
                        // gallery stays empty until then and also after a failed load.
                        List<CardsRes> cards = jsonBean.getData();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SendCardActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerview_galley.setLayoutManager(linearLayoutManager);
                        // The activity is passed twice, and it implements the adapter's
                        // OnItemClickLitener, through which card picks arrive.
                        imageSelectAdapter = new ImageSelectAdapter(SendCardActivity.this,SendCardActivity.this,cards);
                        recyclerview_galley.setAdapter(imageSelectAdapter);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes,
                                          Throwable throwable) {
                        Toast.makeText(SendCardActivity.this,"网络出错",Toast.LENGTH_LONG).show();
                    }
                });
    }

    @OnClick(R.id.btn_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Both checks must pass. For example, typed text with no card tapped leaves cardId
                // at -1 and shows the incomplete-wish toast instead. Text made only of spaces
                // still counts as filled.
                if (!TextUtils.isEmpty(et_wishWord.getText().toString()) && (cardId!=-1)){
                    wishesInset();
                }else {
                    AppContext.showToast("请填写完整祝福");
                }
                break;
            default:
                break;
        }
    }

    private void wishesInset(){
        WishesInsertReq model = new WishesInsertReq();
        model.setCardId(cardId);
        model.setTiming(false);
        model.setReceiveUserId(receiveUserId);
        // The send time is the device's current local time formatted as a string: year, month and
        // day joined by the pattern's literal characters, then three spaces and a 24-hour
        // HH:mm:ss.
        SimpleDateFormat formatter = new SimpleDateFormat (
                "yyyy年MM月dd日   HH:mm:ss");
        Date curDate = new Date(System
                .currentTimeMillis());// 获取当前时间
        String time = formatter.format(curDate);
        model.setSendTime(time);
        // The sender id comes from AppContext.getUserId, whereas ScoreWishDetailActivity reads the
        // user id from the loginUser preferences.
        model.setSendUserId(AppContext.getUserId());
        model.setState(0);
        model.setType(0);
        model.setWishWords(et_wishWord.getText().toString());
        ApiHttpClient.postEntity(this, "User/wishesInsert",
                new ApiRequestClient<>(model).getStringEntity(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<List<UserAddressGetRes>>>() {
                        }.getType();
                        ApiResponse<String> jsonBean = gson
                                .fromJson(new String(bytes), type);
                        // Status 1 toasts success and closes the screen. Any other status shows
                        // the server's message and keeps the form open so the user can resend.
                        if (jsonBean.getStatus()==1) {
                            AppContext.showToast("发送成功");
                            finish();
                        } else {
                            AppContext.showToast("出错："+jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // A network failure leaves the screen open with the entered text and the
                        // chosen card intact.
                        Toast.makeText(SendCardActivity.this,"网络出错",Toast.LENGTH_LONG).show();
                    }
                });
    }
}
