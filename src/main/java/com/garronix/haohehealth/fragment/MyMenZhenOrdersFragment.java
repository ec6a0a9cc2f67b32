/*
 * Shows one tab of an order list, fetched page by page from Product/diagOrderGet with an order
 * status picked from the tab index and a category id read from the fragment arguments. Network
 * results from mHandler and oHandler are turned into Messages for messageListener, whose switch
 * updates the list. The same Handler is passed to the adapter, and its codes start pay, cancel,
 * delete or call actions on a row. Pull-down resets pageIndex to 1 and pull-up increments it,
 * while ACTION records which gesture ran last so a failed page can be rolled back. Results from
 * the detail screen either remove a row or reload from page 1.
 */
package com.garronix.haohehealth.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.adapter.MyMenZhenOrderListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseViewPagerFragment;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.DiagOrderGet;
import com.garronix.haohehealth.bean.OrderDeleteOrCancel;
import com.garronix.haohehealth.ui.DiagOrderDetailActivity;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.PhysicalYuyueActivity;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/**
 * 门诊服务订单列表
 */
public class MyMenZhenOrdersFragment extends BaseViewPagerFragment implements  XListView.IXListViewListener {


    /**
     * Key under which newInstance stores the tab index; onCreateView reads it back into mCurIndex.
     */
    private final static String FRAGMENT_INDEX = "fragment_index";

    /**
     * Tab indices that setReqModel maps to request order statuses 0, 1 and 2.
     */
    private final int FIRST_FRAGMENT=0;
    private final int SECOND_FRAGMENT=1;
    private final int THIRD_FRAGMENT=2;


    /**
     * Message code for a loaded page; it shares messageListener's switch with the row action
     * codes, so it must differ from each of them.
     */
    private final static int LOADFINISHED=10;

    /**
     * Per instance: the categoryId read when this fragment's view is created is the one it sends
     * in requests and in the pay screen.
     */
    private int cateogryId=0;

    /**
     * Booking code; the handler only records msg.obj as currOrder for it.
     */
    private final static int DAIYUYUE=2;

//    未付款

  private final static int WAITPAYING=1;



    /**
     * 已取消
     */
   private final static int CANCELED=3;

    /**
     * 联系客服
     */
    private final static int CONTRACTCUS=4;

//  操作成功
   private final static int SUCCESS=9;



    /**
     * Stays -1 when no arguments exist, in which case setReqModel falls through to status 0.
     */
    private int mCurIndex=-1;


    /**
     * 1-based page number sent with each request; loadDataSuccess replaces the list only when it
     * is 1.
     */
    private int pageIndex=1;

    /**
     * Row position for pending actions; it is set from msg.arg1 for adapter actions and from the
     * raw ListView position on item click.
     */
    private int currPosition =-1;

    private DiagOrder currOrder;
    // 当前订单id

    private long currOrderId;

    /**
     * Empty means no pull gesture has run, and only then do the wait dialogs show; after onRefresh
     * or onLoadMore it keeps that gesture's value.
     */
    private String ACTION="";
    private MyMenZhenOrderListAdapter adapter;

    @Bind(R.id.list_view)
    XListView listView;

    /**
     * Shared loader handed to the adapter; onDestroy clears its memory cache.
     */
    private ImageLoader imageLoader;

 /**
  * Runs the delayed reloads after pull gestures; created in initView, which onDestroy relies on.
  */
 private Handler reHandler;
// 订单消息处理

    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAITPAYING:
//                    待支付
                    currPosition = msg.arg1;
                    currOrder= (DiagOrder) msg.obj;
                    waitPaying(msg.getData().getString("btnValue", ""));
                    break;
               case SUCCESS:
//                 取消或删除成功
                   currOrder=(DiagOrder) msg.obj;
                   // A returned order with status 3 means it was cancelled, so that row is redrawn
                   // in place; a null payload is treated as a successful delete and removes the
                   // row at currPosition.
                   if(currOrder!=null&&currOrder.getOrderStatus()==3){
                       AppContext.showToastShort("取消成功");
                       adapter.updateView(mCurIndex,currPosition,listView,currOrder);
                   }
                   if (currOrder==null){
                     AppContext.showToastShort("删除成功");
                      adapter.remove(currPosition);
                   }
                   break;
                case CANCELED:
                // Codes 3, 6 and 7 all ask to confirm deletion of the order whose id is in the
                // message data.
                case 6:
                case 7:
//                    已取消，删除订单
                    currPosition = msg.arg1;
                    currOrderId=msg.getData().getLong("orderId");
                    delOrder();
                    break;

                case CONTRACTCUS:
//                    联系客服
                    Intent intentPhone = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:"+ getString(R.string.contactCall)));
                    startActivity(intentPhone);
                    break;
                case DAIYUYUE:
//                    预约
                    currOrder=(DiagOrder)msg.obj;
                    break;
                case LOADFINISHED:
                    // msg.obj is the list that mHandler parsed from the response.
                    loadDataSuccess((List<DiagOrder>)msg.obj);
                    break;


                default:
                    break;
            }

        }
    };





    /**
     *  fragment的视图对象
     */

    private View rootView;



    //   订单删除，关闭请求客户端
    private final AsyncHttpResponseHandler oHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();

            // The dialog appears only when no pull gesture has set ACTION.
            if (ACTION=="") {

                showWaitDialog("提交中");
            }
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<DiagOrder>>() {
            }.getType();

            // Bytes are decoded with the platform default charset before Gson parses them.
            ApiResponse<DiagOrder> jsonBean = gson.fromJson(new String(bytes), type);

            // Only status 1 is acted on; the data goes on to the handler so it can tell a cancel
            // (order returned) from a delete (null). Other statuses are silently dropped.
            if (jsonBean.getStatus() == 1) {
//                订单状态更新成功，更新数据
                Message message=new Message();
                message.what=SUCCESS;
                message.obj=jsonBean.getData();
                messageListener.sendMessage(message);
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish follows both success and failure, so the dialog is closed in every case.
            hideWaitDialog();
        }
    };

    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();

            if (ACTION.equals("")) {

                showWaitDialog("加载中");
            }

        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<List<DiagOrder>>>() {
            }.getType();

            ApiResponse<List<DiagOrder>> jsonBean = gson.fromJson(new String(bytes), type);

            if (jsonBean.getStatus() == 1) {

//                加载数据成功

                Message message=new Message();
                message.what=LOADFINISHED;
                message.obj=jsonBean.getData();
                messageListener.sendMessage(message);

            } else if ("PULLUP".equals(ACTION) && pageIndex > 1) {
                pageIndex--;
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Same rollback on a network failure; the guard keeps pageIndex at 1 or more.
            if ("PULLUP".equals(ACTION) && pageIndex > 1) {
                pageIndex--;
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     *
     * @return 返回 FragmentPage 对象，该对象由 index 参数指定
     */
    public static MyMenZhenOrdersFragment newInstance(int index,int _categoryId) {

        // Both values go into arguments, which Android keeps when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        bundle.putInt("categoryId",_categoryId);
        MyMenZhenOrdersFragment fragment = new MyMenZhenOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A cached view is reused and detached from its old parent, because adding a view that
        // still has a parent throws; the data is not reloaded in this case.
        if (rootView!=null){

            ViewGroup parent=(ViewGroup)rootView.getParent();

            if(parent!=null){
                parent.removeView(rootView);
            }
        }else {

            rootView=inflater.inflate(R.layout.fragment_my_men_zhen_orders, null);
            Bundle bundle=getArguments();
            if(bundle!=null){

                mCurIndex=bundle.getInt(FRAGMENT_INDEX);
                cateogryId=bundle.getInt("categoryId");
            }

            // Binding must come before initView, which uses listView.
            ButterKnife.bind(this, rootView);
            initView();
            initData();

        }
        return  rootView;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both launched screens use request code 0, so only resultCode is checked; 0 equals
        // Activity.RESULT_CANCELED, and a plain back press returns null data, so nothing is
        // removed.
        switch (resultCode){

            case 0:
//                从列表移除对应订单
                if(data!=null){

                    currPosition=data.getIntExtra("position",-1);

                    // The position came from the raw ListView click, one past the adapter index,
                    // so position 3 removes adapter item 2; values below 1 are ignored.
                    if(currPosition>=1){

                        adapter.remove(currPosition-1);

                    }
                }
                break;
            case 1:
//                 重新发起预约成功，刷新数据
                Bundle bundle = data.getExtras();
                currPosition = bundle.getInt("position", -1);
                DiagOrder reOrder= (DiagOrder) bundle.getSerializable("reOrder");

                // Reloads from page 1, which clears the adapter first.
                pageIndex = 1;
                initData();
                currOrder=reOrder;

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both handlers stops pending reloads and messages from touching views after
        // destruction.
        reHandler.removeCallbacksAndMessages(null);
        messageListener.removeCallbacksAndMessages(null);
        imageLoader.clearMemoryCache();

    }

    @Override
    public void initView() {
        reHandler=new Handler();
        imageLoader = ImageLoader.getInstance();

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        // The refresh header starts with the current time and is updated after each pull reload.
        listView.setRefreshTime(StringUtils.getCurTimeStr1());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                Intent intent = new Intent(rootView.getContext(), DiagOrderDetailActivity.class);
                Bundle bundle = new Bundle();
//                position未减一
                currPosition=position;
                bundle.putInt("position", position);
                bundle.putInt("currTabIndex", mCurIndex);
                // ListView.getItemAtPosition accounts for header views, so the unadjusted position
                // picks the right order.
                currOrder= (DiagOrder) listView.getItemAtPosition(position);
                bundle.putSerializable("order", currOrder);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void initData() {
        // The page size of 10 matches loadDataSuccess's fewer-than-10 test for the last page.
        DiagOrderGet diagOrder=setReqModel(mCurIndex);
        diagOrder.setPageIndex(pageIndex);
        diagOrder.setPageSize(10);
        diagOrder.setCategoryId(cateogryId);
        ApiRequestClient<DiagOrderGet> req = new ApiRequestClient<DiagOrderGet>(diagOrder);
        ApiHttpClient.postEntity(rootView.getContext(),"Product/diagOrderGet", req.getStringEntity(), mHandler);
    }

private void yuYue(){

    // The booking screen's result comes back to onActivityResult under request code 0.
    Intent intent = new Intent(rootView.getContext(), PhysicalYuyueActivity.class);
    Bundle bundle=new Bundle();
    bundle.putSerializable("currOrder",currOrder);
    bundle.putInt("mCurIndex",mCurIndex);
    intent.putExtras(bundle);

    startActivityForResult(intent, 0);
}

/**
 * 未付款
 * */

private void waitPaying(String btnValue){

    // An empty label or a missing order does nothing; labels are matched by exact text.
    if(btnValue.length()> 0&& currOrder!=null) {
        if (btnValue.equals("立即付款")) {
            Intent intent = new Intent(rootView.getContext(), PayHealthPhysicalOrderActivity.class);
            Bundle bundle = new Bundle();
            // The class name tells the pay screen what kind of order it receives.
            bundle.putString("type", currOrder.getClass().getName());
            bundle.putSerializable("order", currOrder);

//            门诊预约
            bundle.putInt("categoryId",cateogryId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (btnValue.equals("取消订单")) {
            DialogHelper.getConfirmDialog(rootView.getContext(), getResources().getString(R.string.cancelOrderMessge), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // currOrder is read when the button is tapped, not when the dialog opens.
                    clientRequest("Product/diagOrderCancel", currOrder.getOrderId());
                }
            }).show();
        }
    }

}


/**
 * 删除订单
 * */
private void delOrder(){

    DialogHelper.getConfirmDialog(rootView.getContext(),getString(R.string.confirmMessage), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            clientRequest("Product/diagOrderDelete", currOrderId);
        }
    }).show();

}



    private void clientRequest(String requestUrl,long orderId){

        // An empty URL or an id of 0 or less sends nothing.
        if (requestUrl.length()>0&&orderId>0) {
            OrderDeleteOrCancel orderDeleteOrCancel = new OrderDeleteOrCancel();
            orderDeleteOrCancel.setOrderId(orderId);
            ApiRequestClient<OrderDeleteOrCancel> req = new ApiRequestClient<OrderDeleteOrCancel>(orderDeleteOrCancel);
            ApiHttpClient.postEntity(rootView.getContext(), requestUrl, req.getStringEntity(), oHandler);
        }

    }



    /**
     * 加载数据列表
     * */


    private void loadDataSuccess(List<DiagOrder> list){

        if(list!=null){

            // A short page, e.g. 7 rows, marks the footer as having no more data.
            if (list.size() < 10) {
                listView.setFooterFullState();
            }
            // The first result creates the adapter with messageListener; later results append, and
            // page 1 clears the list first.
            if (adapter == null) {
                adapter = new MyMenZhenOrderListAdapter(rootView.getContext(), list,imageLoader, messageListener);
                listView.setAdapter(adapter);
            } else {
                if (pageIndex == 1) {
                    adapter.clear();
                }
                adapter.addItem(list);
            }
        }

    }

    @Override
    public void onRefresh() {
        ACTION = "PULLDOWN";
        pageIndex = 1;

        // The request starts 2.5 seconds after the gesture, and the header and footer stop right
        // after it is sent, not when its response arrives.
        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        ACTION = "PULLUP";
        // The page is incremented before the request; mHandler rolls it back if the request fails.
        pageIndex++;

        reHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(StringUtils.getCurTimeStr1());
            }
        }, 2500);

    }

    private DiagOrderGet setReqModel(int mCurIndex){

        DiagOrderGet order=new DiagOrderGet();

        // An unknown index, including the -1 default, gets status 0 like the first tab.
        switch(mCurIndex){

            case FIRST_FRAGMENT:

                order.setOrderStatus(0);

                break;

            case SECOND_FRAGMENT:

                order.setOrderStatus(1);

                break;

            case THIRD_FRAGMENT:

                order.setOrderStatus(2);

                break;

            default:

                order.setOrderStatus(0);

                break;

        }

        return  order;

    }


}
