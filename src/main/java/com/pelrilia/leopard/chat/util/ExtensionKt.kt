/*
 * Formats a count of seconds as a clock-style duration and rebuilds a Uri's query string in three
 * ways. Each Uri helper clears the query on a builder copy and then walks the receiver's parameter
 * names in their original order. Kept values are re-appended, and a targeted name is either
 * dropped or given its new value. The receiver's own query is read throughout, so it stays
 * available after clearQuery.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.chat.util

import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import java.util.Locale

/**
 * Text that is not an integer counts as 0 seconds and gives "0:00". For example, "3725" is 62
 * minutes, so it becomes "1:02:05", while "125" becomes "2:05".
 */
fun String.formatSecondsString(): String {
    var mins = 0
    var secs = 0
    try {
        secs = Integer.parseInt(this)
    } catch (_: NumberFormatException) {
    }
    mins = secs / 60
    if (mins >= 60) {
        return String.format(Locale.getDefault(), "%d:%02d:%02d", mins / 60, mins % 60, secs % 60)
    }
    return String.format(Locale.getDefault(), "%d:%02d", mins, secs % 60)
}

internal fun Uri.removeQueryParameter(paramName: String): Uri
{
    val builder = this.buildUpon()
    // Only the builder loses its query, so queryParameterNames and getQueryParameters below still
    // see the receiver's original parameters.
    builder.clearQuery()

    val paramNames = this.queryParameterNames
    for (name in paramNames) {
        // Every value of every other name is copied, so repeated parameters keep all their values
        // and their order.
        if (name != paramName) {
            val values = this.getQueryParameters(name)
            for (value in values) {
                builder.appendQueryParameter(name, value)
            }
        }
    }

    return builder.build()
}

/**
 * A name that is already present keeps its first position, and all of its values collapse into the
 * single new value. A name that is absent is appended at the end.
 */
internal fun Uri.replaceQueryParameter(paramName: String, paramValue: String): Uri
{
    val builder = this.buildUpon()
    builder.clearQuery()

    val paramNames = this.queryParameterNames
    for (name in paramNames) {
        if (name == paramName) {
            builder.appendQueryParameter(name, paramValue)
            continue
        }
        
        val values = this.getQueryParameters(name)
        for (value in values) {
            builder.appendQueryParameter(name, value)
        }
    }

    if (!paramNames.contains(paramName)) {
        builder.appendQueryParameter(paramName, paramValue)
    }

    return builder.build()
}

/**
 * Copying the map leaves the caller's map untouched. Each used key is removed, so the final loop
 * appends only the names the URI did not already have, in the map's own iteration order.
 */
internal fun Uri.replaceQueryParameters(paramUpdates: Map<String, String>): Uri
{
    val builder = this.buildUpon()
    builder.clearQuery()
    val paramUpdates = paramUpdates.toMutableMap()

    val paramNames = this.queryParameterNames
    for (name in paramNames) {
        if (paramUpdates.containsKey(name)) {
            builder.appendQueryParameter(name, paramUpdates[name])
            paramUpdates.remove(name)
            continue
        }

        val values = this.getQueryParameters(name)
        for (value in values) {
            builder.appendQueryParameter(name, value)
        }
    }

    for (item in paramUpdates) {
        builder.appendQueryParameter(item.key, item.value)
    }

    return builder.build()
}
