/*
 * Completes WebLoadingView's lazy player setup. Once the result arrives, the work runs inside
 * view.post. On failure it only logs the error code. On success it replaces any children with the
 * player at full size, marks the view as playing and starts playback.
 */
package com.pelrilia.leopard.view

import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder

@MpaasClassInfo(
    Level = "product",
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class WebLoadingInitCallback(private val webLoadingView: WebLoadingView) :
    MarsNativeBuilder.InitCallback() {

    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        val view = webLoadingView
        // Posting queues the block on the view's message queue, so the view changes and play() run
        // on the UI thread.
        view.post {
            if (!success) {
                view.logger.error("initPlayer error: $errCode")
                return@post
            }
            // Existing children are replaced by the full-size player view
            if (view.childCount > 0) {
                view.removeAllViews()
            }
            // This depends on WebLoadingView.play assigning marsPlayer before it calls initPlayer;
            // a null here would throw.
            val playerView = view.marsPlayer!!
            // The value -1 is MATCH_PARENT, so the player fills the loading view in both
            // dimensions.
            playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            view.addView(view.marsPlayer)
            // Setting playing to true makes later WebLoadingView.play calls return early.
            view.playing = true
            view.marsPlayer?.play()
            view.logger.error("init success: $errCode")
        }
    }
}
