/*
 * Renders the world clock widget module into RemoteViews and pushes it to the given widget ids.
 * Clock rows are read from the world clock database, and five empty rows are seeded when there are
 * none. If every row is empty, an activation panel with an add button is shown; otherwise each row
 * fills the grid slot named by its position. The update is a partial one, so views not touched
 * here keep their earlier state, and any exception is reported instead of being thrown.
 */
package widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import app.nextwidget.NextWidgetInfo
import com.appnext.nextwidget.modules.world_clock.WorldClockActionReceiver
import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem
import com.nextwidget.gp.R
import errors.ErrorReporter
import modules.ModuleType
import strings.StringFormatter
import widget.PrefsManager
import widget2.AppSettings
import widget2.WidgetStructureManager
import widget2.WidgetStructureManager.ModuleBackgroundPosition
import java.util.TimeZone

class WorldClockWidgetHelper {

    companion object Updater {

        /**
         * These five lists run in parallel and are indexed by a row's clockPosition, so positions
         * must lie in 0..4; any other value throws IndexOutOfBoundsException, which the outer
         * catch reports, and the whole update is dropped.
         */
        val hourViewIds = listOf(R.id.clock_widget_hour0, R.id.clock_widget_hour1, R.id.clock_widget_hour2, R.id.clock_widget_hour3, R.id.clock_widget_hour4)
        val minuteViewIds = listOf(R.id.clock_widget_min0, R.id.clock_widget_min1, R.id.clock_widget_min2, R.id.clock_widget_min3, R.id.clock_widget_min4)
        val amPmViewIds = listOf(R.id.clock_widget_ampm0, R.id.clock_widget_ampm1, R.id.clock_widget_ampm2, R.id.clock_widget_ampm3, R.id.clock_widget_ampm4)
        val clockIconViewIds = listOf(R.id.clock_widget_iv0, R.id.clock_widget_iv1, R.id.clock_widget_iv2, R.id.clock_widget_iv3, R.id.clock_widget_iv4)
        val locationViewIds = listOf(R.id.clock_widget_location0, R.id.clock_widget_location1, R.id.clock_widget_location2, R.id.clock_widget_location3, R.id.clock_widget_location4)


        /**
         * Synchronized on the companion object, so the read, seed and render steps of one call
         * finish before another call begins.
         */
        @Synchronized
        fun updateWorldClockContent(context: Context, widgetIds: IntArray) {
            try {
                // Sends the view event once, then stores the flag with a synchronous commit. If no
                // preferences are available, the default false holds, so the event is sent on
                // every call.
                val isModuleViewedBefore = PrefsManager.getInstance(context)?.getPreferences("widget_module_prefs")?.getBoolean("view_world_clock", false) ?: false
                if (!isModuleViewedBefore) {
                    AnalyticsManager.reportEvent(context, AnalyticsEventType.view, "view_world_clock")
                    PrefsManager.getInstance(context)?.getEditor("widget_module_prefs")?.putBoolean("view_world_clock", true)?.commit()
                }
                val clocksLayout = RemoteViews(context.packageName, R.layout.widget_world_clock_layout)
                // The pair holds the background drawable in first and its position in second,
                // which is used by the divider choice below.
                val moduleBackground = WidgetStructureManager.getModuleBackground(context, ModuleType.WorldClock)
                clocksLayout.setImageViewResource(R.id.moduleBackgroundWorldClock, moduleBackground.first)
                // Color.parseColor throws IllegalArgumentException on a malformed color string,
                // which aborts the whole update through the outer catch.
                clocksLayout.setInt(R.id.moduleBackgroundWorldClock, "setColorFilter", Color.parseColor(WidgetStructureManager.getModulesBackgroundColor(context)))
                clocksLayout.setTextColor(R.id.world_clock_title, Color.parseColor(WidgetStructureManager.getModuleTitleTextColor(context)))
                val clockModuleTitle = AppSettings.serviceLocator.get(context).getString("world_clock_widget_title", R.string.world_clock_widget_title)
                clocksLayout.setTextViewText(R.id.world_clock_title, clockModuleTitle)

                // The divider is shown only when the background sits at TOP or NONE and dividers
                // are enabled; every other case hides it but keeps its space.
                when (moduleBackground.second) {
                    ModuleBackgroundPosition.TOP, ModuleBackgroundPosition.NONE -> if (WidgetStructureManager.shouldShowDivider(context)) {
                        clocksLayout.setViewVisibility(R.id.bottomDividerWorldClock, View.VISIBLE)
                        clocksLayout.setInt(R.id.bottomDividerWorldClock, "setColorFilter", Color.parseColor(WidgetStructureManager.getDividersColor(context)))
                    } else {
                        clocksLayout.setViewVisibility(R.id.bottomDividerWorldClock, View.INVISIBLE)
                    }
                    else -> clocksLayout.setViewVisibility(R.id.bottomDividerWorldClock, View.INVISIBLE)
                }

                val worldClockDao = WorldClockDB.getInstance(context).worldClockDao()
                // A null DAO or a list that is not an ArrayList makes this cast throw, which ends
                // the update in the outer catch.
                val clocksEntries = worldClockDao?.all as ArrayList<WorldClockItem>
                // Seeding five rows with positions 0 through 4 gives every slot a row. The same
                // list is reused for this render, so the activation panel shows right away.
                if (clocksEntries.isEmpty()) {
                    for (i in 0 until 5) {
                        val emptyClockItem = WorldClockItem()
                        emptyClockItem.setClockPosition(i)
                        clocksEntries.add(emptyClockItem)
                    }
                    worldClockDao?.insertAll(clocksEntries)
                }


                // Any failure while checking rows is treated as not yet set up, so the activation
                // panel is shown instead of a half-filled grid.
                val isThereNoSetupYet = try {
                    clocksEntries.all { it.isEmpty }
                } catch (e: Throwable) {
                    true
                }

                if (isThereNoSetupYet) {
                    clocksLayout.setViewVisibility(R.id.clockActivationLayout, View.VISIBLE)
                    clocksLayout.setViewVisibility(R.id.widget_clocks_container, View.GONE)

                    val activateClockButton = AppSettings.serviceLocator.get(context).getString("world_clock_widget_activate", R.string.world_clock_widget_activate)
                    val activateTitle = AppSettings.serviceLocator.get(context).getString("world_clock_activate_title", R.string.world_clock_activate_title)
                    val activateSubTitle = AppSettings.serviceLocator.get(context).getString("world_clock_activate_subtitle", R.string.world_clock_activate_subtitle)
                    clocksLayout.setTextViewText(R.id.activateClockBtn, activateClockButton)
                    clocksLayout.setTextViewText(R.id.activateClockWidgetTitle, activateTitle)
                    clocksLayout.setTextViewText(R.id.activateClockWidgetSubTitle, activateSubTitle)

                    val myIntent = Intent(context, WorldClockActionReceiver::class.java)
                    myIntent.action = "WORLD_CLOCK_ADD_EMPTY_CLOCK_ACTION"
                    // Request code 78967 is also used in the other branch, but the actions differ,
                    // so the two PendingIntents stay distinct. FLAG_IMMUTABLE satisfies the
                    // explicit mutability that newer Android versions require.
                    val pendingIntentAdd = PendingIntent.getBroadcast(context, 78967, myIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    clocksLayout.setOnClickPendingIntent(R.id.activateClockBtn, pendingIntentAdd)

                } else {

                    clocksLayout.setViewVisibility(R.id.clockActivationLayout, View.GONE)
                    clocksLayout.setViewVisibility(R.id.widget_clocks_container, View.VISIBLE)

                    // Slots that have no row are never touched here. Because the update is
                    // partial, such a slot keeps whatever it showed before.
                    for (currentClockItem in clocksEntries) {
                        if (currentClockItem.clockTimeZone.isNullOrEmpty()) {
                            val clockItemPosition = currentClockItem.clockPosition
                            // Rows without a position are skipped, since there is no slot to place
                            // them in.
                            if (clockItemPosition != null) {
                                clocksLayout.setImageViewResource(clockIconViewIds[clockItemPosition], R.drawable.ic_add_clock)
                                clocksLayout.setViewVisibility(minuteViewIds[clockItemPosition], View.GONE)
                                clocksLayout.setViewVisibility(hourViewIds[clockItemPosition], View.GONE)
                                clocksLayout.setViewVisibility(amPmViewIds[clockItemPosition], View.GONE)
                                clocksLayout.setViewVisibility(locationViewIds[clockItemPosition], View.GONE)
                            }
                        } else if (!currentClockItem.clockTimeZone.isNullOrEmpty()) {
                            // TimeZone.getTimeZone returns GMT for an unknown id, so a bad stored
                            // zone shows GMT time instead of failing.
                            val clockTimeZone = TimeZone.getTimeZone(currentClockItem.clockTimeZone)
                            val clockItemPosition = currentClockItem.clockPosition
                            if (clockItemPosition != null) {
                                // Each time view gets the zone id through its setTimeZone method,
                                // so the slot follows that zone without any per-minute update from
                                // this code.
                                clocksLayout.setString(minuteViewIds[clockItemPosition], "setTimeZone", clockTimeZone.id)
                                clocksLayout.setString(hourViewIds[clockItemPosition], "setTimeZone", clockTimeZone.id)
                                clocksLayout.setString(amPmViewIds[clockItemPosition], "setTimeZone", clockTimeZone.id)
                                clocksLayout.setImageViewResource(clockIconViewIds[clockItemPosition], R.drawable.ic_clock_bg)
                                clocksLayout.setViewVisibility(minuteViewIds[clockItemPosition], View.VISIBLE)
                                clocksLayout.setViewVisibility(hourViewIds[clockItemPosition], View.VISIBLE)
                                // Read for each clock; in 24-hour mode the am/pm view is hidden,
                                // otherwise it is shown.
                                val canShow24Hours = DateFormat.is24HourFormat(context)
                                if (canShow24Hours) {
                                    clocksLayout.setViewVisibility(amPmViewIds[clockItemPosition], View.GONE)
                                } else {
                                    clocksLayout.setViewVisibility(amPmViewIds[clockItemPosition], View.VISIBLE)
                                }

                                // A null city name leaves the location text null, but the view is
                                // still made visible.
                                clocksLayout.setTextViewText(locationViewIds[clockItemPosition], currentClockItem.clockCityName?.let { StringFormatter.format(it) })
                                clocksLayout.setViewVisibility(locationViewIds[clockItemPosition], View.VISIBLE)
                            }
                        }
                    }
                    val myIntent = Intent(context, WorldClockActionReceiver::class.java)
                    myIntent.action = "WORLD_CLOCK_ADD_CLOCK_ACTION"
                    val pendingIntentAdd = PendingIntent.getBroadcast(context, 78967, myIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // The whole module root opens the add-clock action, unlike the activation
                    // case, where only the button does.
                    clocksLayout.setOnClickPendingIntent(R.id.main, pendingIntentAdd)
                }


                // A partial update merges only the actions recorded above into the existing widget
                // views.
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetIds, clocksLayout)

            } catch (e: Throwable) {
                // Any failure is reported under this tag, and the widget keeps its previous
                // content.
                ErrorReporter.reportError(context, e, "WorldClockUIProvider_setWorldClockContent", NextWidgetInfo.INSTANCE)
            }
        }

    }

}
