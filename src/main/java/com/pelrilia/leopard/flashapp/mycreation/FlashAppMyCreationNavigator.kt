/*
 * Turns flash-app data into a navigation target for the my-creation page, or into a "mainChat"
 * fallback target when the editor gate is off or a fullscreen launch is not allowed. buildRoute
 * puts every option into an ordered string map, and it stores the app info and metadata as
 * URL-encoded JSON. navigateToMyCreation builds that target and passes it to performNavigation.
 * performNavigation only routes when the path is "flashAppMyCreation", and it picks the activity
 * animation from the same string params. The object keeps no state between calls apart from its
 * logger.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.net.URLEncoder
import com.pelrilia.leopard.mycreation.callbacks.NavigatorMapFunction

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
object FlashAppMyCreationNavigator {

    /**
     * Resolved once, when the object is first initialized, so every method logs under the same
     * tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMyCreationNavigator")

    /**
     * gateEnabled defaults to a fresh ConfigHelper read on each call, not a cached value. The
     * result is either a "flashAppMyCreation" target carrying params or a "mainChat" target with
     * an empty map, and both use "mainChat" as fallbackPath.
     */
    fun buildRoute(
        gateEnabled: Boolean = ConfigHelper.enableFlashAppMyCreationEditor(),
        flashAppInfo: FlashAppInfoVOPB?,
        flashMetadata: FlashMetadata? = null,
        instanceId: String,
        previewQueryId: String = "",
        previewScene: String = "",
        sourceScene: String,
        editorSource: String = "",
        isCreateMode: Boolean = false,
        autoOpenEditor: Boolean,
        launchFullscreen: Boolean = false,
        finishOnFullscreenClose: Boolean = false,
        launchSourceBounds: Rect? = null,
        useActivityTransition: Boolean = false,
        highlightArtifactId: String = flashAppInfo?.artifactId.orEmpty()
    ): FlashAppMyCreationNavigationTarget {
        // With the gate off, no params are built at all; performNavigation sees the "mainChat"
        // path and skips routing, so the caller's existing flow stays in charge.
        if (!gateEnabled) {
            logger.info("buildRoute gate disabled, fallback to old flow")
            return FlashAppMyCreationNavigationTarget(path = "mainChat", params = LinkedHashMap<String, String>(), fallbackPath = "mainChat")
        }
        // The fullscreen rules are checked only when fullscreen is requested. A non-fullscreen
        // request never calls canLaunchFullscreen, and a refused fullscreen request falls back to
        // mainChat instead of opening non-fullscreen.
        if (launchFullscreen && !canLaunchFullscreen(flashAppInfo, flashMetadata, sourceScene, previewScene)) {
            logger.info("buildRoute fullscreen fallback to old flow, sourceScene=$sourceScene previewScene=$previewScene metadataDataSource=${flashMetadata?.dataSource} metadataSource=${flashMetadata?.source} flashAppSource=${flashAppInfo?.source} instanceId=$instanceId")
            return FlashAppMyCreationNavigationTarget(path = "mainChat", params = LinkedHashMap<String, String>(), fallbackPath = "mainChat")
        }
        // The insertion order is kept. These six keys are always present, and the booleans are
        // stored as "true"/"false" strings that shouldUseActivityTransition later parses back with
        // toBoolean.
        val params = linkedMapOf<String, String>(
            "sourceScene" to sourceScene,
            "isCreateMode" to isCreateMode.toString(),
            "autoOpenEditor" to autoOpenEditor.toString(),
            "launchFullscreen" to launchFullscreen.toString(),
            "finishOnFullscreenClose" to finishOnFullscreenClose.toString(),
            "useActivityTransition" to useActivityTransition.toString()
        )
        // Optional strings are added only when they are not blank, so empty or whitespace-only
        // values never appear as keys. highlightArtifactId defaults to the app's artifactId, or ""
        // when the info or its id is null.
        if (highlightArtifactId.isNotBlank()) {
            params["highlightArtifactId"] = highlightArtifactId
        }
        if (editorSource.isNotBlank()) {
            params["editorSource"] = editorSource
        }
        if (instanceId.isNotBlank()) {
            params["instanceId"] = instanceId
        }
        if (previewQueryId.isNotBlank()) {
            params["previewQueryId"] = previewQueryId
        }
        if (previewScene.isNotBlank()) {
            params["previewScene"] = previewScene
        }
        // Bounds are passed only when both width and height are positive, so an empty or inverted
        // Rect adds nothing. For example, Rect(10, 20, 110, 220) gives left 10, top 20, width 100,
        // height 200. The absence of launchSourceLeft is what shouldUseActivityTransition reads as
        // "no source bounds".
        if (launchSourceBounds != null && launchSourceBounds.width() > 0 && launchSourceBounds.height() > 0) {
            params["launchSourceLeft"] = launchSourceBounds.left.toString()
            params["launchSourceTop"] = launchSourceBounds.top.toString()
            params["launchSourceWidth"] = launchSourceBounds.width().toString()
            params["launchSourceHeight"] = launchSourceBounds.height().toString()
        }
        // The encoders return "" for null input or on failure, so in those cases the key is left
        // out rather than set to an empty value.
        encodeFlashAppInfo(flashAppInfo).takeIf(String::isNotBlank)?.let { encoded ->
            params["flashAppInfoJson"] = encoded
        }
        encodeMetadata(flashMetadata).takeIf(String::isNotBlank)?.let { encoded ->
            params["metadata"] = encoded
        }
        logger.info(
            "buildRoute success, sourceScene=$sourceScene isCreateMode=$isCreateMode autoOpenEditor=$autoOpenEditor launchFullscreen=$launchFullscreen finishOnFullscreenClose=$finishOnFullscreenClose launchSourceBounds=$launchSourceBounds useActivityTransition=$useActivityTransition instanceId=$instanceId previewQueryId=$previewQueryId previewScene=$previewScene artifactId=${flashAppInfo?.artifactId} highlightArtifactId=$highlightArtifactId metadataDataSource=${flashMetadata?.dataSource}"
        )
        return FlashAppMyCreationNavigationTarget(
            path = "flashAppMyCreation",
            fallbackPath = "mainChat",
            params = params
        )
    }

    /** Route from a shared card (the share page's [from] is the source scene); the hide flags have no my-creation counterpart. */
    fun buildRoute(
        gateEnabled: Boolean,
        flashAppInfo: FlashAppInfoVOPB?,
        flashMetadata: FlashMetadata?,
        instanceId: String,
        from: String,
        editorSource: String = "",
        hideShare: Boolean = false,
        hideOperation: Boolean = false,
        hideFeedback: Boolean = false
    ): FlashAppMyCreationNavigationTarget = buildRoute(
        gateEnabled = gateEnabled,
        flashAppInfo = flashAppInfo,
        flashMetadata = flashMetadata,
        instanceId = instanceId,
        sourceScene = from,
        editorSource = editorSource,
        autoOpenEditor = false
    )

    /** Route from a chat flash-app card: [buildRoute] with its defaults; the live web view is reused through [queryId]. */
    fun buildRouteWithDefaults(
        flashAppInfo: FlashAppInfoVOPB?,
        metadata: FlashMetadata?,
        instanceId: String,
        queryId: String,
        sceneCode: String,
        fromSource: String,
        isLandscape: Boolean,
        fullscreen: Boolean,
        reuseWebView: Boolean,
        extInfo: Map<String, String>?
    ): FlashAppMyCreationNavigationTarget = buildRoute(
        flashAppInfo = flashAppInfo,
        flashMetadata = metadata,
        instanceId = instanceId,
        previewQueryId = if (reuseWebView) queryId else "",
        previewScene = sceneCode,
        sourceScene = fromSource,
        autoOpenEditor = false,
        launchFullscreen = fullscreen && !isLandscape
    )

    fun encodeFlashAppInfo(flashAppInfo: FlashAppInfoVOPB?): String {
        return encodeToJson(flashAppInfo, "flash app info")
    }

    fun encodeMetadata(flashMetadata: FlashMetadata?): String {
        return encodeToJson(flashMetadata, "flash metadata")
    }

    /**
     * Null returns "" without logging. Otherwise the value is serialized with fastjson and then
     * URL-encoded as UTF-8 so the JSON can travel as a single route parameter value; {"a":1}
     * becomes %7B%22a%22%3A1%7D. An exception in either step is logged with logName and yields "".
     */
    fun encodeToJson(value: Any?, logName: String): String {
        if (value == null) {
            return ""
        }

        return runCatching {
            URLEncoder.encode(JSON.toJSONString(value), Charsets.UTF_8.name())
        }.getOrElse {
            logger.error("encode $logName error", it)
            ""
        }
    }

    /**
     * Every argument is forwarded to buildRoute unchanged. The target is returned even when it is
     * the mainChat fallback, so the caller can check its path to decide whether to run the old
     * flow itself.
     */
    fun navigateToMyCreation(
        context: Context,
        gateEnabled: Boolean = ConfigHelper.enableFlashAppMyCreationEditor(),
        flashAppInfo: FlashAppInfoVOPB?,
        flashMetadata: FlashMetadata? = null,
        instanceId: String,
        previewQueryId: String = "",
        previewScene: String = "",
        sourceScene: String,
        editorSource: String = "",
        isCreateMode: Boolean = false,
        autoOpenEditor: Boolean,
        launchFullscreen: Boolean = false,
        finishOnFullscreenClose: Boolean = false,
        launchSourceBounds: Rect? = null,
        useActivityTransition: Boolean = false,
        highlightArtifactId: String = flashAppInfo?.artifactId.orEmpty()
    ): FlashAppMyCreationNavigationTarget {
        val target = buildRoute(
            gateEnabled = gateEnabled,
            flashAppInfo = flashAppInfo,
            flashMetadata = flashMetadata,
            instanceId = instanceId,
            previewQueryId = previewQueryId,
            previewScene = previewScene,
            sourceScene = sourceScene,
            editorSource = editorSource,
            isCreateMode = isCreateMode,
            autoOpenEditor = autoOpenEditor,
            launchFullscreen = launchFullscreen,
            finishOnFullscreenClose = finishOnFullscreenClose,
            launchSourceBounds = launchSourceBounds,
            useActivityTransition = useActivityTransition,
            highlightArtifactId = highlightArtifactId
        )
        // The extra log line is written only for the my-creation path; the fallback cases were
        // already logged inside buildRoute.
        if (target.path == "flashAppMyCreation") {
            logger.info(
                "navigate to myCreation, sourceScene=$sourceScene isCreateMode=$isCreateMode instanceId=$instanceId previewQueryId=$previewQueryId previewScene=$previewScene launchFullscreen=$launchFullscreen launchSourceBounds=$launchSourceBounds useActivityTransition=$useActivityTransition finishOnFullscreenClose=$finishOnFullscreenClose artifactId=${flashAppInfo?.artifactId} metadataDataSource=${flashMetadata?.dataSource}"
            )
        }
        return performNavigation(context, target)
    }

    fun performNavigation(
        context: Context,
        target: FlashAppMyCreationNavigationTarget
    ): FlashAppMyCreationNavigationTarget {
        // Fallback targets are returned untouched: no routing happens and no transition is
        // overridden.
        if (target.path != "flashAppMyCreation") {
            logger.info("performNavigation skip new route, targetPath=${target.path}")
            return target
        }
        logger.info("performNavigation to myCreation")
        // A Router is looked up on each call. The target's params reach the route through a
        // NavigatorMapFunction built from the target.
        ServiceLoader.findGlobalService(Router::class)
            .from(context)
            .path(target.path)
            .params(NavigatorMapFunction(target) as (MutableMap<String, String>) -> Unit)
            .navigation()
        // The animation is overridden right after the navigation call and only when the context is
        // an Activity; any other context skips it. The first branch plays the fullscreen enter
        // animation with no exit animation, and the other branch sets both to 0.
        if (shouldUseActivityTransition(target.params)) {
            (context as? Activity)?.overridePendingTransition(R.anim.flash_app_my_creation_fullscreen_enter, 0)
        } else {
            (context as? Activity)?.overridePendingTransition(0, 0)
        }
        return target
    }

    // Fullscreen is only allowed for self-created, non-"fr" flash apps previewed from main chat or chat history.
    fun canLaunchFullscreen(
        flashAppInfo: FlashAppInfoVOPB?,
        flashMetadata: FlashMetadata?,
        sourceScene: String,
        previewScene: String
    ): Boolean {
        // Metadata values win only when they are not blank. dataSource otherwise falls back to
        // sourceScene, and source falls back to flashAppInfo's source or "".
        val dataSource = flashMetadata?.dataSource?.takeIf(String::isNotBlank) ?: sourceScene
        val source = flashMetadata?.source?.takeIf(String::isNotBlank) ?: flashAppInfo?.source.orEmpty()
        // A non-blank previewScene must equal the main-chat scene. For example, a previewScene
        // naming any other scene gives false even when the data source is chat history. Only a
        // blank previewScene lets the chat-history or home-self-create data sources qualify.
        val isMainChatPreview = previewScene == ComponentScene.SCENE_MAIN_CHAT.scene ||
                (previewScene.isBlank() && (
                    sourceScene == FlashAppDataSource.MY_CHAT_HISTORY.source ||
                        dataSource == FlashAppDataSource.MY_CHAT_HISTORY.source ||
                        dataSource == FlashAppDataSource.HOME_SELF_CREATE.source
                    ))
        // flashAppInfo.source is checked directly as well as through the merged source, because a
        // non-blank metadata source hides it. A "custom" value in either place counts, and
        // likewise "fr" in either place vetoes the launch.
        val isCustomFlash = source == "custom"
            || flashAppInfo?.source == "custom"
            || dataSource == FlashAppDataSource.HOME_SELF_CREATE.source
        val isFrFlash = source == "fr" || flashAppInfo?.source == "fr"
        return isMainChatPreview && isCustomFlash && !isFrFlash
    }

    fun shouldUseActivityTransition(params: Map<String, String>): Boolean {
        // A missing key or any value other than a case-insensitive "true" reads as false.
        val useActivityTransition = params["useActivityTransition"]?.toBoolean() == true
        val launchFullscreen = params["launchFullscreen"]?.toBoolean() == true
        val finishOnFullscreenClose = params["finishOnFullscreenClose"]?.toBoolean() == true
        val hasSourceBounds = params.containsKey("launchSourceLeft")
        // For example, launchFullscreen=true with finishOnFullscreenClose=true and no bounds gives
        // true. Adding bounds gives false unless useActivityTransition is "true".
        return useActivityTransition || (launchFullscreen && finishOnFullscreenClose && !hasSourceBounds)
    }

    /** The target's params into the route's. */
    @JvmStatic fun copyTargetParams(target: FlashAppMyCreationNavigationTarget, params: MutableMap<String, String>): Any {
        // Keys already in params are overwritten by the target's values, and keys found only in
        // params are kept.
        for ((key, value) in target.params) {
            params[key] = value
        }
        return Unit
    }
}
