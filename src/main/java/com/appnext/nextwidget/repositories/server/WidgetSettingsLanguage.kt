/*
 * Language block for one module; Gson decodes its item object into a LinkedTreeMap that keeps the
 * JSON key order.
 */
package com.appnext.nextwidget.repositories.server

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.gson.internal.LinkedTreeMap

@Keep
data class WidgetSettingsLanguage(
    @SerializedName("language_name") var languageName: String,
    @SerializedName("lang_code") var langCode: String,
    @SerializedName("item") var items: LinkedTreeMap<String, String>

)
