package app.locator;

import kotlin.jvm.functions.Function1;

/**
 * The app's service locator (locator.ServiceLocator) under the name the images code imports. Its creator comes
 * untyped (a Kotlin constructor reference), so it is taken raw.
 */
public class ServiceLocator<T, A> extends locator.ServiceLocator<T, A> {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ServiceLocator(Function1 creator) {
        super(creator);
    }
}
