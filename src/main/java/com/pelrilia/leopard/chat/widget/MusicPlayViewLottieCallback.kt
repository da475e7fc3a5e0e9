/*
 * Bridges Lottie animation setup into a MusicPlayView. When the beehive Lottie builder reports
 * success, onSuccess posts a MusicPlayLottieTask carrying the builder, parent group and view to
 * the parent's message queue; on failure onFail only logs. The companion's runSuccess and
 * successLambda place the builder's lottie player into the parent so that it fills it, and align
 * its playback with the view's current play state. As in the other callbacks, every method first
 * checks PatchProxy and returns early when a patch handles the call.
 */
package com.pelrilia.leopard.chat.widget

import android.graphics.Rect
import android.view.ViewGroup
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.beehive.lottie.AnimationInitCallback
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.LoggerUtils
import com.pelrilia.leopard.async.MusicPlayLottieTask

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicPlayViewLottieCallback(
    parent: ViewGroup?,
    lottieBuilder: BeeLottiePlayerBuilder,
    musicPlayView: MusicPlayView
) : AnimationInitCallback() {

    private val lottieBuilder: BeeLottiePlayerBuilder
    /**
     * Nullable: when it is null, onSuccess posts nothing, and the animation is never attached from
     * here.
     */
    private val parent: ViewGroup?
    private val musicPlayView: MusicPlayView

    init {
        // A hot patch may supply the captured values instead of the arguments
        val redirect = quickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(parent, lottieBuilder, musicPlayView)) else null
        if (code != null) {
            this.lottieBuilder = code.getFieldValue(0) as BeeLottiePlayerBuilder
            this.parent = code.getFieldValue(1) as ViewGroup?
            this.musicPlayView = code.getFieldValue(2) as MusicPlayView
            code.afterSuper(this)
        } else {
            this.parent = parent
            this.lottieBuilder = lottieBuilder
            this.musicPlayView = musicPlayView
        }
    }

    companion object {
        // Set by the hot-patch framework; when present, calls may be redirected to the patch
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Delegates straight to successLambda once the patch check passes, so both paths share one
         * body.
         */
        @JvmStatic
        fun runSuccess(
            lottieBuilder: BeeLottiePlayerBuilder,
            parent: ViewGroup,
            musicPlayView: MusicPlayView
        ) {
            val redirect = quickRedirect
            if ((redirect != null && PatchProxy.proxy(arrayOf<Any?>(lottieBuilder, parent, musicPlayView, BeeLottiePlayerBuilder::class.java, ViewGroup::class.java, MusicPlayView::class.java, Void.TYPE), null, redirect, "1").isSupported)) {
                return
            }
            successLambda(lottieBuilder, parent, musicPlayView)
            return
        }

        @JvmStatic
        fun successLambda(
            lottieBuilder: BeeLottiePlayerBuilder,
            parent: ViewGroup,
            musicPlayView: MusicPlayView
        ) {
            val redirect = quickRedirect
            if ((redirect != null && PatchProxy.proxy(arrayOf<Any?>(lottieBuilder, parent, musicPlayView, BeeLottiePlayerBuilder::class.java, ViewGroup::class.java, MusicPlayView::class.java, Void.TYPE), null, redirect, "4").isSupported)) {
                return
            }
            lottieBuilder.lottiePlayer.apply {
                // MATCH_PARENT for width and height makes the player fill the parent group.
                parent.addView(this@apply, (ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)))
                // playingState is read when this runs, not when the callback was built, so a pause
                // or stop that happens in between is honored. PLAYING maps to play(), PAUSE to
                // pause(), and any other state to stop().
                if (musicPlayView.playingState == MusicPlayView.PlayStatus.PLAYING) {
                    play()
                } else if (musicPlayView.playingState == MusicPlayView.PlayStatus.PAUSE) {
                    pause()
                } else {
                    stop()
                }
            }
        }

    }

    override fun onFail(errorCode: Int, errorMsg: String) {
        val redirect = quickRedirect
        if ((redirect != null && PatchProxy.proxy(arrayOf<Any?>(errorCode, errorMsg, Int::class.javaPrimitiveType, String::class.java, Void.TYPE), this, redirect, "2").isSupported)) {
            return
        }
        // Logs with the tag LottieHelper; errorCode 5 and message "x" give "onFail: x, i: 5". No
        // retry or UI change follows.
        LoggerUtils.d("LottieHelper", "onFail: $errorMsg, i: $errorCode")
        return
    }

    override fun onSuccess(isDowngrade: Boolean, lottieRect: Rect) {
        val redirect = quickRedirect
        if ((redirect != null && PatchProxy.proxy(arrayOf<Any?>(isDowngrade, lottieRect, Boolean::class.javaPrimitiveType, Rect::class.java, Void.TYPE), this, redirect, "3").isSupported)) {
            return
        }
        LoggerUtils.d("LottieHelper", "onSuccess")
        val group = parent
        if (group != null) {
            // Captures the same builder, group and view that this callback holds, so the posted
            // task works on the objects it was built with.
            val task = MusicPlayLottieTask(lottieBuilder, group, musicPlayView)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
            // Posting defers attaching the player until the group's queue runs the task, which
            // happens after this callback returns.
            group.post(task)
        }
        return
    }

}
