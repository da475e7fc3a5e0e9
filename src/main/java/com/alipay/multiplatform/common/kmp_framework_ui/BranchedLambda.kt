/*
 * Packs a kind code and two untyped captured values into one Function1 whose invoke switches on
 * kind and casts first, second and the argument to whatever that branch expects. Kinds 0 and 7 add
 * indexed items to a list scope. Kind 1 registers sheet actions, and kind 4 computes a packed
 * offset. Kinds 5 and 8 draw or set a layer value, kind 9 routes a URL annotation and kind 10
 * writes a changed size into state. Kinds 2 and 3 and the default branch return an object built
 * from the captured values. When the companion changeQuickRedirect is non-null, PatchProxy is
 * asked first, both at construction and in invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.banner.`AUBannerViewKt$AUBanner_n0MH7yg$lambda$29$lambda$24$lambda$23$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.banner.`AUBannerViewKt$AUBanner_n0MH7yg$lambda$29$lambda$24$lambda$23$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.basic.AURadioButtonKt
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSelectBoxKt$AUSelectBox_yrwZFoE$lambda$7$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSelectBoxKt$AUSelectBox_yrwZFoE$lambda$7$lambda$6$lambda$5$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.image.AwareImageData
import com.alipay.multiplatform.kmp.widgets.antui.image.`NineSliceImageKt$rememberNineSliceBitmapState_og6Q3r4$lambda$17$lambda$16$$inlined$onDispose$1`
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalSheetSnapCoroutine
import com.alipay.multiplatform.kmp.widgets.antui.navigation.`AUNavHostKt$AUNavHost$lambda$28$lambda$27$$inlined$onDispose$1`
import com.alipay.multiplatform.kmp.widgets.antui.navigation.`AUNavHostKt$AUNavHost$lambda$46$lambda$45$$inlined$onDispose$1`
import com.alipay.multiplatform.kmp.widgets.antui.navigation.ComposeNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * BranchedLambda: 按kind分派的多种界面回调（列表项、语义、DisposableEffect、偏移、绘制等）
 */
class BranchedLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Any value outside 0 to 10 falls to the else branch, which then
     * needs an owner with a lifecycle in first and AwareImageData in second, or the casts throw.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on kind: a List for 0 and 7, a ModalBottomSheetState for 1, a state
     * object for 3, 4 and 5, and so on. It is never checked before the cast.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        // A non-null proxy handler supplies the fields from its field values in the order kind,
        // first, second. That differs from the argument order, and the constructor arguments are
        // then ignored.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(first, second, kind))
            if (code != null) {
                this.kind = code.getFieldValue(0) as Int
                this.first = code.getFieldValue(1)
                this.second = code.getFieldValue(2)
                code.afterSuper(this)
                return
            }
        }
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // When a redirect is installed and PatchProxy reports the call as supported, its result
        // replaces the whole when block.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val first = this.first
        val second = this.second
        val kind = this.kind
        when (kind) {
            0 -> {
                // 横向列表：按索引生成banner项
                val scope = o as x.o0.x_2
                val list = first as List<*>
                // The item count is list.size, so an empty list adds no items. Both helper objects
                // capture the same list reference, and the second one also captures the Function3
                // callback from second.
                scope.items(
                    list.size, null,
                    `AUBannerViewKt$AUBanner_n0MH7yg$lambda$29$lambda$24$lambda$23$$inlined$itemsIndexed$default$2`(list),
                    x.j1.d_2.b(
                        -1091073711, true,
                        `AUBannerViewKt$AUBanner_n0MH7yg$lambda$29$lambda$24$lambda$23$$inlined$itemsIndexed$default$3`(
                            list,
                            second as Function3<Any?, Any?, Any?, Unit>
                        )
                    )
                )
                return Unit
            }
            1 -> {
                // 浮层可见时注册关闭、展开或半展开的语义动作
                val receiver = o as x.u2.a0
                val state = first as ModalBottomSheetState
                // Nothing is registered while the sheet is not visible.
                if (state.isVisible()) {
                    val scope = second as CoroutineScope
                    // The first action is added whenever the sheet is visible. After it, exactly
                    // one of two further actions may be added, so at most two are registered per
                    // call.
                    x.u2.y.n(receiver, null, ModalSheetSnapCoroutine(state, scope, 1), 1, null)
                    if (state.`getAnchoredDraggableState$kmp_framework_ui_kmp_release`().getCurrentValue()
                        == ModalBottomSheetValue.HalfExpanded
                    ) {
                        // This runs for the HalfExpanded current value. Otherwise a third action
                        // is added only if getHasHalfExpandedState returns true.
                        x.u2.y.q(receiver, null, ModalSheetSnapCoroutine(state, scope, 2), 1, null)
                    } else if (state.`getHasHalfExpandedState$kmp_framework_ui_kmp_release`()) {
                        x.u2.y.f(receiver, null, ModalSheetSnapCoroutine(state, scope, 3), 1, null)
                    }
                }
                return Unit
            }
            2 -> {
                (first as x.x4.g1).I(second as x.q4.r)
                // The call on first happens when this lambda is invoked, before the returned
                // object even exists.
                return `AUNavHostKt$AUNavHost$lambda$28$lambda$27$$inlined$onDispose$1`()
            }
            3 -> {
                // The argument is ignored. Only the state in first and the navigator in second are
                // handed to the returned object.
                return `AUNavHostKt$AUNavHost$lambda$46$lambda$45$$inlined$onDispose$1`(
                    first as x.b1.z3<*>,
                    second as ComposeNavigator
                )
            }
            4 -> {
                // 纵向偏移 = 状态值 - 当前尺寸的高度，横向偏移为0
                val available = ((first as x.b1.z3<*>).getValue() as Number).toInt()
                val size = (second as x.b1.r1<Any?>).getValue() as x.o3.r
                // X is 0 in the high 32 bits and Y sits in the low 32 bits. For example, a state
                // value of 300 and a low word of 120 from h() give Y = 180. A negative difference
                // is kept as its masked 32-bit pattern.
                return x.o3.n.c(
                    x.o3.n.d(
                        (0L shl 32) or (0xffffffffL and (available - (size.h() and 0xffffffffL).toInt()).toLong())
                    )
                )
            }
            5 -> {
                // 绘制单选框外圈描边，若模糊半径大于0再绘制实心圆
                val scope = o as x.x1.f_2
                // Both sizes come from scope.y0 applied to AURadioButtonKt constants. The outline
                // is drawn at radius minus half the stroke; for example, radius 20 and stroke 4
                // give 18.
                val strokeWidth = scope.y0(AURadioButtonKt.focusStrokeWidth)
                val colorState = first as x.b1.z3<*>
                val color = (colorState.getValue() as x.v1.j0).A()
                val radius = scope.y0(AURadioButtonKt.radioRadius)
                val halfStroke = strokeWidth / 2
                x.x1.f_2.J(
                    scope, color, radius - halfStroke, 0L, 0.0f,
                    x.x1.k(strokeWidth, 0.0f, 0, 0, null, 30, null), null, 0, 108, null
                )
                val blurRadius = second as x.b1.z3<*>
                // Only a strictly positive comparison result against zero draws the second circle.
                // Its radius is the blur value passed through y0, minus the same half stroke.
                if (x.o3.h.f((blurRadius.getValue() as x.o3.h).l(), x.o3.h.g(0f)) > 0) {
                    x.x1.f_2.J(
                        scope, (colorState.getValue() as x.v1.j0).A(),
                        scope.y0((blurRadius.getValue() as x.o3.h).l()) - halfStroke, 0L, 0.0f,
                        x.x1.j.a, null, 0, 108, null
                    )
                }
                return Unit
            }
            6 -> {
                val consumed = o as x.m0.h1
                // The argument and the value in second are combined by x.m0.j1.g, and only that
                // result reaches first.
                val remaining = x.m0.j1.g(second as x.m0.h1, consumed)
                (first as x.m0.i0).f(remaining)
                return Unit
            }
            7 -> {
                // 纵向列表：按索引生成选择框项
                val scope = o as x.o0.x_2
                val list = first as List<*>
                // This has the same shape as kind 0. Here the callback in second is a Function2,
                // and the list is passed twice to the item object.
                scope.items(
                    list.size, null,
                    `AUSelectBoxKt$AUSelectBox_yrwZFoE$lambda$7$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`(list),
                    x.j1.d_2.b(
                        -1091073711, true,
                        `AUSelectBoxKt$AUSelectBox_yrwZFoE$lambda$7$lambda$6$lambda$5$$inlined$itemsIndexed$default$3`(
                            list,
                            second as Function2<Any?, Any?, Unit>,
                            list
                        )
                    )
                )
                return Unit
            }
            8 -> {
                val layer = o as x.v1.z0
                // The layer is changed only while the Boolean in second is true. The value from
                // first is converted to Float through Number, so any numeric type works.
                if ((second as x.b1.r1<Any?>).getValue() as Boolean) {
                    layer.m(((first as x.f0.a_2<*, *>).n() as Number).toFloat())
                }
                return Unit
            }
            9 -> {
                // 点击位置上的第一个URL注解交给回调处理
                val offset = o as Int
                // Annotations tagged URL are queried over the zero-length range at the tapped
                // offset. If none match, or the value is null, or the callback is null, nothing
                // happens.
                val range = (first as x.x2.d_2).j("URL", offset, offset).firstOrNull() as x.x2.d_2.d_3<*>?
                if (range != null) {
                    val url = range.g() as String?
                    if (url != null) {
                        val callback = second as ((Any?) -> Any?)?
                        callback?.invoke(url)
                    }
                }
                return Unit
            }
            10 -> {
                val size = o as x.o3.r?
                if (first as x.o3.r? == null) {
                    val sizeState = second as x.b1.r1<Any?>
                    val current = (sizeState.getValue() as x.o3.r).h()
                    // A null argument never writes. Otherwise state is written only when h()
                    // differs, so repeating an equal size does not set state again.
                    if (if (size != null) !x.o3.r.e(size.h(), current) else false) {
                        sizeState.setValue(x.o3.r.b(size!!.h()))
                    }
                }
                return Unit
            }
            else -> {
                // This is the default branch for any other kind. The observer is added to the
                // owner's lifecycle before the returned object is built from that same owner and
                // observer.
                val observer = AwareImageLifecycleObserver(second as AwareImageData, 1)
                val owner = first as x.q4.r
                owner.getLifecycle().addObserver(observer)
                return `NineSliceImageKt$rememberNineSliceBitmapState_og6Q3r4$lambda$17$lambda$16$$inlined$onDispose$1`(
                    owner,
                    observer
                )
            }
        }
    }

    /**
     * This value is shared by every instance. Each constructor and each invoke reads it before
     * doing its own work.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
