/*
 * Wraps the application's "boot_data" SharedPreferences file. attachApplication must be called
 * before any other method, or reading the lateinit field throws. Reads and writes go through one
 * instance that is created lazily and cached, while getBootPreferences asks the application again
 * on each call.
 */
package com.pelrilia.leopard.utils

import android.app.Application
import android.content.SharedPreferences
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object BootSharedPreferences {
    private lateinit var application: Application
    /**
     * The instance is created on first access and then reused. If attachApplication is called
     * later with another application, the cached instance is kept.
     */
    private val preferences by lazy { createSharedPreferences() }

    private fun createSharedPreferences(): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE.
        return application.getSharedPreferences("boot_data", 0)
    }

    fun attachApplication(application: Application) {
        this.application = application
    }

    fun contains(key: String?): Boolean {
        return getSharedPreferences().contains(key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getSharedPreferences().getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun getBootPreferences(): SharedPreferences {
        return createSharedPreferences()
    }

    fun getSharedPreferences(): SharedPreferences {
        return preferences
    }

    fun getString(key: String): String? {
        // An absent key gives an empty string rather than null.
        return getSharedPreferences().getString(key, "")
    }

    fun getString(key: String, defaultValue: String): String? {
        return getSharedPreferences().getString(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply() writes to disk asynchronously and returns at once, but reads through the same
        // instance see the new value immediately.
        getSharedPreferences().edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        getSharedPreferences().edit().putString(key, value).apply()
    }
}
