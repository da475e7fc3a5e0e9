/*
 * Binds the helper, user profile, view, canvas and result holder so that
 * ChatListViewSnapshotHelper.onAvatarError can serve as an (ImageLoadException?) -> Unit failure
 * callback. Unlike the drawable callback, it also carries the user profile.
 */
package com.pelrilia.leopard.screenshot

import android.graphics.Canvas
import android.view.View
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import kotlin.jvm.internal.Ref

/**
 * Forwards an image load failure to ChatListViewSnapshotHelper.
 */
class SnapshotLoadFailureHandler(
    private val helper: ChatListViewSnapshotHelper,
    private val userProfile: UserProfile?,
    private val view: View,
    private val canvas: Canvas,
    private val result: Ref.ObjectRef<*>,
) : Function1<ImageLoadException?, Unit>{
    override fun invoke(error: ImageLoadException?) {
        // Both userProfile and error may be null and are forwarded unchecked.
        ChatListViewSnapshotHelper.onAvatarError(helper, userProfile, view, canvas, result, error)
    }
}
