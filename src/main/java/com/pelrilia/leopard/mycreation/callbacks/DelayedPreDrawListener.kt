/*
 * Turns each view-tree pre-draw pass into a call to
 * FlashAppMyCreationPreviewCoordinator.postCoverCheck, passing all eight constructor arguments in
 * declaration order.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

/**
 * Ref cells stay cells, so the coordinator sees writes made to them after construction.
 */
class DelayedPreDrawListener(
    private val coverCheckHandler: Handler,
    private val mainLoopDurationMs: Long,
    private val coverCheckRunnable: Ref.BooleanRef,
    private val handler: Ref.ObjectRef<*>,
    private val liteVoiceBridge: FlashAppMyCreationPreviewCoordinator,
    private val hostCoverView: ImageView,
    private val webView: Function0<*>,
    private val previewView: Ref.ObjectRef<*>,
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Android draws this frame on true and skips it on false, so postCoverCheck's result decides.
     */
    override fun onPreDraw() =
        FlashAppMyCreationPreviewCoordinator.postCoverCheck(
            coverCheckHandler,
            mainLoopDurationMs,
            coverCheckRunnable,
            handler,
            liteVoiceBridge,
            hostCoverView,
            webView,
            previewView,
        )
}
