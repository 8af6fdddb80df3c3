/*
 * Lists pad type labels as radio rows and checks the row whose id matches the stored selection.
 * Labels come from listText and ids come from datas at the same index, so the two lists must line
 * up, and datas must be at least as long as listText. setSelected stores an id, not a position,
 * and the checks only change on screen after the list is refreshed.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.HashMap;
import java.util.List;

public class PadTypeChooseAdapter extends BaseAdapter {
    HashMap<String,Boolean> states = new HashMap<String,Boolean>();
    private List<String> listText;
    private List<JavaBean> datas;
    private Context context;
    private String mSelectedId;

    public PadTypeChooseAdapter(List<String> listText,List<JavaBean> datas , Context context) {
        this.listText = listText;
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getCount() {
        return listText.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    private String getPadTypeId(int position) {
        return datas.get(position).getJavabean1();
    }

    public String getSelectedId() {
        return mSelectedId;
    }

    public void setSelected(int selectedPosition) {
        this.mSelectedId = getPadTypeId(selectedPosition);

    }



    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Views are looked up on every call, because recycled rows carry no cached holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_pad_choose_item, null);
        }
        TextView radioText = convertView.findViewById(R.id.dialog_pad_choose_name_tv);
        RadioButton radioButton = convertView.findViewById(R.id.dialog_pad_choose_defult_rb);

        radioText.setText(listText.get(position));
        // TextUtils.equals treats two nulls as equal, so before any selection a row whose id is
        // null is shown as checked.
        boolean isCheck = TextUtils.equals(getPadTypeId(position), mSelectedId);
        radioButton.setChecked(isCheck);
        return convertView;
    }
}
