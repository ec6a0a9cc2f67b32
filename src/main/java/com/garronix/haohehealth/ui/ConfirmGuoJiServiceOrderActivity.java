/*
 * Shows the provider from the previous screen, collects a contact name, a phone and a remark, and
 * posts them with the provider's category as a booking. initView must run before initData because
 * initData uses the image loader that initView fetches. A tap on submit checks the inputs first
 * and only then calls orderBookingCreate. That method's handler opens a wait dialog for the life
 * of the request. On success it moves to the service order list and closes this screen.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garronix.haohehealth.bean.DiagPageDetailGet;
import com.garronix.haohehealth.bean.OrderBookingCreate;
import com.garronix.haohehealth.bean.OrderBookingCreateRes;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class ConfirmGuoJiServiceOrderActivity extends BaseActivity {
    /**
     * This is the serializable extra read in initData; its category, supplier name and logo URL
     * fill the header.
     */
    private DiagPageDetailGet diagPageDetailGet;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_diagTitle)
    TextView tv_diagTitle;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;
    @Bind(R.id.iv_supplyCorpLogo)
    ImageView iv_supplyCorpLogo;
    private ImageLoader imageLoader;

    @Bind(R.id.et_linkName)
    EditText et_linkName;
    @Bind(R.id.et_linkPhone)
    EditText et_linkPhone;
    @Bind(R.id.et_remark)
    EditText et_remark;

    /**
     * Stays 0 until initData copies the category in, and orderBookingCreate sends whatever value
     * it holds.
     */
    private int categoryId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_guojiservice_order;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The shared loader instance must be set here, before initData calls displayImage on it.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        // The launching screen must put a DiagPageDetailGet under the key "diagPageDetailGet".
        diagPageDetailGet = (DiagPageDetailGet) getIntent().getSerializableExtra("diagPageDetailGet");
        categoryId = diagPageDetailGet.getCategoryId();
        // Only 61, 62 and 63 set a title; any other category leaves the title text the layout
        // already has.
        switch (categoryId) {
            case 61:
                tv_diagTitle.setText("海外就医");
                break;
            case 62:
                tv_diagTitle.setText("国际远程会诊");
                break;
            case 63:
                tv_diagTitle.setText("国外体检疗养");
                break;
            default:
                break;
        }
        tv_supplyCorpName.setText(diagPageDetailGet.getSupplyCorpName());
        // The logo is fetched from the URL and shown in the ImageView asynchronously, so the
        // screen does not wait for it.
        imageLoader.displayImage(diagPageDetailGet.getSupplyCorpLogo(), iv_supplyCorpLogo);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(et_linkName.getText().toString())
                        || TextUtils.isEmpty(et_linkPhone.getText().toString())) {
                    AppContext.showToast("请填写完整信息");
                } else {
                    if (!isMobile(et_linkPhone.getText().toString())) {
                        AppContext.showToast("请填写正确的手机号码");
                    } else {
                        orderBookingCreate();
                    }
                }
                break;
        }
    }

    /**
     * The whole string must be 11 digits: a 1, then a digit from 3 to 9, then nine more.
     * "13812345678" passes, while "12812345678" and "1381234567" fail. Null or empty returns false.
     */
    public static boolean isMobile(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1 "[3-9]"代表第二位可以为3～9中的一个"\\d{9}"代表后面是可以是0～9的数字，有9位
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    /**
     * The remark is optional and may be sent as an empty string. Name and phone have already been
     * validated by onClick.
     */
    public void orderBookingCreate() {
        OrderBookingCreate model = new OrderBookingCreate();
        model.setLinkMan(et_linkName.getText().toString());
        model.setLinkMobile(et_linkPhone.getText().toString());
        model.setRemark(et_remark.getText().toString());
        model.setCategoryId(categoryId);
        // The model is serialized by ApiRequestClient into the request body.
        ApiHttpClient.postEntity(this, "Mall/OrderBookingCreate", new ApiRequestClient(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The wait dialog opens when the request starts. It closes in onFinish, which the
                // handler calls after both success and failure.
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                Log.d("OrderBookingCreate", "onSuccess: " + json);
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<OrderBookingCreateRes>>() {
                }.getType();

                // Success is decided by the status field in the JSON body, not by the HTTP status.
                // Only status 1 counts as success, and any other value shows the server's message
                // after the error prefix.
                ApiResponse<OrderBookingCreateRes> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("预约成功");
                    // The order list opens at tab index 0. finish() then removes this screen so
                    // back does not return to a booking that was already sent.
                    Intent intent_serviceOrder_all = new Intent(ConfirmGuoJiServiceOrderActivity.this,
                            ServiceOrderActivity.class);
                    intent_serviceOrder_all.putExtra("orderStatusIndex", 0);
                    startActivity(intent_serviceOrder_all);
                    finish();
                } else {
                    AppContext.showToast("出错" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                // On a transport failure only a long toast is shown; the entered fields stay, so
                // the user can tap submit again.
                Toast.makeText(ConfirmGuoJiServiceOrderActivity.this, "网络出错", Toast.LENGTH_LONG).show();
            }

        });
    }
}
