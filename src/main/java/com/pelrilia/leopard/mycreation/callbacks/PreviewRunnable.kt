/*
 * Runnable that forwards its flag, holder, callback and target to
 * FlashAppMyCreationPreviewCoordinator.originalLayoutParams2. Unlike the other runnables here, it
 * carries no view.
 */
package com.pelrilia.leopard.mycreation.callbacks

import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class PreviewRunnable(
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var callback: () -> Any?,
    var target: Ref.ObjectRef<*>
) :
    Runnable {
    /**
     * Each run reads the boxes as they are at that moment, so the coordinator sees their current
     * contents, not those at construction.
     */
    override fun run() {
        FlashAppMyCreationPreviewCoordinator.originalLayoutParams2(
            flag = flag,
            holder = holder,
            callback = callback,
            target = target
        )
    }
}
