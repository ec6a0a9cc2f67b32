/*
 * Five-star rating view that draws every star in gray and then covers the rated part in yellow, so
 * fractional marks fill part of a star. A touch turns the x position into a mark and sends it
 * through setStarMark. setStarMark rounds up in integer mode, clamps the mark to 0–5, redraws and
 * notifies the listener. Stars are 20dp wide with 5dp gaps, and onMeasure sizes the view to fit
 * them plus padding.
 */
package com.garronix.haohehealth.widget.StarBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：可触摸打分（可限定整星），也可只读显示。
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private int mStarSize;
    private int mStarSpacing;
    private float mStarMark = 0;
    private boolean mIntegerMark = false;
    private boolean mIndicator = false;
    private OnStarChangeListener mOnStarChangeListener;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mStarPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels; at density 2 this gives 40px stars and 10px gaps.
        mStarSize = (int) (20 * density);
        mStarSpacing = (int) (5 * density);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    /**
     * 是否只取整星
     */
    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    /**
     * 只读显示，不响应触摸
     */
    public void isIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public void setStarMark(float mark) {
        if (mIntegerMark) {
            // Ceil rounds any partial star up, so 2.1 becomes 3 and 0.01 becomes 1.
            mark = (float) Math.ceil(mark);
        }
        // The mark is clamped to 0–5. The listener is called on every call, even when the value is
        // unchanged, so each touch move sends a callback.
        mStarMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 40·5 + 10·4 = 240px, plus the left and right padding.
        int width = mStarSize * STAR_COUNT + mStarSpacing * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most parent spec override this preferred size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            buildStar(left, getPaddingTop());
            mPaint.setColor(Color.LTGRAY);
            canvas.drawPath(mStarPath, mPaint);
            // 已评分部分（可为半星等小数）用黄色覆盖
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                // The clip is saved and restored for each star, so one star's clip does not cut
                // the stars after it.
                int save = canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + mStarSize * fill, getPaddingTop() + mStarSize);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Builds a star in the shared path from ten points, every 36°, starting straight up at −90°.
     * The points alternate between the outer radius and 0.4 of it. The path is reset first because
     * each star reuses it.
     */
    private void buildStar(float left, float top) {
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        float inner = r * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = (i % 2 == 0) ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndicator) {
            // In indicator mode the default View handling runs, so the mark never changes from a
            // touch.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 第 i 颗星内按所触位置取小数部分，间隔处算满星
                float x = event.getX() - getPaddingLeft();
                // With 40px stars and 10px gaps, x=65 gives i=1 and part 15/40=0.375, so the mark
                // is 1.375. x=95 gives part 1.125, clamped to 1, so the mark is 2. x=300 gives 7,
                // which setStarMark clamps to 5.
                int i = (int) (x / (mStarSize + mStarSpacing));
                float part = (x - i * (mStarSize + mStarSpacing)) / mStarSize;
                setStarMark(i + Math.min(1f, Math.max(0f, part)));
                break;
        }
        // Returning true keeps the move and up events coming for this gesture; actions other than
        // these three are ignored.
        return true;
    }

    /**
     * 评分变化回调
     */
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
