package com.bumptech.glide;

import app.request.f_2;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Adapter: Glide's RequestBuilder under its minified name, with the members the images code calls:
 * a = apply, d = centerInside, k = override, D = listener, E = load(Integer), F = load(Object), I = submit.
 */
public final class h_2 {
    private RequestBuilder<Object> builder;

    @SuppressWarnings("unchecked")
    public h_2(RequestBuilder<?> builder) {
        this.builder = (RequestBuilder<Object>) builder;
    }

    public h_2 a(BaseRequestOptions<?> options) {
        builder = builder.apply(options);
        return this;
    }

    public h_2 d() {
        builder = builder.centerInside();
        return this;
    }

    public h_2 k(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public h_2 D(RequestListener listener) {
        builder = builder.listener(listener);
        return this;
    }

    public h_2 E(Integer resourceId) {
        builder = builder.load(resourceId);
        return this;
    }

    public h_2 F(Object model) {
        builder = builder.load(model);
        return this;
    }

    public f_2<Object> I() {
        return new f_2<>(builder.submit());
    }
}
