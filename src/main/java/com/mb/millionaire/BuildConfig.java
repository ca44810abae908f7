package com.mb.millionaire;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
