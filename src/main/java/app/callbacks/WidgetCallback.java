package app.callbacks;

import android.content.Context;
import android.widget.RemoteViews;

import modules.WidgetModule;

/**
 * A widget module that names its first view "loading views" and is disabled without a context (the header
 * module); it still is a {@link WidgetModule} for the module table.
 */
public interface WidgetCallback extends WidgetModule {
    RemoteViews getLoadingViews(Context context);

    /**
     * No context is passed, so implementations must already hold what they need here.
     */
    void onDisabled();
}
