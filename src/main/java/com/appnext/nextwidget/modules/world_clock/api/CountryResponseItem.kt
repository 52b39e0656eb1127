/*
 * Turns one country record from the time zone API into clock entries, one per listed major city.
 * The record's zone ID is kept when the device knows it; otherwise a GMT ID is built from the UTC
 * offset. Any thrown error is reported, and an empty list is returned instead.
 */
package com.appnext.nextwidget.modules.world_clock.api

import android.content.Context
import androidx.annotation.Keep
import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock
import com.google.gson.annotations.SerializedName
import errors.ErrorReporter
import app.nextwidget.NextWidgetInfo
import java.util.TimeZone

/**
 * This is a representation of the API, DO NOT CHANGE!
 */
@Keep
data class CountryResponseItem(
    @SerializedName("UTC")
    var utc: String,
    @SerializedName("Time_Zone")
    var timeZone: String,
    @SerializedName("Country")
    var country: String,
    @SerializedName("Major_Cities")
    var majorCities: String
) {

    fun convertToClockItemList(context: Context): ArrayList<Clock> {
        return try {
            val androidTimeZones = TimeZone.getAvailableIDs()
            // In some cases the time zone might contain internal time zones the phone isn't aware of,
            // so we will attempt to create a timezone that is parsable by Java.Util.Calendar based on UTC.
            val majorCitiesClean = majorCities.replace("\r", "")
            // Names are split only on commas, so spaces after commas stay in place: "Paris, Lyon"
            // gives "Paris" and " Lyon".
            val majorCitiesParsed = majorCitiesClean.split(",")
            val clockList = ArrayList<Clock>()
            majorCitiesParsed.forEach { city ->
                when {
                    // This check does not depend on the city, so all cities of a record get the
                    // same zone ID.
                    androidTimeZones.contains(timeZone) -> {
                        clockList.add(Clock(city, country, timeZone))
                    }
                    else -> {
                        // Example: "UTC+5" becomes 5 and then "GMT+5". "UTC+5:30" or a bare "UTC"
                        // does not parse as an Int, so that city is skipped.
                        val utcValue =
                            utc.removePrefix("UTC").removePrefix("+").removePrefix("-").toIntOrNull()
                        val calendarParsableTimeZone =
                            if (utcValue != null) {
                                if (utc.contains("+")) {
                                    "GMT+$utcValue"
                                } else {
                                    "GMT-$utcValue"
                                }
                            } else {
                                ""
                            }

                        if (calendarParsableTimeZone.isNotEmpty()) {
                            clockList.add(Clock(city, country, calendarParsableTimeZone))
                        }
                    }
                }
            }
            clockList
        } catch (t: Throwable) {
            ErrorReporter.report(context, t, "CountryResponseItem_convertToClockItemList", NextWidgetInfo.INSTANCE)
            ArrayList()
        }
    }
}
