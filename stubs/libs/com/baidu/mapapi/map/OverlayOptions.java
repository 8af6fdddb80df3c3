// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves:
// something to draw on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
