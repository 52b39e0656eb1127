package com.appnext.nextwidget.modules.world_clock.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room DB entity for storing existing clocks
 */
@Keep
@Entity(tableName = "world_clock")
data class WorldClockItem(
    @PrimaryKey(autoGenerate = true)
    var roomId: Long? = null,
    var clockPosition: Int? = null,
    var clockCityName: String? = null,
    var clockCountryName: String? = null,
    var clockTimeZone: String? = null
) {
    /**
     * True when clockTimeZone is null or empty, whatever the city, country or position.
     */
    val isEmpty: Boolean
        get() = clockTimeZone.isNullOrEmpty()

    /**
     * Sets the slot from a plain Int, the form the widget's first-run seeding calls.
     */
    fun setClockPosition(position: Int) {
        clockPosition = position
    }
}
