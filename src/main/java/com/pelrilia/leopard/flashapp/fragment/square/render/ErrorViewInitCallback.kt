/*
 * Receives the result of MarsNativeBuilder player initialization for an ErrorView. On failure it
 * logs the error code and stops. On success it posts ErrorViewInitPlayerRunnable to the main
 * looper, and onPlayerReady then clears the view, marks initialization as succeeded, adds the
 * player and starts playback.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.pelrilia.leopard.render.callback.ErrorViewInitPlayerRunnable

/**
 * 创建Player的回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ErrorViewInitCallback : MarsNativeBuilder.InitCallback() {

    /**
     * Must be assigned before onInitResult fires, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ErrorView

    override fun onInitResult(initSucceeded: Boolean, errCode: Int, errMsg: String?) {
        if (!initSucceeded) {
            view.logger.error("initPlayer error: $errCode")
            return
        }
        val handler = Handler(Looper.getMainLooper())
        val errorView = view
        // Attach the player on the main thread and start playback
        handler.post(ErrorViewInitPlayerRunnable(errorView))
    }

    companion object {
        @JvmStatic
        fun onPlayerReady(errorView: ErrorView) {
            // Clearing earlier children leaves the player as the only child.
            if (errorView.childCount > 0) {
                errorView.removeAllViews()
            }
            // Set before play(), which otherwise refuses to start.
            errorView.initSucceeded = true
            errorView.addView(errorView.player)
            errorView.play()
            errorView.logger.info("initPlayer success")
        }
    }

}
