/*
 * Shows a row of card images in a `RecyclerView` with single-choice selection. `Checktag` stores
 * the chosen position and `preIv` the check icon last drawn as checked. A bind redraws the icon
 * from `Checktag`, and a click clears the old icon, marks the new one, stores the position and
 * reports the card's id and position to the listener.
 */
package com.garronix.haohehealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garronix.haohehealth.R;
import com.garronix.haohehealth.bean.CardsRes;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    private List<CardsRes> cards;
    /**
     * Lets a click clear the previous check mark directly, without rebinding that row; it is null
     * until a row is checked.
     */
    private ImageView preIv;
    // 记录用户选项
    private int Checktag = -1;
    // 事件回调监听
    private OnItemClickLitener onItemClickLitener;

    /**
     * Receives the chosen card's id together with its adapter position; the listener must be
     * non-null, because every click calls it.
     */
    public interface OnItemClickLitener {
        void onItemClick(int cardId, int pos);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up after a notify call.
     */
    public ImageSelectAdapter(Context context, OnItemClickLitener onItemClickLitener,List<CardsRes> cardsRes){
        this.context=context;
        this.onItemClickLitener=onItemClickLitener;
        this.cards=cardsRes;
        imageLoader = ImageLoader.getInstance();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_select;
        ImageView iv_ischeck;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but with `false`, because the
        // `RecyclerView` attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_item_image_select,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
        viewHolder.iv_ischeck = (ImageView) view.findViewById(R.id.iv_ischeck);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag is the position itself, so the comparison below is the same as `Checktag ==
        // position`.
        holder.iv_ischeck.setTag(position);
        // Views are recycled, so every bind sets the icon explicitly. Example: with `Checktag` 2,
        // only position 2 shows checked, and the icon it reuses becomes `preIv`.
        if(Checktag == (int) holder.iv_ischeck.getTag()){
            holder.iv_ischeck.setImageResource(R.mipmap.icon_check_address);
            preIv = holder.iv_ischeck;
        }else{
            holder.iv_ischeck.setImageResource(R.mipmap.icon_uncheck_address);
        }
        imageLoader.displayImage(cards.get(position).getImageUrl(), holder.iv_select);

        // The listener captures this bind's `position`, so it reports the position the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only before the first selection, when there is no old mark to clear.
                if(preIv!=null){
                    preIv.setImageResource(R.mipmap.icon_uncheck_address);
                }
                preIv=holder.iv_ischeck;
                Checktag = position;
                holder.iv_ischeck.setImageResource(R.mipmap.icon_check_address);
                onItemClickLitener.onItemClick(cards.get(position).getId(), position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no items.
        return cards != null ? cards.size() : 0;
    }

}
