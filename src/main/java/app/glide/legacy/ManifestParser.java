/*
 * Turns a class name into a GlideModule instance by reflection, converting each failure into an
 * unchecked exception that names the cause.
 */
package app.glide.legacy;

import java.lang.reflect.InvocationTargetException;

/* @deprecated */
@Deprecated
public final class ManifestParser {

    public static GlideModule parseModule(String className) {
        try {
            // An unknown name becomes IllegalArgumentException; the class must also have a
            // no-argument constructor that can be invoked.
            Class clazz = Class.forName(className);

            try {
                Object module = clazz.getDeclaredConstructor().newInstance();

                // A class that loads and constructs but is not a GlideModule is rejected, with the
                // created instance in the message.
                if (!(module instanceof GlideModule)) {
                    throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
                } else {
                    return (GlideModule) module;
                }
            } catch (InstantiationException e) {
                // The helper always throws, so throw null is never reached; it only tells Java
                // that this branch cannot fall through without a return.
                throwInstantiateGlideModuleException(clazz, e);
                throw null;
            } catch (IllegalAccessException e) {
                throwInstantiateGlideModuleException(clazz, e);
                throw null;
            } catch (NoSuchMethodException e) {
                throwInstantiateGlideModuleException(clazz, e);
                throw null;
            } catch (InvocationTargetException e) {
                throwInstantiateGlideModuleException(clazz, e);
                throw null;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    public static void throwInstantiateGlideModuleException(Class<?> cls, Exception exc) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, exc);
    }
}
