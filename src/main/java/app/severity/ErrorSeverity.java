package app.severity;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/**
 * The module info that the add-clock screen passes to the error reporter under this name: the app's
 * own NextWidgetInfo.
 */
public final class ErrorSeverity {
    public static final ModuleInfo GENERAL = NextWidgetInfo.INSTANCE;

    private ErrorSeverity() {
    }
}
