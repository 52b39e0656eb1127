/*
 * Unchecked exception raised when component setup fails; its constructors take a message, a cause,
 * both, or a protobuf lite message, and two of them use fixed texts instead of their argument.
 */
package init;

import proto.MessageLite;

public final class InitializationException extends RuntimeException {

    public InitializationException() {
    }

    public InitializationException(String message) {
        super("Context cannot be null");
    }

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }

    public InitializationException(MessageLite messageLite) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
