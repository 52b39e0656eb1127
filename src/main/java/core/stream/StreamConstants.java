/*
 * Exposes one StreamDefaults instance that all implementers share.
 */
package core.stream;

import defaults.StreamDefaults;

public interface StreamConstants {
    public static final StreamDefaults sharedInstance = new StreamDefaults();
}
