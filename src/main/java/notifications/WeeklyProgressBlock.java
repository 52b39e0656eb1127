/*
 * Shows the weekly-progress notification at most once per day, as a coroutine body. invoke builds
 * a fresh copy bound to the same context through create, then runs invokeSuspend, which does all
 * the work in one pass without suspending. invokeSuspend first checks every gate: the server
 * switch, the week's last day, not already shown today, the time window and notifications allowed.
 * It then registers the channel, builds the tap intent and the notification, and posts it. Only
 * after posting does it store today's day start, so a later run on the same day stops at the gate.
 * Any throwable is reported, and the block still returns Unit.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.nextwidget.gp.R;

import java.util.Calendar;

import app.images.ImagesManager;
import app.nextwidget.NextWidgetInfo;
import app.widget.DailyActivityUtils;
import coroutines.SuspendBlock;
import errors.ErrorReporter;
import fitness.widget.DailyActivityWidget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import widget.PrefsManager;
import widget2.AppSettings;

/**
 * The weekly-progress notification, launched on each widget update while weekly progress is on: while the server's
 * switch is on, it is shown once, on the last day of the week, inside the evening window
 * (DailyActivityWidget.isInTimeRange), with the server's icon as its large icon (none when none is stored), and
 * opens the daily-activity settings screen.
 */
public final class WeeklyProgressBlock extends SuspendBlock implements Function2<Object, Object, Object> {
    /**
     * The builder's channel must be the one registered on Android 8 and later, so both use this
     * id.
     */
    public static final String CHANNEL_ID = "daily_activity";
    /**
     * Used as the notify id, so a repost replaces the shown notification, and as the PendingIntent
     * request code.
     */
    public static final int NOTIFICATION_ID = 3301;
    /**
     * Holds the start-of-day millis of the last day the notification was posted; the default 0
     * lets the first check pass.
     */
    private static final String LAST_SHOWN_KEY = "LAST_WEEKLY_PROGRESS_NOTIFICATION";

    public final Context $context;

    public WeeklyProgressBlock(Context context, Continuation<?> continuation) {
        super(continuation);
        this.$context = context;
    }

    @Override
    public Continuation create(Continuation continuation) {
        // Each run gets its own block with the continuation it is handed; the context is carried
        // over unchanged.
        return new WeeklyProgressBlock(this.$context, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is not used; the result of invokeSuspend, always Unit, is returned.
        return ((WeeklyProgressBlock) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Context context = this.$context;
        try {
            // Both days are reduced to start-of-day millis, so they match on the same calendar day
            // whatever the hour; for example, 21:30 and 08:00 on the week's last day give the same
            // value.
            long today = DailyActivityUtils.startOfDayMillis(Calendar.getInstance());
            long lastDayOfWeek = DailyActivityUtils.startOfDayMillis(DailyActivityWidget.getWeekEndCalendar(context));
            PrefsManager prefsManager = PrefsManager.factory.getInstance(context);
            SharedPreferences preferences = prefsManager != null ? prefsManager.getPreferences("daily_activity_prefs") : null;
            // The server's switch and icon, as WidgetStructureManager stores them.
            SharedPreferences modulePrefs = prefsManager != null ? prefsManager.getPreferences("widget_module_prefs") : null;
            // The checks short-circuit in order, so each null check comes before its read and a
            // missing PrefsManager ends the run quietly; a stored value equal to today means it
            // was already posted today.
            if (modulePrefs == null || !modulePrefs.getBoolean("modules_should_show_weekly_progress_notification_key", false)
                    || today != lastDayOfWeek || preferences == null || preferences.getLong(LAST_SHOWN_KEY, 0L) == today
                    || !DailyActivityWidget.isInTimeRange(context)
                    || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return Unit.INSTANCE;
            }
            AppSettings strings = AppSettings.factory.getInstance(context);
            // Notification channels exist only from Android 8; registering an existing id again
            // does not add a second channel, so doing it on every run is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        strings.getString("daily_activity_title", R.string.widget_daily_activity_title), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent intent = new Intent(context, WidgetSettingsActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // makes the settings screen the only one in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ARRIVED_FROM_NOTIFICATION", "arrivedFromShowWeeklyProgressNotification");
            // FLAG_UPDATE_CURRENT refreshes the extras of an earlier intent with the same request
            // code; it is immutable because nothing fills it in later.
            PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // An empty url, the default when no icon is stored, means no large icon and no image
            // load.
            String iconUrl = modulePrefs.getString("daily_activity_weekly_progress_notification_img_url", "");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_steps_weekly_20)
                    .setContentTitle(strings.getString("weekly_progress_notification_title", R.string.weekly_progress_notification_title))
                    .setContentText(strings.getString("weekly_progress_notification_text", R.string.weekly_progress_notification_text))
                    .setLargeIcon(iconUrl.isEmpty() ? null : ImagesManager.factory.getInstance(context).getBitmapFromUrl(iconUrl))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            // Posted before the day is stored: if notify throws, nothing is stored and a later run
            // today may try again.
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
            // commit writes synchronously, so the stored day is saved before the block returns.
            preferences.edit().putLong(LAST_SHOWN_KEY, today).commit();
        } catch (Throwable e) {
            ErrorReporter.INSTANCE.reportError(context, e, "DailyActivityNotificationManager_showWeeklyProgressNotification", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
