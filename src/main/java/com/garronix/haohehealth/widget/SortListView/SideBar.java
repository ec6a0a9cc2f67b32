/*
 * Draws the 27 index labels in b as equal-height rows and maps touch Y to a row. While a finger
 * moves, each newly entered letter is reported once to the listener and shown in the optional
 * mTextDialog. On release or cancel, the highlight and the dialog are cleared. choose holds the
 * highlighted row, or -1 for none, and both drawing and touch handling read it.
 */
package com.garronix.haohehealth.widget.SortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：A–Z 和 #，触摸时回调所选字母并在中间显示大字。
 */
public class SideBar extends View {

    /**
     * The row count and the touch mapping both come from its length.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 显示所选字母的大字
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each row gets height / 27, e.g. 540 px gives 20 px per row. Adding half the text size to
        // the row centre puts the baseline near the middle of the row.
        float singleHeight = (float) height / b.length;
        for (int i = 0; i < b.length; i++) {
            // Only the row under the finger is drawn in blue, and every other row in gray.
            paint.setColor(i == choose ? 0xFF3399FF : Color.GRAY);
            canvas.drawText(b[i], width / 2f, singleHeight * i + singleHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps Y to a row: y 250 on a 540 px bar gives 250 / 540 * 27 = 12.5, truncated to 12, the
        // letter M. Y at or below the bottom gives 27 or more, which the range check ignores.
        int c = (int) (event.getY() / getHeight() * b.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Firing only when the row changes means the listener hears each letter once per
                // entry, not on every move event.
                if (choose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the later move and up events coming
        // to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 触摸的字母变化回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
