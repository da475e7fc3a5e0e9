/*
 * Holds optional badge reporting settings decoded through kotlinx.serialization; every field is
 * nullable and defaults to null, so keys missing from the input stay null. The two flags are read
 * through TeclaBooleanIntAsBoolSerializer instead of default boolean decoding.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable

// 用于小红点 数据上报
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "API服务"
)
@Serializable
class BadgeAutoBindUEPParams {
    //对应badge的spmID
    var spmId: String?= null
    //是否单击的时候手动添加 spm 参数
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isAddManualSpm: Boolean?= null
    // 自定义设置目标被test元素 占当前view的areaShowPercent 时，算是滑入曝光控件
    var areaShowPercent: Double?= null
    //是否关闭自动上报滑入和滑出 事件
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isCloseExpose: Boolean?= null

    /**
     * Identifiers and the three string maps below have no custom serializer and use default string
     * and map encoding.
     */
    var entityId: String?= null
    var bizCode: String?= null
    var scm: String?= null
    var extParams: Map<String, String>? = null
    var clickEventParams: Map<String, String>? = null
    var exposureParams: Map<String, String>? = null
}
