/*
 * Shows one tab of the user's physical checkup orders as a paged, pull-to-refresh list and turns
 * row buttons into pay, book, cancel, delete or call actions. The tab index from the arguments
 * picks the status filter for every page request. Page replies arrive on mHandler, are parsed with
 * Gson and handed to messageListener, which fills the adapter. The adapter posts row actions to
 * that same messageListener, which opens an activity or asks for confirmation and then sends a
 * cancel or delete through oHandler. That reply returns as a SUCCESS message, and currPosition,
 * currOrder and currOrderId carry the chosen row from one step to the next.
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
import com.garronix.haohehealth.adapter.MyPhysicalHealthOrderListAdapter;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseFragment;
import com.garronix.haohehealth.bean.OrderDeleteOrCancel;
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.garronix.haohehealth.bean.PhysicalOrdersGet;
import com.garronix.haohehealth.ui.PayHealthPhysicalOrderActivity;
import com.garronix.haohehealth.ui.PhysicalOrderDetailActivity;
import com.garronix.haohehealth.ui.PhysicalYuyueActivity;
import com.garronix.haohehealth.util.DialogHelper;
import com.garronix.haohehealth.util.StringUtils;
import com.garronix.haohehealth.widget.XListView.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class PhysicalMyOrdersFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Argument key under which newInstance stores the tab index that onCreateView reads back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @Bind(R.id.list_view)
    XListView listView;
    /**
     * Runs the delayed refresh and load-more work; it is created in initView and its pending
     * callbacks are dropped in onDestroy.
     */
    private Handler reHandler;
    /**
     * Kept across onCreateView calls, so a recreated view reuses the same list, adapter and loaded
     * pages instead of inflating and fetching again.
     */
    private View rootView;
    /**
     * Tab index 0 to 3; it stays -1 when no arguments were set, and setReqModel then falls back to
     * status 0.
     */
    private int mCurIndex = -1;
    /**
     * Tab indices matched against mCurIndex in setReqModel, not against order statuses.
     */
    private final int FIRST_FRAGMENT = 0;
    private final int SECOND_FRAGMENT = 1;
    private final int THIRD_FRAGMENT = 2;
    private final int FOURTH_FRAGMENT = 3;
    private MyPhysicalHealthOrderListAdapter adapter;
    /**
     * Order from the latest row action or server reply; SUCCESS overwrites it with the reply data,
     * which may be null.
     */
    private PhysicalOrder currOrder;
    private final int LOADFINISHED = 10;
    private final int DAIYUYUE = 2;
    private final int WAITPAYING = 1;
    private final int CANCELED = 3;
    private final int FINISHED = 6;
    private final int CONTRACTCUS = 4;
    private final int SUCCESS = 9;
    /**
     * Row of the order being acted on, set before a cancel or delete so the SUCCESS reply knows
     * which row to update or remove.
     */
    private int currPosition = -1;
    /**
     * One-based page number sent with each request: reset to 1 on pull-down and raised by one on
     * pull-up.
     */
    private int pageIndex = 1;
    private ImageLoader imageLoader;
    /**
     * Stays empty until the first pull gesture. While empty, request starts show a wait dialog,
     * and onFailure only rolls back pageIndex when it is "PULLUP".
     */
    private String ACTION = "";
    /**
     * The adapter gets this handler, so these what codes are shared with it and must stay
     * distinct: 1 pay or cancel, 2 book, 3, 6 and 7 delete, 4 call, 9 server reply, 10 page loaded.
     */
    private Handler messageListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAITPAYING:
                    currPosition = msg.arg1;
                    currOrder = (PhysicalOrder) msg.obj;
                    // The button label in the message bundle chooses between paying and
                    // cancelling; a missing label becomes "" and waitPaying then does nothing.
                    waitPaying(msg.getData().getString("btnValue", ""), currOrder);
                    break;
                case DAIYUYUE:
                    currOrder = (PhysicalOrder) msg.obj;
                    yuYue();
                    break;
                case CANCELED:
                    currPosition = msg.arg1;
                    // The id comes from the bundle and is 0 when absent; clientRequest skips ids
                    // that are not positive, so no request is sent.
                    currOrderId = msg.getData().getLong("orderId");
                    delOrder(currOrderId);
                    break;
                case CONTRACTCUS:
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // the platform allows only with call permission.
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.contactCall)));
                    startActivity(intentPhone);
                    break;
                case LOADFINISHED:
                    loadDataSuccess((List<PhysicalOrder>) msg.obj);
                    break;
                case FINISHED:
                case 7:
                    currPosition = msg.arg1;
                    currOrderId = msg.getData().getLong("orderId");
                    delOrder(currOrderId);
                    break;
                case SUCCESS:
                    currOrder = (PhysicalOrder)msg.obj;
                    // A reply order with status 3 counts as a cancellation and its row is redrawn
                    // in place. A reply with no order counts as a deletion and the row at
                    // currPosition is removed. Any other status changes nothing.
                    if (currOrder != null && currOrder.getOrderStatus() == 3) {
                        AppContext.showToastShort("取消成功");
                        adapter.updateView(mCurIndex, currPosition, listView, currOrder);
                    }
                    if (currOrder==null) {
                        AppContext.showToastShort("删除成功");
                        adapter.remove(currPosition);
                    }
                    break;
            }
        }
    };
    /**
     * Handles order-page replies: a status-1 response goes to messageListener as LOADFINISHED, and
     * any other status is dropped without a message.
     */
    private final AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<List<PhysicalOrder>>>() {
            }.getType();
            // The bytes are decoded with the platform default charset. The TypeToken keeps the
            // List<PhysicalOrder> element type that erasure would otherwise lose.
            ApiResponse<List<PhysicalOrder>> jsonBean = gson.fromJson(new String(bytes), type);
            if (jsonBean.getStatus() == 1) {
                Message message = new Message();
                message.what = LOADFINISHED;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A failed pull-up keeps the same page for the next attempt.
            if ("PULLUP".equals(ACTION) && pageIndex > 1) {
                // For example, a pull-up that raised pageIndex from 2 to 3 falls back to 2, so the
                // next pull-up asks for page 3 again.
                pageIndex--;
            }
            AppContext.showToastShort("加载失败");
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after both success and failure, so the dialog opened in onStart is
            // closed either way.
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Only loads made before any pull gesture show the blocking dialog; pull gestures rely
            // on the list's own header and footer.
            if (ACTION.equals("")) {
                showWaitDialog("加载中...");
            }
        }
    };
    private long currOrderId;
    /**
     * Handles cancel and delete replies. Status 1 forwards the returned order, which may be null,
     * as SUCCESS. A failure only closes the dialog in onFinish.
     */
    private final AsyncHttpResponseHandler oHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Type type = new TypeToken<ApiResponse<PhysicalOrder>>() {
            }.getType();
            ApiResponse<PhysicalOrder> jsonBean = gson.fromJson(new String(bytes), type);
            if (jsonBean.getStatus() == 1) {
                Message message = new Message();
                message.what = SUCCESS;
                message.obj = jsonBean.getData();
                messageListener.sendMessage(message);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the submit dialog only while no pull gesture has set ACTION.
            if (ACTION == "") {
                showWaitDialog("提交中");
            }
        }
    };

    /**
     * The tab index goes into the arguments, where onCreateView reads it when building the view
     * for the first time.
     */
    public static PhysicalMyOrdersFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        PhysicalMyOrdersFragment fragment = new PhysicalMyOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a cached root is detached from its old container
        // before being returned. Only the first call binds, wires and loads.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_physical_orders_all, null);
            Bundle bundle = getArguments();
            if (bundle != null) {
                mCurIndex = bundle.getInt(FRAGMENT_INDEX);
            }
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        return rootView;
    }

    private void applyScrollListener() {
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_PAUSE_ON_SCROLL", pauseOnScroll);
        outState.putBoolean("STATE_PAUSE_ON_FLING", pauseOnFling);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
            pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyScrollListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending callbacks and messages keeps delayed initData runs and queued replies
        // from touching the list after destruction.
        reHandler.removeCallbacksAndMessages(null);
        messageListener.removeCallbacksAndMessages(null);
        imageLoader.clearMemoryCache();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, because the detail and booking activities are
        // both started with request code 0.
        switch (resultCode) {
            case 0:
                // Result 0 also comes back when a child finishes without setting a result, in
                // which case data is null and nothing changes. For example, position 3 removes
                // adapter item 2.
                if (data != null) {
                    currPosition = data.getIntExtra("position", -1);
                    if (currPosition >= 1) { // 处理ListHeadView
                        adapter.remove(currPosition - 1);
                    }
                }
                break;
            // Result 1 reloads the current page from the server; currOrder is set only after the
            // request is sent, so the reload does not use it.
            case 1:
                Bundle bundle = data.getExtras();
                currPosition = bundle.getInt("position", -1);
                PhysicalOrder reOrder = (PhysicalOrder) bundle.getSerializable("reOrder");
                initData();
                currOrder = reOrder;
                break;
        }
    }

    @Override
    public void initView() {
        // reHandler and imageLoader must exist before any refresh runs or the adapter is created.
        reHandler = new Handler();
        imageLoader = ImageLoader.getInstance();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // With auto-load off, more pages load only when the user pulls up.
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(StringUtils.getCurTimeStr1());
        // Opens the detail screen for the clicked row. Position i counts the header row and comes
        // back unchanged in onActivityResult.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView = (ListView) adapterView;
                Intent detailIntent = new Intent();
                detailIntent.setClass(rootView.getContext(), PhysicalOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                currPosition = i;
                bundle.putInt("position", i);
                bundle.putInt("currTabIndex", mCurIndex);
                bundle.putSerializable("order", (PhysicalOrder) listView.getItemAtPosition(i));
                detailIntent.putExtras(bundle);
                startActivityForResult(detailIntent, 0);
            }
        });
    }

    @Override
    public void initData() {
        PhysicalOrdersGet physicalOrdersGet = setReqModel(mCurIndex);
        physicalOrdersGet.setPageIndex(pageIndex);
        // Page size 10 must match the check in loadDataSuccess, which treats a shorter page as the
        // last one.
        physicalOrdersGet.setPageSize(10);
        ApiRequestClient<PhysicalOrdersGet> req = new ApiRequestClient<>(physicalOrdersGet);
        // Posts the JSON request; the reply goes to mHandler.
        ApiHttpClient.postEntity(rootView.getContext(), "Product/physicalOrderGet", req.getStringEntity(), mHandler);
    }

    private void yuYue() {
        // Booking is also started with request code 0, so its result goes through
        // onActivityResult's result-code switch.
        Intent intent = new Intent(rootView.getContext(), PhysicalYuyueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("currOrder", currOrder);
        bundle.putInt("mCurIndex", mCurIndex);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }


    private void delOrder(final long orderId) {
        DialogHelper.getConfirmDialog(rootView.getContext(), getResources()
                .getString(R.string.confirmMessage), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The delete runs only after the user confirms; its reply goes through oHandler to
                // the SUCCESS case.
                clientRequest("Product/physicalOrderDelete", orderId);
            }
        }).show();
    }

    private void waitPaying(String btnValue, PhysicalOrder order) {
        if (btnValue.length() > 0 && order != null) {
            if (btnValue.equals("立即付款")) {
                Intent intent = new Intent(rootView.getContext(), PayHealthPhysicalOrderActivity.class);
                Bundle bundle = new Bundle();
                // The receiving activity gets the order's runtime class name along with the
                // serialized order and the tab index.
                bundle.putString("type", order.getClass().getName());
                bundle.putInt("mCurIndex", mCurIndex);
                bundle.putSerializable("order", order);
                intent.putExtras(bundle);
                // Payment is started without asking for a result, so the list is not reloaded when
                // the user returns.
                startActivity(intent);
            }
            if (btnValue.equals("取消订单")) {
                // The id is kept in the field, and the confirm listener reads that field when the
                // user taps.
                currOrderId = order.getOrderId();
                DialogHelper.getConfirmDialog(rootView.getContext(), getResources()
                        .getString(R.string.cancelOrderMessge), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        clientRequest("Product/physicalOrderCancel", currOrderId);
                    }
                }).show();
            }
        }

    }

    private void clientRequest(String requestUrl, long orderId) {
        // An empty path or a non-positive id sends no request, so no reply or SUCCESS message
        // follows.
        if (requestUrl.length() > 0 && orderId > 0) {
            OrderDeleteOrCancel orderDeleteOrCancel = new OrderDeleteOrCancel();
            orderDeleteOrCancel.setOrderId(orderId);
            ApiRequestClient<OrderDeleteOrCancel> req = new ApiRequestClient<>(orderDeleteOrCancel);
            ApiHttpClient.postEntity(rootView.getContext(), requestUrl, req.getStringEntity(), oHandler);
        }
    }

    private PhysicalOrdersGet setReqModel(int mCurIndex) {
        PhysicalOrdersGet order = new PhysicalOrdersGet();
        // Maps tab to server status: tabs 0, 1 and 2 send 0, 1 and 2, tab 3 sends 5, and any other
        // index, including -1, sends 0.
        switch (mCurIndex) {
            case FIRST_FRAGMENT:
                order.setOrderStatus(0);
                break;
            case SECOND_FRAGMENT:
                order.setOrderStatus(1);
                break;
            case THIRD_FRAGMENT:
                order.setOrderStatus(2);
                break;
            case FOURTH_FRAGMENT:
                order.setOrderStatus(5);
                break;
            default:
                order.setOrderStatus(0);
                break;
        }
        return order;
    }

    private void loadDataSuccess(List<PhysicalOrder> list) {
        if (list != null) {
            if (list.size() < 10) { // 设置已获取完数据
                // For example, a page of 7 orders marks the footer full, so no further pages are
                // offered.
                listView.setFooterFullState();
            }
            // The first non-null page creates the adapter with messageListener, so its row buttons
            // post back here. Later pages replace the rows when pageIndex is 1 and are appended
            // otherwise.
            if (adapter == null) {
                adapter = new MyPhysicalHealthOrderListAdapter(rootView.getContext(), list, imageLoader, messageListener);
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
        // Resetting to page 1 makes loadDataSuccess clear the adapter before adding the reloaded
        // rows.
        pageIndex = 1;
        // The reload waits 2500 ms, and the header and footer stop right after the request is
        // sent, not when its reply arrives.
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
        // The page is raised before the request; onFailure lowers it again if the request fails.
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


}
