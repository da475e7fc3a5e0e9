package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.internal.Ref

/**
 * "我的创作" 预览链路 Coordinator。
 *
 * 职责：
 * 1. 负责创建/复用预览容器与 WebView 初始化
 * 2. 负责处理预览态退出与退出按钮
 * 3. 负责预览态与全屏态切换
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator(
    private val activity: AppCompatActivity,
    private val logger: Logger,
    private val previewContainer: FrameLayout,
    private val routeArgsProvider: () -> Any?,
    private val currentTargetFlashAppInfoProvider: () -> FlashAppInfoQueryResultPB?,
    private val canEditCurrentFlashAppProvider: () -> Boolean,
    private val isPageLoadingProvider: () -> Boolean,
    private val onPreviewFlashAppReloaded: (FlashAppInfoQueryResultPB?) -> Unit,
    private val onInvalidFullscreenFlashAppStatus: (FlashAppInfoQueryResultPB?) -> Unit,
    private val ignoreNextInputBarFocusOnce: () -> Unit,
    private val createGuideHider: () -> Unit,
    private val onFullscreenCloseClick: () -> Boolean,
    private val onFullscreenEditClick: () -> Unit,
    private val onPreviewFullscreenStateChanged: (Boolean) -> Unit
) {

    private var currentBizId: String = ""
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null
    private var containerView: WebViewContainerView? = null
    private var currentFlashAppId: String = ""
    private var webFragment: WebFragment? = null
    private var webView: WebViewCompat? = null
    private var bridgeDispatcher: BridgeDispatcher? = null
    private var queryId: String = ""
    private var webViewParent: ViewGroup? = null
    /**
     * -1 means no child index has been recorded.
     */
    private var containerIndex: Int = -1
    private var webViewLayoutParams: ViewGroup.LayoutParams? = null
    private var webViewAttached: Boolean = false
    private var dataStore = PreviewDataStore()
    private var reusedBridgeSnapshot: ReusedPreviewBridgeSnapshot? = null
    private var fullscreenRootView: View? = null
    private var extraParams = LinkedHashMap<String, Any?>()
    private var backgroundHost: FrameLayout? = null
    private var closeButton: ImageView? = null
    private var editButton: ImageView? = null
    private var originalParent: ViewGroup? = null
    private var originalBounds: Rect? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var originalIndex: Int = -1
    private var previewFullscreen: Boolean = false
    private var fullscreenTransitioning: Boolean = false
    private var animationDuration: Long = 300L
    private var pendingFullscreenCallback: ((Boolean) -> Unit)? = null

    private var snapshotBitmap: Bitmap? = null
    private var lastSnapshot: Bitmap? = null
    private var hasPendingResize: Boolean = false
    private var isReleased: Boolean = false

    companion object {
        /**
         * Companion state is shared by every coordinator instance in the process, not held per
         * page.
         */
        private val bridgeCache = mutableMapOf<String, BridgeDispatcher>()
        private val flashAppSecondaryMap = mutableMapOf<String, String>()
        private val activeFlashAppIds = mutableSetOf<String>()

        /**
         * 只执行一次：移除仍然有效的 PreDraw 监听，并把覆盖视图从 overlay 中移除。
         */
        private fun removeOverlaySnapshot(
            removed: Ref.BooleanRef,
            preDrawListenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
            overlayHost: ViewGroup,
            overlayView: View,
            viewTreeObserverRef: Ref.ObjectRef<ViewTreeObserver?>
        ) {
            // Runs at most once. Whichever path calls this first, for example the PreDraw callback
            // or a cleanup path, does the removal, and later calls return here.
            if (removed.element) {
                return
            }
            // The flag is set before any removal, so a call made again during the removal below
            // also returns early.
            removed.element = true
            val listener = preDrawListenerRef.element
            if (listener != null) {
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so a dead observer is skipped. The overlay view is still
                // removed.
                viewTreeObserverRef.element?.takeIf { it.isAlive }?.removeOnPreDrawListener(listener)
            }
            overlayHost.overlay.remove(overlayView)
        }
    }

    /**
     * 全屏关闭按钮点击：外部未消费时退出全屏。
     */
    private fun onFullscreenCloseViewClick(view: View) {
        // The external handler returns true when it has handled the close. Fullscreen is exited
        // here only when it returns false.
        if (!onFullscreenCloseClick()) {
            exitFullscreen()
        }
    }

    /**
     * 全屏编辑按钮点击。
     */
    private fun onFullscreenEditViewClick(view: View) {
        onFullscreenEditClick()
    }

    /**
     * 以返回动画上下文中的目标区域执行全屏退出动画。
     */
    private fun returnFromFullscreen(
        context: Companion.FullscreenReturnAnimationContext,
        sourceSnapshot: Bitmap,
        onExited: () -> Unit
    ) {
        // Only the target bounds from the context are used. The exit animation runs from the given
        // snapshot toward those bounds.
        animateExitToBounds(context.targetBounds, sourceSnapshot, onExited)
    }

    /**
     * 进入全屏动画的逐帧更新：按钮透明度、过渡视图区域与宿主状态。
     */
    private fun onFullscreenEnterProgress(
        heroView: ShapeFrameLayout,
        startBounds: Rect,
        endBounds: Rect,
        host: FrameLayout,
        progress: Float
    ) {
        val alpha = resolveAlpha(progress)
        closeButton?.alpha = alpha
        // The edit button's alpha follows the close button's alpha, mapped through
        // resolveOverlayAlpha.
        editButton?.alpha = resolveOverlayAlpha(alpha)
        updateHeroBounds(heroView, startBounds, endBounds, progress)
        applyHeroProgress(host, heroView, progress)
    }

    /**
     * 进入全屏动画结束：预览容器铺满并复位，清理过渡视图与封面。
     */
    private fun onFullscreenEnterEnd(host: FrameLayout, heroView: ShapeFrameLayout, coverView: ImageView) {
        val params = previewContainer.layoutParams as? FrameLayout.LayoutParams
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        previewContainer.layoutParams = params
        // Clears the translation and alpha left by the animation, so the container sits at its
        // fullscreen position fully opaque.
        previewContainer.translationX = 0f
        previewContainer.translationY = 0f
        previewContainer.alpha = 1f
        detachHeroView(host, heroView)
        removeCoverView(coverView)
        finishFullscreenTransition()
        // Fullscreen uses square corners. The radius is reset after the hero view and cover are
        // removed.
        setContainerCornerRadius(0)
        closeButton?.alpha = 1f
        refreshFullscreenControls()
        editButton?.alpha = resolveOverlayAlpha(1f)
        // The transition flag is cleared last, after controls are refreshed and alphas are final.
        fullscreenTransitioning = false
    }
}
