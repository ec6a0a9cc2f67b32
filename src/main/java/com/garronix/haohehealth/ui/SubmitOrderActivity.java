/*
 * Drives the order form for one product. initData reads the product from the intent, shows or
 * hides tips and sections by its category id, and asks the server for the hospitals offering it in
 * the saved city. The user picks a hospital from a popup, and picks a family member and a delivery
 * address in child activities whose results arrive in onActivityResult. The date comes either from
 * a calendar popup with a category-dependent earliest day or from a wheel of dates sent by the
 * server. The picks live in hospitalId, familyId, userAddress, isChooseReport and the text views,
 * and tv_booking checks them before passing everything to ConfirmPhysicalOrderActivity.
 */
package com.garronix.haohehealth.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Hospital;
import com.garronix.haohehealth.bean.PhysicalOrderDateGetReq;
import com.garronix.haohehealth.bean.PhysicalOrderDateGetRes;
import com.garronix.haohehealth.bean.ProductHospitalFilterGet;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.wheel.widget.WheelView;
import com.garronix.haohehealth.wheel.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

public class SubmitOrderActivity extends BaseActivity {

    private ProductSimple product;
    private SharedPreferences sp;
    private ImageLoader imageLoader;

    /**
     * These request codes are also the result codes onActivityResult expects back, so each picker
     * must finish with a resultCode equal to the request code that started it.
     */
    private final int CHOOSE_FAMILY = 1;
    private final int CHOOSE_ADDRESS = 2;
    /**
     * isChooseReport is toggled only by iv_shippingfee. It decides whether tv_booking demands an
     * address and is passed to the confirm screen.
     */
    private boolean isChooseReport = false;
    /**
     * userAddress is set from the product's default address or the address picker, and is cleared
     * when delivery is switched off; it may be null when passed on.
     */
    private UserAddressGetRes userAddress;
    /**
     * reportAddress is the joined address text last shown in tv_address.
     */
    private String reportAddress;

    private DatePickerDialog dialog;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_shopPrice)
    TextView tv_shopPrice;
    @Bind(R.id.tv_dateTip)
    TextView tv_dateTip;

    @Bind(R.id.tv_trueName1)
    TextView tv_trueName1;
    @Bind(R.id.tv_trueName2)
    TextView tv_trueName2;
    @Bind(R.id.tv_IDCard)
    TextView tv_IDCard;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_marry)
    TextView tv_marry;

    @Bind(R.id.tv_hosipital)
    TextView tv_hosipital;
    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.et_linkName)
    EditText et_linkName;
    @Bind(R.id.et_linkPhone)
    EditText et_linkPhone;
    @Bind(R.id.et_bookingDesc)
    EditText et_bookingDesc;

    @Bind(R.id.ll_familyInfo)
    LinearLayout ll_familyInfo;
    @Bind(R.id.ll_noReportAddress)
    LinearLayout ll_noReportAddress;
    @Bind(R.id.ll_reportAddress)
    LinearLayout ll_reportAddress;
    @Bind(R.id.ll_shippingFee)
    LinearLayout ll_shippingFee;

    @Bind(R.id.tv_linkMan)
    TextView tv_linkMan;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_shippingfee)
    ImageView iv_shippingfee;
    @Bind(R.id.tv_shippingfee)
    TextView tv_shippingfee;
    @Bind(R.id.ll_hosipital)
    LinearLayout ll_hosipital;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initView() {
        // The back arrow only finishes this activity, so nothing entered here is kept.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrderActivity.this.finish();
            }
        });
        // initData uses imageLoader and sp, so initView has to run before it.
        imageLoader = ImageLoader.getInstance();
        // Contact name and phone are prefilled from the "loginUser" preferences. A missing key
        // gives an empty string, which leaves the field blank for tv_booking's checks to catch.
        sp = getSharedPreferences("loginUser", Activity.MODE_PRIVATE);
        et_linkName.setText(sp.getString("trueName", ""));
        et_linkPhone.setText(sp.getString("mobile", ""));
    }

    /**
     * hospitals stays null until productHospitalFilterGet succeeds. hospitalId and familyId stay 0
     * until a hospital or family member is picked.
     */
    private List<Hospital> hospitals;
    private int hospitalId;
    private long familyId;

    @Override
    public void initData() {
        //绑定product数据
        product = (ProductSimple) getIntent().getSerializableExtra("product");
        // Every later step reads product, so the intent must carry it under "product".
        tv_productName.setText(product.getProductName());
        tv_shopPrice.setText(product.getShopPrice());
        imageLoader.displayImage(product.getProductImage(), iv_productImage);

        // The category id chooses tips and rows. 20 with getIsAsync() 0 shows the five-working-day
        // tip; 75 hides the shipping fee row and shows tv_dateTip with the text the layout gives
        // it; 86 hides the hospital row and sets the thirty-day tip. Any other case leaves
        // tv_dateTip as the layout has it.
        if(product.getCategoryId() == 20 && product.getIsAsync() == 0){
            tv_dateTip.setVisibility(View.VISIBLE);
            tv_dateTip.setText("温馨提示：预约需提前5个工作日");
        }
        if(product.getCategoryId() == 75) {
            ll_shippingFee.setVisibility(View.GONE);
            tv_dateTip.setVisibility(View.VISIBLE);
        }
        if(product.getCategoryId() == 86) {
            ll_hosipital.setVisibility(View.GONE);
            tv_dateTip.setVisibility(View.VISIBLE);
            tv_dateTip.setText("温馨提示：预约需提前30天");
        }
        // The fee is joined into the text exactly as getShippingFee returns it. It is set even for
        // category 75, whose row is hidden.
        tv_shippingfee.setText("温馨提示：如选择快递寄送报告需支付" + product.getShippingFee() + "元快递");
        // An empty cityNo means no city was saved. The hospital request is sent right after, so it
        // uses this value.
        cityNo = sp.getString("cityNo", "");
        productHospitalFilterGet();
    }

    private String cityNo = "";

    /**
     * Posts the product id and cityNo and stores the returned list in hospitals. With an empty
     * cityNo a long toast is shown, but the request is still sent. onFailure does nothing, so
     * after a network error hospitals keeps its old value, and if that is null the hospital popup
     * reports that no store is available.
     */
    public void productHospitalFilterGet() {
        ProductHospitalFilterGet model = new ProductHospitalFilterGet();
        model.setProductId(product.getProductId());
        model.setCityNo(cityNo);
        if(TextUtils.isEmpty(cityNo)){
            Toast.makeText(this, "请在首页选择城市", Toast.LENGTH_LONG).show();
        }
        ApiRequestClient<ProductHospitalFilterGet> req = new ApiRequestClient<ProductHospitalFilterGet>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/productHospitalFilterGet", req.getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds Hospital objects for the list instead of plain maps.
                Type type = new TypeToken<ApiResponse<List<Hospital>>>() {
                }.getType();
                ApiResponse<List<Hospital>> jsonBean = gson.fromJson(new String(responseBody), type);
                // Only status 1 replaces hospitals. Any other status shows the server's message
                // and keeps the previous list.
                if (jsonBean.getStatus() == 1) {
                    hospitals = jsonBean.getData();
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart and onFinish bracket the request with the wait dialog. onFinish runs
                // after success or failure alike, so the dialog is always hidden.
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_noReportAddress, R.id.ll_reportAddress, R.id.iv_shippingfee, R.id.ll_hosipital, R.id.tv_booking, R.id.ll_date, R.id.ll_family})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hosipital:
                // The date is cleared before a hospital is chosen because server dates depend on
                // hospitalId. It is cleared even if the popup is closed without a choice.
                tv_date.setText("");
                showHospitalPopWindow(v);
                break;
            case R.id.iv_shippingfee:
                // Switching delivery off hides both address rows and drops userAddress and the
                // shown address, so tv_booking no longer asks for one. Switching it on uses the
                // product's default address: the filled row shows if there is one, and the prompt
                // row otherwise.
                if (isChooseReport) {
                    iv_shippingfee.setImageResource(R.mipmap.icon_off);
                    ll_reportAddress.setVisibility(View.GONE);
                    ll_noReportAddress.setVisibility(View.GONE);
                    userAddress = null;
                    tv_address.setText("");
                    isChooseReport = false;
                } else {
                    iv_shippingfee.setImageResource(R.mipmap.icon_on);
                    userAddress = product.getAddressDefault();
                    if (userAddress != null) {
                        ll_reportAddress.setVisibility(View.VISIBLE);
                        // The parts are joined with one space only before the street part; for
                        // example province "A", city "B", area "C" and address "12 Road" give "ABC
                        // 12 Road".
                        reportAddress = userAddress.getProvince() + userAddress.getCity() + userAddress.getArea() + " " + userAddress.getAddress();
                        tv_address.setText(reportAddress);
                        tv_linkMan.setText(userAddress.getLinkMan());
                        tv_mobile.setText(userAddress.getMobile());
                    } else {
                        ll_noReportAddress.setVisibility(View.VISIBLE);
                    }
                    isChooseReport = true;
                }
                break;
            case R.id.ll_reportAddress:
            // Both rows open the same picker in choose mode, and its result comes back under
            // CHOOSE_ADDRESS.
            case R.id.ll_noReportAddress:
                Intent inten_address = new Intent(this, MyAddressActivity.class);
                inten_address.putExtra("isChooseAddress", true);
                startActivityForResult(inten_address, CHOOSE_ADDRESS);
                break;
            case R.id.ll_date:
                // A hospital must be chosen first, except for category 86, whose hospital row is
                // hidden; tv_booking applies the same rule.
                if (TextUtils.isEmpty(tv_hosipital.getText().toString()) && !(product.getCategoryId() == 86)) {
                    AppContext.showToastShort("请先选择体检门店");
                    return;
                }
                // Category 20 uses the local calendar when getIsAsync() is 0 and the server's date
                // list otherwise, while 75 and 86 always use the calendar. Any other category
                // opens nothing, so tv_date stays empty and tv_booking stops at the date check.
                if (product.getCategoryId() == 20) {
                    if(product.getIsAsync() == 0){
                        AppContext.showToastShort("请提前5个工作日预约");
                        showTimeDialog(v);
                    }else {
                        physicalOrderDateGet();
                    }
                }else if(product.getCategoryId() == 75){
                    AppContext.showToastShort("请提前1个工作日预约");
                    showTimeDialog(v);
                }else if(product.getCategoryId() == 86){
                    AppContext.showToastShort("请提前30天预约");
                    showTimeDialog(v);
                }

                break;
            case R.id.ll_family:

                // The picked person comes back under CHOOSE_FAMILY and fills the person fields and
                // familyId.
                Intent intent_family = new Intent(this, MyFamilyActivity.class);
                intent_family.putExtra("isChooseFamily", true);
                startActivityForResult(intent_family, CHOOSE_FAMILY);
                break;
            case R.id.tv_booking:
                // Checks run in order and stop at the first failure with a toast: hospital
                // (skipped for 86), date, contact name, contact phone, phone format via isMobile,
                // the chosen person, then an address only while delivery is on.
                if (TextUtils.isEmpty(tv_hosipital.getText().toString()) && !(product.getCategoryId() == 86)) {
                    AppContext.showToast("请选择体检门店");
                    return;
                }
                if (TextUtils.isEmpty(tv_date.getText().toString())) {
                    AppContext.showToast("请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(et_linkName.getText().toString())) {
                    AppContext.showToast("请填写联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_linkPhone.getText().toString())) {
                    AppContext.showToast("请填写联系人电话");
                    return;
                }

                if(!isMobile(et_linkPhone.getText().toString())){
                    AppContext.showToast("请输入正确手机号码");
                    return;
                }
                if (TextUtils.isEmpty(tv_trueName1.getText().toString())) {
                    AppContext.showToast("请选择体检人");
                    return;
                }
                if (isChooseReport && TextUtils.isEmpty(tv_address.getText().toString())) {
                    AppContext.showToast("请选择收货地址");
                    return;
                }

                Intent intent = new Intent(this, ConfirmPhysicalOrderActivity.class);
                // Everything the next screen needs travels in the intent. familyId and hospitalId
                // arrive as 0 if never set, which for hospitalId is the case for category 86, and
                // userAddress may be null.
                intent.putExtra("product", product);
                intent.putExtra("userAddress", userAddress);
                intent.putExtra("isChooseReport", isChooseReport);
                intent.putExtra("cityNo", cityNo);
                intent.putExtra("bookDate", tv_date.getText());
                intent.putExtra("familyId", familyId);
                intent.putExtra("hospitalId", hospitalId);
                intent.putExtra("linkName", et_linkName.getText().toString());
                intent.putExtra("linkPhone", et_linkPhone.getText().toString());
                intent.putExtra("bookingDesc", et_bookingDesc.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserFamily userFamily;
        switch (requestCode) {
            case CHOOSE_FAMILY:
                // A result is used only when data is present and the child returned its request
                // code as the result code. Any other result leaves the form unchanged.
                if (data != null && resultCode == CHOOSE_FAMILY) {
                    ll_familyInfo.setVisibility(View.VISIBLE);
                    // The pickers return their choice inside a Bundle extra named "bundle", under
                    // "userFamily" here and "UserAddressGetRes" below.
                    Bundle bundle = data.getBundleExtra("bundle");
                    userFamily = (UserFamily) bundle.getSerializable("userFamily");
                    tv_trueName1.setText(userFamily.getTrueName());
                    tv_trueName2.setText(userFamily.getTrueName());
                    tv_IDCard.setText(userFamily.getIdCard());
                    // Only the values 0 and 1 are mapped, for sex as an int and for married status
                    // as a string. Any other value leaves the previous label in place.
                    if (userFamily.getSex() == 0)
                        tv_sex.setText("女");
                    if (userFamily.getSex() == 1)
                        tv_sex.setText("男");
                    if (userFamily.getIsMarried().equals("0"))
                        tv_marry.setText("未婚");
                    if (userFamily.getIsMarried().equals("1"))
                        tv_marry.setText("已婚");
                    tv_phone.setText(userFamily.getPhone());
                    // familyId changes only here, so it always matches the person shown in
                    // tv_trueName1.
                    familyId = userFamily.getFamilyId();
                }
                break;
            case CHOOSE_ADDRESS:
                if (data != null && resultCode == CHOOSE_ADDRESS) {
                    // A picked address shows the filled row and hides the prompt row, without
                    // changing isChooseReport.
                    ll_noReportAddress.setVisibility(View.GONE);
                    ll_reportAddress.setVisibility(View.VISIBLE);
                    Bundle bundle = data.getBundleExtra("bundle");
                    userAddress = (UserAddressGetRes) bundle.getSerializable("UserAddressGetRes");
                    reportAddress = userAddress.getProvince() + userAddress.getCity() + userAddress.getArea() + " " + userAddress.getAddress();
                    tv_address.setText(reportAddress);
                    tv_linkMan.setText(userAddress.getLinkMan());
                    tv_mobile.setText(userAddress.getMobile());
                }
                break;
        }
    }

    /**
     * calendar is shared between showTimeDialog and its selection listener. bookDate holds the
     * last weekday picked in either date popup.
     */
    private Calendar calendar;
    private String bookDate;

    /**
     * Shows a month calendar at the bottom of the window, with the window dimmed until the popup
     * is dismissed.
     */
    private void showTimeDialog(View v) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_date_picker, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Together with setOutsideTouchable, the background drawable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the activity behind the popup; the dismiss listener puts alpha back to 1 however
        // the popup closes.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) popupWindow_view.findViewById(R.id.calendarView);
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);

        // Changes to the widget state take effect only at commit, so the first day, minimum date
        // and mode are all set on stateBuilder before that.
        final MaterialCalendarView.StateBuilder stateBuilder = materialCalendarView.state().edit();
        stateBuilder.setFirstDayOfWeek(Calendar.MONDAY);

        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        // The earliest selectable day is today plus 1 day for category 75, plus 30 for 86 and plus
        // 7 for 20. For example, opened on a Monday, category 20 allows the next Monday onward.
        if (product.getCategoryId() == 75) {
            calendar.add(Calendar.DATE, 1);
            stateBuilder.setMinimumDate(calendar);
        }else if (product.getCategoryId() == 86) {
            calendar.add(Calendar.DATE, 30);
            stateBuilder.setMinimumDate(calendar);
        }else if (product.getCategoryId() == 20) {
            calendar.add(Calendar.DATE, 7);
            stateBuilder.setMinimumDate(calendar);
        }

        stateBuilder.setCalendarDisplayMode(CalendarMode.MONTHS);
        stateBuilder.commit();
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // The picked day is copied into calendar so its weekday can be read. DAY_OF_WEEK 1
                // is Sunday and 7 is Saturday: either one shows a toast and keeps bookDate
                // unchanged. Any other day becomes a "yyyy-MM-dd" string.
                calendar.set(date.getYear(), date.getMonth(), date.getDay());
                if (calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
                    Toast.makeText(SubmitOrderActivity.this, "周末不能预约", Toast.LENGTH_SHORT).show();
                } else {
                    String pickTime = DateFormat.format("yyyy-MM-dd", calendar).toString();
                    bookDate = pickTime;
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies bookDate into tv_date, so a weekend pick leaves tv_date at the
                // last weekday chosen, if any.
                tv_date.setText(bookDate);
                popupWindow.dismiss();
            }
        });
    }

    ///Product/PhysicalOrderDateGet
    //门店预约日期查询
    public void physicalOrderDateGet() {
        // Sends the product id and hospitalId, then copies each getStrRegdate into an array in
        // server order and opens the wheel with it. A null or empty list, a status other than 1,
        // or a network failure shows a toast instead.
        final PhysicalOrderDateGetReq physicalOrderDateGetReq = new PhysicalOrderDateGetReq();
        physicalOrderDateGetReq.setProductId(product.getProductId());
        physicalOrderDateGetReq.setHospitalId(hospitalId);
        ApiHttpClient.postEntity(this, "Product/PhysicalOrderDateGet", new ApiRequestClient<PhysicalOrderDateGetReq>(physicalOrderDateGetReq).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<PhysicalOrderDateGetRes>>>() {
                }.getType();
                ApiResponse<List<PhysicalOrderDateGetRes>> jsonBean = gson.fromJson(new String(bytes), type);
                if (jsonBean.getStatus() == 1) {
                    if (jsonBean.getData() == null || jsonBean.getData().size() == 0) {
                        AppContext.showToast("该医院近期无法预约");
                    } else {
                        //预约时间数组
                        String[] dates = new String[jsonBean.getData().size()];
                        // dates has exactly one slot per returned entry, so the wheel lists every
                        // date the server sent and nothing else.
                        for (int m = 0; m < jsonBean.getData().size(); m++) {
                            String dateString = jsonBean.getData().get(m).getStrRegdate();
                            dates[m] = dateString;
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

    //外部使用网络预约时间
    private void showDatePopWindow(final String[] dates) {

        // The caller only opens this popup with a non-empty array, so the wheel always has a
        // current item.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_date, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Anchored to tv_date, because this popup opens from a network callback with no clicked
        // view at hand.
        popupWindow.showAtLocation(tv_date, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final WheelView mViewDate = (WheelView) popupWindow_view.findViewById(R.id.id_date);
        ArrayWheelAdapter<String> itemAdapterDate = new ArrayWheelAdapter<String>(SubmitOrderActivity.this, dates);
        mViewDate.setViewAdapter(itemAdapterDate);
        // Seven rows are visible at a time; shorter arrays just show fewer.
        mViewDate.setVisibleItems(7);
        Button mBtnConfirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter wraps this same array, so the wheel's current index selects the
                // matching date directly. It also sets bookDate, so a later calendar confirm
                // without a pick shows this value.
                int pCurrent = mViewDate.getCurrentItem();
                String pickTimeCs = dates[pCurrent];
                tv_date.setText(pickTimeCs);
                bookDate = pickTimeCs;
                popupWindow.dismiss();
            }
        });
    }

    private void showHospitalPopWindow(View view) {
        View popupWindow_view = getLayoutInflater()
                .inflate(
                        R.layout.popwindow_hospital_select,
                        null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The popup is shown before hospitals is checked. With no hospitals, the toast appears and
        // the empty popup stays up until a tap outside it.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView iv_close = (ImageView) popupWindow_view.findViewById(R.id.iv_close);
        ListView lv_hospital = (ListView) popupWindow_view.findViewById(R.id.lv_hospital);

        if (hospitals == null || hospitals.size() == 0) {
            AppContext.showToast("没有可选的体检门店");
            return;
        }

        CommonAdapter<Hospital> adapter = new CommonAdapter<Hospital>(this, R.layout.list_item_hospital_select) {
            @Override
            public void convert(ViewHolder vh, final Hospital item) {
                vh.setText(R.id.tv_hospitalName, item.getHospitalName());
                vh.setText(R.id.tv_address, item.getAddress());
                View view1 = vh.getConvertView();
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name and hospitalId are set together, so tv_hosipital and the id
                        // sent to the server always describe the same hospital.
                        tv_hosipital.setText(item.getHospitalName());
                        hospitalId = item.getHospitalId();
                        popupWindow.dismiss();
                    }
                });
            }
        };
        lv_hospital.setAdapter(adapter);
        adapter.addItem(hospitals);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // The attributes object is only a copy, so changing its alpha does nothing until
        // setAttributes hands it back; this is what dims or restores the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Accepts 11 digits: 1, then a digit from 3 to 9, then nine more digits. matches() needs the whole
     * string to match, so 12 digits or a leading "+86" fail, and "12345678901" fails on its second
     * digit.
     */
    public static boolean isMobile(String number) {
        /*
        第一位必定为1，第二位为3-9中的一个，其他位置的可以为0-9
		*/
        String num = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // TextUtils.isEmpty also covers null, so a null number returns false instead of making
        // matches throw.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            //matches():字符串是否在给定的正则表达式匹配
            return number.matches(num);
        }
    }
}
