package com.nextwidget.gp;

/** What the Android build would generate for this app. */
public final class BuildConfig {
    /** Debug logging, off in the release build. */
    public static final boolean SHOW_LOGS = false;

    private BuildConfig() {
    }
}
