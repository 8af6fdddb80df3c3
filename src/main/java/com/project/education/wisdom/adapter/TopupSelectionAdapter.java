/*
 * List adapter for top-up packages: each row shows the coin amount, a yuan price and a gift badge,
 * and the row at selectPosition gets the theme border and text color. The selection is stored only
 * as an index set from outside, and the adapter never changes it by itself.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.StringUtil;

import java.util.List;

public class TopupSelectionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<JavaBean> datas;
    /**
     * -1 matches no row, so nothing is highlighted until setSelect is called.
     */
    private int selectPosition = -1;
    private Context context;

    public TopupSelectionAdapter(Context context, List<JavaBean> mList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = mList;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelect(int select) {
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
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the tag for when the row is
        // recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.topup_item, null);
            viewHolder.relativeLayout = convertView.findViewById(R.id.topup_item_rl);
            viewHolder.tv_zb = convertView.findViewById(R.id.topup_item_tv_zb);
            viewHolder.tv_rmb = convertView.findViewById(R.id.topup_item_tv_rmb);
            viewHolder.img_zeng = convertView.findViewById(R.id.topup_item_img_zeng);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_zb.setText(datas.get(position).getJavabean2() + "智慧币");
        // The price appends a fixed ".00" to the stored value, so "30" shows as "¥30.00".
        viewHolder.tv_rmb.setText("¥" + datas.get(position).getJavabean3() + ".00");

        String couponInfo = datas.get(position).getJavabean4();
        // The gift badge shows only when StringUtil.isNull does not hold for the row's coupon
        // info.
        if (StringUtil.isNull(couponInfo)) {
            viewHolder.img_zeng.setVisibility(View.GONE);
        } else {
            viewHolder.img_zeng.setVisibility(View.VISIBLE);
        }

        // Both branches set the background and the text color, so a recycled row does not keep a
        // previous highlight.
        if (selectPosition == position) {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.theme_line_radius_10);
            viewHolder.tv_zb.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        } else {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.gray_solide_line_10);
            viewHolder.tv_zb.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        }
        return convertView;
    }
    public class ViewHolder {
        RelativeLayout relativeLayout;
        TextView tv_zb, tv_rmb;
        ImageView img_zeng;
    }

}
