/*
 * Lets other code update the profile block's avatar, from a bitmap or a URL, and its nickname.
 */
package com.pelrilia.leopard.person.component

import android.graphics.Bitmap
import com.pelrilia.leopard.component.api.ComponentService

interface UserProfileController : ComponentService {
    fun updateAvatar(bitmap: Bitmap)
    fun updateAvatar(avatarUrl: String?)
    fun updateNickname(nickname: String)
}
