/*
 * Top-level server reply that Gson decodes into one settings object plus a list of widget modules.
 */
package com.appnext.nextwidget.repositories.server

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WidgetModulesSettingsResult(
    @SerializedName("settings") var settingsWidget: WidgetSettingsResult,
    @SerializedName("modules") var modules: List<WidgetModulesResult>
)
