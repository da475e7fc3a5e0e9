/*
 * Lets ScreenShot.onLogoInflated be passed as a (Bitmap?) -> Unit callback. It binds the
 * container, the non-cancel loading dialog, the shared counter and the result holder in advance,
 * and appends the received bitmap last.
 */
package com.pelrilia.leopard.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.widget.LinearLayout
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog
import com.pelrilia.leopard.chat.share.ScreenShot
import kotlin.jvm.internal.Ref

/**
 * Hands the produced bitmap together with the captured screenshot state on to ScreenShot.
 */
class ScreenShotCallback(
    private val container: LinearLayout,
    private val loadingDialog: NonCancelLoadingDialog,
    private val counter: Ref.IntRef,
    private val result: Ref.ObjectRef<*>,
    private val context: Context?
)
    : Function1<Bitmap?, Unit> {
    /**
     * bitmap and context may both be null and are passed on unchanged, so null handling is left to
     * onLogoInflated.
     */
    override fun invoke(bitmap: Bitmap?) {
        ScreenShot.onLogoInflated(
            container,
            loadingDialog,
            counter,
            result,
            context,
            bitmap
        )
    }
}
