/*
 * Backs a RecyclerView list of notification messages, inflating one adapter_message_notify row per
 * NotifyMessageBean and filling its title, content and time views. Callers fill the public
 * notifyMessageBeanList directly and register a click callback through setOnItemClickLitener. When
 * a row is tapped, the callback gets the row view and the position it was bound at.
 */
package com.galladex.product.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.mine.bean.NotifyMessageBean;

import java.util.ArrayList;
import java.util.List;

public class NotifyMessageAdapter extends RecyclerView.Adapter<NotifyMessageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Public and written by callers; nothing here notifies the RecyclerView when it changes, so
     * callers must trigger a refresh after editing it.
     */
    public List<NotifyMessageBean> notifyMessageBeanList = new ArrayList<>();
    private Context context;
    /**
     * Must be set before any row is clicked, because the click handler calls it directly.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public NotifyMessageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_message_notify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // This guard matches getItemCount, which reports 0 for a null or empty list, so no row is
        // bound in that case.
        if (notifyMessageBeanList != null && notifyMessageBeanList.size() > 0) {
            NotifyMessageBean notifyMessageBean = notifyMessageBeanList.get(position);
            // A null entry leaves the row's text as it was, though the click handler is still
            // attached.
            if (notifyMessageBean != null) {
                holder.text_title.setText(notifyMessageBean.getMsgTitle());
                holder.text_content.setText(notifyMessageBean.getMsgContent());
                holder.text_time.setText(notifyMessageBean.getMsgTime());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, not read when it is clicked.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 items.
        if (notifyMessageBeanList != null && notifyMessageBeanList.size() > 0) {
            return notifyMessageBeanList.size();
        }

        return 0;
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets their text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_title;

        private TextView text_time;

        private TextView text_content;

        public ViewHolder(View view) {
            super(view);
            text_title = view.findViewById(R.id.text_title);

            text_time = view.findViewById(R.id.text_time);

            text_content = view.findViewById(R.id.text_content);

        }
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
