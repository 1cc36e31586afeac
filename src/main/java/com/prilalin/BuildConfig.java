package com.prilalin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
