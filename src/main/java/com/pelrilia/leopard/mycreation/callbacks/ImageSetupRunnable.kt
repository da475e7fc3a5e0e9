/*
 * When run, this Runnable hands its image view, its optional callback and the shared flag, holder
 * and target boxes to FlashAppMyCreationPreviewCoordinator.hideCoverLayer, so the call can be
 * posted for later.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.widget.ImageView
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ImageSetupRunnable (
    var flag: Ref.BooleanRef,
    var holder: Ref.ObjectRef<*>,
    var coordinator: FlashAppMyCreationPreviewCoordinator,
    var imageView: ImageView,
    var callback: Function0<*>?,
    var target: Ref.ObjectRef<*>
) :
    Runnable {
    /**
     * The Ref boxes are passed by reference, so any changes hideCoverLayer makes to them are seen
     * by every other callback holding the same boxes.
     */
    override fun run() {
        FlashAppMyCreationPreviewCoordinator.hideCoverLayer(
            flag = flag,
            holder = holder,
            coordinator = coordinator,
            imageView = imageView,
            callback = callback,
            target = target
        )
    }
}
