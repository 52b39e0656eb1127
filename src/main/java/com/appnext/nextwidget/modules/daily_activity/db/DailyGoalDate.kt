/*
 * Holds an optional epoch-millisecond day timestamp whose text form is that day as dd-MM-yyyy in
 * the default time zone.
 */
package com.appnext.nextwidget.modules.daily_activity.db

import androidx.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Calendar

@Keep
data class DailyGoalDate(
    var dayDateId: Long?
){
    override fun toString(): String {
        val daoTest = StringBuilder()
        // A null id gives an empty string; otherwise the date ends with a trailing space.
        dayDateId?.let { dayDateId ->
            val date = Calendar.getInstance()
            date.timeInMillis = dayDateId
            daoTest.append(SimpleDateFormat("dd-MM-yyyy").format(date.timeInMillis) + " ")
        }
        return daoTest.toString()
    }
}
