package modules;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * One module of the home-screen widget: it builds its view for the widget's container and then updates
 * itself.
 */
public interface WidgetModule {
    /**
     * The container view comes first; onUpdate then refreshes it for the given widget IDs.
     */
    RemoteViews buildRemoteViews(Context context);

    void onUpdate(Context context, int[] widgetIds, Intent intent);

    void onEnabled(Context context);

    void onDisabled(Context context);
}
