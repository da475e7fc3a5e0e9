package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 插件接口。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Plugin {

    /**
     * 插件初始化
     */
    fun onInitialized()

    /**
     * 插件消亡
     */
    fun onFinalized()

}
