/*
 * Coordinates two child requests as one Request. begin starts only full; thumb starts only when
 * full reports failure, so thumb acts as the fallback. Both state fields start as cleared and
 * change only while the shared lock is held. The can* checks first ask the parent, if any, about
 * this coordinator, then allow full always and thumb only after full has failed.
 */
package app.request;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    /**
     * full and thumb must be non-null before begin, clear or isAnyResourceSet run, because those
     * calls use them without a check.
     */
    public volatile Request full;
    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request thumb;
    // States: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed.
    public int fullState = 3;
    public int thumbState = 3;

    public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator requestCoordinator) {
        this.lock = requestLock;
        this.parent = requestCoordinator;
    }

    @Override
    public boolean canSetImage(Request request) {
        boolean canSet;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            canSet = ((requestCoordinator != null && !requestCoordinator.canSetImage(this)) || !isValidRequest(request)) ? false : true;
        }
        return canSet;
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        boolean canNotify;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            canNotify = ((requestCoordinator != null && !requestCoordinator.canNotifyStatusChanged(this)) || !isValidRequest(request)) ? false : true;
        }
        return canNotify;
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        boolean canNotify;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            canNotify = ((requestCoordinator != null && !requestCoordinator.canNotifyCleared(this)) || !isValidRequest(request)) ? false : true;
        }
        return canNotify;
    }

    @Override
    public RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            root = requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public void begin() {
        synchronized (this.lock) {
            // Calling begin while full is running does nothing; from any other state, including
            // succeeded or failed, full is started again.
            if (this.fullState != 1) {
                this.fullState = 1;
                this.full.begin();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            this.fullState = 3;
            this.full.clear();
            // full is always cleared, but thumb is cleared only if it is not cleared already, so a
            // fallback that never started is left alone.
            if (this.thumbState != 3) {
                this.thumbState = 3;
                this.thumb.clear();
            }
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // A request that is neither child changes no state here, but the parent is still told
            // that this coordinator succeeded.
            if (request.equals(this.full)) {
                this.fullState = 4;
            } else if (request.equals(this.thumb)) {
                this.thumbState = 4;
            }
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            if (request.equals(this.thumb)) {
                this.thumbState = 5;
                RequestCoordinator requestCoordinator = this.parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestFailed(this);
                }
                return;
            }
            // Any request other than thumb is treated as full here. A failed full is not reported
            // upward; instead thumb begins unless it is already running. Example: full fails while
            // thumb is cleared, so thumbState goes from 3 to 1 and thumb.begin runs.
            this.fullState = 5;
            if (this.thumbState != 1) {
                this.thumbState = 1;
                this.thumb.begin();
            }
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        boolean anySet;
        synchronized (this.lock) {
            anySet = this.full.isAnyResourceSet() || this.thumb.isAnyResourceSet();
        }
        return anySet;
    }

    @Override
    public boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            running = this.fullState == 1 || this.thumbState == 1;
        }
        return running;
    }

    @Override
    public boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            // Either child succeeding counts as complete, whereas cleared requires both children
            // to be cleared.
            complete = this.fullState == 4 || this.thumbState == 4;
        }
        return complete;
    }

    @Override
    public boolean isCleared() {
        boolean cleared;
        synchronized (this.lock) {
            cleared = this.fullState == 3 && this.thumbState == 3;
        }
        return cleared;
    }

    public boolean isValidRequest(Request request) {
        // This method reads fullState without locking, so callers here invoke it while holding
        // lock.
        return request.equals(this.full) || (this.fullState == 5 && request.equals(this.thumb));
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        if (!(request instanceof ThumbnailRequestCoordinator)) {
            return false;
        }
        ThumbnailRequestCoordinator thumbnailRequestCoordinator = (ThumbnailRequestCoordinator) request;
        // full is compared with full and thumb with thumb, outside the lock.
        return this.full.isEquivalentTo(thumbnailRequestCoordinator.full) && this.thumb.isEquivalentTo(thumbnailRequestCoordinator.thumb);
    }

    @Override
    public void pause() {
        synchronized (this.lock) {
            // Only a running child is paused; a child that is cleared, finished or failed keeps
            // its state.
            if (this.fullState == 1) {
                this.fullState = 2;
                this.full.pause();
            }
            if (this.thumbState == 1) {
                this.thumbState = 2;
                this.thumb.pause();
            }
        }
    }
}
