package com.pelrilia.leopard.mycreation.callbacks

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

/**
 * The delayed cover-state update (postCoverStateUpdate). The Ref arguments stay live cells, so
 * invokeUpdateCoverState gets their contents at run time rather than when this runnable was
 * created or posted.
 */
class ImagePreviewRunnable(
    private val coverCheckRunnable: Ref.BooleanRef,
    private val handler: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
    private val liteVoiceBridge: FlashAppMyCreationPreviewCoordinator,
    private val hostCoverView: ImageView,
    private val webView: (() -> Any?)?,
    private val previewView: Ref.ObjectRef<ViewTreeObserver?>,
) : Runnable {
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.invokeUpdateCoverState(
            coverCheckRunnable,
            handler,
            liteVoiceBridge,
            hostCoverView,
            webView?.let { { it.invoke() } },
            previewView,
        )
}
