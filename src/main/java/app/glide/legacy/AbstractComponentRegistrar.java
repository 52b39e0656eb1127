package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.g_2;

/**
 * A final, empty registerComponents, so subclasses cannot register components through it.
 */
public abstract class AbstractComponentRegistrar implements ComponentRegistrar {

    @Override
    public final void registerComponents(Context context, com.bumptech.glide.b_2 glide, g_2 registry) {
    }
}
