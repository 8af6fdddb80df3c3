package com.project.education.wisdom.wxutil;

/***
 * 微信常量
 */

public class WxConstants {
    /*微信支付appId*/
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
