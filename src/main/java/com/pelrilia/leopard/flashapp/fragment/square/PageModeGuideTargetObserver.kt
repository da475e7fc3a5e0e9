/*
 * Watches a single adapter position and keeps a copy of the item bound there. It calls
 * onTargetChanged with a fresh copy when that item changes, and onTargetInvalidated when a held
 * copy is dropped. Callers must get true from matchesPosition for the target position before
 * updateTarget has any effect. Four private flags hold the state, and disarm is one-way, since
 * nothing here sets armed back to true.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PageModeGuideTargetObserver<T : Any>(
    private val targetAdapterPosition: Int,
    private val copyTarget: (T) -> Any,
    private val onTargetChanged: (Any?) -> Unit,
    private val onTargetInvalidated: () -> Unit
) {

    private var armed = true
    /**
     * Set by matchesPosition; a later call with another position leaves it set, and only reset
     * clears it.
     */
    private var positionMatched = false
    private var hasCopiedTarget = false
    private var copiedTarget: Any? = null

    /**
     * Returns true only on the first call. The reset skips invalidation, so onTargetInvalidated
     * does not fire even if a copy was held.
     */
    fun disarm(): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this as Any,
                redirect,
                "1",
                java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        if (!armed) {
            return false
        }
        armed = false
        reset(invalidate = false)
        return true
    }

    /**
     * invalidate runs before the flags are cleared, so the callback still sees a held copy.
     * Clearing positionMatched means matchesPosition must succeed again; armed is left untouched.
     */
    fun reset(invalidate: Boolean) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                invalidate, this as Any, redirect, "2", java.lang.Boolean.TYPE, Void.TYPE
            )
            if (proxy.isSupported) {
                return
            }
        }
        if (invalidate) {
            invalidate()
        }
        hasCopiedTarget = false
        positionMatched = false
        copiedTarget = null
    }

    /**
     * Does not check armed, and fires onTargetInvalidated only while a copy is held, so repeated
     * calls notify once.
     */
    fun invalidate() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this as Any,
                redirect,
                "3",
                Void.TYPE
            )
            if (proxy.isSupported) {
                return
            }
        }
        if (!hasCopiedTarget) {
            return
        }
        hasCopiedTarget = false
        copiedTarget = null
        onTargetInvalidated()
    }

    fun isArmed(): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this as Any,
                redirect,
                "4",
                java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return armed
    }

    /**
     * With targetAdapterPosition 3, matchesPosition(3) returns true and sets positionMatched,
     * while matchesPosition(5) returns false; once disarmed, every position returns false.
     */
    fun matchesPosition(adapterPosition: Int): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                adapterPosition, this as Any, redirect, "5", Int::class.java, java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        if (!armed || adapterPosition != targetAdapterPosition) {
            return false
        }
        positionMatched = true
        return true
    }

    /**
     * A null target invalidates. Otherwise the target is compared by equals with the stored copy,
     * and the callback fires only when no copy is held or the two differ. copyTarget runs twice,
     * so the stored copy and the one passed to onTargetChanged are separate results; if copies
     * never equal their source, every call notifies.
     */
    fun updateTarget(target: T?) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                target,
                this as Any,
                redirect,
                "6",
                Any::class.java,
                Void.TYPE
            )
            if (proxy.isSupported) {
                return
            }
        }
        if (!armed) {
            return
        }
        if (!positionMatched) {
            return
        }
        if (target == null) {
            invalidate()
        } else if (!hasCopiedTarget || copiedTarget != target) {
            copiedTarget = copyTarget.invoke(target)
            hasCopiedTarget = true
            onTargetChanged.invoke(
                copyTarget.invoke(
                    target
                )
            )
        }
    }

    /**
     * Drops the copy without a callback, so the next updateTarget with the same item fires
     * onTargetChanged again; does nothing once disarmed.
     */
    fun clearCopiedTarget() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this as Any,
                redirect,
                "7",
                Void.TYPE
            )
            if (proxy.isSupported) {
                return
            }
        }
        if (!armed) {
            return
        }
        hasCopiedTarget = false
        copiedTarget = null
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
