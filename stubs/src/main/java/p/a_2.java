package p;

import androidx.collection.ArrayMap;

/** Adapter: androidx's ArrayMap under its minified name. */
public class a_2<K, V> extends ArrayMap<K, V> {
}
