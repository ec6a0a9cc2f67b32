/*
 * One-to-one text chat with the contact whose chat id arrives as easeMobName in the bundle extra;
 * the screen is titled by the name extra. Messages are sent through the EMClient chat manager.
 * refresh rebuilds the list from the manager's stored messages for that contact after each send
 * and on every resume. Each row is aligned by comparing its sender with easeMobName.
 */
package com.garronix.haohehealth.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.CommonAdapter;
import com.garronix.haohehealth.adapter.ViewHolder;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.ActionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 单聊（环信）：与通讯录联系人 easeMobName 收发文字消息
 */
public class ChatActivity extends BaseActivity {

    private ActionBar actionBar;
    private ListView lv_chat;
    private EditText et_message;
    private CommonAdapter<EMMessage> adapter;

    /**
     * Conversation key for sending and loading, and also the id that marks a message as coming
     * from the other party.
     */
    private String easeMobName;
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        et_message = (EditText) findViewById(R.id.et_message);
        actionBar.hideIvMessage(View.GONE);
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_message.getText().toString();
                // Empty text is never sent, but whitespace-only text still is.
                if (TextUtils.isEmpty(text)) {
                    AppContext.showToast("请输入消息");
                } else {
                    EMClient.getInstance().chatManager().sendTextMessage(easeMobName, text);
                    // Clearing the field and refreshing right away shows the sent message without
                    // waiting for a resume.
                    et_message.setText("");
                    refresh();
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        easeMobName = bundle.getString("easeMobName");
        name = bundle.getString("name");
        actionBar.setTitle(name);
        adapter = new CommonAdapter<EMMessage>(this, R.layout.list_item_chat) {
            @Override
            public void convert(ViewHolder vh, EMMessage item) {
                // 对方的消息靠左，自己的靠右
                boolean isMine = !TextUtils.equals(item.getFrom(), easeMobName);
                // Any sender other than easeMobName counts as mine, so messages from the logged-in
                // account sit on the right and are labelled 我.
                LinearLayout ll_chat = vh.getView(R.id.ll_chat);
                ll_chat.setGravity(isMine ? Gravity.RIGHT : Gravity.LEFT);
                vh.setText(R.id.tv_name, isMine ? "我" : name);
                vh.setText(R.id.tv_text, item.getText());
            }
        };
        lv_chat.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume makes messages that arrived while the screen was away appear;
        // refresh uses the adapter built in initData.
        refresh();
    }

    /*显示与对方的全部消息*/
    private void refresh() {
        // Clearing first makes the full history replace the rows already shown instead of
        // duplicating them.
        adapter.clear();
        adapter.addItem(EMClient.getInstance().chatManager().getMessages(easeMobName));
        // Scrolls to the last row, which holds the newest message.
        lv_chat.setSelection(adapter.getCount() - 1);
    }
}
