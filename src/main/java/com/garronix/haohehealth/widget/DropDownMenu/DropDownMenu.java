/*
 * Builds a vertical menu in code: a 44dp tab row, a thin divider, and a FrameLayout stacking the
 * caller's content, a semi-transparent mask and a white panel holding one popup view per tab.
 * setDropDownMenu must run before any tab is touched, because it creates the mask and the panel.
 * Clicking a tab opens its popup over the content and highlights the tab; clicking the same tab or
 * the mask closes it. currentTabPosition is the only open/closed state, and every method reads it
 * to decide what to show or hide.
 */
package com.garronix.haohehealth.widget.DropDownMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点标签在内容上方展开对应的筛选视图，再点或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR_NORMAL = 0xFF333333;
    private static final int TEXT_COLOR_SELECTED = 0xFFE84E40;

    // 标签栏
    private LinearLayout tabMenuView;
    // 内容、遮罩和弹出视图的容器
    private FrameLayout containerView;
    /**
     * Null until setDropDownMenu runs and recreated on every call. closeMenu only touches it while
     * currentTabPosition is not -1.
     */
    private FrameLayout popupMenuViews;
    private View maskView;
    // 当前展开的标签，-1 表示都收起
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View underLine = new View(context);
        underLine.setBackgroundColor(0xFFDDDDDD);
        // Math.max keeps the divider at least one pixel thick; e.g. density 0.75 still gives 1 px
        // rather than 0.
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, (int) Math.max(1, density)));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param tabTexts    标签文字
     * @param popupViews  与标签一一对应的弹出视图
     * @param contentView 菜单下方的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing the old views and resetting the position first lets this method run again with
        // new tabs without leftover popups or a stale open tab.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        if (popupMenuViews != null) {
            popupMenuViews.removeAllViews();
        }
        currentTabPosition = -1;
        // Tab i and popup i are matched by index, so popupViews needs an entry for every tab index
        // that can be clicked.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }

        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        // Child order in containerView sets drawing order: content at the bottom, then the mask,
        // then the popup panel on top. The mask therefore dims the content but not the open popup.
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(Color.WHITE);
        popupMenuViews.setVisibility(GONE);
        // WRAP_CONTENT lets the panel cover only the height of the open popup, leaving the mask
        // visible below it to catch clicks that close the menu.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < popupViews.size(); i++) {
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(15);
        tab.setTextColor(TEXT_COLOR_NORMAL);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * 设置当前展开标签的文字
     */
    public void setTabText(String text) {
        // Only takes effect while a tab is open. Call it before closeMenu, which resets the
        // position to -1.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    /**
     * 收起菜单
     */
    public void closeMenu() {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TEXT_COLOR_NORMAL);
            popupMenuViews.setVisibility(GONE);
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    private void switchMenu(int position) {
        // Example: with tab 1 open, clicking tab 1 just closes it. Clicking tab 2 first closes tab
        // 1 through closeMenu and then opens tab 2, so at most one popup is ever visible.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        closeMenu();
        currentTabPosition = position;
        ((TextView) tabMenuView.getChildAt(position)).setTextColor(TEXT_COLOR_SELECTED);
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }
}
