package clockdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import java.util.List;

/**
 * Access to the world_clock table. getAll returns the slots in clockPosition order, which is the
 * order the settings list shows and the index the add screen writes to.
 */
@Dao
public interface WorldClockDao {

    @Query("SELECT * FROM world_clock ORDER BY clockPosition")
    List<WorldClockItem> getAll();

    /**
     * REPLACE: a row whose roomId already exists is overwritten. Saving the list again updates
     * rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<WorldClockItem> clocks);

    @Query("DELETE FROM world_clock")
    void deleteAll();
}
