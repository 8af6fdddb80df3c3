// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry here serves: the screen
// WeChat opens to hand back a sign-in or share result. No WeChat app is here to call it, so it has
// nothing to hand on and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
