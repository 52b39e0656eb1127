package tags;

import app.nextwidget.NextWidgetInfo;

/** The module info that the About screen passes to the error reporter: the app's own. */
public final class ReportTag {
    public static final NextWidgetInfo INSTANCE = NextWidgetInfo.INSTANCE;

    private ReportTag() {
    }
}
