/*
 * Base module whose registerComponents is final and empty, so subclasses add nothing to Glide's
 * Registry.
 */
package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class LibraryGlideModule implements RegistersComponents {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
