/*
 * Wraps a no-argument callback so that running it forwards two shared boolean flags and the
 * callback to BottomNaviComponent.runStateAction.
 */
package com.pelrilia.leopard.bottomnavi.anim

import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent
import kotlin.jvm.internal.Ref

/**
 * 无参回调：执行时把两个状态标志和回调一起交给 [BottomNaviComponent] 处理。
 */
class BottomNavStateAction(
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = BottomNaviComponent.runStateAction(firstFlag, secondFlag, callback)
}
