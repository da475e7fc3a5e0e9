/*
 * Forwards every call of the two bridge service interfaces to the owning
 * FlashAppMyCreationActivity, so the activity holds all state: the target flash app, the editor
 * service, the preview coordinator and the route args. Properties read from the activity on every
 * access, so each read sees the current value. Commands update the editor service first and then
 * re-render from the activity, so the rendering reads the updated state. Preview sync events are
 * posted to the preview's web bridge only when their query id matches the previewed query.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FlashAppMyCreationBridgeServiceImpl(
    private val activity: FlashAppMyCreationActivity,
) : FlashAppMyCreationBridgeService, FlashAppMyCreationService {

    /**
     * Finishes the whole activity, unlike closeEditorOverlay, which leaves the page open.
     */
    override fun closeCurrentPage() {
        activity.logger.info("closeCurrentPage invoked by bridge service")
        activity.finish()
    }

    override fun closeEditorOverlay() {
        // Only the overlay closes, with restoreSnapshot passed as false.
        activity.closeEditorOverlay(restoreSnapshot = false)
    }

    /**
     * Recomputed on each read; null while the activity has no target flash app.
     */
    override val currentFlashAppInfo: FlashAppInfoVOPB?
        get() = activity.currentTargetFlashAppInfo()

    override val isInspectMode: Boolean
        get() = activity.flashAppEditorService.getCurrentState().isInspectMode

    override val isPreviewFullscreen: Boolean
        get() = activity.previewCoordinator.isPreviewFullscreen

    
    override fun onInspectInfoReceived(
        elements: String,
        quoteContent: String,
        quoteData: String,
    ) {
        activity.flashAppEditorService.showQuotedElements(
            elements = elements,
            quoteContent = quoteContent,
            quoteData = quoteData,
        )
        // Both renders run after showQuotedElements, so they draw the newly quoted elements; the
        // inspect-mode state is rendered before the editor state.
        activity.renderInspectModeState()
        activity.renderEditorState()
    }

    override fun openEditorOverlayAndSendInstruction(
        query: String,
        extInfo: String,
    ) {
        activity.logger.info("openEditorOverlayAndSendInstruction query=$query extInfo=$extInfo")
        activity.errorToastRepairLogger.info(
            "openEditorOverlayAndSendInstruction start, queryBlank=${query.isBlank()} " +
                "extInfoLength=${extInfo.length} isFullscreen=${activity.previewCoordinator.isPreviewFullscreen}",
        )
        // Runs before the target is read, so currentTargetFlashAppInfo sees a page that has been
        // set up for fullscreen editing.
        activity.ensurePageBootstrapForFullscreenEdit("error_toast_repair")
        val targetFlashAppInfo = activity.currentTargetFlashAppInfo()
        // Without a target, only create mode continues, through resetState(); otherwise the instruction is
        // dropped. With a target, openFlashApp also gets whether it is the latest version.
        if (targetFlashAppInfo == null) {
            if (!activity.isCreateMode()) {
                activity.logger.info("openEditorOverlayAndSendInstruction skipped, no target flash app and not create mode")
                activity.errorToastRepairLogger.info("openEditorOverlayAndSendInstruction skipped, no target and not create mode")
                return
            }
            activity.flashAppEditorService.resetState()
        } else {
            activity.flashAppEditorService.openFlashApp(
                targetFlashAppInfo,
                activity.isCurrentFlashAppLatestVersion(),
            )
        }
        // The editor state is rendered after resetState or openFlashApp and before the instruction
        // is sent, so the query goes to an editor that is already updated.
        activity.renderEditorState()
        activity.sendErrorToastRepairInstructionAfterFullscreenExit(query)
    }

    /**
     * The setter only stores the flag on the activity and logs it; nothing is re-rendered.
     */
    override var isVersionSwitchListenerEnabled: Boolean
        get() = activity.versionSwitchListenerEnabled
        set(enabled) {
            activity.versionSwitchListenerEnabled = enabled
            activity.logger.info("setVersionSwitchListenerEnabled enabled=$enabled")
        }

    /**
     * Always returns false; the launchFullscreen and previewScene route args are only logged and
     * do not affect the result.
     */
    override fun shouldRouteErrorToastRepairToMainChat(): Boolean {
        activity.errorToastRepairLogger.info(
            "shouldRouteErrorToastRepairToMainChat return false, launchFullscreen=${activity.routeArgs.launchFullscreen} " +
                "previewScene=${activity.routeArgs.previewScene}",
        )
        return false
    }

    override fun switchVersion(
        artifactInfo: ArtifactInfo,
        flashAppInfo: FlashAppInfoVOPB?,
    ): Boolean {
        // A null flashAppInfo is passed through as a null override; the activity's Boolean result
        // is returned unchanged, and "bridge" tags where the switch came from.
        return activity.switchTargetFlashAppVersion(
            artifactInfo = artifactInfo,
            flashAppInfoOverride = flashAppInfo,
            reason = "bridge",
        )
    }

    /** The editor source the page was opened with (the input panel sends it in this scene). */
    override fun getEditorSource(): String = activity.routeArgs.editorSource

    /** A sync event of the previewed flash app's own query goes to its page, as on the flash-app detail page. */
    override fun tryInterruptBySync(queryId: String, data: String) {
        val coordinator = activity.previewCoordinator
        activity.logger.info("tryInterruptBySync, queryId=$queryId, previewQueryId=${coordinator.queryId}")
        // Events for other queries are dropped after the log line, for example queryId "a" while
        // the preview holds "b".
        if (queryId != coordinator.queryId) return
        try {
            // A null dispatcher or a missing plugin makes the safe-call chain do nothing; an
            // exception from parsing data or posting is caught and logged.
            coordinator.bridgeDispatcher?.findPlugin(MessagePosterPlugin::class)
                ?.postMessage("CandyJar.FlashApp.OnSafeEvent", JSON.parseObject(data))
        } catch (e: Exception) {
            activity.logger.error("tryInterruptBySync", e)
        }
    }
}
