/*
 * Stand-in for the older EZVIZ SDK's RealPlayerManager: one live view's surface, message handler and
 * sound state.
 */
package com.videogo.realplay;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

public class RealPlayerManager {
    SurfaceHolder surface;
    Handler handler;
    boolean playing;
    private boolean soundOpen = true;

    public RealPlayerManager(Context context) {
    }

    public void setPlaySurface(SurfaceHolder holder) {
        surface = holder;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void closeSound() {
        soundOpen = false;
    }
}
