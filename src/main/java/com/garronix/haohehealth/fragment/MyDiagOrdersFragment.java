/*
 * Shows one tab of the user's diagnosis orders in a paged XListView, filtered by order status. The
 * tab index comes from the arguments and picks the status. initData posts a page request, and
 * mHandler parses the JSON reply. A successful reply is sent as a LOADFINISHED message to
 * messageListener. There notifyChangeData merges the page into mDatas according to ACTION, and
 * setAdapter creates or refreshes the adapter. pageIndex and ACTION are shared between the refresh
 * and load-more callbacks and the response handler.
 */
package com.garronix.haohehealth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.MyMenZhenOrderListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseViewPagerFragment;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.DiagOrderGet;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class MyDiagOrdersFragment extends BaseViewPagerFragment implements XListView.IXListViewListener {

    private static final String FRAGMENT_INDEX="fragment_index";
    /**
     * Stays -1 when no arguments were set, which setReqModel maps to status 0.
     */
    private int mCurIndex = -1;
    private final int FIRST_FRAGMENT=0;
    private final int SECOND_FRAGMENT=1;
    private final int THIRD_FRAGMENT=2;
    private View rootView;
    private final int  LOADFINISHED=10;
    private final int PAGESIZE=10;//页面大小
    private int pageIndex=1;
    private Handler reHandler;//刷新使用
    /**
     * Starts empty, so until a refresh or load-more sets it, notifyChangeData's switch matches no
     * case once mDatas already holds items.
     */
    private String ACTION="";//下拉刷新或上拉加载
    private List<DiagOrder> mDatas;//信息列表
    private ImageLoader imageLoader;//头像加载
    private MyMenZhenOrderListAdapter adapter;

    public static MyDiagOrdersFragment newInstance(int index) {
        MyDiagOrdersFragment fragment = new MyDiagOrdersFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(FRAGMENT_INDEX,index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MyDiagOrdersFragment() {
    }

    /**
     * A no-arg Handler is tied to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    private Handler messageListener=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case LOADFINISHED:
                    // The merge must run before setAdapter, because setAdapter reads the field
                    // mDatas that notifyChangeData may have just replaced.
                    notifyChangeData((List<DiagOrder>) msg.obj);
                    setAdapter(mDatas);
                    break;
                default:
                    break;
            }
        }
    };
    @Bind(R.id.list_view)
    XListView listView;

    /**
     * 绘制视图
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created once and reused. On later calls it is detached from its old parent
        // so the container can add it again without an "already has a parent" error.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_my_diag_orders,null);
            Bundle bundle=getArguments();
            if(bundle!=null)
                mCurIndex = bundle.getInt(FRAGMENT_INDEX);
            // Binding must happen before initView, which uses listView.
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        return rootView;
    }

    /**
     * 清除资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        reHandler.removeCallbacksAndMessages(null);
        messageListener.removeCallbacksAndMessages(null);
        imageLoader.clearMemoryCache();
    }

    @Override
    public void initView() {
        reHandler=new Handler();
        imageLoader = ImageLoader.getInstance();
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);//是否开启滑动到底端自动加载
        listView.setXListViewListener(this);
        //在刷新的时候显示时间
        listView.setRefreshTime(StringUtils.getCurTimeStr1());
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The request carries the status chosen by the tab, the current pageIndex and a page size
        // of 10. The reply goes to mHandler.
        DiagOrderGet diagOrder=setReqModel(mCurIndex);
        diagOrder.setPageIndex(pageIndex);
        diagOrder.setPageSize(10);
        ApiRequestClient<DiagOrderGet> req=new ApiRequestClient<DiagOrderGet>(diagOrder);
        ApiHttpClient.postEntity(rootView.getContext(), "Product/diagOrderGet", req.getStringEntity(), mHandler);

    }
    private final AsyncHttpResponseHandler mHandler =new AsyncHttpResponseHandler(){

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Gson gson=new Gson();
            Type apiResponseType=new TypeToken<ApiResponse<List<DiagOrder>>>(){}.getType();
            // The response is assumed to be an ApiResponse whose data is a JSON array of orders.
            ApiResponse<List<DiagOrder>> jsonBean=gson.fromJson(new String(response),apiResponseType);
            // Only status 1 posts the data. Any other status ends the request with no message and
            // no toast.
            if(jsonBean.getStatus()==1){
                Message msg=new Message();
                msg.what=LOADFINISHED;
                msg.obj=jsonBean.getData();
                messageListener.sendMessage(msg);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            // Undoes the increment made by onLoadMore, so the next attempt requests the same page.
            // For example, page 2 becomes 3 on load-more, then returns to 2 on failure.
            if ("PULLUP".equals(ACTION) && pageIndex > 1) {
                pageIndex--;
            }
            if (rootView != null) {
                Toast.makeText(rootView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onStart shows the wait dialog and onFinish hides it, so the dialog covers every
            // request.
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            showWaitDialog("加载中");
        }
    };


    /**
     * 合并列表数据
     *
     * @param list
     */
    private void notifyChangeData(List<DiagOrder> list) {
        // A null or empty page changes nothing, so the list keeps its old rows.
        if (list!=null&&list.size()>0) {//获取信息成功
                if (mDatas!=null&&mDatas.size()>0) {
                    switch (ACTION){
                        // Appended pages go through the adapter, which is non-null here because
                        // mDatas is only non-empty after setAdapter has run.
                        case "PULLUP":
                            for(DiagOrder orderItem:list){
                                adapter.addItem(orderItem);
                            }
                            break;
                        // A refresh replaces the field with the new first page instead of
                        // appending to it.
                        case "PULLDOWN":
                            mDatas.clear();
                            mDatas=list;
                            break;
                    }
                }
                else{//说明已经清空或者初始状态
                    // The first page, or any page after the list became empty, becomes the list
                    // itself.
                    mDatas=list;
                }
            }
    }
    private void setAdapter(List<DiagOrder> mDatas) {
        if(mDatas!=null&&mDatas.size()>0){
            // The adapter is built once with the current list and the same handler. Later loads
            // only ask it to redraw.
            if(adapter==null){
                adapter = new MyMenZhenOrderListAdapter(rootView.getContext(), mDatas, imageLoader, messageListener);
                listView.setAdapter(adapter);
            }
            else{
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging to the first page and marks the reply as a replacement.
        pageIndex=1;
        ACTION="PULLDOWN";
        // The request is sent after 2500 ms. The list's refresh and load-more indicators stop
        // right after sending, not when the reply arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                // 停止刷新
                listView.stopRefresh();
                // 停止加载更多
                listView.stopLoadMore();
                // 设置最后一次刷新的时间
                listView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION="PULLUP";
        // The page number is raised before the request, so the reply is for the next page.
        pageIndex++;
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                // 停止刷新
                listView.stopRefresh();
                // 停止加载更多
                listView.stopLoadMore();
                // 设置最后一次刷新的时间
                listView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    /*
     * 设置订单状态
     * @param mCurIndex
     * @return
     */
    private DiagOrderGet setReqModel(int mCurIndex) {
        // Maps tab index to order status: 0 gives 0, 1 gives 1 and 2 gives 5. Any other index,
        // including -1, gives 0.
        DiagOrderGet order=new DiagOrderGet();
        switch (mCurIndex){
            case FIRST_FRAGMENT:
                order.setOrderStatus(0);
                break;
            case SECOND_FRAGMENT:
                order.setOrderStatus(1);
                break;
            case THIRD_FRAGMENT:
                order.setOrderStatus(5);
                break;
            default: order.setOrderStatus(0);
        }
        return order;
    }
}
