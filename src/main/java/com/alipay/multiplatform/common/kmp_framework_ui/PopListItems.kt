/*
 * A single callback object whose integer type, chosen by the constructor, picks what invoke does.
 * Types 0 to 3 treat the argument as a LazyListScope, add one row per element of the stored list
 * and return Unit. Every other type treats the argument as the initial value of a new
 * AnchoredDraggableState and returns that state. The constructors reuse the fields items,
 * callback, target and extra for different roles, and every branch casts them. A field stored with
 * the wrong kind therefore fails only when invoke runs, with a ClassCastException.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegmentButton$lambda$82$lambda$81$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.basic.`AUSegmentKt$AUSegmentButton$lambda$82$lambda$81$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.internal.AnchoredDraggableState
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuTheme
import com.alipay.multiplatform.kmp.widgets.antui.pop.`AUV2FloatMenuKt$AUFloatMenu$3$6$invoke$lambda$13$lambda$11$lambda$10$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`AUV2FloatMenuKt$AUFloatMenu$3$6$invoke$lambda$13$lambda$11$lambda$10$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`AUV2FloatMenuKt$AUFloatMenuContent$3$6$floatMenuContent$1$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`AUV2FloatMenuKt$AUFloatMenuContent$3$6$floatMenuContent$1$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`AUV2FloatMenuKt$AUFloatMenuContent$7$5$2$floatMenuContent$1$invoke$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.pop.`AUV2FloatMenuKt$AUFloatMenuContent$7$5$2$floatMenuContent$1$invoke$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState

/**
 * 按 type 区分的列表内容回调：0 分段按钮，1~3 浮层菜单，4 恢复 AnchoredDraggableState。
 */
@Suppress("UNCHECKED_CAST")
class PopListItems : (Any?) -> Any {
    /**
     * Fixed once the object is built. Type 1 and type 4 come from their own constructors. Types 0,
     * 2 and 3, and any other number, come only from the five-argument constructor.
     */
    private val type: Int
    /**
     * Holds the row list for types 0 to 3, but the velocity threshold function for type 4.
     */
    private val items: Any?
    private val callback: Function1<*, *>
    /**
     * Holds a different kind of value for each type: a MutableState for 0 and 1, a Function4 for
     * 2, an AUFloatMenuTheme for 3, and the value-change predicate for 4.
     */
    private val extra: Any?
    private val target: Any?

    constructor(
            animationSpec: AnimationSpec<Float>,
            positionalThreshold: Function1<*, *>,
            confirmValueChange: Function1<*, *>,
            velocityThreshold: Function0<*>
    ) {
        // This constructor gives the fields other roles. callback holds the positional threshold,
        // items the velocity threshold, target the animation spec and extra the confirm predicate.
        // The else branch of invoke reads them back in exactly this mapping, so both places must
        // change together.
        type = 4
        callback = positionalThreshold
        items = velocityThreshold
        target = animationSpec
        extra = confirmValueChange
    }

    /**
     * Sets up type 1. The type 1 branch requires extra to be the MutableState and target to be the
     * Function4.
     */
    constructor(items: List<*>, callback: Function1<*, *>, extra: MutableState<*>, target: Function4<*, *, *, *, *>) {
        type = 1
        this.items = items
        this.callback = callback
        this.extra = extra
        this.target = target
    }

    /**
     * The caller must pass target and extra of the kinds the chosen branch casts to. Type 0 needs
     * an x.b1.p1 target and a MutableState extra. Types 2 and 3 need an AUPopState target, with a
     * Function4 extra for 2 and an AUFloatMenuTheme extra for 3. Passing 4 or any number outside 0
     * to 3 sends invoke to the AnchoredDraggableState branch.
     */
    constructor(items: List<*>, callback: Function1<*, *>, target: Any?, extra: Any?, type: Int) {
        this.type = type
        this.items = items
        this.callback = callback
        this.target = target
        this.extra = extra
    }

    /**
     * The return value is Unit for the list types and the new state object for every other type,
     * which is why the declared result is Any.
     */
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val scope = value as LazyListScope
                val list = items as List<*>
                // Adds list.size rows. The null key leaves rows identified by their position, and
                // the third argument, built from the list, gives each row its content type. The
                // row content for type 0 receives the list twice, along with callback, target and
                // the MutableState.
                scope.items(
                        list.size,
                        null,
                        `AUSegmentKt$AUSegmentButton$lambda$82$lambda$81$$inlined$itemsIndexed$default$2`(list),
                        composableLambdaInstance(
                                -1091073711,
                                true,
                                `AUSegmentKt$AUSegmentButton$lambda$82$lambda$81$$inlined$itemsIndexed$default$3`(
                                        list,
                                        list,
                                        callback,
                                        target as x.b1.p1,
                                        extra as MutableState<*>
                                )
                        ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
            // Type 1 passes callback, the MutableState in extra and the Function4 in target to
            // each row.
            1 -> {
                val scope = value as LazyListScope
                val list = items as List<*>
                scope.items(
                        list.size,
                        null,
                        `AUV2FloatMenuKt$AUFloatMenu$3$6$invoke$lambda$13$lambda$11$lambda$10$$inlined$itemsIndexed$default$2`(list),
                        composableLambdaInstance(
                                -1091073711,
                                true,
                                `AUV2FloatMenuKt$AUFloatMenu$3$6$invoke$lambda$13$lambda$11$lambda$10$$inlined$itemsIndexed$default$3`(
                                        list,
                                        callback,
                                        extra as MutableState<*>,
                                        target as Function4<*, *, *, *, *>
                                )
                        ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
            // Type 2 swaps the slots compared with type 1: here target is the AUPopState and extra
            // is the Function4.
            2 -> {
                val scope = value as LazyListScope
                val list = items as List<*>
                scope.items(
                        list.size,
                        null,
                        `AUV2FloatMenuKt$AUFloatMenuContent$3$6$floatMenuContent$1$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`(list),
                        composableLambdaInstance(
                                -1091073711,
                                true,
                                `AUV2FloatMenuKt$AUFloatMenuContent$3$6$floatMenuContent$1$invoke$lambda$9$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`(
                                        list,
                                        callback,
                                        target as AUPopState,
                                        extra as Function4<*, *, *, *, *>
                                )
                        ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
            // Type 3 passes the list twice to the row content, together with callback, the pop
            // state and the theme.
            3 -> {
                val scope = value as LazyListScope
                val list = items as List<*>
                scope.items(
                        list.size,
                        null,
                        `AUV2FloatMenuKt$AUFloatMenuContent$7$5$2$floatMenuContent$1$invoke$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$2`(list),
                        composableLambdaInstance(
                                -1091073711,
                                true,
                                `AUV2FloatMenuKt$AUFloatMenuContent$7$5$2$floatMenuContent$1$invoke$lambda$6$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`(
                                        list,
                                        callback,
                                        target as AUPopState,
                                        extra as AUFloatMenuTheme,
                                        list
                                )
                        ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
            else -> return AnchoredDraggableState(
                    value,
                    callback as (Float) -> Float,
                    items as () -> Float,
                    target as AnimationSpec<Float>,
                    extra as (Any?) -> Boolean
            )
        }
        // Only types 0 to 3 reach this line, because the else branch has already returned the
        // state.
        return Unit
    }
}
