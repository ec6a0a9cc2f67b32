/*
 * Screen where the user books a physical-exam appointment for an existing order by choosing an
 * examinee, a hospital and a date, then posting the booking. initData seeds one map in submitInfo
 * with the order id and three empty slots. The two picker screens fill slots through
 * onActivityResult, and the date dialog fills the third. The submit button runs prepareForSubmit,
 * then submitYuyue posts the booking. responseHandler turns a status-1 reply into a Message, which
 * messageListener handles by opening the orders list. initData must have run before any picker
 * result or click touches submitInfo.get(0).
 */
package com.garronix.haohehealth.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.PhysicalOrderBooking;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;

public class PhysicalYuyueActivity extends BaseActivity {

    /**
     * 体检人
     */
    @Bind(R.id.line_physicalMan)
    LinearLayout line_physicalMan;
    /**
     * 医院
     */
    @Bind(R.id.line_Hospital)
    LinearLayout line_Hospital;
    /**
     * 体检时间
     */
    @Bind(R.id.line_physicalTime)
    LinearLayout line_physicalTime;
    /**
     * 体检人
     */
    @Bind(R.id.tv_physicalMan)
    TextView tv_physicalMan;
    /**
     * 医院
     */
    @Bind(R.id.tv_Hospital)
    TextView tv_Hospital;
    /**
     * 体检时间
     */
    @Bind(R.id.tv_physicalTime)
    TextView tv_physicalTime;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Created anew each time the date row is tapped.
     */
    private DatePickerDialog dialog;
    private PhysicalOrder physicalOrder;
    /**
     * 提交的订单数据
     */
    private final ArrayList<Map<String, String>> submitInfo = new ArrayList<>();
    /**
     * The only message code that messageListener acts on.
     */
    private final int SUCCESS = 1;
    /**
     * Tab index passed in by the caller and handed back to the orders list after a successful
     * booking; it stays -1 when no extras arrive.
     */
    private int currTabIndex = -1;
    private String type = "";
    private Calendar calendar;
    /**
     * The single booking record; initData adds this same map to submitInfo, so writes through
     * submitInfo.get(0) change it.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_yuyue;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers are started with request code 0, so the result code tells them apart: 2 is
        // the family-member list and 1 is the hospital list.
        switch (resultCode){
            case 2:
                if (data != null) {
                    String name = data.getStringExtra("memberName");
                    String phone = data.getStringExtra("memberPhone");
                    String result = name + "  " + phone;
                    // A missing extra yields 0, which is stored as "0" and therefore passes the
                    // non-empty check in prepareForSubmit.
                    Long familyId = data.getLongExtra("memberId", 0);
                    // The row shows name and phone joined by two spaces, while only the id goes
                    // into the record for submission.
                    tv_physicalMan.setText(result);
                    submitInfo.get(0).put("physicalMan", familyId.toString());
                }
                break;
            case 1:
                if (data != null) {
                    String hospital = data.getStringExtra("hospitalName");
                    int hospitalId = data.getIntExtra("hospitalId", 0);
                    tv_Hospital.setText(hospital);
                    // Stored as text like the other slots, so a missing hospitalId extra becomes
                    // "0".
                    submitInfo.get(0).put("hospital", String.valueOf(hospitalId));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        physicalOrder = null;
        dialog = null;
        calendar = null;
        map = null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The record is created only when extras are present; the pickers, the date dialog and the
        // submit check all expect it at index 0.
        if ( bundle != null){
            currTabIndex =  bundle.getInt("mCurIndex");
            // The order is kept whole so it can be forwarded to the hospital picker; only its id
            // goes into the record.
            physicalOrder = (PhysicalOrder) bundle.getSerializable("currOrder");
            map.put("orderId", String.valueOf(physicalOrder.getOrderId()));
            // Empty strings mark unfilled slots; prepareForSubmit tests for exactly this value.
            map.put("physicalMan", "");
            map.put("hospital", "");
            map.put("physicalTime", "");
            submitInfo.add(map);
        }
    }

    /**
     * 提交预约参数检测
     * @param info
     * @return
     */
    private boolean prepareForSubmit(ArrayList<Map<String, String>> info) {
        // Checks run in a fixed order and stop at the first empty slot, so only one missing choice
        // is reported per tap. For example, with no examinee and no hospital chosen, only the
        // examinee toast appears.
        if (info.get(0).get("physicalMan").equals("")) {
            AppContext.showToast("请选择体检人");
            return false;
        }
        if (info.get(0).get("hospital").equals("")) {
            AppContext.showToast("请选择医院");
            return false;
        }
        if (info.get(0).get("physicalTime").equals("")) {
            AppContext.showToast("请选择体检时间");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle("预约体检");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new onClick());
        line_physicalMan.setOnClickListener(new onClick());
        line_Hospital.setOnClickListener(new onClick());
        line_physicalTime.setOnClickListener(new onClick());
        // Shared by showTimeDialog and onDateSet, so it must exist before the date row is tapped.
        calendar = Calendar.getInstance(Locale.CHINA);
    }

    /**
     * 提交预约
     */
    private void submitYuyue(){
        PhysicalOrderBooking orderBooking = new PhysicalOrderBooking();
        // All three ids travel as strings in the record and are parsed back to Integer here;
        // prepareForSubmit has already ensured that none is empty.
        orderBooking.setOrderId(Integer.valueOf(submitInfo.get(0).get("orderId")));
        // The city number is always sent empty.
        orderBooking.setCityNo("");
        orderBooking.setHospitalId(Integer.valueOf(submitInfo.get(0).get("hospital")));
        orderBooking.setBookDate(submitInfo.get(0).get("physicalTime"));
        orderBooking.setFamilyId(Integer.valueOf(submitInfo.get(0).get("physicalMan")));
        // ApiRequestClient turns the booking into the request body, and the outcome arrives in
        // responseHandler.
        ApiHttpClient.postEntity(this, "Product/physicalOrderBooking",
                new ApiRequestClient<PhysicalOrderBooking>(orderBooking).getStringEntity(), responseHandler);
    }
    /**
     * 异步请求 HTTP 请求
     * 响应委托
     */
    private final AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onStart() {
            super.onStart();
            // The wait dialog opened here is closed in onFinish, which runs after either success
            // or failure.
            showWaitDialog("提交中...");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            // A TypeToken keeps the generic type ApiResponse<PhysicalOrder> so that Gson can build
            // the nested data object.
            Type type = new TypeToken<ApiResponse<PhysicalOrder>>(){}.getType();
            ApiResponse<PhysicalOrder> jsonBean = gson.fromJson(new String(responseBody), type);
            // Only status 1 leads anywhere. Any other status shows a failure message and leaves
            // the user on this screen.
            if ( jsonBean.status == 1){
                Message message = new Message();
                message.obj = jsonBean.getData();
                message.what = SUCCESS;
                // The returned order rides in message.obj, though handleMessage only reads what.
                messageListener.sendMessage(message);
            } else {
                AppContext.showToast("预约失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Reached on a transport error or an error HTTP status; the screen keeps its choices,
            // so the user can submit again.
            AppContext.showToast("预约失败，请检查网络");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * 异步消息处理委托
     */
    private Handler messageListener = new Handler(){
        // The Handler is created along with the activity's fields, so it is bound to that thread's
        // looper, and messages sent from the response callback are handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            // Only SUCCESS is handled: it opens the orders list on the caller's tab and finishes
            // this screen, so Back does not return to the completed booking.
            switch (msg.what){
                case SUCCESS:
                    AppContext.showToast("预约成功");
                    intent = new Intent(getBaseContext(), MyPhysicalOrdersActivity.class);
                    intent.putExtra("currTabIndex", currTabIndex);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * 时间选择
     */
    private void showTimeDialog() {
        //设置日历显示
        Date date = new Date();
        // Starts from the current moment, then moves seven days ahead so the dialog opens on the
        // earliest date that onDateSet accepts.
        calendar.setTime(date);
        // Calendar is lenient by default, so overflow rolls into the next month: a day-of-month of
        // 28 plus 7 gives 35, which is normalized into the following month when the fields are
        // read.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
        // Calendar months are zero-based, which matches what DatePickerDialog expects, so the
        // month is passed unchanged.
        dialog = new DatePickerDialog(PhysicalYuyueActivity.this,
                new onDateSetListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * dialog控件日期变化响应函数
     */
    private class onDateSetListener implements DatePickerDialog.OnDateSetListener{
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Only year, month and day change; the time of day left by showTimeDialog remains,
            // which does not affect the formatted date.
            calendar.set(year, monthOfYear, dayOfMonth);
            CharSequence cs = DateFormat.format("yyyy-MM-dd", calendar);
            CharSequence currTime = DateFormat.format("yyyy-MM-dd", new Date());
            // Both dates use the same yyyy-MM-dd form, and the value StringUtils.getTwoDay returns
            // for them is parsed as a number. Anything below 7 rejects the choice and leaves the
            // previous date in place.
            Long day = Long.valueOf(StringUtils.getTwoDay(cs.toString(), currTime.toString()));
            if (day < 7){
                AppContext.showToast("请提前7天预约");
            }else{
                tv_physicalTime.setText(cs);
                // Stored in the same yyyy-MM-dd form that submitYuyue sends as the booking date.
                submitInfo.get(0).put("physicalTime", cs.toString());
            }
        }
    }

    /**
     * 按钮响应类
     */
    private class onClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.line_physicalMan:
                    // The family list is opened with isChoosen set, and a reply with result code 2
                    // fills the examinee slot.
                    Intent manIntent = new Intent(v.getContext(), MyFamilyUsersActivity.class);
                    manIntent.putExtra("isChoosen", true);
                    startActivityForResult(manIntent, 0);
                    break;
                case R.id.line_Hospital:
                    // The hospital list receives the current order, and a reply with result code 1
                    // fills the hospital slot.
                    Intent hospitalIntent = new Intent(v.getContext(), PhysicalHospitalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("currOrder", physicalOrder);
                    hospitalIntent.putExtras(bundle);
                    startActivityForResult(hospitalIntent, 0);
                    break;
                case R.id.line_physicalTime:
                    showTimeDialog();
                    break;
                case R.id.btnSubmit:
                    // Nothing is posted until all three slots hold a value.
                    if ( prepareForSubmit(submitInfo) ) {
                        submitYuyue();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
