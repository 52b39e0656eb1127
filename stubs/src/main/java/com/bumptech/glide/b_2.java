package com.bumptech.glide;

import android.content.Context;

/**
 * Adapter: Glide under its minified name. e = with(Context), whose RequestManager's d = asBitmap() starts a request
 * builder (h_2). An instance wraps a Glide for the (unused) legacy module interfaces.
 */
public final class b_2 {
    public final Glide glide;

    public b_2(Glide glide) {
        this.glide = glide;
    }

    public static Manager e(Context context) {
        return new Manager(Glide.with(context));
    }

    /** Glide's RequestManager as the minified code calls it. */
    public static final class Manager {
        public final RequestManager requestManager;

        public Manager(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        /** asBitmap() */
        public h_2 d() {
            return new h_2(requestManager.asBitmap());
        }
    }
}
