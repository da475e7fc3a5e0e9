/*
 * Declares a component service with two calls: one takes an Int visibility value, and the other
 * returns the bottom Y coordinate of the screenshot area.
 */
package com.pelrilia.leopard.favorite.sevice

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FavoriteBottomService:ComponentService  {

    /**
     * 改变可见性
     */
    fun changeVisible(visible:Int)

    /**
     * 获取截图区域底部的Y坐标
     */
    fun getShotRectBottomY():Int
}
