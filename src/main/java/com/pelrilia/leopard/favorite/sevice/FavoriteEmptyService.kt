package com.pelrilia.leopard.favorite.sevice

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * Description:空状态
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoriteEmptyService:ComponentService  {

    /**
     * 改变可见性
     */
    fun changeVisible(visible:Int)
}
