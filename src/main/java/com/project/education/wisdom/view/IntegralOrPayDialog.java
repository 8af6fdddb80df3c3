/*
 * A dialog that offers two ways to pay: a title and two cost texts, each with its own pay button.
 * The constructor only stores the strings and the callback; the layout is inflated and filled in
 * onCreate, so the texts are bound once, when the dialog is first created. A click on either
 * button goes to PayMentCallback with a flag naming the button. The dialog does not close itself;
 * the callback decides.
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
import com.project.education.wisdom.utils.PayManager;

public class IntegralOrPayDialog extends Dialog implements View.OnClickListener{
    private TextView tv_title;
    private String title;
    private String jifenCost;
    private String fullCost;
    private TextView jiFenCostTv;
    private TextView jiFenPay;
    private TextView fullCostTv;
    private TextView fullPay;
    private Context mContext;
    private PayMentCallback callback;

    /**
     * Removing the title here works because Android requires window features before
     * setContentView, and the content is only set later, in onCreate.
     */
    public IntegralOrPayDialog(@NonNull Context context, String title, String jifenCost, String fullCost, PayMentCallback callback) {
        super(context, R.style.My_Dialog_Style);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.title = title;
        this.jifenCost = jifenCost;
        this.fullCost = fullCost;
        mContext = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_integralorpay, null);
        setContentView(view);
        initView(view);
    }

    /**
     * Copies the constructor strings into their views and registers this dialog as the click
     * listener for exactly the two pay buttons.
     */
    private void initView(View view) {
        tv_title = view.findViewById(R.id.dialog_integralorpay_title_tv);
        jiFenCostTv = view.findViewById(R.id.dialog_integralorpay_jifencost_tv);
        jiFenPay = view.findViewById(R.id.dialog_integralorpay_jifenpay);
        fullCostTv = view.findViewById(R.id.dialog_integralorpay_fullcost_tv);
        fullPay = view.findViewById(R.id.dialog_integralorpay_fullpay);

        tv_title.setText(title);
        jiFenCostTv.setText(jifenCost);
        fullCostTv.setText(fullCost);

        jiFenPay.setOnClickListener(this);
        fullPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback is told which button was clicked; a null callback makes clicks do nothing.
        if (callback!=null){
            // Only the two pay buttons use this listener, so false always means the full price
            // button. The dialog stays open, and the callback gets it so it can dismiss it.
            callback.commit(this, v == jiFenPay);
        }
    }

    /**
     * onClick reads this field on each click, so a replacement takes effect on the next click,
     * even if the dialog is already showing.
     */
    public void setPayMentCallback(PayMentCallback dialogcallback){
        this.callback = dialogcallback;
    }

    /**
     * 购买课程的回调
     */
    class BuyCommodityCallback implements PayManager.PayCallback {
        @Override
        public void onPaySuccess() {

        }
    }


    public interface PayMentCallback{
        /** payWithIntegral is true for the points button, false for the full price one. */
        void commit(Dialog dialog, boolean payWithIntegral);
    }
}
