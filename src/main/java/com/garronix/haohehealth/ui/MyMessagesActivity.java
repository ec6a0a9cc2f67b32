/*
 * Shows the user's notification types, fetched from User/userNotifyTypeGet. Tapping a row opens
 * SystemMessagesActivity with that type's message type. The response handler mHandler parses the
 * reply and, on status 1, posts the list to messageListener, which builds the adapter on first
 * data and refills it afterwards. Pull-down reloads after a 2.5 second delay through reHandler,
 * while load-more is switched off. The wait dialog is shown only while ACTION is empty, which
 * holds until the first pull-down.
 */
package com.garronix.haohehealth.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.NotifyTypeListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.NotifyType;
import com.garronix.haohehealth.bean.NotifyTypeGet;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class MyMessagesActivity extends BaseActivity implements
        XListView.IXListViewListener {

    /**
     * This is the what code messageListener handles, and the only case it acts on.
     */
    private static final int LOADDATA = 0;
    /**
     * Null until the first pull-down. Once set, later requests skip the wait dialog.
     */
    private String ACTION;
    private NotifyTypeListAdapter adapter;
    private Handler reHandler;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.list_view)
    XListView xListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_messages;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        reHandler = new Handler();
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(StringUtils.getCurTimeStr1());
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Going through the list view lets the position resolve through any header rows
                // the list adds, so it maps to the right NotifyType.
                ListView listView =(ListView) adapterView;
                NotifyType notifyType = (NotifyType) listView.getItemAtPosition(position);
                Intent sys_msg_intent = new Intent(getApplicationContext(), SystemMessagesActivity.class);
                sys_msg_intent.putExtra("messageType",notifyType.getMessageType());
                startActivity(sys_msg_intent);
            }
        });
    }

    @Override
    public void initData() {
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed refresh runs so none calls loadData or touches the list after the
        // screen is destroyed.
        reHandler.removeCallbacksAndMessages(null);
        System.gc();
    }

    /**
     * Created on the main thread, it receives the parsed list from mHandler. On the first data it
     * builds the adapter with the list size and sets it on the list. Later messages clear the same
     * adapter and refill it.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADDATA:
                    if (adapter == null) {
                        List<NotifyType> notifyTypeList = (List<NotifyType>) msg.obj;
                        adapter = new NotifyTypeListAdapter(MyMessagesActivity.this, R.layout.message_item, notifyTypeList.size());
                        xListView.setAdapter(adapter);
                        adapter.addItem(notifyTypeList);
                    } else {
                        adapter.clear();
                        adapter.addItem((List<NotifyType>) msg.obj);
                    }
                    break;
            }
        }
    };

    private void loadData() {
        NotifyTypeGet notifyTypeGet = new NotifyTypeGet();
        // The user id comes from the loginUser preferences, where it is stored as a string and
        // converted. A missing entry falls back to the string "0".
        notifyTypeGet.setUserId(StringUtils.toInt(getSharedPreferences("loginUser", MODE_PRIVATE).getString(
                "userid", "0")));
        ApiHttpClient.postEntity(this, "User/userNotifyTypeGet",
                new ApiRequestClient<NotifyTypeGet>(notifyTypeGet).getStringEntity(), mHandler);
    }

    /**
     * This single instance serves every loadData call, because it is a field created once with the
     * activity.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] header, byte[] data) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<List<NotifyType>>>() {
            }.getType();

            ApiResponse<List<NotifyType>> jsonBean = gson.fromJson(
                    new String(data), type);
            // Any other status is dropped: no message is sent and the list keeps its previous
            // contents.
            if (jsonBean.getStatus() ==1) {
                Message message = Message.obtain();
                message.what = LOADDATA;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable throwable) {
            // Hides the dialog on failure. onFinish also hides it afterwards.
            hideWaitDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        @Override
        public void onCancel() {
            super.onCancel();
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Before the first pull-down ACTION is null, so the dialog shows. After a pull-down,
            // only the list's refresh header marks the load.
            if (TextUtils.isEmpty(ACTION))
                showWaitDialog();
        }
    };

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        // Waits 2.5 seconds, then reloads. stopRefresh runs right after the request is sent, not
        // when the response arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                xListView.stopRefresh();
                xListView.stopLoadMore();
                xListView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
    }
}
