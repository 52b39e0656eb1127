package com.bumptech.glide;

/** Adapter: Glide's GlideBuilder under its minified name (a type of the unused legacy module interfaces). */
public final class c_2 {
    public final GlideBuilder builder;

    public c_2(GlideBuilder builder) {
        this.builder = builder;
    }
}
