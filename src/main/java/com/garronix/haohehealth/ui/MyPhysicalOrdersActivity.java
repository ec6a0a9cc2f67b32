/*
 * Shows health-checkup orders under four radio tabs and slides an underline image under the chosen
 * tab. onCreate binds the views, including the title bar, and initView sets the title, sizes the
 * underline, selects the tab given by the currTabIndex extra and puts a PhysicalMyOrdersFragment
 * in the container. Later tab changes run through the checked-change listener, which calls
 * animation() and then replaces the fragment. currIndex records the underline's tab and is shared
 * by these steps. DialogControl is served by one cached progress dialog.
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
import com.garronix.haohehealth.fragment.PhysicalMyOrdersFragment;
import com.garronix.haohehealth.ui.dialog.DialogControl;
import com.garronix.haohehealth.util.DensityUtil;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.widget.ActionBar;

public class MyPhysicalOrdersActivity extends FragmentActivity implements
        DialogControl {

    @Bind(R.id.order_tab_group)
    RadioGroup order_tab_group;
    @Bind(R.id.action_bar)
    ActionBar action_bar;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.ivTab)
    ImageView ivTab;

    private FragmentManager manager;
    /**
     * initUnderline sets this from currIndex, which is still 0 when it runs, so it stays 0 and
     * each animation step is one tab width.
     */
    private int offset = 0;
    /**
     * Tab the underline sits under; read as the start of each slide and then replaced by
     * animation().
     */
    private int currIndex = 0;
    private int bmpW;

    private ProgressDialog _waitDialog;
    private boolean _isVisible;

    /**
     * Fragment indexes for the four tabs, matching the positions the listener hands to
     * animation().
     */
    private final int FIRST_FRAGMENT = 0;
    private final int SECOND_FRAGMENT = 1;
    private final int THIRD_FRAGMENT = 2;
    private final int FOURTH_FRAGMENT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_physical_orders);
        // Must run before initView, which uses every bound field.
        ButterKnife.bind(this);
        _isVisible = true;
        initView();
    }

    private void initView() {
        action_bar.setTitle("体检订单");
        action_bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        manager = getSupportFragmentManager();

        // Runs before currIndex is read from the intent, so the underline starts sized to one tab
        // at offset 0.
        initUnderline(order_tab_group.getChildCount(), currIndex);


        // A missing extra reads as -1 and skips selection, leaving currIndex 0 for the fragment
        // below; a value at or past the tab count makes getChildAt return null. The listener is
        // not attached yet, so check() does not start a second fragment.
        if (getIntent().getIntExtra("currTabIndex", -1) >= 0) {
            currIndex = getIntent().getIntExtra("currTabIndex", -1);
            order_tab_group.check(order_tab_group.getChildAt(currIndex)
                    .getId());
            animation(order_tab_group.getChildCount(), currIndex);
        }
        container.removeAllViews();
        manager.beginTransaction()
                .replace(R.id.container,
                        PhysicalMyOrdersFragment.newInstance(currIndex), "")
                .commit();

        order_tab_group
                .setOnCheckedChangeListener(new onCheckedChangeListener());
    }

     /**
      * With 4 tabs on a 1080 px screen the width is 270; a group with no children divides by zero.
      */
     private void initUnderline(int titleNumber, int currTabIndex) {

        ViewGroup.LayoutParams lp = ivTab.getLayoutParams();

        bmpW = DensityUtil.getScreenWidth(this) / titleNumber;
        lp.width = bmpW;
        ivTab.setLayoutParams(lp);

        offset = bmpW * currTabIndex;
        Matrix matrix = new Matrix();

        matrix.postTranslate(offset, 0); // 将动画图片移动到指定位置
        ivTab.setImageMatrix(matrix);
    }

    @Override
    public void hideWaitDialog() {
        // If dismiss throws, the exception is printed and the dialog stays cached; otherwise the
        // next show builds a new one.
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

    @Override
    public ProgressDialog showWaitDialog(String message) {
        // Returns null when _isVisible is false or when DialogHelper gives no dialog.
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
     * one is offset*2 plus a tab width; with offset 0 and 4 tabs on 1080 px, moving from tab 1 to
     * tab 3 slides from 270 to 810 px over 300 ms and holds there.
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
            // Each tab id sets both the underline position and the fragment index; other ids do
            // nothing. The tags name the tabs: all, awaiting payment, awaiting booking, awaiting
            // checkup.
            switch (checkedId) {

                case R.id.order_tab_all:
                    animation(group.getChildCount(), 0);
                    container.removeAllViews();
                    manager.beginTransaction()
                            .replace(R.id.container,
                                    PhysicalMyOrdersFragment
                                            .newInstance(FIRST_FRAGMENT), "全部")
                            .commit();

                    break;

                case R.id.order_tab_nopayed:
                    animation(group.getChildCount(), 1);
                    container.removeAllViews();

                    manager.beginTransaction()
                            .replace(R.id.container,
                                    PhysicalMyOrdersFragment
                                            .newInstance(SECOND_FRAGMENT), "待付款")
                            .commit();
                    break;

                case R.id.order_tab_waiting:
                    animation(group.getChildCount(), 2);
                    container.removeAllViews();
                    manager.beginTransaction()
                            .replace(R.id.container,
                                    PhysicalMyOrdersFragment
                                            .newInstance(THIRD_FRAGMENT), "待预约")
                            .commit();
                    break;
                case R.id.order_tab_waitPhysical:
                    animation(group.getChildCount(), 3);
                    container.removeAllViews();
                    manager.beginTransaction()
                            .replace(R.id.container,
                                    PhysicalMyOrdersFragment
                                            .newInstance(FOURTH_FRAGMENT), "待体检")
                            .commit();
                    break;

                default:
                    break;
            }

        }
    }

}
