package com.pelrilia.leopard.mycreation.callbacks

import android.view.View
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * Here hostCoverView is a Ref cell, unlike the other callbacks, so the cover view can be replaced
 * after this runnable is created.
 */
class PreviewStartRunnable(
    private val isPreviewing: Ref.BooleanRef,
    private val hostCoverView: Ref.ObjectRef<View>,
    private val webView: Function0<*>,
    private val previewView: Ref.ObjectRef<View>,
) : Runnable {
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.dismissCover(
            isPreviewing,
            hostCoverView,
            webView,
            previewView,
        )
}
