/*
 * ScrollView with pull-to-refresh and load-more. Its single child is a vertical layout of the
 * header, a content frame and the footer, and the caller fills the frame through setView.
 * PullState is given scroll-offset tests: top when scrollY is 0, bottom when the visible area
 * reaches the end of the layout. Touches go to PullState before normal scrolling, and an auto load
 * starts when a downward scroll reaches the bottom.
 */
package com.garronix.haohehealth.widget.XScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garronix.haohehealth.widget.XListView.PullState;

/**
 * 下拉刷新、上拉加载更多的 ScrollView，头部和底部与 XListView 共用。内容由 setView 放在头部与底部之间。
 */
public class XScrollView extends ScrollView {

    private IXScrollViewListener mListener;
    private LinearLayout mLayout;
    private FrameLayout mContentLayout;
    private PullState mPull;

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
                // There is no onHeaderPulled override, so nothing pins the view to the top while
                // the header opens.
                return getScrollY() == 0;
            }

            @Override
            public boolean isAtBottom() {
                // For example, scrollY 800 plus height 1200 reaches a 2000px layout, so the view
                // is at the bottom.
                return getScrollY() + getHeight() >= mLayout.getHeight();
            }
        };
        // mLayout is assigned after PullState is created. isAtBottom reads it only when called
        // from touch or scroll callbacks, which come after this method returns.
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout = new FrameLayout(context);
        mLayout.addView(mPull.header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLayout.addView(mPull.footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // ScrollView takes a single child, so the header, content and footer all go inside
        // mLayout.
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置头部与底部之间的内容
     */
    public void setView(View content) {
        // Clearing first keeps exactly one content view between the header and the footer.
        mContentLayout.removeAllViews();
        mContentLayout.addView(content);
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

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // PullState sees each event first; the value returned to the framework is the ScrollView's
        // own.
        mPull.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t > oldt means the user is scrolling down; a load starts only once that scroll reaches
        // the bottom, and the guards in startLoadMore still apply.
        if (mPull.isAutoLoadEnable() && t > oldt && mPull.isAtBottom()) {
            mPull.startLoadMore();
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
