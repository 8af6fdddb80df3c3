/*
 * Shows one full-screen image with a translucent, light-mode status bar, and tapping the image
 * closes the activity. ButterKnife binds arTestIv to the inflated layout, so binding must follow
 * setContentView.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.StatusBarUtils;

public class ARtestActivity extends AppCompatActivity {

    @BindView(R.id.artest_iv)
    ImageView arTestIv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artest);
        ButterKnife.bind(this);

        //沉浸状态栏处理
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        // arTestIv is non-null here only because ButterKnife.bind ran above.
        arTestIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
