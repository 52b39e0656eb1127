package reporting;

import app.nextwidget.NextWidgetInfo;
import report2.ModuleInfo;

/** The module info that StringsManager's error reports carry. */
public final class ReportCategory {
    public static final ModuleInfo DEFAULT = NextWidgetInfo.INSTANCE;

    private ReportCategory() {
    }
}
