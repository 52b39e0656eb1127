/*
 * Holds a mutable pair of key and value strings that code shrinkers keep intact.
 */
package com.appnext.nextwidget.repositories.db

import androidx.annotation.Keep

@Keep
data class StringItem(
    var key: String,
    var value: String
)
