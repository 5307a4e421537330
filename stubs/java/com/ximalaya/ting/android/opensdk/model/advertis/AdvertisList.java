/*
 * Stand-in for the Ximalaya open SDK's AdvertisList (the SDK is not served): the ads found for a sound;
 * with no ad service, always none.
 */
package com.ximalaya.ting.android.opensdk.model.advertis;

public class AdvertisList {
}
