/*
 * Function object that casts its argument to x.j2.s, stores the upper 32 bits of its a() value in
 * scrollOffsetState, then sets visibleState by comparing that value with threshold. Both state
 * holders come from the caller and are written on each unpatched invoke, so whatever else reads
 * them sees the result of the latest call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class AppLogger(
    threshold: Int,
    scrollOffsetState: x.b1.r1<Int>,
    visibleState: x.b1.r1<Boolean>
) : Function1<Any?, Any?> {
    @JvmField
    var threshold: Int = 0

    lateinit var scrollOffsetState: x.b1.r1<Int>

    lateinit var visibleState: x.b1.r1<Boolean>

    /**
     * Inside init the bare names are the constructor parameters, which is why the assignments need
     * this. On the patched path this constructor assigns no field, and the two lateinit fields
     * throw if read before something sets them.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(threshold, scrollOffsetState, visibleState))
        } else {
            null
        }
        if (code != null) {
            // A hot patch took over construction.
            code.afterSuper(this)
        } else {
            this.threshold = threshold
            this.scrollOffsetState = scrollOffsetState
            this.visibleState = visibleState
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        // When a redirect is installed and reports the call as supported, its result is returned
        // and none of the body below runs.
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val info = o as x.j2.s
        // shr 32 followed by toInt keeps only the upper word. For example, an a() of
        // 0x0000000500000009 stores 5.
        scrollOffsetState.value = (info.a() shr 32).toInt()
        // Uses the value just written. With threshold 100, a stored 80 gives true and a stored 120
        // gives false.
        visibleState.value = threshold - scrollOffsetState.value >= 0
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
