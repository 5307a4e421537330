/*
 * Stand-in for the Ximalaya open SDK's player error (the SDK is not served): what MediaPlayer reported.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
    public XmPlayerException(int what, int extra) {
        super("play error " + what + ", " + extra);
    }
}
