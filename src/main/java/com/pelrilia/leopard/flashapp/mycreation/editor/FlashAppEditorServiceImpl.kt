/*
 * Keeps one in-memory editor state for a flash app and, on every call, replaces it with an updated
 * copy that is logged and returned. Each method reads the current state, works out new field
 * values, assigns state = state.copy(...) and returns that object, so the return value always
 * matches getCurrentState(). loadFlashApp (also reached through showFlashApp) binds the editor to
 * an artifact and picks a session id: it reuses the id for the same artifact, otherwise it decides
 * from the source, the ownership and relatedBizId. Other methods record versions and generated
 * results, flip generation and inspect flags, or manage overlay visibility and draft text.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务"
)
/**
 * Every method works on the single state field, so all callers of one instance share the same
 * editor state; earlier returned states keep their old values because the field is reassigned, not
 * changed in place.
 */
class FlashAppEditorServiceImpl : FlashAppEditorService {

    private lateinit var logger: Logger
    /**
     * The only mutable state here; every method below reads it and reassigns it.
     */
    private lateinit var state: FlashAppEditorState

    /**
     * Both lateinit fields are set here, before any method can read them.
     */
    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppEditorService")
        state = FlashAppEditorState()
    }

    /**
     * A null author or a null account id both become "" through orEmpty, and the isNotBlank check
     * stops two missing ids from counting as a match; ownership needs a non-blank author id equal
     * to the current account id.
     */
    fun isOwnFlashApp(flashAppInfo: FlashAppInfoVOPB): Boolean {
        val originAuthorId = flashAppInfo.originAuthor?.alipayUserId.orEmpty()
        val myId = AccountManagerService.getAlipayUserId().orEmpty()
        return originAuthorId.isNotBlank() && originAuthorId == myId
    }

    /**
     * The checks run in this order: source "fr" (in any case) gets a fresh id, then an app owned
     * by someone else gets a fresh id, and only for an own app is relatedBizId used. For example,
     * an own app with relatedBizId "a|s1|b" resumes session "s1", while "a|s1" yields "" and so
     * gets a fresh id.
     */
    fun resolveEditorSessionId(flashAppInfo: FlashAppInfoVOPB): String {
        return if (flashAppInfo.source.equals("fr", ignoreCase = true)) {
            createNewSessionId("infr_flash_app")
        } else if (!isOwnFlashApp(flashAppInfo)) {
            createNewSessionId("not_my_flash_app")
        } else {
            val sessionId = extractSessionIdFromRelatedBizId(flashAppInfo.relatedBizId)
            if (sessionId.isNotBlank()) {
                logger.info("resolveEditorSessionId use relatedBizId sessionId=$sessionId artifactId=${flashAppInfo.artifactId}")
                sessionId
            } else {
                createNewSessionId("my_flash_app_relatedBizId_empty")
            }
        }
    }

    /**
     * The result depends only on isLatestVersion: the latest version edits in NORMAL mode, and an
     * older one gets REFERENCE_ASK.
     */
    fun resolveInputMode(
        flashAppInfo: FlashAppInfoVOPB?,
        isLatestVersion: Boolean
        
    ): FlashAppEditorInputMode {
        return if (isLatestVersion) {
            FlashAppEditorInputMode.NORMAL
        } else {
            FlashAppEditorInputMode.REFERENCE_ASK
        }
    }

    override fun openFlashApp(
        flashAppInfo: FlashAppInfoVOPB,
        isLatestVersion: Boolean
        
    ): FlashAppEditorState {
        // Null fields on the incoming info fall back to the stored ids, and orEmpty below turns a
        // remaining null into "".
        val artifactId = flashAppInfo.artifactId ?: state.artifactId
        val version = flashAppInfo.version ?: state.artifactVersion
        val inputMode = resolveInputMode(flashAppInfo, isLatestVersion)
        // Records the given app as a finished generation: generation stops, both generated flags
        // become true, and the preview becomes READY for the resolved version.
        state = state.copy(
            currentFlashAppInfo = flashAppInfo,
            artifactId = artifactId.orEmpty(),
            artifactVersion = version.orEmpty(),
            isLatestVersion = isLatestVersion,
            isGenerating = false,
            isGeneratedOnce = true,
            hasNewVersionGenerated = true,
            inputMode = inputMode,
            lastResultMessage = "已生成新结果",
            previewState = FlashAppEditorPreviewState(
                status = FlashAppEditorPreviewStatus.READY,
                message = buildPreviewMessage(flashAppInfo),
                version = version.orEmpty()
            )
        )
        logger.info(
            "reconcileGeneratedResult, artifactId=$artifactId version=$version " +
                "isLatestVersion=$isLatestVersion overlayVisible=${state.overlayVisible}"
        )
        return state
    }

    override fun getCurrentState(): FlashAppEditorState {
        return state
    }

    /**
     * Refreshes the preview from the stored version without taking input. A missing flash app or a
     * blank version sets the preview to ERROR and returns success=false. Both branches reassign
     * state before building the Pair, so the first element already carries the new preview.
     */
    override fun getCurrentPair(): Pair<FlashAppEditorState, FlashAppEditorPreviewRefreshResult> {
        val version = state.artifactVersion
        if (state.currentFlashAppInfo == null || version.isBlank()) {
            logger.error("refreshPreview failed, flashAppInfo=${state.currentFlashAppInfo}, version=$version")
            val message = "预览刷新失败，请稍后重试"
            state = state.copy(
                previewState = FlashAppEditorPreviewState(
                    status = FlashAppEditorPreviewStatus.ERROR,
                    message = message,
                    version = version
                )
            )
            return Pair(
                state,
                FlashAppEditorPreviewRefreshResult(
                    success = false,
                    version = version,
                    errorMessage = message
                )
            )
        }

        // Success only rewrites previewState; the artifact, version and session fields stay as
        // they were.
        state = state.copy(
            previewState = FlashAppEditorPreviewState(
                status = FlashAppEditorPreviewStatus.READY,
                message = "预览已刷新，当前版本 $version",
                version = version
            )
        )
        logger.info("refreshPreview success, version=$version")
        return Pair(state, FlashAppEditorPreviewRefreshResult(success = true, version = version))
    }

    /**
     * An existing non-blank session id survives the reset, so a new creation continues the current
     * session; a new UUID is made only when none exists yet.
     */
    override fun resetState(): FlashAppEditorState {
        val sessionId = if (state.editorSessionId.isNotBlank()) {
            state.editorSessionId
        } else {
            createNewSessionId("create_flash_app")
        }
        // Clears the artifact binding and shows the overlay with an idle preview, while
        // isGeneratedOnce and the inspect fields keep their values.
        state = state.copy(
            currentFlashAppInfo = null,
            artifactId = "",
            artifactVersion = "",
            isLatestVersion = true,
            isGenerating = false,
            hasNewVersionGenerated = false,
            inputMode = FlashAppEditorInputMode.NORMAL,
            editorSessionId = sessionId,
            overlayVisible = true,
            pendingInputText = "",
            // Drop a leftover "instruction sent" message when starting a new creation
            lastResultMessage = if (state.lastResultMessage.startsWith("已发送")) "" else state.lastResultMessage,
            previewState = FlashAppEditorPreviewState.createIdleState()
        )
        logger.info("openCreateEditor sessionId=$sessionId")
        return state
    }

    /**
     * A null version falls back to "1" and a blank name drops the name part; for example, a null
     * name and a null version give "当前预览版本 1".
     */
    fun buildPreviewMessage(flashAppInfo: FlashAppInfoVOPB): String {
        val appName = flashAppInfo.appName.orEmpty()
        val version = flashAppInfo.version ?: "1"
        return if (appName.isNotBlank()) {
            "当前正在编辑 $appName，版本 $version"
        } else {
            "当前预览版本 $version"
        }
    }

    /**
     * Every call makes a random UUID; the reason is only written to the log.
     */
    fun createNewSessionId(reason: String): String {
        val sessionId = UUID.randomUUID().toString()
        logger.info("createNewSessionId reason=$reason sessionId=$sessionId")
        return sessionId
    }

    // relatedBizId is '|'-separated; the session id is its second part
    fun extractSessionIdFromRelatedBizId(relatedBizId: String?): String {
        val bizId = relatedBizId.orEmpty()
        // Null or blank input returns "" without logging, unlike the malformed case below.
        if (bizId.isBlank()) {
            return ""
        }
        return try {
            val parts = bizId.split('|')
            // At least three parts are required even though only the second is used; "a|b" is
            // logged as invalid and yields "".
            if (parts.size >= 3) {
                parts[1]
            } else {
                logger.error("extractSessionIdFromRelatedBizId invalid relatedBizId=$bizId")
                ""
            }
        } catch (e: Exception) {
            logger.error("extractSessionIdFromRelatedBizId error, relatedBizId=$bizId", e)
            ""
        }
    }

    /**
     * Changes the version and the preview but never artifactId, so it relies on an artifact
     * already bound by load or open.
     */
    override fun switchVersion(
        version: String,
        isLatestVersion: Boolean,
        flashAppInfo: FlashAppInfoVOPB?,
        markGeneratedComplete: Boolean
        
    ): FlashAppEditorState {
        // A blank version leaves the state unchanged and returns it as it is.
        if (version.isBlank()) {
            logger.error("switchVersion failed, version is empty")
            return state
        }

        // A null argument keeps the info already stored rather than clearing it.
        val mergedFlashAppInfo = flashAppInfo ?: state.currentFlashAppInfo
        // With markGeneratedComplete true, generation ends and both generated flags are set; with
        // false, all three keep their current values.
        val nextIsGenerating = if (markGeneratedComplete) false else state.isGenerating
        val nextHasNewVersionGenerated = if (markGeneratedComplete) true else state.hasNewVersionGenerated
        val nextIsGeneratedOnce = if (markGeneratedComplete) true else state.isGeneratedOnce
        val inputMode = resolveInputMode(mergedFlashAppInfo, isLatestVersion)

        state = state.copy(
            currentFlashAppInfo = mergedFlashAppInfo,
            artifactVersion = version,
            isLatestVersion = isLatestVersion,
            isGenerating = nextIsGenerating,
            isGeneratedOnce = nextIsGeneratedOnce,
            hasNewVersionGenerated = nextHasNewVersionGenerated,
            inputMode = inputMode,
            lastResultMessage = if (markGeneratedComplete) "已生成新结果" else state.lastResultMessage,
            previewState = FlashAppEditorPreviewState(
                status = FlashAppEditorPreviewStatus.READY,
                message = "已切换到版本 $version",
                version = version
            )
        )
        logger.info(
            "switchVersion success, artifactId=${state.artifactId} version=$version " +
                "isLatestVersion=$isLatestVersion inputMode=${state.inputMode} " +
                "markGeneratedComplete=$markGeneratedComplete isGenerating=${state.isGenerating}"
        )
        return state
    }

    override fun showFlashApp(
        targetFlashAppInfo: FlashAppInfoVOPB,
        isLatestVersion: Boolean
    ): FlashAppEditorState {
        // A repeat call for the artifact already shown in a visible overlay is a no-op. A null
        // target artifactId never equals the stored non-null string, so it passes on to
        // loadFlashApp, which then leaves the state unchanged.
        if (state.overlayVisible && state.artifactId == targetFlashAppInfo.artifactId) {
            logger.info("openEditor ignored, overlay already visible")
            return state
        }

        // loadFlashApp assigns state itself and hides the overlay for a new artifact; the copy
        // then forces it visible.
        state = loadFlashApp(
            flashAppInfo = targetFlashAppInfo,
            autoOpenEditor = true,
            isLatestVersion = isLatestVersion
            
        ).copy(overlayVisible = true)
        
        logger.info("openEditor, artifactId=${state.artifactId}")
        return state
    }

    override fun showText(text: String): FlashAppEditorState {
        // Blank text is refused, leaving generation and the draft untouched.
        if (text.isBlank()) {
            logger.error("sendEditInstruction failed, empty text")
            return state
        }

        // Marks generation as running, keeps the text as pending input and clears the three
        // inspect fields in the same copy.
        state = state.copy(
            isGenerating = true,
            hasNewVersionGenerated = false,
            overlayVisible = true,
            pendingInputText = text,
            lastResultMessage = "已发送编辑指令：$text",
            inspectElements = "",
            inspectQuoteContent = "",
            inspectQuoteData = ""
        )
        logger.info(
            "sendEditInstruction, artifactId=${state.artifactId} " +
                "sessionId=${state.editorSessionId} hasFlashApp=${state.currentFlashAppInfo != null}"
        )
        return state
    }

    /**
     * Leaves inspect mode and clears the selected elements and quote data together.
     */
    override fun showIdle(): FlashAppEditorState {
        state = state.copy(
            isInspectMode = false,
            inspectElements = "",
            inspectQuoteContent = "",
            inspectQuoteData = ""
        )
        logger.info("clearInspectData, artifactId=${state.artifactId}")
        return state
    }

    /**
     * Ends generation; a blank message keeps the earlier result message instead of wiping it.
     */
    override fun showError(message: String): FlashAppEditorState {
        state = state.copy(
            isGenerating = false,
            lastResultMessage = if (message.isBlank()) state.lastResultMessage else message
        )
        logger.info("markGenerationFailed, artifactId=${state.artifactId} sessionId=${state.editorSessionId} message=$message")
        return state
    }

    /**
     * autoOpenEditor only appears in the log; overlay handling is up to the caller, as
     * showFlashApp does.
     */
    override fun loadFlashApp(
        flashAppInfo: FlashAppInfoVOPB,
        autoOpenEditor: Boolean,
        isLatestVersion: Boolean
        
    ): FlashAppEditorState {
        val artifactId = flashAppInfo.artifactId.orEmpty()
        // A blank or null artifactId aborts with the state unchanged.
        if (artifactId.isBlank()) {
            logger.error("bootstrap failed, artifactId is empty")
            return state
        }

        // Reloading the same artifact with a live session keeps its session id, generated flag,
        // overlay, draft and message; any other load resolves a session and resets those four to
        // false or "".
        val reuseSession = state.artifactId == artifactId && state.editorSessionId.isNotBlank()
        val resolvedEditorSessionId = if (reuseSession) {
            state.editorSessionId
        } else {
            resolveEditorSessionId(flashAppInfo)
        }
        val inputMode = resolveInputMode(flashAppInfo, isLatestVersion)
        state = state.copy(
            currentFlashAppInfo = flashAppInfo,
            artifactId = artifactId,
            artifactVersion = flashAppInfo.version ?: "1",
            isLatestVersion = isLatestVersion,
            isGenerating = false,
            hasNewVersionGenerated = if (reuseSession) state.hasNewVersionGenerated else false,
            inputMode = inputMode,
            editorSessionId = resolvedEditorSessionId,
            overlayVisible = if (reuseSession) state.overlayVisible else false,
            pendingInputText = if (reuseSession) state.pendingInputText else "",
            lastResultMessage = if (reuseSession) state.lastResultMessage else "",
            previewState = FlashAppEditorPreviewState(
                status = FlashAppEditorPreviewStatus.READY,
                message = buildPreviewMessage(flashAppInfo),
                version = flashAppInfo.version ?: "1"
            )
        )
        logger.info(
            "bootstrap success, artifactId=$artifactId version=${state.artifactVersion} " +
                "autoOpenEditor=$autoOpenEditor reuseSession=$reuseSession sessionId=$resolvedEditorSessionId"
        )
        return state
    }

    override fun showQuotedElements(
        elements: String,
        quoteContent: String,
        quoteData: String
    ): FlashAppEditorState {
        // Stores the strings as given and does not turn on isInspectMode.
        state = state.copy(
            inspectElements = elements,
            inspectQuoteContent = quoteContent,
            inspectQuoteData = quoteData
        )
        logger.info(
            "setInspectData, artifactId=${state.artifactId} elementsLength=${elements.length} quoteContent=$quoteContent"
        )
        return state
    }

    override fun showLoading(): FlashAppEditorState {
        // Only hides the overlay; isGenerating and the draft are kept.
        state = state.copy(overlayVisible = false)
        logger.info("closeEditor, artifactId=${state.artifactId}, isGenerating=${state.isGenerating}")
        return state
    }

    override fun showPreviewReady(): FlashAppEditorState {
        // Leaves inspect mode but, unlike showIdle, keeps the inspect data.
        state = state.copy(isInspectMode = false)
        logger.info("exitInspectMode, artifactId=${state.artifactId}")
        return state
    }

    override fun refreshPreview(): FlashAppEditorState {
        // Only turns on inspect mode; previewState is not touched.
        state = state.copy(isInspectMode = true)
        logger.info("enterInspectMode, artifactId=${state.artifactId}")
        return state
    }

    override fun showMessage(text: String): FlashAppEditorState {
        // Stores the draft as given; blank text is accepted here, unlike in showText.
        state = state.copy(pendingInputText = text)
        logger.info("updateDraft, artifactId=${state.artifactId} textLength=${text.length} overlayVisible=${state.overlayVisible}")
        return state
    }

    /**
     * Records a generated result like openFlashApp, but keeps isLatestVersion and inputMode and
     * clears the draft. It returns a highlight event whose artifactId and version equal the values
     * just stored.
     */
    override fun prepareHighlight(
        flashAppInfo: FlashAppInfoVOPB,
        reason: String
        
    ): Pair<FlashAppEditorState, FlashAppEditorArtifactHighlightEvent> {
        // Null fields fall back to the stored values; orEmpty below covers a remaining null in
        // both the state and the event.
        val artifactId = flashAppInfo.artifactId ?: state.artifactId
        val version = flashAppInfo.version ?: state.artifactVersion
        state = state.copy(
            currentFlashAppInfo = flashAppInfo,
            artifactId = artifactId.orEmpty(),
            artifactVersion = version.orEmpty(),
            isGenerating = false,
            isGeneratedOnce = true,
            hasNewVersionGenerated = true,
            pendingInputText = "",
            lastResultMessage = "已生成新结果",
            
            previewState = FlashAppEditorPreviewState(
                status = FlashAppEditorPreviewStatus.READY,
                message = buildPreviewMessage(flashAppInfo),
                version = version.orEmpty()
            )
        )
        logger.info("consumeGeneratedResult, artifactId=$artifactId version=$version reason=$reason")
        return Pair(
            state,
            FlashAppEditorArtifactHighlightEvent(
                artifactId = artifactId.orEmpty(),
                version = version.orEmpty(),
                reason = reason
            )
        )
    }
}
