/*
 * Forwards each float update from a blur-background animation to
 * BottomNaviComponent.onBlurAnimationUpdate, together with the blur view, component, interpolator,
 * views, three shared boolean flags and end callback that were fixed when the object was built.
 */
package com.pelrilia.leopard.bottomnavi.anim

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.pelrilia.leopard.bottomnavi.BottomNavBlurBgView
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent
import kotlin.jvm.internal.Ref

/**
 * 模糊背景动画回调：收到的 Float 值连同捕获的视图与状态标志一起交给 [BottomNaviComponent] 处理。
 */
class BottomNavBlurAnimation(
    val blurView: BottomNavBlurBgView,
    val component: BottomNaviComponent,
    val interpolator: DecelerateInterpolator,
    val view: View,
    val visibleFlag: Ref.BooleanRef,
    val navView: LeopardBottomNavView,
    val animatingFlag: Ref.BooleanRef,
    val isActiveFlag: Ref.BooleanRef,
    val onEnd: () -> Unit
) : (Float) -> Unit {
    /**
     * The new value goes last, after the captured arguments. The Ref.BooleanRef flags are passed
     * as shared objects, so any change the handler makes to them is seen by the code that created
     * them.
     */
    override fun invoke(value: Float) = BottomNaviComponent.onBlurAnimationUpdate(
        blurView,
        component,
        interpolator,
        view,
        visibleFlag,
        navView,
        animatingFlag,
        isActiveFlag,
        onEnd,
        value
    )
}
