/*
 * Receives the result of a WeChat payment. onCreate builds an IWXAPI for the app id and hands it
 * the launching intent. The SDK then calls onResp, which shows a toast for the result code, tells
 * PayManager's global callback on success, and finishes. onReq only logs.
 */
package com.project.education.wisdom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.wxutil.WxConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_sult);

        Log.e("onCreate", "=======");
        // The API object has to exist before handleIntent runs, and onNewIntent reuses it because
        // it is assigned only here.
        api = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reused rather than recreated, so setIntent keeps getIntent in step
        // with the newest launch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("onReq", "=======" + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        PayManager.PayCallback callback = PayManager.getGlobalCallback();
        Log.e("resp", "=======" + resp.errCode);
        // -2 pairs with the cancel toast, 0 with success and -1 with failure. Any other code shows
        // nothing and leaves the activity open.
        if (resp.errCode == -2) {
            ToastUtils.showSuccessToasty(this,"支付取消");
            finish();
        } else if (resp.errCode == 0) {
            ToastUtils.showSuccessToasty(this,"支付成功");
            // Only the success branch reaches the callback, and it is skipped when none was
            // registered.
            if (callback != null) {
                callback.onPaySuccess();
            }
            finish();
        } else if (resp.errCode == -1) {
            Log.e("支付错误", "========" + resp.errStr);
            ToastUtils.showErrorToasty(this,"支付失败");
            finish();
        }
        // Runs for every result code, so PayManager's state is reset whether or not a callback
        // fired.
        PayManager.resetPayState();
    }
}
