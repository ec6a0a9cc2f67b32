/*
 * Lists expert-clinic or hospital-stay orders under three radio tabs and slides an underline image
 * under the chosen tab. onCreate binds the views, then initView reads the currTabIndex and
 * categoryId extras, sizes the underline, selects the starting tab and places a
 * MyMenZhenOrdersFragment in the container. After that, each tab change goes through the
 * checked-change listener, which calls animation() and then swaps in a new fragment for that tab
 * with the same categoryId. currIndex is shared by these paths as the tab the underline sits
 * under. DialogControl is served by one cached progress dialog.
 */
package com.garronix.haohehealth.ui;

import android.app.ProgressDialog;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.fragment.MyMenZhenOrdersFragment;
import com.garronix.haohehealth.ui.dialog.DialogControl;
import com.garronix.haohehealth.util.DensityUtil;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.widget.ActionBar;

public class MyMenZhenOrdersActivity extends FragmentActivity implements
        DialogControl {

    @Bind(R.id.order_tab_group)
    RadioGroup order_tab_group;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.ivTab)
    ImageView ivTab;

    private FragmentManager manager;
    /**
     * Stays 0 in this class, so the step animation() takes for each tab is exactly one tab width.
     */
    private int offset = 0;
    /**
     * Index of the tab the underline currently sits under; animation() starts each slide from it
     * and then overwrites it.
     */
    private int currIndex = 0;
    /**
     * Width of one tab in pixels, set by initUnderline.
     */
    private int bmpW;

    /**
     * At most one dialog is kept here; showWaitDialog reuses it and hideWaitDialog drops it.
     */
    private ProgressDialog _waitDialog;
    private boolean _isVisible;

    /**
     * Fragment indexes for the three tabs; they equal the positions the listener passes to
     * animation().
     */
    private final int FIRST_FRAGMENT = 0;
    private final int SECOND_FRAGMENT = 1;
    private final int THIRD_FRAGMENT = 2;
    /**
     * Read from the intent and passed unchanged to every fragment created here.
     */
    protected int categoryId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_men_zhen_orders);
        // Binding must come before initView, which reads order_tab_group, container and ivTab and
        // would find them null otherwise.
        ButterKnife.bind(this);
        // Both dialog methods are gated on this flag, and this is the only line that sets it.
        _isVisible = true;

        initView();
    }

    private void initView() {
        final ActionBar action_bar = (ActionBar) findViewById(R.id.action_bar);
        action_bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        manager = getSupportFragmentManager();
        currIndex = getIntent().getIntExtra("currTabIndex", 0);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        // Category 17 gets the hospital-stay orders title; any other value, including the default
        // 0, gets the expert-clinic orders title.
        if (categoryId == 17) {
            action_bar.setTitle("住院安排订单");
        } else {
            action_bar.setTitle("专家门诊订单");
        }
        // Sizes the underline to one tab width; offset stays 0 as the margin animation() uses for
        // every move.
        initUnderline(order_tab_group.getChildCount(), currIndex);

        // currTabIndex must be below the tab count, since getChildAt returns null past the last
        // child. The listener is attached only at the end of this method, so this check() does not
        // reach onCheckedChanged; the list below is added in both cases.
        if (getIntent() != null
                && getIntent().getIntExtra("currTabIndex", -1) >= 0) {

            currIndex = getIntent().getIntExtra("currTabIndex", -1);
            order_tab_group.check(order_tab_group.getChildAt(currIndex)
                    .getId()); // 根据索引设置选中
            // Here currIndex already equals the target, so the translation runs from a point to
            // itself and just places the underline; with 3 tabs on a 1080 px screen, index 2 puts
            // it at 720 px.
            animation(order_tab_group.getChildCount(), currIndex);

        }
        this.container.removeAllViews();

        // The first fragment gets an empty tag, unlike the tab-named tags the listener uses.
        manager.beginTransaction()
                .replace(R.id.container,
                        MyMenZhenOrdersFragment.newInstance(currIndex,
                                categoryId), "").commit();
        order_tab_group.setOnCheckedChangeListener(new onCheckedChangeListener());
    }

    /**
     * Clearing the field makes the next showWaitDialog build a fresh dialog; if dismiss throws,
     * the exception is printed and the old dialog stays cached.
     */
    @Override
    public void hideWaitDialog() {
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Returns null while _isVisible is false or when DialogHelper yields no dialog; otherwise the
     * cached dialog is shown with the new message.
     */
    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelper.getWaitDialog(this, message);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }
            return _waitDialog;
        }
        return null;
    }

    /**
     * Uses integer division: 1080 px across 3 tabs gives width 360, and offset 0. A group with
     * no children throws ArithmeticException.
     */
    private void initUnderline(int titleNumber, int currTabIndex) {
        ViewGroup.LayoutParams lp = ivTab.getLayoutParams();

        bmpW = DensityUtil.getScreenWidth(this) / titleNumber;
        lp.width = bmpW;
        ivTab.setLayoutParams(lp);

        offset = 0;
        Matrix matrix = new Matrix();

        matrix.postTranslate(offset, 0); // 将动画图片移动到指定位置
        ivTab.setImageMatrix(matrix);

    }

    /**
     * With offset 0, one equals the tab width: 1080 px across 3 tabs gives 360, so moving from tab
     * 0 to tab 2 slides from 0 to 720 px over 300 ms, and fillAfter holds it there. currIndex is
     * updated last because the start point is read from it.
     */
    private void animation(int titleNumber, int position) {
        int width = DensityUtil.getScreenWidth(getApplicationContext())
                / titleNumber;
        int one = offset * 2 + width;

        Animation an = new TranslateAnimation(currIndex * one, one * position,
                0, 0);
        an.setFillAfter(true);
        an.setDuration(300);
        ivTab.startAnimation(an);
        currIndex = position;
    }

    private class onCheckedChangeListener implements
            RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each known tab id maps to both an underline position and a fragment index; ids not
            // listed are ignored. The tags name the tabs: all, awaiting payment, awaiting visit.
            switch (checkedId) {

                case R.id.order_tab_all:
                    animation(group.getChildCount(), 0);
                    container.removeAllViews();
                    manager.beginTransaction()
                            .replace(R.id.container,
                                    MyMenZhenOrdersFragment.newInstance(
                                            FIRST_FRAGMENT, categoryId), "全部")
                            .commit();

                    break;

                case R.id.order_tab_nopayed:
                    animation(group.getChildCount(), 1);
                    container.removeAllViews();

                    manager.beginTransaction()
                            .replace(R.id.container,
                                    MyMenZhenOrdersFragment.newInstance(
                                            SECOND_FRAGMENT, categoryId), "待付款")
                            .commit();
                    break;

                case R.id.order_tab_waiting:
                    animation(group.getChildCount(), 2);
                    container.removeAllViews();
                    manager.beginTransaction()
                            .replace(R.id.container,
                                    MyMenZhenOrdersFragment.newInstance(
                                            THIRD_FRAGMENT, categoryId), "待就诊")
                            .commit();
                    break;

                default:
                    break;
            }

        }
    }
}
