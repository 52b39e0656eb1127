/*
 * Draws the recommended-apps module into the app widgets. onUpdate styles the background, title
 * and divider from WidgetStructureManager's stored settings. It then either shows the offline
 * message or fills up to five slots from appsToShow, hiding unused slots, wiring each tap through
 * clickIntent and collecting the impression pixels of apps not yet reported. The views are merged
 * into the widgets with a partial update before the pixels go to ReportManager. Any throwable is
 * reported and that update is dropped.
 */
package widget2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.appnext.nextwidget.modules.recommended_apps_module.broadcasts.RecommendedAppsActionsBR;
import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.List;

import ads.apps.AppsDataManager;
import ads.apps.RecommendedApp;
import app.images.ImagesManager;
import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;
import kotlin.Pair;
import modules.ModuleType;
import modules.WidgetModule;
import report2.ReportManager;

/**
 * The recommended-apps module: up to five apps (and the game entry) from the apps the settings sync stored; a
 * tap goes to RecommendedAppsActionsBR as openApp or openGame. Offline (extra network_state=false) it shows a
 * message instead.
 */
public final class RecommendedAppsModule implements WidgetModule {
    public static final RecommendedAppsModule INSTANCE = new RecommendedAppsModule();

    /** The extra of the selectedCategory broadcast naming the category to show. */
    public static final String EXTRA_CATEGORY = "selectedCategory";

    /**
     * The three arrays are indexed by slot, so they must keep the same length and order;
     * CONTAINERS.length sets how many apps can show.
     */
    private static final int[] CONTAINERS = {R.id.app_container0, R.id.app_container1, R.id.app_container2, R.id.app_container3, R.id.app_container4};
    private static final int[] ICONS = {R.id.app_icon0, R.id.app_icon1, R.id.app_icon2, R.id.app_icon3, R.id.app_icon4};
    private static final int[] TITLES = {R.id.app_title0, R.id.app_title1, R.id.app_title2, R.id.app_title3, R.id.app_title4};

    private RecommendedAppsModule() {
    }

    @Override
    public RemoteViews buildRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_recommended_apps_layout);
    }

    @Override
    public void onUpdate(Context context, int[] widgetIds, Intent intent) {
        try {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_recommended_apps_layout);
            // The first value is the background drawable for the module's place in the widget, the
            // second that place; a module at the bottom gets no divider below it.
            Pair<Integer, WidgetStructureManager.ItemPosition> background = WidgetStructureManager.getModuleBackground(context, ModuleType.RecommendedApps);
            views.setImageViewResource(R.id.moduleBackgroundRecommendedApps, background.getFirst());
            // Color.parseColor throws on a stored color it cannot parse, which ends the whole
            // update in the catch.
            views.setInt(R.id.moduleBackgroundRecommendedApps, "setColorFilter", Color.parseColor(WidgetStructureManager.getModulesBackgroundColor(context)));
            views.setTextColor(R.id.recommended_apps_title, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)));
            AppSettings strings = AppSettings.getInstance(context);
            views.setTextViewText(R.id.recommended_apps_title, strings.getString("recommended_apps_title", R.string.recommended_apps_title));
            if (background.getSecond() != WidgetStructureManager.ItemPosition.Bottom && WidgetStructureManager.shouldShowDivider(context)) {
                views.setViewVisibility(R.id.bottomDividerRecommendedApps, View.VISIBLE);
                views.setInt(R.id.bottomDividerRecommendedApps, "setColorFilter", Color.parseColor(WidgetStructureManager.getDividersColor(context)));
            } else {
                // INVISIBLE rather than GONE keeps the divider's space in the layout.
                views.setViewVisibility(R.id.bottomDividerRecommendedApps, View.INVISIBLE);
            }

            // A null intent, or one without the extra, counts as online; only an explicit false
            // shows the offline message and leaves the app list empty.
            boolean online = intent == null || intent.getBooleanExtra("network_state", true);
            List<RecommendedApp> apps = online ? appsToShow(context, intent != null ? intent.getStringExtra(EXTRA_CATEGORY) : null) : new ArrayList<>();
            views.setViewVisibility(R.id.recommended_apps_offline, online ? View.GONE : View.VISIBLE);
            if (!online) {
                views.setTextViewText(R.id.recommended_apps_offline, strings.getString("recommended_apps_offline", R.string.recommended_apps_offline));
            }
            List<String> impressions = new ArrayList<>();
            // Every slot is set on each update, either visible or gone, because a partial update
            // keeps whatever an earlier update left in views it does not touch.
            for (int slot = 0; slot < CONTAINERS.length; slot++) {
                if (slot >= apps.size()) {
                    views.setViewVisibility(CONTAINERS[slot], View.GONE);
                    continue;
                }
                RecommendedApp app = apps.get(slot);
                views.setViewVisibility(CONTAINERS[slot], View.VISIBLE);
                views.setTextViewText(TITLES[slot], app.title != null ? app.title : "");
                // Without an image url, the icon view keeps what it showed before.
                if (app.urlImg != null) {
                    ImagesManager.factory.getInstance(context).setImageFromUrl(ICONS[slot], views, app.urlImg);
                }
                views.setOnClickPendingIntent(CONTAINERS[slot], clickIntent(context, app, slot));
                // A shown app's impression pixel is sent once: the app is then marked as reported.
                if (!app.isReported && !TextUtils.isEmpty(app.pixelImp)) {
                    impressions.add(app.pixelImp);
                    AppsDataManager.factory.create(context).updateAppSentReport(app.androidPackage);
                }
            }
            // partiallyUpdateAppWidget merges these changes into each widget's current views
            // instead of replacing them, so the other modules stay as drawn.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetIds, views);
            ReportManager.reportImpressionList(context, impressions);
        } catch (Throwable e) {
            ErrorReporter.reportError(context, e, "RecommendedAppsUIProvider_setAppsContent", NextWidgetInfo.INSTANCE);
        }
    }

    /** The stored apps, those of the given category first when one is chosen. */
    private static List<RecommendedApp> appsToShow(Context context, String category) {
        // Each stored entry is cast to RecommendedApp into a fresh list, which is returned as it
        // is when no category is chosen.
        List<RecommendedApp> stored = new ArrayList<>();
        for (Object app : AppsDataManager.factory.create(context).getApps()) {
            stored.add((RecommendedApp) app);
        }
        if (category == null || category.isEmpty()) {
            return stored;
        }
        // Two passes keep the stored order within each group; for example, stored A, B, C where
        // only C has the category gives C, A, B.
        List<RecommendedApp> ordered = new ArrayList<>();
        for (RecommendedApp app : stored) {
            if (app.categories != null && app.categories.contains(category)) {
                ordered.add(app);
            }
        }
        for (RecommendedApp app : stored) {
            // contains compares with equals, so an app already added in the first pass is not
            // added twice.
            if (!ordered.contains(app)) {
                ordered.add(app);
            }
        }
        return ordered;
    }

    private static PendingIntent clickIntent(Context context, RecommendedApp app, int slot) {
        Intent click = new Intent(context, RecommendedAppsActionsBR.class);
        // An app with a game url opens as a game, and its app and market extras are not sent.
        if (app.urlGame != null) {
            click.setAction("openGame");
            click.putExtra("gameUrl", app.urlGame);
        } else {
            click.setAction("openApp");
            click.putExtra("URL_APP_BUNDLE_KEY", app.urlApp);
            click.putExtra("packageName", app.androidPackage);
            click.putExtra("marketUrl", app.marketUrl);
        }
        // The request code differs per slot, 4000 to 4004, so each slot keeps its own
        // PendingIntent; with one shared code, FLAG_UPDATE_CURRENT would give every openApp slot
        // the extras of the last app.
        return PendingIntent.getBroadcast(context, 4000 + slot, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
