/*
 * A one-action dialog showing a title, a body text and a bottom text that acts as its button. The
 * strings are stored by the constructor and bound in onCreate when the layout is inflated. Tapping
 * the bottom text hands the dialog to PayMentCallback and leaves closing it to the callback.
 */
package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.project.education.wisdom.R;

public class PayMentDialog extends Dialog implements View.OnClickListener{
    private TextView tv_title;
    private String title;
    private TextView tv_content;
    private String content;
    private TextView tv_bottom;
    private String bottom;
    private Context mContext;
    private PayMentCallback callback;

    /**
     * The title feature is dropped before any content is set, which Android requires;
     * setContentView only runs in onCreate.
     */
    public PayMentDialog(@NonNull Context context, String title, String content, String bottom, PayMentCallback callback) {
        super(context, R.style.My_Dialog_Style);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.title = title;
        this.content = content;
        this.bottom = bottom;
        mContext = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_payment, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        tv_content = view.findViewById(R.id.dialog_payment_tv_content);
        tv_title = view.findViewById(R.id.dialog_payment_tv_title);
        tv_bottom = view.findViewById(R.id.dialog_payment_tv_bottom);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_bottom.setText(bottom);

        // Only the bottom text is clickable; the title and body have no listener.
        tv_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callback!=null){
            // Nothing happens if no callback is set, and the dialog is not dismissed here.
            callback.commit(this);
        }
    }

    /**
     * The field is read on each click, so a new callback applies to the next tap.
     */
    public void setPayMentCallback(PayMentCallback dialogcallback){
        this.callback = dialogcallback;
    }


    public interface PayMentCallback{
        void commit(Dialog dialog);
    }
}
