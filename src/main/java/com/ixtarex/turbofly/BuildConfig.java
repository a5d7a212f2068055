package com.ixtarex.turbofly;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
