package app.strings;

import android.content.Context;

import locator.ServiceLocator;
import widget2.AppSettings;

/**
 * The app's strings (the server's texts with the bundled resources as fallback) under the name the
 * add-clock screen reaches them by: the same single AppSettings instance.
 */
public final class StringRepository {
    public static final ServiceLocator<AppSettings, Context> Companion = AppSettings.Companion;

    private StringRepository() {
    }
}
