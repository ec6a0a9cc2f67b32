/*
 * Screen for picking one of the user's insurance cards and entering a phone number for a
 * verification code. initData loads the cards from Instance/cardList and shows the first card
 * holder's name. Tapping the selector opens a bottom popup listing the cards, and picking one
 * fills in the company name, the last four digits and the holder name. Requesting a code checks
 * the number with isMobile, starts a 120-second countdown on the button and posts to
 * User/verifyCodeGet. Every popup dims the window through backgroundAlpha while it is open.
 */
package com.garronix.haohehealth.ui;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.MyInsuranceDetails;
import com.garronix.haohehealth.bean.VerifyCode;
import com.garronix.haohehealth.bean.VerifyCodeGet;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 保险-保险卡挂失
 */
public class InsuranceLossCardActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_true)
    TextView tv_true;
    @Bind(R.id.tv_cardNo)
    TextView tv_cardNo;
    @Bind(R.id.tv_getCode)
    TextView tv_getCode;
    @Bind(R.id.et_phone)
    EditText et_phone;

    /**
     * Set from the card-list reply and read by the selection popup; until that reply arrives it
     * stays null and the popup shows no rows.
     */
    private List<MyInsuranceDetails> myInsuranceDetailList;
    private ProgressDialog pd;
    /**
     * Holds the last verification code returned by the server; it is only written here.
     */
    private String code;
    /**
     * Kept so onDestroy can cancel it; each valid phone entry assigns a new timer here.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_loss_card;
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
        getInsuranceCardList();//获取保险卡列表
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick or onFinish calls from touching the views of a destroyed
        // activity.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_getCode, R.id.ll_selectCard, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode:
                getVerifyCode();
                break;
            case R.id.ll_selectCard:
                showSelectInsuranceCardWindow(v);
                break;
            case R.id.btn_confirm:
                showInsuranceLossConfirmWindow(v);
                break;
            default:
                break;
        }
    }

    //获取保险卡列表
    private void getInsuranceCardList() {
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.userId);
        // Same request as the card-list screen: the body holds only AppContext.userId.
        ApiHttpClient.postEntity(this, "Instance/cardList", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(InsuranceLossCardActivity.this, "", "加载中，请稍后……");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("myInsuranceDetails", "" + new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<MyInsuranceDetails>>>() {
                }.getType();
                ApiResponse<List<MyInsuranceDetails>> jsonBean = gson.fromJson(new String(responseBody), type);

                // Status 1 stores the list even when it is empty, and only the first card's holder
                // name is shown. For example, a reply with two cards shows card 0's name until the
                // user picks another.
                if (jsonBean.getStatus() == 1) {
                    myInsuranceDetailList = jsonBean.getData();
                    if (myInsuranceDetailList != null && myInsuranceDetailList.size() != 0)
                        tv_true.setText(myInsuranceDetailList.get(0).getTrueName());
                } else
                    AppContext.showToast("出错：" + jsonBean.getMessage());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure myInsuranceDetailList keeps its previous value, which is null on
                // first load.
                AppContext.showToast("网络出错");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the dialog from onStart always closes.
                pd.dismiss();
            }
        });
    }

    //显示选择保险卡弹框
    private void showSelectInsuranceCardWindow(View view) {
        // The popup is full width and wraps its height, and it is anchored to the bottom of the
        // screen.
        final View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_insuranc_card_list, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ListView lv_cards = (ListView) popupWindow_view.findViewById(R.id.lv_cards);
        // A new adapter is built each time the popup opens, so its rows come from the list as it
        // is at that moment.
        final CardListAdapter adapter = new CardListAdapter(this, R.layout.list_item_insurance_card);
        lv_cards.setAdapter(adapter);
        if (myInsuranceDetailList != null)
            adapter.addItem(myInsuranceDetailList);

        lv_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes myInsuranceDetailList directly, which matches the rows because
                // the adapter was filled from that same list. For example, card number "12345678"
                // has length 8, so substring(4, 8) gives "5678".
                String cardNo = myInsuranceDetailList.get(position).getCardNo();
                tv_cardNo.setText(myInsuranceDetailList.get(position).getInstanceCorpName() + " 尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()));
                tv_true.setText(myInsuranceDetailList.get(position).getTrueName());
                popupWindow.dismiss();
            }
        });

        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //点击发送验证码
    private void getVerifyCode() {
        // The number is checked first; if it fails, only a toast appears and neither the timer nor
        // the request starts.
        if (isMobile(et_phone.getText().toString())) {//手机号符合规则

            //倒数计时方法
            timer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_getCode.setText("(" + millisUntilFinished / 1000 + "秒)");
                    // The remaining time is copied into the static AppContext.countTime and reset
                    // to 0 in onFinish, so code reading it sees the live countdown.
                    AppContext.countTime = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    AppContext.countTime = 0;
                    tv_getCode.setEnabled(true);
                    tv_getCode.setText("重发");
                }
            };
            timer.start();
            // The button is disabled at once and re-enabled only in the timer's onFinish, so it
            // stays locked for the full two minutes even if the request fails.
            tv_getCode.setEnabled(false);

            VerifyCodeGet model = new VerifyCodeGet();
            model.setMobile(et_phone.getText().toString());
            ApiHttpClient.postEntity(this, "User/verifyCodeGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.i("verifyCodeGet", "response received");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ApiResponse<VerifyCode>>() {
                    }.getType();
                    ApiResponse<VerifyCode> jsonBean = gson.fromJson(new String(responseBody), type);

                    if (jsonBean.getStatus() == 1) {
                        // The code is read from the public data field and kept in the code field;
                        // success is also reported with a toast.
                        code = jsonBean.data.getCode();
                        AppContext.showToast("验证码发送成功");
                    } else
                        AppContext.showToast("验证码发送失败：" + jsonBean.getMessage());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    AppContext.showToast("网络出错");
                }
            });
        } else
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
    }

    //显示挂失确认弹框
    private void showInsuranceLossConfirmWindow(View view) {
        // Same popup setup as the card selector, but centered; dismissing it restores the window
        // alpha.
        final View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_insurance_loss, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        TextView tv_cancle = (TextView) popupWindow_view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Confirm, like cancel, only dismisses the popup.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //设置屏幕的背景透明度[0.0-1.0]
    public void backgroundAlpha(float bgAlpha) {
        // Writes the new alpha back with setAttributes, because editing the attributes object
        // alone does not change the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //判断电话号码是否符合规则
    public static boolean isMobile(String number) {
        String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(number))
            return false;
        else
            //matches():字符串是否在给定的正则表达式匹配
            return number.matches(num);
    }

    /**
     * Inner adapter for the selection popup; each row uses list_item_insurance_card, and
     * CommonAdapter calls convert once per item.
     */
    public class CardListAdapter extends CommonAdapter<MyInsuranceDetails> {

        public CardListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder vh, MyInsuranceDetails item) {
            // Each row shows the period, the insurer name and a shortened card number.
            vh.setText(R.id.tv_period, item.getPeriod());
            vh.setText(R.id.tv_instanceCorpName, item.getInstanceCorpName());
            String cardNo = item.getCardNo();
            // Only the last four digits are shown; for example, "12345678" becomes "5678".
            vh.setText(R.id.tv_cardNo, cardNo.substring(cardNo.length() - 4, cardNo.length()));
        }
    }
}
