/*
 * Builds an expandable filter list in which each row shows a step label and a prompt and, when
 * expanded, a grid of six grade choices. currentItem tracks the single expanded row, and tapping
 * the expanded row again collapses it. The grade chosen in each row is kept in chosenGrades, keyed
 * by row position, so the choice survives view recycling and the full refresh that expanding
 * triggers.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenAdapter extends BaseAdapter {

    private List<JavaBean> list;
    private Context context;
    private ViewHolder holder;
    /**
     * -1 means no row is expanded; row positions start at 0, so -1 never matches a row.
     */
    private int currentItem = -1;
    /**
     * Maps a row position to the index of the chosen grade; rows that were never chosen read back
     * as -1 through the default passed to get.
     */
    private SparseIntArray chosenGrades = new SparseIntArray();

    public ScreenAdapter(Context context,List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_screen,parent,false);
            holder = new ViewHolder();
            holder.ll_item = convertView.findViewById(R.id.item_screen_ll);
            holder.tv_step = convertView.findViewById(R.id.item_screen_tv_step);
            holder.tv_option = convertView.findViewById(R.id.item_screen_tv_option);
            holder.gridView = convertView.findViewById(R.id.item_screen_gridview);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The expand click handler reads the row index from this tag, which is rewritten on every
        // bind, so a recycled view always reports its current row.
        holder.ll_item.setTag(position);
        holder.tv_option.setTag(position);

        // Every row gets the same step label and prompt.
        holder.tv_step.setText("第一步：");
        holder.tv_option.setText("请选择年级");
        // The grade options are rebuilt, and a new RadioGridviewAdapter is created, on every
        // getView; the grade chosen in each row is kept in chosenGrades.
        final List<String> datas = new ArrayList<>();
        datas.add("一年级");
        datas.add("二年级");
        datas.add("三年级");
        datas.add("四年级");
        datas.add("五年级");
        datas.add("六年级");

        //设置点击效果
       if(currentItem == position){
            holder.ll_item.setBackgroundResource(R.drawable.screen_select_bg);
            holder.gridView.setBackgroundResource(R.drawable.screen_select_bg);
            holder.gridView.setVisibility(View.VISIBLE);
        }else{
            holder.ll_item.setBackgroundResource(R.drawable.screen_unselect_bg);
            holder.gridView.setBackgroundResource(R.drawable.screen_unselect_bg);
            holder.gridView.setVisibility(View.GONE);
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle. If currentItem is 2, tapping row 2 sets it to -1 and
                // collapses it. Tapping row 4 instead sets it to 4, and the refresh then collapses
                // row 2.
                int tag = (int) view.getTag();
                if(tag == currentItem ){
                    currentItem = -1;
                }else{
                    currentItem = tag;
                }
                notifyDataSetChanged();
            }
        });

        final int row = position;
        final RadioGridviewAdapter adapter = new RadioGridviewAdapter(context,datas);
        // Restores this row's saved choice, or -1 when there is none, so the newly built grid
        // adapter highlights the earlier pick.
        adapter.setSeclection(chosenGrades.get(row, -1));
        holder.gridView.setAdapter(adapter);
        //设置点击事件
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //选中某一个item
                Log.e("选择","========"+datas.get(i));
                // The choice is saved before the grid is redrawn, so a later getView for this row
                // rebuilds with the same selection. For example, picking 三年级 stores 2 for the row.
                chosenGrades.put(row, i);
                adapter.setSeclection(i);
                adapter.notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Caches the four views of a row in the convertView tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder{
        LinearLayout ll_item;//整个布局
        TextView tv_step;//第几步
        TextView tv_option;//提示
        GridView gridView;//只能选择一个选项的gridview
    }
}
