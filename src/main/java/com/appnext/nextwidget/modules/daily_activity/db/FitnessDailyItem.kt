/*
 * Holds one day's fitness totals, keyed by an epoch-millisecond day timestamp, and renders them as
 * one readable line.
 */
package com.appnext.nextwidget.modules.daily_activity.db

import androidx.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Calendar

@Keep
data class FitnessDailyItem(
    var dayDateId: Long?,
    var totalSteps: Int?,
    var totalCalories: Float?,
    var totalDistance: Float?,
    var dailyGoal: Int?
    ){
    override fun toString(): String {
        val daoTest = StringBuilder()
        // When the id is null, the date prefix is skipped but the totals still print, and any null
        // total appears as the text null.
        dayDateId?.let { dayDateId ->
            val date = Calendar.getInstance()
            date.timeInMillis = dayDateId
            daoTest.append(SimpleDateFormat("dd-MM-yyyy").format(date.timeInMillis) + " ")
        }
        return daoTest.append("steps: $totalSteps | calories: $totalCalories | distance: $totalDistance | dailyGoal : $dailyGoal").toString()
    }
}
