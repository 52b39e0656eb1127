/*
 * Holds the strings and module list behind the widget settings screen. The constructor starts
 * InitStringsCoroutine, which posts the screen texts to the LiveData fields, fills the plain title
 * and description fields, then posts stringsLoaded. buildModuleList combines those fields with the
 * enabled modules from WidgetModulesManager and the icon URLs cached in WidgetStructureManager's
 * static fields, producing the items the fragment's adapter shows.
 */
package functions;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import coroutines.CoroutineBuildersKt;

import model.FunctionModel;

import kotlinx.coroutines.GlobalScope;

import modules.ModuleType;

import widget.PrefsManager;

import widget2.WidgetModulesManager;
import widget2.WidgetStructureManager;

import java.util.ArrayList;
import java.util.List;

public final class WidgetSettingsViewModel extends AndroidViewModel {

    /**
     * Used for the string lookups in InitStringsCoroutine, for the prefs reads in buildModuleList
     * and for the fragment's analytics call.
     */
    public final Application application;
    /**
     * Filled only by postValue from InitStringsCoroutine, so each of these holds null until its
     * first post is delivered on the main thread.
     */
    public MutableLiveData<String> settingsTitle = new MutableLiveData<>();
    public MutableLiveData<String> modulesListTitle = new MutableLiveData<>();
    public MutableLiveData<String> privacyPolicyText = new MutableLiveData<>();
    public MutableLiveData<String> privacyPolicyUrl = new MutableLiveData<>();
    public MutableLiveData<String> termsAndConditionsText = new MutableLiveData<>();
    public MutableLiveData<String> termsAndConditionsUrl = new MutableLiveData<>();
    /**
     * These start empty and are assigned by the loading coroutine without LiveData, so a list
     * built before stringsLoaded is posted carries the empty strings.
     */
    public String dailyActivityTitle = "";
    public String dailyActivityDescription = "";
    public String quickCallerTitle = "";
    public String quickCallerDescription = "";
    public String worldClockTitle = "";
    public String worldClockDescription = "";
    public MutableLiveData<String> aboutText = new MutableLiveData<>();
    /** Posted once the plain title and description fields above hold their strings. */
    public MutableLiveData<Boolean> stringsLoaded = new MutableLiveData<>();

    public WidgetSettingsViewModel(Application application) {
        super(application);
        this.application = application;
        // Starts the string loading once per view model instance. The launch is in GlobalScope,
        // not in a scope that the view model cancels when it is cleared.
        CoroutineBuildersKt.launch(GlobalScope.INSTANCE, null, new InitStringsCoroutine(this, null), 3);
    }

    /** The application under the name the privacy-policy click reads it by (viewModel.app). */
    public final Application getApp() {
        return application;
    }

    // Image URLs are read from the module prefs once and then kept in WidgetStructureManager
    public final ArrayList<FunctionModel> buildModuleList() {
        // Items follow the order of the enabled list; ordinals 1, 3 and 5 each become one item,
        // and every other module type is skipped. For example, enabled ordinals 5, 1, 5 give the
        // world clock item, then the quick caller item. The second 5 builds a world clock item
        // again, which is skipped if FunctionModel's equals matches it to the first.
        List<ModuleType> enabledModules = WidgetModulesManager.instance.getEnabledModules(application);
        ArrayList<FunctionModel> items = new ArrayList<>();

        if (!enabledModules.isEmpty()) {
            final Application context = application;
            for (ModuleType moduleType : enabledModules) {
                int ordinal = moduleType.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 3) {
                        if (ordinal == 5) {
                            String title = worldClockTitle;
                            String description = worldClockDescription;
                            // The static field is read from prefs only while it is null; once set,
                            // even to the empty default, later builds reuse it without reading
                            // prefs again. If the PrefsManager or its preferences are unavailable,
                            // savedUrl stays null, the field stays null, and the next build tries
                            // again.
                            if (WidgetStructureManager.worldClockIcon == null) {
                                String savedUrl = null;
                                PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
                                if (prefsManager != null) {
                                    SharedPreferences preferences = prefsManager.getPreferences("widget_module_prefs");
                                    if (preferences != null) {
                                        savedUrl = preferences.getString("world_clock_setting_img_url", "");
                                    }
                                }
                                WidgetStructureManager.worldClockIcon = savedUrl;
                            }
                            // A URL that is still null reaches FunctionModel as an empty string.
                            String imgUrl = WidgetStructureManager.worldClockIcon;
                            if (imgUrl == null) {
                                imgUrl = "";
                            }
                            FunctionModel moduleItem = new FunctionModel(title, description, imgUrl, ModuleType.WorldClock);
                            // Duplicate items, as judged by FunctionModel's equals, are skipped, so a
                            // type repeated in the enabled list appears only once.
                            if (!items.contains(moduleItem)) {
                                items.add(moduleItem);
                            }
                        }
                    } else {
                        // Same cache-then-fallback pattern as the world clock branch, using
                        // dailyActivityIconUrl and its own prefs key.
                        String title = dailyActivityTitle;
                        String description = dailyActivityDescription;
                        if (WidgetStructureManager.dailyActivityIconUrl == null) {
                            String savedUrl = null;
                            PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
                            if (prefsManager != null) {
                                SharedPreferences preferences = prefsManager.getPreferences("widget_module_prefs");
                                if (preferences != null) {
                                    savedUrl = preferences.getString("daily_activity_setting_img_url", "");
                                }
                            }
                            WidgetStructureManager.dailyActivityIconUrl = savedUrl;
                        }
                        String imgUrl = WidgetStructureManager.dailyActivityIconUrl;
                        if (imgUrl == null) {
                            imgUrl = "";
                        }
                        FunctionModel moduleItem = new FunctionModel(title, description, imgUrl, ModuleType.DailyActivity);
                        if (!items.contains(moduleItem)) {
                            items.add(moduleItem);
                        }
                    }
                } else {
                    // Same pattern again for the quick caller, using quickCallerIcon and its prefs
                    // key.
                    String title = quickCallerTitle;
                    String description = quickCallerDescription;
                    if (WidgetStructureManager.quickCallerIcon == null) {
                        String savedUrl = null;
                        PrefsManager prefsManager = PrefsManager.Companion.getInstance(context);
                        if (prefsManager != null) {
                            SharedPreferences preferences = prefsManager.getPreferences("widget_module_prefs");
                            if (preferences != null) {
                                savedUrl = preferences.getString("quick_caller_setting_img_url", "");
                            }
                        }
                        WidgetStructureManager.quickCallerIcon = savedUrl;
                    }
                    String imgUrl = WidgetStructureManager.quickCallerIcon;
                    if (imgUrl == null) {
                        imgUrl = "";
                    }
                    FunctionModel moduleItem = new FunctionModel(title, description, imgUrl, ModuleType.QuickCaller);
                    if (!items.contains(moduleItem)) {
                        items.add(moduleItem);
                    }
                }
            }
        }
        // Empty when no modules are enabled or when none of them has ordinal 1, 3 or 5.
        return items;
    }
}
