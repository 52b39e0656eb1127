package q4;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import k4.h_2;

/** Adapter: Glide's MultiModelLoaderFactory under its minified name; b = build(modelClass, dataClass). */
public final class s_2 {
    public final MultiModelLoaderFactory factory;

    public s_2(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    public <Model, Data> o_2<Model, Data> b(Class<Model> modelClass, Class<Data> dataClass) {
        final ModelLoader<Model, Data> loader = factory.build(modelClass, dataClass);
        return new o_2<Model, Data>() {
            @Override
            public boolean a(Model model) {
                return loader.handles(model);
            }

            @Override
            public a_2<Data> b(Model model, int width, int height, h_2 options) {
                ModelLoader.LoadData<Data> data = loader.buildLoadData(model, width, height, options.options);
                return data == null ? null : new a_2<>(data.sourceKey, data.alternateKeys, data.fetcher);
            }
        };
    }
}
