package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.mycreation.callbacks.PreviewRefreshRunnable
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebPageSetting
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.RoundImageView
import com.pelrilia.leopard.webkit.WebViewCompat
import java.util.LinkedHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator(
    val activity: AppCompatActivity,
    val flashAppInfoProvider: () -> FlashAppInfoVOPB,
    val routeArgsProvider: () -> FlashAppMyCreationRouteArgs,
    val extraParams: LinkedHashMap<String, StreamWebView>,
    val onPreviewInfoReady: (FlashAppInfoVOPB) -> Unit,
    val createGuideHider: () -> Unit,
    val attachCallback: (String?) -> Boolean,
    val mainHandler: Handler,
    val logger: Logger
) {
    var webFragment: WebFragment? = null
    var webView: WebViewCompat? = null
    var bridgeDispatcher: BridgeDispatcher? = null
    var pendingRunnable: Runnable? = null
    var previewFullscreen: Boolean = false
    var queryId: String = ""

    fun isMounted(): Boolean = previewFullscreen

    fun buildArtifactInfo(flashAppInfo: FlashAppInfoVOPB): ArtifactInfo {
        // Null fields become empty strings, and a missing cover size becomes 0.
        return ArtifactInfo(
            instanceId = flashAppInfo.instanceId ?: "",
            artifactId = flashAppInfo.artifactId ?: "",
            version = flashAppInfo.version ?: "",
            name = flashAppInfo.appName ?: "",
            scene = routeArgsProvider().sourceScene,
            cover = flashAppInfo.coverImage?.imageUrl ?: "",
            coverWidth = flashAppInfo.coverImage?.width ?: 0,
            coverHeight = flashAppInfo.coverImage?.height ?: 0,
            originAuthor = FlashAppConvert.convertFlashVOToOriginAuthor(flashAppInfo),
            extInfo = flashAppInfo.toMapString(),
            flashMetadata = buildFlashMetadata(flashAppInfo)
        )
    }

    fun resolveAlpha(targetAlpha: Float): Float {
        // While fullscreen cannot be exited, the alpha is forced to 0.
        return if (canExitFullscreen()) targetAlpha else 0f
    }

    fun buildFullscreenReturnAnimationContext(
        fallbackTargetBoundsInWindow: Rect
    ): Companion.FullscreenReturnAnimationContext? {
        val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // Returns null until the content view is laid out with a nonzero size.
        if (root == null || root.width <= 0 || root.height <= 0) {
            logger.error("buildFullscreenReturnAnimationContext failed, content view invalid")
            return null
        }
        val targetBounds = resolveTargetBounds(root, fallbackTargetBoundsInWindow)
        if (targetBounds == null || targetBounds.width() <= 0 || targetBounds.height() <= 0) {
            logger.error(
                "buildFullscreenReturnAnimationContext failed, invalid targetBounds=" +
                    "$targetBounds fallbackBounds=$fallbackTargetBoundsInWindow"
            )
            return null
        }
        // Starts from the whole content area and ends at the resolved target bounds.
        return Companion.FullscreenReturnAnimationContext(
            Rect(0, 0, root.width, root.height),
            targetBounds
        )
    }

    fun getBackgroundColor(): Int = ColorToken.COLOR_BG_PRIMARY.color

    fun resumeWebView(
        webView: WebViewCompat,
        reason: String,
        notifyResizeAfterResume: Boolean
    ): Boolean {
        return try {
            webView.onResume()
            this.bridgeDispatcher?.resume()
            this.bridgeDispatcher?.onVisibleToUser(webView)
            if (notifyResizeAfterResume) {
                dispatchResize("after_attach")
            }
            true
        } catch (error: Exception) {
            // On failure the preview is rendered again from the current app info, and false is
            // returned.
            reportResumeFailure("resume_failed:$reason")
            renderTargetFlashAppPreview(flashAppInfoProvider())
            false
        }
    }

    fun buildBindData(flashAppInfo: FlashAppInfoVOPB): FlashAppMyCreationPreviewBindData {
        return FlashAppMyCreationPreviewBindData(buildArtifactInfo(flashAppInfo), flashAppInfo)
    }

    fun handlePackageUrlSuccess(
        result: FlashAppInfoQueryResultPB,
        flashAppInfo: FlashAppInfoVOPB,
        instanceId: String,
        retryIndex: Int
    ) {
        // Replies that arrive after the activity is finishing or destroyed are ignored.
        if (activity.isFinishing || activity.isDestroyed) {
            logger.info("handlePackageUrlSuccess ignored, activity not active")
            return
        }
        val routeArgs = routeArgsProvider()
        // In fullscreen launch, a true result from attachCallback means the info was handled
        // there, so no URL check or retry follows.
        if (routeArgs.launchFullscreen && attachCallback(result.flashAppInfo?.status)) {
            return
        }
        val packageUrl = result.flashAppInfo?.packageUrl.orEmpty()
        // A blank URL is retried before the instance check because schedulePackageUrlRetry does
        // that check itself.
        if (packageUrl.isBlank()) {
            logger.info(
                "handlePackageUrlSuccess packageUrl still blank, retry, artifactId=${flashAppInfo.artifactId} " +
                    "instanceId=$instanceId retryIndex=$retryIndex"
            )
            schedulePackageUrlRetry(flashAppInfo, instanceId, retryIndex)
            return
        }
        // A reply for an instance that is no longer current is dropped.
        if (!isCurrentInstance(instanceId)) {
            logger.info(
                "handlePackageUrlSuccess ignored, target changed, instanceId=$instanceId"
            )
            return
        }
        // The URL has arrived, so any queued retry is cancelled before the preview info is passed
        // on.
        cancelPendingTask()
        createGuideHider()
        result.flashAppInfo?.let(onPreviewInfoReady)
        logger.info(
            "handlePackageUrlSuccess success, refresh preview, artifactId=${result.flashAppInfo?.artifactId} " +
                "instanceId=$instanceId retryIndex=$retryIndex"
        )
    }

    fun resumeWebViewForQuery(queryId: String, webView: WebViewCompat, bridgeDispatcher: BridgeDispatcher?) {
        // Failures while resuming are swallowed here.
        runCatching {
            webView.onResume()
            bridgeDispatcher?.resume()
            bridgeDispatcher?.onVisibleToUser(webView)
        }
    }

    /**
     * Any change of artifact, version or package URL yields a new key, e.g. "a1", "3" and a null
     * URL give "a1#3#".
     */
    fun buildPreviewKey(flashAppInfo: FlashAppInfoVOPB): String {
        return listOf(
            flashAppInfo.artifactId ?: "",
            flashAppInfo.version ?: "",
            flashAppInfo.packageUrl ?: ""
        ).joinToString("#")
    }

    fun showSnapshotOverlay(
        sourceRoot: View,
        sourceSnapshot: Bitmap?,
        targetSnapshot: Bitmap?,
        targetBounds: Rect
    ): Boolean {
        val root = sourceRoot as? ViewGroup ?: return false
        // Returns false when the root or the target has no size; null snapshots still add an empty
        // overlay and return true.
        if (root.width <= 0 || root.height <= 0 || targetBounds.width() <= 0 || targetBounds.height() <= 0) {
            return false
        }

        val overlay = FrameLayout(root.context).apply {
            isClickable = false
        }
        sourceSnapshot?.let { snapshot ->
            overlay.addView(
                ImageView(root.context).apply {
                    setImageBitmap(snapshot)
                    scaleType = ImageView.ScaleType.FIT_XY
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // Added after the source snapshot, so it draws on top, placed at targetBounds through its
        // margins.
        targetSnapshot?.let { snapshot ->
            overlay.addView(
                RoundImageView(root.context).apply {
                    setImageBitmap(snapshot)
                    scaleType = ImageView.ScaleType.FIT_XY
                    setCornerRadius(DisplayUtils.dpToPx(16f))
                },
                FrameLayout.LayoutParams(
                    targetBounds.width(),
                    targetBounds.height()
                ).apply {
                    leftMargin = targetBounds.left
                    topMargin = targetBounds.top
                }
            )
        }

        // Views in a ViewGroupOverlay are not laid out by the host, so the overlay is measured and
        // laid out to the root's size here.
        overlay.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY)
        )
        overlay.layout(0, 0, root.width, root.height)
        root.overlay.add(overlay)
        addCoverToRoot(root, overlay)
        return true
    }

    // Detaches the active reused web view and keeps it in the cache under its query id.
    fun retainActiveReusedPreviewWebView() {
        val retainedWebView = webView as? StreamWebView
        if (retainedWebView == null) {
            return
        }
        val retainedQueryId = queryId
        // Without a query id there is no cache key, so the view is only released, not cached.
        if (retainedQueryId.isBlank()) {
            webView = null
            bridgeDispatcher = null
            return
        }
        // These steps run before the view is detached and cached, while it is still the active
        // preview.
        clearPendingView()
        restoreActiveReusedPreviewBridgeContext(retainedWebView, bridgeDispatcher, "retainActiveReusedPreviewWebView")
        (retainedWebView.parent as? ViewGroup)?.removeView(retainedWebView)
        extraParams[retainedQueryId] = retainedWebView
        webView = null
        bridgeDispatcher = null
        queryId = ""
    }

    fun buildStreamContext(
        webPageSetting: WebPageSetting,
        webView: WebViewCompat
    ): StreamContext {
        return StreamContext().apply {
            sessionId = webPageSetting.sessionId
            // An empty query id falls back to the asset id.
            queryId = webPageSetting.queryId.ifEmpty { webPageSetting.assetId }
            monitorKey = FlashAppPerfMonitor.monitorKey(webView)
            assetId = webPageSetting.assetId
            scene = webPageSetting.scene
        }
    }

    fun isPreviewEnabled(): Boolean = FlashAppConfigHelper.isEditPathOptEnable()

    fun schedulePackageUrlRetry(
        flashAppInfo: FlashAppInfoVOPB,
        instanceId: String,
        retryIndex: Int
    ) {
        // Retry indexes 0 to 4 each post one more attempt 1000 ms later, so at most five retries
        // (about 5 s) follow the first failure; index 5 stops.
        if (retryIndex >= 5) {
            logger.error("schedulePackageUrlRetry give up after retries, instanceId=$instanceId retryIndex=$retryIndex")
            return
        }
        if (!isCurrentInstance(instanceId)) {
            logger.info("schedulePackageUrlRetry skipped, target changed or inactive, instanceId=$instanceId")
            return
        }
        val nextRetryIndex = retryIndex + 1
        val delayMs = 1000L
        logger.info(
            "schedulePackageUrlRetry, instanceId=$instanceId nextRetryIndex=$nextRetryIndex delayMs=$delayMs"
        )
        // Only one retry may be queued; a stored runnable is dropped before a new one is posted.
        cancelPendingTask()
        val retryRunnable = PreviewRefreshRunnable(this, instanceId, flashAppInfo, nextRetryIndex)
        // Kept so the pending retry can be cancelled when the target changes or the URL arrives.
        pendingRunnable = retryRunnable
        mainHandler.postDelayed(retryRunnable, delayMs)
    }

    // Starts from the route's metadata (or an empty one) and fills blank fields from the app info.
    fun buildFlashMetadata(flashAppInfo: FlashAppInfoVOPB): FlashMetadata {
        return (routeArgsProvider().flashMetadata?.copy() ?: FlashMetadata()).also { metadata ->
            if (metadata.source.isBlank()) {
                metadata.source = flashAppInfo.source ?: ""
            }
            if (metadata.scene.isBlank()) {
                metadata.scene = routeArgsProvider().sourceScene
            }
            if (metadata.packageUrl.isBlank()) {
                metadata.packageUrl = flashAppInfo.packageUrl ?: ""
            }
        }
    }

}
