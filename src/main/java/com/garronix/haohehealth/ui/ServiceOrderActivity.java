/*
 * Shows the orders of AppContext.userId in a paged pull-to-refresh list, filtered by five status
 * tabs, and carries out the actions each row asks for. initView reads the starting tab from the
 * intent; initData sets up the list, highlights that tab and calls loadData. loadData posts a
 * query built from orderStatusIndex and pageIndex, then rebuilds the adapter from the accumulated
 * allList. Row actions arrive as Messages on handler, which stores the order in serviceOrder and
 * then opens another screen or calls the confirm, cancel or delete endpoint. After each successful
 * action the list reloads from page 1.
 */
package com.garronix.haohehealth.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ServiceOrderAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ConfirmOrderSuccessReq;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.bean.ServiceOrderCancleAndDelete;
import com.garronix.haohehealth.bean.ServiceOrderReq;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.CustomDialog.CustomDialog;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 服务订单
 */
public class ServiceOrderActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * These fields are package-private rather than private because the binder in the same package
     * assigns them. iv_back gets its own finish listener in initView, while the binder routes the
     * five tab labels to onClick.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_index_all)
    TextView tv_index_all;
    @Bind(R.id.tv_index_pay)
    TextView tv_index_pay;
    @Bind(R.id.tv_index_yuyue)
    TextView tv_index_yuyue;
    @Bind(R.id.tv_index_comment)
    TextView tv_index_comment;
    @Bind(R.id.tv_index_finish)
    TextView tv_index_finish;
    /**
     * v1 to v5 line up with the five tabs in order. The selected tab's view is painted red3 and
     * the others gray.
     */
    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;
    @Bind(R.id.v3)
    View v3;
    @Bind(R.id.v4)
    View v4;
    @Bind(R.id.v5)
    View v5;
    @Bind(R.id.lv_serviceOrder)
    XListView lv_serviceOrder;

    /**
     * categoryId stays 0 and is sent with every list query; nothing in this class changes it.
     */
    private int categoryId = 0;
    /**
     * Sent as orderStatus and also decides which tab is highlighted. A value outside 0..4 coming
     * from the intent matches no case in initData, so no tab is highlighted and nothing loads.
     */
    private int orderStatusIndex = 0;            //0 全部 1未付款 2未预约 3未评论 4已完成
    /**
     * 1-based page number for the next query. Every tab change, refresh and successful order
     * action resets it to 1. Load-more raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;

    private String ACTION = "";
    /**
     * Created in initData and used only to delay the refresh and load-more work. It is separate
     * from the row-action handler below.
     */
    private Handler reHandler;
    /**
     * Holds the order that the latest row action refers to. confirmOrderSuccess,
     * showCancleOrderDialog, cancleOrder and deleteOrder read it instead of taking a parameter, so
     * each handler case must set it before calling them.
     */
    private ServiceOrder serviceOrder;

    /**
     * Accumulates every page received for the current tab: a page-1 reply clears it and later
     * pages append to it.
     */
    private List<ServiceOrder> allList = new ArrayList<>();

    /**
     * Request code matched in onRequestPermissionsResult so the phone call can resume after the
     * permission prompt.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Receives row actions from the ServiceOrderAdapter that loadData builds with this handler.
     * msg.what selects the action, and in every case except 3 msg.obj carries the row's
     * ServiceOrder. The handler is created with the activity and runs on that thread's looper, so
     * its cases touch views and start activities directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:         //去付款
                    // The order is passed as a Serializable together with its class name under
                    // "type". finish() then closes this list, so pressing back on the payment
                    // screen does not return here.
                    serviceOrder = (ServiceOrder) msg.obj;
                    Intent intent = new Intent(ServiceOrderActivity.this, PayHealthPhysicalOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", serviceOrder.getClass().getName());
                    bundle.putSerializable("order", serviceOrder);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                case 2:         //取消订单
                    serviceOrder = (ServiceOrder) msg.obj;
                    showCancleOrderDialog();
                    break;
                case 3:     //电话咨询
                    // Case 3 ignores msg.obj. Without the permission, the system prompt is shown
                    // and the call continues in onRequestPermissionsResult; with it, the call
                    // starts at once.
                    if (ContextCompat.checkSelfPermission(ServiceOrderActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ServiceOrderActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        callPhone();
                    }
                    break;
                case 4:         //确认成功
                    serviceOrder = (ServiceOrder) msg.obj;
                    confirmOrderSuccess();
                    break;
                case 6:         //去评论
                    serviceOrder = (ServiceOrder) msg.obj;
                    Intent commentIntent = new Intent(ServiceOrderActivity.this, OrderCommentActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("serviceOrder", serviceOrder);
                    // Unlike the payment screen, this one gets the order inside a Bundle stored
                    // under the extra "bundle", so the receiver must read it from there.
                    commentIntent.putExtra("bundle", bundle3);
                    startActivity(commentIntent);
                    break;
                case 7:     //删除订单
                    serviceOrder = (ServiceOrder) msg.obj;
                    deleteOrder();
                    break;
                case 8:     //继续预约
                    serviceOrder = (ServiceOrder) msg.obj;
                    Intent intent_physicalTeam = new Intent(ServiceOrderActivity.this, PhysicalTeamActivity.class);
                    intent_physicalTeam.putExtra("categoryId", serviceOrder.getCategoryId());
                    intent_physicalTeam.putExtra("productId", serviceOrder.getProductId());
                    // Sent as an int extra, the same way as case 72 of the re-purchase switch.
                    intent_physicalTeam.putExtra("orderId", (int) serviceOrder.getOrderId());
                    startActivity(intent_physicalTeam);
                    break;
                case 9:         //重新购买
                    serviceOrder = (ServiceOrder) msg.obj;
                    // Picks the entry screen by category id. 17/18, 61-63 and 75 forward the
                    // category id, and 72 also forwards the product and order ids. 20, 86 and 89
                    // open their screen with no extras, and any other category does nothing.
                    switch (serviceOrder.getCategoryId()) {
                        case 17:            //门诊
                        case 18:
                            Intent intent_menZhen = new Intent(ServiceOrderActivity.this, MenZhenActivity.class);
                            intent_menZhen.putExtra("categoryId",serviceOrder.getCategoryId());
                            startActivity(intent_menZhen);
                            break;
                        case 63:
                        case 61:
                        case 62:
                            Intent intent_guoji3 = new Intent(ServiceOrderActivity.this, GuoJiServiceActivity.class);
                            intent_guoji3.putExtra("categoryId",serviceOrder.getCategoryId());
                            startActivity(intent_guoji3);
                            break;
                        case 20:            // 健康体检
                            Intent intent_healthPhysical = new Intent(ServiceOrderActivity.this, HealthPhysicalActivity.class);
                            startActivity(intent_healthPhysical);
                            break;
                        case 89:
                            Intent intent_longteng = new Intent(ServiceOrderActivity.this, LongTengLoungeActivity.class);
                            startActivity(intent_longteng);
                            break;
                        case 86:
                            Intent intent_japan = new Intent(ServiceOrderActivity.this, JapanPhysicalActivity.class);
                            startActivity(intent_japan);
                            break;
                        case 72:
                            Intent intent_phyTeam = new Intent(ServiceOrderActivity.this, PhysicalTeamActivity.class);
                            intent_phyTeam.putExtra("categoryId",serviceOrder.getCategoryId());
                            intent_phyTeam.putExtra("productId",serviceOrder.getProductId());
                            // Cast to int as in case 8: PhysicalTeamActivity reads an int extra.
                            intent_phyTeam.putExtra("orderId",(int) serviceOrder.getOrderId());
                            startActivity(intent_phyTeam);
                            break;
                        case 75:        // 齿科
                            Intent intent_dentistry = new Intent(ServiceOrderActivity.this, DentistryListActivity.class);
                            intent_dentistry.putExtra("categoryId",serviceOrder.getCategoryId());
                            startActivity(intent_dentistry);
                            break;
                    }
                    break;
            }
        }
    };


    /**
     * 确认订单
     */
    private void confirmOrderSuccess() {
        // The service order id is sent as a string concatenated from getServiceOrderId, while the
        // category id is passed through unchanged.
        ConfirmOrderSuccessReq model = new ConfirmOrderSuccessReq();
        model.setServiceOrderId(serviceOrder.getServiceOrderId() + "");
        model.setCategoryId(serviceOrder.getCategoryId());
        // The request is asynchronous. onStart and onFinish bracket it with the wait dialog, so
        // the dialog is dismissed after both success and failure.
        ApiHttpClient.postEntity(this, "Product/confirmOrderSuccess", new ApiRequestClient<ConfirmOrderSuccessReq>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d("confirmOrder", "onSuccess: " + new String(bytes));
                String data = new String(bytes);
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<ConfirmOrderSuccessReq>>() {
                }.getType();
                ApiResponse<ConfirmOrderSuccessReq> jsonBean = gson.fromJson(new String(bytes), type);
                // Status 1 means success. The current tab is then queried again from page 1,
                // replacing allList; any other status shows the server message.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("订单确认成功");
                    pageIndex = 1;
                    loadData();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("订单确认失败，请检查网络后重试");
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

    /**
     * 取消订单
     */
    private void showCancleOrderDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("取消订单");
        // An order in category 20 with order status 4 shows its own refund rule text as the
        // message; every other order gets a plain confirmation.
        if (serviceOrder.getCategoryId() == 20 && serviceOrder.getOrderStatus() == 4) {
            builder.setMessage(serviceOrder.getRefundRule());
        } else {
            builder.setMessage("确定取消订单？");
        }
        // Only the positive button sends the cancel request, and the dialog is dismissed right
        // after posting it. The negative button just closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancleOrder();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void cancleOrder() {
        ServiceOrderCancleAndDelete model = new ServiceOrderCancleAndDelete();
        // Cancel and delete send the same body holding only the order id; they differ in endpoint
        // and messages only.
        model.setOrderId(serviceOrder.getOrderId());
        ApiHttpClient.postEntity(this, "Product/ServiceOrderCancel", new ApiRequestClient<ServiceOrderCancleAndDelete>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d("cancleOrder", "onSuccess: " + new String(bytes));
                String data = new String(bytes);
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<String>>() {
                }.getType();
                ApiResponse<String> jsonBean = gson.fromJson(new String(bytes), type);
                // Data is parsed as a String and not used. Only the status and the message drive
                // the outcome.
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("取消订单成功");
                    pageIndex = 1;
                    loadData();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("取消订单失败，请检查网络后重试");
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

    /**
     * 删除订单
     */
    private void deleteOrder() {
        ServiceOrderCancleAndDelete model = new ServiceOrderCancleAndDelete();
        model.setOrderId(serviceOrder.getOrderId());
        // Same flow as cancleOrder: wait dialog around the call, then a reload from page 1 on
        // status 1.
        ApiHttpClient.postEntity(this, "Product/ServiceOrderDelete", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String data = new String(bytes);
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<String>>(){}.getType();
                ApiResponse<String> jsonBean = gson.fromJson(new String(bytes),type);
                if (jsonBean.getStatus() == 1) {
                    AppContext.showToast("删除订单成功");
                    pageIndex = 1;
                    loadData();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("删除订单失败，请检查网络后重试");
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

    /**
     * 调用手机电话功能
     */
    public void callPhone() {
        // ACTION_CALL starts the call directly, which is why CALL_PHONE is needed. The number
        // comes from the contactCall string resource.
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.contactCall)));
        //检查拨打电话权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intentPhone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array means the request was interrupted, and it is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives 0, the all-orders tab. initData's switch uses this value to pick
        // the highlighted tab and trigger the first load.
        orderStatusIndex = getIntent().getIntExtra("orderStatusIndex", 0);
    }

    @Override
    public void initData() {
        reHandler = new Handler();
        // Pull-down refresh and pull-up load are both enabled but auto-load is off, so further
        // pages come only from an explicit pull. Both gestures call back into onRefresh and
        // onLoadMore.
        lv_serviceOrder.setPullRefreshEnable(true);
        lv_serviceOrder.setPullLoadEnable(true);
        lv_serviceOrder.setAutoLoadEnable(false);
        lv_serviceOrder.setXListViewListener(this);
        lv_serviceOrder.setRefreshTime(StringUtils.getCurTimeStr1());

        // Highlights the tab matching orderStatusIndex and loads from pageIndex, which still holds
        // its initial value 1 here.
        switch (orderStatusIndex){
            case 0:
                tv_index_all.setTextColor(getResources().getColor(R.color.red3));
                v1.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                loadData();
                break;
            case 1:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.red3));
                v2.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                loadData();
                break;
            case 2:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.red3));
                v3.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                loadData();
                break;
            case 3:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.red3));
                v4.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                loadData();
                break;
            case 4:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.red3));
                v5.setBackgroundColor(getResources().getColor(R.color.red3));
                loadData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each tab repaints the five labels and bars, stores its status index, rewinds to page 1 and
     * reloads. The repaint duplicates the switch in initData, so a colour change has to be made in
     * both places.
     */
    @OnClick({R.id.tv_index_all, R.id.tv_index_pay, R.id.tv_index_yuyue, R.id.tv_index_comment, R.id.tv_index_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_index_all:
                tv_index_all.setTextColor(getResources().getColor(R.color.red3));
                v1.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                orderStatusIndex = 0;
                pageIndex = 1;
                loadData();
                break;
            case R.id.tv_index_pay:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.red3));
                v2.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                orderStatusIndex = 1;
                pageIndex = 1;
                loadData();
                break;
            case R.id.tv_index_yuyue:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.red3));
                v3.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                orderStatusIndex = 2;
                pageIndex = 1;
                loadData();
                break;
            case R.id.tv_index_comment:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.red3));
                v4.setBackgroundColor(getResources().getColor(R.color.red3));
                tv_index_finish.setTextColor(getResources().getColor(R.color.black));
                v5.setBackgroundColor(getResources().getColor(R.color.gray));
                orderStatusIndex = 3;
                pageIndex = 1;
                loadData();
                break;
            case R.id.tv_index_finish:
                tv_index_all.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_pay.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_yuyue.setTextColor(getResources().getColor(R.color.black));
                v3.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_comment.setTextColor(getResources().getColor(R.color.black));
                v4.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_index_finish.setTextColor(getResources().getColor(R.color.red3));
                v5.setBackgroundColor(getResources().getColor(R.color.red3));
                orderStatusIndex = 4;
                pageIndex = 1;
                loadData();
                break;
        }
    }


    /**
     * Requests 10 orders for the current status and page, then replaces or extends allList with
     * the reply. The reply can arrive after the user has switched tabs or paged again.
     */
    private void loadData() {
        ServiceOrderReq model = new ServiceOrderReq();
        model.setCategoryId(categoryId);
        model.setUserId(AppContext.userId);
        model.setOrderStatus(orderStatusIndex);
        model.setPageSize(10);
        model.setPageIndex(pageIndex);
        // The callbacks compare these snapshots with the live fields. A reply for a status that is
        // no longer selected is dropped, and the failure rollback applies only to the page still
        // pending.
        final int requestStatus = orderStatusIndex;
        final int requestPage = pageIndex;

        ApiHttpClient.postEntity(this, "Product/serviceOrderGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d("serviceOrder", "onSuccess: " + new String(bytes));
                // The early return still lets onFinish close the wait dialog.
                if (requestStatus != orderStatusIndex) {
                    return;
                }
                String data = new String(bytes);
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<ServiceOrder>>>() {
                }.getType();
                ApiResponse<List<ServiceOrder>> jsonBean = gson.fromJson(new String(bytes), type);
                if (jsonBean.getStatus() == 1) {
                    // A reply for page 1 replaces the list and later pages append. For example,
                    // pages 1 and 2 of 10 each give 20 rows, and a refresh back to page 1 clears
                    // them first.
                    if (requestPage == 1) {
                        allList.clear();
                    }
                    List<ServiceOrder> serviceOrderList = jsonBean.getData();
                    allList.addAll(serviceOrderList);
                    // A new adapter over the shared allList is set on every reply. Passing handler
                    // to it is how row buttons reach the message cases above.
                    ServiceOrderAdapter adapter = new ServiceOrderAdapter(ServiceOrderActivity.this, allList, handler);
                    lv_serviceOrder.setAdapter(adapter);
                    adapter.refresh(allList);
                    // Fewer rows than the page size of 10 marks the footer full. A full page of 10
                    // leaves it open, and a later page with fewer rows then marks it full.
                    if (serviceOrderList.size() < 10) {
                        lv_serviceOrder.setFooterFullState();
                    } else {
                        lv_serviceOrder.setFooterUnFullState();
                    }
                    // Scrolls to the first row of the page just loaded; for page 3 that is (3 - 1)
                    // * 10 + 1 = 21.
                    lv_serviceOrder.setSelection((requestPage - 1) * 10 + 1);
                } else {
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("加载失败");
                // Only a failed load-more for the page still current is undone. If page 3 fails
                // while pageIndex is 3 and the tab is unchanged, pageIndex returns to 2, so the
                // next pull asks for page 3 again. Page 1 is never decremented, so pageIndex stays
                // at least 1.
                if (requestPage > 1 && requestPage == pageIndex && requestStatus == orderStatusIndex) {
                    pageIndex--;
                }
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

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        // The work runs 2.5 seconds later on reHandler. pageIndex is reset inside the runnable, so
        // the reset takes effect when the request is sent, not when the gesture happens.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                loadData();
                // The list's own indicators stop as soon as the request is posted. From then on,
                // progress is shown by the wait dialog that loadData's onStart opens.
                lv_serviceOrder.stopRefresh();
                lv_serviceOrder.stopLoadMore();
                lv_serviceOrder.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page when the delayed runnable runs; if that load fails,
                // loadData's onFailure steps it back.
                pageIndex++;
                loadData();
                lv_serviceOrder.stopRefresh();
                lv_serviceOrder.stopLoadMore();
                lv_serviceOrder.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }
}
