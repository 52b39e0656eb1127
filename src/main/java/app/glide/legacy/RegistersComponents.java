/*
 * Deprecated hook that receives a Context, the Glide instance and its Registry for registering
 * components.
 */
package app.glide.legacy;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/* @deprecated */
@Deprecated
public interface RegistersComponents {

    void registerComponents(Context context, Glide glide, Registry registry);
}
