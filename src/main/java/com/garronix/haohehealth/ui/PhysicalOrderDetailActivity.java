/*
 * Shows the details of one physical-exam order passed in through the intent and builds the action
 * buttons that its status allows: cancel and pay, book, delete, or call support. Cancel and delete
 * post the order id to the server through one shared response handler. On success, that handler
 * forwards the returned order to a main-thread Handler, which either refreshes the page for a
 * cancelled order or finishes with a delete result. initView must run before onResume, because
 * onResume rebuilds the buttons from the order field. The page shows only the order's first
 * product, so the order must carry at least one.
 */
package com.garronix.haohehealth.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import com.garronix.haohehealth.bean.OrderDeleteOrCancel;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class PhysicalOrderDetailActivity extends BaseActivity {
    @Bind(R.id.action_bar)
    ActionBar actionBar;
    @Bind(R.id.line_waitingPhy)
    LinearLayout line_waitingPhy;
    @Bind(R.id.tab_operButtons)
    TableLayout tab_operButtons;
    @Bind(R.id.line_payTime)
    LinearLayout line_payTime;
    @Bind(R.id.line_customConfirmTime)
    LinearLayout line_customConfirmTime;
    @Bind(R.id.line_payment)
    LinearLayout line_payment;
    @Bind(R.id.tv_Hospital)
    TextView tv_Hospital;
    @Bind(R.id.tv_physicalTime)
    TextView tv_physicalTime;
    @Bind(R.id.tvPhysicalMan)
    TextView tvPhysicalMan;
    @Bind(R.id.iv_SupplyLogo)
    ImageView iv_SupplyLogo;
    @Bind(R.id.tv_SupplyName)
    TextView tv_SupplyName;
    @Bind(R.id.iv_ProductLogo)
    ImageView iv_ProductLogo;
    @Bind(R.id.tv_ProductName)
    TextView tv_ProductName;
    @Bind(R.id.tv_Attr)
    TextView tv_Attr;
    @Bind(R.id.tv_ProductPrice)
    TextView tv_ProductPrice;
    @Bind(R.id.tv_PayShiji)
    TextView tv_PayShiji;
    @Bind(R.id.tv_PayScore)
    TextView tv_PayScore;
    @Bind(R.id.tv_OrderSN)
    TextView tv_OrderSN;
    @Bind(R.id.tv_OrderTime)
    TextView tv_OrderTime;
    @Bind(R.id.tv_PayTime)
    TextView tv_PayTime;
    @Bind(R.id.tv_CustomConfirmTime)
    TextView tv_CustomConfirmTime;

    /**
     * Stays null until a cancel succeeds. The action-bar click checks it to decide whether to
     * return result code 1 with the cancelled order or to finish without setting a result.
     */
    private Intent callBackIntent;

    private PhysicalOrder order;
    /**
     * Index of this order in the caller's list. It is echoed back in both the cancel and delete
     * results so the caller can update that row, and it is -1 when the extra is absent.
     */
    private int position = 0;

    private ImageLoader imageLoader;

    /**
     * Forwarded as mCurIndex to the pay and booking screens; -1 when the intent lacks it.
     */
    private int currTabIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_order_detail;
    }

    /**
     * Runs on first show and every time the page comes back, for example from the pay or booking
     * screen, so the buttons follow the current order status. The order field must be non-null
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addView(tab_operButtons, order.getOrderStatus(), order.getOrderId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued, so a server reply that arrives after destruction cannot
        // call updateDetails or finish on a dead activity.
        messageListener.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        imageLoader = ImageLoader.getInstance();
        // The order arrives serialized under "order". When it is missing, the title, row
        // visibility and details are all skipped.
        order = (PhysicalOrder) getIntent().getSerializableExtra("order");
        position = getIntent().getIntExtra("position", -1);
        currTabIndex = getIntent().getIntExtra("currTabIndex", -1);

        if (order != null) {
            actionBar.setTitle(order.getOrderStatusName());

            showView(order.getOrderStatus());

            showOrderDetails(order);
        }

        // The action bar acts as the back control here. After a successful cancel it returns
        // callBackIntent with code 1, otherwise it finishes with no result set.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBackIntent != null) {
                    setResult(1, callBackIntent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    // 删除订单或者取消订单，更新页面
    private void updateDetails(PhysicalOrder reOrder, int position) {
        // 取消订单
        if (reOrder != null && reOrder.getOrderStatus() == 3) {
            // Only a returned order with status 3 (cancelled) changes the page. The title and
            // buttons are rebuilt, while the detail fields and row visibility stay as they were.
            actionBar.setTitle(reOrder.getOrderStatusName());
            addView(tab_operButtons, reOrder.getOrderStatus(), reOrder.getOrderId());
            // Replacing the field makes later clicks and the next onResume use the cancelled
            // order, which yields the delete button rather than cancel and pay.
            order = reOrder;
            // Carries reOrder and the list position back to the caller, but only when the user
            // leaves through the action bar.
            callBackIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("reOrder", reOrder);
            bundle.putInt("position", position);
            callBackIntent.putExtras(bundle);
        }
    }

    //显示订单详情
    private void showOrderDetails(PhysicalOrder order) {
        //医院名称
        tv_Hospital.setText(order.getHospitalName());
        //就诊时间
        if (order.getBookingTime() != null && order.getBookingTime().length() != 0) {
            // The stored string is parsed and reformatted. A null or empty booking time falls back
            // to the current time, so "" is displayed as now rather than left blank.
            tv_physicalTime.setText(StringUtils.getDateString(StringUtils.toDate(order.getBookingTime())));
        } else {
            tv_physicalTime.setText(StringUtils.getCurTimeStr());
        }
        //就诊人
        tvPhysicalMan.setText(order.getPhysicalUser());
        //供应商logo
        imageLoader.displayImage(order.getProducts().get(0).getSupplyCorpLogo(), iv_SupplyLogo);
        //供应商名称
        tv_SupplyName.setText(order.getProducts().get(0).getSupplyCorpName());
        //服务类型图片
        imageLoader.displayImage(order.getProducts().get(0).getProductImage(), iv_ProductLogo);
        //服务类型名称
        tv_ProductName.setText(order.getProducts().get(0).getProductName());
        //服务类型属性
        tv_Attr.setText(order.getProducts().get(0).getAttrName());
        //标准售价
        tv_ProductPrice.setText("￥" + order.getOrderMoney().toString());
        //免费积分
        tv_PayScore.setText("￥" + order.getPayScore());
        //实际支付
        tv_PayShiji.setText("￥" + order.getOrderMoney().toString());

        //订单号
        tv_OrderSN.setText(order.getOrderSn());
        //订单时间
        if (order.getAddTime() != null && order.getAddTime().length() != 0) {
            // Order, pay and confirm times use the same rule: a null or empty value shows the
            // current time.
            tv_OrderTime.setText(StringUtils.getDateString(StringUtils.toDate(order.getAddTime())));
        } else {
            tv_OrderTime.setText(StringUtils.getCurTimeStr());
        }
        //支付时间
        if (order.getPayTime() != null && order.getPayTime().length() != 0) {
            tv_PayTime.setText(StringUtils.getDateString(StringUtils.toDate(order.getPayTime())));
        } else {
            tv_PayTime.setText(StringUtils.getCurTimeStr());
        }
        //客户确认时间
        if (order.getBookConfirmTime() != null && order.getBookConfirmTime().length() != 0) {
            tv_CustomConfirmTime.setText(StringUtils.getDateString(StringUtils.toDate(order.getBookConfirmTime())));
        } else {
            tv_CustomConfirmTime.setText(StringUtils.getCurTimeStr());
        }
    }

    //显示view
    private void showView(int orderStatus) {
        // Statuses 1, 2 and 3 hide the same four rows. Any other status leaves them at the
        // visibility the layout gives them.
        switch (orderStatus) {
            case 1:
                line_waitingPhy.setVisibility(View.GONE);
                line_payTime.setVisibility(View.GONE);
                line_payment.setVisibility(View.GONE);
                line_customConfirmTime.setVisibility(View.GONE);
                break;
            case 2:
                line_waitingPhy.setVisibility(View.GONE);
                line_payTime.setVisibility(View.GONE);
                line_payment.setVisibility(View.GONE);
                line_customConfirmTime.setVisibility(View.GONE);
                break;
            case 3:
                line_waitingPhy.setVisibility(View.GONE);
                line_payTime.setVisibility(View.GONE);
                line_payment.setVisibility(View.GONE);
                line_customConfirmTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //动态添加控件
    private void addView(View parent, int orderStatus, long orderId) {
        //订单项布局
        tab_operButtons = (TableLayout) parent;
        // Clearing first keeps repeated calls from onResume and updateDetails from stacking extra
        // rows of buttons.
        if (tab_operButtons.getChildCount() > 0) {
            tab_operButtons.removeAllViews();
        }
        //声明表格行
        TableRow row = new TableRow(parent.getContext());
        // 创建行参数 LayoutParams
        TableRow.LayoutParams trLp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.MATCH_PARENT);
        //将行参数设置行对象
        row.setLayoutParams(trLp);
        //将行添加表格
        tab_operButtons.addView(row);

        // TableRow.LayoutParams takes raw pixels, so each button is 143 by 55 px with 16 px
        // margins regardless of screen density.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(143, 55);
        //根据订单状态生成对应的待支付，删除等按钮
        switch (orderStatus) {
            // Status 1 puts cancel and pay side by side. Cancel has 16 px margins on every side
            // and pay has a left margin of 0, so the gap between them is cancel's 16 px right
            // margin.
            case 1:
                Button btnCancel = new Button(parent.getContext());
                btnCancel.setText("取消订单");
                btnCancel.setTextColor(parent.getContext().getResources().getColor(R.color.colorUserInfo));
                btnCancel.setTextSize(10);
                btnCancel.setBackgroundResource(R.mipmap.btn_physicalorderopera2);

                lp.setMargins(16, 16, 16, 16);
                btnCancel.setPadding(0, 0, 0, 0);
                btnCancel.setLayoutParams(lp);
                btnCancel.setOnClickListener(new onClickListener(orderStatus, orderId));

                Button btnPayNow = new Button(parent.getContext());
                btnPayNow.setTextSize(10);
                btnPayNow.setText("立即付款");
                btnPayNow.setTextColor(parent.getContext().getResources().getColor(R.color.color_btnConfirm));
                btnPayNow.setBackgroundResource(R.mipmap.btn_physicalorderopera1);

                // Pay gets its own params object because changing lp would also move the cancel
                // button, which holds the same instance.
                TableRow.LayoutParams payLp = new TableRow.LayoutParams(143, 55);
                payLp.setMargins(0, 16, 16, 16);
                btnPayNow.setPadding(0, 0, 0, 0);
                btnPayNow.setLayoutParams(payLp);
                btnPayNow.setOnClickListener(new onClickListener(orderStatus, orderId));
                row.addView(btnCancel);
                row.addView(btnPayNow);
                break;
            case 2:
                Button btnContactCustom = new Button(parent.getContext());
                btnContactCustom.setText("立即预约");
                btnContactCustom.setTextColor(parent.getContext().getResources().getColor(R.color.color_btnConfirm));
                btnContactCustom.setTextSize(10);
                btnContactCustom.setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                btnContactCustom.setOnClickListener(new onClickListener(orderStatus, orderId));
                btnContactCustom.setPadding(0, 0, 0, 0);
                lp.setMargins(16, 16, 16, 16);
                row.addView(btnContactCustom, lp);
                break;
            // Statuses 3, 6 and 7 share the delete button. A status not listed in this switch gets
            // an empty row with no buttons.
            case 3:
            case 6:
            case 7:
                Button btnDelOrder = new Button(parent.getContext());
                btnDelOrder.setText("删除订单");
                btnDelOrder.setTextColor(parent.getContext().getResources().getColor(R.color.colorUserInfo));
                btnDelOrder.setTextSize(10);
                btnDelOrder.setBackgroundResource(R.mipmap.btn_physicalorderopera2);
                btnDelOrder.setOnClickListener(new onClickListener(orderStatus, orderId));
                btnDelOrder.setPadding(0, 0, 0, 0);
                lp.setMargins(16, 16, 16, 16);
                row.addView(btnDelOrder, lp);
                break;
            case 4:
                Button btnContactService = new Button(parent.getContext());
                btnContactService.setText("联系客服");
                btnContactService.setTextColor(parent.getContext().getResources().getColor(R.color.color_btnConfirm));
                btnContactService.setTextSize(10);
                btnContactService.setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                btnContactService.setOnClickListener(new onClickListener(orderStatus, orderId));
                btnContactService.setPadding(0, 0, 0, 0);
                lp.setMargins(16, 16, 16, 16);
                row.addView(btnContactService, lp);
                break;
        }
    }

    //自定义点击事件
    private class onClickListener implements View.OnClickListener {

        /**
         * Set on each click before the confirm dialog opens, and read when the user confirms, so
         * it always matches the button last pressed.
         */
        private String requestUrl;
        private int orderStatus;
        private long orderId;

        /**
         * Status and id are captured when the buttons are built. After a cancel, addView creates
         * new listeners with the new status.
         */
        public onClickListener(int orderStatus, long orderId) {
            this.orderStatus = orderStatus;
            this.orderId = orderId;
        }

        @Override
        public void onClick(View view) {
            // Both status-1 buttons share this class, so the click is told apart by the button's
            // label. These labels must match the ones set in addView, or the click does nothing.
            if (orderStatus == 1) {
                Button button = (Button) view;
                // 立即付款
                if (button.getText().equals("立即付款")) {
                    Intent intent = new Intent(PhysicalOrderDetailActivity.this, PayHealthPhysicalOrderActivity.class);
                    Bundle bundle1 = new Bundle();
                    // Passes the order's runtime class name so the pay screen knows what kind of
                    // order it received.
                    bundle1.putString("type", order.getClass().getName());
                    bundle1.putSerializable("order", order);
                    bundle1.putInt("mCurIndex", currTabIndex);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                // 取消订单
                if (button.getText().equals("取消订单")) {
                    requestUrl = "Product/physicalOrderCancel";
                    DialogHelper.getConfirmDialog(PhysicalOrderDetailActivity.this, getResources().getString(R.string.cancelOrderMessge), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            OrderDeleteOrCancel orderDeleteOrCancel = new OrderDeleteOrCancel();
                            orderDeleteOrCancel.setOrderId(orderId);
                            ApiRequestClient<OrderDeleteOrCancel> req = new ApiRequestClient<OrderDeleteOrCancel>(orderDeleteOrCancel);
                            // Posts the order id as a request entity. The reply goes to mHandler,
                            // which shows the wait dialog, parses the reply and hides the dialog.
                            ApiHttpClient.postEntity(PhysicalOrderDetailActivity.this, requestUrl, req.getStringEntity(), mHandler);
                        }
                    }).show();
                }
            }
            // 立即预约
            if (orderStatus == 2) {
                Intent intent = new Intent(PhysicalOrderDetailActivity.this, PhysicalYuyueActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("currOrder", order);
                bundle2.putInt("mCurIndex", currTabIndex);
                intent.putExtras(bundle2);
                // Booking is started for a result with request code 0.
                startActivityForResult(intent, 0);
            }
            // 删除订单
            if (orderStatus == 3 || orderStatus == 6 || orderStatus == 7) {
                // Delete posts to a different path through the same mHandler. A successful reply
                // with no order data is what the message handler treats as a delete.
                requestUrl = "Product/physicalOrderDelete";
                DialogHelper.getConfirmDialog(PhysicalOrderDetailActivity.this, getResources().getString(R.string.confirmMessage), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        OrderDeleteOrCancel orderDeleteOrCancel = new OrderDeleteOrCancel();
                        orderDeleteOrCancel.setOrderId(orderId);
                        ApiRequestClient<OrderDeleteOrCancel> req = new ApiRequestClient<OrderDeleteOrCancel>(orderDeleteOrCancel);
                        ApiHttpClient.postEntity(PhysicalOrderDetailActivity.this, requestUrl, req.getStringEntity(), mHandler);
                    }
                }).show();
            }
            // 联系客服
            if (orderStatus == 4) {
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // requires the CALL_PHONE permission.
                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.contactCall)));
                startActivity(intentPhone);
            }
        }
    }

    //删除订单消息
    private final int ORDERCANCEL = 3;   //取消订单

    //接收返回参数传递过来的消息
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cancel and delete share a single message code. What tells them apart is whether the
            // reply carried an order.
            switch (msg.what) {
                case ORDERCANCEL:
                    PhysicalOrder reOrder = (PhysicalOrder) msg.obj;
                    // Non-null data means a cancel: show a toast and refresh the page. Null data
                    // means a delete: report it to the caller and close.
                    if (reOrder != null) {
                        AppContext.showToastShort("取消成功");
                        updateDetails(reOrder, msg.arg1);
                    } else {
                        AppContext.showToastShort("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("opName", "delete");
                        intent.putExtra("position", msg.arg1);
                        // Result code 0 has the same value as Activity.RESULT_CANCELED, so the
                        // caller identifies a delete by the opName and position extras.
                        PhysicalOrderDetailActivity.this.setResult(0, intent);
                        finish();
                    }
                    break;
            }
        }
    };

    //网络请求
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog("提交中...");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<PhysicalOrder>>() {
            }.getType();
            // The body is decoded with the platform default charset and mapped onto a generic
            // response wrapping a PhysicalOrder. The TypeToken keeps that generic type for Gson.
            ApiResponse<PhysicalOrder> jsonBean = gson.fromJson(new String(bytes), type);
            // Only status 1 produces a message. Any other status gets no toast and no page change,
            // and the only visible effect is the wait dialog closing in onFinish.
            switch (jsonBean.getStatus()) {
                case 1:
                    Message message = new Message();
                    message.what = ORDERCANCEL;
                    // arg1 carries the list position received from the intent, not a value from
                    // the server.
                    message.arg1 = position;
                    message.obj = jsonBean.getData();
                    messageListener.sendMessage(message);
                    break;
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A network or HTTP failure only shows a toast, and the order and page are left
            // unchanged.
            AppContext.showToastShort("操作失败，请稍后重试");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Runs after both success and failure, so the dialog opened in onStart is closed
            // either way.
            hideWaitDialog();
        }
    };
}
