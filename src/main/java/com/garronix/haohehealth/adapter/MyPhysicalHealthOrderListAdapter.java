/*
 * Feeds a ListView of physical-exam orders, one row per order, and turns taps on each row's action
 * buttons into Handler messages. getView reuses a row's holder, fills texts and images from the
 * order's first product, then addView rebuilds the button bar from the order's status code. Each
 * button's listener keeps the row position and order and sends a Message whose what is that
 * status, leaving the host Handler to act. When the host has a result, it calls updateView, which
 * either swaps in the new order and redraws one visible row, or removes the item.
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
import com.garronix.haohehealth.bean.PhysicalOrder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyPhysicalHealthOrderListAdapter extends BaseAdapter {

    /**
     * The list passed in is kept by reference, not copied, so addItem, remove and clear also
     * change the caller's list; refresh swaps in a different list instead.
     */
    protected List<PhysicalOrder> mDatas;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;
    private Handler mHandler;
    /**
     * Both references are overwritten on every addView call, so they only ever hold the latest
     * row's context and the last button made.
     */
    private WeakReference<Context> wrContext;
    private WeakReference<Button> wrButton;

    /**
     * Top and bottom button margin, recomputed for each row so a 55-high button sits centred in
     * the bar; these sizes are plain pixel values handed to LayoutParams.
     */
    private int btnMTop = 0;
    final int btnWidth = 143;
    final int btnHeight = 55;
    final int left = 16;

    public MyPhysicalHealthOrderListAdapter(Context context, List<PhysicalOrder> datas, ImageLoader imageLoader, Handler handler) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.imageLoader = imageLoader;
        mHandler = handler;
    }

    public int getDataSize() {
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return getDataSize();
    }

    @Override
    public PhysicalOrder getItem(int position) {
        // Returns null only for an empty list; otherwise the position goes straight to List.get.
        return mDatas.size() > 0 ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public void addItem(PhysicalOrder data) {
        checkListNull();
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the whole batch in its given order and redraws once for all of it.
     */
    public void addItem(List<PhysicalOrder> datas) {
        checkListNull();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Does nothing on a null or empty list; otherwise the index goes straight to List.remove.
     */
    public void remove(int postion) {
        if (mDatas != null && !mDatas.isEmpty()) {
            mDatas.remove(postion);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mDatas != null && !mDatas.isEmpty()) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the new list by reference; later add, remove and clear calls act on it.
     */
    public void refresh(List<PhysicalOrder> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    /**
     * 更新时的检查：创建列表
     */
    public void checkListNull() {
        if (mDatas == null) {
            mDatas = new ArrayList<PhysicalOrder>();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row gets a new holder stored as its tag; a recycled row hands back its holder,
        // still showing the previous order's views and buttons.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_cell_myphysicalhealthorders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every product field below comes from the first product only, so each order needs at
        // least one product or get(0) throws.
        final PhysicalOrder order = mDatas.get(position);
        imageLoader.displayImage(order.getProducts().get(0).getSupplyCorpLogo(), holder.ivServiceLogo);// 机构LOGO
        holder.tvServiceName.setText(order.getProducts().get(0).getSupplyCorpName());// 机构名称
        holder.tvOrderStatus.setText(order.getOrderStatusName());// 订单状态
        imageLoader.displayImage(order.getProducts().get(0).getProductImage(), holder.ivProductLogo);// 产品的LOGO
        holder.tvProductName.setText(order.getProducts().get(0).getProductName());
        holder.tvGroup.setText(order.getProducts().get(0).getAttrName());
        // tvPrice gets a yuan sign and tvShijiPrice the bare amount, both taken from the same
        // order total.
        holder.tvPrice.setText("￥" + order.getOrderMoney().toString());
        holder.tvShijiPrice.setText(order.getOrderMoney().toString());
        // Runs last because addView reads the holder back from the tag set above.
        addView(position, convertView, order);
        return convertView;
    }

    /**
     * 动态添加buttton
     * @param convertView
     * @param order
     */
    private void addView(int position, View convertView, PhysicalOrder order) {
        // A null order returns at once and leaves the previous buttons in place.
        if (order != null) {
            wrContext = new WeakReference<Context>(convertView.getContext());
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Clearing first matters because rows are recycled: without it a reused row would keep
            // the buttons of the order it showed before.
            if (holder.line_operButtons.getChildCount() > 0) {
                holder.line_operButtons.removeAllViews();
            }
            TableRow row = new TableRow(convertView.getContext());
            TableRow.LayoutParams trLp = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.FILL_PARENT);
            row.setLayoutParams(trLp);
            holder.line_operButtons.addView(row);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(btnWidth, btnHeight);
            // Centres the button vertically in the bar: with a bar height of 95 px, (95 - 55) / 2
            // = 20 px above and below.
            btnMTop = (holder.line_operButtons.getLayoutParams().height - lp.height) / 2;

            Button btn;
            // Only statuses 1, 2, 3, 4, 6 and 7 get buttons; any other status leaves the bar
            // holding just the empty row.
            switch (order.getOrderStatus()) {
                // Each button gets its own params object. The Handler tells them apart by their
                // text.
                case 1: // 取消订单／立即付款
                    wrButton = new WeakReference<Button>(btn = new Button(wrContext.get()));
                    wrButton.get().setText("取消订单");
                    wrButton.get().setTextColor(convertView.getContext().getResources().getColor(R.color.colorUserInfo));
                    wrButton.get().setTextSize(10);
                    wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera2);
                    // The first button gets 16 px on both sides; the second gets only a right
                    // margin, leaving 16 px between the two.
                    lp.setMargins(left, btnMTop, left, btnMTop);
                    wrButton.get().setPadding(0, 0, 0, 0);
                    wrButton.get().setLayoutParams(lp);
                    wrButton.get().setOnClickListener(new OnClickListener(position, order));
                    row.addView(btn);

                    wrButton = new WeakReference<Button>(btn = new Button(wrContext.get()));
                    wrButton.get().setTextSize(10);
                    wrButton.get().setText("立即付款");
                    wrButton.get().setTextColor(convertView.getContext().getResources().getColor(R.color.color_btnConfirm));
                    wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                    lp = new TableRow.LayoutParams(btnWidth, btnHeight);
                    lp.setMargins(0, btnMTop, left, btnMTop);
                    wrButton.get().setPadding(0, 0, 0, 0);
                    wrButton.get().setLayoutParams(lp);
                    wrButton.get().setOnClickListener(new OnClickListener(position, order));
                    row.addView(btn);
                    break;
                case 2: // 立即预约
                    wrButton = new WeakReference<Button>(btn = new Button(wrContext.get()));
                    wrButton.get().setText("立即预约");
                    wrButton.get().setTextColor(convertView.getContext().getResources().getColor(R.color.color_btnConfirm));
                    wrButton.get().setTextSize(10);
                    wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                    wrButton.get().setOnClickListener(new OnClickListener(position, order));
                    wrButton.get().setPadding(0, 0, 0, 0);
                    lp.setMargins(left, btnMTop, left, btnMTop);
                    row.addView(btn, lp);
                    break;
                case 6:
                case 3:
                case 7: // 删除订单
                    wrButton = new WeakReference<Button>(btn = new Button(wrContext.get()));
                    wrButton.get().setText("删除订单");
                    wrButton.get().setTextColor(convertView.getContext().getResources().getColor(R.color.colorUserInfo));
                    wrButton.get().setTextSize(10);
                    wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera2);
                    wrButton.get().setOnClickListener(new OnClickListener(position, order));
                    wrButton.get().setPadding(0, 0, 0, 0);
                    lp.setMargins(left, btnMTop, left, btnMTop);
                    row.addView(btn, lp);
                    break;
                case 4: // 联系客服
                    wrButton = new WeakReference<Button>(btn = new Button(wrContext.get()));
                    wrButton.get().setText("联系客服");
                    wrButton.get().setTextColor(convertView.getContext().getResources().getColor(R.color.color_btnConfirm));
                    wrButton.get().setTextSize(10);
                    wrButton.get().setBackgroundResource(R.mipmap.btn_physicalorderopera1);
                    wrButton.get().setOnClickListener(new OnClickListener(position, order));
                    wrButton.get().setPadding(0, 0, 0, 0);
                    lp.setMargins(left, btnMTop, left, btnMTop);
                    row.addView(btn, lp);
                    break;
            }
        }
    }

    /**
     * On tab 0, rows that are not on screen are left alone. They pick up the new state the next
     * time getView() binds them.
     */
    public void updateView(int currTabIndex, int position, ListView listView, PhysicalOrder reOrder) {
        // Visible positions are ListView positions, which this code treats as one ahead of the
        // adapter position, hence position + 1 in the range test and in the child index.
        int visiblePosition = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        // 列表里也换成返回的订单，重绘时不再显示旧状态
        if (currTabIndex == 0) mDatas.set(position, reOrder);

        /**
         * 只更新可见范围内的条目，删除不受此限制
         */
        if (currTabIndex != 0 || (position + 1 >= visiblePosition && position + 1 <= visibleLastPosi)) {
            // The child index counts from the first visible row: with first visible 3 and position
            // 4, the ListView row is 5 and the child index is 5 - 3 = 2.
            View view = listView.getChildAt(position + 1 - visiblePosition);
            if (currTabIndex == 0) {
                // 更新状态与按钮
                ((ViewHolder) view.getTag()).tvOrderStatus.setText(reOrder.getOrderStatusName());
                // Rebuilds the buttons for the new status on the live row view; addView reads the
                // holder from this view's tag and attaches listeners carrying reOrder.
                addView(position, view, reOrder);
            } else {
                // 直接将数据删除
                remove(position);
            }
        }
    }

    /**
     * Made once per button on each bind, capturing the position and order of that moment; an
     * updateView on tab 0 replaces the listeners with ones holding the new order.
     */
    private class OnClickListener implements View.OnClickListener {
        private int position;
        private PhysicalOrder order;

        public OnClickListener(int position, PhysicalOrder order) {
            this.position = position;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // what = order status and arg1 = position for every button. Status 1 also carries the
            // order plus "btnValue" (the clicked button's text). Status 2 carries the order.
            // Statuses 3, 6 and 7 carry "orderId". Status 4 carries nothing more.
            Message msg = new Message();
            msg.arg1 = position;
            msg.what = order.getOrderStatus();
            // Extras are added only when the clicked view is a Button, and every listener in this
            // adapter is attached to a Button.
            if (v instanceof Button) {
                Button btn = (Button) v;
                if (order.getOrderStatus() == 1) {// 取消订单/立即付款
                    Bundle bundle = new Bundle();
                    // Compares against the exact labels set in addView, so a renamed label there
                    // needs the same change here; text matching neither label leaves the bundle
                    // empty.
                    if (btn.getText().equals("取消订单")) {
                        bundle.putString("btnValue", "取消订单");
                    }
                    if (btn.getText().equals("立即付款")) {
                        bundle.putString("btnValue", "立即付款");
                    }
                    msg.obj = order;
                    msg.setData(bundle);
                }
                if (order.getOrderStatus() == 2) {// 立即预约
                    msg.obj = order;
                }
                if (order.getOrderStatus() == 3) {// 删除订单
                    Bundle bd = new Bundle();
                    bd.putLong("orderId", order.getOrderId());
                    msg.setData(bd);
                }
                if (order.getOrderStatus() == 6 || order.getOrderStatus() == 7) {// 删除订单
                    Bundle bd = new Bundle();
                    bd.putLong("orderId", order.getOrderId());
                    msg.setData(bd);
                }
                if (order.getOrderStatus() == 4) {// 联系客服
                }
            }
            // Queues the message to the Handler's looper; the host reacts there, not inside this
            // adapter.
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife from the ids below; getView stores it as the
     * row's tag so recycled rows skip the lookups.
     */
    public static class ViewHolder {

        @Bind(R.id.ivServiceLogo)
        ImageView ivServiceLogo;

        @Bind(R.id.tvOrderStatus)
        TextView tvOrderStatus;

        @Bind(R.id.tvServiceName)
        TextView tvServiceName;

        @Bind(R.id.ivProductLogo)
        ImageView ivProductLogo;

        @Bind(R.id.tvProductName)
        TextView tvProductName;

        @Bind(R.id.tvGroup)
        TextView tvGroup;

        @Bind(R.id.tvPrice)
        TextView tvPrice;

        @Bind(R.id.tvProductCount)
        TextView tvProductCount;

        @Bind(R.id.tvShijiPrice)
        TextView tvShijiPrice;

        @Bind(R.id.line_operButtons)
        LinearLayout line_operButtons;

        /**
         * Binding happens in the constructor, so the row view must already be inflated and contain
         * all ten ids.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
