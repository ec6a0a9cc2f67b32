/*
 * Pull-down header whose outer container height is set by PullState, starting at 0. The inner
 * content is fixed at 60dp and held at the container's bottom, so it comes into view from below as
 * the header opens. setState changes the hint and shows the progress bar only while refreshing. It
 * does nothing when the state has not changed.
 */
package com.garronix.haohehealth.widget.XListView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新头部，XListView 与 XScrollView 共用。内容固定高度，外层高度随下拉距离变化。
 */
public class XHeaderView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private LinearLayout mContent;
    private ProgressBar mProgressBar;
    private TextView mHintTextView;
    private TextView mTimeTextView;
    private int mContentHeight;
    private int mState = STATE_NORMAL;

    public XHeaderView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 60dp; at density 3 this is 180px, the height a pull must pass to trigger a refresh.
        mContentHeight = (int) (60 * density);

        mContainer = new LinearLayout(context);
        // Bottom gravity keeps the content at the lower edge, so a half-open header shows the
        // lower part of the content.
        mContainer.setGravity(Gravity.BOTTOM);
        // Height 0 keeps the header closed until a pull sets it.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mContent = new LinearLayout(context);
        mContent.setGravity(Gravity.CENTER);
        mContainer.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        mContent.addView(mProgressBar);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        mHintTextView = new TextView(context);
        mHintTextView.setTextColor(Color.GRAY);
        mHintTextView.setText("下拉刷新");
        mTimeTextView = new TextView(context);
        mTimeTextView.setTextColor(Color.GRAY);
        mTimeTextView.setTextSize(12);
        texts.addView(mHintTextView);
        texts.addView(mTimeTextView);
        mContent.addView(texts);
    }

    public void setState(int state) {
        // PullState calls this on every move, so an unchanged state returns early.
        if (state == mState) return;
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_NORMAL:
                mHintTextView.setText("下拉刷新");
                break;
            case STATE_READY:
                mHintTextView.setText("松开刷新数据");
                break;
            case STATE_REFRESHING:
                mHintTextView.setText("正在加载...");
                break;
        }
        mState = state;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the height last set through setVisibleHeight, not a measured size.
        return mContainer.getLayoutParams().height;
    }

    /**
     * 超过内容高度后松开即刷新
     */
    public int getContentHeight() {
        return mContentHeight;
    }

    public void setContentVisible(boolean visible) {
        // INVISIBLE keeps the content's space; only the drawing is hidden.
        mContent.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRefreshTime(String time) {
        mTimeTextView.setText("上次更新：" + time);
    }
}
