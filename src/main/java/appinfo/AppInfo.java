package appinfo;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/** The module info that the widget helpers' error reports carry. */
public final class AppInfo {
    public static final ModuleInfo INSTANCE = NextWidgetInfo.INSTANCE;

    private AppInfo() {
    }
}
