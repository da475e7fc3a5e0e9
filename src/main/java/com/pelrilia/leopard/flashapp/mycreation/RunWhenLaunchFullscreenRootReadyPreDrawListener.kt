/*
 * Holds back a callback until the activity's content root has been laid out with a nonzero size,
 * checking on each pre-draw pass of the watched group. Once that size exists, it unregisters
 * itself, logs the reason and size, and runs onReady.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RunWhenLaunchFullscreenRootReadyPreDrawListener(
    private val activity: FlashAppMyCreationActivity,
    private val group: ViewGroup,
    private val reason: String,
    private val onReady: () -> Unit
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // While content is missing or still zero wide or high, returning true lets the frame draw
        // and keeps the listener for the next pass.
        if (content == null || content.width <= 0 || content.height <= 0) {
            return true
        }
        // Removing a listener from a dead ViewTreeObserver throws IllegalStateException, hence the
        // isAlive check.
        if (group.viewTreeObserver.isAlive) {
            group.viewTreeObserver.removeOnPreDrawListener(this)
        }
        activity.logger.info(
            "runWhenLaunchFullscreenRootReady ready on preDraw, reason=$reason " +
                "contentSize=${content.width}x${content.height} elapsed=${SystemClock.elapsedRealtime()}"
        )
        onReady()
        return true
    }
}
