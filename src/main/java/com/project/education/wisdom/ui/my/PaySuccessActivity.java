/*
 * Confirms a completed payment and offers three ways out: back, the order list, or the shop. The
 * intent's type extra decides whether the order link is shown. Each link opens its screen and
 * finishes this one, so back from there does not return here.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.StatusBarCompat;

/**
 * 支付成功页面
 */

public class PaySuccessActivity extends AppCompatActivity {

    private String type = "";

    @BindView(R.id.paysuccess_ll_back)
    LinearLayout paysuccessLlBack;
    @BindView(R.id.paysuccess_tv_order)
    TextView paysuccessTvOrder;
    @BindView(R.id.paysuccess_tv_shop)
    TextView paysuccessTvShop;

    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Only the exact value "topup" hides the order link; a missing extra gives null, which
        // fails the equals check and leaves the link visible.
        type = this.getIntent().getStringExtra("type");
        if ("topup".equals(type)) {
            paysuccessTvOrder.setVisibility(View.GONE);
        } else {
            paysuccessTvOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all three bound ids, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.paysuccess_ll_back, R.id.paysuccess_tv_order, R.id.paysuccess_tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paysuccess_ll_back:
                finish();
                break;
            case R.id.paysuccess_tv_order:
                intent = new Intent(this, OrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.paysuccess_tv_shop:
                intent = new Intent(this, ShopActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
