/*
 * Shows the lounges for one airport: the "code" extra goes to Product/loungesGet, the "name" extra
 * becomes the title, and the reply fills the LoungeListAdapter. The adapter is created and bound
 * in initView, and the response only changes its contents.
 */
package com.garronix.haohehealth.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.LoungeListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Lounges;
import com.garronix.haohehealth.bean.LoungesReq;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 机场贵宾室列表：按机场三字码 "code" 加载，标题为机场名 "name"；点击一行打开贵宾室详情。
 */
public class LongTengLoungeListActivity extends BaseActivity {

    /**
     * Airport code from the intent, read in initData and sent as the request's apcode.
     */
    private String code;
    /**
     * Bound to the list once; later loads only change its rows.
     */
    private LoungeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longtenglounge_list;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lv_lounge = (ListView) findViewById(R.id.lv_lounge);
        adapter = new LoungeListAdapter(this, R.layout.list_item_lounge);
        lv_lounge.setAdapter(adapter);
    }

    @Override
    public void initData() {
        code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        loungesGet();
    }

    private void loungesGet() {
        LoungesReq model = new LoungesReq();
        model.setApcode(code);
        ApiHttpClient.postEntity(this, "Product/loungesGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog shown here is hidden in onFinish after success or failure.
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<Lounges>>>() {
                }.getType();
                ApiResponse<List<Lounges>> jsonBean = gson.fromJson(new String(responseBody), type);
                // Any status other than 1 shows the server message and leaves the list unchanged.
                if (jsonBean.getStatus() == 1) {
                    if (jsonBean.getData() != null) {
                        // Clearing before adding makes a reload replace the rows instead of
                        // appending; null data skips both and keeps the old rows.
                        adapter.clear();
                        adapter.addItem(jsonBean.getData());
                    }
                } else {
                    AppContext.showToast("出错：" + jsonBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request keeps the rows already shown.
                AppContext.showToast("网络出错");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
