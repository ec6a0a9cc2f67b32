/*
 * Displays one claim order passed in the launching intent, with no network request. initView wires
 * the back button and obtains the ImageLoader. initData then reads the serialized ClaimOrder under
 * the key "ClaimOrder", writes its values into the text views, loads its getSubLogo image and
 * lists its items.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.InsuranceProductAdapter;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ClaimOrder;
import com.garronix.haohehealth.widget.ListviewInScrollView.ListviewInScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InsurancePayRecordDetailActivity extends BaseActivity {
    private ClaimOrder claimOrder;
    private ImageLoader imageLoader;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_itemsprice)
    TextView tv_itemsprice;
    @Bind(R.id.iv_subLogo)
    ImageView iv_subLogo;

    @Bind(R.id.tv_tradeNo)
    TextView tv_tradeNo;
    @Bind(R.id.tv_paidTime)
    TextView tv_paidTime;

    @Bind(R.id.tv_consume)
    TextView tv_consume;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_cash)
    TextView tv_cash;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.tv_actualPay)
    TextView tv_actualPay;
    @Bind(R.id.tv_subName)
    TextView tv_subName;

    @Bind(R.id.lv_insuranceProduct)
    ListviewInScrollView lv_insuranceProduct;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_pay_record_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData uses this loader, so initView must run before it.
        imageLoader = ImageLoader.getInstance();


    }

    @Override
    public void initData() {

        claimOrder = (ClaimOrder) getIntent().getSerializableExtra("ClaimOrder");
        // Prefixing with "" makes the argument a String, so setText never takes a numeric value as
        // a string resource id.
        tv_itemsprice.setText("" + claimOrder.getItemsprice());
        tv_tradeNo.setText(claimOrder.getTradeNo());
        tv_subName.setText(claimOrder.getSubName());
        tv_paidTime.setText(claimOrder.getPaidTime());
        tv_consume.setText("" + claimOrder.getConsume());
        tv_amount.setText("" + claimOrder.getAmount());
        tv_cash.setText("" + claimOrder.getCash());
        tv_discount.setText("" + claimOrder.getDiscount());
        tv_actualPay.setText("" + claimOrder.getActualPay());

        // displayImage loads the getSubLogo value into iv_subLogo asynchronously, so the image can
        // appear after the text.
        imageLoader.displayImage(claimOrder.getSubLogo(), iv_subLogo);
        // A fresh adapter is built for this screen and handed the order's whole item list once.
        InsuranceProductAdapter adapter = new InsuranceProductAdapter(this, R.layout.list_item_insurance_product);
        lv_insuranceProduct.setAdapter(adapter);
        adapter.addItem(claimOrder.getItems());


    }

}
