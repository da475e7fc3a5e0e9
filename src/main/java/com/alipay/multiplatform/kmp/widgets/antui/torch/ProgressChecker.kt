/*
 * Reports, as a no-argument Boolean function, whether scrolling or an overscroll animation is
 * still running. The scrollable state is read from a shared reference on each call, so a state
 * stored there after construction is still seen.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import kotlin.jvm.internal.Ref

import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0

class ProgressChecker(private val elementRef: Ref.ObjectRef<Any>,
                               private val task: w0?,
                               private val mode: Int) : () -> Boolean {


    // Every mode evaluates the same condition.
    override fun invoke(): Boolean {
        return when (mode) {
            1 -> {
                // The cast is nullable, so an empty reference counts as not scrolling, but a
                // non-null element of another type would throw ClassCastException.
                val elementTask = elementRef.element as i0?
                (elementTask != null && elementTask.isScrollInProgress)
                        || (task != null && task.isInProgress)
            }

            else -> {
                val elementTask = elementRef.element as i0?
                (elementTask != null && elementTask.isScrollInProgress)
                        || (task != null && task.isInProgress)
            }
        }

    }
}
