package reporting;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/** A name of the module info that some error reports pass: the app's own. */
public final class ReportContext {
    public static final ModuleInfo DEFAULT = NextWidgetInfo.INSTANCE;

    private ReportContext() {
    }
}
