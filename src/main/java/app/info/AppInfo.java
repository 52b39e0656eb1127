package app.info;

import app.nextwidget.NextWidgetInfo;

/** The module info that error reports carry, under the name the images and world-clock code use. */
public final class AppInfo {
    public static final NextWidgetInfo INSTANCE = NextWidgetInfo.INSTANCE;

    private AppInfo() {
    }
}
