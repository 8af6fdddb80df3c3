// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves:
// the map's gesture switches (the stand-in map takes no gestures).
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
