/*
 * Pre-draw listener that forwards to FlashAppMyCreationPreviewCoordinator.onWebPreDraw and returns
 * its answer. The view tree uses that answer to let the frame draw (true) or cancel it (false).
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.view.ViewTreeObserver
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ImagePreDrawListener (
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var callback: (() -> Unit),
    var target: Ref.ObjectRef<*>
) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The casts are unchecked because generics are erased. The holder must box a pre-draw
        // listener or null, and the target must box a ViewTreeObserver or null. Wrong contents
        // fail only where the coordinator uses them.
        @Suppress("UNCHECKED_CAST")
        return FlashAppMyCreationPreviewCoordinator.onWebPreDraw(
            flag, holder as Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>, callback, target as Ref.ObjectRef<ViewTreeObserver?>
        )
    }
}
