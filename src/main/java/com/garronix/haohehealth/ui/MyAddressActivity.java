/*
 * Shows the signed-in user's saved addresses and reloads them from User/userAddressGet each time
 * the screen resumes. initView builds the action bar and gives the adapter the intent, this
 * activity, a handler and the choose-mode flag. The adapter can post message 0 to that handler,
 * which runs the same reload. getAddressList writes into the adapter, so initView must have
 * created it before the first response arrives.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.UserAddressAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.CommonRequest;
import com.garronix.haohehealth.bean.UserAddressGetRes;
import com.garronix.haohehealth.widget.ActionBar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的地址：设为默认、编辑、删除；带 isChooseAddress 时点选一条地址返回（resultCode 2）
 */
public class MyAddressActivity extends BaseActivity {

    private ActionBar actionBar;
    private ListView lv_address;
    private UserAddressAdapter adapter;
    /**
     * Read from the "isChooseAddress" extra. It is false when the extra is absent, which gives the
     * plain "我的地址" title.
     */
    private boolean isChooseAddress = false;

    // 设为默认或删除成功后重新加载
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 reloads; any other code the adapter sends is ignored here.
            if (msg.what == 0) {
                getAddressList();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initView() {
        isChooseAddress = getIntent().getBooleanExtra("isChooseAddress", false);
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        lv_address = (ListView) findViewById(R.id.lv_address);
        actionBar.setTitle(isChooseAddress ? "选择地址" : "我的地址");
        actionBar.hideIvMessage(View.GONE);
        actionBar.setButtonText("新增");
        actionBar.hideButton(View.VISIBLE);
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_btnSave://新增地址
                        startActivity(new Intent(MyAddressActivity.this, AddNewAddressActivity.class));
                        break;
                    // The add button is fl_btnSave; every other id delivered to this listener,
                    // such as the back control, closes the screen.
                    default:
                        finish();
                        break;
                }
            }
        });
        // When the adapter holds no rows, including after a reload that returned no data, the list
        // shows tv_noData instead.
        lv_address.setEmptyView(findViewById(R.id.tv_noData));
        adapter = new UserAddressAdapter(this, R.layout.list_item_address, getIntent(), this, handler, isChooseAddress);
        lv_address.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新增或编辑返回后刷新
        getAddressList();
    }

    /**
     * Posts the user id as a CommonRequest. A wait dialog covers the request from onStart until
     * onFinish, which runs after both success and failure.
     */
    private void getAddressList() {
        CommonRequest model = new CommonRequest();
        model.setUserId(AppContext.getUserId());
        ApiHttpClient.postEntity(this, "User/userAddressGet", new ApiRequestClient<>(model).getStringEntity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<List<UserAddressGetRes>>>() {
                }.getType();
                ApiResponse<List<UserAddressGetRes>> jsonBean = gson.fromJson(new String(response), type);
                // On status 1 the old rows are cleared before new ones are added, so repeated
                // reloads never duplicate entries, and a null data field leaves the list empty.
                // Any other status keeps the previous rows and only shows a toast.
                if (jsonBean.getStatus() == 1) {
                    adapter.clear();
                    if (jsonBean.getData() != null) {
                        adapter.addItem(jsonBean.getData());
                    }
                } else {
                    AppContext.showToast("加载失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A network failure also keeps the rows already shown.
                AppContext.showToast(R.string.internet_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });
    }
}
