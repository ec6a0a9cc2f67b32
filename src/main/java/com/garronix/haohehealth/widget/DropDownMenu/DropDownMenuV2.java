/*
 * Adds nothing of its own: both constructors pass straight to DropDownMenu, so it behaves exactly
 * the same.
 */
package com.garronix.haohehealth.widget.DropDownMenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 线下药店页使用的下拉筛选菜单，与 DropDownMenu 相同。
 */
public class DropDownMenuV2 extends DropDownMenu {

    public DropDownMenuV2(Context context) {
        super(context);
    }

    public DropDownMenuV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
