/*
 * Loads one work spec by id from the work database and, if it exists and has constraints,
 * registers it with the foreground dispatcher's constraint tracking. The map, set and tracker are
 * updated together under the dispatcher's lock.
 */
package app.work.notify;

import androidx.work.impl.WorkDatabase;
import foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkTracker implements Runnable {
  public final SystemForegroundDispatcher processor;
  public final WorkDatabase database;
  public final String workSpecId;

  public WorkTracker(
          SystemForegroundDispatcher processor,
          WorkDatabase database,
          String workSpecId) {
    this.processor = processor;
    this.database = database;
    this.workSpecId = workSpecId;
  }

  @Override
  public void run() {
    WorkSpecDao workSpecDao = database.workSpecDao();
    WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
    if (workSpec == null || !workSpec.hasConstraints()) {return;}

    // The tracker gets the whole tracked set after the add, so specs tracked earlier stay
    // monitored alongside the new one.
    synchronized (processor.mLock) {
      processor.mWorkSpecById.put(workSpecId, workSpec);
      processor.mTrackedWorkSpecs.add(workSpec);
      processor.mConstraintsTracker.replace(processor.mTrackedWorkSpecs);
    }
  }
}
