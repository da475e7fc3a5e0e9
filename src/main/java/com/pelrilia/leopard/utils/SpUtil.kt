/*
 * Keeps app-wide settings in one private SharedPreferences file, "leopard_sp", which is not tied
 * to any account. It has getters and setters for strings, longs and booleans. Each call opens the
 * file by name again, and writes use apply, so they return before reaching disk.
 */
package com.pelrilia.leopard.utils

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object SpUtil {

    /**
     * Returns null when the key is absent.
     */
    fun getString(key: String): String? {
        return app().getSharedPreferences("leopard_sp", Context.MODE_PRIVATE)
                .getString(key, null)
    }

    fun putString(key: String, value: String) {
        app().getSharedPreferences("leopard_sp", Context.MODE_PRIVATE).edit().putString(key, value)
                .apply()
    }

    fun putLong(key: String, value: Long) {
        app().getSharedPreferences("leopard_sp", Context.MODE_PRIVATE).edit().putLong(key, value)
            .apply()
    }

    /**
     * An absent key reads as 0, which looks the same as a stored 0.
     */
    fun getLong(key: String): Long {
        return app().getSharedPreferences("leopard_sp", Context.MODE_PRIVATE).getLong(key, 0)
    }

    fun putBoolean(key: String, value: Boolean) {
        app().getSharedPreferences("leopard_sp", Context.MODE_PRIVATE).edit().putBoolean(key, value)
            .apply()
    }

    /**
     * An absent key reads as false.
     */
    fun getBoolean(key: String): Boolean {
        return app().getSharedPreferences("leopard_sp", Context.MODE_PRIVATE).getBoolean(key, false)
    }
}
