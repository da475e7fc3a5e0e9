/*
 * Implements a one-argument callback that writes into a single state holder, with the write
 * selected by caseId. Most cases cast the argument to a size or layout type and derive a value
 * from a packed Long, which holds one 32-bit value in its high half and one in its low half. The
 * result is then assigned to stateHolder.value directly or handed, with the holder, to an imported
 * accessor function. On the normal path invoke always returns Unit. Both fields can instead come
 * from the hot-patch proxy at construction, and invoke defers to the proxy when the proxy reports
 * support.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.`_access$AUTextToast$lambda$10`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`_access$AUTextToast$lambda$25`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`_access$AUVerificationCodeInputBox$lambda$54`
import com.alipay.multiplatform.kmp.widgets.antui.basic.isSpecialTextField
import com.alipay.multiplatform.kmp.widgets.antui.dialog.`_access$AUDialog_TN_CM5M$lambda$2`
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.list.`_access$AUSwipeActionsBox_GRSvy2A$lambda$13`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`_access$AUFloatMenuContent_M8cVnck$lambda$49`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`_access$AUFloatMenu_qilKCN0$lambda$16`
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.`_access$AUPop_FGpZiu0$lambda$24`
import kotlin.math.roundToInt

class StateUpdateLambda : (Any?) -> Any? {
    @JvmField
    val caseId: Int

    @JvmField
    val stateHolder: x.b1.r1<Any?>

    constructor(stateHolder: x.b1.r1<Any?>, caseId: Int) {
        // Hot-patch redirect hook
        val redirect = changeQuickRedirect
        // With a non-null proxy result, field 0 supplies caseId and field 1 supplies stateHolder,
        // overriding both parameters.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(stateHolder, caseId)) else null
        if (code != null) {
            this.caseId = code.getFieldValue(0) as Int
            this.stateHolder = code.getFieldValue(1) as x.b1.r1<Any?>
            code.afterSuper(this)
        } else {
            this.caseId = caseId
            this.stateHolder = stateHolder
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Hot-patch redirect hook
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        when (caseId) {
            0 -> {
                val size = p1 as x.o3.r
                // Stores the packed Long from h() after passing it through x.o3.r.b, not the
                // incoming object; cases 2, 11, 12 and 14 do the same.
                stateHolder.value = x.o3.r.b(size.h())
            }
            1 -> {
                val scope = p1 as x.x1.c_2
                // Calls Z0 only while the held value is true; the cast throws if the holder
                // contains anything else, null included.
                if ((stateHolder.value as Boolean)) {
                    scope.Z0()
                }
            }
            2 -> {
                val size = p1 as x.o3.r
                stateHolder.value = x.o3.r.b(size.h())
            }
            3 -> {
                val scope = p1 as x.j2.s
                stateHolder.value = x.u1.e_2.d(scope.o0(x.u1.e_2.b.c()))
            }
            4 -> {
                val scope = p1 as x.j2.s
                // Bounds of the layout in root coordinates
                val size = x.j2.t.f(scope)
                // The position packs Float bits, with left in the high half and top in the low
                // half. The size from a() packs Ints, so its halves are added as integers.
                // Example: position (10.4f, 20.6f) and size (100, 50) give left 10, top 21, right
                // 110, bottom 71.
                val leftOffset = Float.fromBits((size shr 32).toInt()).roundToInt()
                val topOffset = Float.fromBits((size and 0xFFFFFFFFL).toInt()).roundToInt()
                val rightOffset = (Float.fromBits((size shr 32).toInt()) + (scope.a() shr 32).toInt()).roundToInt()
                val bottomOffset = (Float.fromBits((size and 0xFFFFFFFFL).toInt()) + (scope.a() and 0xFFFFFFFFL).toInt()).roundToInt()
                `_access$AUDialog_TN_CM5M$lambda$2`(stateHolder, x.o3.p(leftOffset, topOffset, rightOffset, bottomOffset))
            }
            5 -> {
                val focusState = p1 as x.t1.b0
                // isSpecialTextField picks which flag counts as focus: b() when it returns true,
                // a() otherwise; the log prints both flags either way.
                val isFocused = when (isSpecialTextField()) {
                    true -> focusState.b()
                    else -> focusState.a()
                }
                stateHolder.value = isFocused
                AUExecutorManager.logger.d(
                    "AUInputBox",
                    "onFocusChanged isFocused=" + (stateHolder.value as Boolean) +
                        " focusState.hasFocus = " + focusState.b() +
                        " focusState.isFocused = " + focusState.a()
                )
            }
            6 -> {
                p1 as x.c3.o0
                // Stores the argument object itself; cases 8 and 9 behave the same.
                stateHolder.value = p1
            }
            7 -> {
                val focusState = p1 as x.t1.b0
                val isFocused = when (isSpecialTextField()) {
                    true -> focusState.b()
                    else -> focusState.a()
                }
                // Chooses the flag the same way as case 5, but writes through the accessor and
                // logs nothing.
                `_access$AUVerificationCodeInputBox$lambda$54`(stateHolder, isFocused)
            }
            8 -> {
                p1 as x.c3.o0
                stateHolder.value = p1
            }
            9 -> {
                p1 as x.c3.o0
                stateHolder.value = p1
            }
            10 -> {
                val size = p1 as x.o3.r
                // Keeps only the low 32 bits as an Int, then converts it to Float; a size packed
                // as (300, 120) stores 120f.
                stateHolder.value = (size.h() and 0xFFFFFFFFL).toInt().toFloat()
            }
            11 -> {
                val size = p1 as x.o3.r
                stateHolder.value = x.o3.r.b(size.h())
            }
            12 -> {
                val size = p1 as x.o3.r
                stateHolder.value = x.o3.r.b(size.h())
            }
            13 -> {
                val size = p1 as x.o3.r
                val fetchValue = size.h()
                // Hands over the whole packed Long rather than one half.
                `_access$AUPop_FGpZiu0$lambda$24`(stateHolder, fetchValue)
            }
            14 -> {
                val size = p1 as x.o3.r
                stateHolder.value = x.o3.r.b(size.h())
            }
            15 -> {
                val scope = p1 as x.j2.s
                // Stores the high half as an Int, whereas case 16 stores the whole packed value
                // passed through x.o3.r.b.
                stateHolder.value = (scope.a() shr 32).toInt()
            }
            16 -> {
                val scope = p1 as x.j2.s
                stateHolder.value = x.o3.r.b(scope.a())
            }
            17 -> {
                val size = p1 as x.o3.r
                val fetchValue = (size.h() shr 32).toInt()
                // Takes the high half as an Int, like case 18, but writes through the accessor
                // instead of assigning value.
                `_access$AUSwipeActionsBox_GRSvy2A$lambda$13`(stateHolder, fetchValue)
            }
            18 -> {
                val size = p1 as x.o3.r
                stateHolder.value = (size.h() shr 32).toInt()
            }
            19 -> {
                val scope = p1 as x.j2.s
                // Cases 19 and 20 pass the low half of a() as a Float to two different accessors;
                // case 21 passes it as an Int.
                `_access$AUTextToast$lambda$10`(stateHolder, (scope.a() and 0xFFFFFFFFL).toInt().toFloat())
            }
            20 -> {
                val scope = p1 as x.j2.s
                `_access$AUTextToast$lambda$25`(stateHolder, (scope.a() and 0xFFFFFFFFL).toInt().toFloat())
            }
            21 -> {
                val scope = p1 as x.j2.s
                `_access$AUFloatMenu_qilKCN0$lambda$16`(stateHolder, (scope.a() and 0xFFFFFFFFL).toInt())
            }
            22 -> {
                val size = p1 as x.o3.r
                // Passes the full packed Long to the accessor.
                `_access$AUFloatMenuContent_M8cVnck$lambda$49`(stateHolder, size.h())
            }
            else -> {
                // Every caseId outside 0..22, negative values included, gets the same
                // low-half-as-Float write as case 10.
                val size = p1 as x.o3.r
                stateHolder.value = (size.h() and 0xFFFFFFFFL).toInt().toFloat()
            }
        }
        return Unit
    }

    companion object {
        /**
         * Shared by all instances, so setting it redirects construction and invocation of every
         * StateUpdateLambda from then on.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
