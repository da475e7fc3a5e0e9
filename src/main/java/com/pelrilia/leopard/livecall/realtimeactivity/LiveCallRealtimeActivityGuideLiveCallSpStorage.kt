package com.pelrilia.leopard.livecall.realtimeactivity

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.utils.LiveCallSp
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
/**
 * SP-backed guide storage scoped to the resolved account identity.
 *
 * Each key is suffixed with the account's user id, or the Alipay user id when the former is blank,
 * so that each user keeps independent guide state. When neither is available (or resolving them fails),
 * the key falls back to a stable `"_device"` namespace.
 *
 * @constructor
 * Create a SP-backed storage bound to [context] for guide state persistence.
 * @param context Host context handed to SharedPreferences reads and writes.
 */
class LiveCallRealtimeActivityGuideLiveCallSpStorage(
    private val context: Context,
) : LiveCallRealtimeActivityGuideStorage {
    /**
     * Every read and write resolves the namespace again, so a change of signed-in identity moves
     * later calls to different keys.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        LiveCallSp.getBoolean(scopedKey(key), defaultValue, context)

    override fun getInt(key: String, defaultValue: Int): Int =
        LiveCallSp.getInt(scopedKey(key), defaultValue, context)

    override fun putBoolean(key: String, value: Boolean) {
        LiveCallSp.putBoolean(scopedKey(key), value, context)
    }

    override fun putInt(key: String, value: Int) {
        LiveCallSp.putInt(scopedKey(key), value, context)
    }

    /**
     * For example, key "shown" becomes "shown_123" for user id "123", or "shown_device" when no id
     * resolves.
     */
    private fun scopedKey(key: String): String {
        // A failure while resolving the account is swallowed and treated as having no id, so
        // storage falls back to device scope instead of throwing.
        val namespace = runCatching {
            val service = AccountManagerService
            // A blank user id falls through to the Alipay user id; if both are blank the result is
            // null and DEVICE_SCOPE is used.
            service.getUserId().takeIf(String::isNotBlank)
                ?: service.getAlipayUserId().takeIf(String::isNotBlank)
        }.getOrNull() ?: DEVICE_SCOPE
        return "${key}_$namespace"
    }

    private companion object {
        const val DEVICE_SCOPE = "device"
    }
}
