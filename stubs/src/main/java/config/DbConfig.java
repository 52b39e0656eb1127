package config;

import storage.Key;
import storage.Keys;

/**
 * Stand-in type for a Firebase measurement internal that R8 merged into app.common.CommonUtils (Firebase is not
 * served here); nothing in the app calls it.
 */
public final class DbConfig {
    public static final DbConfig DEFAULT = new DbConfig(Keys.LONG_KEY);

    private final Key<Long> key;

    private DbConfig(Key<Long> key) {
        this.key = key;
    }

    public Key<Long> get() {
        return key;
    }
}
