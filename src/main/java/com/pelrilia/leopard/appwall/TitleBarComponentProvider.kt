/*
 * Singleton supplier that builds a new title-bar component on each invoke, unlike the other
 * providers here, which each return one stored instance.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.component.AppWallTitleBarComponent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
object TitleBarComponentProvider : () -> AppWallTitleBarComponent {
    override fun invoke(): AppWallTitleBarComponent {
        return AppWallTitleBarComponent()
    }
}
