/*
 * Describes one widget module as Gson decodes it from a server JSON object, with each property
 * bound to its JSON key by @SerializedName. Each module carries its own language strings, a list
 * of app entries and optional game data. Instances arrive in the modules list of
 * WidgetModulesSettingsResult.
 */
package com.appnext.nextwidget.repositories.server

import androidx.annotation.Keep

import com.appnext.nextwidget.modules.recommended_apps_module.repositories.server.GameResponse
import com.appnext.nextwidget.modules.recommended_apps_module.repositories.server.ServerAppAdDataResult

import com.google.gson.annotations.SerializedName

@Keep
data class WidgetModulesResult(
    @SerializedName("default_daily_goal") var defaultDailyGoalin: String,
    @SerializedName("type") var type: String,
    @SerializedName("sort_number") var sorting: Int,
    @SerializedName("header_text") var headerText: String,
    @SerializedName("background_color") var backgroundColor: String,
    @SerializedName("text_color") var textColor: String,
    @SerializedName("show_logo") var showLogo: String,
    @SerializedName("description") var description: String,
    @SerializedName("module_icon") var moduleIcon: String,
    @SerializedName("language") var language: WidgetSettingsLanguage,
    @SerializedName("default_distance") var defaultDistanceType: String,
    @SerializedName("apps") var apps: List<ServerAppAdDataResult>,
    @SerializedName("show_weekly_progress") var showWeeklyProgress: String,
    @SerializedName("show_weekly_progress_notification") var showWeeklyProgressNotification: String,
    @SerializedName("weekly_progress_first_day_of_week") var firstDayOfTheWeek: Int,
    @SerializedName("weekly_notification_icon") var weeklyNotificationImageUrl: String,
    @SerializedName("weekly_notification_start_time") var weeklyNotificationStartTime: String,
    @SerializedName("games") var games: GameResponse?
)
