package com.project.education.wisdom.yuanchuang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.InfringementActivity;
import com.project.education.wisdom.fragment.LargeFileActivity;
import com.project.education.wisdom.fragment.ProductionActivity;

/**
 * 版权：作品确权、大文件作品确权、版权监测三个入口
 */
public class CopyrightActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuanchuang_copyright_activity);
        // The listeners are registered after setContentView, since findViewById returns null
        // before the layout is set.
        findViewById(R.id.copyright_back).setOnClickListener(this);
        findViewById(R.id.copyright_production).setOnClickListener(this);
        findViewById(R.id.copyright_largefile).setOnClickListener(this);
        findViewById(R.id.copyright_infringement).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the four registered in onCreate
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.copyright_back:
                finish();
                break;
            case R.id.copyright_production://作品确权
                // Each entry passes no extras, so the started screen receives only its component.
                startActivity(new Intent(this, ProductionActivity.class));
                break;
            case R.id.copyright_largefile://大文件作品确权
                startActivity(new Intent(this, LargeFileActivity.class));
                break;
            case R.id.copyright_infringement://版权监测
                startActivity(new Intent(this, InfringementActivity.class));
                break;
        }
    }
}
