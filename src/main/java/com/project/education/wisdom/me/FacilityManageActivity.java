/*
 * A menu screen with two rows: tapping one opens the pad information screen and tapping the other
 * opens the pad shop screen, both by plain intents that carry no extras.
 */
package com.project.education.wisdom.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.my.PADShopDetailsActivity;
import com.project.education.wisdom.ui.my.PadInfoActivity;

/**
 * 设备管理: my pad (its location and reading statistics, PadInfoActivity) and buying a pad
 * (PADShopDetailsActivity).
 */
public class FacilityManageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_manage);
        // Both rows share this activity as their listener, so onClick tells them apart by view id.
        findViewById(R.id.facility_rl_padinfo).setOnClickListener(this);
        findViewById(R.id.facility_rl_padshop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.facility_rl_padinfo:
                startActivity(new Intent(this, PadInfoActivity.class));
                break;
            case R.id.facility_rl_padshop:
                startActivity(new Intent(this, PADShopDetailsActivity.class));
                break;
        }
    }
}
