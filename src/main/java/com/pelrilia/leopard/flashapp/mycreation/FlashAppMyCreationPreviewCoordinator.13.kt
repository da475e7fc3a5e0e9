package com.pelrilia.leopard.flashApp.mycreation

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class FlashAppMyCreationPreviewCoordinator(
    private val activity: AppCompatActivity,
    private val previewContainer: FrameLayout,
    private val logger: Logger,
    private val routeArgsProvider: () -> Any?,
    private val flashAppInfoProvider: () -> Any?,
    private val canEditProvider: () -> Boolean,
    private val onCancel: () -> Unit,
    private val onCountUpdated: (Int, Int) -> Unit,
    private val onCoverHiddenChanged: (Boolean) -> Unit,
    private val onAttachPreviewWebView: () -> Boolean,
    private val onClosePreviewAnimationFinished: () -> Unit,
    private val onFullscreenChanged: (Boolean) -> Unit,
) {
    private var coverHidden: Boolean = false
    private var reusePreviewWebView: WebViewCompat? = null
    private var reusePreviewBridgeDispatcher: BridgeDispatcher? = null
    private var reusePreviewSourceParent: ViewGroup? = null
    /**
     * -1 means no source index has been recorded.
     */
    private var reusePreviewSourceIndex: Int = -1
    private var reusePreviewSourceLayoutParams: ViewGroup.LayoutParams? = null
    private var reusePreviewLaunchSnapshot: Bitmap? = null
    private val reusePreviewBridgeSnapshot: ReusedPreviewBridgeSnapshot? = null
    private var reusePreviewAnimationPending: Boolean = false
    private var previewBounds: Rect? = null
    private var previewQueryId: String? = null

    private var secondaryWebView: StreamWebView? = null
    private var secondaryBridgeDispatcher: BridgeDispatcher? = null
    private var secondaryLaunchSnapshot: Bitmap? = null
    /**
     * lateinit, so calling this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var attachSecondaryWebViewToPreview: () -> Unit
    private var awaitingFullscreen: Boolean = false
    private var exitingFullscreen: Boolean = false
    private var fullscreenReturnAnimationPlaying: Boolean = false
    private var pendingReturnFloatingAnimation: Boolean = false
    private var expandPreviewMediaPluginReplayStarted: Boolean = false
    private var awakeRestorePreviewSubscribed: Boolean = false
    private var previewActivityResumed: Boolean = false
    private var returnAnimationBridgeBarrierScope: AutoCloseable? = null
    private lateinit var returnFloatingWindow: ReturnFloatingWindow
    private var activeAnimation: Animator? = null

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {

        /**
         * The bridge snapshot is always present, while source position, layout params and launch
         * snapshot may be null.
         */
        data class SharedPreviewWebViewHandle(
            val webView: WebViewCompat,
            val bridgeDispatcher: BridgeDispatcher,
            val sourceParent: ViewGroup?,
            val sourceIndex: Int,
            val sourceLayoutParams: ViewGroup.LayoutParams?,
            val launchSnapshot: Bitmap?,
            val bridgeSnapshot: ReusedPreviewBridgeSnapshot,
        )

        data class FullscreenReturnAnimationContext(
            val startBounds: Rect,
            val targetBounds: Rect,
        )

        /**
         * The source check and attach callback are optional and may be null.
         */
        data class DirectPreviewWebViewHandle(
            val webView: StreamWebView,
            val launchSnapshot: Bitmap?,
            val isSourceAvailable: (() -> Boolean)?,
            val onAttachToPreview: (() -> Unit)?,
        )

        // Hands over the chat page's web view for reuse in the preview; the launch snapshot
        // stored for the query is released when no shared web view is available.
        fun takePreviewHandle(queryId: String?): SharedPreviewWebViewHandle? {
            /**
             * The snapshot is removed before any check, so each query's snapshot is taken out of
             * the map at most once, whichever way this call returns.
             */
            val snapshot = getFlashAppSecondaryMap().remove(queryId)
            val existingWebView = CandyJarActivity.webViewRef?.get()
            if (existingWebView == null) {
                storeLaunchSnapshot(snapshot)
                return null
            }
            val existingDispatcher = CandyJarActivity.bridgeDispatcher
            if (existingDispatcher == null) {
                storeLaunchSnapshot(snapshot)
                return null
            }
            /**
             * Source parent, index and layout params are read now, while the web view is still in
             * the chat page, so the handle records where it came from.
             */
            val sourceParent = CandyJarActivity.parentRef?.get()
            val sourceIndex = CandyJarActivity.index
            val sourceLayoutParams = existingWebView.layoutParams
            val bridgeSnapshot = ReusedPreviewBridgeSnapshot(
                runCatching {
                    existingDispatcher.getDataStore<DataStore>()
                }.getOrNull(),
                (existingWebView as? StreamWebView)?.streamContext,
            )
            /**
             * Reached only when both the web view and its dispatcher exist, and only after every
             * source value above has been read.
             */
            resetPreviewState()
            return SharedPreviewWebViewHandle(
                webView = existingWebView,
                bridgeDispatcher = existingDispatcher,
                sourceParent = sourceParent,
                sourceIndex = sourceIndex,
                sourceLayoutParams = sourceLayoutParams,
                launchSnapshot = snapshot,
                bridgeSnapshot = bridgeSnapshot,
            )
        }
    }
}
