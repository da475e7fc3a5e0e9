/*
 * Declares the update calls other components can make to push a new avatar, as a bitmap or URL, or
 * a new nickname into the personal info view.
 */
package com.pelrilia.leopard.person.component

import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PersonalInfoController : ComponentService {
    fun updateHeader(bitmap: Bitmap)

    fun updateNickname(nickname: String)

    fun updateHeader(avatarUrl: String?)
}
