/*
 * Adds an overscroll drag to a ScrollView. When scrolled to the top or bottom and the finger keeps
 * pulling outward, the first child is moved with translationY by half the finger movement instead
 * of scrolling. Pulling back shrinks the offset the same way. On release or cancel the child
 * animates back to zero over 200 ms. mLastY holds the previous touch Y between events and is -1
 * while no gesture is being tracked.
 */
package com.garronix.haohehealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 到顶或到底后继续拖动时内容随手指移动一半距离，松手后回弹。
 */
public class ReboundScrollView extends ScrollView {

    private float mLastY = -1;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 means no ACTION_DOWN reached this method, so the first move only records a
                // baseline and yields a zero delta.
                if (mLastY == -1) {
                    mLastY = ev.getY();
                }
                float deltaY = ev.getY() - mLastY;
                mLastY = ev.getY();
                boolean atTop = getScrollY() == 0;
                // Counts as the bottom when the visible window reaches the child's end, e.g.
                // scrollY 600 + height 800 >= child height 1400.
                boolean atBottom = getScrollY() + getHeight() >= content.getHeight();
                float translation = content.getTranslationY();
                // The translation checks keep the drag active while the child is still offset, so
                // moving back toward the edge shrinks the offset instead of scrolling.
                if ((atTop && (deltaY > 0 || translation > 0)) || (atBottom && (deltaY < 0 || translation < 0))) {
                    // Returning true consumes the move so the ScrollView does not scroll as well;
                    // e.g. a 40 px pull moves the child 20 px.
                    content.setTranslationY(translation + deltaY / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(200).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
