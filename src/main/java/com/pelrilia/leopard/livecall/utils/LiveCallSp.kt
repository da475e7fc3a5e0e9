/*
 * Keeps live-call settings in one private SharedPreferences file, which getSp looks up again on
 * every call. When no preferences can be obtained, each reader returns its default and each writer
 * does nothing. The subtitle setter writes synchronously with commit and logs a read-back, while
 * the generic put methods write asynchronously with apply.
 */
package com.pelrilia.leopard.livecall.utils

import android.content.Context
import android.content.SharedPreferences

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.alipay.mobile.common.logging.LogCatLog

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal object LiveCallSp {

    private const val TAG = "LiveCallSp"
    private const val SP_NAME = "leopard_livecall_sp"

    private const val KEY_SUBTITLE_MODE_BY_USER = "key_subtitle_mode_by_user"

    /**
     * Returns null when neither the given context nor app() gives a context, or when
     * getSharedPreferences throws; the failure is logged, not rethrown.
     */
    fun getSp(context: Context? = null): SharedPreferences? {
        // Falls back to the global application context when none is given
        val appContext = context?.applicationContext ?: runCatching { app() }.getOrNull()
        return runCatching { appContext?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }
            .onFailure {
                LogCatLog.e(TAG, "getSp failed", it)
            }
            .getOrNull()
    }

    fun setSubtitleModeByUser(isByUser: Boolean, context: Context? = null) {
        val sp = getSp(context)
        // commit blocks until the write is stored and reports whether it succeeded; success is
        // false when there are no preferences.
        val success = sp?.edit()?.putBoolean(KEY_SUBTITLE_MODE_BY_USER, isByUser)?.commit() ?: false
        // Reading the value back after the write makes the log show what is actually stored.
        val readBack = sp?.getBoolean(KEY_SUBTITLE_MODE_BY_USER, false)
        LogCatLog.d(TAG, "subtitlePref write value=$isByUser, success=$success, readBack=$readBack, context=${context?.javaClass?.simpleName}")
    }

    fun isSubtitleModeByUser(context: Context? = null): Boolean {
        val sp = getSp(context)
        // hasValue is used only in the log: it tells a stored false apart from a missing key, and
        // both return false.
        val hasValue = sp?.contains(KEY_SUBTITLE_MODE_BY_USER) ?: false
        val value = sp?.getBoolean(KEY_SUBTITLE_MODE_BY_USER, false) ?: false
        LogCatLog.d(TAG, "subtitlePref read value=$value, hasValue=$hasValue, context=${context?.javaClass?.simpleName}")
        return value
    }

    internal fun getBoolean(key: String, def: Boolean, context: Context? = null): Boolean {
        val sp = getSp(context) ?: return def
        return sp.getBoolean(key, def)
    }

    internal fun getInt(key: String, def: Int, context: Context? = null): Int {
        val sp = getSp(context) ?: return def
        return sp.getInt(key, def)
    }

    internal fun putBoolean(key: String, value: Boolean, context: Context? = null) {
        val sp = getSp(context) ?: return
        // apply queues the write without waiting, so a failed write is never reported to the
        // caller.
        sp.edit()?.putBoolean(key, value)?.apply()
    }

    internal fun putInt(key: String, value: Int, context: Context? = null) {
        val sp = getSp(context) ?: return
        sp.edit()?.putInt(key, value)?.apply()
    }

}
