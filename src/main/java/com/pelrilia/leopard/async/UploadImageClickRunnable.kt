/*
 * Wraps a layout and a shared float reference so the long-click zoom dispatch can be posted and
 * run later.
 */
package com.pelrilia.leopard.async

import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout
import com.pelrilia.leopard.chat.widget.LongClickListener
import kotlin.jvm.internal.Ref

class UploadImageClickRunnable(
    var layout: UploadUserImageViewLayout,
    var ratioRef: Ref.FloatRef
) : Runnable {

    override fun run() {
        // The FloatRef holder itself is passed, not its current float value.
        LongClickListener.dispatchLongClickZoom(layout, ratioRef)
    }
}
