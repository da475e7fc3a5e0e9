/*
 * When run, this Runnable passes its image view, its optional callback and the shared Ref boxes to
 * FlashAppMyCreationPreviewCoordinator.updateCoverState. It keeps no state beyond these fields.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.widget.ImageView
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ImageLoadRunnable(
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var coordinator: FlashAppMyCreationPreviewCoordinator,
    var imageView: ImageView,
    var callback: Function0<*>?,
    var target: Ref.ObjectRef<*>
) : Runnable {
    /**
     * Named arguments tie each value to its parameter, so reordering the constructor cannot swap
     * holder and target, which share the same type.
     */
    override fun run() {
        FlashAppMyCreationPreviewCoordinator.updateCoverState(
            flag = flag,
            holder = holder,
            coordinator = coordinator,
            imageView = imageView,
            callback = callback,
            target = target
        )
    }
}
