/*
 * Declares the calls through which other code can update the personal center header: a ready
 * bitmap, an avatar URL to load, or a new nickname.
 */
package com.pelrilia.leopard.person.component

import android.graphics.Bitmap

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface PersonalCenterInfoController : ComponentService {

    fun updateHeader(bitmap: Bitmap)

    /**
     * The component's implementation ignores a null or empty URL.
     */
    fun updateHeader(avatarUrl: String?)

    fun updateNickname(nickname: String)
}
