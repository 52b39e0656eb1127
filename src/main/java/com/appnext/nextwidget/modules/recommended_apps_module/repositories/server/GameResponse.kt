/*
 * Gson model pairing an image URL with a games page URL from the server.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.repositories.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameResponse(
    @field:SerializedName("urlImg")
    var urlImg : String,
    @field:SerializedName("games_url")
    var gamesUrl : String
)
