package q4;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Adapter: Glide's ModelLoaderFactory under its minified name; a = build. */
public interface p_2<T, Y> extends ModelLoaderFactory<T, Y> {
    o_2<T, Y> a(s_2 multiFactory);

    @Override
    default ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory) {
        return a(new s_2(multiFactory));
    }

    @Override
    default void teardown() {
    }
}
