package oa;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Adapter: kotlinx's Dispatchers under its minified name; b is the IO dispatcher. */
public final class a0_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private a0_2() {
    }
}
