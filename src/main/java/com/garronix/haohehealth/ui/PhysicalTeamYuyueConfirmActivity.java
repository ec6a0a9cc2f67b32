/*
 * Shows a read-only summary of a team physical-exam booking received through Intent extras, then
 * submits it on confirmation. initData copies the extras into fields and onto the TextViews. The
 * next button opens a bottom popup showing the booking notice, and its confirm button calls
 * corpPhysicalOrderBooking, which builds an OrderCreate from those same fields and posts it. A
 * response with status 1 opens the success screen and closes this one; any other status shows the
 * server message in a toast. The popup and the request both read the fields that initData fills.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garronix.haohehealth.bean.OrderCreate;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class PhysicalTeamYuyueConfirmActivity extends BaseActivity {

    /**
     * getIntExtra falls back to 0, so a missing orderId, productId or hospitalId is sent to the
     * server as 0.
     */
    private int orderId;
    private String hospitalName;
    private String date;
    private String name;
    private String IDcard;
    private String sex;
    private String mobile;
    private String bookingDesc;
    /**
     * Shown only inside the popup, not on the main summary.
     */
    private String bookingNotice;
    private int productId;
    private int hospitalId;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_IDcard)
    TextView tv_IDcard;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_bookingDesc)
    TextView tv_bookingDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_team_yuyue_confirm;
    }

    @Override
    public void initView() {
        // The back arrow only closes the screen; nothing is submitted.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("orderId", 0);
        productId = getIntent().getIntExtra("productId", 0);
        hospitalId = getIntent().getIntExtra("hospitalId", 0);
        hospitalName = getIntent().getStringExtra("hospitalName");
        date = getIntent().getStringExtra("date");
        name = getIntent().getStringExtra("name");
        IDcard = getIntent().getStringExtra("IDcard");
        sex = getIntent().getStringExtra("sex");
        mobile = getIntent().getStringExtra("mobile");
        bookingDesc = getIntent().getStringExtra("bookingDesc");
        bookingNotice = getIntent().getStringExtra("bookingNotice");

        tv_hospitalName.setText(hospitalName);
        tv_date.setText(date);
        tv_name.setText(name);
        tv_IDcard.setText(IDcard);
        tv_sex.setText(sex);
        tv_mobile.setText(mobile);
        // A null or empty description hides the row. setText below still runs, but its text is not
        // visible.
        if (TextUtils.isEmpty(bookingDesc)){
            tv_bookingDesc.setVisibility(View.GONE);
        }
        tv_bookingDesc.setText(bookingDesc);
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_next:
                showYuYueNotifyPopWindow(view);
                break;
        }
    }

    private void showYuYueNotifyPopWindow(View view) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_yuyue_notify_green, null, false);
        // The fourth argument makes the popup focusable, so it takes key input such as back
        // presses.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置窗口显示的位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is open. The dismiss listener restores
        // it to 1 whether the popup closes by the close icon, by confirm or by an outside tap.
        backgroundAlpha(0.5f);
        //窗口关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final Button btn_confirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);
        ImageView iv_close = (ImageView) popupWindow_view.findViewById(R.id.iv_close);
        TextView tv_bookingNotice = (TextView) popupWindow_view.findViewById(R.id.tv_bookingNotice);
        tv_bookingNotice.setText(bookingNotice);
        //确认按钮提交预约
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before dismiss, so the window opacity is restored while the
                // wait dialog from onStart is showing.
                corpPhysicalOrderBooking();
                popupWindow.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    //背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5 is half opacity and 1 is fully
        // opaque. setAttributes is needed for the change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void corpPhysicalOrderBooking() {
        OrderCreate model = new OrderCreate();
        model.setOrderId(orderId);
        model.setProductId(productId);
        // Each booking is sent as a single unit.
        model.setProductNumber(1);
        model.setBookDate(date);
        model.setCityNo("");
        model.setHospitalId(hospitalId);
        model.setPhysicalName(name);
        model.setPhysicalPhone(mobile);
        model.setBookingDesc(bookingDesc);
        // "女" maps to 0 and "男" maps to 1. Any other text leaves the model's sex at its default.
        if (sex.equals("女")) {
            model.setSex(0);
        }
        if (sex.equals("男")) {
            model.setSex(1);
        }
        // ApiRequestClient turns the model into the request body. The handler shows the wait
        // dialog in onStart and hides it in onFinish.
        ApiHttpClient.postEntity(this, "Product/corpPhysicalOrderBooking", new ApiRequestClient<OrderCreate>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.i("physicalteam", "onSuccess: " + new String(bytes));
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson parses the data
                // field as a PhysicalOrder. Only the status and message are read afterwards.
                Type apiResponseStringType = new TypeToken<ApiResponse<PhysicalOrder>>() {
                }.getType();
                ApiResponse<PhysicalOrder> jsonBean = gson.fromJson(new String(bytes), apiResponseStringType);
                // For example, status 0 shows "出错：" plus the server message, and the user stays
                // here and can confirm again.
                if (jsonBean.getStatus() == 1) {
                    Intent intent = new Intent(PhysicalTeamYuyueConfirmActivity.this, PhysicalTeamYuYueSuccessActivity.class);
                    startActivity(intent);
                    // Finishing here means pressing back on the success screen does not return to
                    // this confirmation.
                    finish();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport failure shows a fixed toast and leaves the screen open.
                AppContext.showToast("网络出错");
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            // onFinish follows both success and failure, so the wait dialog is hidden in either
            // case.
            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
