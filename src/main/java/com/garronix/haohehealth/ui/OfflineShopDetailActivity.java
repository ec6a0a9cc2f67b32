/*
 * Shows the details of one offline shop, identified by a corpId passed in the launching Intent.
 * initData reads that id and posts it to the linePharmacyDetailGet endpoint. A response with
 * status 1 is parsed, kept in linePharmacyDetailGet and copied into the text views; any other
 * status or a network error shows a toast. Tapping the address row hands the kept object to
 * OfflineShopAddressActivity. That object is null until a successful response arrives, and the
 * back icon closes the screen.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.garronix.haohehealth.bean.CorpRequest;
import com.garronix.haohehealth.bean.LinePharmacyDetailGet;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class OfflineShopDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_shopName)
    TextView tv_shopName;
    @Bind(R.id.tv_productScore)
    TextView tv_productScore;
    @Bind(R.id.tv_EnvScore)
    TextView tv_EnvScore;
    @Bind(R.id.tv_SvrScore)
    TextView tv_SvrScore;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_main)
    TextView tv_main;
    @Bind(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Set only in onSuccess when status is 1; until then it stays null and onClick passes null as
     * the extra.
     */
    private LinePharmacyDetailGet linePharmacyDetailGet;
    private int corpId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_shop_detail;
    }

    @Override
    public void initView() {

        // Back is wired here by hand, while the address row uses the @OnClick binding.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

        // A missing extra yields 0, and the request is still sent with corpId 0.
        corpId = getIntent().getIntExtra("corpId", 0);

        getShopInfo();

    }

    @OnClick({R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                Intent intent = new Intent(OfflineShopDetailActivity.this, OfflineShopAddressActivity.class);
                // putExtra with this object compiles only if LinePharmacyDetailGet is Serializable
                // or Parcelable; before the detail loads the extra is null.
                intent.putExtra("linePharmacyDetailGet", linePharmacyDetailGet);
                startActivity(intent);
                break;
        }
    }

    private void getShopInfo() {

        CorpRequest request = new CorpRequest();
        request.setCorpId(corpId);

        // The CorpRequest is turned into the request body by ApiRequestClient; the handler then
        // gets onStart, then onSuccess or onFailure, then onFinish.
        ApiHttpClient.postEntity(this, "Product/linePharmacyDetailGet", new ApiRequestClient<CorpRequest>(request).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                Log.i("insuranceCardInfo", "onSuccess: " + new String(bytes));

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills data
                // as a LinePharmacyDetailGet instead of a generic map.
                Type type = new TypeToken<ApiResponse<LinePharmacyDetailGet>>() {
                }.getType();

                ApiResponse<LinePharmacyDetailGet> jsonBean = gson.fromJson(new String(bytes), type);
                // Only status 1 counts as success; any other value leaves the views and the stored
                // object unchanged.
                if (jsonBean.getStatus() == 1) {

                    linePharmacyDetailGet = jsonBean.getData();
                    tv_address.setText(linePharmacyDetailGet.getAddress());
                    tv_shopName.setText(linePharmacyDetailGet.getCorpName());
                    // String.valueOf turns each value into text; if the getter returns an int,
                    // passing it straight to setText would be read as a string resource id.
                    tv_productScore.setText(String.valueOf(linePharmacyDetailGet.getProductEvaluate()));
                    tv_EnvScore.setText(String.valueOf(linePharmacyDetailGet.getEvaluate()));
                    tv_SvrScore.setText(String.valueOf(linePharmacyDetailGet.getServiceEvaluate()));
                    tv_phone.setText(linePharmacyDetailGet.getPhone());
                    tv_main.setText(String.valueOf(linePharmacyDetailGet.getMain()));
                    tv_remark.setText(String.valueOf(linePharmacyDetailGet.getRemark()));

                } else {
                    // The toast text means "load failed".
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Runs on HTTP errors or connection failures; the toast text means "network
                // error", and the screen keeps its current contents.
                AppContext.showToast("网络出错");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opens here and is closed in onFinish, which runs after both
                // success and failure.
                showWaitDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });

    }

}
