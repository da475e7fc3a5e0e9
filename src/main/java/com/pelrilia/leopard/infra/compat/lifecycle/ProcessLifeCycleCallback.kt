/*
 * Turns process foreground and background events from ProcessFgBgWatcher into lifecycle calls on
 * the observers held by a ProcessLifeCycleOwner, and logs each move with the reported activity
 * name.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration",
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration"
)
class ProcessLifeCycleCallback(private val owner: ProcessLifeCycleOwner) :
    ProcessFgBgWatcher.FgBgCallback {

    override fun onMoveToBackground(lastTopActivityName: String?) {
        owner.logger.info("onMoveToBackground : $lastTopActivityName")
        // Two separate passes, so all onPause calls finish before the first onStop; each forEach
        // walks its own copy-on-write snapshot.
        owner.observers.forEach { it.onPause() }
        owner.observers.forEach { it.onStop() }
    }

    override fun onMoveToForeground(topActivityName: String?) {
        owner.logger.info("onMoveToForeground : $topActivityName")
        // Same order in reverse: every onStart runs before any onResume.
        owner.observers.forEach { it.onStart() }
        owner.observers.forEach { it.onResume() }
    }
}
