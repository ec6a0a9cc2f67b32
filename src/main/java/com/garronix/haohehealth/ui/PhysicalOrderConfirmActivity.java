/*
 * Confirms and submits a health-check order for one product. initData reads the product, city,
 * hospital and doctor level from the launching intent and fills the labels. Taps routed to onClick
 * open pickers for the patient, the visit date and extra services, and onActivityResult stores
 * their results in fields such as physicalMan, familyId and fees. Up to three record pictures go
 * through a pick, upload, load-image chain held together by UploadIndex, uriArrayList and the slot
 * list. Submit builds a DiagOrderCreate from that state, checkView validates it per doctor level,
 * and mHandler routes a successful reply to an order-detail or payment screen.
 */
package com.garronix.haohehealth.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.DiagOrderCreate;
import com.garronix.haohehealth.bean.ProductServiceFee;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.bean.UploadFile;
import com.garronix.haohehealth.util.DensityUtil;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.ActionBar;
import com.garronix.haohehealth.widget.BadgeView;
import com.garronix.haohehealth.widget.ReboundScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class PhysicalOrderConfirmActivity extends BaseActivity {

    @Bind(R.id.action_bar)
    ActionBar action_bar;
    @Bind(R.id.lineBottom)
    LinearLayout lineBottom;
    @Bind(R.id.scrollView)
    ReboundScrollView scrollView;
    @Bind(R.id.tv_Hospital)
    TextView tvHospital;
    @Bind(R.id.tv_Hospital1)
    TextView tv_Hospital1;
    @Bind(R.id.tv_DoctorLevel)
    TextView tvDoctorLevel;
    @Bind(R.id.iv_SupplyLogo)
    ImageView ivSupplyLogo;
    @Bind(R.id.tv_SupplyCorpName)
    TextView tvSupplyCorpName;
    @Bind(R.id.tv_ProductName)
    TextView tvProductName;
    @Bind(R.id.tv_Hospital2)
    TextView tvHospital2;
    @Bind(R.id.tv_DoctorLevel2)
    TextView tvDoctorLevel2;
    @Bind(R.id.tv_ShowPrice)
    TextView tvShowPrice;
    @Bind(R.id.tv_ShowPrice2)
    TextView tvShowPrice2;
    @Bind(R.id.line_ChooseServer)
    LinearLayout line_ChooseServer;
    @Bind(R.id.line_servers)
    LinearLayout line_servers;
    @Bind(R.id.line_tips)
    LinearLayout line_tips;
    @Bind(R.id.line_HospitalAndDoctor)
    LinearLayout line_HospitalAndDoctor;
    @Bind(R.id.line_Hospital)
    LinearLayout line_Hospital;
    @Bind(R.id.line_Doctor)
    LinearLayout line_Doctor;
    @Bind(R.id.line_DoctorLevel2)
    LinearLayout line_DoctorLevel2;
    @Bind(R.id.edit_Desc)
    EditText edit_Desc;
    @Bind(R.id.edit_Doctor)
    EditText edit_Doctor;
    @Bind(R.id.iv_upload_records1)
    ImageView iv_upload_records1;
    @Bind(R.id.iv_upload_records2)
    ImageView iv_upload_records2;
    @Bind(R.id.iv_upload_records3)
    ImageView iv_upload_records3;
    @Bind(R.id.line_uploader_remark)
    LinearLayout line_uploader_remark;
    @Bind(R.id.tv_Family)
    TextView tvFamily;
    @Bind(R.id.tv_DiagDate)
    TextView tvDiagDate;

    /**
     * model is only a weak reference, so submittedOrder keeps the same order strongly reachable.
     * Without it the order could be collected before mHandler reads model.get() on success.
     */
    WeakReference<DiagOrderCreate> model;
    private DiagOrderCreate submittedOrder;

    protected ProductSimple product;
    /**
     * physicalMan stays empty until the family picker returns, and checkView rejects submit while
     * it is blank. initData overwrites the other strings with the intent extras.
     */
    protected String cityNo = "", cityName = "", hospitalName = "", doctorLevelName = "", physicalMan = "";

    protected int hospitalId;
    protected int doctorLevel;
    private int categoryId = 0;
    /**
     * familyId is 0 until a family member is chosen. It is sent to the picker and copied into the
     * order on submit.
     */
    protected long familyId = 0L;
    private ArrayList<ProductServiceFee> productServiceFees;
    /**
     * Holds the fee ids of the currently chosen services. The list is rebuilt from scratch on each
     * service-picker result and sent with the order, so an order submitted without picking
     * services carries an empty list.
     */
    private List<Integer> fees = new ArrayList<Integer>() {
    };

    BadgeView badeView;

    iv_ClickListener iv_clickListener;
    /**
     * The slot index, 0 to 2, that the pending upload belongs to. The upload-click listener sets
     * it before the picker opens, and the image-load callback reads it when the upload finishes.
     */
    int UploadIndex = 0;//当前上传第几张图
    /**
     * The size of a slot, measured after a successful upload and reused by showImages to request
     * bitmaps of the same size. Both values stay 0 until then.
     */
    int ivWidth = 0;
    int ivHeight = 0;


    /**
     * Uploaded image URIs in slot order, so entry i is shown in imageViewArrayList slot i. On
     * submit each entry is reduced to its file name.
     */
    final ArrayList<String> uriArrayList = new ArrayList<>();
    /**
     * The three upload slots in fixed order, filled in initView. showImages and messageListener
     * index into this list by slot number.
     */
    final ArrayList<ImageView> imageViewArrayList = new ArrayList<>();


    private ImageLoader imageLoader;
    private String idCardPic;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_order_confirm;
    }

    @Override
    public void initView() {
        action_bar.setTitle("确认订单");
        action_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageLoader = ImageLoader.getInstance();

        // The scroll area gets the height left after the status bar, the action bar and the bottom
        // bar, e.g. 1920 - 144 - 150 - 72 = 1554 px. This relies on the bottom bar's layout height
        // being a fixed pixel value rather than a size constant.
        ViewGroup.LayoutParams lineBottomLP = lineBottom.getLayoutParams();
        ViewGroup.LayoutParams scrollViewLP = scrollView.getLayoutParams();
        scrollViewLP.height = DensityUtil.getScreenHeight(this) -
                DensityUtil.getActionBarHeight(this) - lineBottomLP.height - DensityUtil.getStatusBarHeight(this);
        scrollView.setLayoutParams(scrollViewLP);

        imageViewArrayList.add(iv_upload_records1);
        imageViewArrayList.add(iv_upload_records2);
        imageViewArrayList.add(iv_upload_records3);

        // Only the first slot starts clickable, with type 0 meaning pick and upload. Each later
        // slot gets its listener when the upload before it completes.
        iv_clickListener = new iv_ClickListener(UploadIndex, 0, "");
        iv_upload_records1.setOnClickListener(iv_clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ImageLoader.getInstance returns a shared instance, so clearing its memory and disk
        // caches here drops images cached for every screen.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }


    @Override
    public void initData() {

        Intent intent = getIntent();
        // The launching intent must carry a product extra, since initData dereferences it without
        // a check. imageLoader must already have been set by initView.
        product = (ProductSimple) intent.getSerializableExtra("product");
        cityNo = intent.getStringExtra("cityNo");
        cityName = intent.getStringExtra("cityName");
        hospitalId = intent.getIntExtra("hospitalId", 0);
        doctorLevel = intent.getIntExtra("doctorLevel", 0);
        hospitalName = intent.getStringExtra("hospitalName");
        categoryId = intent.getIntExtra("categoryId", 0);


        // Levels 1 and 2 keep the hospital-and-level rows and hide the single-hospital and doctor
        // rows. Level 3 does the reverse so the user can type a doctor. Any other level hides
        // nothing and leaves doctorLevelName empty; it later fails checkView, so the order is
        // never posted.
        if (doctorLevel == 1) {
            doctorLevelName = "主任";
            line_Hospital.setVisibility(View.GONE);
            line_Doctor.setVisibility(View.GONE);


        } else if (doctorLevel == 2) {
            doctorLevelName = "副主任";
            line_Hospital.setVisibility(View.GONE);
            line_Doctor.setVisibility(View.GONE);
        } else if (doctorLevel == 3) {
            doctorLevelName = "指定医生";
            line_HospitalAndDoctor.setVisibility(View.GONE);
            line_DoctorLevel2.setVisibility(View.GONE);
        }

        tvHospital.setText(hospitalName);
        tv_Hospital1.setText(hospitalName);
        tvHospital2.setText(hospitalName);
        tvDoctorLevel.setText(doctorLevelName);
        tvDoctorLevel2.setText(doctorLevelName);


        imageLoader.displayImage(product.getSupplyCorpLogo(), ivSupplyLogo);
        // A show price equal to the literal 议价 is displayed as-is, while any other value is
        // treated as an amount and gets the ￥ prefix. The same marker makes the service total
        // start from 0.
        if (!product.getShowPrice().equals("议价")) {
            tvShowPrice2.setText("￥" + product.getShowPrice());
            tvShowPrice.setText("￥" + product.getShowPrice());
        } else {
            tvShowPrice2.setText(product.getShowPrice());
            tvShowPrice.setText(product.getShowPrice());
        }

        tvProductName.setText(product.getProductName());
        tvSupplyCorpName.setText(product.getSupplyCorpName());


        // With no servers the choose-service row is hidden. Otherwise a badge on line_tips shows
        // their count, e.g. three servers give 3.
        if (product.getServers().size() <= 0) {
            line_ChooseServer.setVisibility(View.GONE);
        } else {
            //----------------------- 添加角标-----------
            badeView = new BadgeView(this, line_tips);
            badeView.setText(String.valueOf(product.getServers().size()));
            badeView.show(true);
            //--------------------------------------------


        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false.
     * Level 3 also requires a doctor name, which is checked first. A level string other than 1, 2
     * or 3 matches no case and returns false with no toast. Every branch ends in break, so no case
     * falls into the next. model.get() is assumed non-null, which submittedOrder guarantees.
     */
    private boolean checkView(WeakReference<DiagOrderCreate> model, String doctorLevel) {
        boolean issuccess = false;
        switch (doctorLevel) {
            case "1":

                if (StringUtils.isEmpty(physicalMan.trim())) {
                    AppContext.showToast("请选择就诊人");
                    break;
                } else if (StringUtils.isEmpty(model.get().getBookDate())) {
                    AppContext.showToast("请选择就诊时间");
                    break;

                } else {
                    issuccess = true;
                    break;
                }
            case "2":
                if (StringUtils.isEmpty(physicalMan.trim())) {
                    AppContext.showToast("请选择就诊人");
                    break;
                } else if (StringUtils.isEmpty(model.get().getBookDate())) {
                    AppContext.showToast("请选择就诊时间");
                    break;

                } else {
                    issuccess = true;
                    break;
                }

            case "3":
                // The doctor name is the untrimmed edit_Doctor text copied at submit, while the
                // patient check trims first.
                if (StringUtils.isEmpty(model.get().getDoctor())) {
                    AppContext.showToast("请填写指定专家");
                    break;
                } else if (StringUtils.isEmpty(physicalMan.trim())) {
                    AppContext.showToast("请选择就诊人");
                    break;
                } else if (StringUtils.isEmpty(model.get().getBookDate())) {
                    AppContext.showToast("请选择就诊时间");
                    break;

                } else {
                    issuccess = true;
                    break;

                }
        }

        return issuccess;
    }

    @OnClick({R.id.line_Family, R.id.line_DiagDate, R.id.line_ChooseServer, R.id.btnSubmitOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitOrder://提交订单
                // Each tap builds a new order from the current views and fields, then validates
                // it. A rejected order is simply dropped, and the next tap starts again. Picture
                // URIs are reduced to file names by getStringArray.
                submittedOrder = new DiagOrderCreate();
                model = new WeakReference<DiagOrderCreate>(submittedOrder);
                model.get().setCityNo(cityNo);
                model.get().setBookDate(tvDiagDate.getText().toString());
                model.get().setHospitalId(hospitalId);
                model.get().setProductId(product.getProductId());
                model.get().setDocLevel(String.valueOf(doctorLevel));
                model.get().setDoctor(edit_Doctor.getText().toString());
                model.get().setFamilyId(familyId);
                model.get().setDiagRemark(edit_Desc.getText().toString());
                model.get().setMedicalRecordPic(getStringArray(uriArrayList));
                model.get().setProductServiceFeeId(fees);

                if (checkView(model, String.valueOf(doctorLevel)) == true) {
                    // The order is sent as an entity built by ApiRequestClient, and mHandler
                    // receives the reply.
                    ApiHttpClient.postEntity(this, "Product/diagOrderCreate", new ApiRequestClient<DiagOrderCreate>(model.get()).getStringEntity(), mHandler);
                }
                break;

            case R.id.line_DiagDate://时间
                // The picker opens seven days after today. Calendar rolls day overflow into the
                // next month, so day 28 of a 30-day month plus 7 opens on day 5 of the following
                // month.
                final Calendar cd = Calendar.getInstance();
                Date date = new Date();
                cd.setTime(date);
                cd.set(Calendar.DATE, cd.get(Calendar.DATE) + 7);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // cd is reused to hold the chosen date. The getTwoDay result for the
                        // chosen and current dates is parsed as a long; any value below 7 rejects
                        // the choice with a toast and leaves tvDiagDate unchanged.
                        cd.set(year, monthOfYear, dayOfMonth);
                        CharSequence pickTimeCs = DateFormat.format("yyyy-MM-dd", cd);
                        CharSequence currTimeCs = DateFormat.format("yyyy-MM-dd", new Date());
                        if (Long.valueOf(StringUtils.getTwoDay(pickTimeCs.toString(), currTimeCs.toString())) < 7L) {
                            AppContext.showToast("请提前7天预约");
                        } else {
                            // Only an accepted date reaches tvDiagDate, which submit later reads
                            // as bookDate.
                            tvDiagDate.setText(DateFormat.format("yyy-MM-dd", cd));
                        }
                    }
                }, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE));
                dialog.show();


                break;


            case R.id.line_ChooseServer://服务
                // The product is sent to the service screen, and the chosen fees come back to
                // onActivityResult under PICKSERVICE with result code 1.
                Intent serverIntent = new Intent(view.getContext(), ProductServerFeesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("productServer", product);
                serverIntent.putExtras(bundle);
                startActivityForResult(serverIntent, PICKSERVICE);
                break;

            case R.id.line_Family:
                // The current familyId is passed along with the selection flags. The chosen member
                // returns under PICKPHYSICALMAN with result code 2.
                Intent intent = new Intent(view.getContext(), MyFamilyUsersActivity.class);
                intent.putExtra("isChoosen", true);
                intent.putExtra("isAuth", true);
                intent.putExtra("familyId", familyId);
                startActivityForResult(intent, PICKPHYSICALMAN);
                break;
            default:

                break;
        }

    }

    /**
     * Keeps the text after the last slash of each URI, e.g. a/b/c.jpg becomes c.jpg. A string with
     * no slash gives lastIndexOf -1, so the whole string is kept, and an empty list gives an empty
     * array.
     */
    private String[] getStringArray(ArrayList<String> arrayList) {
        String[] strings = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            strings[i] = arrayList.get(i).substring(arrayList.get(i).lastIndexOf("/") + 1);
        }
        return strings;
    }

    /**
     * 提交订单
     **/
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {

        // onStart and onFinish bracket each submit request with the wait dialog, so the dialog
        // closes after either success or failure.
        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog("订单提交中...");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<DiagOrder>>() {
            }.getType();
            // Status 1 means the order was created. Level 3 goes to the order-detail screen with
            // the entered doctor, patient and date, and other levels go to the payment screen with
            // categoryId. Both paths finish this screen. Any other status only shows the server
            // message and keeps the form for another try.
            ApiResponse<DiagOrder> jsonBean = gson.fromJson(new String(arg2), type);
            if (jsonBean.getStatus() == 1) {
                if (doctorLevel == 3) {
                    Intent intent = new Intent(PhysicalOrderConfirmActivity.this, DiagOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", jsonBean.getData());
                    bundle.putBoolean("doctorIsNull", false);
                    bundle.putString("hospitalNme", hospitalName);
                    bundle.putString("doctor", model.get().getDoctor());
                    bundle.putString("physicalMan", physicalMan);
                    bundle.putString("bookDate", model.get().getBookDate());
                    bundle.putString("price", product.getShowPrice());
                    intent.putExtras(bundle);
                    startActivity(intent);

                    finish();
                } else {
                    Intent intent = new Intent(PhysicalOrderConfirmActivity.this, PayHealthPhysicalOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", jsonBean.data.getClass().getName());
                    bundle.putSerializable("order", (DiagOrder) jsonBean.data);
                    bundle.putInt("categoryId", categoryId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(PhysicalOrderConfirmActivity.this, "出错：" + jsonBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            // arg0 is the HTTP status code the client reports for the failure.
            Toast.makeText(PhysicalOrderConfirmActivity.this, "网路出错：" + arg0, Toast.LENGTH_SHORT).show();
        }

    };
    /**
     * 上传图片url处理
     */
    private final AsyncHttpResponseHandler uploadHandler = new AsyncHttpResponseHandler() {

        // An upload reply with status 1 becomes a message with what 0 whose obj is filepath plus
        // filename. messageListener handles it on the thread that created it, the main thread. Any
        // other status and any failure do nothing, so the slot keeps its placeholder.
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<UploadFile>>() {
            }.getType();
            ApiResponse<UploadFile> jsonBean = gson.fromJson(new String(bytes), type);
            if (jsonBean.getStatus() == 1) {

                Message message = new Message();
                message.what = 0;
                message.obj = jsonBean.getData().getFilepath() + jsonBean.getData().getFilename();
                messageListener.sendMessage(message);
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }
    };
    /**
     * Request codes shared by the startActivityForResult calls and onActivityResult. Each result
     * branch also expects a specific result code from its screen.
     */
    final int UPLOADPHYSICALINFO = 0;
    final int PHYSICALPICDETAIL = 1;
    final int PICKPHYSICALMAN = 2;
    final int PICKSERVICE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPLOADPHYSICALINFO:
                // Accepts only result code 0 with data whose UploadType is PHYSICAL_RECORDS, and
                // an empty photoUri sends nothing.
                if (resultCode == 0 && null != data && data.getStringExtra("UploadType").equals("PHYSICAL_RECORDS")) {//体检报告
                    Bundle bundle = data.getExtras();
                    String uri = bundle.getString("photoUri", "");
                    if (!TextUtils.isEmpty(uri)) {
                        // Any exception while building or posting the upload is shown in a
                        // toast. No request is sent and the slot stays as it was.
                        try {
                            File uploadFile = new File(uri);
                            RequestParams params = new RequestParams();
                            params.put("uploadfile", uploadFile);
                            params.put("token", AppContext.getToken());
                            ApiHttpClient.post("Product/userUploadPic", params, uploadHandler);
                        } catch (Exception e) {
                            AppContext.showToast("出错" + e.getMessage());
                        }
                    }
                }
                break;
            case PHYSICALPICDETAIL:
                // Result code 3 from the image-detail screen means delete. The returned index
                // names the entry to remove and defaults to 0.
                if (resultCode == 3) {
                    int removeIndex = data.getIntExtra("index", 0);
                    if (null != uriArrayList && uriArrayList.size() > 0) {
                        showImages(removeIndex);
                    }
                }
                break;
            case PICKPHYSICALMAN://添加就诊人
                // Result code 2 carries the chosen member. familyId falls back to 0 if the id is
                // absent, and the label shows the name, two spaces, then the phone.
                if (resultCode == 2) {
                    physicalMan = data.getStringExtra("memberName");
                    familyId = data.getLongExtra("memberId", 0);
                    idCardPic = data.getStringExtra("idCardPic");
                    tvFamily.setText(physicalMan + "  " + data.getStringExtra("memberPhone"));
                }
                break;

            case PICKSERVICE://选择服务
                if (resultCode == 1) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            productServiceFees = (ArrayList<ProductServiceFee>) bundle.getSerializable("productServiceFees");
                            LayoutInflater mInflater = LayoutInflater.from(this);
                            // The total starts at the product price, or 0 for the negotiable
                            // marker, and adds each service price. A price of 200 with services of
                            // 30 and 45.5 gives 275.5, shown as ￥275.50, and with #.00 a zero
                            // total prints as .00.
                            double total = 0;
                            if (!product.getShowPrice().equals("议价")) {
                                total = Double.valueOf(product.getShowPrice());
                            }

                            // The rows and fees are both cleared first, so each result replaces
                            // the previous selection instead of adding to it.
                            line_servers.removeAllViews();
                            fees.clear();
                            for (int i = 0; i < productServiceFees.size(); i++) {
                                View view = mInflater.inflate(R.layout.view_productserver, null);
                                TextView tv_serverName = (TextView) view.findViewById(R.id.tv_serverName);
                                TextView tv_serverPrice = (TextView) view.findViewById(R.id.tv_serverPrice);
                                tv_serverName.setText(productServiceFees.get(i).getServiceName());
                                tv_serverPrice.setText(productServiceFees.get(i).getPrice().toString());
                                // Each fee id is converted through its string form into an
                                // Integer, so it must fit an int.
                                fees.add(Integer.valueOf(String.valueOf(productServiceFees.get(i).getFeeId())));
                                total = total + Double.valueOf(productServiceFees.get(i).getPrice().toString());
                                line_servers.addView(view);
                            }
                            tvShowPrice2.setText("￥" + new DecimalFormat("#.00").format(total));
                        }
                    }
                }
                break;


            default:
                break;
        }

    }

    /**
     * 更新图片集合
     */
    private void showImages(int removeIndex) {
        // Removes one URI and redraws the slots from the list. With an empty list, slot 0 goes
        // back to the upload placeholder, slot 1 is hidden and the remark returns. Each remaining
        // URI is shown in slot i with a view listener, and the slot at index size becomes the next
        // upload target; the slot after it is hidden if one exists. For example, three images
        // minus index 1 leave two, shifted into slots 0 and 1, with slot 2 as the upload target.
        // With at most three images, size is at most 2 after removal, a valid slot.
        uriArrayList.remove(removeIndex);
        if (uriArrayList.size() == 0) {
            imageViewArrayList.get(0).setImageResource(R.mipmap.upload_idcard);
            imageViewArrayList.get(0).setOnClickListener(new iv_ClickListener(0, 0, ""));
            imageViewArrayList.get(1).setVisibility(View.GONE);
            line_uploader_remark.setVisibility(View.VISIBLE);

        }
        for (int i = 0; i < uriArrayList.size(); i++) {
            imageViewArrayList.get(i).setVisibility(View.VISIBLE);
            imageLoader.displayImage(uriArrayList.get(i), imageViewArrayList.get(i), new ImageSize(ivWidth, ivHeight));
            imageViewArrayList.get(i).setOnClickListener(new iv_ClickListener(i, 1, uriArrayList.get(i)));
        }
        imageViewArrayList.get(uriArrayList.size()).setImageResource(R.mipmap.upload_idcard);
        imageViewArrayList.get(uriArrayList.size()).setOnClickListener(new iv_ClickListener(uriArrayList.size(), 0, ""));
        if (uriArrayList.size() < imageViewArrayList.size() - 1) {
            imageViewArrayList.get(uriArrayList.size() + 1).setVisibility(View.GONE);
        }

    }

    /**
     * 处理图片显示
     */
    private Handler messageListener = new Handler() {
        // Only what 0 from uploadHandler is handled. The slot is measured, and the uploaded image
        // is loaded at that size. On completion the bitmap goes into slot UploadIndex, the URI is
        // appended and the slot switches to a view listener. The next slot, if any, is revealed as
        // the new upload target, and the first upload also hides the remark.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AppContext.showToastShort("上传成功");

                    ivWidth = imageViewArrayList.get(UploadIndex).getWidth();
                    ivHeight = imageViewArrayList.get(UploadIndex).getHeight();
                    ImageSize imageSize = new ImageSize(ivWidth, ivHeight);
                    imageLoader.loadImage((String) msg.obj, imageSize, AppContext.getDisplayImageOptions(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            imageViewArrayList.get(UploadIndex).setImageBitmap(loadedImage);
                            uriArrayList.add(imageUri);
                            if (UploadIndex == 0) {
                                line_uploader_remark.setVisibility(View.GONE);
                            }
                            // Upload listeners sit on the slot whose index equals the count of
                            // stored URIs, so appending here keeps slot i paired with uriArrayList
                            // entry i.
                            iv_clickListener = new iv_ClickListener(UploadIndex, 1, imageUri);
                            imageViewArrayList.get(UploadIndex).setOnClickListener(iv_clickListener);
                            if (UploadIndex < imageViewArrayList.size() - 1) {
                                imageViewArrayList.get(UploadIndex + 1).setVisibility(View.VISIBLE);
                                imageViewArrayList.get(UploadIndex + 1).setOnClickListener(new iv_ClickListener(UploadIndex + 1, 0, ""));
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 图上选择点击事件
     */
    private class iv_ClickListener implements View.OnClickListener {
        /**
         * type 0 makes the slot an upload target, and type 1 opens its image full-size. index is
         * the slot number, and uri is used only for type 1.
         */
        private int index = 0;
        private int type = 0;
        private String uri = "";

        public iv_ClickListener(int index, int type, String uri) {
            this.index = index;
            this.type = type;
            this.uri = uri;
        }

        @Override
        public void onClick(View v) {
            switch (type) {

                case 0://准备上传图片
                    // UploadIndex is set before the picker opens, so the later upload reply fills
                    // this slot.
                    UploadIndex = index;
                    Intent spwIntent = new Intent(PhysicalOrderConfirmActivity.this, SelectPicPopupWindow.class);
                    spwIntent.putExtra("UploadType", "PHYSICAL_RECORDS");
                    startActivityForResult(spwIntent, UPLOADPHYSICALINFO);
                    break;
                case 1://查看大图
                    Intent imageDetailIntent = new Intent(PhysicalOrderConfirmActivity.this, QueryImageDetailActivity.class);
                    // The index is passed along so a delete result can return it to showImages.
                    imageDetailIntent.putExtra("index", index);
                    imageDetailIntent.putExtra("uri", uri);
                    startActivityForResult(imageDetailIntent, PHYSICALPICDETAIL);
                    break;
            }
        }
    }
}
