/*
 * Declares the component service that drives the chat's video background layer. It covers video
 * playback, the start and stop animations, the lens, a mask, the home hello view and the capsule
 * container. What each call does depends on its implementer.
 */
package com.pelrilia.leopard.chat.light

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 视频背景层控制接口。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ChatBackgroundControl: ComponentService {
    fun showVideo()

    fun startAnimation(isNewChat: Boolean)

    fun lensAnimation(open: Boolean)

    fun lensClose()

    val isBgShowing: Boolean

    fun stopVideo()

    fun stopAnimation()

    val isLensOpen: Boolean

    /**
     * Params defaults to null, so callers may pass only the button type.
     */
    fun inputPanelBtnClick(type: Int, params: Map<String, String>? = null)

    /**
     * Nullable, so callers must handle the case where there is no root view.
     */
    val rootView: View?

    fun loginResetLens()

    fun updateUserClick(userClick: Boolean)

    fun lensStart(start: Boolean)

    fun innerStopAnimation()

    fun directStopLens()

    fun onResumeStartHomeHelloAnimation(isNewChat: Boolean)

    fun showHomeHelloViewWithoutAnimation(show: Boolean)

    fun showMask()

    fun hideMask()

    fun stopVideoAnimation()

    /** The chat ended (list stopped outside float-window and flash-app modes): the background stops. */
    fun chatStop()

    fun recommendQuery()

    fun refreshHomeHelloViewWithoutAnim()

    /** 设置胶囊容器是否可见。 */
    fun setCapsuleContainerVisible(show: Boolean)

    /** 执行延迟的视频初始化。 */
    fun flushDeferredVideoInit()

}
