/*
 * Stand-in for the Ximalaya open SDK's Advertis (the SDK is not served): an ad before a sound. No ad
 * service is rebuilt, so the stand-in player never has one to show.
 */
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
