/*
 * Plugs the quick-caller module into the widget as a single instance. Its remote views inflate the
 * quick-caller layout, its updates pass the widget ids to QuickCallerWidgets to redraw the contact
 * slots, and its enable and disable hooks do nothing.
 */
package widget.quickcaller;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.nextwidget.gp.R;

import modules.WidgetModule;

/** The quick-caller module: five contact slots, drawn by QuickCallerWidgets. */
public final class QuickCallerModule implements WidgetModule {
    public static final QuickCallerModule INSTANCE = new QuickCallerModule();

    private QuickCallerModule() {
    }

    @Override
    public RemoteViews buildRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_quick_caller_layout);
    }

    @Override
    public void onUpdate(Context context, int[] widgetIds, Intent intent) {
        QuickCallerWidgets.Companion.updateContacts(context, widgetIds);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
