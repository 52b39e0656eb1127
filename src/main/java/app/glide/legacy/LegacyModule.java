package app.glide.legacy;

import android.content.Context;

/* @deprecated */
@Deprecated
public interface LegacyModule {

    /**
     * Implementations receive the context and builder. The shown base ignores both.
     */
    void applyOptions(Context context, com.bumptech.glide.c_2 builder);
}
