package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.g_2;

/* @deprecated */
@Deprecated
public interface ComponentRegistrar {

    /**
     * Implementations receive the context, glide and registry for registering components.
     */
    void registerComponents(Context context, com.bumptech.glide.b_2 glide, g_2 registry);
}
