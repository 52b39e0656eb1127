package app.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.fitness.LocalHistory;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.TimeZone;

import widget.PrefsManager;
import widget2.WidgetStructureManager;

/** Test helper: a Fit sign-in with the app's scopes, saved where Google sign-in saves it; the runtime permissions; the clock; the reset. */
public final class FitAccount {
    /**
     * Static helpers only; never instantiated.
     */
    private FitAccount() {
    }

    public static void signIn(Application app) {
        // The account's granted scopes are exactly the implied scopes of the app's fitness
        // options, so it carries every scope the app asks for.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, null, "ann@example.com", "Ann", null, null, null, 0L, "ann",
                new HashSet<>(FitnessWidgetManager.fitnessOptions.getImpliedScopes()));
        // Saved as the default account, so later sign-in lookups in the same process find it.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    public static void grantAll(Application app) {
        signIn(app);
        // Both runtime permissions are granted together; callers that need only the sign-in use
        // signIn instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The clock: the default time zone set to one where it is now that hour (today's date and weekday follow it). */
    public static void clockAt(int hour) {
        // Minutes to add to UTC so that local time is hour:00. Adding 1440 keeps the value
        // non-negative before the %. For example, at 10:30 UTC with hour 14: (840 - 630 + 1440) %
        // 1440 = 210.
        int minutes = (hour * 60 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60 + 1440) % 1440;
        // Values above 720 wrap to a negative offset, which keeps it within -12h..+12h. For
        // example, 1200 becomes -240, which is UTC-4.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((minutes > 720 ? minutes - 1440 : minutes) * 60)));
    }

    /** Sign-in, Fit history, the module's preferences and their cached copies. */
    public static void reset(Application app) {
        // Sign-in is cleared first, so a test starts signed out until it calls signIn.
        Storage.getInstance(app).clear();
        LocalHistory.clear();
        PrefsManager.factory.getInstance(app).getEditor("widget_module_prefs").clear().commit();
        PrefsManager.factory.getInstance(app).getEditor("quickCallerPrefs").clear().commit();
        // The cached copies are dropped too, or a test would still see values from the previous
        // test after the preferences are emptied.
        WidgetStructureManager.modulesTypesList = null;
        WidgetStructureManager.showWeeklyProgress = null;
        WidgetStructureManager.dailyActivityModuleType = 0;
        WidgetStructureManager.defaultDailyGoal = null;
        WidgetStructureManager.firstDayOfWeek = null;
        WidgetStructureManager.weeklyNotificationStartTime = null;
    }
}
