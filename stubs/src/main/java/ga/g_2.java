package ga;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adapter: Kotlin's FunctionReferenceImpl under its minified name, for a constructor reference of one argument
 * (R8 dropped the other constructor arguments; the one user is ImagesManager's ::ImagesManager).
 */
public abstract class g_2 extends FunctionReferenceImpl {
    public g_2(Class<?> owner) {
        super(1, owner, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }
}
