/*
 * Stores key-value settings in app-private SharedPreferences. Guest data goes to one fixed file,
 * and account data goes to a file named after the current user id. Every user-scoped call works
 * out that file name again, so after an account switch reads and writes move to the new user's
 * file and the old one stays untouched. Writes use apply, which returns before the disk write
 * ends. The exception is putBooleanSync, which commits and reports success.
 */
package com.pelrilia.leopard.utils

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object SpUserUtil {

    private const val GUEST_PREFS_NAME = "GUEST_LP"
    /**
     * Nothing is cached, so the file always matches the account signed in at the moment of the
     * call.
     */
    fun userPreferencesName(): String {
        val userId = AccountManagerService.getAlipayUserId()
        // A user id of 123 gives the file name "123LP".
        return "${userId}LP"
    }

    /**
     * The guest file is the same whichever account is signed in.
     */
    fun putGuestString(key: String, value: String) {
        app().getSharedPreferences(GUEST_PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value)
            .apply()
    }

    /**
     * Returns null when the key was never stored.
     */
    fun getGuestString(key: String): String? {
        return app().getSharedPreferences(GUEST_PREFS_NAME, Context.MODE_PRIVATE)
            .getString(key, null)
    }

    fun getString(key: String): String? {
        return app().getSharedPreferences(userPreferencesName(), Context.MODE_PRIVATE)
            .getString(key, null)
    }

    fun putString(key: String, value: String) {
        app().getSharedPreferences(userPreferencesName(), Context.MODE_PRIVATE).edit().putString(key, value)
            .apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        app().getSharedPreferences(userPreferencesName(), Context.MODE_PRIVATE).edit().putBoolean(key, value)
            .apply()
    }

    /**
     * commit writes on the calling thread and returns false if the write failed.
     */
    fun putBooleanSync(key: String, value: Boolean): Boolean {
        return app().getSharedPreferences(userPreferencesName(), Context.MODE_PRIVATE).edit().putBoolean(key, value)
            .commit()
    }

    /**
     * An absent key reads as false.
     */
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return app().getSharedPreferences(userPreferencesName(), Context.MODE_PRIVATE)
            .getBoolean(key, default)
    }
}
