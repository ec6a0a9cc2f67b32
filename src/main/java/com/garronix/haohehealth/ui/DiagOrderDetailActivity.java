/*
 * Displays one diagnosis booking order passed in the Intent and offers the actions its status
 * allows: paying, cancelling, deleting or phoning support. initView builds the view holder and
 * image loader, and initData relies on both. initData reads the extras and fills the text fields
 * either from the extras or from the order. It then calls the helpers that toggle rows, list
 * services and wire buttons. A button click goes through onClickListener, which opens the payment
 * screen, dials, or posts a cancel or delete request; mHandler parses the reply and forwards it as
 * a message to messageListener. That handler either refreshes the screen and stores callBackIntent
 * after a cancel, or sets a result and closes after a delete.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.OrderDeleteOrCancel;
import com.garronix.haohehealth.bean.OrderProduct;
import com.garronix.haohehealth.bean.OrderService;
import com.garronix.haohehealth.util.DensityUtil;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.ReboundScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import org.apache.http.Header;

/**
 *挂号订单详情
 */
public class DiagOrderDetailActivity extends BaseActivity
{

    /**
     * Message code for a successful cancel or delete reply. messageListener tells the two apart by
     * whether the message carries an order.
     */
    private final static int ORDERCANCEL = 3;

    private DiagOrder diagOrder;
    /**
     * Defaults to true when the extra is absent. In that case the screen reads its values from the
     * order object instead of the string extras below.
     */
    private boolean doctorIsNull;
    private String hospitalName;
    private String doctor;
    private String physicalMan;
    private String bookDate;
    private String price;
    /**
     * Row index of the order in the caller's list. It is returned in the result so the caller can
     * update or drop that row, and it is -1 when the caller sends none.
     */
    private int position = 0;
    private int currTabIndex = 0;
    ViewHolder holder = null;

    private ImageLoader imageLoader;
    /**
     * Stays null until a cancel succeeds. The action-bar handler then returns it with result code
     * 1.
     */
    private Intent callBackIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diag_order_detail;
    }

    /**
     * Measures with an UNSPECIFIED spec of size 0 in both directions, so the view reports the
     * height its content wants regardless of any limit from its parent.
     */
    private int measureHeight(View view)
    {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping queued messages keeps a late cancel or delete reply from updating views or
        // calling finish on an activity that is being destroyed. The image loader is a shared
        // instance, so clearing its memory cache here also drops cached images held for other
        // screens.
        messageListener.removeCallbacksAndMessages(null);
        imageLoader.clearMemoryCache();
    }

    @Override
    public void initView(){
        // The holder must exist before initData runs, because every view reference there goes
        // through it.
        holder = new ViewHolder(this);
        imageLoader = ImageLoader.getInstance();
        holder.actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both branches finish. The only difference is that a successful cancel hands the
                // updated order and its list position back with result code 1.
                if(callBackIntent != null){
                    setResult(1, callBackIntent);
                    finish();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void initData(){
        // Keys must match what the caller put in the Intent. position and currTabIndex fall back
        // to -1 when missing.
        diagOrder = (DiagOrder)getIntent().getSerializableExtra("order");
        doctorIsNull = getIntent().getBooleanExtra("doctorIsNull", true);
        hospitalName = getIntent().getStringExtra("hospitalNme");
        doctor = getIntent().getStringExtra("doctor");
        physicalMan = getIntent().getStringExtra("physicalMan");
        bookDate = getIntent().getStringExtra("bookDate");
        price = getIntent().getStringExtra("price");
        position = getIntent().getIntExtra("position", -1);
        currTabIndex = getIntent().getIntExtra("currTabIndex", -1);

        // Without an order, no field is filled and no button gets a listener, so the screen stays
        // as inflated.
        if(diagOrder != null){
            showMedicalRecords(diagOrder);//病历照片
            showOrHide_view(diagOrder);

            // When the caller supplies a doctor, the title is fixed and the hospital, doctor,
            // person, date and price come from the extras as ready-made strings. Otherwise they
            // are taken from the order, and the money values are formatted here.
            if(!doctorIsNull){
                holder.actionBar.setTitle("待客服确认");
                holder.tv_Hospital.setText(hospitalName);
                holder.tv_Doctor.setText(doctor);
                holder.tv_Family.setText(physicalMan);
                holder.tv_DiagDate.setText(bookDate);
                holder.tv_Hospital2.setText(hospitalName);
                holder.tv_PayCash.setText(price);
                holder.tvPrice.setText(price);
            } else {
                holder.actionBar.setTitle("订单:" + diagOrder.getOrderStatusName());
                holder.tv_Hospital.setText(diagOrder.getHospitalName());
                holder.tv_Doctor.setText(diagOrder.getDoctor());
                holder.tv_Family.setText(diagOrder.getDiagUser());
                // %tF formats the parsed Date in ISO form yyyy-MM-dd, dropping the time of day.
                holder.tv_DiagDate.setText(String.format("%tF", StringUtils.toDate(diagOrder.getDiagTime())));
                holder.tv_Hospital2.setText(diagOrder.getHospitalName());
                // Money is parsed through its string form and rounded half-up to two places. For
                // example, 12.345 shows as ￥12.35 and 50 shows as ￥50.00.
                holder.tv_PayCash.setText("￥" + new BigDecimal(((diagOrder.getOrderMoney().toString()))).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Only the first product is read, here and below, so the order must carry at least
                // one product.
                holder.tvPrice.setText("￥" + new BigDecimal(diagOrder.getProducts().get(0).getBuyPrice().toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
            }

            // These fields come from the order in both cases above.
            holder.tv_Hospital1.setText(diagOrder.getHospitalName());
            holder.tv_DoctorLevel.setText(diagOrder.getDoctorLevel());
            holder.tv_desc.setText(diagOrder.getDiagRemark());
            imageLoader.displayImage(diagOrder.getProducts().get(0).getSupplyCorpLogo(), holder.iv_SupplyLogo);
            holder.tv_SupplyCorpName.setText(diagOrder.getProducts().get(0).getSupplyCorpName());
            holder.tv_orderStatusName.setText(diagOrder.getOrderStatusName());
            holder.tv_ProductName.setText(diagOrder.getProducts().get(0).getProductName());
            holder.tv_DoctorLevel2.setText(diagOrder.getDoctorLevel());

            addServerView(diagOrder);

            // compareTo ignores scale where equals would not. A score of 0.00 compares equal to
            // ZERO and hides the row, although 0.00.equals(ZERO) is false.
            if(diagOrder.getPayScore().compareTo(BigDecimal.ZERO)==0){
                holder.line_PayScore.setVisibility(View.GONE);
            }else{
                holder.tv_PayScore.setText(diagOrder.getPayScore().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

            holder.tv_OrderSN.setText(diagOrder.getOrderSn());

            // Each of the three times falls back to the current time when the order's value is
            // null or empty, so the row is never blank.
            if(diagOrder.getAddTime()!=null && diagOrder.getAddTime().length()!=0){
                holder.tv_OrderTime.setText(StringUtils.getDateString(StringUtils.toDate(diagOrder.getAddTime())));
            }else{
                holder.tv_OrderTime.setText(StringUtils.getCurTimeStr());
            }

            if(diagOrder.getPayTime()!=null && diagOrder.getPayTime().length()!=0){
                holder.tv_PayTime.setText(StringUtils.getDateString(StringUtils.toDate(diagOrder.getPayTime())));
            }else{
                holder.tv_PayTime.setText(StringUtils.getCurTimeStr());
            }

            if(diagOrder.getBookConfirmTime()!=null && diagOrder.getBookConfirmTime().length()!=0){
                holder.tv_CustomConfirmTime.setText(StringUtils.getDateString(StringUtils.toDate(diagOrder.getBookConfirmTime())));
            }else{
                holder.tv_CustomConfirmTime.setText(StringUtils.getCurTimeStr());
            }

            addView(diagOrder.getOrderStatus(), diagOrder.getOrderId());
        }
    }

    /**
     * Rebuilds the service list from scratch. Existing rows are removed first so a repeated call
     * does not stack duplicates. One row is then inflated per service, showing its name and total
     * price. The price gets the currency sign but no rounding, unlike the order money. An order
     * with no services leaves the container empty.
     */
    private void addServerView(DiagOrder diagOrder) {

        if(holder.line_servers.getChildCount() > 0){
            holder.line_servers.removeAllViews();
        }

        for(OrderService fee: diagOrder.getServices()){
            View serverView = getLayoutInflater().inflate(R.layout.view_productserver1, null);
            TextView tvServiceName = (TextView)serverView.findViewById(R.id.tv_serverName);
            tvServiceName.setText(fee.getServiceName());
            TextView tv_serverPrice = (TextView)serverView.findViewById(R.id.tv_serverPrice);
            tv_serverPrice.setText("￥" + fee.getTotalPrice());
            holder.line_servers.addView(serverView);
        }
    }

    private void addView(int orderStatus, long orderId)
    {
        // When the caller supplies a doctor, the contact button is always offered with code 4, so
        // its click dials support whatever the real order status is.
        if(!doctorIsNull){
            holder.btnContactCustom.setVisibility(View.VISIBLE);
            holder.btnContactCustom.setOnClickListener(new onClickListener(4, orderId));
        }

        // The status passed to each listener decides its click action. Status 1 shows cancel and
        // pay. Statuses 3, 6 and 7 hide those two and show delete, which is how the screen
        // switches over after a cancel returns status 3. Status 4 shows contact, and any other
        // value changes nothing.
        switch (orderStatus){
            case 1:
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnCancel.setOnClickListener(new onClickListener(orderStatus, orderId));
                holder.btnPayNow.setVisibility(View.VISIBLE);
                holder.btnPayNow.setOnClickListener(new onClickListener(orderStatus, orderId));
                break;
            case 3:
            case 6:
            case 7:
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnPayNow.setVisibility(View.GONE);
                holder.btnDelOrder.setVisibility(View.VISIBLE);
                holder.btnDelOrder.setOnClickListener(new onClickListener(orderStatus, orderId));
                break;
            case 4:
                holder.btnContactCustom.setVisibility(View.VISIBLE);
                holder.btnContactCustom.setOnClickListener(new onClickListener(orderStatus, orderId));
                break;
            default:
                break;
        }

        // Visibility is settled before the button bar is measured, because GONE buttons take no
        // space. The scroll view gets what the screen leaves, for example 1920 − 72 action bar −
        // 48 status bar − 150 buttons = 1650 px.
        ViewGroup.LayoutParams scrollViewLP = holder.scrollView.getLayoutParams();
        int bottomHeight = measureHeight(holder.tab_operButtons);
        scrollViewLP.height = DensityUtil.getScreenHeight(this)
                -DensityUtil.getActionBarHeight(this)
                -DensityUtil.getStatusBarHeight(this)
                -bottomHeight;
    }

    //取消或删除订单
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {

        // Shared by the cancel and delete requests. A reply with status 1 is passed on as an
        // ORDERCANCEL message holding the position and the returned order. A null order in that
        // reply is what marks a delete, and a reply with any other status sends no message.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
            // DiagOrder inside ApiResponse.
            Type type = new TypeToken<ApiResponse<DiagOrder>>() {
            }.getType();
            // The body is decoded with the platform default charset.
            ApiResponse<DiagOrder> jsonBean = gson.fromJson(new String(binaryData), type);
            if (jsonBean.getStatus() == 1) {

                Message message = new Message();
                message.what = ORDERCANCEL;
                // arg1 carries the list position so the handler can put it in the result.
                message.arg1 = position;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

        }

        @Override
        public void onStart() {
            super.onStart();
            // The wait dialog opens when the request starts, and onFinish closes it once the
            // request ends, whether it succeeded or failed.
            showWaitDialog("提交中...");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the activity. Messages are therefore handled on that thread, which is where the views are
     * touched.
     */
    private Handler messageListener = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case ORDERCANCEL:
                    // A returned order means a cancel, so the screen stays open and is refreshed.
                    // A null order means a delete: result code 0 is set with opName "delete" and
                    // the position, and the activity closes.
                    DiagOrder reOrder = (DiagOrder)msg.obj;
                    if(reOrder != null){
                        AppContext.showToastShort("取消成功");
                        updateDetails(reOrder, msg.arg1);
                    }else{
                        AppContext.showToastShort("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("opName", "delete");
                        intent.putExtra("position", msg.arg1);
                        setResult(0, intent);
                        finish();
                    }
                    break;

            }
        }
    };

    /**
     * Acts only when the returned order is in status 3. It updates the title and status label and
     * reruns addView, so the delete button replaces cancel and pay. It also stores the order and
     * its position in callBackIntent for the action bar to return later. No result is set at this
     * point.
     */
    private void updateDetails(DiagOrder reOrder, int position){
        if(reOrder != null && reOrder.getOrderStatus() == 3){
            holder.actionBar.setTitle(reOrder.getOrderStatusName());
            holder.tv_orderStatusName.setText(reOrder.getOrderStatusName());
            addView(reOrder.getOrderStatus(), reOrder.getOrderId());
            callBackIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("reOrder", reOrder);
            bundle.putInt("position", position);
            callBackIntent.putExtras(bundle);
        }
    }

    private void showOrHide_view(DiagOrder diagOrder){
        // Statuses 1, 3 and 4 hide the payment and confirmation time rows, which would otherwise
        // show the current-time fallback.
        switch (diagOrder.getOrderStatus()){
            case 1:
            case 3:
            case 4:
                holder.line_payTime.setVisibility(View.GONE);
                holder.line_customConfirmTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Exactly one hospital-and-doctor layout is left showing. A caller-supplied doctor hides
        // the separate rows and both time rows. The level text 指定专家 hides the combined row, and
        // any other level hides the separate rows. The middle test calls equals on the level, so
        // the order's level must not be null there.
        if(!doctorIsNull){
            holder.line_Hospital.setVisibility(View.GONE);
            holder.line_Doctor.setVisibility(View.GONE);
            holder.line_payTime.setVisibility(View.GONE);
            holder.line_customConfirmTime.setVisibility(View.GONE);
        }else if(diagOrder.getDoctorLevel().equals("指定专家")){
            holder.line_HospitalAndDoctor.setVisibility(View.GONE);
        }else{
            holder.line_Hospital.setVisibility(View.GONE);
            holder.line_Doctor.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs picture i with child i of line_medicalRecords. For example, two pictures and four
     * children make children 0 and 1 visible and load base path plus file name into each at a
     * 120×120 target size. Pictures beyond the child count are skipped. Children beyond the
     * picture count keep their layout visibility. A child that is not an ImageView is made visible
     * but gets no image. The picture array must not be null.
     */
    private void showMedicalRecords(DiagOrder diagOrder)
    {
        if(diagOrder.getMedicalRecordPic().length>0){
            for(int i = 0 ; i < diagOrder.getMedicalRecordPic().length; i++) {
                for (int j = 0; j < holder.line_medicalRecords.getChildCount(); j++) {
                    if (j == i) {
                        View view = holder.line_medicalRecords.getChildAt(j);
                        view.setVisibility(View.VISIBLE);
                        if (view instanceof ImageView) {
                            imageLoader.displayImage(diagOrder.getPicBasePath() + diagOrder.getMedicalRecordPic()[i],
                                    (ImageView) view, new ImageSize(120, 120));
                        }
                    }
                }
            }
        }
    }

    /**
     * Each instance keeps the status and order id it was created with. onClick acts on that stored
     * status, not on the order's current one.
     */
    private class onClickListener implements View.OnClickListener
    {
        private int orderStatus;
        private long orderId;
        /**
         * Set just before the confirm dialog opens and read when the user confirms, so it holds
         * the endpoint chosen by this listener's latest click.
         */
        private String requestUrl;
        public onClickListener(int pOrderStatus, long pOrderId){
            this.orderStatus  = pOrderStatus;
            this.orderId = pOrderId;
        }
        @Override
        public void onClick(View view) {
            if(orderStatus == 1) {
                Button button = (Button) view;
                // Cancel and pay both get status 1, so the button's text decides the action. The
                // text must match these labels exactly, or the click does nothing.
                if (button.getText().equals("立即付款")) {
                    Intent intent = new Intent(DiagOrderDetailActivity.this, PayHealthPhysicalOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // Besides the serialized order, the payment screen receives the order's class
                    // name under the key "type".
                    bundle.putString("type", diagOrder.getClass().getName());
                    bundle.putSerializable("order", diagOrder);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (button.getText().equals("取消订单")) {
                    requestUrl = "Product/diagOrderCancel";
                    DialogHelper.getConfirmDialog(DiagOrderDetailActivity.this, getString(R.string.cancelOrderMessge), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The request is built only after the user confirms. The order id goes
                            // into the body, and the reply arrives in mHandler.
                            OrderDeleteOrCancel orderDeleteOrCancel = new OrderDeleteOrCancel();
                            orderDeleteOrCancel.setOrderId(orderId);
                            ApiRequestClient<OrderDeleteOrCancel> req = new ApiRequestClient<>(orderDeleteOrCancel);
                            ApiHttpClient.postEntity(DiagOrderDetailActivity.this, requestUrl, req.getStringEntity(), mHandler);
                        }
                    }).show();
                }
            }
            if(orderStatus == 2){

            }
            // Delete uses the same body and reply handler as cancel; only the endpoint and the
            // confirm message differ.
            if(orderStatus == 3 || orderStatus == 6 || orderStatus == 7){
                requestUrl = "Product/diagOrderDelete";
                DialogHelper.getConfirmDialog(DiagOrderDetailActivity.this, getString(R.string.confirmMessage), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        OrderDeleteOrCancel orderDeleteOrCancel = new OrderDeleteOrCancel();
                        orderDeleteOrCancel.setOrderId(orderId);
                        ApiRequestClient<OrderDeleteOrCancel> req = new ApiRequestClient<>(orderDeleteOrCancel);
                        ApiHttpClient.postEntity(DiagOrderDetailActivity.this, requestUrl, req.getStringEntity(), mHandler);
                    }
                }).show();
            }
            if(orderStatus == 4){
                // ACTION_CALL places the call directly instead of opening the dialer, and it needs
                // the CALL_PHONE permission.
                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.contactCall)));
                startActivity(intentPhone);
            }
        }
    }

    /**
     * Holds every view reference for the screen. Its constructor binds them from the activity
     * through ButterKnife, which finds the nested binder class by name. The fields stay
     * package-visible because that binder assigns them directly.
     */
    public static final class ViewHolder {
        @Bind(R.id.scrollView) ReboundScrollView scrollView;
        @Bind(R.id.action_bar) ActionBar actionBar;
        @Bind(R.id.tv_Hospital) TextView tv_Hospital;
        @Bind(R.id.tv_Hospital1) TextView tv_Hospital1;
        @Bind(R.id.tv_Doctor) TextView tv_Doctor;
        @Bind(R.id.tv_DoctorLevel) TextView tv_DoctorLevel;
        @Bind(R.id.tv_Family) TextView tv_Family;
        @Bind(R.id.tv_DiagDate) TextView tv_DiagDate;
        @Bind(R.id.tv_desc) TextView tv_desc;
        @Bind(R.id.iv_SupplyLogo) ImageView iv_SupplyLogo;
        @Bind(R.id.tv_SupplyCorpName) TextView tv_SupplyCorpName;
        @Bind(R.id.tv_orderStatusName) TextView tv_orderStatusName;
        @Bind(R.id.tv_ProductName) TextView tv_ProductName;
        @Bind(R.id.tv_Hospital2) TextView tv_Hospital2;
        @Bind(R.id.tv_DoctorLevel2) TextView tv_DoctorLevel2;
        @Bind(R.id.tvPrice) TextView tvPrice;
        @Bind(R.id.line_servers) LinearLayout line_servers;


        @Bind(R.id.line_PayScore) LinearLayout line_PayScore;
        @Bind(R.id.tv_PayScore) TextView tv_PayScore;
        @Bind(R.id.line_PayCash) LinearLayout line_PayCash;
        /**
         * This field's name differs in case from its id, tv_payCash.
         */
        @Bind(R.id.tv_payCash) TextView tv_PayCash;


        @Bind(R.id.tv_OrderSN) TextView tv_OrderSN;
        @Bind(R.id.tv_OrderTime) TextView tv_OrderTime;
        @Bind(R.id.tv_PayTime) TextView tv_PayTime;
        @Bind(R.id.tv_CustomConfirmTime) TextView tv_CustomConfirmTime;
        @Bind(R.id.line_payTime) LinearLayout line_payTime;
        @Bind(R.id.line_customConfirmTime) LinearLayout line_customConfirmTime;
        @Bind(R.id.tab_operButtons) TableLayout tab_operButtons;
        @Bind(R.id.line_Doctor) LinearLayout line_Doctor;
        @Bind(R.id.line_Hospital) LinearLayout line_Hospital;
        @Bind(R.id.line_HospitalAndDoctor) LinearLayout line_HospitalAndDoctor;
        @Bind(R.id.line_medicalRecords) LinearLayout line_medicalRecords;

        @Bind(R.id.btnCancel) Button btnCancel;
        @Bind(R.id.btnPayNow) Button btnPayNow;
        @Bind(R.id.btnDelOrder) Button btnDelOrder;
        @Bind(R.id.btnContactCustom) Button btnContactCustom;

        public ViewHolder(Activity targetActivity) {
            ButterKnife.bind(this, targetActivity);
        }
    }


}
