/*
 * Holds the daily-activity settings screen's state as LiveData. The goal and the unit are read
 * from preferences when the model is built, and init starts loading the texts and the week. Each
 * goal change, from the plus and minus buttons or from a typed goal saved after a pause, goes to
 * saveDailyGoal on the IO dispatcher. saveDailyGoal stores the goal in preferences and on today's
 * database row, tells the widget to redraw, and reloads the week. Work off the main thread only
 * posts values; the button handlers set values directly and so must run on the main thread.
 */
package dailyactivity

import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.fitness.DistanceUnit
import app.fitness.FitnessWidgetManager
import app.nextwidget.NextWidgetInfo
import app.widget.DailyActivityUtils
import com.appnext.nextwidget.modules.daily_activity.db.DailyActivityDB
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem
import com.appnext.nextwidget.ui.WidgetSettingsActivity
import com.nextwidget.gp.R
import errors.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.PrefsManager
import widget2.AppSettings
import widget2.WidgetStructureManager
import java.util.Calendar

/**
 * State and actions of the daily-activity settings screen: the daily goal (500 to 60000 steps, in steps of
 * 500, a typed goal saved after a pause), the distance unit, the permission state, the week's days for the
 * day-icons list and the bar graph, the Fit logout, and the screen's texts.
 */
class DailyActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Bounds and step size shared by the plus and minus buttons and the typed-goal save.
     */
    companion object {
        const val MIN_GOAL = 500
        const val MAX_GOAL = 60000
        const val GOAL_STEP = 500

        /** How long typing must pause before a typed goal is saved. */
        const val GOAL_SAVE_DELAY_MS = 1500L
    }

    /**
     * application, app and context are the same object under three names.
     */
    @JvmField val application: Application = application
    @JvmField val app: Application = application
    @JvmField val context: Application = application

    /** The goal shown and edited; the saved one until the user changes it. */
    @JvmField val dailyGoal = MutableLiveData<Int>(storedGoal())

    /**
     * Seeded by storedUnit. switchUnits changes it, and distanceUnitsText follows it.
     */
    @JvmField val distanceUnit = MutableLiveData<DistanceUnit?>(storedUnit())

    val kilometersLabel = MutableLiveData<String>()
    val milesLabel = MutableLiveData<String>()
    /**
     * Miles shows the miles label, and any other value, null included, shows the kilometers label.
     * A label not yet loaded falls back to its string resource. The labels are read only when the
     * unit changes.
     */
    val distanceUnitsText: LiveData<String> = Transformations.map(distanceUnit) { unit ->
        if (unit == DistanceUnit.mi) milesLabel.value ?: application.getString(R.string.widget_unit_ft)
        else kilometersLabel.value ?: application.getString(R.string.widget_unit_km)
    }

    /** True while Fit and the runtime permissions are granted; the settings are disabled otherwise. */
    val isActivated = MutableLiveData<Boolean>()
    val activateMessage = MutableLiveData<String>()

    /** True while the week is shown as the bar graph, false for the day-icons list. */
    val isGraphShown = MutableLiveData(false)

    /** Shows or hides the older screen's unit rows (SettingsObserver). */
    @JvmField val visibility = MutableLiveData<Boolean>()

    /**
     * dailyItems, todaySteps and weeklyGoal are filled only by loadWeek.
     */
    val dailyItems = MutableLiveData<List<FitnessDailyItem>>()
    val todaySteps = MutableLiveData<FitnessDailyItem?>()
    val weeklyGoal = MutableLiveData<Int?>()

    val titleText = MutableLiveData<String>()
    val subTitleText = MutableLiveData<String>()
    val headerText = MutableLiveData<String>()
    val distanceTitle = MutableLiveData<String>()
    val logoutTitleText = MutableLiveData<String>()
    val logoutSubTitleText = MutableLiveData<String>()
    val activateTitleText = MutableLiveData<String>()
    val stepGoalSubtitleText = MutableLiveData<String>()
    val weeklyTitleText = MutableLiveData<String>()
    val weeklySubTitleText = MutableLiveData<String>()
    val timelineText = MutableLiveData<String>()
    val dailyGoalIndicatorText = MutableLiveData<String>()

    /**
     * Runs the typed-goal save on the main thread, where dailyGoal may be set directly.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** The goal typed last, waiting for goalSaveRunnable. */
    private var typedGoal: Int? = null

    /**
     * Runs once typing has paused. Typed goals are clamped but not rounded: 70000 becomes 60000,
     * 100 becomes 500, and 1234 stays 1234.
     */
    val goalSaveRunnable = Runnable {
        val typed = typedGoal ?: return@Runnable
        // Cleared first, so a second run with nothing newly typed returns at once.
        typedGoal = null
        val goal = typed.coerceIn(MIN_GOAL, MAX_GOAL)
        // The value is set only when it differs, so observers see no repeat of the same goal.
        if (goal != dailyGoal.value) {
            dailyGoal.value = goal
        }
        viewModelScope.launch(Dispatchers.IO) { saveDailyGoal(goal) }
    }

    /**
     * Kotlin runs initializers in the order they are written, so this block comes after every
     * LiveData it fills and after the handler.
     */
    init {
        loadTexts()
        loadWeek()
    }

    fun increaseDailyGoal() {
        try {
            // With no goal set, the count starts at 500.
            val current = dailyGoal.value ?: MIN_GOAL
            // The next multiple of 500: 1000 becomes 1500 and 1234 becomes 1500.
            val goal = minOf((current / GOAL_STEP + 1) * GOAL_STEP, MAX_GOAL)
            dailyGoal.value = goal
            viewModelScope.launch(Dispatchers.IO) { saveDailyGoal(goal) }
            AnalyticsManager.reportEvent(application, AnalyticsEventType.click, "click_increase_daly_goal")
        } catch (e: Throwable) {
            ErrorReporter.report(application, e, "DailyActivityViewModel_onPlusClicked", NextWidgetInfo.INSTANCE)
        }
    }

    fun decreaseDailyGoal() {
        try {
            // With no goal set, the count starts at 500 and stays there.
            val current = dailyGoal.value ?: MIN_GOAL
            // The multiple of 500 below: 1000 becomes 500 and 1250 becomes 1000.
            val below = if (current % GOAL_STEP == 0) current - GOAL_STEP else current / GOAL_STEP * GOAL_STEP
            val goal = maxOf(below, MIN_GOAL)
            dailyGoal.value = goal
            viewModelScope.launch(Dispatchers.IO) { saveDailyGoal(goal) }
            AnalyticsManager.reportEvent(application, AnalyticsEventType.click, "click_decrease_daily_goal")
        } catch (e: Throwable) {
            ErrorReporter.report(application, e, "DailyActivityViewModel_onMinusClicked", NextWidgetInfo.INSTANCE)
        }
    }

    /** A goal typed in the field is saved once typing pauses; text that is no number, or the goal already set, is ignored. */
    fun onGoalTextChanged(text: String?) {
        val typed = text?.trim()?.toIntOrNull()
        // Each change cancels the pending save, so the 1.5 s wait restarts on every keystroke.
        // Typing 1, 12, 120 and then 1200 saves only 1200.
        mainHandler.removeCallbacks(goalSaveRunnable)
        // Clearing typedGoal also cancels a wait already started, for example when the text is
        // erased or set back to the current goal.
        if (typed == null || typed == dailyGoal.value) {
            typedGoal = null
            return
        }
        typedGoal = typed
        mainHandler.postDelayed(goalSaveRunnable, GOAL_SAVE_DELAY_MS)
    }

    /**
     * Only gaining focus is reported; losing it does nothing.
     */
    fun onGoalFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            AnalyticsManager.reportEvent(application, AnalyticsEventType.click, "user_update_daily_goal")
        }
    }

    /**
     * Stores the goal (quickCallerPrefs/daily_activity_goal), sets it on today's stored day, and redraws
     * the widget and the week.
     */
    suspend fun saveDailyGoal(goal: Int) {
        try {
            // Each safe call skips the rest of its chain when a step gives null, so a missing
            // preferences object or DAO means that write is skipped without an error. commit
            // writes synchronously, which is allowed because this runs on the IO dispatcher.
            PrefsManager.factory.getInstance(application)?.getPreferences("quickCallerPrefs")
                ?.edit()?.putInt("daily_activity_goal", goal)?.commit()
            // Today's row is found by the start of today in milliseconds, the same key that
            // loadWeek matches on.
            DailyActivityDB.provider.getDatabase(application).fitnessDao()
                ?.updateDailyGoal(DailyActivityUtils.startOfDayMillis(Calendar.getInstance()), goal)
            FitnessWidgetManager.instance.sendUpdateBroadcast(application)
            // Reloaded last, so the list and the graph show the goal just stored.
            loadWeek()
        } catch (e: Throwable) {
            ErrorReporter.report(application, e, "DailyActivityViewModel_saveDailyGoal", NextWidgetInfo.INSTANCE)
        }
    }

    /** The units row: kilometers and miles take turns. */
    fun switchUnits() {
        // Anything but miles, null included, switches to miles.
        distanceUnit.value = if (distanceUnit.value == DistanceUnit.mi) DistanceUnit.km else DistanceUnit.mi
    }

    fun updatePermissions(context: Context) {
        // Sets the value directly, so this must be called on the main thread.
        isActivated.value = FitnessWidgetManager.instance.hasRunTimePermissions(context)
    }

    /** The activate button: the settings activity asks for the missing permissions in turn. */
    fun activateServices(context: Context) {
        try {
            // The branches are tried in order; a context that matches neither does nothing.
            when (context) {
                is WidgetSettingsActivity -> context.checkPermissions(true)
                is Activity -> FitnessWidgetManager.instance.getPermission(context)
            }
        } catch (e: Throwable) {
            ErrorReporter.report(application, e, "DailyActivityViewModel_onActivateClicked", NextWidgetInfo.INSTANCE)
        }
    }

    fun logout(context: Context) {
        FitnessWidgetManager.instance.logout(context)
    }

    fun toggleGraphShown() {
        // A null counts as hidden, so the first toggle from null shows the graph.
        isGraphShown.value = isGraphShown.value != true
    }

    /** The days of the current week (FitnessWidgetManager.getLastDaysActivity), today's row and the goal. */
    fun loadWeek() {
        // The callback may arrive off the main thread, so each result is posted. A null result
        // leaves the last values as they were.
        FitnessWidgetManager.instance.getLastDaysActivity(application) { items ->
            if (items != null) {
                val today = DailyActivityUtils.startOfDayMillis(Calendar.getInstance())
                // Today's row is null when the week holds no row for today.
                todaySteps.postValue(items.firstOrNull { it.dayDateId == today })
                // The highest daily goal of the week, skipping rows without one; null when no row
                // has a goal.
                weeklyGoal.postValue(items.mapNotNull { it.dailyGoal }.maxOrNull())
                dailyItems.postValue(items)
            }
            kotlin.Unit
        }
    }

    private fun storedGoal(): Int {
        // The widget's own goal is the fallback when nothing is stored under daily_activity_goal
        // or preferences are unavailable.
        val defaultGoal = WidgetStructureManager.getDailyGoal(getApplication())
        return PrefsManager.factory.getInstance(getApplication())?.getPreferences("quickCallerPrefs")
            ?.getInt("daily_activity_goal", defaultGoal) ?: defaultGoal
    }

    private fun storedUnit(): DistanceUnit {
        val defaultUnit = DailyActivityUtils.getDistanceUnit(WidgetStructureManager.getDistanceUnit(getApplication()))
        // A stored string takes precedence over the widget's unit; both are turned into a
        // DistanceUnit by the same helper.
        val stored = PrefsManager.factory.getInstance(getApplication())?.getPreferences("quickCallerPrefs")
            ?.getString("daily_activity_units", null)
        return if (stored != null) DailyActivityUtils.getDistanceUnit(stored) else defaultUnit
    }

    private fun loadTexts() {
        // Runs on the IO dispatcher and posts each text. Every text is looked up by its key, with
        // the string resource as the fallback.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val strings = AppSettings.factory.getInstance(application)
                kilometersLabel.postValue(strings.getString("kilometers", R.string.widget_unit_km))
                milesLabel.postValue(strings.getString("miles", R.string.widget_unit_ft))
                headerText.postValue(strings.getString("daily_activity_title", R.string.widget_daily_activity_title))
                titleText.postValue(strings.getString("daily_goal_title", R.string.daily_activity_goal_title))
                subTitleText.postValue(strings.getString("daily_goal_subtitle", R.string.daily_activity_goal_subtitle))
                stepGoalSubtitleText.postValue(strings.getString("steps_a_day", R.string.daily_activity_steps_a_day))
                distanceTitle.postValue(strings.getString("distance_units_title", R.string.daily_activity_distance_units))
                weeklyTitleText.postValue(strings.getString("weekly_progress_title", R.string.widget_weekly_progress_btn_title))
                weeklySubTitleText.postValue(strings.getString("weekly_progress_subtitle", R.string.daily_activity_weekly_subtitle))
                timelineText.postValue(strings.getString("timeline", R.string.daily_activity_timeline))
                dailyGoalIndicatorText.postValue(strings.getString("daily_goal_indicator", R.string.daily_activity_indicator_goal))
                logoutTitleText.postValue(strings.getString("logout_title", R.string.daily_activity_logout_title))
                logoutSubTitleText.postValue(strings.getString("logout_subtitle", R.string.daily_activity_logout_subtitle))
                activateTitleText.postValue(strings.getString("activate_title", R.string.widget_activation_widget_title))
            } catch (e: Throwable) {
                ErrorReporter.report(application, e, "DailyActivityViewModel_initStrings", NextWidgetInfo.INSTANCE)
            }
        }
    }
}
