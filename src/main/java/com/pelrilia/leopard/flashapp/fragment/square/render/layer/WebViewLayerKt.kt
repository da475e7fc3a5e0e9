/*
 * Holds two pure boolean checks on rendering state. Java sees them as static methods of
 * WebViewLayerKt. Each check first defers to the file-level instantRunRedirect if PatchProxy
 * reports support for it.
 */
@file:JvmName("WebViewLayerKt")

package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

@JvmField
var instantRunRedirect: ChangeQuickRedirect? = null

/**
 * True only for a visible host with no recovery pending. For example, (true, false) gives true,
 * while (true, true) or (false, false) gives false.
 */
internal fun isHostVisibleNotRecovering(isHostVisible: Boolean, recoveryScheduled: Boolean): Boolean {
    if (instantRunRedirect != null) {
        // The array packs the argument values, then their primitive types, then the return type.
        // The receiver is null because this is a top-level function.
        val result = PatchProxy.proxy(arrayOf<Any?>(isHostVisible, recoveryScheduled, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), null, instantRunRedirect, "0")
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return isHostVisible && !recoveryScheduled
}

/**
 * All four conditions must hold: not the current owner, host on screen, scroll idle and no
 * recovery scheduled. If any one of them fails, the result is false.
 */
internal fun canResumeRendering(
    isCurrentOwner: Boolean,
    isHostOnScreen: Boolean,
    isScrollIdle: Boolean,
    recoveryScheduled: Boolean
): Boolean {
    if (instantRunRedirect != null) {
        val result = PatchProxy.proxy(arrayOf<Any?>(isCurrentOwner, isHostOnScreen, isScrollIdle, recoveryScheduled, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), null, instantRunRedirect, "1")
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return !isCurrentOwner && isHostOnScreen && isScrollIdle && !recoveryScheduled
}
