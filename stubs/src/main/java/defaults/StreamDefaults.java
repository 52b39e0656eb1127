package defaults;

/** Stands in for the okhttp HTTP/2 internal object that the copied StreamConstants holds; nothing reads it. */
public final class StreamDefaults {
}
