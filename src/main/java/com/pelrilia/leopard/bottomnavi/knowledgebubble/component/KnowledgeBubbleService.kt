/*
 * Declares the service that other code uses to drive the knowledge bubble: showing and hiding it,
 * switching what it shows, and animating it in from or back to the bottom navigation. The animated
 * calls take a navigation width in pixels.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 知识气泡组件对外服务
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface KnowledgeBubbleService : ComponentService {

    /**
     * 显示常驻气泡
     */
    fun show()

    /**
     * 隐藏常驻气泡
     */
    fun hide()

    /**
     * 重置气泡到默认状态
     */
    fun resetToDefault()

    /**
     * Takes the mic status as a plain String, so the interface itself puts no limit on its values.
     */
    fun updateMicStatus(state: String)

    fun showBubble()

    fun hideBubble()

    /**
     * 以 normal → expand 动画显示
     */
    fun showWithNormalToExpand(normalNavWidthPx: Int)

    /**
     * Flat-to-expand counterpart of showWithNormalToExpand, given the bottom navigation width in
     * pixels.
     */
    fun showWithFlatToExpand(bottomNavWidthPx: Int)

    /**
     * isExpandToFlat chooses the collapse variant. Completion comes back through onComplete rather
     * than a return value, which lets an implementation report it after the animation.
     */
    fun collapseWithAnimation(isExpandToFlat: Boolean, bottomNavWidthPx: Int, onComplete: () -> Unit)

    /**
     * 获取当前气泡绑定的tabId
     */
    fun getCurrentTabId(): String?

    /**
     * 进入 PIC 状态
     */
    fun onPicStateReady(identifyMode: String = "")

    /**
     * 恢复 PIC 前状态
     */
    fun onPicStateRecovery(identifyMode: String = "")

    /**
     * 气泡只显示照片
     */
    fun showPhotoOnly()

}
