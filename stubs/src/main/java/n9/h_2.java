package n9;

import com.google.gson.Gson;

/** Adapter: Gson under its minified name (g = toJson). Gson is final, so this holds one. */
public final class h_2 {
    public final Gson gson = new Gson();

    public String g(Object value) {
        return gson.toJson(value);
    }
}
