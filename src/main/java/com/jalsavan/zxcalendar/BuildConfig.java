package com.jalsavan.zxcalendar;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
