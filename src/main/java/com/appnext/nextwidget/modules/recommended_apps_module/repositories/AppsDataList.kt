/*
 * Gson model for a server reply whose "apps" array holds the recommended app ad entries.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.repositories

import androidx.annotation.Keep
import com.appnext.nextwidget.modules.recommended_apps_module.repositories.server.ServerAppAdDataResult
import com.google.gson.annotations.SerializedName

@Keep
data class AppsDataList (
    @field:SerializedName("apps")
    val apps: List<ServerAppAdDataResult>
)
