/*
 * Runnable that switches a MusicPlayView to its success state: the loading and error layouts are
 * hidden, the success layout is shown, the progress image is stopped and hidden, and the Mars
 * player is paused. run() either executes that body directly or, when DexAOP's Runnable flag is
 * set, hands the task to DexAOPEntry; __run_stub reaches the same body. Each entry point returns
 * early when PatchProxy reports the call as handled.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.visible

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicPlayViewLoadingStatusTask(musicPlayView: MusicPlayView) : Runnable_run__stub, Runnable {

    /**
     * The view whose layouts and player this task updates; it is fixed at construction.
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
    }

    private fun `runStubPrivate`() {
        val redirect = quickRedirect
        if ((redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported)) {
            return
        }
        // Every view is reached with a safe call, so a null one is skipped without affecting the
        // others.
        musicPlayView.musicCreativeLayoutLoading?.gone()
        musicPlayView.musicCreativeLayoutSuccess?.visible()
        musicPlayView.musicCreativeLayoutError?.gone()
        // The progress image is stopped before it is hidden.
        musicPlayView.musicCreativeImageViewProcess?.stop()
        musicPlayView.musicCreativeImageViewProcess?.gone()
        musicPlayView.marsPlayer?.pause()
    }

    override fun __run_stub() {
        val redirect = quickRedirect
        if ((redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported)) {
            return
        }
        runStubPrivate()
    }

    public override fun run() {
        val redirect = quickRedirect
        if ((redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported)) {
            return
        }
        // Let DexAOP intercept the run when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(MusicPlayViewLoadingStatusTask::class.java, this)
            return
        }
        runStubPrivate()
    }
}
