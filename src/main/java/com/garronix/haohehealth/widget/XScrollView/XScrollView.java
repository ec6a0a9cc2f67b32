package com.garronix.haohehealth.widget.XScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garronix.haohehealth.widget.XListView.XFooterView;
import com.garronix.haohehealth.widget.XListView.XHeaderView;

/**
 * 下拉刷新、上拉加载更多的 ScrollView，头部和底部与 XListView 共用。内容由 setView 放在头部与底部之间。
 */
public class XScrollView extends ScrollView {

    private static final float OFFSET_RADIO = 1.8f;
    private static final int PULL_LOAD_MORE_DELTA = 50;

    private float mLastY = -1;
    private IXScrollViewListener mListener;

    private LinearLayout mLayout;
    private FrameLayout mContentLayout;
    private XHeaderView mHeader;
    private XFooterView mFooter;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mPullLoading = false;
    private boolean mFooterFull = false;

    public XScrollView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mHeader = new XHeaderView(context);
        mContentLayout = new FrameLayout(context);
        mFooter = new XFooterView(context);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mLayout.addView(mHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLayout.addView(mFooter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置头部与底部之间的内容
     */
    public void setView(View content) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(content);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeader.setContentVisible(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooter.show();
            mFooter.setState(mFooterFull ? XFooterView.STATE_FULL : XFooterView.STATE_NORMAL);
        } else {
            mFooter.setBottomMargin(0);
            mFooter.hide();
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeader.setVisibleHeight(0);
            mHeader.setState(XHeaderView.STATE_NORMAL);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooter.setState(mFooterFull ? XFooterView.STATE_FULL : XFooterView.STATE_NORMAL);
        }
    }

    public void setFooterFullState() {
        mFooterFull = true;
        mFooter.setState(XFooterView.STATE_FULL);
    }

    public void setFooterUnFullState() {
        mFooterFull = false;
        mFooter.setState(XFooterView.STATE_NORMAL);
    }

    public void setRefreshTime(String time) {
        mHeader.setRefreshTime(time);
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        mListener = listener;
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeader.setState(XHeaderView.STATE_REFRESHING);
        mHeader.setVisibleHeight(mHeader.getContentHeight());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || mFooterFull) return;
        mPullLoading = true;
        mFooter.setState(XFooterView.STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean isAtBottom() {
        return getScrollY() + getHeight() >= mLayout.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getScrollY() == 0
                        && (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
                    int height = mHeader.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO);
                    mHeader.setVisibleHeight(height);
                    mHeader.setState(height > mHeader.getContentHeight() ? XHeaderView.STATE_READY : XHeaderView.STATE_NORMAL);
                } else if (mEnablePullLoad && !mPullLoading && !mFooterFull && isAtBottom()
                        && (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
                    int margin = mFooter.getBottomMargin() - (int) (deltaY / OFFSET_RADIO);
                    mFooter.setBottomMargin(margin);
                    mFooter.setState(margin > PULL_LOAD_MORE_DELTA ? XFooterView.STATE_READY : XFooterView.STATE_NORMAL);
                }
                break;
            default:
                mLastY = -1;
                if (!mPullRefreshing && mHeader.getVisibleHeight() > 0) {
                    if (mEnablePullRefresh && mHeader.getVisibleHeight() > mHeader.getContentHeight()) {
                        startRefresh();
                    } else {
                        mHeader.setVisibleHeight(0);
                        mHeader.setState(XHeaderView.STATE_NORMAL);
                    }
                }
                if (mFooter.getBottomMargin() > 0) {
                    boolean load = mFooter.getBottomMargin() > PULL_LOAD_MORE_DELTA;
                    mFooter.setBottomMargin(0);
                    mFooter.setState(XFooterView.STATE_NORMAL);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mEnableAutoLoad && t > oldt && isAtBottom()) {
            startLoadMore();
        }
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
