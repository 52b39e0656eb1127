/*
 * A Kotlin function reference to the ImagesManager(Context) constructor. invoke casts its single
 * argument to Context and builds a new manager on each call.
 */
package app.images;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ImagesManagerConstructor extends FunctionReferenceImpl implements Function1 {

    public static final ImagesManagerConstructor instance = new ImagesManagerConstructor();

    public ImagesManagerConstructor() {
        // Arity 1 matches the single Context parameter.
        super(1, ImagesManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        // An argument that is not a Context throws ClassCastException here.
        Context context = (Context) p0;
        return new ImagesManager(context);
    }
}
