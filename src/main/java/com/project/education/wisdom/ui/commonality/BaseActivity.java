package com.project.education.wisdom.ui.commonality;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.project.education.wisdom.R;

/**
 * Base of the screens that use the shared title bar: its back area (R.id.title_left) closes the
 * screen. A screen may set its own listener on it after setContentView.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View back = findViewById(R.id.title_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
