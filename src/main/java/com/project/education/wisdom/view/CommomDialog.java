/*
 * Builds its whole layout in code in onCreate: a rounded white panel with a title, the content
 * text and one or two equal-width buttons. Both buttons go to one click handler, which tells them
 * apart by id. The title may be changed before or after the dialog is shown.
 */
package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DensityUtil;

/**
 * Confirm dialog: a title, the content text, and 取消 / 确定. 确定 calls the listener with
 * confirm=true and leaves closing the dialog to it; 取消 calls it with confirm=false and closes
 * the dialog. flag "0" shows both buttons; any other flag shows 确定 only.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final String content;
    private final String flag;
    private final OnCloseListener listener;
    private String title = "提示";
    private TextView titleTxt;

    public CommomDialog(Context context, int themeResId, String content, String flag, OnCloseListener listener) {
        super(context, themeResId);
        // A window feature must be requested before any content is set, so it is done here, before
        // onCreate builds the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.content = content;
        this.flag = flag;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        // Before onCreate there is no title view yet, and the stored title is applied when the
        // view is built.
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only outside touches are blocked. The back key still cancels the dialog by default, and
        // that path calls no listener.
        setCanceledOnTouchOutside(false);
        int pad = DensityUtil.dip2px(mContext, 16);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(mContext, 8));
        root.setBackground(background);
        // The panel is at least three quarters of the first value returned by
        // getScreenWidthAndHeight.
        root.setMinimumWidth(DensityUtil.getScreenWidthAndHeight(mContext)[0] * 3 / 4);

        titleTxt = new TextView(mContext);
        titleTxt.setText(title);
        titleTxt.setTextSize(17);
        titleTxt.setTextColor(Color.BLACK);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setPadding(pad, pad, pad, 0);
        root.addView(titleTxt);

        TextView contentTxt = new TextView(mContext);
        contentTxt.setText(content);
        contentTxt.setGravity(Gravity.CENTER);
        contentTxt.setPadding(pad, pad, pad, pad);
        root.addView(contentTxt);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A null flag fails this check, so only 确定 is shown.
        if ("0".equals(flag)) {
            // The cancel button has no id, so onClick treats it as any view that is not the submit
            // button.
            buttons.addView(button("取消", View.NO_ID, pad));
        }
        buttons.addView(button("确定", R.id.commom_dialog_submit, pad));
        root.addView(buttons);

        setContentView(root);
    }

    private TextView button(String text, int id, int pad) {
        TextView button = new TextView(mContext);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        // The colour is picked by id: green for 确定, gray for 取消.
        button.setTextColor(id == R.id.commom_dialog_submit ? Color.rgb(0x2b, 0x9b, 0x6b) : Color.GRAY);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // 确定 leaves the dialog open, so the listener must dismiss it through the dialog argument.
        // 取消 reports false and always dismisses, even with no listener.
        if (v.getId() == R.id.commom_dialog_submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
