package q4;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.Collections;
import java.util.List;

import k4.h_2;

/** Adapter: Glide's ModelLoader under its minified name; a = handles, b = buildLoadData, a_2 = LoadData. */
public interface o_2<Model, Data> extends ModelLoader<Model, Data> {
    boolean a(Model model);

    a_2<Data> b(Model model, int width, int height, h_2 options);

    @Override
    default boolean handles(Model model) {
        return a(model);
    }

    @Override
    default LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        return b(model, width, height, new h_2(options));
    }

    class a_2<Data> extends LoadData<Data> {
        public a_2(Key sourceKey, DataFetcher<Data> fetcher) {
            super(sourceKey, fetcher);
        }

        public a_2(Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
            super(sourceKey, alternateKeys == null ? Collections.<Key>emptyList() : alternateKeys, fetcher);
        }
    }
}
