/*
 * Shows one service order. The id from the launching intent is posted to the order-detail
 * endpoint. The returned ServiceOrder is kept in a field that later requests read, and it fills
 * the bound widgets, with rows, icon and tip chosen by category id and status code. A status-1
 * order gets a countdown that onDestroy cancels. For three category/status pairs a change-date
 * link opens either a wheel of server-supplied dates or a calendar with a per-category earliest
 * day and weekends refused. Both paths end in physicalChangeDate, which posts the date and shows
 * it on success. Popups dim the window until they are dismissed.
 */
package com.garronix.haohehealth.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garronix.haohehealth.AppContext;
import com.garronix.haohehealth.R;
import com.garronix.haohehealth.api.ApiHttpClient;
import com.garronix.haohehealth.api.ApiRequestClient;
import com.garronix.haohehealth.api.ApiResponse;
import com.garronix.haohehealth.base.BaseActivity;
import com.garronix.haohehealth.bean.OrderServiceFee;
import com.garronix.haohehealth.bean.PhysicalChangeDateReq;
import com.garronix.haohehealth.bean.PhysicalOrderDateGetReq;
import com.garronix.haohehealth.bean.PhysicalOrderDateGetRes;
import com.garronix.haohehealth.bean.ServiceOrder;
import com.garronix.haohehealth.bean.ServiceOrderDetailReq;
import com.garronix.haohehealth.wheel.widget.WheelView;
import com.garronix.haohehealth.wheel.widget.adapters.ArrayWheelAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

public class ServiceOrderDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_orderStatesName)
    TextView tv_orderStatesName;
    @Bind(R.id.tv_orderNum)
    TextView tv_orderNum;
    @Bind(R.id.tv_productName)
    TextView tv_productName;
    @Bind(R.id.iv_productImage)
    ImageView iv_productImage;
    @Bind(R.id.tv_supplyCorpName)
    TextView tv_supplyCorpName;
    @Bind(R.id.tv_showPrice)
    TextView tv_showPrice;
    @Bind(R.id.tv_addTime)
    TextView tv_addTime;
    @Bind(R.id.tv_payTime)
    TextView tv_payTime;
    @Bind(R.id.tv_ProductsPrice)
    TextView tv_ProductsPrice;
    @Bind(R.id.tv_produceTotalPrice)
    TextView tv_produceTotalPrice;
    @Bind(R.id.tv_diagDsc)
    TextView tv_diagDsc;
    @Bind(R.id.tv_proDsc)
    TextView tv_proDsc;
    /**
     * Container for the service-fee section; it is made visible only for categories 17 and 18 when
     * the order lists services.
     */
    @Bind(R.id.ll_orderServiceFee)
    LinearLayout ll_orderServiceFee;
    /**
     * One TextView per service name is appended here during rendering, in the order the services
     * arrive.
     */
    @Bind(R.id.ll_orderServiceFee_item)
    LinearLayout ll_orderServiceFee_item;
    @Bind(R.id.tv_orderServiceFeePrice)
    TextView tv_orderServiceFeePrice;
    /**
     * Hidden when the order's isSales is 0; otherwise its score text is filled.
     */
    @Bind(R.id.ll_rebateScore)
    LinearLayout ll_rebateScore;
    @Bind(R.id.tv_rebeatScore)
    TextView tv_rebeatScore;
    @Bind(R.id.tv_payFee)
    TextView tv_payFee;
    /**
     * Made visible only for categories 20 and 86 when the shipping fee is above zero.
     */
    @Bind(R.id.ll_shippingFee)
    LinearLayout ll_shippingFee;
    @Bind(R.id.tv_shippingFee)
    TextView tv_shippingFee;
    @Bind(R.id.tv_bookingDate)
    TextView tv_bookingDate;
    @Bind(R.id.tv_orderStatesTip)
    TextView tv_orderStatesTip;
    @Bind(R.id.tv_productNumber)
    TextView tv_productNumber;
    @Bind(R.id.iv_orderState)
    ImageView iv_orderState;
    /**
     * Shown and given a click listener only for category 20 with status 5, category 86 with status
     * 4, or category 75 with status 4. It is also the anchor view for the date wheel popup.
     */
    @Bind(R.id.tv_changeBookingDate)
    TextView tv_changeBookingDate;
    /**
     * Null until a weekday is tapped in the calendar popup. It is cleared when the popup opens
     * and when a weekend is tapped.
     */
    private String pickTime;
    /**
     * Read from the intent extra "orderId" and sent once to load the detail; it is 0 when the
     * extra is absent.
     */
    private long orderId;
    /**
     * Null until the detail request succeeds with data. The change-date listeners and the requests
     * they start read it, and those listeners are attached only after it is set.
     */
    private ServiceOrder serviceOrder;
    /**
     * Shared ImageLoader instance, obtained in initView and used to load the product image into
     * iv_productImage.
     */
    private ImageLoader imageLoader;
    /**
     * Set only for status-1 orders that still have time left. It is kept so onDestroy can stop
     * further ticks from writing to the tip view after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_detail;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData() {
        // The extra must be stored under "orderId" as a long; without it the request goes out with
        // id 0.
        orderId = getIntent().getLongExtra("orderId", 0);

        getServiceOrderDetail();
    }

    /**
     * Loads the order and renders it in the response callback. Status 1 with non-null data fills
     * the views; status 1 with null data changes nothing; any other status shows a load-failure
     * toast. A network failure shows its own toast. The wait dialog appears in onStart and is
     * hidden in onFinish whatever the outcome.
     */
    private void getServiceOrderDetail() {
        ServiceOrderDetailReq model = new ServiceOrderDetailReq();
        model.setOrderId(orderId);
        ApiHttpClient.postEntity(this, "Product/serviceOrderDetail",
                new ApiRequestClient<ServiceOrderDetailReq>(model).getStringEntity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        Log.i("serviceOrder", "onSuccess: " + new String(bytes));

                        String s = new String(bytes);

                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<ServiceOrder>>() {
                        }.getType();
                        // The TypeToken keeps the generic ServiceOrder type, so getData returns a
                        // ServiceOrder rather than a generic map.
                        ApiResponse<ServiceOrder> jsonBean = gson.fromJson(new String(bytes), type);
                        if (jsonBean.getStatus() == 1) {
                            serviceOrder = jsonBean.getData();
                            if (serviceOrder != null) {
                                tv_orderStatesName.setText(serviceOrder.getOrderStatusName());
                                tv_orderNum.setText(serviceOrder.getOrderSN());
                                tv_productName.setText(serviceOrder.getProductName());
                                tv_supplyCorpName.setText(serviceOrder.getSupplyCorpName());
                                // Quantity is shown with an x prefix, so 3 becomes "x3".
                                tv_productNumber.setText("x" + serviceOrder.getProductNumber());
                                tv_showPrice.setText(serviceOrder.getShowPrice());
                                tv_addTime.setText(serviceOrder.getAddTime());
                                tv_payTime.setText(serviceOrder.getPayTime());
                                tv_bookingDate.setText(serviceOrder.getBookingTime());

                                // Subtotal and total are set only when the order carries at least
                                // one product. Only the first product's show price is used for the
                                // subtotal.
                                if (serviceOrder.getProducts() != null && serviceOrder.getProducts().size() != 0) {
                                    tv_ProductsPrice.setText(serviceOrder.getProducts().get(0).getShowPrice());
                                    tv_produceTotalPrice.setText(serviceOrder.getProduceTotalPrice());
                                }
                                // Appending "" turns the numeric fee into text; the rebate score
                                // below is handled the same way.
                                tv_payFee.setText(serviceOrder.getPayFee() + "");
                                // isSales 0 hides the whole rebate row. Any other value fills the
                                // score and leaves the row's visibility as the layout sets it.
                                if (serviceOrder.getIsSales() == 0) {
                                    ll_rebateScore.setVisibility(View.GONE);
                                } else {
                                    tv_rebeatScore.setText(serviceOrder.getRebateScore() + "");
                                }

                                // The category id picks which description view appears. Ids not
                                // listed here leave both description views as the layout sets
                                // them.
                                switch (serviceOrder.getCategoryId()) {
                                    case 17:
                                    case 18:
                                        tv_proDsc.setVisibility(View.GONE);
                                        // Hospital and department share the first line and the
                                        // expert goes on the second; for example "A", "B" and "C"
                                        // give "A B" then "C".
                                        tv_diagDsc.setText(serviceOrder.getHospitalName() + " " + serviceOrder.getHospitalDept() + "\n" + serviceOrder.getDiagExpertName());
                                        List<OrderServiceFee> OrderServiceFeeList = serviceOrder.getServices();

                                        if (OrderServiceFeeList != null && OrderServiceFeeList.size() != 0) {
                                            ll_orderServiceFee.setVisibility(View.VISIBLE);
                                            // pp sums each service's total price as a float while
                                            // one TextView per service name is added. For example,
                                            // services priced 100.0 and 50.5 show "150.5". The 15
                                            // top margin is in pixels.
                                            float pp = 0;
                                            for (int j = 0; j < OrderServiceFeeList.size(); j++) {
                                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                llp.setMargins(0, 15, 0, 0);
                                                TextView tv = new TextView(ServiceOrderDetailActivity.this);
                                                tv.setText(OrderServiceFeeList.get(j).getServiceName());
                                                tv.setLayoutParams(llp);
                                                ll_orderServiceFee_item.addView(tv);
                                                pp += OrderServiceFeeList.get(j).getTotalPrice();
                                            }
                                            tv_orderServiceFeePrice.setText(pp + "");
                                        }
                                        break;
                                    case 20:
                                    case 86:
                                        tv_proDsc.setText(serviceOrder.getBriefDescription());
                                        tv_diagDsc.setVisibility(View.GONE);
                                        // The shipping row appears only for a positive fee; with
                                        // zero or less it keeps the layout's visibility.
                                        if (serviceOrder.getShippingFee() > 0) {
                                            ll_shippingFee.setVisibility(View.VISIBLE);
                                            tv_shippingFee.setText(serviceOrder.getShippingFee() + "");
                                        }
                                        break;
                                    case 72:
                                        tv_proDsc.setText(serviceOrder.getBriefDescription());
                                        tv_diagDsc.setVisibility(View.GONE);
                                        break;
                                    case 75:
                                        tv_proDsc.setText(serviceOrder.getBriefDescription());
                                        tv_diagDsc.setVisibility(View.GONE);
                                        break;
                                    case 61:
                                    case 62:
                                    case 63:
                                    case 89:
                                        // Categories 61, 62, 63 and 89 show neither description
                                        // view.
                                        tv_proDsc.setVisibility(View.GONE);
                                        tv_diagDsc.setVisibility(View.GONE);
                                        break;
                                }


                                imageLoader.displayImage(serviceOrder.getProductImage(), iv_productImage);
                                // The status code chooses the state icon and tip. Codes not listed
                                // leave both as the layout sets them, and status 2 keeps the
                                // layout's icon.
                                switch (serviceOrder.getOrderStatus()) {
                                    case 1:
                                        iv_orderState.setImageResource(R.mipmap.icon_order_status_pay);
                                        // addTime must match yyyy-MM-dd HH:mm:ss and is read in
                                        // the device's default time zone.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date time_date = null;
                                        try {
                                            time_date = sdf.parse(serviceOrder.getAddTime());
                                            long timeLong = new Date(System.currentTimeMillis()).getTime();
                                            long diff = timeLong - time_date.getTime();
                                            // For example, an order added 23 hours ago gives
                                            // 86,400,000 − 82,800,000 = 3,600,000 ms, a one-hour
                                            // countdown. An order added 25 hours ago gives a
                                            // negative value and takes the fixed all-zero tip
                                            // below.
                                            final long restTime = (24 * 60 * 60 * 1000) - diff;//距下单满24小时的剩余时间

                                            if (restTime > 0) {
                                                // The timer ticks every 1000 ms, and each tick
                                                // rewrites the tip with formatDuring of the
                                                // remaining time in red via Html.fromHtml. onFinish
                                                // shows the fixed all-zero text.
                                                countDownTimer = new CountDownTimer(restTime, 1000) {
                                                    public void onTick(long millisUntilFinished) {
                                                        tv_orderStatesTip.setText(Html.fromHtml("请在规定时间内付款，超期订单将自动取消<br> 剩余:<font color='red'>" + formatDuring(millisUntilFinished) + "</font>"));
                                                    }

                                                    public void onFinish() {
                                                        tv_orderStatesTip.setText(Html.fromHtml("请在规定时间内付款，超期订单将自动取消<br> 剩余:<font color='red'>00天00时00分00秒</font>"));
                                                    }
                                                }.start();
                                            } else {
                                                tv_orderStatesTip.setText(Html.fromHtml("请在规定时间内付款，超期订单将自动取消<br> 剩余:<font color='red'>00天00时00分00秒</font>"));
                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 2:
                                        // Status 2 shows a days-to-booking tip only for categories
                                        // 17, 18, 61, 62 and 63. A negative bookingTimeTip is
                                        // shown as expired; zero or more is shown as that many
                                        // days.
                                        if (serviceOrder.getCategoryId() == 17 || serviceOrder.getCategoryId() == 18 || serviceOrder.getCategoryId() == 61 || serviceOrder.getCategoryId() == 62 || serviceOrder.getCategoryId() == 63) {
                                            if (serviceOrder.getBookingTimeTip() < 0) {
                                                tv_orderStatesTip.setText(Html.fromHtml("您已成功支付订单，请安排好时间及时使用预约服务<br> 距预约日期还剩：<font color='red'>已过期</font>"));
                                            } else {
                                                tv_orderStatesTip.setText(Html.fromHtml("您已成功支付订单，请安排好时间及时使用预约服务<br> 距预约日期还剩：<font color='red'>" + serviceOrder.getBookingTimeTip() + "天</font>"));
                                            }
                                        }
                                        break;
                                    case 10:
                                        iv_orderState.setImageResource(R.mipmap.icon_order_status_comment);
                                        tv_orderStatesTip.setText("请您对我们的服务进行评价，会有惊喜哦");
                                        break;
                                    case 6:
                                        iv_orderState.setImageResource(R.mipmap.icon_order_status_finish);
                                        tv_orderStatesTip.setText("感谢您对我们服务的支持，期待再次为您服务");
                                        break;
                                    case 4:
                                        iv_orderState.setImageResource(R.mipmap.icon_order_status_physical);
                                        // Status 4 chooses between two tips by comparing the
                                        // expert name with a fixed string. Any other name,
                                        // including an empty one, takes the second tip.
                                        if (serviceOrder.getDiagExpertName().equals("指定专家")) {
                                            tv_orderStatesTip.setText("您已成功提交订单，客服人员正在尽快为您确认服务价格,敬请关注");
                                        } else {
                                            tv_orderStatesTip.setText("您已成功支付订单，客服人员正在尽快为您确认服务,敬请关注");
                                        }
                                        break;
                                    case 3:
                                        iv_orderState.setImageResource(R.mipmap.icon_order_status_cancle);
                                        tv_orderStatesTip.setText("我不想买了");
                                        break;
                                    case 5:
                                        // Status 5 uses the booking-days tip for categories 20,
                                        // 72, 75 and 86, where a negative bookingTimeTip again
                                        // means expired; other categories get a fixed tip. Both
                                        // branches set the same icon.
                                        if (serviceOrder.getCategoryId() == 20 || serviceOrder.getCategoryId() == 72 || serviceOrder.getCategoryId() == 75 || serviceOrder.getCategoryId() == 86) {
                                            iv_orderState.setImageResource(R.mipmap.icon_order_status_physical);
                                            if (serviceOrder.getBookingTimeTip() < 0) {
                                                tv_orderStatesTip.setText(Html.fromHtml("您已成功支付订单，请安排好时间使用预约服务<br> 距预约日期还剩：<font color='red'>已过期</font>"));
                                            } else {
                                                tv_orderStatesTip.setText(Html.fromHtml("您已成功支付订单，请安排好时间使用预约服务<br>距预约日期还剩：<font color='red'>" + serviceOrder.getBookingTimeTip() + "天</font>"));
                                            }
                                        } else {
                                            iv_orderState.setImageResource(R.mipmap.icon_order_status_physical);
                                            tv_orderStatesTip.setText("您已成功支付订单，客服人员正在尽快为您确认服务,敬请关注");
                                        }
                                        break;
                                }


                                // Each of these three blocks requires a different category, so at
                                // most one matches an order and the link gets at most one listener
                                // per load.
                                if (serviceOrder.getCategoryId() == 20 && serviceOrder.getOrderStatus() == 5) {
                                    tv_changeBookingDate.setVisibility(View.VISIBLE);
                                    tv_changeBookingDate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // With isAsync 1 the dates come from the server list;
                                            // otherwise a reminder toast is shown and the calendar
                                            // popup opens.
                                            if (serviceOrder.getIsAsync() == 1) {
                                                physicalOrderDateGet();
                                            } else {
                                                AppContext.showToastShort("请提前5个工作日预约");
                                                showTimeDialog(tv_changeBookingDate);
                                            }
                                        }
                                    });
                                }

                                if (serviceOrder.getCategoryId() == 86 && serviceOrder.getOrderStatus() == 4) {
                                    tv_changeBookingDate.setVisibility(View.VISIBLE);
                                    tv_changeBookingDate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppContext.showToastShort("请提前30天预约");
                                            showTimeDialog(tv_changeBookingDate);
                                        }
                                    });
                                }

                                if (serviceOrder.getCategoryId() == 75 && serviceOrder.getOrderStatus() == 4) {
                                    tv_changeBookingDate.setVisibility(View.VISIBLE);
                                    tv_changeBookingDate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppContext.showToastShort("请提前1个工作日预约");
                                            showTimeDialog(tv_changeBookingDate);
                                        }
                                    });
                                }
                            }
                        } else {
                            AppContext.showToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        AppContext.showToast("网络异常");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideWaitDialog();
                    }
                });
    }

    /**
     * Asks for bookable dates for the order's product and hospital. A non-empty list is copied, in
     * server order, into an array of strRegdate strings for the wheel popup. A null or empty list,
     * or a status other than 1, shows a toast and opens nothing.
     */
    public void physicalOrderDateGet() {
        PhysicalOrderDateGetReq physicalOrderDateGetReq = new PhysicalOrderDateGetReq();
        physicalOrderDateGetReq.setProductId(serviceOrder.getProductId());
        physicalOrderDateGetReq.setHospitalId(serviceOrder.getHospitalId());
        ApiHttpClient.postEntity(this, "Product/PhysicalOrderDateGet",
                new ApiRequestClient<PhysicalOrderDateGetReq>(physicalOrderDateGetReq).getStringEntity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<List<PhysicalOrderDateGetRes>>>() {
                        }.getType();
                        ApiResponse<List<PhysicalOrderDateGetRes>> jsonBean = gson.fromJson(new String(bytes), type);

                        if (jsonBean.getStatus() == 1) {
                            if (jsonBean.getData() != null && jsonBean.getData().size() != 0) {
                                String[] dates = new String[jsonBean.getData().size()];
                                for (int index = 0; index < jsonBean.getData().size(); index++) {
                                    String dateString = jsonBean.getData().get(index).getStrRegdate();
                                    dates[index] = dateString;
                                }
                                showDatePopWindow(dates);

                            } else {
                                AppContext.showToast("该医院近期无法预约");
                            }
                        } else {
                            AppContext.showToast("获取预约日期失败 " + jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        AppContext.showToast("网络异常");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideWaitDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("提交中...");
                    }
                });
    }

    /**
     * Shows the dates on a wheel at the bottom of the window, anchored to tv_changeBookingDate;
     * the chosen string is sent unchanged as the new booking date.
     */
    private void showDatePopWindow(final String[] dates) {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_date, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside close
        // the popup; the dismiss listener then restores full window alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(tv_changeBookingDate, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final WheelView mViewDate = (WheelView) popupWindow_view.findViewById(R.id.id_date);
        mViewDate.setViewAdapter(new ArrayWheelAdapter<String>(this, dates));
        mViewDate.setVisibleItems(7);
        Button mBtnConfirm = (Button) popupWindow_view.findViewById(R.id.btn_confirm);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current wheel index reads from the same dates array that the adapter
                // displays.
                int pCurrent = mViewDate.getCurrentItem();

                String pickTimeCs = dates[pCurrent];
                // The request starts before the popup is dismissed, so the alpha is restored while
                // the wait dialog is showing.
                physicalChangeDate(pickTimeCs);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens a month-mode calendar whose weeks start on Monday (2 is Calendar.MONDAY). The earliest
     * selectable day depends on the category: 75 is tomorrow, 86 is 30 days ahead, 20 is 7 days
     * ahead, and other categories have no minimum. For example, opened on a Tuesday for category
     * 20, the first selectable day is the next Tuesday.
     */
    private void showTimeDialog(View v) {
        pickTime = null;
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popwindow_date_picker, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        final MaterialCalendarView materialCalendarView = (MaterialCalendarView) popupWindow_view.findViewById(R.id.calendarView);
        TextView tv_confirm = (TextView) popupWindow_view.findViewById(R.id.tv_confirm);
        MaterialCalendarView.StateBuilder stateBuilder = materialCalendarView.state().edit();
        stateBuilder.setFirstDayOfWeek(2);

        // Starts at today to compute the minimum date; the selection listener then reuses it to
        // hold the tapped day.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());

        if (serviceOrder.getCategoryId() == 75) {
            calendar.add(calendar.DATE, 1);
            stateBuilder.setMinimumDate(calendar);
        } else if (serviceOrder.getCategoryId() == 86) {
            calendar.add(calendar.DATE, 30);
            stateBuilder.setMinimumDate(calendar);
        } else if (serviceOrder.getCategoryId() == 20) {
            calendar.add(calendar.DATE, 7);
            stateBuilder.setMinimumDate(calendar);
        }
        stateBuilder.setCalendarDisplayMode(CalendarMode.MONTHS);
        stateBuilder.commit();
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
               calendar.set(date.getYear(), date.getMonth(), date.getDay());
                // In java.util.Calendar, DAY_OF_WEEK 1 is Sunday and 7 is Saturday. Any other day
                // is stored as yyyy-MM-dd, and a later tap replaces an earlier one.
                if (calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
                    Toast.makeText(ServiceOrderDetailActivity.this, "周末不能预约", Toast.LENGTH_SHORT).show();
                    pickTime = null;
                } else {
                    pickTime = DateFormat.format("yyyy-MM-dd", calendar).toString();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the weekday chosen in this popup, or null when none was chosen.
                physicalChangeDate(ServiceOrderDetailActivity.this.pickTime);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends the new date with the order's serviceOrderId as the physical id, alongside orderId;
     * both popup paths end here. On status 1 the booking-date view shows bookDate directly,
     * without reloading the order. Any other status shows the server's message.
     */
    public void physicalChangeDate(final String bookDate) {
        PhysicalChangeDateReq physicalChangeDateReq = new PhysicalChangeDateReq();
        physicalChangeDateReq.setPhysicalId(serviceOrder.getServiceOrderId());
        physicalChangeDateReq.setOrderId(serviceOrder.getOrderId());
        physicalChangeDateReq.setBookDate(bookDate);
        ApiHttpClient.postEntity(this, "Product/PhysicalChangeDate",
                new ApiRequestClient<PhysicalChangeDateReq>(physicalChangeDateReq).getStringEntity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ApiResponse<Object>>() {
                        }.getType();
                        ApiResponse<Object> jsonBean = gson.fromJson(new String(bytes), type);
                        if (jsonBean.getStatus() == 1) {
                            Toast.makeText(ServiceOrderDetailActivity.this, "修改日期成功", Toast.LENGTH_SHORT).show();
                            tv_bookingDate.setText(bookDate);
                        } else {
                            AppContext.showToast("失败: " + jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        AppContext.showToast("网络异常");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideWaitDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("提交中...");
                    }
                });
    }

    /**
     * Sets the activity window's alpha, where 0.5f dims it while a popup is open and 1f restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Null when no countdown was started. Cancelling stops ticks from writing to the tip view
        // after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 将毫秒转换为"X天X时X分X秒"
     */
    public String formatDuring(long mss) {
        // Splits the milliseconds into whole days, hours, minutes and seconds by division and
        // remainder, with no zero padding. For example, 90,061,000 ms gives "1天1时1分1秒", and 999 ms
        // gives "0天0时0分0秒".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }

}
