package app.images;

import android.content.Context;

import functions2.l_2;

import ga.g_2;

public final class ImagesManagerConstructor extends g_2 implements l_2 {

    public static final ImagesManagerConstructor instance = new ImagesManagerConstructor();

    public ImagesManagerConstructor() {
        super(ImagesManager.class);
    }

    /**
     * The argument arrives untyped. Anything that is not a Context fails the cast with a
     * ClassCastException.
     */
    @Override
    public final Object m(Object p0) {
        Context context = (Context) p0;
        return new ImagesManager(context);
    }
}
