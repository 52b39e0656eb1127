package com.nextwidget.gp;

/** What the Android build would generate for this app. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.nextwidget.gp";
    public static final String VERSION_NAME = "2.0.0.5";
    /** Debug logging, off in the release build. */
    public static final boolean SHOW_LOGS = false;
    /** The settings request asks the server for the game entry too. */
    public static final boolean GAME_SUPPORT = true;

    private BuildConfig() {
    }
}
