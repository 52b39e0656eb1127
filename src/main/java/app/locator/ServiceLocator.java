package app.locator;

import kotlin.jvm.functions.Function1;

/** The app's service locator (locator.ServiceLocator) under the name the images code imports. */
public class ServiceLocator<T, A> extends locator.ServiceLocator<T, A> {
    public ServiceLocator(Function1<? super A, ? extends T> creator) {
        super(creator);
    }
}
