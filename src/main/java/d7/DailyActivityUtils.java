package d7;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import modules.WidgetModule;

/**
 * The header (carrier) module of the widget: app.widget.DailyActivityUtils draws it; this serves it to the
 * module table under the widget-module interface.
 */
public final class DailyActivityUtils implements WidgetModule {
    public static final DailyActivityUtils INSTANCE = new DailyActivityUtils();

    private DailyActivityUtils() {
    }

    @Override
    public RemoteViews buildRemoteViews(Context context) {
        return app.widget.DailyActivityUtils.defaultInstance.getLoadingViews(context);
    }

    @Override
    public void onUpdate(Context context, int[] widgetIds, Intent intent) {
        app.widget.DailyActivityUtils.defaultInstance.onUpdate(context, widgetIds, intent);
    }

    @Override
    public void onEnabled(Context context) {
        app.widget.DailyActivityUtils.defaultInstance.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        app.widget.DailyActivityUtils.defaultInstance.onDisabled();
    }
}
