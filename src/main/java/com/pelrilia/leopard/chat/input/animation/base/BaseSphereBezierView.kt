package com.pelrilia.leopard.chat.input.animation.base

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Base of the sphere bezier views: the shared path, rect and paint a subclass draws with, and the
 * animation state whose changes are reported to one listener as (old, new).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class BaseSphereBezierView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    enum class AnimationState {
        IDLE, MERGING_PEANUT, MERGING_RECT, MERGING_CIRCLE,
        SPLITTING_PEANUT, SPLITTING_BREAKING, SPLITTING_ROUNDED, SPLITTING_CIRCLES
    }

    abstract val paint: Paint

    /** Diameter of one circle in px. */
    abstract val circleDiameter: Int

    val circleRadius: Float get() = circleDiameter / 2f

    protected val path = Path()

    protected val tempRect = RectF()

    var currentState: AnimationState = AnimationState.IDLE
        private set

    private var onStateChangeListener: ((AnimationState, AnimationState) -> Unit)? = null

    fun setOnStateChangeListener(listener: (AnimationState, AnimationState) -> Unit) {
        onStateChangeListener = listener
    }

    fun clearOnStateChangeListener() {
        onStateChangeListener = null
    }

    /** Stores the state; the listener hears only real changes. */
    fun updateState(state: AnimationState) {
        val old = currentState
        if (old == state) return
        currentState = state
        onStateChangeListener?.invoke(old, state)
    }

    open fun reset() {
        updateState(AnimationState.IDLE)
    }
}
