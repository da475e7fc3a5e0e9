/*
 * Pure pause decisions for a WebView during scrolling. decidePauseAction picks one of the three
 * PauseAction results, and the other two functions reduce flags to a yes/no answer. The object
 * keeps no state besides the redirect fields, and each function consults instantRunRedirect before
 * applying its rule.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 将“滚动时是否立刻 pause、是否延迟到加载结束再 pause”抽成纯策略。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object WebViewScrollPauseStrategy {
    /**
     * Sealed, so a when over Skip, ImmediateFullPause and WaitForLoadCompleted is exhaustive. Only
     * WaitForLoadCompleted carries data, which is the delay handed to decidePauseAction.
     */
    sealed class PauseAction {
        data object Skip : PauseAction()
        data object ImmediateFullPause : PauseAction()
        data class WaitForLoadCompleted(val delayMs: Long) : PauseAction()

        companion object {
            @JvmField
            var instantRunRedirect: ChangeQuickRedirect? = null
        }
    }

    fun decidePauseAction(
        shouldPauseLoadedWebViewImmediately: Boolean,
        hasPendingLoad: Boolean,
        enableDelayedPauseWhileLoading: Boolean,
        delayMs: Long
    ): PauseAction {
        if (instantRunRedirect != null) {
            // Unlike the top-level functions, this passes the object itself as the receiver.
            val result = PatchProxy.proxy(arrayOf<Any?>(shouldPauseLoadedWebViewImmediately, hasPendingLoad, enableDelayedPauseWhileLoading, delayMs, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, PauseAction::class.java), this, instantRunRedirect, "2")
            if (result.isSupported) {
                return result.result as PauseAction
            }
        }
        // Branch order matters, because the immediate flag wins even with a pending load. (true,
        // true, true, 300) gives ImmediateFullPause, (false, true, true, 300) gives
        // WaitForLoadCompleted(300), and (false, true, false, 300) gives Skip. delayMs passes
        // through unchecked, so zero or negative values are kept.
        return when {
            shouldPauseLoadedWebViewImmediately -> PauseAction.ImmediateFullPause
            enableDelayedPauseWhileLoading && hasPendingLoad -> {
                PauseAction.WaitForLoadCompleted(delayMs)
            }
            else -> PauseAction.Skip
        }
    }

    fun shouldPauseWebView(
        isScrollPaused: Boolean,
        isScrollWebViewPaused: Boolean,
        targetUrlMatchesCurrentWebViewUrl: Boolean
    ): Boolean {
        if (instantRunRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any?>(isScrollPaused, isScrollWebViewPaused, targetUrlMatchesCurrentWebViewUrl, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), this, instantRunRedirect, "3")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Either pause flag is enough to pause, unless the target URL already matches the current
        // one. For example, (true, false, true) gives false, and (false, true, false) gives true.
        return (isScrollPaused || isScrollWebViewPaused) && !targetUrlMatchesCurrentWebViewUrl
    }

    fun shouldDeferRender(isLazyRender: Boolean, isScrollPaused: Boolean): Boolean {
        if (instantRunRedirect != null) {
            val result = PatchProxy.proxy(arrayOf<Any?>(isLazyRender, isScrollPaused, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), this, instantRunRedirect, "4")
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Defers only when lazy rendering and the scroll pause are both on. If either is false,
        // rendering proceeds.
        return isLazyRender && isScrollPaused
    }

    /**
     * The object's own redirect is separate from the one in PauseAction's companion.
     */
    @JvmField
    var instantRunRedirect: ChangeQuickRedirect? = null
}
