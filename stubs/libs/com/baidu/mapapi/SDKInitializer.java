// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves:
// there is no map service to set up; it keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }
}
