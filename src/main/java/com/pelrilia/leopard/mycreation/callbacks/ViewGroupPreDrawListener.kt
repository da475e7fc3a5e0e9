/*
 * Pre-draw listener that asks FlashAppMyCreationPreviewCoordinator.tryPostRemovalNow whether to go
 * ahead, giving it the handler, container, view and shared Ref boxes.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ViewGroupPreDrawListener(
    var handler: Handler,
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var container: ViewGroup,
    var view: View,
    var target: Ref.ObjectRef<*>
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * The returned Boolean goes straight to the view tree. True lets this frame draw. False
     * cancels it until another pre-draw pass.
     */
    override fun onPreDraw(): Boolean {
        return FlashAppMyCreationPreviewCoordinator.tryPostRemovalNow(handler, flag, holder, container,  view, target)
    }
}
