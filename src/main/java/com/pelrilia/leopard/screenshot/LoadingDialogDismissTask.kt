/*
 * Wraps PixelCopyLoadingDialog.applyBackground as a Runnable, so it can run later with the dialog
 * and result holder given at construction.
 */
package com.pelrilia.leopard.screenshot

import com.pelrilia.leopard.chat.share.PixelCopyLoadingDialog
import kotlin.jvm.internal.Ref

/**
 * Runs PixelCopyLoadingDialog's background step for the captured result.
 */
class LoadingDialogDismissTask(
    private val loadingDialog: PixelCopyLoadingDialog,
    private val result: Ref.ObjectRef<*>,
) : Runnable{

    override fun run() {
        // The ObjectRef itself is passed, so the callee reads whatever value it holds when run
        // executes, not the value at construction.
        PixelCopyLoadingDialog.applyBackground(
            loadingDialog,
            result
        )
    }
}
