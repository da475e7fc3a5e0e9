/*
 * Declares one contract for handing over a WebPageSetting; WebFragment stores it and reads its url
 * in onViewCreated, so it must be called before then.
 */
package com.pelrilia.leopard.middleware.web.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Product = "默认业务", Level = "product")
interface WebPageController {
    /**
     * 设置网页配置信息
     *
     * @param webPageSetting 网页配置信息
     */
    fun setWebPageSetting(webPageSetting: WebPageSetting)
}
