/*
 * Runs the app's start as one long Robolectric method with native graphics, a 400x700 dp xhdpi
 * screen and a widget host shadow. One LocalAppServer stays open for the whole run and is passed
 * to the parts that need it. The parts run in a fixed order and share one Robolectric application,
 * so the widget placed in showScreens is the one read at the end. print dumps a visible view tree
 * and save renders a view to a PNG under target/start. The other start classes call both, and
 * ScreensStart reuses the same visibility rule in its texts helper.
 */
package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.WorkManager;
import api.OfferWidgetApi;
import app.common.CommonUtils;
import app.net.ApiClient;
import com.appnext.nextwidget.DailyWatchDog.DailyWatchDogReceiver;
import com.appnext.nextwidget.repositories.server.WidgetModulesSettingsResult;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import server.LocalAppServer;
import widget2.AppSettings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.appnext.appnexttestapp.MainActivity;
import com.appnext.nextwidget.provider.AppnextWidgetProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (not a test: the suite skips it). Run with
 * {@code mvn -q test -Dtest=StartExample}. It launches MainActivity, places the widget through the
 * provider, prints what each shows and saves screenshots under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-xhdpi", shadows = host.WidgetHostShadow.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // try-with-resources closes the server once every part has run, including when one of them
        // throws.
        try (LocalAppServer server = LocalAppServer.start()) {
            System.out.println("The app's server stand-in answers at " + server.url());
            DailyActivityStart.weeklyNotificationDue(server);
            coreJobs(server);
            InfrastructureStart.show(server);
            showScreens();
            CoreStart.show(server);
            DailyActivityStart.show();
            ScreensStart.show(server.url());
            SurveyStart.show(server);
            InfrastructureStart.impressions(server);
            // The sleep gives background threads time to finish, and the idle then runs whatever
            // they posted to the main looper before the widget's final views are read.
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
            // Takes the first id the manager reports for this provider. An array index error is
            // thrown if no widget was placed.
            View widget = shadowOf(manager).getViewFor(manager.getAppWidgetIds(new android.content.ComponentName(RuntimeEnvironment.getApplication(), AppnextWidgetProvider.class))[0]);
            System.out.println("At the end the widget shows:");
            print(widget, "  ");
            save(widget, "widget_at_the_end");
        }
    }

    /** Widget core: the settings the server serves, the strings with their fallbacks, the daily watchdog. */
    static void coreJobs(LocalAppServer server) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ExecutorService io = Executors.newSingleThreadExecutor();
        // execute() runs the call synchronously on this thread. body() is null on a non-success
        // response, and the next line then fails on it.
        WidgetModulesSettingsResult settings = (WidgetModulesSettingsResult) ApiClient.INSTANCE.getApi().create(OfferWidgetApi.class)
                .fetchWidgetModules("https://offers.example/OfferWidgetApi.aspx", CommonUtils.getRequestHeaders(context), "YOUR_APP_ID", "en", "", true)
                .execute().body();
        // get(0) is the first settings request the server recorded, and form() gives its form
        // fields.
        System.out.println("Settings served (refresh every " + settings.getSettingsWidget().getRefreshTimeout() + " min), sent " + server.requestsTo(LocalAppServer.SETTINGS).get(0).form());
        // Modules are printed in ascending getSorting order, whatever order the server returned
        // them in.
        settings.getModules().stream().sorted(java.util.Comparator.comparingInt(module -> module.getSorting()))
                .forEach(module -> System.out.println("  module " + module.getSorting() + " " + module.getType() + " colour " + module.getBackgroundColor()));
        // The string is read on the io thread and get() waits for it. The resource id passed
        // alongside the key is the fallback.
        System.out.println("String world_clock_widget_title: " + io.submit(() -> AppSettings.getInstance(context).getString("world_clock_widget_title", R.string.world_clock_widget_title)).get());
        io.shutdown();
        // WorkManager.getInstance throws IllegalStateException before initialization. The catch
        // initializes it once with a default configuration, and later calls in the run find it
        // ready.
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        }
        // A boot-completed broadcast to the watchdog receiver. The unique work "DUMMY_WORK" then
        // has its first WorkInfo state printed, and get(0) throws if none was enqueued.
        new DailyWatchDogReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        System.out.println("Daily watchdog work: " + WorkManager.getInstance(context).getWorkInfosForUniqueWork("DUMMY_WORK").get().get(0).getState());
    }

    static void showScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        System.out.println("MainActivity shows:");
        print(activity.getWindow().getDecorView(), "  ");
        save(activity.getWindow().getDecorView(), "main_activity");

        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Pinning is reported as supported before the add button is clicked. Whether MainActivity
        // then finishes is printed.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        activity.findViewById(R.id.add_widget_btn).performClick();
        System.out.println("Add widget asked the home screen to pin AppnextWidgetProvider; MainActivity finishing: " + activity.isFinishing());
        // The widget is created directly through the shadow with the loading layout. Its id is
        // kept so the same widget can be re-read after the sync.
        int widgetId = shadowOf(manager).createWidget(AppnextWidgetProvider.class, R.layout.widget_loading_layout);
        View widget = shadowOf(manager).getViewFor(widgetId);
        System.out.println("The widget, placed before any settings were fetched, shows:");
        print(widget, "  ");
        save(widget, "widget");

        // The settings sync, as WorkManager runs it: it saves what the server serves and re-renders the widget.
        Context context = RuntimeEnvironment.getApplication();
        // Runs the settings worker directly with empty input data and keeps its result for
        // printing.
        Object result = report2.WorkSpecs.run(context, com.appnext.nextwidget.repositories.server.UpdateWidgetModulesSettingsWorkManager.class, androidx.work.Data.EMPTY);
        // Fifty rounds of idle plus a 100 ms sleep, about five seconds, let the worker's
        // background updates post to the main looper and run there.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // getViewFor is called again so the printed and saved views are the ones rendered after
        // the sync.
        widget = shadowOf(manager).getViewFor(widgetId);
        System.out.println("The settings sync: " + result + "; the widget now shows:");
        print(widget, "  ");
        save(widget, "widget_with_modules");

        android.app.Activity settings = Robolectric.buildActivity(com.appnext.nextwidget.ui.WidgetSettingsActivity.class).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("The settings screen shows:");
        print(settings.getWindow().getDecorView(), "  ");
        save(settings.getWindow().getDecorView(), "settings");

        QuickCallerStart.show();
        worldClockAndSurvey();
    }

    /** The world clock's widget tap, the add-clock city list from the server stand-in, and a survey post. */
    static void worldClockAndSurvey() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A second LocalAppServer, opened and closed within this method, serves this part. The
        // survey post is looked for on it, not on the server start opened.
        try (server.LocalAppServer appServer = server.LocalAppServer.start()) {
            new com.appnext.nextwidget.modules.world_clock.WorldClockActionReceiver().onReceive(app, new android.content.Intent("WORLD_CLOCK_ADD_CLOCK_ACTION"));
            android.content.Intent opened = shadowOf(app).getNextStartedActivity();
            // Prints only the first key in the started intent's extras, and next() throws if the
            // intent has no extras keys.
            System.out.println("A tap on the world clock opens " + opened.getComponent().getShortClassName() + " with the extra " + opened.getExtras().keySet().iterator().next());

            app.worldclock.addclock.AddClockViewModel clocks = new app.worldclock.addclock.AddClockViewModel(app);
            // getCityClockList starts the load, and the LiveData's value is polled until it is
            // set.
            clocks.getCityClockList();
            report2.Waits.await(() -> clocks.getCityClocks().getValue() != null);
            // The adapter is not attached to a RecyclerView here. It only takes the loaded clocks
            // so that its count and list can be printed.
            app.worldclock.addclock.CityClockListAdapter list = new app.worldclock.addclock.CityClockListAdapter(null, new java.util.ArrayList<>());
            list.setClocks(clocks.getCityClocks().getValue());
            System.out.println("The add-clock screen lists " + list.getItemCount() + " cities:");
            for (com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock clock : list.list) {
                System.out.println("  " + clock.getCity() + ", " + clock.getCountry() + " (" + clock.getTimezone() + ")");
            }

            // Sends age "30", gender "female" and two interests, then waits until this server has
            // recorded a SURVEY request and prints that request's "data" field.
            widget.quickcaller.ActivityRecognitionPermission.sendSurvey("30", "female", java.util.Arrays.asList("Music", "Travel"), app);
            report2.Waits.await(() -> !appServer.requestsTo(server.ClockSurveyEndpoints.SURVEY).isEmpty());
            System.out.println("The survey posted: " + appServer.requestsTo(server.ClockSurveyEndpoints.SURVEY).get(0).form().get("data"));
        }
    }

    static void print(View view, String indent) {
        // TextViews and their subclasses print their text in quotes, while other views print only
        // their class and id.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only ids above zero whose top byte is 0x7f get a resource entry name. Others, such as
        // View.NO_ID (-1), print without one.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        if (view.getVisibility() == View.VISIBLE) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // A view that is not VISIBLE prints nothing and its children are skipped. Each level down
        // indents by two more spaces.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    static void save(View view, String name) throws Exception {
        // An attached view already has its size. A detached one, such as a widget's views, is
        // measured at exactly 800 px wide (400 dp at xhdpi) and as tall as it wants, then laid out
        // at that size.
        if (!view.isAttachedToWindow()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // A view with zero width or height makes createBitmap throw an IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // An existing directory is fine. Paths are relative to the working directory, and saving
        // the same name again overwrites the earlier PNG.
        new File("target/start").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved target/start/" + name + ".png");
    }
}
