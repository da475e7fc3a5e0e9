/*
 * Reports the first frame drawn after a bottom-navigation tab switch to BottomNavMonitor, with the
 * tab id, new-fragment flag and timestamp. It then unregisters itself, so each registration
 * reports at most one frame.
 */
package com.pelrilia.leopard.chat

import android.view.View
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.monitor.BottomNavMonitor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class AddOneShotFirstFrameListener(
    private val target: View,
    private val toTabId: String,
    private val isNewFragment: Boolean
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (target.viewTreeObserver.isAlive) {
            target.viewTreeObserver.removeOnPreDrawListener(this)
        }
        BottomNavMonitor.onFirstFrame(
            toTabId = toTabId,
            isNewFragment = isNewFragment,
            frameTs = System.currentTimeMillis()
        )
        // Returning true lets this frame draw unchanged rather than cancelling it.
        return true
    }
}
