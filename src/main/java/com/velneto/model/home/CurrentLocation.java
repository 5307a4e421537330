/*
 * Process-wide static holder for the last longitude, latitude and fix time.
 */
package com.velneto.model.home;

public class CurrentLocation {

    public static double longitude;
    public static double latitude;
    public static long locTime; // 定位是得到的时间
}
