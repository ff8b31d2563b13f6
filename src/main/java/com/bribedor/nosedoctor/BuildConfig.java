package com.bribedor.nosedoctor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
