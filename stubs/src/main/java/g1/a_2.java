package g1;

import androidx.room.migration.AutoMigrationSpec;

/** Adapter: androidx.room.migration.AutoMigrationSpec under its minified name. */
public interface a_2 extends AutoMigrationSpec {
}
