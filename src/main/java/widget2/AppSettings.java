package widget2;

import android.content.Context;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import locator.ServiceLocator;

/**
 * StringsManager under the name most screens use, with the one shared instance under each name they reach it by.
 */
public class AppSettings extends StringsManager {

    /**
     * The same locator object as StringsManager.Companion, seen through a raw cast. Every field
     * below is an alias of it, not a separate instance.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ServiceLocator<AppSettings, Context> Companion = (ServiceLocator) StringsManager.Companion;
    public static final ServiceLocator<AppSettings, Context> serviceLocator = Companion;
    public static final ServiceLocator<AppSettings, Context> SERVICE_LOCATOR = Companion;
    public static final ServiceLocator<AppSettings, Context> provider = Companion;
    public static final ServiceLocator<AppSettings, Context> locator = Companion;
    public static final ServiceLocator<AppSettings, Context> stringProvider = Companion;
    public static final ServiceLocator<AppSettings, Context> factory = Companion;

    public AppSettings(Context context) {
        super(context);
    }

    public static AppSettings getInstance(Context context) {
        // Through the shared locator, so every name above yields the one instance.
        return Companion.getInstance(context);
    }

    /** Reloads the strings after the settings sync stored new ones. */
    public void persist() {
        // Strings read before this call keep their old values. Views are updated only if they are
        // bound again.
        updateStringsMap();
    }

    /** setStringToView under the names the quick-caller screens call it by (actions title; row buttons). */
    public void bindText(WeakReference<TextView> viewRef, String key, int stringRes) {
        setStringToView(viewRef, key, stringRes);
    }

    public void registerView(WeakReference<TextView> viewRef, String key, int stringRes) {
        // Same as bindText. Both names stay because callers use each.
        setStringToView(viewRef, key, stringRes);
    }
}
