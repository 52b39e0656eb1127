package com.appnext.nextwidget.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.nextwidget.gp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import widget.PrefsManager;
import widget2.WidgetStructureManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppnextWidgetProviderTest.WidgetHost.class)
public class AppnextWidgetProviderTest {
    /** Robolectric's widget host, also taking the updates the app sends by provider name. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.nextwidget.gp.androidx-startup");
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        reset();
    }

    @After
    public void reset() {
        PrefsManager.factory.getInstance(context).getEditor("widget_module_prefs").clear().commit();
        WidgetStructureManager.modulesTypesList = null;
        WidgetStructureManager.showSettingsButton = null;
    }

    private ViewGroup container(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return widgets.getViewFor(id).findViewById(R.id.main_widget_container);
    }

    private void setNetwork(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(up);
        if (up) {
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        }
    }

    @Test
    public void withoutNetworkOrDataTheWidgetSaysSo() {
        setNetwork(false);
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
        ViewGroup container = container(id);
        assertEquals(1, container.getChildCount());
        assertEquals(context.getString(R.string.widget_no_internet), ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void withNetworkButNoDataTheWidgetIsLoading() {
        setNetwork(true);
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
        ViewGroup container = container(id);
        assertEquals(1, container.getChildCount());
        assertEquals(context.getString(R.string.widget_loading), ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void readyDataShowsTheEnabledModulesEvenOffline() {
        setNetwork(false);
        PrefsManager.factory.getInstance(context).getEditor("widget_module_prefs")
                .putBoolean("is_data_ready", true)
                .putString("modules_types_list", "[\"header\",\"quick_caller\",\"unknown\",\"world_clock\"]").commit();
        int id = widgets.createWidget(AppnextWidgetProvider.class, R.layout.widget_main_container_layout);
        ViewGroup container = container(id);
        assertEquals(3, container.getChildCount());
    }
}
