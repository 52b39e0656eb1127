package m9;

import android.os.Bundle;

/** Adapter: Firebase's analytics ParametersBuilder under its minified name (g = param, p = the bundle). */
public final class c_2 {
    public final Bundle p;

    public c_2(int capacity) {
        p = new Bundle(capacity);
    }

    public void g(String key, String value) {
        p.putString(key, value);
    }
}
