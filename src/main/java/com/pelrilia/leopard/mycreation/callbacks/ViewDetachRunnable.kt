/*
 * Wraps a deferred call to FlashAppMyCreationPreviewCoordinator.attachCover, forwarding the flag,
 * both cells and the two views in constructor order.
 */
package com.pelrilia.leopard.mycreation.callbacks

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator
import kotlin.jvm.internal.Ref

class ViewDetachRunnable(
    private val coverCheckRunnable: Ref.BooleanRef,
    private val handler: Ref.ObjectRef<*>,
    private val animatedView: ViewGroup,
    private val addView: View,
    private val previewRunnable: Ref.ObjectRef<*>,
) : Runnable {
    /**
     * The ViewGroup and View are fixed at construction; only the cells can change before this
     * runs.
     */
    override fun run() =
        FlashAppMyCreationPreviewCoordinator.attachCover(
            coverCheckRunnable,
            handler,
            animatedView,
            addView,
            previewRunnable,
        )
}
