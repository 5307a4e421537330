/*
 * Stand-in for the EZVIZ (videogo) open SDK: the user's local player settings (sound on, as set up).
 */
package com.videogo.util;

public class LocalInfo {
    private static final LocalInfo INSTANCE = new LocalInfo();
    private final boolean soundOpen = true;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }
}
