/*
 * Wraps a deferred call to FlashAppMyCreationPreviewCoordinator.removeViewWhenReady, passing the
 * two cells, the flag, both views and the handler in constructor order.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ViewAttachRunnable(
    private val previewView: Ref.ObjectRef<*>,
    private val animatedView: ViewGroup,
    private val previewRunnable: Ref.ObjectRef<*>,
    private val coverCheckRunnable: Ref.BooleanRef,
    private val hostCoverView: View,
    private val coverCheckHandler: Handler,
) : Runnable {
    /**
     * Views and handler are fixed at construction, while the cells and flag carry whatever was
     * last written before this runs.
     */
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.removeViewWhenReady(
            previewView,
            animatedView,
            previewRunnable,
            coverCheckRunnable,
            hostCoverView,
            coverCheckHandler,
        )
}
