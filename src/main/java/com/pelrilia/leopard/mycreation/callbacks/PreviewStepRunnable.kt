/*
 * Wraps a deferred call to FlashAppMyCreationPreviewCoordinator.runPreviewStep as a Runnable, with
 * the same four arguments in the same order as PreviewFinishRunnable.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class PreviewStepRunnable(
    private val coverCheckRunnable: Ref.BooleanRef,
    private val handler: Ref.ObjectRef<*>,
    private val webView: Function0<*>,
    private val previewRunnable: Ref.ObjectRef<*>,
) : Runnable {
    /**
     * Cell contents are those at run time, not at posting.
     */
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.runPreviewStep(
            coverCheckRunnable,
            handler,
            webView,
            previewRunnable,
        )
}
