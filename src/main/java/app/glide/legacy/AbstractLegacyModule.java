package app.glide.legacy;

import android.content.Context;

/**
 * Gives subclasses a final, empty applyOptions, so the builder is left unchanged.
 */
public abstract class AbstractLegacyModule extends AbstractComponentRegistrar implements LegacyModule {

    @Override
    public final void applyOptions(Context context, com.bumptech.glide.c_2 builder) {
    }
}
