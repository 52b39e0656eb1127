/*
 * Holds the widget settings returned by the server, filled in by Gson, which matches each JSON key
 * named in @SerializedName to a property. Every value, including flags, colors, timeouts and
 * durations, arrives as a String, so readers must parse it themselves; language is the one nested
 * object.
 */
package com.appnext.nextwidget.repositories.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetSettingsResult(
    @SerializedName("refresh_timeout")
    var refreshTimeout: String,

    @SerializedName("show_settings_button")
    var showSettingsButton: String,

    @SerializedName("widget_background_color")
    var widgetBackgroundColor: String,

    @SerializedName("module_header_text_color")
    var moduleHeaderTextColor: String,

    @SerializedName("module_header_inactive_text_color")
    var moduleHeaderInactiveTextColor: String,

    @SerializedName("show_dividers")
    var showDividers: String,

    @SerializedName("dividers_color")
    var dividersColor: String,

    @SerializedName("show_survey")
    var showSurvey: String,

    @SerializedName("survey_show_start")
    var surveyShowStart: String,

    @SerializedName("survey_show_duration")
    var surveyShowDuration: String,

    @SerializedName("survey_show_retry")
    var surveyShowRetry: String,

    @SerializedName("survey_retry_duration")
    var surveyRetryDuration: String,

    @SerializedName("language")
    var language: WidgetSettingsLanguage
)
