package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * The Ref arguments stay live cells, so loadImagePreview gets their contents at run time rather
 * than when this runnable was created or posted.
 */
class ImagePreviewRunnable(
    private val coverCheckRunnable: Ref.BooleanRef,
    private val handler: Ref.ObjectRef<Handler>,
    private val liteVoiceBridge: FlashAppMyCreationPreviewCoordinator,
    private val hostCoverView: ImageView,
    private val webView: Function0<*>,
    private val previewView: Ref.ObjectRef<View>,
) : Runnable {
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.loadImagePreview(
            coverCheckRunnable,
            handler,
            liteVoiceBridge,
            hostCoverView,
            webView,
            previewView,
        )
}
