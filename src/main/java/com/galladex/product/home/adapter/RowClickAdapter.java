package com.galladex.product.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list whose rows tell the listener when one is tapped, with its position.
 */
public abstract class RowClickAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /** Makes a tap on the row reach the listener. */
    protected void clickable(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
