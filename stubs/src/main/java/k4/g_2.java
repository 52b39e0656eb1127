package k4;

import com.bumptech.glide.load.Option;

/** Adapter: Glide's Option (a final class) under its minified name; a = memory(key, default). */
public final class g_2<T> {
    public final Option<T> option;

    public g_2(Option<T> option) {
        this.option = option;
    }

    public static <T> g_2<T> a(String key, T defaultValue) {
        return new g_2<>(Option.memory(key, defaultValue));
    }
}
