/*
 * Declares the actions a share panel exposes as a component service: sharing to several targets,
 * saving the image, a more-options action and closing.
 */
package com.pelrilia.leopard.bizext.share.image.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SharePanelService : ComponentService {

    fun shareToWechat()

    fun shareToQQ()

    fun shareToQQZone()

    fun shareToXHS()

    fun saveImage()

    fun shareMore()

    fun close()
}
