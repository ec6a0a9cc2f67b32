/*
 * Shows the details of one insurance card, looked up by card number. initData takes the number
 * from the intent extra "cardNo" and calls getCardInfo, which posts it to the "Instance/cardInfo"
 * endpoint. When the reply arrives, the success callback parses it with Gson and fills the policy,
 * company, holder and amount text views. It shows a toast instead when the status is not 1 or the
 * request fails, and a wait dialog covers the request from onStart to onFinish.
 */
package com.garronix.haohehealth.ui;

import android.util.Log;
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
import com.garronix.haohehealth.bean.InsuranceCardInfo;
import com.garronix.haohehealth.bean.InsuranceCardInfoReq;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class InsurancePolicyActivity extends BaseActivity {
    /**
     * Card number from the intent, null if the extra is missing; it is sent in the request as it
     * stands.
     */
    private String cardNo;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_policyNo)
    TextView tv_policyNo;
    @Bind(R.id.tv_instanceCorpName)
    TextView tv_instanceCorpName;
    @Bind(R.id.tv_period)
    TextView tv_period;
    @Bind(R.id.tv_corpName)
    TextView tv_corpName;
    @Bind(R.id.tv_trueName)
    TextView tv_trueName;

    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_email)
    TextView tv_email;
    @Bind(R.id.tv_balanceAmount)
    TextView tv_balanceAmount;

    @Bind(R.id.tv_frozenAmount)
    TextView tv_frozenAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_policy;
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
        cardNo = getIntent().getStringExtra("cardNo");
        getCardInfo();
    }

    /**
     * Only the card number goes into the request; everything displayed comes from the server
     * reply.
     */
    private void getCardInfo() {
        InsuranceCardInfoReq model = new InsuranceCardInfoReq();
        model.setCardNo(cardNo);
        ApiRequestClient<InsuranceCardInfoReq> reqEntity = new ApiRequestClient<InsuranceCardInfoReq>(model);
        ApiHttpClient.postEntity(this, "Instance/cardInfo", reqEntity.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.i("insuranceCardInfo", "onSuccess: " + new String(responseBody));
                Gson gs = new Gson();
                Type type = new TypeToken<ApiResponse<InsuranceCardInfo>>() {
                }.getType();
                // The TypeToken keeps InsuranceCardInfo as the generic type, so getData returns
                // that class rather than a generic map.
                ApiResponse<InsuranceCardInfo> jsonBean = gs.fromJson(new String(responseBody), type);
                // Status 1 marks success; with any other status the text views keep their layout
                // defaults.
                if (jsonBean.getStatus() == 1) {
                    InsuranceCardInfo insuranceCardInfo = jsonBean.getData();
                    tv_policyNo.setText(insuranceCardInfo.getPolicyNo());
                    tv_instanceCorpName.setText(insuranceCardInfo.getInstanceCorpName());
                    tv_period.setText(insuranceCardInfo.getPeriod());
                    tv_corpName.setText(insuranceCardInfo.getCorpName());
                    tv_trueName.setText(insuranceCardInfo.getTrueName());
                    tv_mobile.setText(insuranceCardInfo.getMobile());
                    tv_email.setText(insuranceCardInfo.getEmail());
                    // Both amounts get a "¥" prefix, and the concatenation also turns a numeric
                    // value into text, so setText never treats it as a resource id.
                    tv_balanceAmount.setText("¥" + insuranceCardInfo.getBalanceAmouint());
                    tv_frozenAmount.setText("¥" + insuranceCardInfo.getFrozenAmount());
                } else {
                    AppContext.showToast("加载失败");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP errors only show a toast, and no retry is scheduled.
                AppContext.showToast("网络出错");
            }

            @Override
            public void onStart() {
                super.onStart();
                // showWaitDialog and hideWaitDialog come from BaseActivity. onFinish follows both
                // success and failure, so the dialog is dismissed either way.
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
