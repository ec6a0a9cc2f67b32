/*
 * Shows a read-only summary of a diagnosis order assembled on earlier screens and sends it to the
 * server when confirmed. initData reads every value from the launching Intent, fills the bound
 * views and collects the ids of the chosen service fees. The submit button goes through onClick to
 * diagOrderCreate, which packs the stored values into a DiagOrderCreate body and posts it. When
 * the response status is 1 the screen closes and opens either a success page or a payment page.
 * initData relies on the imageLoader that initView sets.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.DiagOrderCreate;
import com.garronix.haohehealth.bean.ProductServiceFee;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 确认诊单
 */
public class ConfirmDiagOrderActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_shopPrice)
    TextView tv_shopPrice;
    @Bind(R.id.tv_diagTitle1)
    TextView tv_diagTitle1;
    @Bind(R.id.tv_diagTitle2)
    TextView tv_diagTitle2;
    @Bind(R.id.tv_productServiceFee)
    TextView tv_productServiceFee;
    @Bind(R.id.lv_productServiceFee)
    ListviewInScrollView lv_productServiceFee;
    @Bind(R.id.tv_linkName)
    TextView tv_linkName;
    @Bind(R.id.tv_linkPhone)
    TextView tv_linkPhone;
    @Bind(R.id.tv_producePrice)
    TextView tv_producePrice;
    @Bind(R.id.ll_productServiceFee)
    LinearLayout ll_productServiceFee;
    @Bind(R.id.ll_rebateScore)
    LinearLayout ll_rebateScore;
    @Bind(R.id.tv_totalPrice1)
    TextView tv_totalPrice1;
    @Bind(R.id.tv_totalPrice2)
    TextView tv_totalPrice2;
    @Bind(R.id.tv_serviceFee)
    TextView tv_serviceFee;
    /**
     * Precondition: the launching Intent must carry this object, because initData and
     * diagOrderCreate both call its getters without a null check.
     */
    private ProductSimple productSimple;
    private int categoryId = 0;
    /**
     * initData replaces the empty default with the raw extra, which is null when the caller did
     * not supply one.
     */
    private String cityNo = "";
    private String cityName = "";
    private String bookDate;//预约时间
    private int hospitalId;//医院分院Id
    private String hospitalName = "";
    private int productId;//产品Id
    private String hospitalDepartment = "";
    private String diagCardNo;//就诊卡号
    private String diagRemark;//就诊备注
    private String[] picUrls;//病历
    /**
     * totalPrice and servicePrice are only displayed. diagOrderCreate does not send either of
     * them.
     */
    private String totalPrice;//总金额
    private String servicePrice;//服务金额
    private String personNeed = "";//个性化需求
    /**
     * The request takes the contact name and phone from the text of tv_linkName and tv_linkPhone,
     * which initData fills from these fields.
     */
    private String linkName;//联系人姓名
    private String linkPhone;//联系人手机
    private ImageLoader imageLoader;
    private int doctorLevel;
    private String doctorLevelName;
    private Intent intent;
    private long familyId;
    /**
     * Filled in initData from checkProductServiceFeeList in list order, and sent as the order's
     * service fee ids. It stays empty when no fees were chosen.
     */
    private List<Integer> productServiceFeeIds = new ArrayList<>();//服务费 -服务费Id列表
    /**
     * initData replaces this list with the Intent's list, so it can become null when the extra is
     * missing.
     */
    private List<ProductServiceFee> checkProductServiceFeeList = new ArrayList<>();//服务费 -选择的服务费列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_diag_order;
    }

    /**
     * The back arrow only closes the screen, and no order is sent.
     */
    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        intent = getIntent();
        productSimple = (ProductSimple) intent.getSerializableExtra("productSimple");
        categoryId = intent.getIntExtra("categoryId", 0);
        cityNo = intent.getStringExtra("cityNo");
        bookDate = intent.getStringExtra("bookDate");//预约时间
        hospitalId = intent.getIntExtra("hospitalId", 0);//医院分院Id
        productId = intent.getIntExtra("productId", 0);//产品Id
        doctorLevel = intent.getIntExtra("doctorLevel", 0);//医生等级
        doctorLevelName = intent.getStringExtra("doctorLevelName");//医生级别名称
        familyId = intent.getLongExtra("familyId", 0);//家人Id
        diagRemark = intent.getStringExtra("diagRemark");//就诊备注
        hospitalDepartment = intent.getStringExtra("hospitalDepartment");//就诊科室
        diagCardNo = intent.getStringExtra("diagCardNo");//就诊卡号
        picUrls = intent.getStringArrayExtra("picUrls");//病历
        // The extra is cast without a type check, so its element type is not verified here.
        checkProductServiceFeeList = (List<ProductServiceFee>) intent.getSerializableExtra("checkProductServiceFeeList");//服务费列表

        linkName = intent.getStringExtra("linkName");//联系人姓名
        linkPhone = intent.getStringExtra("linkPhone");//联系人手机
        personNeed = intent.getStringExtra("personNeed");//个性化需求
        totalPrice = intent.getStringExtra("totalPrice");//总金额
        servicePrice = intent.getStringExtra("servicePrice");//服务金额

        imageLoader.displayImage(productSimple.getProductImage(), iv_productImage);

        // Any categoryId other than 17 or 18 leaves both titles as the layout sets them.
        if (categoryId == 17) {
            tv_diagTitle1.setText("住院手术安排");
            tv_diagTitle2.setText("住院手术安排");
        }
        if (categoryId == 18) {
            tv_diagTitle1.setText("专家特需门诊");
            tv_diagTitle2.setText("专家特需门诊");
        }

        tv_productName.setText(productSimple.getProductName());
        tv_shopPrice.setText(productSimple.getShowPrice());
        // The same display price fills both the product row and the price row.
        tv_producePrice.setText(productSimple.getShowPrice());
        // With no chosen fees, the header, the list and their container are all hidden. Otherwise
        // the fee ids are collected for the request and the fees are listed.
        if (checkProductServiceFeeList == null || checkProductServiceFeeList.size() == 0) {
            tv_productServiceFee.setVisibility(View.GONE);
            lv_productServiceFee.setVisibility(View.GONE);
            ll_productServiceFee.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < checkProductServiceFeeList.size(); i++) {
                productServiceFeeIds.add(checkProductServiceFeeList.get(i).getFeeId());
            }
            // Each row shows the fee's service name and its price turned into text by string
            // concatenation.
            CommonAdapter<ProductServiceFee> adapter = new CommonAdapter<ProductServiceFee>(this, R.layout.list_item_diagorder_serverfee) {
                @Override
                public void convert(ViewHolder vh, ProductServiceFee item) {
                    vh.setText(R.id.tv_serverName, item.getServiceName());
                    vh.setText(R.id.tv_serverPrice, item.getPrice() + "");
                }
            };
            lv_productServiceFee.setAdapter(adapter);
            // Items are added after the adapter is attached, so the list fills from the adapter's
            // data.
            adapter.addItem(checkProductServiceFeeList);
        }
        tv_linkName.setText(linkName);
        tv_linkPhone.setText(linkPhone);
        // The rebate-score row is hidden in every case.
        ll_rebateScore.setVisibility(View.GONE);
        // Both total views show the same string, exactly as the caller passed it.
        tv_serviceFee.setText(servicePrice);
        tv_totalPrice1.setText(totalPrice);
        tv_totalPrice2.setText(totalPrice);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // Only tv_submit is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_submit:
                diagOrderCreate();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the request from values fixed in initData, so nothing the user could change on this
     * screen is read except the two contact text views.
     */
    public void diagOrderCreate() {
        DiagOrderCreate model = new DiagOrderCreate();
        model.setCityNo(cityNo);
        model.setBookDate(bookDate);
        model.setHospitalId(hospitalId);
        // The product id comes from productSimple, not from the productId extra stored in
        // initData.
        model.setProductId(productSimple.getProductId());
        // The level is sent as text, for example 2 becomes "2".
        model.setDocLevel("" + doctorLevel);
        model.setDoctor(doctorLevelName);
        model.setFamilyId(familyId);
        model.setDiagRemark(diagRemark);
        model.setHospitalDept(hospitalDepartment);
        model.setDiagCardNo(diagCardNo);
        model.setMedicalRecordPic(picUrls);
        model.setProductServiceFeeId(productServiceFeeIds);
        model.setLinkName(tv_linkName.getText().toString());
        model.setLinkPhone(tv_linkPhone.getText().toString());
        model.setPersonalityNeeds(personNeed);
        // The handler's onStart shows a wait dialog and its onFinish hides it. The success path
        // parses the body and picks the next screen.
        ApiHttpClient.postEntity(this, "Product/diagOrderCreate", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("diagOrderCreate", "onSuccess: " + new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<DiagOrder>>() {
                }.getType();
                // Assumes the body is JSON shaped as ApiResponse<DiagOrder>. A body that does not
                // parse makes fromJson throw.
                ApiResponse<DiagOrder> jsonBean = gson.fromJson(new String(responseBody), type);
                if (jsonBean.getStatus() == 1) {
                    // For doctorLevel 3 the order data is not passed on. Every other level opens
                    // the payment screen with the returned DiagOrder under "order" and its class
                    // name under "type".
                    if (doctorLevel == 3) {
                        Intent intent = new Intent(ConfirmDiagOrderActivity.this, DiagOrderSubmitSuccessActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so going back from the
                        // next page cannot resubmit the order.
                        finish();
                    } else {
                        Intent intent = new Intent(ConfirmDiagOrderActivity.this, PayHealthPhysicalOrderActivity.class);
                        Bundle b = new Bundle();
                        b.putString("type", jsonBean.data.getClass().getName());
                        b.putSerializable("order", jsonBean.data);
                        intent.putExtras(b);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Any status other than 1 shows the server's message and keeps the screen
                    // open, so the user can submit again.
                    Toast.makeText(ConfirmDiagOrderActivity.this, "出错：" + jsonBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport or HTTP failure reports only the status code, and the screen stays
                // open.
                Toast.makeText(ConfirmDiagOrderActivity.this, "网路出错：" + statusCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either onSuccess or onFailure, so the wait dialog is hidden
                // on both paths.
                hideWaitDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                // Shown before the request is sent, so the dialog covers the whole network call.
                showWaitDialog("订单提交中...");
            }
        });

    }
}
