/*
 * Android answers to the skin questions: each function looks up SkinCenterService through
 * ComponentService on every call, with no caching, and forwards the question.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.skincenter.service.api.SkinCenterService

fun isAntYoungOpenPlatform(): Boolean {
    val serviceCenter = ComponentService.get(SkinCenterService::class.java)
    // If no service is registered, the lookup is null and the elvis operator turns it into false
    // rather than throwing.
    return serviceCenter?.isOpen() ?: false
}

/**
 * 判断该业务类型是否为品牌Tab样式
 * @param bizType SkinBizType
 * @return Bool
 */
fun isBrandTabStylePlatform(bizType: SkinBizType): Boolean {
    val serviceCenter = ComponentService.get(SkinCenterService::class.java)
    return serviceCenter?.isBrandTabStyle(bizType.type) ?: false
}

fun isINTPlatform(): Boolean {
    val serviceCenter = ComponentService.get(SkinCenterService::class.java)
    return serviceCenter?.isINT() ?: false
}
