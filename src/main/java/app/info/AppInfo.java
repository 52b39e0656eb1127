package app.info;

import app.nextwidget.NextWidgetInfo;

/**
 * The module info passed to the error reporter under this name: the app's own NextWidgetInfo.
 */
public final class AppInfo {
    public static final NextWidgetInfo INSTANCE = NextWidgetInfo.INSTANCE;

    private AppInfo() {
    }
}
