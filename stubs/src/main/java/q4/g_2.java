package q4;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/** Adapter: Glide's GlideUrl under its minified name. */
public class g_2 extends GlideUrl {
    public g_2(URL url) {
        super(url);
    }

    public g_2(String url) {
        super(url);
    }
}
