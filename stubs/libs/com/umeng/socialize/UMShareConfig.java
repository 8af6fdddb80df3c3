// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry here serves: the sign-in
// settings the app hands to UMShareAPI.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
