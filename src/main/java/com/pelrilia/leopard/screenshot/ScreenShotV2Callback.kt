/*
 * Binds the layout, dialog, shared counter, a first bitmap, a view and an index, so that
 * ScreenShotV2.composeAndSaveShot can run as a (Bitmap?) -> Unit callback once a second bitmap
 * arrives.
 */
package com.pelrilia.leopard.screenshot

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog
import com.pelrilia.leopard.chat.share.ScreenShotV2
import kotlin.jvm.internal.Ref

/**
 * Hands the captured bitmap together with the captured screenshot state on to ScreenShotV2.
 */
class ScreenShotV2Callback(
    private val container: LinearLayout,
    private val loadingDialog: NonCancelLoadingDialog,
    private val counter: Ref.IntRef,
    private val bitmap: Bitmap?,
    private val view: View,
    private val index: Int,
) : Function1<Bitmap?, Unit> {
    override fun invoke(capturedBitmap: Bitmap?) {
        // Both bitmaps have the type Bitmap?, so swapping them here would still compile. The
        // constructor's bitmap goes fourth and the callback's capturedBitmap goes last.
        ScreenShotV2.composeAndSaveShot(
            container,
            loadingDialog,
            counter,
            bitmap,
            view,
            index,
            capturedBitmap
        )
    }
}
