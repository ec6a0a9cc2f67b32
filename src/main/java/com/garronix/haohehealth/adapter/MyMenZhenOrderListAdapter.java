/*
 * Shows a list of orders, one row per order, and turns taps on a row's action buttons into
 * messages sent to a Handler the caller supplies. getView fills a new or recycled row through a
 * holder stored as its tag. It then rebuilds two containers that a recycled row would otherwise
 * keep: one child row per ordered service, and buttons chosen by the order's status. updateView
 * swaps in a returned order and redraws its row in place on tab 0, or removes it on any other tab.
 * The add, clear and remove methods change the constructor's list in place.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.DiagOrder;
import com.garronix.haohehealth.bean.OrderService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyMenZhenOrderListAdapter extends BaseAdapter {

    private List<DiagOrder> mDatas;
    private LayoutInflater mInflater;
    /**
     * Receives one Message per button tap; arg1 is the row position and what is the order status.
     */
    private Handler mHandler;
    /**
     * Button size in pixels for every action button; BUTTONHEIGHT also sets the vertical centring.
     */
    private final int BUTTONHEIGHT = 55;
    private final int BUTTONWIDTH = 143;
    /**
     * Recomputed on each addButtonView call from the button bar's layout height.
     */
    private int btnMTop = 0;
    /**
     * These hold only the last button created and the last row's context; each addButtonView call
     * replaces them.
     */
    private WeakReference<Button> wrButton;
    private WeakReference<Context> wrContext;

    private ImageLoader imageLoader;

    public MyMenZhenOrderListAdapter(Context context, List<DiagOrder> datas, ImageLoader imageLoader,
            Handler handler) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.imageLoader = imageLoader;
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.size() > 0 ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the list view sees the new row only at the
     * next notify.
     */
    public void addItem(DiagOrder order) {
        mDatas.add(order);
    }

    /**
     * checkListNull first supplies an empty list when none is held, so addAll has a target; the
     * view is then told to redraw.
     */
    public void addItem(List<DiagOrder> order) {
        checkListNull();
        mDatas.addAll(order);

        this.notifyDataSetChanged();
    }

    /**
     * Notifies only when something was removed; an empty or null list is left as it is.
     */
    public void clear() {
        if (mDatas != null && !mDatas.isEmpty()) {
            mDatas.clear();
            this.notifyDataSetChanged();
        }

    }

    public void remove(int position) {
        if (mDatas != null && !mDatas.isEmpty()) {
            mDatas.remove(position);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the held reference and does not copy it, so later add and remove calls act on the
     * caller's list.
     */
    public void refresh(List<DiagOrder> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void checkListNull() {
        if (mDatas == null) {
            mDatas = new ArrayList<DiagOrder>();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the first product of each order supplies the logo, name and product price, so an
        // order needs at least one product.
        DiagOrder diagOrder = mDatas.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_cell_mymenzhenorders, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        imageLoader.displayImage(diagOrder.getProducts().get(0).getSupplyCorpLogo(), holder.ivServiceLogo);
        holder.tvServiceName.setText(diagOrder.getProducts().get(0).getSupplyCorpName().trim());
        holder.tvOrderStatus.setText(diagOrder.getOrderStatusName());
        holder.tvProductName.setText(diagOrder.getProducts().get(0).getProductName());
        holder.tv_hospitalName.setText(diagOrder.getHospitalName());
        holder.tv_DoctorLevel.setText(diagOrder.getDoctorLevel());
        // Prices go through their text form into BigDecimal and are rounded half up to two places,
        // so 12.345 shows as ￥12.35 and 8 as ￥8.00.
        holder.tvPrice.setText("￥" + new BigDecimal(diagOrder.getProducts().get(0).getTotalPrice().toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
        holder.tvShijiPrice.setText("￥" + new BigDecimal(diagOrder.getOrderMoney().toString()).setScale(2, BigDecimal.ROUND_HALF_UP));

        // Both helpers clear their container first, because a recycled row still holds the
        // previous order's service rows and buttons.
        addServerView(position, convertView, diagOrder);
        addButtonView(position, convertView, diagOrder);

        return convertView;
    }

    /*
     * 更新视图布局，实时显示支付状态
     */
    public void updateView(int currTabIndex, int position, ListView listV, DiagOrder reOrder) {

        //得到第一个可显示控件的位置，
        int visiblePosition = listV.getFirstVisiblePosition();
        //只有在可看到的范围内才更新，不可见的滑动后自动会调用getView方法更新的
        int visibleLastPosi = listV.getLastVisiblePosition();
        // 列表里也换成返回的订单，重绘时不再显示旧状态
        if (currTabIndex == 0) mDatas.set(position, reOrder);

        // Visible rows are updated here; on tab 0 the others are redrawn by getView once scrolled
        // into view. The list's header puts adapter index position at list position position + 1;
        // child indexes count from the first visible row.
        if (position + 1 >= visiblePosition && position + 1 <= visibleLastPosi) {

            // Example: position 4 sits at list position 5; with list position 3 first on screen,
            // that row is child 2.
            View vOrder = listV.getChildAt(position + 1 - visiblePosition);
            // Only tab 0 redraws the row in place, updating the status text and rebuilding the
            // buttons.
            if (currTabIndex == 0) {
                ViewHolder vh = (ViewHolder) vOrder.getTag();
                vh.tvOrderStatus.setText(reOrder.getOrderStatusName());
                addButtonView(position, vOrder, reOrder);
            }

        }
        // On any other tab the order is dropped from this list; remove notifies the view, which
        // redraws the rows.
        if (currTabIndex != 0) remove(position);

    }

    private void addButtonView(int position, View v, DiagOrder diagOrder) {

        if (diagOrder == null) return;

        wrContext = new WeakReference<Context>(v.getContext());

        ViewHolder vh = (ViewHolder) v.getTag();

        // Old buttons are removed, and a fresh TableRow holds this order's buttons.
        if (vh.line_operButtons.getChildCount() > 0) vh.line_operButtons.removeAllViews();
        TableRow tRow = new TableRow(wrContext.get());
        TableRow.LayoutParams trlp = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tRow.setLayoutParams(trlp);
        vh.line_operButtons.addView(tRow);
        TableRow.LayoutParams lpBt = new TableRow.LayoutParams(BUTTONWIDTH, BUTTONHEIGHT);

        // Example: with a bar height of 95 pixels in its params, btnMTop is (95 − 55) / 2 = 20.
        int svH = vh.line_operButtons.getLayoutParams().height;

        // 按钮在操作栏中垂直居中
        btnMTop = (svH - BUTTONHEIGHT) / 2;
        Button button;

        // Status 1 gets two buttons; 4 gets one; 3, 6 and 7 get one with the same text; any other
        // status leaves the row empty.
        switch (diagOrder.getOrderStatus()) {
            case 1:
                wrButton = new WeakReference<Button>(button = new Button(wrContext.get()));
                wrButton.get().setText("取消订单");
                wrButton.get().setTextColor(v.getContext().getResources().getColor(R.color.colorUserInfo));
                wrButton.get().setTextSize((float) 10);
                wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera2);
                lpBt.setMargins(16, btnMTop, 16, btnMTop);
                wrButton.get().setPadding(0, 0, 0, 0);
                wrButton.get().setLayoutParams(lpBt);
                wrButton.get().setOnClickListener(new OnClickListener(position, diagOrder));
                tRow.addView(button);

                wrButton = new WeakReference<Button>(button = new Button(v.getContext()));
                wrButton.get().setTextSize((float) 10);
                wrButton.get().setText("立即付款");
                wrButton.get().setTextColor(wrContext.get().getResources().getColor(R.color.color_btnConfirm));
                wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                // A new params object is needed because the first button keeps a reference to
                // lpBt, so changing those margins would move it too.
                lpBt = new TableRow.LayoutParams(BUTTONWIDTH, BUTTONHEIGHT);
                lpBt.setMargins(0, btnMTop, 16, btnMTop);
                wrButton.get().setPadding(0, 0, 0, 0);
                wrButton.get().setLayoutParams(lpBt);
                wrButton.get().setOnClickListener(new OnClickListener(position, diagOrder));
                tRow.addView(button);

                break;
            case 4:

                wrButton = new WeakReference<Button>(button = new Button(wrContext.get()));
                wrButton.get().setText("联系客服");
                wrButton.get().setTextColor(v.getContext().getResources().getColor(R.color.color_btnConfirm));
                wrButton.get().setTextSize((float) 10);
                wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                wrButton.get().setOnClickListener(new OnClickListener(position, diagOrder));
                wrButton.get().setPadding(0, 0, 0, 0);

                lpBt.setMargins(16, btnMTop, 16, btnMTop);
                tRow.addView(button, lpBt);

                break;
            case 3:
            case 6:
            case 7:

                wrButton = new WeakReference<Button>(button = new Button(wrContext.get()));
                wrButton.get().setText("删除订单");
                wrButton.get().setTextColor(v.getContext().getResources().getColor(R.color.colorUserInfo));
                wrButton.get().setTextSize((float) 10);
                wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera2);
                wrButton.get().setOnClickListener(new OnClickListener(position, diagOrder));
                wrButton.get().setPadding(0, 0, 0, 0);
                lpBt.setMargins(16, btnMTop, 16, btnMTop);
                tRow.addView(button, lpBt);

                break;

            default:
                break;
        }

    }

    /**
     * Inflates one child row per service, showing its name and its total price appended to the
     * currency sign as it is, without the rounding used for order prices.
     */
    private void addServerView(int position, View v, DiagOrder diagOrder) {
        if (diagOrder == null) return;
        ViewHolder vh = (ViewHolder) v.getTag();

        if (vh.line_servers.getChildCount() > 0) vh.line_servers.removeAllViews();

        for (OrderService service : diagOrder.getServices()) {

            View childV = mInflater.inflate(R.layout.view_productserver1, null);

            TextView tvServiceName = (TextView) childV.findViewById(R.id.tv_serverName);
            tvServiceName.setText(service.getServiceName());
            TextView tv_serverPrice = (TextView) childV.findViewById(R.id.tv_serverPrice);
            tv_serverPrice.setText("￥" + service.getTotalPrice());

            vh.line_servers.addView(childV);

        }

    }

    /**
     * Each button gets its own listener holding the row position and the order the button was
     * built for.
     */
    private class OnClickListener implements View.OnClickListener {
        private int position;
        private DiagOrder order;

        private OnClickListener(int position, DiagOrder order) {
            this.position = position;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            msg.arg1 = position;

            msg.what = order.getOrderStatus();

            // Extras are added only when the tapped view is a Button; the message is sent either
            // way.
            if (v instanceof Button) {
                Button bt = (Button) v;
                // For status 1, the bundle's btnValue repeats the tapped button's text, which
                // tells the handler which of the two buttons it was, and obj carries the order.
                if (order.getOrderStatus() == 1) {

                    Bundle bundle = new Bundle();
                    if (bt.getText().equals("取消订单"))
                        bundle.putString("btnValue", "取消订单");
                    if (bt.getText().equals("立即付款"))
                        bundle.putString("btnValue", "立即付款");

                    msg.obj = order;

                    msg.setData(bundle);
                }
                // Status 2 sends the order in obj with no bundle.
                if (order.getOrderStatus() == 2) msg.obj = order;
                // Statuses 3, 6 and 7 pass only the order id in the bundle; obj stays null.
                if (order.getOrderStatus() == 3 || order.getOrderStatus() == 6 || order.getOrderStatus() == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", order.getOrderId());
                    msg.setData(bundle);
                }
                if(order.getOrderStatus()==4){

                }

            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The ViewBinder in this package assigns these package-visible fields when ButterKnife.bind
     * runs in the constructor.
     */
    public static class ViewHolder{
        @Bind(R.id.ivServiceLogo)
        ImageView ivServiceLogo;
        @Bind(R.id.tvServiceName)
        TextView tvServiceName;
        @Bind(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @Bind(R.id.tvProductName)
        TextView tvProductName;
        @Bind(R.id.tv_hospitalName)
        TextView tv_hospitalName;
        @Bind(R.id.tv_DoctorLevel)
        TextView tv_DoctorLevel;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.line_servers)
        LinearLayout line_servers;
        @Bind(R.id.tvShijiPrice)
        TextView tvShijiPrice;
        @Bind(R.id.line_operButtons)
        LinearLayout line_operButtons;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
