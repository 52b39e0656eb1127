package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Gives subclasses a final, empty applyOptions, so the builder is left unchanged.
 */
public abstract class AbstractLegacyModule extends AbstractComponentRegistrar implements LegacyModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }
}
