package storage;

/**
 * Stand-in type for a Firebase measurement internal that R8 merged into app.common.CommonUtils (Firebase is not
 * served here); nothing in the app calls it.
 */
public final class Key<T> {
    public final T defaultValue;

    public Key(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T value() {
        return defaultValue;
    }
}
