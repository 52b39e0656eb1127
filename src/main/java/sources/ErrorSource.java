package sources;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/**
 * The module info that world-clock code passes to the error reporter under this name: the app's own
 * NextWidgetInfo.
 */
public final class ErrorSource {
    public static final ModuleInfo WORLD_CLOCK = NextWidgetInfo.INSTANCE;

    private ErrorSource() {
    }
}
