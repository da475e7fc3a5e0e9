package com.pelrilia.leopard.flashApp.fragment.square.data.convert

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem

/** 数据转换  */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface DataConvert {

    /**
     * 转换数据
     */
    fun convert(dataResult: DataResult, source: Any): DataItem?

    /** 获取优先级  */
    fun getPriority(): Int

    /**
     * 是否支持当前数据
     */
    fun supports(source: Any): Boolean
}
