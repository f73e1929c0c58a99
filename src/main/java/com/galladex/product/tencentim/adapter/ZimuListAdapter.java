/*
 * Shows a scrolling list of text lines, each with a coloured role prefix chosen from the item's
 * role and followed by its content. Callers fill the public translateWordBeanList directly, and
 * nothing here notifies the adapter when it changes. onBindViewHolder writes only to text_name.
 */
package com.galladex.product.tencentim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.tencentim.bean.TranslateWordBean;

import java.util.ArrayList;
import java.util.List;

public class ZimuListAdapter extends RecyclerView.Adapter<ZimuListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * getItemCount calls size() on this list with no null check, so it must never be set to null.
     */
    public List<TranslateWordBean> translateWordBeanList = new ArrayList<>();

    public ZimuListAdapter(Context context) {
        mInflater=LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.adapter_zimu_list,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty list gives zero rows, so this guard only matters for a null list. A null entry
        // leaves a recycled row showing its previous text.
        if (translateWordBeanList!=null&&translateWordBeanList.size()>0){
            TranslateWordBean bean=translateWordBeanList.get(position);
            if (bean!=null){
                ForegroundColorSpan span;
                String name="";
                // Comparing from the constant side makes a null role safe. Only the two named
                // roles get their own colour and prefix. Any other value, including null, falls
                // through to the last branch.
                if ("signLanguageConsultant".equals(bean.getRole())) {
                    span=new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff6826));
                    name="手翻：";
                }else if ("general".equals(bean.getRole())) {
                    span=new ForegroundColorSpan(context.getResources().getColor(R.color.navigation_bar_bg));
                    name="聋人：";
                }else{
                    span=new ForegroundColorSpan(context.getResources().getColor(R.color.color_2894ff));
                    name="机构：";
                }
                // Colour only the role prefix
                SpannableString msp = new SpannableString(name+bean.getContent());
                // Each prefix is three characters, so the span covers indices 0 to 3.
                // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the content that follows.
                msp.setSpan(span, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text_name.setText(msp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return translateWordBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView text_name;
        private TextView text_content;

        public ViewHolder(View view){
            super(view);
            text_name = view.findViewById(R.id.text_name);
            text_content = view.findViewById(R.id.text_content);
        }
    }
}
