/*
 * Wheel picker built as a vertical LinearLayout that rebuilds its rows from the adapter every time
 * the current item changes, with no scroll animation. Touch moves add up in dragDistance. Each
 * full row height of travel steps setCurrentItem by one. A short tap on a row selects that row.
 * setCurrentItem clamps the index and notifies listeners only on a real change.
 */
package com.garronix.haohehealth.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garronix.haohehealth.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示当前项及上下各若干项，上下拖动一行高度切换一项。
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Kept within 0 to count-1 whenever an adapter with items is set.
     */
    private int currentItem = 0;
    /**
     * Rows shown are currentItem ± visibleItems / 2. An even value such as 4 still shows 5 rows.
     */
    private int visibleItems = 5;
    private float lastY;
    /**
     * Travel since the last step. The part under one row height is kept for the next move.
     */
    private float dragDistance;
    private float downY;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 布局高度小于各行总高时上下对称裁掉，当前项保持在中间
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clamps the current item to the new adapter. An empty adapter sets it to 0.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项，值有变化时通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        // Does nothing without an adapter or with no items.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Example: with 10 items, 12 becomes 9 and -1 becomes 0. At an end, further steps
        // therefore change nothing and send no notice.
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            // Listeners run after the rows are rebuilt and receive the old and new index.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * 按当前项重新生成可见的各行，当前项在中间并加底色
     */
    private void rebuildItems() {
        // All rows are rebuilt from scratch, with the adapter given no view to reuse.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                item = viewAdapter.getItem(i, null, this);
            } else {
                item = viewAdapter.getEmptyItem(null, this);
            }
            if (i == currentItem) {
                // The current row gets a light grey background and full opacity; the others are
                // transparent at half opacity.
                item.setBackgroundColor(0xFFEEEEEE);
                item.setAlpha(1f);
            } else {
                item.setBackgroundColor(Color.TRANSPARENT);
                item.setAlpha(0.5f);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int getItemHeight() {
        // Takes the first row's laid-out height as the height of every row. Before layout it falls
        // back to 40 dp.
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight();
        }
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = event.getY();
                dragDistance = 0;
                // Stops the parent from taking over the gesture, so vertical drags reach this
                // view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragDistance += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = getItemHeight();
                // 向上拖动一行高度选下一项，向下拖动选上一项
                while (dragDistance <= -itemHeight) {
                    dragDistance += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                while (dragDistance >= itemHeight) {
                    dragDistance -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 轻点上方或下方的行直接选中该行
                if (Math.abs(event.getY() - downY) < getItemHeight() / 4f) {
                    float top = getChildCount() > 0 ? getChildAt(0).getTop() : 0;
                    // Row index under the finger, measured from the first row's top. Example: with
                    // 5 visible rows, tapping row 0 gives current - 2, and row 4 gives current +
                    // 2.
                    int row = (int) ((event.getY() - top) / getItemHeight());
                    setCurrentItem(currentItem + row - visibleItems / 2);
                }
                break;
        }
        // Every touch event is consumed, including unhandled actions.
        return true;
    }
}
