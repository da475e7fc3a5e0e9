package com.pelrilia.leopard.mycreation.callbacks

import android.view.ViewTreeObserver
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

/**
 * The cover pre-draw's completion, posted to the host (postCoverPreDraw). The flag and the two
 * cells are shared with the pre-draw listener, so the completion runs once whichever fires first.
 */
class PreviewStartRunnable(
    private val isPreviewing: Ref.BooleanRef,
    private val hostCoverView: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
    private val webView: () -> Any?,
    private val previewView: Ref.ObjectRef<ViewTreeObserver?>,
) : Runnable {
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.invokeCoverPreDrawCompletion(
            isPreviewing,
            hostCoverView,
            { webView.invoke() },
            previewView,
        )
}
