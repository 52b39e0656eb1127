package host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Stand-in for the launcher that hosts the widget: Robolectric's AppWidgetManager shows only the updates sent by
 * widget id; this one also applies the updates the app sends for its provider as a whole, and partial updates,
 * to the views of the widgets placed with createWidget.
 */
@Implements(AppWidgetManager.class)
public class WidgetHostShadow extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    @Implementation
    protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
        for (int appWidgetId : appWidgetIds) {
            partiallyUpdateAppWidget(appWidgetId, views);
        }
    }

    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        if (getViewFor(appWidgetId) != null) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }
}
