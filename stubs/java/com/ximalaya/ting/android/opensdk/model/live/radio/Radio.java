/*
 * Stand-in for the Ximalaya open SDK's Radio (the SDK is not served): a live radio; the stand-in player
 * plays tracks only, so none is ever made.
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public abstract class Radio extends PlayableModel {
    private String radioName;

    public String getRadioName() {
        return radioName;
    }
}
