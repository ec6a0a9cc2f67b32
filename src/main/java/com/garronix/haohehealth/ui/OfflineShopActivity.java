/*
 * Shows a paged list of pharmacies with a rotating image banner and three drop-down filters. Each
 * load posts the page number, a page size of 10, the stored city and location, and the current
 * filter values to Product/linePharmacyGet. The HTTP callback parses the JSON and hands
 * messageListener message 0, carrying the pharmacy list and, on the first pass, the filter option
 * lists. That handler builds the drop-down menu once, then passes the list to loadDataSuccess,
 * which replaces or appends rows depending on pageIndex. Filter clicks, pull-to-refresh and
 * load-more all change the shared pageIndex and filter fields before calling loadData again.
 */
package com.garronix.haohehealth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.ListDropDownAdapter;
import com.garronix.haohehealth.adapter.OfflineShopAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.Attr;
import com.garronix.haohehealth.bean.FocusPicRes;
import com.garronix.haohehealth.bean.LinePharmacyGet;
import com.garronix.haohehealth.bean.PharmacyList;
import com.garronix.haohehealth.bean.PharmacyRequest;
import com.garronix.haohehealth.bean.SupplyCorp;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.DropDownMenu.DropDownMenuV2;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 线下药店列表
 */
public class OfflineShopActivity extends BaseActivity implements
		XListView.IXListViewListener {

	@Bind(R.id.iv_back)
	ImageView iv_back;

	/**
	 * Built in code rather than bound from the layout, because initDropDownMenu hands it to the
	 * drop-down menu as its content view.
	 */
	private XListView xListView;
	private OfflineShopAdapter adapter;
	/**
	 * Delays refresh and load-more requests by 2.5 seconds.
	 */
	private Handler reHandler;
	private ImageLoader imageLoad;

	@Bind(R.id.dropDownMenu)
	DropDownMenuV2 mDropDownMenu;
	private ListView attrView;
	private ListView brandView;
	private ListView priceView;
	private ListDropDownAdapter groupAdapter;
	private ListDropDownAdapter brandAdapter;
	private ListDropDownAdapter priceAdapter;

	@Bind(R.id.vp_banner)
	ViewPager vp_banner;
	@Bind(R.id.ll_points)
	LinearLayout ll_points;// 点的容器
	/**
	 * Page index for the banner timer; it counts up on its own and does not follow pages the user
	 * swipes to.
	 */
	private int currerPosition = 0;
	/**
	 * Parallel to imageUrls: entry j holds the view that shows URL j, and setBannerImages fills
	 * both lists.
	 */
	private List<ImageView> images_banner = new ArrayList<>();
	private List<String> imageUrls = new ArrayList<>();
	private final Handler bannerHandler = new Handler();

	/**
	 * Filter state sent with every request. Pages are 1-based, and 0 or an empty price means no
	 * restriction, matching the 不限 row at position 0 of each menu.
	 */
	private int pageIndex = 1;
	private int brandId = 0;
	private int attrId = 0;
	private String price = "";
	private SharedPreferences sp;

	/**
	 * Tab labels in menu order; a tab shows its header again when its 不限 row is chosen.
	 */
	private String headers[] = { "区域", "类型", "排序" };

	/**
	 * Set once the drop-down menu is built, so later responses skip packing and parsing the option
	 * lists.
	 */
	private boolean hasLoadDDM = false;
	private List<FocusPicRes> focusPicResList;
	private List<View> popupViews = new ArrayList<>();

	/**
	 * Limits banner setup to the first successful response; later pages and filter reloads leave
	 * the running banner alone.
	 */
	private boolean isFirstLoad = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_offline_shop;
	}

	@Override
	public void initView() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imageLoad = ImageLoader.getInstance();

		xListView = new XListView(this);
		xListView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(false);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(StringUtils.getCurTimeStr1());
		xListView.setFooterDividersEnabled(false);
		reHandler = new Handler();
	}

	@Override
	public void initData() {
		// The city and location read from here feed every request, so sp must be set before the
		// first loadData.
		sp = getSharedPreferences("loginUser", Context.MODE_PRIVATE);

		loadData(pageIndex);
	}

	/**
	 * 加载线下药店列表
	 * 
	 * @param pageIndex
	 */
	private void loadData(final int pageIndex) {
		PharmacyRequest model = new PharmacyRequest();
		model.setPageIndex(pageIndex);
		model.setPageSize(10);
		// Stored values are used when present; the literal defaults apply only when the preference
		// was never written.
		model.setCityNo(sp.getString("cityNo", "3201000"));
		model.setLat(sp.getString("latitude", "32.058365"));
		model.setLng(sp.getString("longitude", "118.796468"));
		model.setSupplyCorpId(brandId);
		model.setAttrId(attrId);
		model.setPrice(price);

		ApiRequestClient<PharmacyRequest> req = new ApiRequestClient<>(model);

		ApiHttpClient.postEntity(getApplicationContext(),
				"Product/linePharmacyGet", req.getStringEntity(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						Log.i("api_linePharmacyGet", "" + new String(responseBody));

						Gson gson = new Gson();
						Type type = new TypeToken<ApiResponse<LinePharmacyGet>>() {
						}.getType();

						ApiResponse<LinePharmacyGet> jsonBean = gson.fromJson(
								new String(responseBody), type);

						// Status 1 marks success; any other value shows the server's message and
						// leaves the list untouched.
						if (jsonBean.getStatus() == 1) {
							Message message = Message.obtain();
							message.what = 0;

							focusPicResList = jsonBean.getData().getFocusPicList();

							if(isFirstLoad){
								setBannerImages();
								isFirstLoad = false;
							}

							message.obj = jsonBean.getData().getPharmacyList();

							// Option lists go into the message's Bundle only until the menu
							// exists; the handler reads them under the same flag.
							if (!hasLoadDDM) {
								Bundle bundle = new Bundle();
								bundle.putSerializable("attrs", (Serializable) jsonBean.getData().getAttrs());
								bundle.putSerializable("areas", (Serializable) jsonBean.getData().getAreas());
								bundle.putSerializable("sorts", (Serializable) jsonBean.getData().getSorts());
								message.setData(bundle);
							}

							// Hands the result to messageListener, which processes it in its own
							// handleMessage call rather than inside this callback.
							messageListener.sendMessage(message);

						} else {
							AppContext.showToast("出错：" + jsonBean.getMessage());
						}

					}

					@Override
					public void onStart() {
						super.onStart();
						showWaitDialog();
					}

					@Override
					public void onFailure(int i, Header[] headers, byte[] bytes,
							Throwable throwable) {
						// Undoes a load-more increment so the same page is requested next time;
						// for example, a failed page 3 sets pageIndex back to 2. It is skipped for
						// page 1, or when pageIndex has since moved, such as after a refresh reset
						// it.
						if (pageIndex > 1 && pageIndex == OfflineShopActivity.this.pageIndex) {
							OfflineShopActivity.this.pageIndex--;
						}
						AppContext.showToast("网络错误，请稍后重试");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						hideWaitDialog();
					}
				});
	}

	/**
	 * Builds one ListView per filter and registers them with the menu. Each row is a single-entry
	 * map from key to label, read back through its only entry.
	 */
	private void initDropDownMenu(final ArrayList<Map<Integer, String>> attrList,
								  final ArrayList<Map<Integer, String>> brandList,
								  final ArrayList<Map<Integer, String>> pricesList) {
		brandView = new ListView(getApplicationContext());
		brandView.setDividerHeight(0);
		brandAdapter = new ListDropDownAdapter(getApplicationContext(), brandList);
		brandView.setAdapter(brandAdapter);

		attrView = new ListView(getApplicationContext());
		attrView.setDividerHeight(0);
		groupAdapter = new ListDropDownAdapter(getApplicationContext(), attrList);
		attrView.setAdapter(groupAdapter);

		priceView = new ListView(getApplicationContext());
		priceView.setDividerHeight(0);
		priceAdapter = new ListDropDownAdapter(getApplicationContext(), pricesList);
		priceView.setAdapter(priceAdapter);

		//init popupViews
		popupViews.add(brandView);
		popupViews.add(attrView);
		popupViews.add(priceView);

		brandView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				brandAdapter.setCheckItem(position);
				// The key is the supply-corp ID, or 0 for the 不限 row, which clears the filter.
				brandId = brandList.get(position).entrySet().iterator().next().getKey();
				mDropDownMenu.setTabText(position == 0 ? headers[0] : brandList.get(position).entrySet().iterator().next().getValue());
				mDropDownMenu.closeMenu();

				// Any filter change restarts at page 1, so loadDataSuccess clears the old rows
				// before adding new ones.
				showWaitDialog(R.string.loading);
				pageIndex = 1;
				loadData(pageIndex);
			}
		});

		attrView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				groupAdapter.setCheckItem(position);
				attrId = attrList.get(position).entrySet().iterator().next().getKey();
				mDropDownMenu.setTabText(position == 0 ? headers[1] : attrList.get(position).entrySet().iterator().next().getValue());
				mDropDownMenu.closeMenu();

				showWaitDialog(R.string.loading);
				pageIndex = 1;
				loadData(pageIndex);
			}
		});

		priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				priceAdapter.setCheckItem(position);
				// Sends the row's label text, not its key, whose value is only the list index; 不限
				// sends an empty string.
				price = position == 0 ? "" : pricesList.get(position).entrySet().iterator().next().getValue();
				mDropDownMenu.setTabText(position == 0 ? headers[2] : pricesList.get(position).entrySet().iterator().next().getValue());
				mDropDownMenu.closeMenu();

				showWaitDialog(R.string.loading);
				pageIndex = 1;
				loadData(pageIndex);
			}
		});

		// Installs xListView in the menu as the content view shown with the three tabs.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, xListView);
	}

	private void loadDataSuccess(List<PharmacyList> productList) {
		if (productList != null) {
			// A page shorter than the 10 requested is treated as the end of the list, so the
			// footer switches to its full state.
			if (productList.size() < 10) {
				xListView.setFooterFullState();

			} else {
				xListView.setFooterUnFullState();

			}

			// The adapter is created on the first result; after that, page 1 replaces the rows and
			// higher pages append to them.
			if (adapter == null) {
				adapter = new OfflineShopAdapter(this, R.layout.list_item_pharmacy);
				xListView.setAdapter(adapter);

				adapter.addItem(productList);
			} else {
				if (pageIndex == 1)
					adapter.clear();

				adapter.addItem(productList);
			}
			// Scrolls to the first row of the new page; for example, page 2 gives position 11 and
			// page 1 gives position 1.
			xListView.setSelection((pageIndex - 1) * 10 + 1);
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		// The request runs 2.5 seconds later, and the indicators are stopped right after it is
		// sent, not when its response arrives.
		reHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData(pageIndex);

				xListView.stopRefresh();
				xListView.stopLoadMore();
				xListView.setRefreshTime(StringUtils.getCurTimeStr1());
			}
		}, 2500);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; onFailure decrements it again if that page fails.
		pageIndex++;
		reHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData(pageIndex);

				xListView.stopRefresh();
				xListView.stopLoadMore();
				xListView.setRefreshTime(StringUtils.getCurTimeStr1());
			}
		}, 2500);
	}

	@Override
	protected void onDestroy() {
		// Removes the self-reposting banner runnable, which would otherwise keep firing every 3
		// seconds after the activity is destroyed.
		bannerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void setBannerImages() {
		// Rebuilds the banner from scratch: clears the URL, view and dot lists, then adds one
		// image view and one dot per picture, with the first dot highlighted.
		if (focusPicResList != null) {
			imageUrls.clear();
			images_banner.clear();
			ll_points.removeAllViews();

			for (int j = 0; j < focusPicResList.size(); j++) {
				imageUrls.add(focusPicResList.get(j).getBaseImageUrl());

				ImageView iv = new ImageView(getApplicationContext());
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				images_banner.add(iv);

				ImageView point = new ImageView(getApplicationContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 0, 0, 0);
				point.setLayoutParams(params);

				if (j == 0)
					point.setImageResource(R.mipmap.icon_point_currer);
				else
					point.setImageResource(R.mipmap.icon_point_default);

				ll_points.addView(point);
			}
			vp_banner.setAdapter(new BannerAdapter());
			vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// Highlights only the dot whose index equals the selected page.
					for (int j = 0; j < ll_points.getChildCount(); j++) {
						if (j == position)
							((ImageView) ll_points.getChildAt(j)).setImageResource(R.mipmap.icon_point_currer);
						else
							((ImageView) ll_points.getChildAt(j)).setImageResource(R.mipmap.icon_point_default);
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

			vp_banner.setCurrentItem(0);

			final Handler handler = bannerHandler;
			// Advances one page every 3 seconds and wraps to 0 after the last; with 3 pictures it
			// goes 0→1→2→0. The runnable reposts itself until onDestroy removes it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					currerPosition++;
					if (currerPosition == imageUrls.size()) {
						currerPosition = 0;
					}
					vp_banner.setCurrentItem(currerPosition);
					handler.postDelayed(this, 3000);
				}
			}, 3000);
		}
	}

	/**
	 * Serves the prebuilt views from images_banner instead of creating new ones, and each
	 * instantiateItem starts a fresh image load with a placeholder. isViewFromObject can compare
	 * by identity because the view itself is returned as the key.
	 */
	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = images_banner.get(position);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.icon_default_rect).build();
			imageLoad.displayImage(imageUrls.get(position), iv, options);

			container.addView(iv);
			return images_banner.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(images_banner.get(position));
		}
	}

	/**
	 * Created on the thread that constructs the activity, so handleMessage runs on that thread's
	 * looper.
	 */
	private Handler messageListener = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Turns each option list into single-entry maps headed by a 不限 row with key 0:
				// attrs keyed by attribute ID, areas by supply-corp ID, sorts by list index.
				if (!hasLoadDDM) {
					List<Attr> attrList = (List<Attr>) msg.getData().getSerializable("attrs");
					List<SupplyCorp> brandList = (List<SupplyCorp>) msg.getData().getSerializable("areas");
					List<String> priceList = (List<String>) msg.getData().getSerializable("sorts");

					ArrayList<Map<Integer, String>> atrrs = new ArrayList<Map<Integer, String>>() {{}};

					Map<Integer, String> firstAttrMap = new HashMap<>();
					firstAttrMap.put(0, "不限");
					atrrs.add(firstAttrMap);

					if (attrList != null) {
						for (Attr attr : attrList) {
							Map<Integer, String> map = new HashMap<>();
							map.put(attr.getAttrId(), attr.getAttrName());
							atrrs.add(map);
						}
					}

					final ArrayList<Map<Integer, String>> brands = new ArrayList<>();

					Map<Integer, String> firstBrandMap = new HashMap<>();
					firstBrandMap.put(0, "不限");
					brands.add(firstBrandMap);

					if (brandList != null) {
						for (SupplyCorp sc : brandList) {
							Map<Integer, String> map = new HashMap<>();
							map.put(sc.getSupplyCorpId(), sc.getSupplyCorpName());
							brands.add(map);
						}
					}

					final ArrayList<Map<Integer, String>> prices = new ArrayList<>();

					Map<Integer, String> firstPriceMap = new HashMap<>();
					firstPriceMap.put(0, "不限");
					prices.add(firstPriceMap);

					if (priceList != null) {
						// Keys here are indices 0, 1, 2 and so on, so 不限 and the first sort option
						// both carry key 0, and the sort click handler reads labels instead of
						// keys.
						for (int i = 0; i < priceList.size(); i++) {
							Map<Integer, String> map = new HashMap<>();
							map.put(i, priceList.get(i));
							prices.add(map);
						}
					}

					initDropDownMenu(atrrs, brands, prices);
					hasLoadDDM = true;
				}
				// Runs on every successful response, after the menu exists.
				loadDataSuccess((List<PharmacyList>) msg.obj);
				break;
			}
		}
	};
}
