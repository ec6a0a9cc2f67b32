/*
 * Hosts the main screen, where a RadioGroup of five tabs swaps one fragment at a time into the
 * rl_main_content container, starting with FuliFragment. onCreate discards saved fragment state,
 * binds the views, adds the first fragment, logs into the chat server, and then wires up the tab
 * listener. onResume can force the shop tab through a static flag. The back key needs two presses
 * within two seconds to clear the image caches and close the app.
 */
package com.garronix.haohehealth;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.ui.BaoXianFragment;
import com.garronix.haohehealth.ui.FuliFragment;
import com.garronix.haohehealth.ui.MyselfFragment;
import com.garronix.haohehealth.ui.ServiceFragment;
import com.garronix.haohehealth.ui.ShopFragment;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainActivity extends FragmentActivity {

	@Bind(R.id.rb_shop)
	RadioButton rb_shop;
	@Bind(R.id.rg_tab)
	RadioGroup rg_tab;

	private long exitTime = 0;

	/**
	 * Each tab fragment is created on its first selection and reused afterwards, so its instance
	 * survives switching to another tab.
	 */
	private FuliFragment fuliFragment;
	private BaoXianFragment baoXianFragment;
	private MyselfFragment myselfFragment;
	private ServiceFragment serviceFragment;
	private ShopFragment shopFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Removing the support library's saved-fragments key before super.onCreate stops the
		// FragmentManager from restoring old fragments. Those would otherwise sit in the container
		// alongside the new FuliFragment that initView adds, so the removal must happen before
		// super runs.
		if (savedInstanceState!=null){
			// 不恢复之前保存的Fragment状态
			String FRAGMENTS_TAG = "android:support:fragments";
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		AppManager.getAppManager().addActivity(this);
		AppActivitys.getInstance().addActivity(this);

		// Binding must come before initView and initData, because they use rg_tab and rb_shop.
		ButterKnife.bind(this);

		initView();
		initData();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checking rb_shop fires the RadioGroup listener, which shows the shop fragment; clearing
		// the flag makes the switch happen only once per request.
		if(AppContext.isOpenShop){
			rb_shop.setChecked(true);
			AppContext.isOpenShop=false;
		}
	}
	private void initView() {
		fuliFragment=new FuliFragment();
		// Always true here because the fragment was just created, and add rather than replace
		// places it into the empty container.
		if(!fuliFragment.isAdded())
			getSupportFragmentManager().beginTransaction().add(R.id.rl_main_content, fuliFragment).commit();


		// 登录 环信 聊天服务器
		SharedPreferences preferences=getSharedPreferences("loginUser",MODE_PRIVATE);
		String easeMobPwd =preferences.getString("easeMobPwd","");
		// The chat user name is the numeric user id turned into a string, and the password comes
		// from the loginUser preferences. The result only affects logging and the loading of
		// groups and conversations.
		EMClient.getInstance().login(AppContext.userId+"",easeMobPwd,new EMCallBack() {//回调
			@Override
			public void onSuccess() {
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				Log.i("huanxin", "登录聊天服务器成功！");
			}
			@Override
			public void onProgress(int progress, String status) {

			}
			@Override
			public void onError(int code, String message) {
				Log.i("huanxin", "登录聊天服务器失败！" + code + " " + message);
			}
		});
	}

	private void initData() {

		rg_tab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
					FragmentManager fm;
					FragmentTransaction ft;
				// Every case follows the same pattern: create the fragment if needed, then replace
				// whatever is in the container unless that fragment is already added.
				switch (checkedId) {
					case R.id.rb_fuli:
						if(fuliFragment==null)
							fuliFragment=new FuliFragment();
						if (!fuliFragment.isAdded()) {
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								ft.replace(R.id.rl_main_content, fuliFragment);
								ft.commit();
						}
						break;
					case R.id.rb_service:
						if(serviceFragment==null)
							serviceFragment=new ServiceFragment();
						if (!serviceFragment.isAdded()) {
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								ft.replace(R.id.rl_main_content,serviceFragment);
								ft.commit();
						}
						break;
					case R.id.rb_shop:
						if(shopFragment==null)
							shopFragment=new ShopFragment();
						if (!shopFragment.isAdded()) {
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								ft.replace(R.id.rl_main_content,shopFragment);
								ft.commit();
						}
						break;
					case R.id.rb_insurance:
						if(baoXianFragment==null)
							baoXianFragment=new BaoXianFragment();
						if (!baoXianFragment.isAdded()) {
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								ft.replace(R.id.rl_main_content,baoXianFragment);
								ft.commit();
						}
						break;

					case R.id.rb_myself:
						if (myselfFragment == null)
							myselfFragment = new MyselfFragment();
						if (!myselfFragment.isAdded()) {
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								ft.replace(R.id.rl_main_content,myselfFragment);
								ft.commit();
						}
						break;

					default:
						break;
				}

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed to exit() and super is skipped, so the default back handling in onKeyDown
		// never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 退出程序
	 */
	public void exit() {

		// exitTime starts at 0, so the first press always shows the hint. Example: presses at t
		// and t+1500 ms exit the app, while presses at t and t+2500 ms only show the hint again
		// and restart the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// Both image caches are cleared before the activity stacks are torn down.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();

			AppManager.getAppManager().AppExit(this);
			AppActivitys.getInstance().exit();
		}
	}
}
