package com.appnext.nextwidget.modules.world_clock.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * This is a representation of world time zone's API, DO NOT CHANGE!
 */
@Keep
data class GetTimeZoneResponse(
    @b_2("Table1")
    var countries: ArrayList<CountryResponseItem>
)
