/*
 * Wraps a deferred call to FlashAppMyCreationPreviewCoordinator.scheduleCoverRemoval as a
 * Runnable, forwarding its four captured arguments unchanged.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class PreviewFinishRunnable(
    private val coverCheckRunnable: Ref.BooleanRef,
    private val handler: Ref.ObjectRef<*>,
    private val webView: Function0<*>,
    private val previewRunnable: Ref.ObjectRef<*>,
) : Runnable {
    /**
     * The cells go by reference, so their contents are those current when this runs.
     */
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.scheduleCoverRemoval(
            coverCheckRunnable,
            handler,
            webView,
            previewRunnable,
        )
}
