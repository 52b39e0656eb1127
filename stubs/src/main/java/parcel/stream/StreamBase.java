/*
 * Unlike VersionedParcel, this stub has only the abstract members; keyed helpers such as
 * readInt(int, int), which seek a field and then delegate, are absent.
 */
package parcel.stream;

import android.os.Parcelable;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

/**
 * Stands in for androidx's VersionedParcel, as the copied ParcelStream extends it: the reflection caches and the
 * read/write members it overrides (markEntry = setOutputField, seekToKey = readField, copy = createSubParcel).
 */
public abstract class StreamBase {
    public final ArrayMap<String, Method> methodCache;
    public final ArrayMap<String, Method> fieldCache;
    public final ArrayMap<String, Class> classCache;

    public StreamBase(ArrayMap<String, Method> methodCache, ArrayMap<String, Method> fieldCache, ArrayMap<String, Class> classCache) {
        this.methodCache = methodCache;
        this.fieldCache = fieldCache;
        this.classCache = classCache;
    }

    public abstract void finishEntry();

    public abstract StreamBase copy();

    public abstract void markEntry(int key);

    public abstract boolean seekToKey(int key);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
