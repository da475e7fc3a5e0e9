package com.pelrilia.leopard.screenshot

import android.graphics.Canvas
import android.view.View
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper
import kotlin.jvm.internal.Ref

/**
 * Runs the footer assembly step of ChatListViewSnapshotHelper for the captured view and canvas.
 */
class SnapshotDrawRunnable(
    private val helper: ChatListViewSnapshotHelper,
    private val view: View,
    private val canvas: Canvas,
    private val result: Ref.ObjectRef<*>,
) : Runnable {
    override fun run() {
        // The holder itself is passed, so the helper sees its contents when this runs, not when
        // constructed.
        ChatListViewSnapshotHelper.runAssembleFooter(helper, view, canvas, result)
    }

}
