/*
 * Wraps a call to FlashAppMyCreationPreviewCoordinator.removeCoverAfterDraw in a Runnable so it
 * can be posted to a Handler. Each constructor value is passed on unchanged. The Ref boxes let the
 * call share mutable flag and object state with other callbacks.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class FrameLayoutRunnable(
    var holder: Ref.ObjectRef<*>,
    var layout: FrameLayout,
    var handler: Handler,
    var delay: Long,
    var target: Ref.ObjectRef<*>,
    var flag: Ref.BooleanRef,
    var coordinator: FlashAppMyCreationPreviewCoordinator,
    var imageView: ImageView,
    var callback: Function0<*>?
) : Runnable {
    /**
     * The handler and delay are handed to the coordinator and not used here, so any later
     * rescheduling happens inside removeCoverAfterDraw.
     */
    override fun run() {
        FlashAppMyCreationPreviewCoordinator.removeCoverAfterDraw(
            holder,
            layout,
            handler,
            delay,
            target,
            flag,
            coordinator,
            imageView,
            callback
        )
    }
}
