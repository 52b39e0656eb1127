package app.nextwidget;

import report2.ModuleInfo;

/**
 * The module-info argument of crash reports under the name the quick-caller helper screen passes it
 * (ErrorLevel.ERROR): the app's own NextWidgetInfo.
 */
public final class ErrorLevel {
    public static final ModuleInfo ERROR = NextWidgetInfo.INSTANCE;

    private ErrorLevel() {
    }
}
