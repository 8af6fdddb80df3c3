/*
 * Shows a ranking list of JavaBean records. Each row has a rank marker, an avatar, a name and a
 * number. Ranks "1", "2" and "3" get the jinpai, yinpai and tongpai images and hide the rank text.
 * Any other rank shows the mingci image with the rank written over it. A null field leaves its
 * view untouched, so a recycled row keeps whatever it last showed for that field.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.view.CircleImageView;

import java.util.List;

public class PaimingAdapter extends RecyclerView.Adapter<PaimingAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;

    public PaimingAdapter(List<JavaBean> beans, Context context){
        mDatas = beans;
        mContext = context;
    }


    @Override
    public PaimingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paiming_recycle_item, parent, false);
        PaimingAdapter.ViewHolder holder = new PaimingAdapter.ViewHolder(view);
        return (PaimingAdapter.ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(final PaimingAdapter.ViewHolder holder, int position) {
        final JavaBean book = mDatas.get(position);
        // Logs every bound rank at error level.
        Log.e("阅读栏目6","============="+book.getJavabean1());

        // The rank is compared as text, so "01" or " 1" falls through to the last branch and is
        // shown exactly as written over the mingci image.
        if (book.getJavabean1()!= null) {
            if(book.getJavabean1().equals("1")){
                holder.paiming_Image.setImageResource(R.mipmap.jinpai);
                holder.paiming_ranking.setVisibility(View.GONE);
            }else if(book.getJavabean1().equals("2")){
                holder.paiming_Image.setImageResource(R.mipmap.yinpai);
                holder.paiming_ranking.setVisibility(View.GONE);
            }else if(book.getJavabean1().equals("3")){
                holder.paiming_Image.setImageResource(R.mipmap.tongpai);
                holder.paiming_ranking.setVisibility(View.GONE);
            }else{
                holder.paiming_Image.setImageResource(R.mipmap.mingci);
                // 复用的视图可能已被隐藏
                holder.paiming_ranking.setVisibility(View.VISIBLE);
                holder.paiming_ranking.setText(book.getJavabean1());
            }
        }

        if (book.getJavabean2() != null) {
            // The avatar path is appended to a fixed URL prefix and loaded into the circular photo
            // view.
            GlidLoad.SetImagView_avatar(mContext, "http://media-cdn.example/"+book.getJavabean2(), holder.paiming_Photo);
        }

        if (book.getJavabean3() != null) {
            holder.paiming_Name.setText(book.getJavabean3());
        }

        if (book.getJavabean4() != null) {
            // The number is shown exactly as it arrives, with no formatting.
            holder.paiming_Number.setText(book.getJavabean4());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the five row views once per inflated row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView paiming_Image;
        TextView paiming_ranking;
        CircleImageView paiming_Photo;
        TextView paiming_Name;
        TextView paiming_Number;


        public ViewHolder(View view){
            super(view);
            paiming_Image = view.findViewById(R.id.paiming_recycle_item_paiming_image);
            paiming_ranking = view.findViewById(R.id.paiming_recycle_item_paiming_text);
            paiming_Photo = view.findViewById(R.id.paiming_recycle_item_photo);
            paiming_Name = view.findViewById(R.id.paiming_recycle_item_name);
            paiming_Number = view.findViewById(R.id.paiming_recycle_item_number);
        }
    }
}
