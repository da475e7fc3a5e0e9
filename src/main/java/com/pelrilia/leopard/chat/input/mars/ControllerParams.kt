/*
 * Read-only contract exposing slots, texture count, phase and a nullable stop; implementers choose
 * whether values are fixed or computed on each read.
 */
package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ControllerParams {
    val slots: List<TexSlot> // 槽位列表
    val stop: StopInfo? // 停止信息
    val textureCount: Int // 纹理数量
    val phase: Phase // 阶段
}
