package com.appnext.nextwidget.modules.world_clock.ui.add_clock.model

import androidx.annotation.Keep

/**
 * This class represents a certain clock item
 *
 * @param city is the city needed to be displayed on the clock widget
 * @param country is the country that the clock represents
 * @param timezone the timezone of the clock
 */
@Keep
data class Clock(var city: String, var country: String, var timezone: String)
