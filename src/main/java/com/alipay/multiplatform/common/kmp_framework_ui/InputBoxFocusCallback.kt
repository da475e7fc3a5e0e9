/*
 * One-argument callback that does different UI bookkeeping depending on [step], using two shared
 * mutable states whose role changes with the step. The steps cover banner cancel and offset reset,
 * input-box focus tracking, swipe width and offset, and storing values derived from a layout
 * argument. p1 is cast to a different type in each step, so callers must pass the type that
 * matches the step they built. A non-null changeQuickRedirect is consulted before the body, which
 * otherwise returns Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.banner.bannerJob
import com.alipay.multiplatform.kmp.widgets.antui.banner.setBannerOffset
import com.alipay.multiplatform.kmp.widgets.antui.basic.isSpecialTextField
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.list.setSwipeOffset
import com.alipay.multiplatform.kmp.widgets.antui.list.setSwipeWidth
import com.alipay.multiplatform.kmp.widgets.antui.list.swipeOffset
import com.alipay.multiplatform.kmp.widgets.antui.pop.v2FloatMenuOffset

class InputBoxFocusCallback(
    step: Int,
    focusedState: x.b1.r1<Any?>,
    offsetState: x.b1.r1<Any?>
) : (Any?) -> Any? {

    @JvmField
    val step: Int

    @JvmField
    val focusedState: x.b1.r1<Any?>

    @JvmField
    val offsetState: x.b1.r1<Any?>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(step, focusedState, offsetState))
        } else {
            null
        }
        if (code != null) {
            this.step = code.getFieldValue(0) as Int
            @Suppress("UNCHECKED_CAST")
            this.focusedState = code.getFieldValue(1) as x.b1.r1<Any?>
            @Suppress("UNCHECKED_CAST")
            this.offsetState = code.getFieldValue(2) as x.b1.r1<Any?>
            code.afterSuper(this)
        } else {
            this.step = step
            this.focusedState = focusedState
            this.offsetState = offsetState
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // isFocused and f both refer to focusedState, and rotation refers to offsetState; these
        // are aliases, not copies, so a write through one is seen through the other.
        val isFocused = focusedState
        val rotation = offsetState
        val f = focusedState
        when (step) {
            0 -> {
                // The ?. call skips cancel when bannerJob gives null; the offset reset runs either
                // way.
                bannerJob(f)?.cancel()
                setBannerOffset(rotation, 0f)
            }

            1 -> {
                val focusState = p1 as x.t1.b0
                // Only a result of exactly true from isSpecialTextField() picks b(); any other
                // result, null included, picks a(). The log labels b() as hasFocus and a() as
                // isFocused.
                isFocused.value = if (isSpecialTextField() == true) {
                    focusState.b()
                } else {
                    focusState.a()
                }
                AUExecutorManager.logger.d(
                    "AUInputBox",
                    "onFocusChanged isFocused=${isFocused.value as Boolean} focusState.hasFocus = ${focusState.b()} focusState.isFocused = ${focusState.a()}"
                )
                if (isFocused.value as Boolean) {
                    // When focused, only a rotation that is not a multiple of 360 advances by 180:
                    // 180 becomes 360, while 0 or 360 stay unchanged.
                    if ((rotation.value as Number).toFloat() % 360 != 0f) {
                        rotation.value = (rotation.value as Number).toFloat() + 180f
                    }
                } else {
                    isFocused.value = false
                }
            }

            2 -> {
                val v2TargetScrollInfo = p1 as x.o3.r
                // h() packs two Ints, with the high 32 bits going to the swipe width and the low
                // 32 bits to the offset; for example, 0x0000006400000020 gives width 100 and
                // offset 32. The offset is written only when it differs from the current one.
                setSwipeWidth(f, (v2TargetScrollInfo.h() shr 32).toInt())
                if (swipeOffset(rotation) != (v2TargetScrollInfo.h() and 0xffffffffL).toInt()) {
                    setSwipeOffset(rotation, (v2TargetScrollInfo.h() and 0xffffffffL).toInt())
                }
            }

            3 -> {
                val lcb = p1 as x.j2.s
                v2FloatMenuOffset
                f.value = x.u1.e_2.d(x.j2.t.f(lcb))
                rotation.value = x.o3.r.b(lcb.a())
            }

            4 -> {
                val any = p1 as x.j2.s
                v2FloatMenuOffset
                f.value = x.u1.e_2.d(x.j2.t.f(any))
                rotation.value = x.o3.r.b(any.a())
            }

            else -> {
                val coordinates = p1 as x.j2.s
                v2FloatMenuOffset
                f.value = x.u1.e_2.d(x.j2.t.f(coordinates))
                rotation.value = x.o3.r.b(coordinates.a())
                // Only this branch prints, reading the low 32 bits of h() from the value just
                // stored in rotation.
                val message = "buttonSize.height" + ((rotation.value as x.o3.r).h() and 0xffffffffL).toInt()
                println(message)
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
