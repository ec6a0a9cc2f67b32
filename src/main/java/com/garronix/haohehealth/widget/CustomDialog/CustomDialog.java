/*
 * Builds a title-less dialog whose content is made in code: a centred title, a grey message and a
 * row of up to two equal-width buttons on a white vertical layout. The Builder collects texts and
 * listeners through chained setters, and create() assembles the views from whatever was set at
 * that moment. A button appears only if its text is non-null. Clicking it calls its listener with
 * the dialog and the matching BUTTON_ constant, or dismisses the dialog when no listener was
 * given.
 */
package com.garronix.haohehealth.widget.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题、内容加“确定/取消”两个按钮的对话框，由 Builder 构建。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Texts are copied into views during create(). The click handlers, however, read the listener
     * fields at click time, so changing a listener on the Builder afterwards still affects dialogs
     * it already built.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView at the end of create(), since Android rejects window
            // feature requests once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // Bottom padding is half of the 16dp used on the other sides, e.g. 48 px around and 24
            // px below on a 3.0-density screen.
            layout.setPadding(padding, padding, padding, padding / 2);

            TextView tvTitle = new TextView(context);
            // A null title or message still adds an empty TextView, so the layout keeps the same
            // structure.
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setGravity(Gravity.CENTER);
            layout.addView(tvTitle);

            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextSize(15);
            tvMessage.setTextColor(Color.DKGRAY);
            tvMessage.setPadding(0, padding, 0, padding);
            layout.addView(tvMessage);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added first, so when both exist it sits on the left and the
            // positive button on the right.
            if (negativeButtonText != null) {
                Button btnNegative = new Button(context);
                btnNegative.setText(negativeButtonText);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A supplied listener replaces the default dismiss, so it must dismiss the
                        // dialog itself if the dialog should close.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                // Zero width with weight 1 splits the row evenly: each button takes half, or the
                // whole row when it is the only one.
                buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveButtonText != null) {
                Button btnPositive = new Button(context);
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            layout.addView(buttons);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
