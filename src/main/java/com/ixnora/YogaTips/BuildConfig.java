package com.ixnora.YogaTips;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
