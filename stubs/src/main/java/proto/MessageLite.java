package proto;

/**
 * Stands in for protobuf-lite's MessageLite, which the app does not ship: only a constructor of
 * init.InitializationException that R8 merged in from protobuf names it.
 */
public interface MessageLite {
}
