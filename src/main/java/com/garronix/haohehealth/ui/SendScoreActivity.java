/*
 * Lets the signed-in user send score to another user along with a wish message. initData reads the
 * receiver id from the launching intent and fetches the sender's balance, which getScore keeps in
 * scorebalance and shows in tv_ScoreBalance. Pressing send checks the message and amount against
 * that balance and then opens a pay popup at the bottom of the screen. Confirming there with a
 * non-empty password either opens SetPayPasswordActivity or calls wishesInset, which posts the
 * gift and closes the screen when the server returns status 1. The fields sendScore and
 * paypassword carry the checked values from the click handlers into that request.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.bean.UserBalance;
import com.garronix.haohehealth.bean.WishesInsertReq;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class SendScoreActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_ScoreBalance)
    TextView tv_ScoreBalance;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.et_score)
    EditText et_score;
    @Bind(R.id.et_wishWord)
    EditText et_wishWord;
    /**
     * Set by the popup's confirm button and read by wishesInset, so it must be assigned before
     * that call.
     */
    private String paypassword;
    private int receiveUserId;
    /**
     * Stays 0 until getScore succeeds, and onClick compares every entered amount against it.
     */
    private float scorebalance;
    /**
     * Parsed in onClick and sent unchanged as the gift amount.
     */
    private float sendScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendscore;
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
        // Falls back to 0 when the intent has no "ReceiveUserId" extra, and that id goes into the
        // insert request.
        receiveUserId = getIntent().getIntExtra("ReceiveUserId", 0);
        getScore();

    }

    public void getScore() {
        CommonRequest model = new CommonRequest();
        model.setCategoryId(0);
        model.setUserId(AppContext.getUserId());
        ApiRequestClient<CommonRequest> requestClient = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(SendScoreActivity.this, "User/userBalance", requestClient.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<UserBalance>>() {
                }.getType();
                ApiResponse<UserBalance> jsonBean = gson.fromJson(new String(responseBody), type);
                // Only status 1 counts as success. Any other status shows the server's message,
                // and the balance keeps its previous value.
                if (jsonBean.getStatus() == 1) {
                    // The server's score is turned into text and parsed as a float for the
                    // comparison in onClick, while the label shows that same text unchanged.
                    scorebalance = Float.valueOf(jsonBean.getData().getUserScore().toString());
                    tv_ScoreBalance.setText(jsonBean.getData().getUserScore().toString());
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络出错");
            }

            // The wait dialog covers the whole balance request, and onFinish hides it after either
            // success or failure.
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

    @OnClick(R.id.btn_send)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // Both the wish text and the amount must be non-empty, or the user gets a toast
                // asking for a complete wish.
                if (!TextUtils.isEmpty(et_wishWord.getText().toString()) && !TextUtils.isEmpty(et_score.getText().toString())) {
                    try {
                        sendScore = Float.valueOf(et_score.getText().toString());
                    } catch (NumberFormatException e) {
                        AppContext.showToast("请输入正确金额");
                        // Leaves the switch straight from the catch, so text that is not a number,
                        // such as "abc", never opens the popup.
                        break;
                    }
                    // With a balance of 100, "150" and "-5" are rejected, while "0" and "100" pass
                    // and open the pay popup.
                    if (sendScore > scorebalance || sendScore < 0) {
                        AppContext.showToast("请输入正确金额");
                    } else {
                        showPayPopwindow(v);
                    }
                } else {
                    AppContext.showToast("请填写完整祝福");
                }

                break;
            default:
                break;
        }
    }

    /**
     * The popup is focusable and full-width, and its buttons close over the local popupWindow and
     * et_payPassword.
     */
    public void showPayPopwindow(View v) {
        View payway = getLayoutInflater().inflate(R.layout.popwindow_pay, null, false);
        final PopupWindow popupWindow = new PopupWindow(payway, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Gives the popup a background so that the outside-touch setting below can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击popupWindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is showing.
        backgroundAlpha(0.5f);
        // Restores full opacity however the popup closes: the close icon, an outside touch or a
        // confirmed send.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final EditText et_payPassword = (EditText) payway.findViewById(R.id.et_payPassword);
        Button btn_confirm = (Button) payway.findViewById(R.id.btn_confirm);
        ImageView iv_close = (ImageView) payway.findViewById(R.id.iv_close);
        TextView tv_forgetPassword = (TextView) payway.findViewById(R.id.tv_forgetPassword);
        tv_forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_resetPaypassword = new Intent(SendScoreActivity.this, SetPayPasswordActivity.class);
                startActivity(intent_resetPaypassword);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paypassword = et_payPassword.getText().toString();
                if (TextUtils.isEmpty(paypassword)) {
                    AppContext.showToast("请正确输入密码");
                } else {
                    SharedPreferences share = getSharedPreferences("loginUser", Activity.MODE_PRIVATE);
                    String isSetPaypassword = share.getString("isSetPayPassword", "");
                    // Only the stored value "0" sends the user to set a pay password, and the
                    // popup stays open behind that screen.
                    if (isSetPaypassword.equals("0")) {
                        AppContext.showToast("未设置支付密码");
                        Intent intent_setPayPassword = new Intent(SendScoreActivity.this, SetPayPasswordActivity.class);
                        startActivity(intent_setPayPassword);
                    } else {
                        // The request is only started here, and the popup is dismissed right away
                        // without waiting for the server's reply.
                        wishesInset();

                        popupWindow.dismiss();

                    }
                }
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, and the popup sits in its own window on top
     * of it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the gift request from the amount, the message and the password captured earlier, then
     * posts it.
     */
    private void wishesInset() {
        WishesInsertReq model = new WishesInsertReq();
        model.setTiming(false);
        model.setReceiveUserId(receiveUserId);
        // The send time is a preformatted local string with the date, three spaces and a 24-hour
        // time, not a timestamp.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        model.setSendTime(time);
        model.setSendUserId(AppContext.getUserId());
        model.setState(0);
        model.setType(1);
        model.setWishWords(et_wishWord.getText().toString());
        model.setSendScore(sendScore);
        // The typed password is not sent as is; it first goes through StringUtils.getMD5.
        model.setPayPassword(StringUtils.getMD5(paypassword));
        ApiRequestClient<WishesInsertReq> requestClient = new ApiRequestClient<>(model);
        ApiHttpClient.postEntity(SendScoreActivity.this, "User/wishesInsert", requestClient.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<Object>>() {
                }.getType();
                ApiResponse<Object> jsonBean = gson.fromJson(new String(responseBody), type);
                // Closes the screen only on success; on any other status the user stays on it and
                // can send again.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("发送成功");
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            // This handler has no onStart or onFinish, so no wait dialog appears while the gift is
            // sent.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(SendScoreActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }
        });

    }
}
