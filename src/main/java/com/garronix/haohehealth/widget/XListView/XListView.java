/*
 * ListView that adds pull-to-refresh and load-more through a PullState, which is given
 * list-position tests for top and bottom. The header is added as a non-selectable first row during
 * construction, and the footer as the last row on the first setAdapter. Touches go to PullState
 * before the normal ListView handling. The view listens to its own scrolling, forwards it to the
 * caller's listener, and starts an auto load when scrolling stops at the bottom.
 */
package com.garronix.haohehealth.widget.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的 ListView。自带一个头部行（位置 0），底部在第一次 setAdapter 时加入。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    // 调用方的滚动监听，由本类转发
    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;
    private PullState mPull;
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
        // super is used because this class's setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        mPull = new PullState(context) {
            @Override
            protected void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }

            @Override
            protected void onLoadMore() {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
            }

            @Override
            protected boolean isAtTop() {
                // Position 0 is the header row, so the list counts as at the top whenever the
                // header row is the first visible.
                return getFirstVisiblePosition() == 0;
            }

            @Override
            public boolean isAtBottom() {
                // getCount includes the header and footer rows, so this is true when the last row
                // is visible, which is the footer once it has been added.
                return getLastVisiblePosition() == getCount() - 1;
            }

            @Override
            protected void onHeaderPulled() {
                // Keeps the list scrolled to the header row while the header grows.
                setSelection(0);
            }
        };
        // Added with no data and not selectable, so tapping the header does not select an item.
        addHeaderView(mPull.header, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 调用方每次数据返回都会重新 setAdapter，底部只加一次
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // The footer is added before super.setAdapter so it is part of the adapter that
            // ListView wraps.
            addFooterView(mPull.footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        mPull.setAutoLoadEnable(enable);
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    public void setFooterFullState() {
        mPull.setFooterFullState();
    }

    public void setFooterUnFullState() {
        mPull.setFooterUnFullState();
    }

    public void setRefreshTime(String time) {
        mPull.header.setRefreshTime(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // PullState sees each event first; the value returned to the framework is the ListView's
        // own.
        mPull.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stores the listener; this view stays registered with the base class and forwards
        // calls in the methods below.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling has stopped with the last row visible; startLoadMore's own
        // guards still apply.
        if (scrollState == SCROLL_STATE_IDLE && mPull.isAutoLoadEnable() && mPull.isAtBottom()) {
            mPull.startLoadMore();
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
