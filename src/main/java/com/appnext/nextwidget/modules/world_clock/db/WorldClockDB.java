package com.appnext.nextwidget.modules.world_clock.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import clockdb.WorldClockDao;

/**
 * Room database of the five world-clock slots (table world_clock). One instance per process; the
 * widget seeds the empty slots on its first update.
 */
@Database(entities = {WorldClockItem.class}, version = 1, exportSchema = false)
public abstract class WorldClockDB extends RoomDatabase {

    private static volatile WorldClockDB instance;

    public static WorldClockDB getInstance(Context context) {
        // Reads the volatile field once, so the lock is taken only while no instance exists yet.
        WorldClockDB current = instance;
        if (current != null) {
            return current;
        }
        synchronized (WorldClockDB.class) {
            // Checked again under the lock, because another thread may have built the instance
            // between the first check and the lock.
            if (instance == null) {
                // The application context keeps no activity alive.
                instance = Room.databaseBuilder(context.getApplicationContext(), WorldClockDB.class, "WorldClockDataBase").build();
            }
            return instance;
        }
    }

    public abstract WorldClockDao worldClockDao();
}
