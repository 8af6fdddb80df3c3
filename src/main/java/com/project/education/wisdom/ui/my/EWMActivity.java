/*
 * Displays a promotion QR code for the current user, with the app icon drawn into it as a logo.
 * The code encodes the same share.html link used for invitations, with the stored user id
 * appended.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.QRCode;

public class EWMActivity extends BaseActivity {

    private TextView titleTv;
    private LinearLayout backIv;
    private ImageView mEWMIv;
    private String userId = "";
    private String title = "推广二维码";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm);
        userId =  DefaultShared.getStringValue(this,"id","");
        // initView must come before initData, because initData writes the generated bitmap into
        // mEWMIv, which is only looked up in initView.
        initView();
        initData();
    }

    private void initData() {
        // With no stored id, the encoded link ends in an empty userId value.
        Bitmap bitmap = QRCode.createQRCodeWithLogo("http://app.example/html/share.html?userId="+userId, 434, BitmapFactory.decodeResource(getResources(), R.mipmap.app));
        mEWMIv.setImageBitmap(bitmap);
    }

    private void initView() {
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = findViewById(R.id.title_context);
        titleTv.setText(title);
        mEWMIv = findViewById(R.id.ewm_ewm_iv);
    }
}
