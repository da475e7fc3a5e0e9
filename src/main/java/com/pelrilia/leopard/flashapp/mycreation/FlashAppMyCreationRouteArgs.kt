/*
 * Builds the launch arguments for the my-creation flash app screen from an Android Bundle or a
 * string map. fromBundle turns every bundle value into a string and hands off to fromParams, or
 * falls back to createDefault when there is no bundle. fromParams reads each key, URL-decodes and
 * parses the two JSON payloads, then derives create mode, a route-conflict flag, the highlight id
 * and the editor source before logging everything. Parse or decode failures are logged and turned
 * into null or the raw value; they do not throw.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Rect
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.net.URLDecoder

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Plain strings are never null: missing keys give an empty string, except sourceScene, which falls
 * back to "myCreation". flashAppInfo, flashMetadata and launchSourceBounds are null when the input
 * is absent or fails validation.
 */
data class FlashAppMyCreationRouteArgs(
    val flashAppInfo: FlashAppInfoVOPB?,
    val flashMetadata: FlashMetadata?,
    val instanceId: String,
    val previewQueryId: String,
    val previewScene: String,
    val sourceScene: String,
    val editorSource: String,
    val isCreateMode: Boolean,
    val autoOpenEditor: Boolean,
    val launchFullscreen: Boolean,
    val finishOnFullscreenClose: Boolean,
    val launchSourceBounds: Rect?,
    val useActivityTransition: Boolean,
    val highlightArtifactId: String,
    val hasRouteConflict: Boolean,
) {
    companion object {
        private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
            .tag("FlashAppMyCreationRouteArgs")

        fun fromBundle(bundle: Bundle?): FlashAppMyCreationRouteArgs {
            if (bundle == null) {
                logger.info("from bundle empty, use default route args")
                return createDefault()
            }
            // Each value goes through toString, so a Boolean extra true becomes "true" and an Int
            // becomes its digits; fromParams then parses them back. A key holding null maps to
            // null, which reads the same as a missing key.
            val params = bundle.keySet().associateWith { key ->
                bundle[key]?.toString()
            }
            return fromParams(params)
        }

        fun fromParams(params: Map<String, String?>): FlashAppMyCreationRouteArgs {
            val instanceId = params["instanceId"].orEmpty()
            val previewQueryId = params["previewQueryId"].orEmpty()
            val previewScene = params["previewScene"].orEmpty()
            // A missing key and an empty value both give "myCreation", which matches
            // createDefault.
            val sourceScene = params["sourceScene"].orEmpty().ifEmpty { "myCreation" }
            val legacyEditorSource = params["editorSource"].orEmpty()
            // String?.toBoolean is true only for "true" in any letter case. Null, "1" and "yes"
            // all give false.
            val autoOpenEditor = params["autoOpenEditor"].toBoolean()
            val launchFullscreen = params["launchFullscreen"].toBoolean()
            val finishOnFullscreenClose = params["finishOnFullscreenClose"].toBoolean()
            val useActivityTransition = params["useActivityTransition"].toBoolean()
            val launchSourceBounds = parseLaunchSourceBounds(params)
            // The JSON arrives URL-encoded and must be decoded before parsing. Note that the
            // metadata payload is read from the key "metadata", not "metadataJson".
            val flashAppInfoJson = urlDecode(params["flashAppInfoJson"].orEmpty())
            val flashMetadataJson = urlDecode(params["metadata"].orEmpty())
            val flashAppInfo = parseFlashAppInfo(flashAppInfoJson)
            val flashMetadata = parseFlashMetadata(flashMetadataJson)
            val explicitCreateMode = params["isCreateMode"].toBoolean()
            // Opening the editor with neither an instance id nor app info means a new creation
            val inferredCreateMode = !explicitCreateMode &&
                autoOpenEditor &&
                instanceId.isBlank() &&
                flashAppInfo == null
            // Example: autoOpenEditor "true" with no instanceId and no usable flashAppInfoJson
            // gives isCreateMode true even though isCreateMode was never passed.
            val isCreateMode = explicitCreateMode || inferredCreateMode
            // Example: route instanceId "a" with parsed info instanceId "b" gives true. The flag
            // is false if either id is blank or the info is null. Both ids stay in the args as
            // given, so callers must check this flag to pick one.
            val hasRouteConflict = instanceId.isNotBlank() &&
                !flashAppInfo?.instanceId.isNullOrBlank() &&
                flashAppInfo?.instanceId != instanceId
            if (hasRouteConflict) {
                logger.warn(
                    "route args conflict, prefer flashAppInfoJson instanceId=" +
                        "${flashAppInfo?.instanceId}, route instanceId=$instanceId"
                )
            }
            // An explicit highlightArtifactId wins. Otherwise the parsed app info's artifactId is
            // used, or an empty string if there is no info.
            val resolvedHighlightArtifactId = params["highlightArtifactId"].orEmpty()
                .ifEmpty { flashAppInfo?.artifactId.orEmpty() }
            // Metadata dataSource is passed as empty when there is no metadata. isCreateMode
            // includes the inferred case, so it can change the editor source.
            val resolvedEditorSource = EditorSource.resolveEditorSource(
                legacyEditorSource,
                sourceScene,
                flashMetadata?.dataSource.orEmpty(),
                isCreateMode
            )
            val args = FlashAppMyCreationRouteArgs(
                flashAppInfo = flashAppInfo,
                flashMetadata = flashMetadata,
                instanceId = instanceId,
                previewQueryId = previewQueryId,
                previewScene = previewScene,
                sourceScene = sourceScene,
                editorSource = resolvedEditorSource,
                isCreateMode = isCreateMode,
                autoOpenEditor = autoOpenEditor,
                launchFullscreen = launchFullscreen,
                finishOnFullscreenClose = finishOnFullscreenClose,
                launchSourceBounds = launchSourceBounds,
                useActivityTransition = useActivityTransition,
                highlightArtifactId = resolvedHighlightArtifactId,
                hasRouteConflict = hasRouteConflict,
            )
            logger.info(
                "parse route args success, sourceScene=$sourceScene " +
                    "editorSource=${args.editorSource} " +
                    "isCreateMode=$isCreateMode explicitCreateMode=$explicitCreateMode " +
                    "inferredCreateMode=$inferredCreateMode " +
                    "autoOpenEditor=$autoOpenEditor launchFullscreen=$launchFullscreen " +
                    "finishOnFullscreenClose=$finishOnFullscreenClose " +
                    "launchSourceBounds=$launchSourceBounds " +
                    "useActivityTransition=$useActivityTransition instanceId=$instanceId " +
                    "previewQueryId=$previewQueryId previewScene=$previewScene " +
                    "artifactId=${flashAppInfo?.artifactId} highlightArtifactId=" +
                    "$resolvedHighlightArtifactId " +
                    "metadataDataSource=${flashMetadata?.dataSource} hasRouteConflict=$hasRouteConflict"
            )
            return args
        }

        /**
         * Used when there is no bundle at all. editorSource is fixed to "default" here instead of
         * going through EditorSource.resolveEditorSource as fromParams does.
         */
        fun createDefault() = FlashAppMyCreationRouteArgs(
            flashAppInfo = null,
            flashMetadata = null,
            instanceId = "",
            previewQueryId = "",
            previewScene = "",
            sourceScene = "myCreation",
            editorSource = "default",
            isCreateMode = false,
            autoOpenEditor = false,
            launchFullscreen = false,
            finishOnFullscreenClose = false,
            launchSourceBounds = null,
            useActivityTransition = false,
            highlightArtifactId = "",
            hasRouteConflict = false,
        )

        /**
         * Returns info only if it parses and has a non-blank artifactId and instanceId. So a
         * non-null result always carries both ids, which the conflict check and highlight fallback
         * rely on.
         */
        private fun parseFlashAppInfo(rawJson: String): FlashAppInfoVOPB? {
            if (rawJson.isBlank()) return null
            return try {
                val flashAppInfo = JSON.parseObject(rawJson, FlashAppInfoVOPB::class.java)
                if (flashAppInfo != null &&
                    !flashAppInfo.artifactId.isNullOrBlank() &&
                    !flashAppInfo.instanceId.isNullOrBlank()
                ) {
                    flashAppInfo
                } else {
                    logger.error(
                        "invalid flashAppInfoJson, artifactId=${flashAppInfo?.artifactId}, " +
                            "instanceId=${flashAppInfo?.instanceId}"
                    )
                    null
                }
            } catch (throwable: Throwable) {
                logger.error("parse flashAppInfoJson error", throwable)
                null
            }
        }

        /**
         * Unlike the app info, no fields are validated. Whatever the parser returns, including
         * null, is passed through. Only thrown errors are turned into null.
         */
        private fun parseFlashMetadata(rawJson: String): FlashMetadata? {
            if (rawJson.isBlank()) return null
            return try {
                JSON.parseObject(rawJson, FlashMetadata::class.java)
            } catch (throwable: Throwable) {
                logger.error("parse flashMetadata error", throwable)
                null
            }
        }

        /**
         * All four keys must be present and parse as Int, or the result is null. Example: left 10,
         * top 20, width 100, height 50 gives Rect(10, 20, 110, 70). A width or height of zero or
         * less also gives null.
         */
        private fun parseLaunchSourceBounds(params: Map<String, String?>): Rect? {
            val left = params["launchSourceLeft"]?.toIntOrNull() ?: return null
            val top = params["launchSourceTop"]?.toIntOrNull() ?: return null
            val width = params["launchSourceWidth"]?.toIntOrNull() ?: return null
            val height = params["launchSourceHeight"]?.toIntOrNull() ?: return null
            if (width <= 0 || height <= 0) {
                return null
            }
            return Rect(left, top, left + width, top + height)
        }

        /**
         * Blank input is returned untouched. If decoding fails, the original string is returned so
         * the JSON parse still tries the raw text. URLDecoder also turns '+' into a space.
         */
        private fun urlDecode(value: String): String {
            if (value.isBlank()) return value
            return try {
                URLDecoder.decode(value, Charsets.UTF_8.name())
            } catch (throwable: Throwable) {
                logger.error("decode flashAppInfoJson error", throwable)
                value
            }
        }
    }
}
