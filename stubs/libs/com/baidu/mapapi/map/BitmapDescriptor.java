// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves:
// an image for a marker, kept as the drawable resource it came from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
