/*
 * Runnable that passes a shared mutable int counter and a view to
 * VideoPreViewActivity.onProgressBarLayoutReady. Both sides see the same counter object.
 */
package com.pelrilia.leopard.chat.video.action

import android.view.View
import com.pelrilia.leopard.chat.video.VideoPreViewActivity
import kotlin.jvm.internal.Ref

class VideoPreviewAltRunnable(
    val counter: Ref.IntRef,
    val view: View,
) : Runnable {
    override fun run() {
        VideoPreViewActivity.onProgressBarLayoutReady(counter, view)
    }
}
