package app.glide.legacy;

import java.lang.reflect.InvocationTargetException;

/* @deprecated */
@Deprecated
public final class ModuleLoader {

    /**
     * The class needs an accessible no-argument constructor. Reflective failures become
     * RuntimeException, and an unknown class becomes IllegalArgumentException.
     */
    public static ImageLoaderModule loadModule(String className) {
        try {
            Class clazz = Class.forName(className);

            try {
                Object obj = clazz.getDeclaredConstructor().newInstance();

                // A class of the wrong type is still instantiated before being rejected.
                if (!(obj instanceof ImageLoaderModule)) {
                    throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
                } else {
                    return (ImageLoaderModule) obj;
                }
            } catch (InstantiationException e) {
                throwInstantiationFailure(clazz, e);
                // Never reached, because the helper always throws. This only ends the branch
                // without a return.
                throw null;
            } catch (IllegalAccessException e) {
                throwInstantiationFailure(clazz, e);
                throw null;
            } catch (NoSuchMethodException e) {
                throwInstantiationFailure(clazz, e);
                throw null;
            } catch (InvocationTargetException e) {
                throwInstantiationFailure(clazz, e);
                throw null;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    public static void throwInstantiationFailure(Class<?> cls, Exception exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }
}
