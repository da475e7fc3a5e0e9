/*
 * Bridges the Mars native player's init result into a MusicPlayView. When initialization reports
 * back, onInitResult queues a MusicPlayImageLoadTask on the view's loading frame, then starts
 * playback only on success and logs either outcome. The companion's runInitResult and
 * initResultLambda attach the view's marsPlayer to that same frame. Every entry point first asks
 * PatchProxy whether a patch handles the call, and returns at once if it does.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.pelrilia.leopard.async.MusicPlayImageLoadTask

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicPlayViewInitCallback(musicPlayView: MusicPlayView) : MarsNativeBuilder.InitCallback() {

    /**
     * The view whose loading frame and player this callback drives; it is set once in init and
     * never reassigned.
     */
    private val musicPlayView: MusicPlayView

    init {
        // A hot patch may supply the captured view instead of the argument
        val redirect = quickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(musicPlayView)) else null
        if (code != null) {
            this.musicPlayView = code.getFieldValue(0) as MusicPlayView
            code.afterSuper(this)
        } else {
            this.musicPlayView = musicPlayView
        }
    }

    companion object {
        // Set by the hot-patch framework; when present, calls may be redirected to the patch
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun runInitResult(musicPlayView: MusicPlayView) {
            val redirect = quickRedirect
            // Each method passes its own index string to PatchProxy; when isSupported is true the
            // patch has done the work, so the local body is skipped.
            if ((redirect != null && PatchProxy.proxy(musicPlayView, null, redirect, "1", MusicPlayView::class.java, Void.TYPE).isSupported)) {
                return
            }
            initResultLambda(musicPlayView)
            return
        }

        @JvmStatic
        fun initResultLambda(musicPlayView: MusicPlayView) {
            val redirect = quickRedirect
            if ((redirect != null && PatchProxy.proxy(musicPlayView, null, redirect, "3", MusicPlayView::class.java, Void.TYPE).isSupported)) {
                return
            }
            // Does nothing when the loading frame is null; otherwise the player becomes a child of
            // that frame.
            musicPlayView.musicCreativeFlLoading?.addView(musicPlayView.marsPlayer)
        }

    }

    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        val redirect = quickRedirect
        if ((redirect != null && PatchProxy.proxy(arrayOf<Any?>(success, errCode, errMsg, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Void.TYPE), this, redirect, "2").isSupported)) {
            return
        }
        // The image task is posted only if the frame exists, and it runs after this callback
        // returns, so play() below is issued first.
        val loading = musicPlayView.musicCreativeFlLoading
        if (loading != null) {
            val task = MusicPlayImageLoadTask(musicPlayView)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
            loading.post(task)
        }
        if (success) {
            // hashCode() tags each log line with this callback instance, which tells apart several
            // callbacks working on one view.
            musicPlayView.logger.info("play: hashCode: ${hashCode()}")
            musicPlayView.marsPlayer?.play()
        } else {
            musicPlayView.logger.error("play error: hashCode: ${hashCode()}")
        }
        return
    }

}
