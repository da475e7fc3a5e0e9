/*
 * Runnable that hands a bitmap callback and a shared mutable bitmap box to ViewCapture.deliverRef.
 * The box is passed, not its current contents.
 */
package com.pelrilia.leopard.capture

import android.graphics.Bitmap
import com.pelrilia.leopard.chat.util.ViewCapture
import kotlin.jvm.internal.Ref

class ViewCaptureTaskRunnable(
    val action: (Bitmap) -> Unit,
    val holder: Ref.ObjectRef<Bitmap?>,
) : Runnable {
    override fun run() {
        ViewCapture.deliverRef(action, holder)
    }
}
