/*
 * Collects a booking (store, date, name, ID card, sex, mobile and a note), checks it, then hands
 * every value to PhysicalTeamYuyueConfirmActivity and finishes. initData reads a PageDetail from
 * the launching intent and prefills the personal fields from the "loginUser" shared preferences.
 * The store is picked from a wheel popup over pageDetail's hospitals, which also sets hospitalId.
 * The date then comes either from a server list for that store and product or from a system date
 * picker that rejects dates less than seven days out. Choosing a store clears the date first, and
 * each popup dims the window through backgroundAlpha until it is dismissed.
 */
package com.garronix.haohehealth.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.garronix.haohehealth.bean.Hospital;
import com.garronix.haohehealth.bean.PageDetail;
import com.garronix.haohehealth.bean.PhysicalOrderDateGetReq;
import com.garronix.haohehealth.bean.PhysicalOrderDateGetRes;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.wheel.widget.WheelView;
import com.garronix.haohehealth.wheel.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;

public class PhysicalTeamYuYueActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.et_hospitalName)
    EditText et_hospitalName;

    @Bind(R.id.tv_Sex)
    TextView tv_Sex;

    /**
     * Holds the two options for the sex popup. initView fills it, and showPopWindow reads it.
     */
    private List<String> list_sex = new ArrayList<>();

    private DatePickerDialog dialog;
    /**
     * Shared by showTimeDialog, which sets it to today plus seven days as the picker default, and
     * by onDateSetListener, which overwrites it with the picked date.
     */
    private Calendar calendar;

    private PageDetail pageDetail;
    /**
     * Set only when a store is confirmed in the hospital popup, and stays 0 until then. It is sent
     * in the date request and forwarded to the confirmation screen.
     */
    private int hospitalId;//医院ID

    private String bookDate;
    @Bind(R.id.et_date)
    EditText et_date;
    /**
     * Read from the intent with a default of 0 and passed through unchanged to the confirmation
     * screen.
     */
    private int orderId;
    @Bind(R.id.et_IDCard)
    EditText et_IDCard;
    @Bind(R.id.et_Mobile)
    EditText et_Mobile;
    @Bind(R.id.et_TrueName)
    EditText et_TrueName;
    @Bind(R.id.et_bookingDesc)
    EditText et_bookingDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_team_yuyue;
    }

    @Override
    public void initView() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list_sex.add("男");
        list_sex.add("女");

        // Each date dialog resets this calendar, so the locale matters only for the calendar's
        // week and field rules.
        calendar = Calendar.getInstance(Locale.CHINA);
    }

    @Override
    public void initData() {
        // The launching intent must carry a "bundle" extra holding a serializable "pageDetail".
        // onClick, the hospital popup and the date request all read pageDetail without a null
        // check.
        pageDetail = (PageDetail) getIntent().getBundleExtra("bundle").getSerializable("pageDetail");
        orderId = getIntent().getIntExtra("orderId", 0);

        //读取缓存预填写数据
        SharedPreferences sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        // Missing preference keys give empty strings, so a first-time user sees blank fields. The
        // mobile field is filled from the "username" key.
        et_TrueName.setText(sp.getString("trueName", ""));
        et_IDCard.setText(sp.getString("paper", ""));
        et_Mobile.setText(sp.getString("username", ""));
        tv_Sex.setText(sp.getString("sex", ""));


        // The text is set to black even when the cached sex is empty. The same color is applied
        // again when a sex is picked in the popup.
        tv_Sex.setTextColor(getResources().getColor(R.color.black));

    }

    @OnClick({R.id.btn_next, R.id.iv_sex, R.id.iv_hosipital_select, R.id.iv_date_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // On a valid form every field is sent as an extra, and this screen finishes so
                // that back navigation from the confirmation screen skips it.
                if (checkView()) {
                    Intent intent = new Intent(this, PhysicalTeamYuyueConfirmActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("productId", pageDetail.getProductId());
                    intent.putExtra("hospitalId", hospitalId);
                    intent.putExtra("hospitalName", et_hospitalName.getText().toString());
                    intent.putExtra("date", et_date.getText().toString());
                    intent.putExtra("name", et_TrueName.getText().toString());
                    intent.putExtra("IDcard", et_IDCard.getText().toString());
                    intent.putExtra("sex", tv_Sex.getText().toString());
                    intent.putExtra("mobile", et_Mobile.getText().toString());
                    intent.putExtra("bookingDesc", et_bookingDesc.getText().toString());
                    intent.putExtra("bookingNotice", pageDetail.getBookingNotice());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_sex:
                showPopWindow(v, list_sex);
                break;
            case R.id.iv_hosipital_select:
                // The date is cleared before the popup even opens, because available dates depend
                // on the store. If the popup is dismissed without confirming, the date stays
                // empty.
                et_date.setText("");
                showHospitalPopWindow(v);
                break;
            case R.id.iv_date_select:
                // A store is required first, because the server date list is fetched per
                // hospitalId.
                if (TextUtils.isEmpty(et_hospitalName.getText().toString())) {
                    AppContext.showToast("请先选择体检门店");
                } else {
                    // An isAsync value of 1 means dates come from the server. Any other value uses
                    // the local picker with the seven-day rule.
                    if (pageDetail.getIsAsync() == 1) {
                        physicalOrderDateGet();
                    } else {
                        AppContext.showToast("请提前五个工作日预约");
                        showTimeDialog();
                    }
                }
                break;
        }
    }

    /**
     * Fields are checked in a fixed order: store, date, name, ID card, sex, mobile. The first
     * failing field shows a toast and the method returns false, so only one message appears per
     * tap.
     */
    private boolean checkView() {
        boolean checkResult = false;

        if (TextUtils.isEmpty(et_hospitalName.getText().toString())) {
            AppContext.showToast("请选择体检门店");
        } else if (TextUtils.isEmpty(et_date.getText().toString())) {
            AppContext.showToast("请选择预约日期");
        } else if (TextUtils.isEmpty(et_TrueName.getText().toString())) {
            AppContext.showToast("请填写姓名");
        } else {

            try{
                // An empty or null result from the validator means the ID is accepted. If the
                // validator throws, the exception is caught and checking goes on with sex.
                String errInfo = StringUtils.IDCardValidate(et_IDCard.getText().toString().trim());
                if(!TextUtils.isEmpty(errInfo)){
                    AppContext.showToast(errInfo);
                    return checkResult;
                }
            }catch(Exception e){

            }
            // The text "请选择" is treated the same as an empty sex field.
            if (TextUtils.isEmpty(tv_Sex.getText()) || tv_Sex.getText().equals("请选择")) {
                AppContext.showToast("请选择性别");
            } else if (!isMobile(et_Mobile.getText().toString())) {
                AppContext.showToast("输入正确手机号码");
            } else {
                checkResult = true;
            }


        }
        return checkResult;
    }

    /**
     * Matches the whole string: exactly 11 digits, starting with 1, then a digit from 3 to 9.
     * "17812345678" passes; "12812345678" and "1381234567" fail. Null or empty returns false.
     */
    public static boolean isMobile(String number) {
        /*
        第一位必定为1，第二位为3-9中的一个，其他位置的可以为0-9
        */
        String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    private void showHospitalPopWindow(View view) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_hospital, null, false);
        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it, and that in turn restores the window alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);

        // The listener runs on every kind of dismissal, whether by confirm, outside touch or back,
        // so the dimming set by backgroundAlpha(0.5f) is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        final WheelView wheelView_hospital = (WheelView) popupWindow_view.findViewById(R.id.wheelView_hospital);
        final List<Hospital> hospitals = pageDetail.getHospitals();
        // The popup is already shown and the window dimmed at this point, so an empty list only
        // adds the toast.
        if (hospitals == null || hospitals.size() == 0) {
            AppContext.showToast("没有可选的体检门店");
        } else {
            // Maps each store name to its id. If two stores share a name, the later id wins, so
            // both entries resolve to the same hospitalId.
            final Map<String, Integer> hospitalsMap = new HashMap<>();//名称=医院id
            final String[] hosptalNames = new String[hospitals.size()];
            for (int i = 0; i < hospitals.size(); i++) {
                hosptalNames[i] = hospitals.get(i).getHospitalName();
                hospitalsMap.put(hospitals.get(i).getHospitalName(), hospitals.get(i).getHospitalId());
            }
            wheelView_hospital.setViewAdapter(new ArrayWheelAdapter<String>(this, hosptalNames));
            wheelView_hospital.setVisibleItems(7);
            TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wheel index matches hosptalNames, because the adapter was built from
                    // that same array in the same order.
                    int pCurrent = wheelView_hospital.getCurrentItem();
                    String hospitalName = hosptalNames[pCurrent];
                    et_hospitalName.setText(hospitalName);
                    hospitalId = hospitalsMap.get(hospitalName);
                    popupWindow.dismiss();
                }
            });

        }
    }


    //显示日期选择对话框，默认日期为七天后
    private void showTimeDialog() {
        Date date = new Date();
        calendar.setTime(date);
        // Calendar normalizes an out-of-range day, so adding 7 rolls over into the next month. For
        // example, day 28 of a 31-day month becomes day 4 of the following month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
        DatePickerDialog.OnDateSetListener listener = new onDateSetListener();
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects, so
        // the month is passed straight through.
        dialog = new DatePickerDialog(this, listener,
                calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
                calendar.get(calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * Posts the productId and the current hospitalId. onStart shows a wait dialog and onFinish
     * hides it after both success and failure.
     */
    public void physicalOrderDateGet() {
        PhysicalOrderDateGetReq physicalOrderDateGetReq = new PhysicalOrderDateGetReq();
        physicalOrderDateGetReq.setProductId(pageDetail.getProductId());
        physicalOrderDateGetReq.setHospitalId(hospitalId);
        ApiHttpClient.postEntity(this, "Product/PhysicalOrderDateGet", new ApiRequestClient(physicalOrderDateGetReq).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<PhysicalOrderDateGetRes>>>() {
                }.getType();
                // The whole body is parsed as an ApiResponse wrapping a list. A status of 1 means
                // success, and any other status shows the server's message.
                ApiResponse<List<PhysicalOrderDateGetRes>> jsonBean = gson.fromJson(new String(bytes), type);
                if (jsonBean.getStatus() == 1) {
                    if (jsonBean.getData() == null || jsonBean.getData().size() == 0) {
                        AppContext.showToast("该医院近期无法预约");
                    } else {
                        // The date strings are shown exactly as the server returns them, in server
                        // order. The picked string is then copied into et_date without
                        // reformatting.
                        String[] dates = new String[jsonBean.getData().size()];
                        for (int j = 0; j < jsonBean.getData().size(); j++) {
                            String dateString = jsonBean.getData().get(j).getStrRegdate();
                            dates[j] = dateString;
                        }
                        showDatePopWindow(dates);
                    }
                } else {
                    AppContext.showToast("获取预约日期失败 " + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                AppContext.showToast("网络异常");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("提交中...");
            }
        });
    }

    private void showDatePopWindow(final String[] dates) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_date, null, false);
        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // The popup is anchored to et_date's window and sits at the bottom of the screen.
        popupWindow.showAtLocation(et_date, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final WheelView mViewDate = (WheelView) popupWindow_view.findViewById(R.id.id_date);
        mViewDate.setViewAdapter(new ArrayWheelAdapter<String>(this, dates));
        mViewDate.setVisibleItems(7);
        Button mBtnConfirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pCurrent = mViewDate.getCurrentItem();
                // The wheel index selects from the same dates array the adapter shows, so the text
                // written matches the highlighted row.
                String pickTimeCs = dates[pCurrent];
                et_date.setText(pickTimeCs);
                bookDate = pickTimeCs;
                popupWindow.dismiss();

            }
        });
    }

    /**
     * The popup is a fixed 200 px wide. The show call shifts it left by 200 minus the anchor width
     * so that their right edges line up. For example, an anchor 60 px wide gives an x offset of
     * -140.
     */
    private void showPopWindow(View v, final List<String> list_select) {

        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_family_select, null, false);

        // 创建一个PopuWidow对象

        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        ListView lv = (ListView) popupWindow_view.findViewById(R.id.lv_family_select);


        // Rows come straight from list_select by position. Each getView call inflates a new row.
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list_select.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(PhysicalTeamYuYueActivity.this).inflate(R.layout.list_item_family_select, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_family_select);
                tv.setText(list_select.get(position));
                return view;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an option sets the text and black color, then closes the popup.
                tv_Sex.setText(list_select.get(position));
                tv_Sex.setTextColor(getResources().getColor(R.color.black));
                popupWindow.dismiss();
            }
        });


        // 设置好参数之后再show

        popupWindow.showAsDropDown(v, -(200 - v.getWidth()), 0);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the activity window's alpha dims the whole screen behind a popup. A value of
        // 0.5 dims it, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Handles the result of the local date picker and accepts only dates at least seven days out,
     * as measured by StringUtils.getTwoDay between the picked date and today.
     */
    private class onDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Writing the pick back into the shared calendar lets DateFormat render it as
            // yyyy-MM-dd for both the comparison and the field.
            calendar.set(year, monthOfYear, dayOfMonth);
            CharSequence pickTimeCs = DateFormat.format("yyyy-MM-dd", calendar);
            CharSequence currTimeCs = DateFormat.format("yyyy-MM-dd", new Date());
            Long days = Long.valueOf(StringUtils.getTwoDay(pickTimeCs.toString(), currTimeCs.toString()));
            // A day count below 7 shows a toast and leaves et_date and bookDate unchanged, so the
            // earlier value, or an empty field, stays in place.
            if (days < 7) {
                AppContext.showToast("请提前五个工作日预约");
            } else {
                // Only accepted dates reach the field, and checkView later requires it to be
                // non-empty.
                et_date.setText(pickTimeCs.toString());
                bookDate = pickTimeCs.toString();
            }
        }
    }
}
