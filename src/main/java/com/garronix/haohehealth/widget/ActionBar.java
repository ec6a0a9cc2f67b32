/*
 * Builds a custom title bar by inflating a layout into this LinearLayout, then offers setters for
 * its title, its button label and the visibility of its back, message and save controls. Each
 * setter works on a child view that the constructor looks up, so the constructor must finish
 * first. Message taps are handled here, while back and save taps go to the listener passed to
 * setOnClickListener.
 */
package com.garronix.haohehealth.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.ui.MyMessagesActivity;
import com.garronix.haohehealth.util.DensityUtil;

public class ActionBar extends LinearLayout {

    private LayoutInflater mInflater;
    private LinearLayout mBarView;
    private LinearLayout ivBack;

    private FrameLayout ivMessage;
    private TextView tvTitle;
    private FrameLayout btn_Save;

    private LinearLayout line_actionbar_home;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it joins this view only through the addView call below.
        mBarView = (LinearLayout) mInflater.inflate(R.layout.activity_action_bar, null);
        // 标题栏高度使用 DensityUtil.getActionBarHeight
        line_actionbar_home = (LinearLayout) mBarView.findViewById(R.id.line_actionbar_home);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line_actionbar_home.getLayoutParams();
        // The home row's height comes from DensityUtil for this context and replaces the height
        // set in the layout.
        lp.height = DensityUtil.getActionBarHeight(context);
        line_actionbar_home.setLayoutParams(lp);

        tvTitle = (TextView) mBarView.findViewById(R.id.tvTitle);
        ivBack = (LinearLayout) mBarView.findViewById(R.id.line_back);
        ivMessage = (FrameLayout) mBarView.findViewById(R.id.fl_message);
        btn_Save = (FrameLayout) mBarView.findViewById(R.id.fl_btnSave);
        // 消息图标打开我的消息
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), MyMessagesActivity.class));
            }
        });
        addView(mBarView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        // 标题属性
        CharSequence title = typedArray.getString(1);
        // When the attribute is absent, getString returns null and the title keeps the text from
        // the layout.
        if (title != null) {
            setTitle(title);
        }
        typedArray.recycle();
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        ivBack.setOnClickListener(l);
        btn_Save.setOnClickListener(l);
    }

    public void hideIvBack(int visibility) {
        // Only INVISIBLE and GONE are acted on, and VISIBLE or any other value leaves the back row
        // as it is. The same holds for hideIvMessage below.
        switch (visibility) {
            case INVISIBLE:
                ivBack.setVisibility(INVISIBLE);
                break;
            case GONE:
                ivBack.setVisibility(GONE);
                break;
        }
    }

    public void hideIvMessage(int visibility) {
        switch (visibility) {
            case INVISIBLE:
                ivMessage.setVisibility(INVISIBLE);
                break;
            case GONE:
                ivMessage.setVisibility(GONE);
                break;
        }
    }

    public void hideButton(int visibility) {
        switch (visibility) {
            // Unlike the two methods above, this one also handles VISIBLE, so the save frame can
            // be shown again.
            case VISIBLE:
                btn_Save.setVisibility(VISIBLE);
                break;
            case INVISIBLE:
                btn_Save.setVisibility(INVISIBLE);
                break;
            case GONE:
                btn_Save.setVisibility(GONE);
                break;
        }
    }

    public void setButtonText(CharSequence text) {
        // Null or empty text keeps the current label. The label view is looked up inside the save
        // frame on each call.
        if(!TextUtils.isEmpty(text)){
            TextView textView = ButterKnife.findById(btn_Save, R.id.tv_btnName);
            textView.setText(text);
        }
    }
}
