package com.appnext.nextwidget.modules.world_clock.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This is a representation of world time zone's API, DO NOT CHANGE!
 */
@Keep
data class GetTimeZoneResponse(
    @SerializedName("Table1")
    var countries: ArrayList<CountryResponseItem>
)
