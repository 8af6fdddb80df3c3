/*
 * Shows the same JavaBean plan list in vip_item rows for a RecyclerView, and each holder looks up
 * its child views once when it is created. The caller sets and reads the selected index through
 * setSelect and getSelect and registers an OnItemClickListener. A tapped row passes its position
 * to that listener, but the adapter changes no selection itself, so the caller must update the
 * selection and notify the adapter before the backgrounds change.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

public class VipSelectionAdapterRecycleAdapter extends RecyclerView.Adapter<VipSelectionAdapterRecycleAdapter.ViewHolder> {

    private int selectPosition=-1;//默认没有选中
    private List<JavaBean>  mDatas;
    private Context mContext;

    private OnItemClickListener listener;

    public VipSelectionAdapterRecycleAdapter(List<JavaBean> datas, Context context){
        mDatas = datas;
        mContext =context;
    }
    public void setSelect(int select){
        this.selectPosition = select;
    }

    public int getSelect() {
        return selectPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The click listener is replaced on every bind, so it carries the position this row was
        // last bound to; the listener field is read at click time, so a listener registered after
        // binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        JavaBean javaBean = mDatas.get(position);
        // javabean6 picks the duration label: "1" gives 30天, "36" gives 三年, and any other value
        // such as "12" gives 12个月. A null value throws NullPointerException, because a switch on a
        // String calls hashCode.
        switch (javaBean.getJavabean6()){
            case "1":
                holder.tv_month.setText("30天");
                break;
            case "36":
                holder.tv_month.setText("三年");
                break;
            default:
                holder.tv_month.setText(javaBean.getJavabean6() + "个月");
                break;
        }

        holder.tv_now_price.setText(javaBean.getJavabean3());
        // The old price is shown from javabean7 as it is, with no prefix and no strike-through,
        // unlike the list adapter.
        holder.tv_old_price.setText(javaBean.getJavabean7());
        holder.textView.setText(javaBean.getJavabean5());
        if("首月¥".equals(javaBean.getJavabean5()))
        {
            holder.img_tuijian.setVisibility(View.VISIBLE);
        }else{
            holder.img_tuijian.setVisibility(View.GONE);
        }

        // Both branches set a background, because holders are recycled between positions.
        if(selectPosition==position){
            holder.relativeLayout.setBackgroundResource(R.drawable.vip_line_radius_10);
        }else{
            holder.relativeLayout.setBackgroundResource(R.drawable.gray_solide_line_10);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //回调借口
    public interface OnItemClickListener{
        /**
         * Receives the position captured when the tapped row was bound.
         */
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout relativeLayout;
        ImageView img_tuijian;
        TextView tv_month,tv_now_price,tv_old_price,textView;
        public ViewHolder(View view){
            super(view);
            relativeLayout = (RelativeLayout) view
                    .findViewById(R.id.vip_item_rl);
            tv_month = (TextView) view
                    .findViewById(R.id.vip_item_tv_month);
            textView=view.findViewById(R.id.vip_item_tv);
            tv_now_price=view.findViewById(R.id.vip_item_tv_now_price);
            tv_old_price=view.findViewById(R.id.vip_item_tv_old_price);
            img_tuijian=view.findViewById(R.id.vip_item_img_tuijian);
        }
    }
}
