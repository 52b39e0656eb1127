/*
 * Supplies the widget's survey module as one shared instance: it builds the survey layout and, on
 * each update, sets that layout's background image, title colour and texts and makes a tap on the
 * module open the survey activity. The background image and title colour come from
 * WidgetStructureManager, and the two texts are looked up by key in AppSettings, with a string
 * resource passed alongside each key. The result is pushed as a partial update to the given widget
 * ids. Enabling and disabling do nothing.
 */
package widget2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.appnext.nextwidget.modules.survey.ui.SurveyActivity;
import com.nextwidget.gp.R;

import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;
import kotlin.Pair;
import modules.WidgetModule;

/**
 * The survey module: shown in the recommended apps' place while the server runs the survey; a tap opens the
 * survey screens.
 */
public final class SurveyModule implements WidgetModule {
    public static final SurveyModule INSTANCE = new SurveyModule();

    private SurveyModule() {
    }

    @Override
    public RemoteViews buildRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_survey_layout);
    }

    @Override
    public void onUpdate(Context context, int[] widgetIds, Intent intent) {
        try {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_survey_layout);
            // Only the pair's first element, a drawable resource id, is used; the item position is
            // ignored.
            Pair<Integer, WidgetStructureManager.ItemPosition> background = WidgetStructureManager.getSurveyBackground(context);
            views.setImageViewResource(R.id.moduleBackgroundSurvey, background.getFirst());
            views.setTextColor(R.id.survey_title, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)));
            AppSettings strings = AppSettings.getInstance(context);
            views.setTextViewText(R.id.survey_title, strings.getString("survey_widget_title", R.string.survey_widget_title));
            views.setTextViewText(R.id.survey_start_btn, strings.getString("survey_widget_button", R.string.survey_widget_button));
            Intent open = new Intent(context, SurveyActivity.class);
            // NEW_TASK is required to start an activity from outside an activity context, as a
            // widget tap is; CLEAR_TASK makes the survey start on a fresh task.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The request code sets this PendingIntent apart from others built for an equal
            // intent; FLAG_IMMUTABLE is required on Android 12 and later, where a PendingIntent
            // must declare its mutability.
            views.setOnClickPendingIntent(R.id.survey_module, PendingIntent.getActivity(context, 2, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // A partial update merges these changes into the views the widget already has, so
            // parts of the layout set elsewhere are kept.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetIds, views);
        } catch (Throwable e) {
            // Any failure, errors included, is reported under this tag instead of being thrown, so
            // a failed update leaves the widget as it was.
            ErrorReporter.reportError(context, e, "SurveyUIProvider_setSurveyContent", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
