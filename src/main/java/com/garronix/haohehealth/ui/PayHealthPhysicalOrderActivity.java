/*
 * Pays for an order that already exists. initData uses the "type" extra to decide which order
 * class to read from "order" and stores that order's id. The radio group records the chosen
 * AppConfig.Payment. The pay button then either calls orderPayment directly or opens a password
 * popup whose confirm button runs payPasswordCheck, which calls orderPayment only when the server
 * accepts the password. orderId and payment are the state these steps share, and a successful
 * payment closes the screen.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppConfig;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.OrderPayment;
import com.garronix.haohehealth.bean.PayPasswordCheckReq;
import com.garronix.haohehealth.bean.Payment;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 订单支付：显示订单和金额，选择支付方式后调用 Product/orderPayment。
 * "type" 是订单的类名，"order" 是 PhysicalOrder、DiagOrder 或 ServiceOrder。
 * 福利积分、福利卡、现金余额先输入支付密码（User/userPayPasswordCheck）。
 */
public class PayHealthPhysicalOrderActivity extends BaseActivity {

    private TextView tv_orderSn;
    private TextView tv_productName;
    private TextView tv_orderMoney;
    private RadioGroup rg_payment;

    /**
     * Set once in initData and sent unchanged in every orderPayment request.
     */
    private long orderId;
    /**
     * Stays null until the user checks a radio button, which is why the pay button tests for null
     * first.
     */
    private AppConfig.Payment payment;//选中的支付方式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_health_physical_order;
    }

    @Override
    public void initView() {
        tv_orderSn = (TextView) findViewById(R.id.tv_orderSn);
        tv_productName = (TextView) findViewById(R.id.tv_productName);
        tv_orderMoney = (TextView) findViewById(R.id.tv_orderMoney);
        rg_payment = (RadioGroup) findViewById(R.id.rg_payment);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rg_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // There is no default branch, so an id outside these six leaves the previous
                // choice in place.
                switch (checkedId) {
                    case R.id.rb_score:
                        payment = AppConfig.Payment.SCORE;
                        break;
                    case R.id.rb_card:
                        payment = AppConfig.Payment.CARD;
                        break;
                    case R.id.rb_cash:
                        payment = AppConfig.Payment.CASH;
                        break;
                    case R.id.rb_alipay:
                        payment = AppConfig.Payment.ALIPAY;
                        break;
                    case R.id.rb_wx:
                        payment = AppConfig.Payment.WX;
                        break;
                    case R.id.rb_upacp:
                        payment = AppConfig.Payment.UPACP;
                        break;
                }
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payment == null) {
                    AppContext.showToast("请选择支付方式");
                } else if (payment.getIndex() <= AppConfig.Payment.CASH.getIndex()) {
                    //福利积分、福利卡、现金余额需要支付密码
                    showPayPopwindow(v);
                } else {
                    orderPayment();
                }
            }
        });
    }

    @Override
    public void initData() {
        // type is compared against fully qualified class names. Any value that matches neither
        // ServiceOrder nor DiagOrder, including a missing one, falls through to the PhysicalOrder
        // branch.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        if (ServiceOrder.class.getName().equals(type)) {
            ServiceOrder order = (ServiceOrder) bundle.getSerializable("order");
            orderId = order.getOrderId();
            tv_orderSn.setText(order.getOrderSN());
            tv_productName.setText(order.getProductName());
            // The amount is the order money with a ¥ prefix; a value that prints as 99.0 shows as
            // "¥99.0".
            tv_orderMoney.setText("¥" + order.getOrderMoney());
        } else if (DiagOrder.class.getName().equals(type)) {
            DiagOrder order = (DiagOrder) bundle.getSerializable("order");
            orderId = order.getOrderId();
            tv_orderSn.setText(order.getOrderSn());
            // Only the first product's name is shown; with no products the layout's own text
            // stays.
            if (order.getProducts() != null && order.getProducts().size() > 0) {
                tv_productName.setText(order.getProducts().get(0).getProductName());
            }
            tv_orderMoney.setText("¥" + order.getOrderMoney());
        } else {
            PhysicalOrder order = (PhysicalOrder) bundle.getSerializable("order");
            orderId = order.getOrderId();
            tv_orderSn.setText(order.getOrderSn());
            if (order.getProducts() != null && order.getProducts().size() > 0) {
                tv_productName.setText(order.getProducts().get(0).getProductName());
            }
            tv_orderMoney.setText("¥" + order.getOrderMoney());
        }
    }

    /**
     * 支付密码弹窗，与 SendScoreActivity 相同
     */
    private void showPayPopwindow(View v) {
        View payway = getLayoutInflater().inflate(R.layout.popwindow_pay, null, false);
        // The last argument makes the window focusable so the password field can receive the
        // keyboard.
        final PopupWindow popupWindow = new PopupWindow(payway, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is needed for setOutsideTouchable to dismiss the window on an
        // outside tap.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Anchored at the bottom of the window that contains v, spanning the full width.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        final EditText et_payPassword = (EditText) payway.findViewById(R.id.et_payPassword);
        Button btn_confirm = (Button) payway.findViewById(R.id.btn_confirm);
        ImageView iv_close = (ImageView) payway.findViewById(R.id.iv_close);
        TextView tv_forgetPassword = (TextView) payway.findViewById(R.id.tv_forgetPassword);
        tv_forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays showing underneath, so the user can come back to it after
                // setting a password.
                startActivity(new Intent(PayHealthPhysicalOrderActivity.this, SetPayPasswordActivity.class));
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
                String paypassword = et_payPassword.getText().toString();
                // Empty input is rejected locally and nothing is sent.
                if (TextUtils.isEmpty(paypassword)) {
                    AppContext.showToast("请正确输入密码");
                } else {
                    SharedPreferences share = getSharedPreferences("loginUser", Activity.MODE_PRIVATE);
                    // Only the stored value "0" counts as no password set; a missing key yields ""
                    // and goes on to the check. In this branch the popup stays open.
                    if (share.getString("isSetPayPassword", "").equals("0")) {
                        AppContext.showToast("未设置支付密码");
                        startActivity(new Intent(PayHealthPhysicalOrderActivity.this, SetPayPasswordActivity.class));
                    } else {
                        // The popup is dismissed before the asynchronous check, so after a
                        // rejected password the pay button must be pressed again to retry.
                        popupWindow.dismiss();
                        payPasswordCheck(paypassword);
                    }
                }
            }
        });
    }

    /**
     * Sends the StringUtils.getMD5 digest rather than the typed text. No wait dialog is shown
     * here; orderPayment shows its own once the check passes.
     */
    private void payPasswordCheck(String paypassword) {
        PayPasswordCheckReq model = new PayPasswordCheckReq();
        model.setPayPassword(StringUtils.getMD5(paypassword));
        ApiHttpClient.postEntity(this, "User/userPayPasswordCheck", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<String>>() {
                }.getType();
                ApiResponse<String> jsonBean = gson.fromJson(new String(responseBody), type);
                // Status 1 means the password matched, and only then is the order paid; otherwise
                // the server's message is shown.
                if (jsonBean.getStatus() == 1) {
                    orderPayment();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络出错");
            }
        });
    }

    /**
     * Posts orderId with the selected method's name. payment is non-null here because both callers
     * start from the pay button after its null check.
     */
    private void orderPayment() {
        OrderPayment model = new OrderPayment();
        model.setOrderId(orderId);
        model.setPaymentNames(payment.getName());
        ApiHttpClient.postEntity(this, "Product/orderPayment", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<Payment>>() {
                }.getType();
                ApiResponse<Payment> jsonBean = gson.fromJson(new String(responseBody), type);
                // Success closes the screen without setting a result; any other status keeps it
                // open for another attempt.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("支付成功");
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AppContext.showToast("网络出错");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the dialog from onStart is always
                // closed.
                hideWaitDialog();
            }
        });
    }
}
