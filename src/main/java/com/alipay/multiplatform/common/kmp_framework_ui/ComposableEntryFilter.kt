/*
 * Zero-argument callback whose result depends on [kind]. Kind 0 reads entriesState as a list and
 * returns a new ArrayList of the entries whose navigatorName is "composable". Every other kind
 * reads the state as a Function0 and returns its Boolean result. A non-null changeQuickRedirect is
 * asked first, and its result wins when supported.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ComposableEntryFilter(
    entriesState: x.b1.z3<*>,
    kind: Int
) : () -> Any? {

    @JvmField
    val kind: Int

    @JvmField
    val entriesState: x.b1.z3<*>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(entriesState, kind))
        } else {
            null
        }
        if (code != null) {
            // Field values come back by index in the order kind, entriesState, which is the
            // reverse of the argument order.
            this.kind = code.getFieldValue(0) as Int
            this.entriesState = code.getFieldValue(1) as x.b1.z3<*>
            code.afterSuper(this)
        } else {
            this.kind = kind
            this.entriesState = entriesState
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        if (kind != 0) {
            // Other kinds hold a predicate in the state and return its result
            if (kind != 1) {
                return (entriesState.value as Function0<*>).invoke() as Boolean
            }
            return (entriesState.value as Function0<*>).invoke() as Boolean
        }
        val entries = entriesState.value as List<*>
        // A fresh list is built on each call, keeping the entries' original order, so an empty
        // entries list yields an empty ArrayList.
        val list = ArrayList<Any?>()
        for (entry in entries) {
            if ((entry as x.x4.w).d().navigatorName == "composable") {
                list.add(entry)
            }
        }
        return list
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
