/*
 * Finishes the given activity when its broadcast arrives. It unregisters itself first, so one
 * instance finishes the activity at most once per registration.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class FlashAppLoginSuccessReceiver(
    private val activity: FlashAppMyCreationActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        activity.logger.info("[LoginCheck] Login success after edit click, finishing activity")
        // Unregistering before finish keeps the receiver from firing again while the activity
        // winds down.
        activity.unregisterLoginSuccessToFinishReceiver()
        activity.finish()
    }
}
