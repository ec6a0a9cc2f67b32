/*
 * Turns a numeric password field into a row of boxes. The typed text is made transparent and the
 * cursor hidden; onDraw instead draws divider lines between boxes and one filled dot per entered
 * character. A LengthFilter caps input at the box count, so the dots never outnumber the boxes.
 * initStyle can replace the defaults of six boxes, gray lines and black dots, and it resets the
 * filter together with the length so the two stay in step.
 */
package com.garronix.haohehealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：固定位数的格子，每输入一位显示一个圆点。
 */
public class PayPwdEditText extends EditText {

    private int mPwdLength = 6;
    private float mSplitLineWidth = 1;
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mPwdRadius;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        // Uses the default of six boxes; initStyle installs a replacement filter whenever it sets
        // a new length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPwdLength)});
        mLinePaint.setColor(Color.GRAY);
        mPwdPaint.setColor(Color.BLACK);
        mPwdRadius = 5 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param bgResId        背景
     * @param pwdLength      密码位数
     * @param splitLineWidth 分隔线宽度（dp）
     * @param splitLineColor 分隔线颜色资源
     * @param pwdColor       圆点颜色资源
     * @param pwdTextSize    圆点大小（dp）
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdTextSize) {
        float density = getResources().getDisplayMetrics().density;
        setBackgroundResource(bgResId);
        mPwdLength = pwdLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // Converts dp to px and uses the result as the stroke width. Until initStyle runs, the
        // line paint keeps its default stroke.
        mSplitLineWidth = splitLineWidth * density;
        // splitLineColor and pwdColor are color resource ids, not ARGB values.
        mLinePaint.setColor(getResources().getColor(splitLineColor));
        mLinePaint.setStrokeWidth(mSplitLineWidth);
        mPwdPaint.setColor(getResources().getColor(pwdColor));
        // A quarter of the given dp size becomes the dot radius; e.g. 20dp at density 2.0 gives 40
        // px / 4 = 10 px.
        mPwdRadius = pwdTextSize * density / 4;
        invalidate();
    }

    /**
     * 已输入的密码，未输入时为空串
     */
    public String getPwdText() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full width is split evenly; e.g. 600 px over 6 boxes gives 100 px. Dividers fall at
        // 100, 200 … 500, and dot i is centred at 100 * i + 50.
        float boxWidth = (float) getWidth() / mPwdLength;
        for (int i = 1; i < mPwdLength; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, getHeight(), mLinePaint);
        }
        int count = getPwdText().length();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, getHeight() / 2f, mPwdRadius, mPwdPaint);
        }
    }
}
