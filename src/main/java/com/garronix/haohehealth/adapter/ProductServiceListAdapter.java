/*
 * Presents service products as a single-choice list. Each row shows the supplier's logo and name,
 * the product name and the price, plus an extra label that is hidden when doctorLevel is 3.
 * Selection state lives in two places: prePosition holds the chosen index, and preImagevie holds
 * the check icon currently drawn red. getView redraws every icon from prePosition. A tap clears
 * the old icon, marks the tapped one, records the position and reports the product to the
 * listener. The caller's list is held by reference, so later changes to it show after
 * notifyDataSetChanged.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.ProductSimple;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗服务机构列表
 */

public class ProductServiceListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * The constructor replaces this empty default with the caller's list, which may be null.
     * getCount treats a null list as empty.
     */
    protected List<ProductSimple> mDatas = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnDiagProductItemClickLitener onDiagProductItemClickLitener;
    /**
     * Holds the check icon view last drawn red. The click handler uses it to clear the previous
     * selection directly, without refreshing the whole list.
     */
    private ImageView preImagevie;
    /**
     * A value of -1 means nothing is selected. No row index equals -1, so every row starts
     * unchecked.
     */
    private int prePosition = -1;
    private Context context;
    private int doctorLevel;

    public ProductServiceListAdapter(Context context, List<ProductSimple>
            mDatas, OnDiagProductItemClickLitener onDiagProductItemClickLitener, int doctorLevel) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.onDiagProductItemClickLitener = onDiagProductItemClickLitener;
        this.doctorLevel = doctorLevel;
        imageLoader = ImageLoader.getInstance();
    }

    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an index past the end instead of throwing.
        return mDatas.size() > i ? mDatas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A holder is created only for newly inflated rows and stored in the view's tag. Recycled
        // rows reuse the holder from the tag instead of looking the views up again.
        if (view == null) {
            view = mInflater.inflate(R.layout.hospitalservicelist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProductSimple productSimple = mDatas.get(i);
        imageLoader.displayImage(productSimple.getSupplyCorpLogo(), holder.ivServiceLogo);
        holder.tvServiceName.setText(productSimple.getSupplyCorpName());
        holder.tvServiceDsc.setText(productSimple.getProductName());
        // Concatenating with "" passes setText text, whatever type getShowPrice returns.
        holder.tvServicePrice.setText(productSimple.getShowPrice()+"");
        // Only doctorLevel 3 hides the label; any other level shows it.
        if(doctorLevel == 3){
            holder.tv_jifenqi.setVisibility(View.GONE);
        }else{
            holder.tv_jifenqi.setVisibility(View.VISIBLE);
        }
        // Rows are recycled, so the check image follows the tapped position, not the view.
        holder.iv_isCheck.setImageResource(i == prePosition ? R.mipmap.icon_select_red : R.mipmap.icon_select_no);
        // When the selected row is bound again, for example after scrolling it off screen and
        // back, preImagevie is moved to the view that now shows it. The next tap then clears the
        // right icon.
        if (i == prePosition) {
            preImagevie = holder.iv_isCheck;
        }
        final ViewHolder finalHolder = holder;
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //单选
                        if(preImagevie != null){
                            preImagevie.setImageResource(R.mipmap.icon_select_no);
                        }
                        finalHolder.iv_isCheck.setImageResource(R.mipmap.icon_select_red);
                        preImagevie = finalHolder.iv_isCheck;
                        // i and productSimple are captured per bind. This makes a recycled row
                        // report its current position and product.
                        prePosition = i;
                        // Called on every tap, including a tap on the row already selected. The
                        // listener is used without a null check, so it must be non-null.
                        onDiagProductItemClickLitener.onItemClick(productSimple,i);
                    }
                });
        return view;
    }


    /**
     * ButterKnife fills these package-private fields through the binder class for this holder.
     */
    public final class ViewHolder {
        @Bind(R.id.ivServiceLogo)
        ImageView ivServiceLogo;
        @Bind(R.id.tvServiceName)
        TextView tvServiceName;
        @Bind(R.id.tvServiceDsc)
        TextView tvServiceDsc;
        @Bind(R.id.tvServicePrice)
        TextView tvServicePrice;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.iv_isCheck)
        ImageView iv_isCheck;
        @Bind(R.id.tv_jifenqi) TextView tv_jifenqi;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the tapped product together with its position in the list.
     */
    public interface OnDiagProductItemClickLitener {
        void onItemClick(ProductSimple productSimple, int position);
    }

}
