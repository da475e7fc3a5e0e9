/*
 * Reads and writes string and boolean values in the private preferences file "ijk_locale_sp".
 */
package com.pelrilia.aijk.android.ijkbiz.api.international

import android.content.Context
import android.content.SharedPreferences
import com.pelrilia.aijk.android.ijkbiz.api.util.getContext

/** The chosen language and app mode, kept across starts in the preferences "ijk_locale_sp". */
object LocaleSPCache {
    /**
     * The preferences are fetched through getContext() on every access, so no handle is kept
     * between calls.
     */
    private val sp: SharedPreferences
        get() = getContext().getSharedPreferences("ijk_locale_sp", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    /**
     * apply() writes asynchronously, and a null value removes the key.
     */
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)
}
