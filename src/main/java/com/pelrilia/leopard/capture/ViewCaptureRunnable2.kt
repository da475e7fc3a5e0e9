/*
 * Runnable that passes a bitmap callback and a shared bitmap box to ViewCapture.deliverBitmap. It
 * passes the box itself, not what it holds.
 */
package com.pelrilia.leopard.capture

import android.graphics.Bitmap
import com.pelrilia.leopard.chat.util.ViewCapture
import kotlin.jvm.internal.Ref

class ViewCaptureRunnable2(
    val action: (Bitmap) -> Unit,
    val holder: Ref.ObjectRef<Bitmap?>,
) : Runnable {
    override fun run() {
        ViewCapture.deliverBitmap(action, holder)
    }
}
