/*
 * A bottom sheet for choosing a payment method. popup builds the sheet's content each time it is
 * called, wires two options, sizes the sheet and shows it. A tap on either option first tells the
 * listener which method was chosen and then dismisses the sheet. The constructors only pass
 * through to BottomSheetDialog.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;

public class PayTypeSheetDialog extends BottomSheetDialog {

    public PayTypeSheetDialog(@NonNull Context context) {
        super(context);
    }

    public PayTypeSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected PayTypeSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * The listener must not be null, because each click calls it directly. Calling popup again
     * inflates fresh views and replaces the previous content.
     */
    public void popup(PayTypeSelectListener listener) {
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheetdialog_layout, null, false);
        TextView bottomWechatPayIv = bottomView.findViewById(R.id.bottom_sheet_weixin_iv);
        TextView bottomALiPayIv = bottomView.findViewById(R.id.bottom_sheet_zhifubao_iv);
        bottomWechatPayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it sees the sheet still open.
                listener.onSelectWechat();
                PayTypeSheetDialog.this.dismiss();
            }
        });
        bottomALiPayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectAlipay();
                PayTypeSheetDialog.this.dismiss();
            }
        });
        // Full width and a fixed height of 400 pixels, since LayoutParams sizes are in pixels; the
        // content is set before show so the sheet opens already filled.
        setContentView(bottomView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        show();
    }

    public interface PayTypeSelectListener {
        void onSelectWechat();
        void onSelectAlipay();
    }
}
