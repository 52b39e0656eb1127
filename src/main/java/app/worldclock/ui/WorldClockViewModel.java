package app.worldclock.ui;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB;
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import java.util.ArrayList;

import app.nextwidget.NextWidgetInfo;
import clockdb.WorldClockDao;
import errors.ErrorReporter;
import kotlinx.coroutines.Dispatchers;
import widget2.WidgetModulesManager;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineBuildersKt;

/**
 * State of the world-clock settings screen: its two titles and the five clock slots, read from and
 * written to the world_clock table on the IO dispatcher.
 */
public final class WorldClockViewModel extends AndroidViewModel {
    public final Context context;
    public final Application application;
    public WorldClockDao dao;
    public final MutableLiveData<ArrayList<WorldClockItem>> clocks = new MutableLiveData<>();
    public final MutableLiveData<String> widgetTitle = new MutableLiveData<>();
    public final MutableLiveData<String> addListTitle = new MutableLiveData<>();

    public WorldClockViewModel(Application application) {
        super(application);
        this.application = application;
        // The same object as application. An application context lives as long as the process, so
        // holding it does not keep the activity alive.
        this.context = application;
        // A failure to open the database or start the load is reported, not thrown, so the view
        // model is still created. dao may then stay null.
        try {
            this.dao = WorldClockDB.getInstance(application).worldClockDao();
            // Runs in the view model scope on the IO dispatcher, so the load is cancelled when the
            // view model is cleared.
            CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), new InitClockStrings(this, null), 2);
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(application, th, "WorldClockViewModel_init", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Empties slot position (it keeps its row and position, loses its city and zone), shows the
     * change at once and saves the whole list, which reloads it and refreshes the widget.
     */
    public final void deleteClock(int position, RecyclerView.Adapter<?> adapter) {
        try {
            ArrayList<WorldClockItem> list = clocks.getValue();
            // With no loaded list or a position outside it, nothing happens and nothing is
            // reported.
            if (list == null || position < 0 || position >= list.size()) {
                return;
            }
            WorldClockItem removed = list.get(position);
            // Keeps the room id and clock position, so the list keeps its size and the slot keeps
            // its place. For example, clearing position 2 of five leaves five entries with entry 2
            // empty.
            list.set(position, new WorldClockItem(removed.getRoomId(), removed.getClockPosition(), null, null, null));
            // set changes the list in place and does not notify LiveData observers, so the adapter
            // is told directly.
            adapter.notifyItemChanged(position);
            CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), new UpdateClockListInDB(this, list, null), 2);
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(context, th, "WorldClockViewModel_deleteClock", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * Runs after a save: loads the stored clocks again and refreshes the widget that shows them.
     */
    public static void reloadClocks(WorldClockViewModel viewModel) {
        // launch returns at once, so the widget update can run before the reload has finished.
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), new LoadAllClocksFromDB(viewModel, null), 2);
        WidgetModulesManager.handleUpdate(viewModel.context, AppWidgetManager.getInstance(viewModel.context));
    }
}
