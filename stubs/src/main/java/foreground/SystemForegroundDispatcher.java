package foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Adapter: WorkManager's SystemForegroundDispatcher as the copied app.work.notify.WorkTracker reads it. Its lock, map,
 * set and tracker are package-private in the library, so this type carries them.
 */
public class SystemForegroundDispatcher {
    /**
     * Fields only: nothing here starts foreground work.
     */
    public final Object mLock = new Object();
    public final Map<String, WorkSpec> mWorkSpecById = new HashMap<>();
    public final Set<WorkSpec> mTrackedWorkSpecs = new HashSet<>();
    public final WorkConstraintsTracker mConstraintsTracker;

    public SystemForegroundDispatcher(WorkConstraintsTracker constraintsTracker) {
        this.mConstraintsTracker = constraintsTracker;
    }
}
