/*
 * Turns ChatListViewSnapshotHelper.onAvatarLoaded into a (Drawable?) -> Unit callback by binding
 * the helper, view, canvas and result holder, then appending the drawable it receives.
 */
package com.pelrilia.leopard.screenshot

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper
import kotlin.jvm.internal.Ref

/**
 * Forwards a loaded drawable to ChatListViewSnapshotHelper.
 */
class SnapshotDrawableCallback(
    private val helper: ChatListViewSnapshotHelper,
    private val view: View,
    private val canvas: Canvas,
    private val result: Ref.ObjectRef<*>
) : Function1<Drawable?, Unit> {
    override fun invoke(drawable: Drawable?) {
        // A null drawable is forwarded as is, and the result ObjectRef is shared rather than
        // copied.
        ChatListViewSnapshotHelper.onAvatarLoaded(
            helper,
            view,
            canvas,
            result,
            drawable
        )
    }

}
