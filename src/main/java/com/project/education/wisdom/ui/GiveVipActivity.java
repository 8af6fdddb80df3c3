/*
 * Shows a screen titled to ask the user to scan and open membership. It fills an image view from a
 * fixed remote address and wires the title's left area to close the screen.
 */
package com.project.education.wisdom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;

public class GiveVipActivity extends BaseActivity {
    private LinearLayout mBackLinear;
    private TextView mTitle;
    private ImageView mGiveVipIv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_vip);
        mGiveVipIv = findViewById(R.id.givevip_iv);
        mBackLinear = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title_context);
        mTitle.setText("扫码开通会员");
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to the screen beneath it in the back stack.
                finish();
            }
        });
        // mGiveVipIv must already be bound by findViewById before this call, so the lookup above
        // has to come first.
        GlidLoad.SetImagView(GiveVipActivity.this,"http://assets.example/1565162948.png",mGiveVipIv);
    }
}
