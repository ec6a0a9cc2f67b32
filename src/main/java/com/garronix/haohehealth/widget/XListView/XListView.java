package com.garronix.haohehealth.widget.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的 ListView。自带一个头部行（位置 0），底部在第一次 setAdapter 时加入。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final float OFFSET_RADIO = 1.8f;
    // 上拉超过该距离（px）松开即加载更多
    private static final int PULL_LOAD_MORE_DELTA = 50;

    private float mLastY = -1;
    // 调用方的滚动监听，由本类转发
    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;

    private XHeaderView mHeader;
    private XFooterView mFooter;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mPullLoading = false;
    private boolean mFooterFull = false;
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        super.setOnScrollListener(this);
        mHeader = new XHeaderView(context);
        addHeaderView(mHeader, null, false);
        mFooter = new XFooterView(context);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 调用方每次数据返回都会重新 setAdapter，底部只加一次
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooter, null, false);
        }
        super.setAdapter(adapter);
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

    /**
     * 没有更多数据：底部显示已全部加载，不再触发加载更多
     */
    public void setFooterFullState() {
        mFooterFull = true;
        mFooter.setState(XFooterView.STATE_FULL);
    }

    /**
     * 还有数据：恢复加载更多
     */
    public void setFooterUnFullState() {
        mFooterFull = false;
        mFooter.setState(XFooterView.STATE_NORMAL);
    }

    public void setRefreshTime(String time) {
        mHeader.setRefreshTime(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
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
        return getLastVisiblePosition() == getCount() - 1;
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
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
                    int height = mHeader.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO);
                    mHeader.setVisibleHeight(height);
                    mHeader.setState(height > mHeader.getContentHeight() ? XHeaderView.STATE_READY : XHeaderView.STATE_NORMAL);
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && !mFooterFull && isAtBottom()
                        && (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
                    int margin = mFooter.getBottomMargin() - (int) (deltaY / OFFSET_RADIO);
                    mFooter.setBottomMargin(margin);
                    mFooter.setState(margin > PULL_LOAD_MORE_DELTA ? XFooterView.STATE_READY : XFooterView.STATE_NORMAL);
                }
                break;
            default:
                // 松开：头部拉过内容高度则刷新，底部拉过阈值则加载更多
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
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad && isAtBottom()) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
