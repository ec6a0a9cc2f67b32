/*
 * Footer that shows a one-line hint chosen by state and reports the pulled distance as the bottom
 * margin of its inner content. PullState sets that margin while the user drags up, and setState
 * changes the hint text. show and hide toggle only the inner content, so the outer footer view
 * stays attached to its host.
 */
package com.garronix.haohehealth.widget.XListView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上拉加载更多的底部，XListView 与 XScrollView 共用。上拉时增大内容的下边距。
 */
public class XFooterView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    /**
     * 已无更多数据
     */
    public static final int STATE_FULL = 3;

    private LinearLayout mContent;
    private TextView mHintView;
    /**
     * Holds the last state passed in, including values the switch does not handle; those leave the
     * text unchanged.
     */
    private int mState = STATE_NORMAL;

    public XFooterView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mContent = new LinearLayout(context);
        mContent.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mContent.setPadding(0, padding, 0, padding);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.GRAY);
        mHintView.setText("查看更多");
        mContent.addView(mHintView);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setState(int state) {
        switch (state) {
            case STATE_NORMAL:
                mHintView.setText("查看更多");
                break;
            case STATE_READY:
                mHintView.setText("松开载入更多");
                break;
            case STATE_LOADING:
                mHintView.setText("正在加载...");
                break;
            case STATE_FULL:
                mHintView.setText("已经全部加载完毕");
                break;
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public void setBottomMargin(int height) {
        // Negative values are clamped to 0, because PullState subtracts the drag and pushing back
        // can go below zero.
        if (height < 0) height = 0;
        // The cast holds because mContent was added with this class's LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        lp.bottomMargin = height;
        mContent.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
    }

    public void show() {
        mContent.setVisibility(VISIBLE);
    }

    public void hide() {
        mContent.setVisibility(GONE);
    }
}
