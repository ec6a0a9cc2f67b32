/*
 * Shows the first page of notifications for one message type, taken from the "messageType" intent
 * extra, which defaults to 0. initData posts a request for page 1 with PAGESIZE items to
 * User/userNotifyGet. The shared response handler parses the list and, on status 1, passes it to a
 * Handler as a LOADDATA message. The Handler creates and attaches the adapter on the first load;
 * on later loads it clears the adapter and refills it, so the list shows only the latest reply.
 */
package com.garronix.haohehealth.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.SystemMessageListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.UserNotify;
import com.garronix.haohehealth.bean.UserNotifyGet;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class SystemMessagesActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView                   iv_back;
    @Bind(R.id.listView)
    ListView                    listView;
    /**
     * Null until the first LOADDATA message arrives, when handleMessage creates it and attaches it
     * to the list.
     */
    private SystemMessageListAdapter adapter;

    private static final int    LOADDATA = 0x00;
    /**
     * Sent as the page size on every request. The page index is always 1.
     */
    private static final int    PAGESIZE = 5;


    /**
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper and handleMessage can update the list.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADDATA:
                    List<UserNotify> userNotifyList = (List<UserNotify>) msg.obj;

                    if (adapter == null) {
                        adapter = new SystemMessageListAdapter(SystemMessagesActivity.this, R.layout.system_messaage_item);
                        listView.setAdapter(adapter);
                        adapter.addItem(userNotifyList);
                    } else {
                        // Clearing before adding replaces the rows instead of appending to them.
                        adapter.clear();
                        adapter.addItem(userNotifyList);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_messages;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemMessagesActivity.this.finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView lv = (ListView) adapterView;
                UserNotify userNotify;
                // The item comes from the adapter through the ListView at the tapped position.
                userNotify = (UserNotify) lv.getItemAtPosition(i);

                switch (userNotify.getTargetType()) {
                    case 0:

                        break;

                }
            }
        });

    }

    @Override
    public void initData() {
        // A missing extra gives 0.
        int messageType = getIntent().getIntExtra("messageType", 0);
        loadData(messageType);
    }

    private void loadData(int messageType) {
        UserNotifyGet userNotifyGet = new UserNotifyGet();
        userNotifyGet.setPageIndex(1);
        userNotifyGet.setPageSize(PAGESIZE);
        userNotifyGet.setMessageType(messageType);

        ApiHttpClient.postEntity(SystemMessagesActivity.this, "User/userNotifyGet", new ApiRequestClient<>(userNotifyGet).getStringEntity(), mHandler);
    }

    /**
     * A final field, so it is set during construction, before initData calls loadData and passes
     * it in.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<List<UserNotify>>>() {
            }.getType();
            ApiResponse<List<UserNotify>> jsonBean = gson.fromJson(new String(bytes), type);

            // Status 1 means data holds the notification list. The list goes to messageListener
            // rather than straight to the adapter, and it is referenced by msg.obj.
            if (jsonBean.getStatus() == 1) {
                Message message = Message.obtain();
                message.what = LOADDATA;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            } else {
                Toast.makeText(SystemMessagesActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Network failures show the same "load failed" toast as a non-1 status.
            Toast.makeText(SystemMessagesActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    };
}
