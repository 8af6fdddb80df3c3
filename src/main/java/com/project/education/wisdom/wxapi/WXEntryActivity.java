/*
 * Empty activity that takes all of its WeChat callback handling from the Umeng WXCallbackActivity
 * it extends.
 */
package com.project.education.wisdom.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
