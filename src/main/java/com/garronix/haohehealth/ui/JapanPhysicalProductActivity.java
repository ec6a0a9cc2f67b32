/*
 * Shows a paged grid of products for one category, fetched from the
 * Product/mobilePhysicalProductGet endpoint. initView reads the category, attribute and title from
 * the Intent, and sets up the pull-to-refresh XScrollView with the grid inside it. initData reads
 * the cached city number. onResume and the scroll view's refresh and load-more callbacks all go
 * through loadData, which posts the filters and page and feeds the returned page into one shared
 * adapter. The pageIndex field is the shared paging state: onResume and refresh reset it to 1,
 * load-more advances it, and a failed later page steps it back.
 */
package com.garronix.haohehealth.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.HealthPysicalGridAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.ProductBean;
import com.garronix.haohehealth.bean.ProductGet;
import com.garronix.haohehealth.bean.ProductSimple;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.GridViewInScrollView.GridViewInScrollView;
import com.garronix.haohehealth.widget.XScrollView.XScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * Implementing IXScrollViewListener lets the scroll view call onRefresh and onLoadMore here; the
 * layout from getLayoutId must hold the three ids the ViewBinder requires.
 */
public class JapanPhysicalProductActivity extends BaseActivity implements XScrollView.IXScrollViewListener{
    // 商品分类Id
    private int categoryId;

    // 页面索引，初始为1
    private int pageIndex = 1;

    // 品牌Id，0代表全部
    private int brandId = 0;

    // 功效Id，0代表全部
    private int attrId = 0;

    // 价格区间，代表全部
    private String price = "";

    // 市Id
    private String cityNo = "";

    // 获取产品
    private List<ProductSimple> productList;

    // 声明大图展示gridview控件
    private GridViewInScrollView gv_physicalProduct;

    // 加载图片设置
    private ImageLoader imageLoader;

    // 用于延迟加载的Handler
    private Handler reHandler;

    // gridview的适配器和数据
    private HealthPysicalGridAdapter adapter;

    /**
     * Opened in initData on the same loginUser preferences file that LoginActivity writes; only
     * cityNo is read from it here.
     */
    private SharedPreferences sp;

    // 设置Action动作
    private String ACTION = "";

    /**
     * These fields are package-private so that the generated ViewBinder in this package can assign
     * and clear them.
     */
    @Bind(R.id.iv_back) ImageView iv_back;		// 返回
    @Bind(R.id.tv_title) TextView tv_title;     // 文字标题

    @Bind(R.id.xScrollview) XScrollView xScrollview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_japanphysical_product;
    }

    @Override
    public void initView() {
        // 返回按钮
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JapanPhysicalProductActivity.this.finish();
            }
        });

        // 接收上层页面传来的值并作数据初始化
        categoryId = getIntent().getIntExtra("categoryId", 0);
        // Missing extras leave categoryId and attrId at 0, and both are sent in the request as
        // they are.
        attrId = getIntent().getIntExtra("attrId", 0);
        tv_title.setText(getIntent().getStringExtra("productName"));

        // 设置可以下拉和上啦
        xScrollview.setPullRefreshEnable(true);
        xScrollview.setPullLoadEnable(true);
        xScrollview.setAutoLoadEnable(false);
        // This registration is what routes pull gestures to onRefresh and onLoadMore below.
        xScrollview.setIXScrollViewListener(this);
        xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());

        // 加载GridviewInScrollview内容
        View v = LayoutInflater.from(this).inflate(R.layout.activity_healthphysical_content, null);
        // The content layout is inflated without a parent and handed whole to the scroll view, so
        // the grid lives inside XScrollView rather than in the activity layout.
        if (v != null) {
            gv_physicalProduct = (GridViewInScrollView) v.findViewById(R.id.gv_physicalProduct);
        }
        // 并添加到XScrollView
        xScrollview.setView(v);

        // 加载图片配置
        imageLoader = ImageLoader.getInstance();

        // 获取handle对像
        reHandler = new Handler();
    }

    @Override
    public void initData() {

        // An absent cityNo stays an empty string and is sent that way with every request.
        sp = getSharedPreferences("loginUser", MODE_PRIVATE);
        // 读取缓存城市Id
        cityNo = sp.getString("cityNo", "");

    }

    @Override
    protected void onResume() {
        // This runs on first display and on every return to the screen, so page 1 is fetched
        // again. Once the adapter exists, that page replaces the list instead of being appended.
        super.onResume();
        // 重启初始化数据条件
        pageIndex = 1;
        // 加载商品列表
        loadData(brandId, attrId, price, pageIndex);
    }

    /**
     * 按条件分页加载体检商品列表
     */
    private void loadData(int brandId, int attrId, String price, int pageIndex) {
        // The parameters shadow the fields of the same names, so the request and callbacks use the
        // values passed at call time. Page size is fixed at 10, so page 3 asks for items 21 to 30.
        ProductGet model = new ProductGet();
        model.setCategoryId(this.categoryId); // 商品分类Id
        model.setPageIndex(pageIndex); // 页面索引，初始为1
        model.setPageSize(10);
        model.setSupplyCorpId(brandId); // 品牌Id，0代表全部
        model.setAttrId(attrId); // 功效Id，0代表全部
        model.setHospitalId(0); // 体检中心Id
        model.setCityNo(cityNo);
        model.setPrice(price); // 价格区间，代表全部

        // The callbacks below run after this method has returned, once the response or failure
        // arrives.
        ApiRequestClient<ProductGet> req = new ApiRequestClient<ProductGet>(model);
        ApiHttpClient.postEntity(getApplicationContext(), "Product/mobilePhysicalProductGet",
                req.getStringEntity(), // 获取基本请求信息
                new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
                    {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<ProductBean>>(){}.getType();
                        // The body is decoded with the platform default charset and parsed as an
                        // ApiResponse wrapping ProductBean; status 1 means success, and any other
                        // status shows the server message.
                        ApiResponse<ProductBean> jsonBean= gson.fromJson(new String(arg2),type);
                        if (jsonBean.getStatus() == 1)
                        {
                            List<ProductSimple> contentData = jsonBean.getData().getProducts();											// 获取体检中心商品信息

                            // productList holds only the page just received, while the adapter
                            // accumulates pages. A null product list leaves the grid as it was.
                            productList = contentData;	// 直接获取
                            if (productList != null) {
                                // The first successful response creates the adapter and attaches
                                // it to the grid, and later ones reuse it. The adapter is cleared
                                // only when the requested page (the captured parameter) is 1, so a
                                // refresh replaces the list while page 2 or 3 appends.
                                if (adapter == null) {
                                    // 初始化大图展示gridview（只取首次加载）
                                    adapter = new HealthPysicalGridAdapter(JapanPhysicalProductActivity.this, R.layout.gv_item_healthproduct, JapanPhysicalProductActivity.this);
                                    // 适配器与数据相关
                                    gv_physicalProduct.setAdapter(adapter);
                                    // 列表值数据与适配器相关
                                    adapter.addItem(productList);
                                } else {
                                    // gridivew添加数据并关联适配器（初次加载完毕后数据分页加载初始化）
                                    if (pageIndex == 1) {
                                        // 清空数据
                                        adapter.clear();
                                    }
                                    // 列表值数据与适配器相关
                                    adapter.addItem(productList);
                                }
                            }
                        }
                        else
                        {
                            AppContext.showToast("出错："
                                    + jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1,
                                          byte[] arg2, Throwable arg3)
                    {
                        AppContext.showToast("网路出错：" + arg0);
                        // 加载更多失败时回退页码，以便下次重新加载该页
                        if (pageIndex > 1 && JapanPhysicalProductActivity.this.pageIndex == pageIndex) {
                            JapanPhysicalProductActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onStart()
                    {
                        super.onStart();
                        // Every request, whether the first load or paging, shows the wait dialog
                        // from onStart until onFinish, which runs after success or failure.
                        showWaitDialog();
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();
                        hideWaitDialog();
                    }
                });

    }


    // 下拉刷新
    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        pageIndex = 1;
        // The fetch runs 2.5 seconds later on reHandler. The header and footer are stopped and the
        // refresh time updated as soon as the request is sent, not when it completes.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(brandId, attrId, price, pageIndex);
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    // 上啦刷新
    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        pageIndex++;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // run reads the pageIndex field when it fires, after the delay, so the page sent
                // is the field's value at that moment.
                loadData(brandId, attrId, price, pageIndex);
                xScrollview.stopRefresh();
                xScrollview.stopLoadMore();
                xScrollview.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }
}
