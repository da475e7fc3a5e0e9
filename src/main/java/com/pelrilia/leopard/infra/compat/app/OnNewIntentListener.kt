/*
 * Callback contract that hands an incoming Intent to a listener; unlike the back and key
 * listeners, it returns no consumed flag.
 */
package com.pelrilia.leopard.infra.compat.app

import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface OnNewIntentListener {
    fun onNewIntent(intent: Intent)
}
