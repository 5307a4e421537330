package com.jaltaria;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
