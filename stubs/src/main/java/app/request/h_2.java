package app.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Adapter: Glide's RequestOptions under its minified name; h = diskCacheStrategy, s = transform(t, required). */
public class h_2 extends RequestOptions {
    public h_2 h(DiskCacheStrategy strategy) {
        return (h_2) diskCacheStrategy(strategy);
    }

    public h_2 s(Transformation<Bitmap> transformation, boolean isRequired) {
        return (h_2) (isRequired ? transform(transformation) : optionalTransform(transformation));
    }
}
