package com.bumptech.glide;

/** Adapter: Glide's Registry under its minified name (a type of the unused legacy module interfaces). */
public final class g_2 {
    public final Registry registry;

    public g_2(Registry registry) {
        this.registry = registry;
    }
}
