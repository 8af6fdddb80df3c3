// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves:
// a map view with no map tiles (there is no map service here): a plain field with the user's
// location and the markers placed around the centre by the zoom level. The life-cycle calls are kept.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        float density = getResources().getDisplayMetrics().density;
        if (map.isMyLocationEnabled() && map.myLocationData != null) {
            paint.setColor(Color.rgb(0x33, 0x99, 0xff));
            drawAt(canvas, new LatLng(map.myLocationData.latitude, map.myLocationData.longitude), 6 * density);
        }
        paint.setColor(Color.rgb(0xe0, 0x40, 0x40));
        for (MarkerOptions marker : map.markers) {
            if (marker.position != null) {
                drawAt(canvas, marker.position, 8 * density);
            }
        }
    }

    /** A dot for the point: one degree spans 2^zoom / 360 widths of the view's tile (256 dp). */
    private void drawAt(Canvas canvas, LatLng point, float radius) {
        float perDegree = (float) (Math.pow(2, map.zoom) * 256 * getResources().getDisplayMetrics().density / 360);
        float x = getWidth() / 2f + (float) (point.longitude - map.center.longitude) * perDegree;
        float y = getHeight() / 2f - (float) (point.latitude - map.center.latitude) * perDegree;
        canvas.drawCircle(x, y, radius, paint);
    }
}
