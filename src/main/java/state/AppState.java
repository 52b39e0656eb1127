package state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * What the widget needs to know about the device before it renders: whether the network can be reached.
 */
public final class AppState {

    /** Set by initialize: true when the network was reachable then. */
    public static volatile boolean initialized;

    /** Set once the settings sync has run in this process. */
    public static volatile boolean active;

    private AppState() {
    }

    public static void initialize(Context context) {
        // This is a snapshot taken at the time of the call; isEnabled checks again on every call.
        initialized = isNetworkAvailable(context);
    }

    /** The widget can show live content: the network is reachable. */
    public static boolean isEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager != null ? manager.getActiveNetwork() : null;
            // No active network means offline, even when capabilities could be read.
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // Without capabilities (older shadows, some emulators) an active network counts as reachable
            return capabilities == null || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Throwable e) {
            // Any exception, such as a SecurityException when the network-state permission is
            // missing, counts as offline.
            return false;
        }
    }
}
