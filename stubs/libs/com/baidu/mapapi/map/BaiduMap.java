// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves:
// the map controller of a MapView: keeps the map type, layers, centre, zoom, the user's location
// and the markers, and has its view redraw them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    MyLocationData myLocationData;
    LatLng center = new LatLng(0, 0);
    float zoom = 12f;
    final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /** Moves the view at once (no animation here). */
    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
        zoom = Math.min(update.zoom, MAX_ZOOM);
        view.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
        }
        view.invalidate();
    }
}
