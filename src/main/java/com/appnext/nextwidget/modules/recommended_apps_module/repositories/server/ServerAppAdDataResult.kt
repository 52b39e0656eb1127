/*
 * Gson model for one recommended app ad entry sent by the server; @Keep stops the shrinker from
 * removing or renaming it.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.repositories.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a missing key such as "categories" or
 * "androidPackage" leaves null in a field declared non-null.
 */
@Keep
data class ServerAppAdDataResult (
    @field:SerializedName("categories")
    var categories: String,
    @field:SerializedName("androidPackage")
    val androidPackage: String,
    @field:SerializedName("urlImg")
    val urlImg: String,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("market_url")
    val market_url: String?,
    @field:SerializedName("ecpm")
    val ecpm: Double?,
    @field:SerializedName("campaignGoal")
    val campaignGoal: String,
    @field:SerializedName("urlApp")
    val urlApp: String?,
    @field:SerializedName("pixelImp")
     val pixelImp: String?
)
