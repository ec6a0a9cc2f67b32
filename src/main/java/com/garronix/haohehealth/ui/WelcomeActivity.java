/*
 * Welcome pager of three pages, one per entry in titles. The inline PagerAdapter inflates a page
 * per position, sets its title and adds it to the container. It registers each page with
 * WelcomeViewPager through setViewForPosition and unregisters it in destroyItem, so the pager's
 * registry matches the pages that exist. Only the page at the last position shows the start
 * button, which finishes this activity.
 */
package com.garronix.haohehealth.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.widget.WelcomeViewPager;

/**
 * 欢迎页（首次启动时显示），最后一页关闭后回到下面的登录页
 */
public class WelcomeActivity extends BaseActivity {

    private WelcomeViewPager vp_welcome;
    /**
     * Its length sets the page count. With 3 titles the positions are 0 to 2 and position 2
     * carries the button.
     */
    private String[] titles = {"企业福利", "健康服务", "保险保障"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        vp_welcome = (WelcomeViewPager) findViewById(R.id.vp_welcome);
        vp_welcome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(R.layout.item_welcome_page, container, false);
                ((TextView) page.findViewById(R.id.tv_title)).setText(titles[position]);
                // 最后一页显示进入按钮
                if (position == titles.length - 1) {
                    Button btn_start = (Button) page.findViewById(R.id.btn_start);
                    btn_start.setVisibility(View.VISIBLE);
                    btn_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(page);
                // 登记页面，翻页时才有缩放旋转动画
                vp_welcome.setViewForPosition(page, position);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is removed both from the container and from the pager's registry.
                // Skipping the second step would leave a stale view registered for that position.
                container.removeView((View) object);
                vp_welcome.removeViewForPosition(position);
            }
        });
    }

    @Override
    public void initData() {

    }
}
