/*
 * Bridges a view-tree pre-draw callback to
 * FlashAppMyCreationPreviewCoordinator.shouldDelayRemoval, passing along the layout, a callback
 * and three shared Ref boxes, so the coordinator can read and update state set up elsewhere.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class FrameLayoutPreDrawListener(
    var layout: FrameLayout,
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var callback: () -> Any?,
    var target: Ref.ObjectRef<*>
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Returning false cancels this frame's draw, so the coordinator's answer decides whether the
     * layout draws now.
     */
    override fun onPreDraw(): Boolean {
        return FlashAppMyCreationPreviewCoordinator.shouldDelayRemoval(
            layout,
            flag,
            holder,
            callback,
            target
        )
    }
}
