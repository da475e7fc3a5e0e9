package com.pelrilia.leopard.flashApp.fragment.square.model.convert

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 数据转换接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ItemDataConvert<T, R> {

}
