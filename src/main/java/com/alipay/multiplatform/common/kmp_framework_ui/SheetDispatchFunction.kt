/*
 * Bundles many small one-argument functions into one class, with caseIndex, fixed at construction,
 * choosing which one runs. Cases 1–8 read a packed size and return a packed pair in which one half
 * is zero and the other is the size's low or high half, plain or negated. Cases 18–20 return the
 * first capture group of a regex match, and 21–24 set up the receiver with 1800 and two eased
 * points. Cases 25–28 return true, the other listed cases only cast their argument, and any
 * unlisted index returns an object built from fixed values.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import com.alipay.multiplatform.kmp.widgets.antui.load.firstSegmentEasing
import com.alipay.multiplatform.kmp.widgets.antui.load.secondSegmentEasing
import com.alipay.multiplatform.kmp.widgets.antui.load.thirdSegmentEasing
import com.alipay.multiplatform.kmp.widgets.antui.load.fourthSegmentEasing
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.decodeUnicode
import kotlin.text.MatchResult

class SheetDispatchFunction(
    caseIndex: Int
) : Function1<Any?, Any?> {
    @JvmField
    val caseIndex: Int

    init {
        val redirect = changeQuickRedirect
        // A hot patch may supply the field value instead
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(caseIndex))
        } else {
            null
        }
        if (code != null) {
            this.caseIndex = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            this.caseIndex = caseIndex
        }
    }

    // Offsets are packed with x in the high 32 bits and y in the low 32 bits
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The result type differs by case (Unit, a packed pair, a String, true or a built object),
        // so callers must cast according to the caseIndex they created.
        return when (caseIndex) {
            0 -> {
                // Cases 0 and 9–13 only check the type. Anything that is not a
                // ModalBottomSheetValue throws ClassCastException; otherwise Unit comes back.
                o as ModalBottomSheetValue
                Unit
            }

            1 -> {
                val size = o as x.o3.r
                val height = (size.h() and 0xffffffffL).toInt()
                x.o3.n.c(x.o3.n.d((0L shl 32) or (height.toLong() and 0xffffffffL)))
            }

            2 -> {
                val size = o as x.o3.r
                val height = (size.h() and 0xffffffffL).toInt()
                // The mask stops a negative value from sign-extending into the high half. A height
                // of 400 becomes -400, whose unmasked Long form would set every high bit and read
                // back as -1 there. With the mask, the result is (0, -400).
                x.o3.n.c(x.o3.n.d((0L shl 32) or ((-height).toLong() and 0xffffffffL)))
            }

            3 -> {
                val size = o as x.o3.r
                val width = (size.h() shr 32).toInt()
                // Shifting the negated width left by 32 places it in the high half while the low
                // half stays 0. For example, width 300 gives (-300, 0), and case 4 gives (300, 0).
                x.o3.n.c(x.o3.n.d(((-width).toLong() shl 32) or (0L and 0xffffffffL)))
            }

            4 -> {
                val size = o as x.o3.r
                val width = (size.h() shr 32).toInt()
                x.o3.n.c(x.o3.n.d((width.toLong() shl 32) or (0L and 0xffffffffL)))
            }

            // Cases 5–8 repeat cases 1–4 exactly, so either range gives the same offsets.
            5 -> {
                val size = o as x.o3.r
                val height = (size.h() and 0xffffffffL).toInt()
                x.o3.n.c(x.o3.n.d((0L shl 32) or (height.toLong() and 0xffffffffL)))
            }

            6 -> {
                val size = o as x.o3.r
                val height = (size.h() and 0xffffffffL).toInt()
                x.o3.n.c(x.o3.n.d((0L shl 32) or ((-height).toLong() and 0xffffffffL)))
            }

            7 -> {
                val size = o as x.o3.r
                val width = (size.h() shr 32).toInt()
                x.o3.n.c(x.o3.n.d(((-width).toLong() shl 32) or (0L and 0xffffffffL)))
            }

            8 -> {
                val size = o as x.o3.r
                val width = (size.h() shr 32).toInt()
                x.o3.n.c(x.o3.n.d((width.toLong() shl 32) or (0L and 0xffffffffL)))
            }

            9 -> {
                o as ModalBottomSheetValue
                Unit
            }

            10 -> {
                o as ModalBottomSheetValue
                Unit
            }

            11 -> {
                o as ModalBottomSheetValue
                Unit
            }

            12 -> {
                o as ModalBottomSheetValue
                Unit
            }

            13 -> {
                o as ModalBottomSheetValue
                Unit
            }

            14 -> {
                o as x.u1.e_2?
                Unit
            }

            15 -> {
                val receiver = o as x.u2.a0
                // Unlike the other Unit cases, this one does more than cast: it calls x.u2.y.b0
                // with the receiver.
                x.u2.y.b0(receiver, x.u2.i.e.a())
                Unit
            }

            16 -> {
                o as x.u1.e_2?
                Unit
            }

            17 -> {
                o as x.u1.e_2?
                Unit
            }

            // groupValues[1] needs the pattern to have at least one group; otherwise it throws
            // IndexOutOfBoundsException. An optional group that did not take part yields an empty
            // string.
            18 -> {
                (o as MatchResult).groupValues[1]
            }

            19 -> {
                (o as MatchResult).groupValues[1].decodeUnicode()
            }

            20 -> {
                (o as MatchResult).groupValues[1]
            }

            // All four cases call e(1800) and pair 0f and 1f with different second values: 0 and
            // 750 here, then 333 and 1183, 1000 and 1567, and 1267 and 1800. Each case passes its
            // own easing to f along with the first point.
            21 -> {
                (o as x.f0.x0.b_2).apply {
                    e(1800)
                    f(g(0f, 0), firstSegmentEasing)
                    g(1f, 750)
                }
                Unit
            }

            22 -> {
                (o as x.f0.x0.b_2).apply {
                    e(1800)
                    f(g(0f, 333), secondSegmentEasing)
                    g(1f, 1183)
                }
                Unit
            }

            23 -> {
                (o as x.f0.x0.b_2).apply {
                    e(1800)
                    f(g(0f, 1000), thirdSegmentEasing)
                    g(1f, 1567)
                }
                Unit
            }

            24 -> {
                (o as x.f0.x0.b_2).apply {
                    e(1800)
                    f(g(0f, 1267), fourthSegmentEasing)
                    g(1f, 1800)
                }
                Unit
            }

            // Cases 25–28 return true for any ModalBottomSheetValue, so none is rejected; any
            // other type throws.
            25 -> {
                o as ModalBottomSheetValue
                true
            }

            26 -> {
                o as ModalBottomSheetValue
                true
            }

            27 -> {
                o as ModalBottomSheetValue
                true
            }

            28 -> {
                o as ModalBottomSheetValue
                true
            }

            else -> {
                // Every caseIndex outside 0–28, negatives included, lands here. The argument is
                // cast but otherwise unused, and a new object is built on each call.
                o as x.e0.f_2
                x.e0.q.k(x.f0.k.j(700, 0, null, 6, null), 0f, 2, null)
            }
        }
    }

    companion object {
        // Hot-patch redirect; when set, calls may be handled by a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
