package k4;

import com.bumptech.glide.load.Options;

/** Adapter: Glide's Options (a final class) under its minified name; c = get. */
public final class h_2 {
    public final Options options;

    public h_2(Options options) {
        this.options = options;
    }

    public <T> T c(g_2<T> option) {
        return options.get(option.option);
    }
}
