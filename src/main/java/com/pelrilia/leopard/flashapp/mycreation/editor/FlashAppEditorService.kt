/*
 * Declares the editor contract as a ComponentService. Most calls take input such as a
 * FlashAppInfoVOPB, a version or text, and return a FlashAppEditorState, while getCurrentState and
 * getCurrentPair take no arguments. switchVersion's default argument values are declared here.
 * Overriding implementations inherit them and cannot redeclare them. Java callers must pass all
 * four arguments, because no @JvmOverloads is present.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

import kotlin.Pair

/**
 * Every state-changing method returns a FlashAppEditorState. Only getCurrentPair and
 * prepareHighlight return pairs.
 */
@MpaasClassInfo(ExportJarName = "api",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product")public interface FlashAppEditorService : ComponentService {
    /**
     * Takes the app info plus a latest-version flag chosen by the caller. showFlashApp accepts the
     * same pair of arguments, and loadFlashApp adds autoOpenEditor between them.
     */
    public fun openFlashApp(flashAppInfo: FlashAppInfoVOPB, isLatestVersion: Boolean): FlashAppEditorState

    /** 返回当前编辑器状态。 */
    public fun getCurrentState(): FlashAppEditorState

    /** 返回当前的成对结果。 */
    public fun getCurrentPair(): Pair<*, *>

    /** 重置到空状态。 */
    public fun resetState(): FlashAppEditorState

    /** 发送普通文本状态。 */
    public fun showText(text: String): FlashAppEditorState

    /** 清空为 idle 状态。 */
    public fun showIdle(): FlashAppEditorState

    /** 显示错误文本状态。 */
    public fun showError(message: String): FlashAppEditorState

    /** 加载并显示目标小程序。 */
    public fun showFlashApp(targetFlashAppInfo: FlashAppInfoVOPB, isLatestVersion: Boolean): FlashAppEditorState

    /** 加载小程序。 */
    public fun loadFlashApp(flashAppInfo: FlashAppInfoVOPB, autoOpenEditor: Boolean, isLatestVersion: Boolean): FlashAppEditorState

    /** 切换到指定版本。 */
    public fun switchVersion(
        version: String,
        isLatestVersion: Boolean,
        flashAppInfo: FlashAppInfoVOPB? = null,
        markGeneratedComplete: Boolean = false
    ): FlashAppEditorState

    /** 更新 quoted elements 相关的运行时状态。 */
    public fun showQuotedElements(elements: String, quoteContent: String, quoteData: String): FlashAppEditorState

    /** 切换到 loading 状态。 */
    public fun showLoading(): FlashAppEditorState

    /** 切换到 preview_ready 状态。 */
    public fun showPreviewReady(): FlashAppEditorState

    /** 刷新预览。 */
    public fun refreshPreview(): FlashAppEditorState

    /** 显示提示消息并返回当前状态。 */
    public fun showMessage(text: String): FlashAppEditorState

    /** 为目标小程序准备高亮所需的对象。 */
    public fun prepareHighlight(flashAppInfo: FlashAppInfoVOPB, reason: String): Pair<FlashAppEditorState, FlashAppEditorArtifactHighlightEvent>
}
