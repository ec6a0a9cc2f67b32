/*
 * Collects a review of one service order and posts it to the server. initData takes the
 * ServiceOrder from the launching Intent and attaches listeners that copy the booking-outcome
 * choice and four star ratings into int fields, echoing each rating in a text view. Those fields
 * are the state orderComment later reads. Tapping submit builds an OrderCommentReq from the order
 * ids, those fields and the two text boxes, then sends it asynchronously with a wait dialog shown.
 * A reply with status 1 returns to ServiceOrderActivity; any other outcome ends in a toast.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.OrderCommentReq;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.widget.StarBar.StarBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务订单评价页面
 */
public class OrderCommentActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rg_bookingSuccess)
    RadioGroup rg_bookingSuccess;
    @Bind(R.id.rb_bookingSuccess)
    RadioButton rb_bookingSuccess;
    @Bind(R.id.rb_bookingFail)
    RadioButton rb_bookingFail;
    @Bind(R.id.et_reason)
    EditText et_reason;
    @Bind(R.id.starBar_bookFluencyScore)
    StarBar starBar_bookFluencyScore;
    @Bind(R.id.starBar_youfuStaffScore)
    StarBar starBar_youfuStaffScore;
    @Bind(R.id.starBar_supplierScore)
    StarBar starBar_supplierScore;
    @Bind(R.id.starBar_userSatisfactionScore)
    StarBar starBar_userSatisfactionScore;
    @Bind(R.id.tv_bookFluencyScore)
    TextView tv_bookFluencyScore;
    @Bind(R.id.tv_youfuStaffScore)
    TextView tv_youfuStaffScore;
    @Bind(R.id.tv_supplierScore)
    TextView tv_supplierScore;
    @Bind(R.id.tv_userSatisfactionScore)
    TextView tv_userSatisfactionScore;
    @Bind(R.id.et_commentContent)
    EditText et_commentContent;

    private Intent intent;
    /**
     * Read once in initData and used by orderComment for the order, category and product ids.
     * Submitting therefore relies on initData having run with an Intent that carries the order.
     */
    private ServiceOrder serviceOrder;
    /**
     * 1 means the booking succeeded and 0 that it failed. It starts at 1, so a review submitted
     * without touching the radio group reports success.
     */
    private int isSuccessBooking = 1; //选择是否预定成功
    /**
     * Each score starts at 0 and changes only when its star bar reports a change, so a rating the
     * user never touches is sent as 0.
     */
    private int bookFluencyScore = 0; //预订流畅度
    private int youfuStaffScore = 0; //有福人员评分
    private int supplierScore = 0;  //供应商评分
    private int userSatisfactionScore = 0; //用户满意度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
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
        intent = getIntent();
        // The launcher must put a Bundle under the extra key "bundle", holding the order under
        // "serviceOrder".
        Bundle bundle = intent.getBundleExtra("bundle");
        serviceOrder = (ServiceOrder) bundle.getSerializable("serviceOrder");

        //是否预定成功
        rg_bookingSuccess.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching neither button leaves isSuccessBooking unchanged.
                switch (checkedId) {
                    case R.id.rb_bookingSuccess:
                        isSuccessBooking = 1;
                        break;
                    case R.id.rb_bookingFail:
                        isSuccessBooking = 0;
                        break;
                }
            }
        });

        //预订流畅度评分
        starBar_bookFluencyScore.setIntegerMark(true);
        starBar_bookFluencyScore.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Math.rint rounds to the nearest whole number, and a tie goes to the even one.
                // For example, a mark of 3.7 gives 4, 2.5 gives 2 and 3.5 gives 4. All four
                // ratings use this same rounding.
                bookFluencyScore = (int) Math.rint(mark);
                tv_bookFluencyScore.setText(bookFluencyScore + "");
            }
        });

        //有福人员评分
        starBar_youfuStaffScore.setIntegerMark(true);
        starBar_youfuStaffScore.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                youfuStaffScore = (int) Math.rint(mark);
                tv_youfuStaffScore.setText(youfuStaffScore + "");
            }
        });

        //供应商评分
        starBar_supplierScore.setIntegerMark(true);
        starBar_supplierScore.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                supplierScore = (int) Math.rint(mark);
                tv_supplierScore.setText(supplierScore + "");
            }
        });

        //用户满意度
        starBar_userSatisfactionScore.setIntegerMark(true);
        starBar_userSatisfactionScore.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                userSatisfactionScore = (int) Math.rint(mark);
                tv_userSatisfactionScore.setText(userSatisfactionScore + "");
            }
        });
    }

    /**
     * The view binder's debouncing listener forwards taps on the submit view here. Any other id
     * does nothing.
     */
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                orderComment();
                break;
        }
    }

    //提交评价
    private void orderComment() {
        // The request is a snapshot taken at tap time. Scores and the booking choice come from the
        // fields, while the reason and comment text come straight from the edit texts and may be
        // empty. The reason is sent whether or not the booking is marked successful.
        OrderCommentReq orderCommentReq = new OrderCommentReq();
        orderCommentReq.setOrderId(serviceOrder.getOrderId());
        orderCommentReq.setCategoryId(serviceOrder.getCategoryId());
        // Appending an empty string turns the product id into text for the request.
        orderCommentReq.setProductId(serviceOrder.getProductId() + "");
        orderCommentReq.setIsSuccessBooking(isSuccessBooking);
        orderCommentReq.setBookFluencyScore(bookFluencyScore);
        orderCommentReq.setYoufuStaffScore(youfuStaffScore);
        orderCommentReq.setSupplierScore(supplierScore);
        orderCommentReq.setUserSatisfactionScore(userSatisfactionScore);
        orderCommentReq.setReason(et_reason.getText().toString());
        orderCommentReq.setCommentContent(et_commentContent.getText().toString());
        // The handler callbacks below run when the asynchronous post reports back, not in this
        // method.
        ApiHttpClient.postEntity(this, "Product/OrderCommentInsert",
                new ApiRequestClient<OrderCommentReq>(orderCommentReq).getStringEntity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        Log.i("OrderComment", "onSuccess: " + new String(bytes));
                        try {
                            JSONObject jsonObject = new JSONObject(new String(bytes));
                            // Only status 1 counts as success. Another status shows the "message"
                            // field; a missing "status" or "message" throws JSONException, which
                            // is logged and shown as a failure toast.
                            if (jsonObject.getInt("status") == 1) {
                                Toast.makeText(OrderCommentActivity.this, "评价成功", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(OrderCommentActivity.this, ServiceOrderActivity.class);
                                // With CLEAR_TOP, if a ServiceOrderActivity is already in the
                                // task, the activities above it, this one included, are finished
                                // and it comes to the front. Otherwise a new one is started on
                                // top.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Toast.makeText(OrderCommentActivity.this, "失败" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(OrderCommentActivity.this, "失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    // The library calls this instead of onSuccess when the request fails or the
                    // server answers with an error status, so the user sees only the generic
                    // network message.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        Toast.makeText(OrderCommentActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    }

                    // onStart runs before the request goes out and onFinish after success or
                    // failure, so the wait dialog shown here is hidden again either way.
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
