/*
 * Takes the same flag, holder, container, view and target as ViewGroupPreDrawListener, but no
 * handler, and passes them to FlashAppMyCreationPreviewCoordinator.currentFlashAppId when run.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.view.View
import android.view.ViewGroup
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ViewGroupRunnable(
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var container: ViewGroup,
    var view: View,
    var target: Ref.ObjectRef<*>
) : Runnable {
    /**
     * Any result of currentFlashAppId is discarded, since Runnable.run returns nothing.
     */
    override fun run() {
        FlashAppMyCreationPreviewCoordinator.currentFlashAppId(
            flag,
            holder,
            container,
            view,
            target
        )
    }
}
