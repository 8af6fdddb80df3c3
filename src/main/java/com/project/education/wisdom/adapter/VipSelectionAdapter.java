/*
 * Shows a list of JavaBean plan entries as rows of the vip_item layout in an AdapterView, reusing
 * rows through a ViewHolder stored in each row's tag. The caller keeps the selected index here
 * through setSelect, and getView compares each position against it to choose a highlighted or gray
 * background. The adapter never asks for a redraw itself, so the caller must refresh the view, for
 * example with notifyDataSetChanged, before a new selection shows.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

public class VipSelectionAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The caller's list is kept by reference and not copied, so changes made to it appear on the
	 * next getView.
	 */
	private List<JavaBean> datas;
	/**选中哪一个*/
	private int selectPosition=-1;//默认没有选中
	private Context context;

	public VipSelectionAdapter(Context context,
			List<JavaBean> mList) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.datas = mList;

	}
	/**
	 * Only stores the index, with no bounds check and no redraw.
	 */
	public void setSelect(int select){
		this.selectPosition = select;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id follows the slot and not the entry.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are looked up once; recycled rows take the holder back from their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.vip_item, null);
			viewHolder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.vip_item_rl);
			viewHolder.tv_month = (TextView) convertView
					.findViewById(R.id.vip_item_tv_month);
			viewHolder.textView=convertView.findViewById(R.id.vip_item_tv);
			viewHolder.tv_now_price=convertView.findViewById(R.id.vip_item_tv_now_price);
			viewHolder.tv_old_price=convertView.findViewById(R.id.vip_item_tv_old_price);
			viewHolder.img_tuijian=convertView.findViewById(R.id.vip_item_img_tuijian);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every view is set on every call, including the else branches below, because a recycled
		// row still holds the previous entry's values; for example, javabean2 "30" shows as 30天.
		viewHolder.tv_month.setText(datas.get(position).getJavabean2()+"天");
		viewHolder.tv_now_price.setText(datas.get(position).getJavabean3());
		viewHolder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
		viewHolder.tv_old_price.setText("原价"+datas.get(position).getJavabean4());
		viewHolder.textView.setText(datas.get(position).getJavabean5());
		// The literal comes first, so a null javabean5 gives false instead of throwing; the badge
		// shows only on an exact match.
		if("首月¥".equals(datas.get(position).getJavabean5()))
		{
			viewHolder.img_tuijian.setVisibility(View.VISIBLE);
		}else{
			viewHolder.img_tuijian.setVisibility(View.GONE);
		}
		
		// Exactly one position, selectPosition, gets the highlighted background.
		if(selectPosition==position){
			viewHolder.relativeLayout.setBackgroundResource(R.drawable.vip_line_radius_10);
		}else{
			viewHolder.relativeLayout.setBackgroundResource(R.drawable.gray_solide_line_10);
		}
		return convertView;
	}

	public class ViewHolder {
		RelativeLayout relativeLayout;
		ImageView img_tuijian;
		TextView tv_month, tv_now_price, tv_old_price, textView;
	}
}
