package r1;

import androidx.work.NetworkType;

/** Adapter: androidx.work.NetworkType under its minified name. */
public final class l_2 {
    public static final NetworkType CONNECTED = NetworkType.CONNECTED;

    private l_2() {
    }
}
