package errors;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/**
 * The module info that the daily-activity settings screen passes to the error reporter under this name:
 * the app's own NextWidgetInfo.
 */
public final class ErrorSource {
    public static final ModuleInfo DAILY_ACTIVITY = NextWidgetInfo.INSTANCE;

    private ErrorSource() {
    }
}
