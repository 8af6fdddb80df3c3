/*
 * Stepper whose amount lives in the EditText. The buttons and setGoods_storage only rewrite the
 * text, and the text watcher is the one place that parses it, enforces the ceiling, stores amount
 * and notifies the listener. A value is therefore reported only after it passes through
 * afterTextChanged.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择器: "-", an editable amount and "+". The amount stays between 0 and the ceiling set by
 * setGoods_storage (the whole yuan the user's points may deduct); every change is reported to the
 * OnAmountChangeListener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int amount = 0;
    private int goods_storage = 0;
    private OnAmountChangeListener mListener;
    private final TextView btnDecrease;
    private final TextView btnIncrease;
    private final EditText etAmount;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = button(context, "-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinEms(2);
        // The initial "0" is written before the watcher is attached, so it is not reported.
        etAmount.setText(String.valueOf(amount));
        btnIncrease = button(context, "+");
        addView(btnDecrease);
        addView(etAmount);
        addView(btnIncrease);
        etAmount.addTextChangedListener(this);
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        // A minimum width of 32 dp, converted to pixels with the display density.
        tv.setMinWidth((int) (32 * context.getResources().getDisplayMetrics().density));
        tv.setOnClickListener(this);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Sets the highest amount that can be chosen; an amount above it is lowered to it.
     */
    public void setGoods_storage(int goods_storage) {
        // A negative ceiling becomes 0. The field is set before the text is rewritten because the
        // watcher checks against it. For example, with amount 8 and a new ceiling of 5, the text
        // becomes "5", which the watcher then accepts and reports.
        this.goods_storage = Math.max(0, goods_storage);
        if (amount > this.goods_storage) {
            etAmount.setText(String.valueOf(this.goods_storage));
        }
    }

    @Override
    public void onClick(View v) {
        // Each button moves the amount by one, only within 0 to the ceiling, by rewriting the
        // text.
        if (v == btnDecrease && amount > 0) {
            etAmount.setText(String.valueOf(amount - 1));
        } else if (v == btnIncrease && amount < goods_storage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int value;
        try {
            // Empty text counts as 0. Text that does not parse, such as a number past the int
            // range, falls back to the ceiling.
            value = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            value = goods_storage;
        }
        // For example, with a ceiling of 5, the user types "12": the first pass sees 12, writes
        // "5" and returns without reporting. The re-entered pass stores 5 and reports it once.
        if (value > goods_storage) {
            // Typed past the ceiling: show the ceiling instead; this re-enters with that value.
            etAmount.setText(String.valueOf(goods_storage));
            // Moves the cursor to the end of the replaced text.
            etAmount.setSelection(etAmount.getText().length());
            return;
        }
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
