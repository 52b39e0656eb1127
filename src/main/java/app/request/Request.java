/*
 * Lifecycle contract for a load request: begin, pause, clear, status queries and equivalence.
 */
package app.request;

public interface Request {
    void begin ();

    void clear ();

    boolean isAnyResourceSet ();

    boolean isCleared ();

    boolean isComplete ();

    boolean isEquivalentTo (Request request);

    boolean isRunning ();

    void pause ();
}
