/*
 * Keeps one target in a caller-owned list in step with incoming state events. onStateChanged adds
 * the target on ON_START, or on every event when keepAlive is true, and removes it on ON_STOP only
 * when keepAlive is false. The list is changed in place, so every holder of the same list sees
 * each change.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class LifecycleListObserver(
    target: x.x4.w,
    registry: MutableList<x.x4.w>,
    keepAlive: Boolean
) : x.q4.o {
    @JvmField
    var keepAlive: Boolean = false

    lateinit var registry: MutableList<x.x4.w>

    lateinit var target: x.x4.w

    init {
        val redirect = changeQuickRedirect
        // A hot patch may take over construction
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(target, registry, keepAlive))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.keepAlive = keepAlive
            this.registry = registry
            this.target = target
        }
    }

    /**
     * When a redirect is set and its proxy reports isSupported, the list is not touched at all.
     */
    override fun onStateChanged(source: x.q4.r, event: x.q4.k.a_2) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(source, event, x.q4.r::class.java, x.q4.k.a_2::class.java, Void.TYPE)
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return
            }
        }
        // The contains checks mean this observer never adds the target twice. With keepAlive true,
        // even an ON_STOP re-adds a target that is missing.
        if (keepAlive && !registry.contains(target)) registry.add(target)
        if (event == x.q4.k.a_2.ON_START && !registry.contains(target)) registry.add(target)
        // ON_STOP removes target only when keepAlive is not set.
        if (event == x.q4.k.a_2.ON_STOP && !keepAlive) registry.remove(target)
    }

    companion object {
        // Hot-patch redirect; when set, calls may be handled by a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
