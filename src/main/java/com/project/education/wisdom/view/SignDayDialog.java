package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.my.IntegralActivity;

/**
 * A dialog that shows the points earned from a daily sign-in, drawn as "+" followed by the given
 * string. The string is stored by the constructor and bound in onCreate once the layout is
 * inflated. Tapping the details text closes the dialog and opens IntegralActivity.
 */
public class SignDayDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tv_integer;
    private TextView tv_details;
    private String integer = "";
    /**
     * The string is shown as given after a plus sign, for example 5 shows as +5. A null value
     * would show as +null, because the empty default is overwritten here.
     */
    public SignDayDialog(@NonNull Context context, String integer) {
        super(context, R.style.My_Dialog_Style);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        this.integer = integer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_signday, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        tv_integer = view.findViewById(R.id.dialog_signday_tv_integer);
        tv_details = view.findViewById(R.id.dialog_signday_tv_details);
        // Only the details text gets the click listener, so tapping the points text does nothing.
        tv_details.setOnClickListener(this);

        tv_integer.setText("+" + integer);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new activity starts, so it is not left showing behind
        // that activity.
        dismiss();

        Intent intent = new Intent(mContext, IntegralActivity.class);
        mContext.startActivity(intent);
    }
}
