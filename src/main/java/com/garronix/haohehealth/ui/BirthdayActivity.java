/*
 * Runs a two-tab screen that shows FriendBirthdayFragment first. Clicking a tab label swaps the
 * rl_content container between that fragment and MyBirthdayFragment, and recolors the labels and
 * their underline views to mark the active tab. Both fragment instances are kept in fields and
 * reused on later switches.
 */
package com.garronix.haohehealth.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.fragment.FriendBirthdayFragment;
import com.garronix.haohehealth.fragment.MyBirthdayFragment;

public class BirthdayActivity extends BaseActivity {

    private FriendBirthdayFragment friendBirthdayFragment;
    private MyBirthdayFragment myBirthdayFragment;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.v1)
    View v1;
    @Bind(R.id.v2)
    View v2;

    @Bind(R.id.tv_index1)
    TextView tv_index1;
    @Bind(R.id.tv_index2)
    TextView tv_index2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_birthday;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirthdayActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

        // Adds the friend fragment without setting any tab colors, so the first tab's starting
        // look comes from the layout.
        FragmentTransaction ft = this.getFragmentManager().beginTransaction();

        friendBirthdayFragment = new FriendBirthdayFragment();
        ft.add(R.id.rl_content, friendBirthdayFragment);

        ft.commit();

    }

    /**
     * Each branch colors its own label and underline green, turns the other label black and its
     * underline gray, and replaces whatever fragment rl_content holds. A fragment is created only
     * on first use, so switching back reuses the same instance.
     */
    @OnClick({R.id.tv_index1,R.id.tv_index2})
    public void onClick(View v){

        FragmentTransaction ft = this.getFragmentManager().beginTransaction();

        switch (v.getId()){
            case R.id.tv_index1:

                tv_index1.setTextColor(getResources().getColor(R.color.green));
                v1.setBackgroundColor(getResources().getColor(R.color.green));
                tv_index2.setTextColor(getResources().getColor(R.color.black));
                v2.setBackgroundColor(getResources().getColor(R.color.gray));

                if (friendBirthdayFragment == null) {
                    friendBirthdayFragment = new FriendBirthdayFragment();
                }
                ft.replace(R.id.rl_content, friendBirthdayFragment);
                break;
            case R.id.tv_index2:

                tv_index2.setTextColor(getResources().getColor(R.color.green));
                v2.setBackgroundColor(getResources().getColor(R.color.green));
                tv_index1.setTextColor(getResources().getColor(R.color.black));
                v1.setBackgroundColor(getResources().getColor(R.color.gray));

                if (myBirthdayFragment == null) {
                    myBirthdayFragment = new MyBirthdayFragment();
                }
                ft.replace(R.id.rl_content, myBirthdayFragment);
                break;
            // Any other id leaves the transaction empty before the commit.
            default:
                break;
        }

        // Commits once per click, after the switch has queued at most one replace.
        ft.commit();

    }
}
