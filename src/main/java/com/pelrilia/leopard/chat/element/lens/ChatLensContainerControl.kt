/*
 * Declares the operations other code uses to drive the camera (lens) container. They cover asking
 * whether it is open, opening or stopping it from the ordinary entry or the lens tab, showing or
 * hiding the camera view, starting and closing it, resetting after login, forwarding input panel
 * clicks and toggling its animation; ChatLensContainerControlHolder keeps the current
 * implementation.
 */
package com.pelrilia.leopard.chat.element.lens

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 相机 生命周期管理 策略
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
interface ChatLensContainerControl: ComponentService {
    /**
     * 是否开启了lens
     */
    fun isLensOpen(): Boolean

    /**
     * 普通拍照入口
     */
    fun directOpenLens()


    /**
     * lens tab 拍照入口
     */
    fun directOpenLensForTab()

    /**
     * 手动关闭 camera subBiz
     */
    fun directStopLens()
    fun directStopLensForTab()


    /**
     * 登录后重置lens资源
     */
    fun loginResetLens()

    /**
     * 隐藏cameraView
     */
    fun hideLensCameraView()

    fun showLensCameraView()


    /**
     * * cameraContainer close
     */
    fun lensClose()

    /**
     * * 开始执行相机subBiz
     */
    fun lensStart(start:Boolean)

    /**
     *  进入对应tab初始化LensTab
     */
    fun lensTabHidden()


    /**
     * 输入面板按钮点击
     */
    fun inputPanelBtnClick(type: Int, params: Map<String, String>?)

    /**
     * 控制动画
     */
    fun lensAnimation(open: Boolean)

}
