/*
 * Stand-in for the Baidu map SDK (a map renderer): something drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
