/*
 * Shows a single image from the app's assets in a SubsamplingScaleImageView with zoom gestures
 * turned off, and closes when the title's back area is tapped.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;

public class JiFenExchangeActivity extends AppCompatActivity {
    TextView      mDetailsTv;
    LinearLayout  mTitle;
    SubsamplingScaleImageView bigIv;

    private String userId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_exchange);
        userId = DefaultShared.getStringValue(this,"id","");
        initView();
    }
    private void initView(){
        mTitle = findViewById(R.id.title_left);
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bigIv = findViewById(R.id.jifen_exchange_bigiv);
        // The image is loaded from the assets folder by file name, so a file with exactly this
        // name must be packaged there.
        bigIv.setImage(ImageSource.asset("jifenguize.jpg"));
        bigIv.setMinimumScaleType(4);
        bigIv.setZoomEnabled(false);
    }
}
