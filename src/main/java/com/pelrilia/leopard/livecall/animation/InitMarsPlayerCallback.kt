/*
 * Receives the result of asynchronous Mars player initialisation and writes it into the shared
 * state of a LiveCallChatBgAnimationComponent, clearing marsInitializing and pendingOnReady on
 * every path. On success the player is attached to the container and one ready callback runs; on
 * failure the player is destroyed and the welcome placeholder hidden.
 */
package com.pelrilia.leopard.livecall.animation

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
internal class InitMarsPlayerCallback(
    private val component: LiveCallChatBgAnimationComponent,
    private val player: MarsNativePlayer?,
    private val onReady: (() -> Unit)?,
) : MarsNativeBuilder.InitCallback() {

    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        // Checked first, so a result that arrives after destroy or under force dark mode tears the
        // player down even if init succeeded.
        if (component.isDestroyed || component.suppressedByForceDarkMode) {
            component.marsInitializing = false
            component.pendingOnReady = null
            component.destroyMarsPlayerSafely("initMarsPlayer_suppressed")
            return
        }
        component.marsInitializing = false
        if (success) {
            component.logger.info("initMarsPlayer success")
            component.marsInited = true
            component.addPlayerToContainer(player!!)
            // A pendingOnReady stored on the component wins over the constructor's onReady.
            val callback = component.pendingOnReady ?: onReady
            component.pendingOnReady = null
            callback?.invoke()
        } else {
            component.logger.error("initMarsPlayer failed, errCode=$errCode, errMsg=$errMsg")
            component.destroyMarsPlayerSafely("initMarsPlayer_failure")
            component.mWelcomePlaceholder?.visibility = View.GONE
        }
        component.pendingOnReady = null
    }

    override fun onShowPlaceHolder() {
    }
}
