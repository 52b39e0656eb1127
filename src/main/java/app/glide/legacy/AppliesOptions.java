/*
 * Deprecated hook that receives a Context and a GlideBuilder to adjust.
 */
package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/* @deprecated */
@Deprecated
public interface AppliesOptions {

    void applyOptions(Context context, GlideBuilder builder);
}
