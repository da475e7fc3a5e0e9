/*
 * Adapts PixelCopy's completion callback to the static PixelCopyScreenShot.onPixelCopyResult. It
 * binds the bitmap, view, context, list component, recycler view and a shared counter at
 * construction, then adds the result code.
 */
package com.pelrilia.leopard.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.PixelCopy
import android.view.View
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot
import kotlin.jvm.internal.Ref

/**
 * Passes the PixelCopy result code on to PixelCopyScreenShot.
 */
class PixelCopyFinishListener(
    private val bitmap: Bitmap,
    private val view: View,
    private val context: Context,
    private val listComponent: ListComponent,
    private val recyclerView: RecyclerView,
    private val counter: Ref.IntRef,
): PixelCopy.OnPixelCopyFinishedListener{

    /**
     * Every result code, success or failure, is forwarded unchecked, so the callee must tell
     * PixelCopy.SUCCESS from the error codes. The counter is an IntRef, so changes to it are seen
     * by every holder of the same ref.
     */
    override fun onPixelCopyFinished(copyResult: Int) {
        PixelCopyScreenShot.onPixelCopyResult(
            bitmap,
            view,
            context,
            listComponent,
            recyclerView,
            counter,
            copyResult
        )
    }
}
