package t4;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Adapter: Glide's RoundedCorners under its minified name (the real class is final). R8 dropped the radius constant;
 * 20 px is a judgement for the 180 px header icon.
 */
public final class y_2 extends BitmapTransformation {
    public static final int RADIUS = 20;
    private static final String ID = "t4.y_2.RoundedCorners";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, RADIUS);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof y_2;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + RADIUS;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(RADIUS).array());
    }
}
