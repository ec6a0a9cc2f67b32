/*
 * Runs the booking confirmation screen for a clinic or surgery product: it reads the chosen
 * product, region, hospital and doctor level from the starting Intent, then lets the user tick
 * paid extra services, pick a weekday date, choose a family member as patient and upload record
 * photos, and finally forwards everything to ConfirmDiagOrderActivity. The service list adapter
 * reports ticks through onCheck, which keeps servicePrice and totalPrice current. onClick starts
 * the sub-screens, and their results come back through onActivityResult, routed by three request
 * codes. Uploads finish in uploadHandler, which appends to picUrls and adds a thumbnail. picUrls,
 * the totals, familyId and the date shown in tv_date are the state the booking button reads.
 */
package com.garronix.haohehealth.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ChooseServerListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ProductServiceFee;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.bean.UploadFile;
import com.garronix.haohehealth.bean.UserFamily;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 门诊订单确认
 */
public class DiagOrderConfirmActivity extends BaseActivity implements ChooseServerListAdapter.OnCheckProductServiceFeeListener {


    /**
     * These fields are assigned by the view binder from the ids in their annotations and set back
     * to null on unbind, so they are null outside that window.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_productName)
    TextView tv_productName;

    @Bind(R.id.iv_addPhoto)
    ImageView iv_addPhoto;

    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;

    @Bind(R.id.lv_productServiceFee)
    ListviewInScrollView lv_productServiceFee;

    @Bind(R.id.tv_productServiceFee)
    TextView tv_productServiceFee;

    @Bind(R.id.tv_IDCard)
    TextView tv_IDCard;

    @Bind(R.id.tv_sex)
    TextView tv_sex;


    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_marry)
    TextView tv_marry;

    @Bind(R.id.tv_photoTips)
    TextView tv_photoTips;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.et_linkName)
    EditText et_linkName;

    @Bind(R.id.et_linkPhone)
    EditText et_linkPhone;

    @Bind(R.id.tv_diagDes1)
    TextView tv_diagDes1;

    @Bind(R.id.tv_diagDes2)
    TextView tv_diagDes2;

    @Bind(R.id.tv_diagTitle)
    TextView tv_diagTitle;

    @Bind(R.id.tv_shopPrice)
    TextView tv_shopPrice;

    @Bind(R.id.tv_trueName1)
    TextView tv_trueName1;

    @Bind(R.id.tv_trueName2)
    TextView tv_trueName2;

    @Bind(R.id.ll_familyInfo)
    LinearLayout ll_familyInfo;

    @Bind(R.id.ll_addPhoto)
    LinearLayout ll_addPhoto;

    @Bind(R.id.et_diagRemark)
    EditText et_diagRemark;

    @Bind(R.id.et_diagCardNo)
    EditText et_diagCardNo;

    private ImageLoader imageLoader;

    /**
     * Set from the Intent in initData; only the values 17 and 18 change the title text, and any
     * other value keeps the layout's title.
     */
    private int categoryId = 0;
    private String provinceName;
    private String cityNo = "";
    private String cityName = "";
    private int hospitalId;
    /**
     * Defaults to -1 when the extra is absent; the value 3 makes the booking send the text 议价
     * (negotiated price) instead of a numeric total.
     */
    private int doctorLevel;
    private String hospitalName = "";
    private String hospitalDepartment = "";
    private String personNeed = "";

    private Calendar calendar;

    private ProductSimple productSimple;

    private DatePickerDialog dialog;

    private List<ProductServiceFee> productServiceFeeList;
    /**
     * Starts empty so a booking made without any tick still sends an empty list; onCheck replaces
     * it with the list it receives.
     */
    private List<ProductServiceFee> checkProductServiceFeeList = new ArrayList<>();

    /**
     * shopPrice is the parsed base price and servicePrice the sum of ticked services; totalPrice
     * is recomputed as their sum in initData and in onCheck.
     */
    private float shopPrice;
    private float servicePrice;

    /**
     * Request codes that route onActivityResult, so they must stay distinct; CHOOSE_FAMILY is also
     * the result code the family screen is expected to return.
     */
    private final int CHOOSE_FAMILY = 1;
    private final int UPLOADPHYSICALINFO = 0;
    private final int DISPLAYPHOTO = 2;

    /**
     * Stays 0 until a family member is picked; the booking checks tv_trueName1, not this id, to
     * decide whether a patient was chosen.
     */
    private long familyId = 0;
    private String medicalRecordPicUrl;

    private float totalPrice;
    private String doctorLevelName = "";

    /**
     * Remote URLs of uploaded record photos in display order; each thumbnail's tag is its index
     * here, and a DISPLAYPHOTO result replaces the whole list.
     */
    private List<String> picUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diag_order_confirm;
    }

    @Override
    public void initView() {
        // The back arrow only closes this screen and is not part of the onClick switch.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiagOrderConfirmActivity.this.finish();
            }
        });
        imageLoader = ImageLoader.getInstance();
        // showTimeDialog assigns a fresh instance each time the picker opens, so this one is not
        // what sets the date bounds.
        calendar = Calendar.getInstance(Locale.CHINA);
        // Prefills the contact from the stored login: the saved trueName becomes the contact name
        // and the saved username is used as the contact phone, or empty text when not stored.
        SharedPreferences sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        et_linkName.setText(sp.getString("trueName", ""));
        et_linkPhone.setText(sp.getString("username", ""));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Int extras fall back to 0 (doctorLevel to -1), while string extras are null when
        // missing, and a null joined into tv_diagDes1 prints as the word null.
        categoryId = intent.getIntExtra("categoryId", 0);
        provinceName = intent.getStringExtra("provinceName");
        cityNo = intent.getStringExtra("cityNo");
        cityName = intent.getStringExtra("cityName");
        hospitalId = intent.getIntExtra("hospitalId", 0);
        doctorLevel = intent.getIntExtra("doctorLevel", -1);
        doctorLevelName = intent.getStringExtra("doctorLevelName");
        hospitalName = intent.getStringExtra("hospitalName");
        hospitalDepartment = intent.getStringExtra("hospitalDepartments");
        personNeed = intent.getStringExtra("personNeed");
        // The product arrives inside a Bundle under bundle then diagProduct, not as a direct
        // extra; if either is missing, this line throws.
        productSimple = (ProductSimple) intent.getBundleExtra("bundle").getSerializable("diagProduct");
        tv_productName.setText(productSimple.getProductName());
        // Only categories 17 and 18 set a title; any other id keeps the layout's default text.
        if (categoryId == 17) {
            tv_diagTitle.setText("住院手术安排");
        }
        if (categoryId == 18) {
            tv_diagTitle.setText("专家特需门诊");
        }
        // Joins region and hospital; for example, province A, city B, hospital C and department D
        // give the text A B· C·D.
        tv_diagDes1.setText(provinceName + " " + cityName + "·" + " " + hospitalName + "·" + hospitalDepartment);
        tv_diagDes2.setText(doctorLevelName);
        // The displayed price comes from getShowPrice, while arithmetic uses getShopPrice, which
        // must be numeric text or parseFloat throws NumberFormatException.
        tv_shopPrice.setText(productSimple.getShowPrice());
        shopPrice = Float.parseFloat(productSimple.getShopPrice());
        totalPrice = shopPrice;
        imageLoader.displayImage(productSimple.getProductImage(), iv_productImage);
        productServiceFeeList = productSimple.getServers();
        // The adapter is given this activity as its listener so ticks reach onCheck; with no
        // services the heading is hidden, and the totals stay at the base price.
        if (productServiceFeeList != null && productServiceFeeList.size() != 0) {
            ChooseServerListAdapter adapter = new ChooseServerListAdapter(this, R.layout.list_cell_servers, this);
            lv_productServiceFee.setAdapter(adapter);
            adapter.addItem(productServiceFeeList);
        } else {
            tv_productServiceFee.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheck(List<ProductServiceFee> checkProductServiceFeeList) {
        this.checkProductServiceFeeList = checkProductServiceFeeList;
        servicePrice = 0;
        for (int i = 0; i < checkProductServiceFeeList.size(); i++) {
            servicePrice += checkProductServiceFeeList.get(i).getPrice();
        }
        totalPrice = shopPrice + servicePrice;
    }

    @OnClick({R.id.tv_booking, R.id.iv_addPhoto, R.id.ll_family, R.id.ll_date})
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in this order: date, contact name, contact phone, patient. The first
            // failure shows a toast and returns without leaving the screen.
            case R.id.tv_booking:
                if (TextUtils.isEmpty(tv_date.getText())) {
                    AppContext.showToast("请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(et_linkName.getText().toString())) {
                    AppContext.showToast("请填写联系人");
                    return;
                }
                if (!isMobile(et_linkPhone.getText().toString())) {
                    AppContext.showToast("请填写联系人正确的手机号");
                    return;
                }
                // tv_trueName1 is only filled by a CHOOSE_FAMILY result, so empty text means no
                // patient was picked.
                if (TextUtils.isEmpty(tv_trueName1.getText().toString())) {
                    AppContext.showToast("请选择就诊人");
                    return;
                }
                Intent intent = new Intent(this, ConfirmDiagOrderActivity.class);
                intent.putExtra("productSimple", productSimple);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("cityNo", cityNo);
                // The date travels as the CharSequence shown in tv_date, in yyyy-MM-dd form when
                // set through the picker.
                intent.putExtra("bookDate", tv_date.getText());
                intent.putExtra("hospitalId", hospitalId);
                intent.putExtra("productId", productSimple.getProductId());
                intent.putExtra("doctorLevel", doctorLevel);
                intent.putExtra("doctorLevelName", doctorLevelName);
                intent.putExtra("familyId", familyId);
                intent.putExtra("diagRemark", et_diagRemark.getText().toString());
                intent.putExtra("hospitalDepartment", hospitalDepartment);
                intent.putExtra("diagCardNo", et_diagCardNo.getText().toString());
                // The photo URLs go as a String array here, while DisplayPhotoActivity receives
                // them as an ArrayList.
                intent.putExtra("picUrls", picUrls.toArray(new String[picUrls.size()]));
                intent.putExtra("checkProductServiceFeeList", (Serializable) checkProductServiceFeeList);
                intent.putExtra("linkName", et_linkName.getText().toString());
                intent.putExtra("linkPhone", et_linkPhone.getText().toString());
                intent.putExtra("personNeed", personNeed);
                // Prices go as strings, and float concatenation gives text like 150.0. Doctor
                // level 3 sends 议价 in place of the total, while servicePrice is still sent as its
                // number text.
                if (doctorLevel == 3) {
                    intent.putExtra("totalPrice", "议价");
                } else {
                    intent.putExtra("totalPrice", totalPrice + "");
                }
                intent.putExtra("servicePrice", servicePrice + "");
                startActivity(intent);
                break;
            case R.id.ll_family:
                Intent intent_family = new Intent(this, MyFamilyActivity.class);
                intent_family.putExtra("isChooseFamily", true);
                // The result returns under the CHOOSE_FAMILY case in onActivityResult.
                startActivityForResult(intent_family, CHOOSE_FAMILY);
                break;
            case R.id.iv_addPhoto:
                upLoadPhysicalRecords();
                break;
            case R.id.ll_date:
                // The toast asks for 5 working days' notice, while the picker's own lower bound is
                // 7 calendar days from today.
                AppContext.showToastShort("请提前5个工作日预约");
                showTimeDialog(v);
                break;
        }
    }

    //正则表达式判断手机号
    public static boolean isMobile(String number) {
        // Accepts exactly 11 digits starting with 1, whose second digit is 3 to 9. matches()
        // tests the whole string, so spaces or a country prefix fail.
        String num = "[1][3-9]\\d{9}";
        // TextUtils.isEmpty also treats null as empty, so null returns false instead of reaching
        // matches.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    /**
     * Opens the picture picker tagged PHYSICAL_RECORDS; onActivityResult checks that same tag
     * before uploading the returned file.
     */
    public void upLoadPhysicalRecords() {
        Intent spwIntent = new Intent(this, SelectPicPopupWindow.class);
        spwIntent.putExtra("UploadType", "PHYSICAL_RECORDS");
        startActivityForResult(spwIntent, UPLOADPHYSICALINFO);
    }

    /**
     * 上传病历回调
     */
    private final AsyncHttpResponseHandler uploadHandler = new AsyncHttpResponseHandler() {
        // Parses the body as an ApiResponse of UploadFile, and status 1 counts as success;
        // anything else shows the server's message. On success, the full URL is filepath followed
        // by filename, appended to picUrls and shown as a 120 by 120 pixel thumbnail with a 20
        // pixel right margin.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<UploadFile>>() {
            }.getType();
            ApiResponse<UploadFile> jsonBean = gson.fromJson(new String(responseBody), type);
            if (jsonBean.getStatus() == 1) {
                medicalRecordPicUrl = jsonBean.getData().getFilepath() + jsonBean.getData().getFilename();
                picUrls.add(medicalRecordPicUrl);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
                final ImageView iv_photo = new ImageView(DiagOrderConfirmActivity.this);
                layoutParams.setMargins(0, 0, 20, 0);
                iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
                iv_photo.setLayoutParams(layoutParams);
                imageLoader.displayImage(medicalRecordPicUrl, iv_photo);
                ll_addPhoto.addView(iv_photo);
                // The tag is the new photo's index in picUrls (for example, the third upload gets
                // 2), so a tap opens the viewer at that photo.
                iv_photo.setTag(picUrls.size() - 1);

                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DiagOrderConfirmActivity.this, DisplayPhotoActivity.class);
                        intent.putStringArrayListExtra("picUrls", (ArrayList<String>) picUrls);
                        intent.putExtra("index", (int) iv_photo.getTag());
                        // Opened for a result so the list the viewer returns comes back through
                        // the DISPLAYPHOTO case, which rebuilds the thumbnail strip.
                        startActivityForResult(intent, DISPLAYPHOTO);
                    }
                });
                // The add icon hides once five photos exist and shows again below that, which caps
                // uploads from this screen at five.
                if (picUrls.size() == 5) {
                    iv_addPhoto.setVisibility(View.GONE);
                } else {
                    iv_addPhoto.setVisibility(View.VISIBLE);
                }
                // The hint is hidden after the first successful upload, and nothing in this class
                // shows it again.
                tv_photoTips.setVisibility(View.GONE);
            } else {
                AppContext.showToast("出错" + jsonBean.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToast("网络出错");
        }
    };

    /**
     * Shows a bottom calendar popup whose earliest date is 7 days from now. Tapping a weekday
     * stores it in bookDate, and the confirm button copies that into tv_date and closes the popup.
     */
    private void showTimeDialog(final View v) {
        final View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_date_picker, null,
                false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Without a background, PopupWindow ignores outside touches and back presses on older
        // Android versions, so setOutsideTouchable would have no effect there.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景资源
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The window is dimmed while the popup is open, and the dismiss listener restores full
        // opacity however the popup closes: confirm, outside tap or back.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        MaterialCalendarView materialCalendarView = (MaterialCalendarView) popupWindow_view
                .findViewById(R.id.calendarView);
        final TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        // set some properties on the widget
        MaterialCalendarView.StateBuilder stateBuilder = materialCalendarView.state().edit();
        stateBuilder.setFirstDayOfWeek(Calendar.MONDAY);
        // A fresh calendar set to today plus 7 days becomes the minimum date; opening on a Monday
        // makes the next Monday the first selectable day. The same object is then reused for each
        // tapped date.
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        stateBuilder.setMinimumDate(calendar);
        stateBuilder.setCalendarDisplayMode(CalendarMode.MONTHS);
        stateBuilder.commit();
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Loads the tapped day into calendar to read its weekday; Saturday and Sunday only
                // show a toast and leave bookDate at its previous value.
                calendar.set(date.getYear(), date.getMonth(), date.getDay());
                if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY &&
                        calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                    String pickTime = DateFormat.format("yyyy-MM-dd", calendar).toString();
                    bookDate = pickTime;
                } else {
                    Toast.makeText(DiagOrderConfirmActivity.this, "周末不能预约", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever bookDate holds, which may be a date picked during an earlier
                // opening of the popup.
                tv_date.setText(bookDate);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Holds the last weekday picked in any popup, in yyyy-MM-dd form; it is written only by the
     * date listener and read only by the confirm button.
     */
    private String bookDate;

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window; writing the attributes back with
        // setAttributes is what applies the new value on screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The family case also requires result code 1; the other cases accept any result code as
        // long as data is present.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPLOADPHYSICALINFO:
                // Only a result tagged PHYSICAL_RECORDS is uploaded; the file path arrives as
                // photoUri, and an empty path skips the upload.
                if (data != null && data.getStringExtra("UploadType").equals("PHYSICAL_RECORDS")) {
                    String uri = data.getExtras().getString("photoUri", "");
                    if (!TextUtils.isEmpty(uri)) {
                        try {
                            File uploadFile = new File(uri);
                            RequestParams params = new RequestParams();
                            params.put("uploadfile", uploadFile);
                            params.put("token", AppContext.getToken());
                            // The upload runs asynchronously and finishes in uploadHandler; the
                            // catch covers errors raised while building the request, such as
                            // RequestParams.put failing on a file that does not exist.
                            ApiHttpClient.post("Product/userUploadPic", params, uploadHandler);

                        } catch (Exception e) {
                            AppContext.showToast("出错" + e.getMessage());
                        }
                    }
                }
                break;
            case CHOOSE_FAMILY:
                // The family screen must finish with result code 1, not RESULT_OK, and return the
                // member in a Bundle under bundle then userFamily.
                if (data != null && resultCode == CHOOSE_FAMILY) {
                    UserFamily userFamily = (UserFamily) data.getBundleExtra("bundle").getSerializable("userFamily");
                    ll_familyInfo.setVisibility(View.VISIBLE);
                    tv_trueName1.setText(userFamily.getTrueName());
                    tv_trueName2.setText(userFamily.getTrueName());
                    tv_IDCard.setText(userFamily.getIdCard());
                    // Sex 0 shows 女 (female) and 1 shows 男 (male); marital text 0 and 1 map to 未婚
                    // (unmarried) and 已婚 (married). Any other value leaves the previous text in
                    // place.
                    if (userFamily.getSex() == 0) {
                        tv_sex.setText("女");
                    }
                    if (userFamily.getSex() == 1) {
                        tv_sex.setText("男");
                    }
                    if (userFamily.getIsMarried().equals("0")) {
                        tv_marry.setText("未婚");
                    }
                    if (userFamily.getIsMarried().equals("1")) {
                        tv_marry.setText("已婚");
                    }
                    tv_phone.setText(userFamily.getPhone());
                    // familyId is what the booking sends to identify the chosen patient.
                    familyId = userFamily.getFamilyId();
                }
                break;
            case DISPLAYPHOTO:
                if (data != null) {
                    // The viewer's returned list replaces picUrls outright and the strip is
                    // rebuilt from it, so tags are renumbered 0 to n-1 and match list positions
                    // whatever the new order or length.
                    picUrls = data.getStringArrayListExtra("picUrls");
                    ll_addPhoto.removeAllViews();
                    for (int i = 0; i < picUrls.size(); i++) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
                        final ImageView iv_photo = new ImageView(DiagOrderConfirmActivity.this);
                        layoutParams.setMargins(0, 0, 20, 0);
                        iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv_photo.setLayoutParams(layoutParams);
                        imageLoader.displayImage(picUrls.get(i), iv_photo);
                        ll_addPhoto.addView(iv_photo);
                        iv_photo.setTag(i);

                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DiagOrderConfirmActivity.this, DisplayPhotoActivity.class);
                                intent.putStringArrayListExtra("picUrls", (ArrayList<String>) picUrls);
                                intent.putExtra("index", (int) iv_photo.getTag());
                                startActivityForResult(intent, DISPLAYPHOTO);
                            }
                        });
                    }
                    // Same five-photo rule as after an upload, applied to the returned list's
                    // length.
                    if (picUrls.size() == 5) {
                        iv_addPhoto.setVisibility(View.GONE);
                    } else {
                        iv_addPhoto.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
