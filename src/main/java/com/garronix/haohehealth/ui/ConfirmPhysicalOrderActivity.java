/*
 * Shows a summary of a physical exam product before it is ordered, and submits the order. initData
 * reads the product, an optional report address and the booking details from the launching intent.
 * It fills the product, address and price rows, and it works out the shipping fee and the total.
 * Those fields, kept on the activity, become the OrderCreate body that physicalOrderSeviceCreate
 * posts when submit is tapped. On success the returned order is handed to the payment screen.
 * initView has to run before initData, because initData uses the image loader that initView
 * fetches.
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
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.OrderCreate;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 确认体检订单
 *
 */
public class ConfirmPhysicalOrderActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_linkMan)
    TextView tv_linkMan;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    private ImageLoader imageLoader;

    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.tv_shopPrice)
    TextView tv_shopPrice;

    @Bind(R.id.tv_producePrice)
    TextView tv_producePrice;
    @Bind(R.id.tv_shippingFee)
    TextView tv_shippingFee;
    @Bind(R.id.ll_rebateScore)
    LinearLayout ll_rebateScore;
    @Bind(R.id.tv_totalPrice1)
    TextView tv_totalPrice1;
    @Bind(R.id.tv_totalPrice2)
    TextView tv_totalPrice2;
    @Bind(R.id.ll_reportAddress)
    LinearLayout ll_reportAddress;
    @Bind(R.id.ll_shippingFee)
    LinearLayout ll_shippingFee;
    /**
     * Shop price is held as a String and is parsed to a float only when the total is built.
     */
    private ProductSimple product;
    /**
     * The same value is shown in the fee row, added into the total and sent in the order, so the
     * three always agree.
     */
    private float shippingFeePrice = 0f;

    private String cityNo;//城市编码
    private String bookDate;//服务时间
    private long familyId;//家庭联系人id
    private int hospitalId = 0;//医院id
    /**
     * This stays null when no address extra was passed, and in that case the order is sent without
     * a report address.
     */
    private String reportAddress;//取报告地址
    private String linkName;//联系人
    private String linkPhone;//联系人电话
    private String bookingDesc;//备注

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_physical_order;
    }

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
        // Every extra except the product and the address has a default or may be null. familyId
        // and hospitalId fall back to 0 and isChooseReport falls back to false.
        Intent intent = getIntent();
        product = (ProductSimple) intent.getSerializableExtra("product");
        UserAddressGetRes userAddressGetRes = (UserAddressGetRes) intent.getSerializableExtra("userAddress");
        boolean isChooseReport = intent.getBooleanExtra("isChooseReport", false);
        cityNo = intent.getStringExtra("cityNo");
        bookDate = intent.getStringExtra("bookDate");
        familyId = intent.getLongExtra("familyId", 0);
        hospitalId = intent.getIntExtra("hospitalId", 0);
        linkName = intent.getStringExtra("linkName");
        linkPhone = intent.getStringExtra("linkPhone");
        bookingDesc = intent.getStringExtra("bookingDesc");

        tv_productName.setText(product.getProductName());
        tv_shopPrice.setText(product.getShopPrice());
        imageLoader.displayImage(product.getProductImage(), iv_productImage);
        if (userAddressGetRes != null) {
            // The address is built as province, city and area joined with no separator, then a
            // space and the street line. For example "A", "B", "C" and "D" give "ABC D".
            reportAddress = userAddressGetRes.getProvince() + userAddressGetRes.getCity()
                    + userAddressGetRes.getArea() + " " + userAddressGetRes.getAddress();
            tv_address.setText(reportAddress);
            tv_linkMan.setText(userAddressGetRes.getLinkMan());
            tv_mobile.setText(userAddressGetRes.getMobile());
        } else {
            ll_reportAddress.setVisibility(View.GONE);
        }

        tv_producePrice.setText(product.getShopPrice());
        // The shipping fee applies only when the report option was chosen; otherwise the fee row
        // is hidden and the fee is forced to 0.
        if (isChooseReport) {
            tv_shippingFee.setText(product.getShippingFee() + "");
            shippingFeePrice = product.getShippingFee();
        } else {
            ll_shippingFee.setVisibility(View.GONE);
            shippingFeePrice = 0f;
        }
        // The rebate score row is hidden in every case.
        ll_rebateScore.setVisibility(View.GONE);

        // Total is the parsed shop price plus the fee, printed as a float. A price of "199" with a
        // fee of 10 gives 209.0f and shows "209.0". Both total labels get the same text.
        tv_totalPrice1.setText((Float.parseFloat(product.getShopPrice()) + shippingFeePrice) + "");
        tv_totalPrice2.setText((Float.parseFloat(product.getShopPrice()) + shippingFeePrice) + "");
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                physicalOrderSeviceCreate();
                break;
        }
    }

    /**
     * 提交体检订单
     */
    private void physicalOrderSeviceCreate() {
        // Quantity is fixed at 1 per order.
        OrderCreate model = new OrderCreate();
        model.setProductId(product.getProductId());
        model.setProductNumber(1);
        model.setBookDate(bookDate);
        model.setCityNo(cityNo);
        model.setFamilyId(familyId);
        model.setHospitalId(hospitalId);
        model.setReportAddress(reportAddress);
        model.setLinkName(linkName);
        model.setLinkPhone(linkPhone);
        model.setBookingDesc(bookingDesc);
        model.setShippingFee(shippingFeePrice);
        // The model is serialized into the request body by ApiRequestClient. The wait dialog
        // opened in onStart is closed in onFinish after either outcome.
        ApiHttpClient.postEntity(this, "Product/physicalOrderSeviceCreate", new ApiRequestClient(model).getStringEntity(), new AsyncHttpResponseHandler() {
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

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("OrderSeviceCreate", "onSuccess: " + new String(responseBody));
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<PhysicalOrder>>() {
                }.getType();

                ApiResponse<PhysicalOrder> jsonBean = gson.fromJson(new String(responseBody), type);
                // Success is judged by the JSON status field equal to 1. Any other value shows the
                // server's message after the error prefix.
                if (jsonBean.getStatus() == 1) {
                    Toast.makeText(ConfirmPhysicalOrderActivity.this, "提交订单成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ConfirmPhysicalOrderActivity.this, PayHealthPhysicalOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The payment screen receives the runtime class name of the returned data
                    // under "type" and the order itself under "order". This screen is not finished
                    // here, so back leads to it again.
                    bundle.putString("type", jsonBean.data.getClass().getName());
                    bundle.putSerializable("order", (PhysicalOrder) jsonBean.data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                // A transport failure only shows a toast, and the summary stays on screen so the
                // user can submit again.
                AppContext.showToast("网络出错");
            }

        });
    }

}
