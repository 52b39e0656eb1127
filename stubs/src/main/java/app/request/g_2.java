package app.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import m4.t_2;

/**
 * Adapter: Glide's RequestListener under its minified name; j = onResourceReady, m = onLoadFailed. Both leave the
 * target to Glide (return false).
 */
public interface g_2<R> extends RequestListener<R> {
    void j(R resource);

    void m(t_2 error);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        j(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        m(new t_2(e));
        return false;
    }
}
