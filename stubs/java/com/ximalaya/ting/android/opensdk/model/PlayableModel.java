/*
 * Stand-in for the Ximalaya open SDK's PlayableModel (the SDK is not served): what the player plays,
 * kept in the SDK's database through XiMaDataSupport and handed on as a Parcel.
 */
package com.ximalaya.ting.android.opensdk.model;

import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.util.XiMaDataSupport;

public abstract class PlayableModel extends XiMaDataSupport implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
