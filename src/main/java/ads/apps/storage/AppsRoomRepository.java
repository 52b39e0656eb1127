package ads.apps.storage;

import android.content.Context;

/** The context through which AppsDataManager reaches AppsRoomDatabase. */
public final class AppsRoomRepository {
    /**
     * Held for the repository's lifetime, so an Activity passed in stays reachable that long.
     */
    public final Context context;

    public AppsRoomRepository(Context context) {
        this.context = context;
    }
}
