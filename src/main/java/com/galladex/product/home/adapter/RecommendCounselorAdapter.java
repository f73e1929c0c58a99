/*
 * Binds the recommended counselor list. Each row shows an avatar, name, star rating, service
 * count, experience text, up to three translation direction tags in a grid and a sign language
 * dialect line. The constructor takes only a context, so callers fill the public counselorBeanList
 * directly and then notify the adapter. onBindViewHolder reads one CounselorBean per row and
 * builds each label from its fields. Every row tap goes to the OnItemClickLitener given through
 * setOnItemClickLitener, together with the row's bound position.
 */
package com.galladex.product.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galladex.product.R;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.CounselorBean;
import com.galladex.product.home.bean.SignDialectBean;
import com.galladex.product.home.bean.TransFieldBean;
import com.galladex.product.viewutils.CircleImageView;
import com.galladex.product.viewutils.GridViewInScrollView;
import com.galladex.product.viewutils.StarBarView;

import java.util.ArrayList;
import java.util.List;

public class RecommendCounselorAdapter extends RecyclerView.Adapter<RecommendCounselorAdapter.ViewHolder> {
	
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Starts empty and is the only data source; getItemCount and onBindViewHolder read this field
	 * directly.
	 */
	public List<CounselorBean> counselorBeanList = new ArrayList();
	private OnItemClickLitener mOnItemClickLitener;

	public RecommendCounselorAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	 /**
	  * Must be called before any row is tapped, because the row click calls the listener without a
	  * null check.
	  */
	 public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	  {
	        this.mOnItemClickLitener = mOnItemClickLitener;
	  }
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mInflater.inflate(R.layout.adapter_recommend_counselor_list, parent,false));
	}
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
			if(counselorBeanList!=null&&counselorBeanList.size()>0){
					CounselorBean counselorBean = counselorBeanList.get(position);
					if(counselorBean!=null){
							if(!TextUtils.isEmpty(counselorBean.getMultiAverage())){
									// The rating must be numeric text, since Float.parseFloat
									// throws NumberFormatException on anything else; an empty
									// value leaves the stars as they were.
									holder.starBarView.setStarMark(Float.parseFloat(counselorBean.getMultiAverage()));
							}
						holder.text_service_num.setText(counselorBean.getStatictis()+"次");
						holder.text_name.setText(counselorBean.getName());
						// An empty success case shows a fixed no-experience text in place of the
						// value.
						if(TextUtils.isEmpty(counselorBean.getSuccessCase())){
							    holder.text_person_info.setText("翻译经历：暂无经历");
						}else{
							holder.text_person_info.setText("翻译经历："+counselorBean.getSuccessCase());
						}
						TransFieldBean transFieldBean = counselorBean.getTransField();
						if(transFieldBean!=null){
								holder.view_line.setVisibility(View.VISIBLE);
								String transDirects =	transFieldBean.getTransDirect();
								if(!TextUtils.isEmpty(transDirects)){
									    // Directions are comma separated and at most three reach
									    // the grid: "a,b,c,d" shows a, b and c, while "a,b" shows
									    // both.
									    String[] directions = transDirects.split(",");
									    GridViewAdapter gridViewAdapter=null;
									    if(directions.length>3){
									    	   String[] firstThreeDirections={directions[0],directions[1],directions[2]};
									    	    gridViewAdapter = new GridViewAdapter(context, firstThreeDirections);
									    }else {
									    	 gridViewAdapter = new GridViewAdapter(context, directions);
									    }
									    // The grid is made non-clickable, unpressed and disabled
									    // so its cells do not react to touches and only display
									    // the tags.
									    holder.gridView.setClickable(false);
									    holder.gridView.setPressed(false);
									    holder.gridView.setEnabled(false);
									    holder.gridView.setAdapter(gridViewAdapter);
								    }
						     }
							SignDialectBean signDialectBean = counselorBean.getSignDialect();
							// The prefix is always written first; a dialect description is
							// appended after it only when the dialect flag reads "1".
							StringBuffer signLanguageText = new StringBuffer();
							signLanguageText.append("手语方言特长：");
							if(signDialectBean!=null){
									StringBuffer dialectDescText = new StringBuffer();
									String dialect =signDialectBean.getDialect();
									String diale_desc =signDialectBean.getDialectDesc();
									if(!TextUtils.isEmpty(dialect)){
											 // Dialect is read as comma parts. With two parts the
											 // second must be "1"; with one part it must itself be
											 // "1"; any other shape adds no description. For
											 // dialect "x,1" and description "A,B", the line reads
											 // 手语方言特长：A  |  B.
											 String[] dialets = dialect.split(",");
											if(dialets!=null&&dialets.length==2){
													if("1".equals(dialets[1])){
															if(!TextUtils.isEmpty(diale_desc)){
																	diale_desc = diale_desc.replace(",", "  |  ");
																	dialectDescText.append(""+diale_desc);
															}
													}
											}else if(dialets!=null&&dialets.length==1){
													if(!"0".equals(dialets[0])){
															if("1".equals(dialets[0])){
																	if(!TextUtils.isEmpty(diale_desc)){
																			diale_desc = diale_desc.replace(",", "  |  ");
																			dialectDescText.append(diale_desc);
																	}
															}
													}
											}
									}
									// Set whenever a SignDialectBean exists, even with no
									// description, in which case only the prefix shows; a null
									// bean leaves the label unchanged.
									holder.text_sign_language.setText(signLanguageText.append(dialectDescText));
							}
							String url = counselorBean.getAvatar();
							// Male and female avatars get the same border colour and a width of 2
							// and differ only in placeholder; any other gender value loads no
							// avatar. The avatar path is always prefixed with BASE_IMAGE, with no
							// check for a full URL.
							if("1".equals(counselorBean.getGender())){//男头像
									holder.image_head.setBorderColor(context.getResources().getColor(R.color.color_f0eff5));
									holder.image_head.setBorderWidth(2);
									RequestOptions options = new RequestOptions()
											.placeholder(R.drawable.image_head_man);
									Glide.with(context).load(Contants.BASE_IMAGE+url)
											.apply(options).into(holder.image_head);
							}else if("0".equals(counselorBean.getGender())){//女头像
									holder.image_head.setBorderColor(context.getResources().getColor(R.color.color_f0eff5));
									holder.image_head.setBorderWidth(2);
									RequestOptions options = new RequestOptions()
											.placeholder(R.drawable.image_head_woman);
									Glide.with(context).load(Contants.BASE_IMAGE+url)
											.apply(options).into(holder.image_head);
							}
					}
			}
		// The click passes the row view and the position captured when this row was bound.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnItemClickLitener.onItemClick(holder.itemView, position);
			}
		});
	}
	@Override
	public int getItemCount() {
		// Counts counselorBeanList; while it is empty no row is bound.
		return counselorBeanList.size();
	}


	/**
	 * Holds the views looked up once per inflated row so that onBindViewHolder does not repeat
	 * findViewById.
	 */
	class  ViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView  image_head;
		private TextView  text_name;
		private TextView  text_person_info;
		private TextView  text_sign_language;
		private TextView  text_service_num;
		private StarBarView starBarView;
		private View  view_line;
		/**
		 * Shows the translation direction tags; view_line is made visible once the counselor has a
		 * translation field.
		 */
		private GridViewInScrollView  gridView;
		public ViewHolder(View itemView) {
			super(itemView);
			image_head = itemView.findViewById(R.id.image_head);
			text_name = itemView.findViewById(R.id.text_name);
			text_person_info = itemView.findViewById(R.id.text_person_info);
			text_sign_language = itemView.findViewById(R.id.text_sign_language);
			starBarView = itemView.findViewById(R.id. starBar1);
			text_service_num = itemView.findViewById(R.id.text_service_num);
			gridView = itemView.findViewById(R.id.grid_view);
			view_line =  itemView.findViewById(R.id.view_line);
		}
	}

	/**
	 * Receives the tapped row view and the adapter position it was bound at.
	 */
	public interface OnItemClickLitener
	{
		void onItemClick(View view, int position);
	}
}
