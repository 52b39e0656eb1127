package com.bumptech.glide.load.data;

import com.bumptech.glide.load.model.GlideUrl;

/** Adapter: Glide's HttpUrlFetcher under its minified name. */
public class j_2 extends HttpUrlFetcher {
    public j_2(GlideUrl url, int timeout) {
        super(url, timeout);
    }
}
