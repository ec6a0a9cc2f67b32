/*
 * Shared pull gesture logic for a scrolling host, which supplies isAtTop and isAtBottom, receives
 * onRefresh and onLoadMore, and passes every touch event to onTouchEvent. During a move, a
 * downward drag at the top opens the header, and an upward drag at the bottom grows the footer
 * margin, each by the finger distance divided by 1.8. On release the header starts a refresh if it
 * is taller than its content; otherwise it collapses. The footer starts a load if its margin is
 * over 50px. mPullRefreshing and mPullLoading block new starts until the host calls stopRefresh or
 * stopLoadMore, and mFooterFull blocks loading until setFooterUnFullState.
 */
package com.garronix.haohehealth.widget.XListView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * XListView 与 XScrollView 共用的下拉刷新、上拉加载更多：头部、底部、各开关，以及手势移动和松开时的处理。
 */
public abstract class PullState {

    /**
     * Damps the drag: a 90px finger move opens the header by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    // 上拉超过该距离（px）松开即加载更多
    private static final int PULL_LOAD_MORE_DELTA = 50;

    public final XHeaderView header;
    public final XFooterView footer;

    /**
     * −1 means no gesture is being tracked. The first event seeds it, so a MOVE that arrives
     * without a DOWN starts with a delta of 0.
     */
    private float mLastY = -1;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mPullLoading = false;
    private boolean mFooterFull = false;

    public PullState(Context context) {
        header = new XHeaderView(context);
        footer = new XFooterView(context);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap goes through the same guards as a release or an auto load.
                startLoadMore();
            }
        });
    }

    /** 通知调用方刷新 */
    protected abstract void onRefresh();

    /** 通知调用方加载更多 */
    protected abstract void onLoadMore();

    protected abstract boolean isAtTop();

    public abstract boolean isAtBottom();

    /** 头部被拉开时（列表要保持在顶部） */
    protected void onHeaderPulled() {
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // The header content is hidden but still takes space; the move branch checks
        // mEnablePullRefresh, so the header cannot be pulled open.
        header.setContentVisible(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            footer.show();
            // Turning loading back on keeps the all-loaded text if the footer was marked full.
            footer.setState(mFooterFull ? XFooterView.STATE_FULL : XFooterView.STATE_NORMAL);
        } else {
            // The margin is zeroed before hiding, so no pulled gap is left behind.
            footer.setBottomMargin(0);
            footer.hide();
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public boolean isAutoLoadEnable() {
        return mEnableAutoLoad;
    }

    public void stopRefresh() {
        // Only a refresh in progress is ended; the header collapses to zero height.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            header.setVisibleHeight(0);
            header.setState(XHeaderView.STATE_NORMAL);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // The footer returns to the all-loaded text if it is full, otherwise to its normal
            // hint.
            footer.setState(mFooterFull ? XFooterView.STATE_FULL : XFooterView.STATE_NORMAL);
        }
    }

    /**
     * 没有更多数据：底部显示已全部加载，不再触发加载更多
     */
    public void setFooterFullState() {
        mFooterFull = true;
        footer.setState(XFooterView.STATE_FULL);
    }

    /**
     * 还有数据：恢复加载更多
     */
    public void setFooterUnFullState() {
        mFooterFull = false;
        footer.setState(XFooterView.STATE_NORMAL);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        header.setState(XHeaderView.STATE_REFRESHING);
        // The header stays open at its content height while refreshing, and the host is notified
        // only after the header shows that state.
        header.setVisibleHeight(header.getContentHeight());
        onRefresh();
    }

    public void startLoadMore() {
        // Does nothing if loading is off, a load is running, or no more data is left, so one load
        // runs at a time.
        if (!mEnablePullLoad || mPullLoading || mFooterFull) return;
        mPullLoading = true;
        footer.setState(XFooterView.STATE_LOADING);
        onLoadMore();
    }

    /** 手势：下拉拉开头部，上拉拉开底部；松开时头部拉过内容高度则刷新，底部拉过阈值则加载更多 */
    public void onTouchEvent(MotionEvent ev) {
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
                // The header branch also runs when the header is already open, so dragging up
                // shrinks it back; while a refresh runs, pulls are ignored.
                if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    // From height 0, a 30px downward move adds 30/1.8 = 16.67, truncated to 16px.
                    int height = header.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO);
                    header.setVisibleHeight(height);
                    header.setState(height > header.getContentHeight() ? XHeaderView.STATE_READY : XHeaderView.STATE_NORMAL);
                    onHeaderPulled();
                } else if (mEnablePullLoad && !mPullLoading && !mFooterFull && isAtBottom()
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // An upward move has a negative deltaY, so −45px adds 25px of margin.
                    int margin = footer.getBottomMargin() - (int) (deltaY / OFFSET_RADIO);
                    footer.setBottomMargin(margin);
                    footer.setState(margin > PULL_LOAD_MORE_DELTA ? XFooterView.STATE_READY : XFooterView.STATE_NORMAL);
                }
                break;
            default:
                // Every action other than DOWN and MOVE (up, cancel and others) ends the gesture.
                mLastY = -1;
                // A header held open by a running refresh is left alone.
                if (!mPullRefreshing && header.getVisibleHeight() > 0) {
                    // At density 2 the content is 120px, so the header must be at least 121px,
                    // about 218px of finger travel.
                    if (mEnablePullRefresh && header.getVisibleHeight() > header.getContentHeight()) {
                        startRefresh();
                    } else {
                        header.setVisibleHeight(0);
                        header.setState(XHeaderView.STATE_NORMAL);
                    }
                }
                if (footer.getBottomMargin() > 0) {
                    // The threshold is read before the margin is reset, because the reset sets it
                    // to 0.
                    boolean load = footer.getBottomMargin() > PULL_LOAD_MORE_DELTA;
                    footer.setBottomMargin(0);
                    footer.setState(XFooterView.STATE_NORMAL);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
    }
}
