package app.async;

import android.content.Context;

import app.common.CommonUtils;

/**
 * Base for requests that run on a background task. cancel() casts this to DeferredRequest, so
 * every instance must be one or cancel() throws ClassCastException.
 */
public class ManagedFuture<D> {
  public int taskId;
  public boolean interrupted = false;
  public boolean done = false;
  public boolean enabled = true;
  public boolean cancelRequested = false;
  public Listener<D> listener;

  /**
   * Cancels the current task, if any.
   *
   * @return true if the running task was cancelled, false otherwise
   */
  public final boolean cancel() {
    DeferredRequest request = (DeferredRequest) this;
    DeferredRequest.RequestTask task = request.task;
    boolean cancelled = false;
    if (task != null) {
      if (!request.interrupted) {
        request.cancelRequested = true;
      }
      // A task that is still being cancelled is left alone.
      if (request.cancellingTask == null) {
        BackgroundTask currentTask = request.task;
        currentTask.cancelled.set(true);
        // Passing false lets a task that has already started run to the end; the cancelled flag
        // set just before is how it learns to stop early.
        cancelled = currentTask.future.cancel(false);
        if (cancelled) {
          // Remembers the cancelled task so a second cancel() does not act on it again while it
          // winds down.
          request.cancellingTask = request.task;
        }
      }
      // The task is dropped even when future.cancel() returned false, so cancel() then returns
      // false with nothing left to cancel.
      request.task = null;
    }
    return cancelled;
  }

  /**
   * Listener attached to a ManagedFuture.
   *
   * @param <D> The type of the data.
   */
  public interface Listener<D> {

  }

  public ManagedFuture(Context context) {
    context.getApplicationContext();
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder(64);
    CommonUtils.appendObjectSummary(this, builder);
    builder.append(" id=").append(taskId).append("}");
    return builder.toString();
  }
}
