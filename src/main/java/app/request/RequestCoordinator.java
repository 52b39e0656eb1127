/*
 * Contract for a parent that decides whether child requests may set images or notify, and that
 * receives their outcomes.
 */
package app.request;

public interface RequestCoordinator {
    boolean canNotifyCleared (Request request);

    boolean canNotifyStatusChanged (Request request);

    boolean canSetImage (Request request);

    boolean isAnyResourceSet ();

    RequestCoordinator getRoot ();

    void onRequestFailed (Request request);

    void onRequestSuccess (Request request);
}
