/*
 * Renders shopping-cart rows from a list of CarInfo, each row with a checkbox, name, points price,
 * quantity, cover and plus/minus buttons. The adapter itself changes only an item's chosen flag;
 * checkbox taps are then reported through CheckInterface. Quantity changes are handed entirely to
 * ModifyCountInterface, which receives the row's quantity TextView to update. Both callbacks must
 * be set before any row is tapped, since they are called without null checks.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.CarInfo;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

/**
 * <p/>
 * 购物车适配器
 */
public class CarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read on every getView, so edits to the CarInfo objects appear on the
     * next refresh.
     */
    private List<CarInfo> list;
    private  ModifyCountInterface modifyCountInterface;
    private  CheckInterface checkInterface;
    private  int carid;
    private String num;

    public CarAdapter(Context context, List<CarInfo> carInfoList) {
        this.context = context;
        this.list = carInfoList;
    }
    /**
     * 单选接口
     * @param checkInterface
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 改变数量的接口
     * @param modifyCountInterface
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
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
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are inflated once and their child lookups cached in the tag; recycled rows
        // reuse them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shoppingcart_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.shopping_item_tv_name);
            holder.img = convertView.findViewById(R.id.shopping_item_img_book);
            holder.jifen = convertView.findViewById(R.id.shopping_item_tv_jifen);
            holder.num = convertView.findViewById(R.id.shopping_item_tv_num);
            holder.checkone = convertView.findViewById(R.id.shopping_item_checkbox);
            holder.jia = convertView.findViewById(R.id.shopping_item_btn_jia);
            holder.jian = convertView.findViewById(R.id.shopping_item_btn_jian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry is skipped, and nothing in the row is rebound.
        final CarInfo info = list.get(position);
        if (info != null) {


            holder.checkone.setChecked(info.isChoosed());
            final ViewHolder finalHolder1 = holder;
            // Listeners are reattached on every bind because a recycled row must act on the
            // current position and CarInfo, which the closures capture.
            holder.checkone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated before the callback fires, so any listener reading the
                    // list sees the new chosen state.
                    info.setChoosed(((CheckBox) v).isChecked());
                    finalHolder1.checkone.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(position, ((CheckBox) v).isChecked());
                }
            });
            holder.name.setText(list.get(position).getSpname());
            // The price is shown as the raw value followed by the points unit.
            holder.jifen.setText(list.get(position).getSpprice()+"积分");
            holder.num.setText(list.get(position).getSpnum());
            // The cover address is a fixed server base followed by the item's image path.
            GlidLoad.SetImagView_book(context,"http://203.0.113.4:8585/"+list.get(position).getSpimg(),holder.img);

            holder.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the quantity view and the current checkbox state so the handler can
                    // update the shown count itself.
                    modifyCountInterface.doIncrease(position,finalHolder1.num,finalHolder1.checkone.isChecked());
                }
            });
            holder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(position,finalHolder1.num,finalHolder1.checkone.isChecked());
                }
            });

        }
        return convertView;
    }

    class ViewHolder {
        private TextView name;//商品名称
        private ImageView img;//商品图片
        private TextView jifen;//购物价格
        private TextView num;//购买数量
        private CheckBox checkone;
        private Button jia;
        private Button jian;
    }


    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         * @param position 元素位置
         * @param isChecked 元素选中与否
         */
        public void checkChild(int position, boolean isChecked);
    }


    /**
     * 改变书籍购买数量的回调接口
     */
    public interface ModifyCountInterface {
        /**
         * showCountView is the row's quantity TextView, and isChecked is the row's checkbox state
         * at the time of the tap.
         */
        public void doIncrease(int position, View showCountView, boolean isChecked);

        public void doDecrease(int position, View showCountView, boolean isChecked);


    }
}
