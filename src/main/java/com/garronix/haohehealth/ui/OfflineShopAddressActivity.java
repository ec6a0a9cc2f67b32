/*
 * Displays one pharmacy's name, address, phone and coordinates, all taken from the serializable
 * "linePharmacyDetailGet" extra; the back arrow just finishes.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.LinePharmacyDetailGet;

/**
 * 药店地址：名称、地址、电话和经纬度，数据由 "linePharmacyDetailGet" 传入。
 */
public class OfflineShopAddressActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_shop_address;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is absent, and casting null succeeds,
        // so the check below is what guards the view updates.
        LinePharmacyDetailGet linePharmacyDetailGet = (LinePharmacyDetailGet) getIntent().getSerializableExtra("linePharmacyDetailGet");
        // 详情还没加载成功就点了地址时为空，保持布局默认文字
        if (linePharmacyDetailGet != null) {
            ((TextView) findViewById(R.id.tv_shopName)).setText(linePharmacyDetailGet.getCorpName());
            ((TextView) findViewById(R.id.tv_address)).setText(linePharmacyDetailGet.getAddress());
            ((TextView) findViewById(R.id.tv_phone)).setText(linePharmacyDetailGet.getPhone());
            ((TextView) findViewById(R.id.tv_location)).setText("经度：" + linePharmacyDetailGet.getLng()
                    + "    纬度：" + linePharmacyDetailGet.getLat());
        }
    }
}
