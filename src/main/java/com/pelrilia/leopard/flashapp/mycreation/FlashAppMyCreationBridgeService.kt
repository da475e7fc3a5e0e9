/*
 * Declares the contract other components use, through ComponentService, to drive a My Creation
 * page: switching the shown FlashApp version, reading its preview and inspect state, driving the
 * editor overlay and feeding it inspected component data, and closing the page. Callers may omit
 * flashAppInfo, which defaults to null, and quoteData, which defaults to an empty string.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * isVersionSwitchListenerEnabled is the only writable property; every other property is read-only.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
 interface FlashAppMyCreationBridgeService : ComponentService {
    /** 切换版本 */
    fun switchVersion(
        artifactInfo: ArtifactInfo,
        flashAppInfo: FlashAppInfoVOPB? = null
    ): Boolean

    /** 当前是否在预览全屏 */
    val isPreviewFullscreen: Boolean

    /** 当前是否处于 Inspect 组件选中模式 */
    val isInspectMode: Boolean

    /** 关闭编辑器蒙层 */
    fun closeEditorOverlay()

    /** 接收回传的组件信息 */
    fun onInspectInfoReceived(elements: String, quoteContent: String, quoteData: String = "")

    /** 展开编辑器并把指令发给编辑器 */
    fun openEditorOverlayAndSendInstruction(query: String, extInfo: String)

    /** 关闭当前 My Creation 页面 */
    fun closeCurrentPage()

    /** 当前 My Creation 对应的 FlashApp 版本信息 */
    val currentFlashAppInfo: FlashAppInfoVOPB?

    /** Toast 修复是否改为发送到主聊天 */
    fun shouldRouteErrorToastRepairToMainChat(): Boolean

    /** 是否启用版本切换监听 */
    var isVersionSwitchListenerEnabled : Boolean
}
