/*
 * Base for modules whose applyOptions is final and empty, so subclasses leave GlideBuilder options
 * unchanged.
 */
package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule extends LibraryGlideModule implements AppliesOptions {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }
}
