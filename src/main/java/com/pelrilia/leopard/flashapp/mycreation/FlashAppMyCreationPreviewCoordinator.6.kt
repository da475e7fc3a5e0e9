package com.pelrilia.leopard.flashApp.mycreation

import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.mycreation.callbacks.FinishPreDrawDirect
import com.pelrilia.leopard.callbacks.LaunchBoundsUpdateCallback
import com.pelrilia.leopard.mycreation.callbacks.NestedCallableWrapper
import com.pelrilia.leopard.mycreation.callbacks.PreviewFrameTask
import com.pelrilia.leopard.mycreation.callbacks.PreviewLayoutFunction
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebFragment
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * Drives the in-page flash app preview and moves it in and out of a fullscreen overlay above the
 * activity content. Every method runs its own body only when no redirect has handled the call.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppMyCreationPreviewCoordinator {

    var currentBizId: String? = null // 仅用于防重复请求，不用于预览复用判定
    var hostRoot: ViewGroup? = null
    var originalBounds: Rect? = null
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    var originalIndex: Int = 0
    var animationDuration: Long = 300L
    var isPreviewFullscreen: Boolean = false
    var isPreviewFullscreenAnimating: Boolean = false
    var onPreviewStateCallback: ((Boolean) -> Unit)? = null

    var sharedContainer: WebViewContainerView? = null
    var pendingPreviewView: View? = null
    var closeButtonView: ImageView? = null
    var editButtonView: ImageView? = null
    var launchSourceContainer: ViewGroup? = null
    var snapshotBitmap: Bitmap? = null

    var isCoverHidden: Boolean = false

    var webFragment: WebFragment? = null
    var webView: WebViewCompat? = null

    lateinit var previewContainer: FrameLayout
    lateinit var flashAppInfoProvider: () -> FlashAppInfoVOPB?
    lateinit var canEditProvider: () -> Boolean
    lateinit var cancelCallback: () -> Boolean
    lateinit var onFullscreenEnter: () -> Unit
    lateinit var createGuideHider: () -> Unit
    lateinit var fullscreenCallback: (Boolean) -> Unit
    lateinit var activity: AppCompatActivity
    lateinit var logger: Logger

    /**
     * Holds the preview key of the fragment built last. An empty value means no preview, so the
     * next render cannot take the reuse branch.
     */
    var currentFlashAppId: String = ""

    fun removePreviewWebFragment(reason: String) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "32", String::class.java, Void.TYPE).isSupported) return
        // Falls back to whatever fragment sits in the preview slot, so a fragment restored by the
        // fragment manager is still removed. If neither exists there is nothing to do.
        val fragment = webFragment ?: activity.supportFragmentManager.findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment ?: return
        try {
            // commitAllowingStateLoss lets the removal go ahead after the activity state is saved.
            // Any other failure is only logged.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        } catch (e: Exception) {
            logger.error("removePreviewWebFragmentIfNeeded failed, reason=$reason", e)
        } finally {
            // In finally, so the field is dropped even when the transaction throws.
            if (webFragment === fragment) webFragment = null
        }
    }

    fun renderTargetFlashAppPreview(flashAppInfo: FlashAppInfoVOPB?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(flashAppInfo, this, redirect, "36", FlashAppInfoVOPB::class.java, Void.TYPE).isSupported) return
        // A null info is a full teardown: fullscreen, animations, request state, web view,
        // snapshot, fragment and views. The key is also reset.
        if (flashAppInfo == null) {
            logger.info("renderTargetFlashAppPreview clear preview, flashAppInfo is null")
            if (isPreviewFullscreen) exitPreviewFullscreen()
            cancelPreviewAnimations()
            resetPreviewRequestState()
            releaseWebView()
            recycleSnapshot()
            removePreviewWebFragment("clear_no_flash_app")
            previewContainer.removeAllViews()
            previewContainer.visibility = View.GONE
            isCoverHidden = false
            currentFlashAppId = ""
            webFragment = null
            return
        }
        // A null URL counts as empty, so it falls into the branch that requests one.
        val packageUrl = flashAppInfo.packageUrl ?: ""
        createGuideHider.invoke()
        updateOverlayVisibility()
        // INVISIBLE with alpha 0 keeps the container laid out while the cover is hidden. GONE is
        // used only on teardown.
        if (isCoverHidden) {
            previewContainer.alpha = 0f
            previewContainer.visibility = View.INVISIBLE
        } else {
            previewContainer.alpha = 1f
            previewContainer.visibility = View.VISIBLE
        }
        val previewKey = buildPreviewKey(flashAppInfo)
        // A successful reuse of an earlier web view ends the render here, and no fragment is
        // created.
        if (isPreviewEnabled() && tryAttachReusedPreviewWebView(flashAppInfo, previewKey)) return
        // Both a package URL and the author's user id are needed to build a fragment. Otherwise a
        // URL is requested and the preview is cleared.
        if (packageUrl.isNotBlank() && flashAppInfo.originAuthor.alipayUserId.isNotBlank()) {
            val existingFragment = activity.supportFragmentManager
                .findFragmentById(R.id.fl_target_flash_app_preview) as? WebFragment
            releaseWebView()
            // Same key with the fragment still attached: only the page setting is refreshed.
            // releaseWebView above runs in both cases.
            if (currentFlashAppId == previewKey && existingFragment != null) {
                webFragment = existingFragment
                existingFragment.setWebPageSetting(buildPageSetting(flashAppInfo))
                return
            }
            // The key is stored before the commit, so a repeated render with the same info takes
            // the reuse branch above.
            currentFlashAppId = previewKey
            previewContainer.removeAllViews()
            val newFragment = WebFragment()
            newFragment.bindData(buildBindData(flashAppInfo))
            newFragment.setWebPageSetting(buildPageSetting(flashAppInfo))
            webFragment = newFragment
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_target_flash_app_preview, newFragment)
                .commitAllowingStateLoss()
        } else {
            // The URL request is issued before the teardown below.
            requestPreviewPackageUrlIfNeeded(flashAppInfo)
            if (isPreviewFullscreen) exitPreviewFullscreen()
            cancelPreviewAnimations()
            resetPreviewRequestState()
            releaseWebView()
            recycleSnapshot()
            removePreviewWebFragment("clear_package_missing")
            previewContainer.removeAllViews()
            previewContainer.visibility = View.GONE
            isCoverHidden = false
            currentFlashAppId = ""
            webFragment = null
        }
    }
    fun startLaunchAnimation(
        host: FrameLayout,
        heroView: ShapeFrameLayout,
        launchSourceBackgroundView: ImageView,
        startBounds: Rect,
        endBounds: Rect
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    host,
                    heroView,
                    launchSourceBackgroundView,
                    startBounds,
                    endBounds,
                    FrameLayout::class.java,
                    ShapeFrameLayout::class.java,
                    ImageView::class.java,
                    Rect::class.java,
                    Rect::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "37"
            ).isSupported
        ) return
        // The launch runs at 200ms. resetAnimationConfig restores 300ms and drops this callback.
        animationDuration = 200L
        onPreviewStateCallback = LaunchBoundsUpdateCallback(this, heroView, startBounds, endBounds, host)

        animatePreviewFullscreenBounds(
            startBounds,
            endBounds,
            DisplayUtils.dpToPx(16f),
            0,
            host,
            1f,
            1f,
            FinishPreDrawDirect(this, host, heroView, launchSourceBackgroundView)
        )
    }
    fun attachSharedContainer() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "39", Void.TYPE).isSupported) return
        // Without a shared container, nothing is attached.
        val container = sharedContainer ?: return
        val oldParent = container.parent as? ViewGroup
        // A View can have only one parent, so it is detached from its old one first; addView would
        // throw otherwise. removeAllViews leaves it as the only child.
        if (oldParent != previewContainer) {
            oldParent?.removeView(container)
            previewContainer.removeAllViews()
            previewContainer.addView(
                container,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        (container.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).also { params ->
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT ||
                params.height != ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                container.layoutParams = params
            }
        }
        // Clears any translation left from an earlier move, so the container sits at the preview
        // origin.
        container.visibility = View.VISIBLE
        container.translationX = 0f
        container.translationY = 0f
        container.requestLayout()
    }

    fun requestPackageUrlIfMissing(
        flashAppInfo: FlashAppInfoVOPB,
        queryId: String?,
        reason: String
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    flashAppInfo,
                    queryId,
                    reason,
                    FlashAppInfoVOPB::class.java,
                    String::class.java,
                    String::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "40"
            ).isSupported
        ) return
        // Only a missing or blank URL triggers a request.
        if (!flashAppInfo.packageUrl.isNullOrBlank()) return
        requestPreviewPackageUrlIfNeeded(flashAppInfo)
    }

    fun enterPreviewFullscreen() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "43", Void.TYPE).isSupported) return
        // Rejects re-entry while already fullscreen or still animating in.
        if (isPreviewFullscreen || isPreviewFullscreenAnimating) {
            logger.info("enterPreviewFullscreen skipped, isPreviewFullscreen=$isPreviewFullscreen isPreviewFullscreenAnimating=$isPreviewFullscreenAnimating")
            return
        }
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // Before layout the content size is 0, and the end bounds are built from it.
        if (content == null || content.width <= 0 || content.height <= 0) {
            logger.error("enterPreviewFullscreen failed, content view invalid")
            return
        }
        val parent = previewContainer.parent as? ViewGroup
        if (parent == null) {
            logger.error("enterPreviewFullscreen failed, preview parent missing")
            return
        }
        val currentLayoutParams = previewContainer.layoutParams
        val previewIndex = parent.indexOfChild(previewContainer)
        // The parent, index and params are kept so the container can later go back to the same
        // slot.
        if (previewIndex < 0 || currentLayoutParams == null) {
            logger.error("enterPreviewFullscreen failed, invalid preview layout state")
            return
        }
        // Measured before reparenting, while the container is still in its in-page position.
        val startBounds = getBoundsInRoot(previewContainer, content)
        hostRoot = parent
        originalLayoutParams = currentLayoutParams
        originalIndex = previewIndex
        originalBounds = startBounds
        val host = ensureOverlayLayout()
        updateOverlayVisibility()
        val endBounds = Rect(0, 0, content.width, content.height)
        val flashAppInfo = flashAppInfoProvider.invoke()
        try {
            // Set first inside try, so the catch can clear it if any later step throws.
            isPreviewFullscreenAnimating = true
            onFullscreenEnter.invoke()
            if (flashAppInfo != null) applyFullscreenOrientationIfNeeded(flashAppInfo)
            host.visibility = View.VISIBLE
            host.bringToFront()
            setHostBackgroundAlpha(host, 1f)
            closeButtonView?.alpha = 0f
            editButtonView?.alpha = 0f
            setForegroundVisible(false)
            // The snapshot covers the live container while it moves, and is removed after 64ms.
            val snapshotView = addRoundedSnapshotView(host, captureCurrentPreview(), startBounds)
            parent.removeView(previewContainer)
            // Index 0 draws the container beneath the snapshot view already added to host.
            host.addView(previewContainer, 0, buildLayoutParams(startBounds))
            previewContainer.translationX = 0f
            previewContainer.translationY = 0f
            setContainerCornerRadius(DisplayUtils.dpToPx(16f))
            removeCoverWithDelay(snapshotView, 64L)
            // Set before the animation starts, so the guard above rejects calls made during it.
            isPreviewFullscreen = true
            fullscreenCallback.invoke(true)
            animatePreviewFullscreenBounds(
                startBounds,
                endBounds,
                DisplayUtils.dpToPx(16f),
                0,
                host,
                1f,
                1f,
                PreviewFrameTask(this)
            )
        } catch (e: Exception) {
            isPreviewFullscreenAnimating = false
            // On failure the flag is cleared and portrait is restored.
            forcePortraitIfNeeded()
            logger.error("enterPreviewFullscreen failed", e)
        }
    }

    fun requestPreviewPackageUrlIfNeeded(flashAppInfo: FlashAppInfoVOPB) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                flashAppInfo,
                this,
                redirect,
                "44",
                FlashAppInfoVOPB::class.java,
                Void.TYPE
            ).isSupported
        ) return
        // A true result means the page is still loading, and no request is made.
        if (cancelCallback.invoke()) {
            logger.info("requestPreviewPackageUrlIfNeeded skipped, page loading, artifactId=${flashAppInfo.artifactId} instanceId=${flashAppInfo.instanceId}")
            return
        }
        val bizId = flashAppInfo.instanceId.orEmpty()
        // The instance id is the request key. Without one there is nothing to ask for.
        if (bizId.isBlank()) {
            logger.error("requestPreviewPackageUrlIfNeeded failed, instanceId is blank, artifactId=${flashAppInfo.artifactId}")
            return
        }
        // TextUtils.equals tolerates null. A request for the same instance already in flight is
        // not repeated.
        if (TextUtils.equals(currentBizId, bizId)) {
            logger.info("requestPreviewPackageUrlIfNeeded skipped, request in flight, instanceId=$bizId")
            return
        }
        // An earlier request for another instance is cancelled before the new id is recorded.
        cancelPreviewPackageUrlRequest()
        currentBizId = bizId
        requestPreviewPackageUrl(flashAppInfo, bizId, 0)
    }
    fun resetAnimationConfig() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "48", Void.TYPE).isSupported) return
        animationDuration = 300L
        onPreviewStateCallback = null
    }
    fun resetWebViewLayout(webView: WebViewCompat) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(webView, this, redirect, "49", WebViewCompat::class.java, Void.TYPE).isSupported) return
        (webView.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )).also { lp ->
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                webView.layoutParams = lp
            }
        }
        webView.visibility = View.VISIBLE
        webView.translationX = 0f
        webView.translationY = 0f
    }

    fun enterPreviewFullscreenFromLaunchBounds(startBounds: Rect): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                startBounds,
                this,
                redirect,
                "51",
                Rect::class.java,
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) return result.result as Boolean
        }
        // Returns true when already fullscreen, and false while only animating in.
        if (isPreviewFullscreen || isPreviewFullscreenAnimating) {
            logger.info("enterPreviewFullscreenFromLaunchBoundsIfNeeded skipped, isPreviewFullscreen=$isPreviewFullscreen isPreviewFullscreenAnimating=$isPreviewFullscreenAnimating")
            return isPreviewFullscreen
        }
        if (startBounds.width() <= 0 || startBounds.height() <= 0) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, invalid startBounds=$startBounds")
            return false
        }
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        if (content == null || content.width <= 0 || content.height <= 0) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, content view invalid")
            return false
        }
        val parent = previewContainer.parent as? ViewGroup
        if (parent == null) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, preview parent missing")
            return false
        }
        val currentLayoutParams = previewContainer.layoutParams
        val previewIndex = parent.indexOfChild(previewContainer)
        if (previewIndex < 0 || currentLayoutParams == null) {
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed, invalid preview layout state")
            return false
        }
        // The launch bounds are converted into content-relative coordinates so they match
        // endBounds.
        val startBoundsInRoot = toRootRelativeBounds(startBounds, content)
        val endBounds = Rect(0, 0, content.width, content.height)
        val flashAppInfo = flashAppInfoProvider.invoke()

        logger.info(
            "enterPreviewFullscreenFromLaunchBoundsIfNeeded prepare, startBounds=$startBounds startBoundsInRoot=$startBoundsInRoot endBounds=$endBounds hasSharedContainer=${sharedContainer != null} hasPreviewWebView=${webView != null} previewChildCount=${previewContainer.childCount}"
        )
        try {
            hostRoot = parent
            originalLayoutParams = currentLayoutParams
            originalIndex = previewIndex
            // Taken from the container's own position, not from the launch bounds, so exiting
            // returns to the in-page slot.
            originalBounds = getBoundsInRoot(previewContainer, content)
            isPreviewFullscreenAnimating = true
            onFullscreenEnter.invoke()
            if (flashAppInfo != null) applyFullscreenOrientationIfNeeded(flashAppInfo)
            val host = ensureOverlayLayout()
            updateOverlayVisibility()
            // Host stays INVISIBLE while it is being prepared and is shown further down.
            host.visibility = View.INVISIBLE
            host.bringToFront()
            setHostBackgroundAlpha(host, 1f)
            closeButtonView?.alpha = 0f
            editButtonView?.alpha = 0f
            setForegroundVisible(false)

            // Taken before the container leaves its parent.
            val snapshot = takePendingSnapshot()
            parent.removeView(previewContainer)
            host.addView(previewContainer, 0, buildLayoutParams(startBoundsInRoot))
            val launchSourceView = createLaunchSourceView(host, launchSourceContainer?.rootView, content.width, content.height)
            previewContainer.translationX = 0f
            previewContainer.translationY = 0f
            // Measured and laid out at once at the start bounds, so the cover and transition see
            // the right size in this frame without waiting for a layout pass.
            previewContainer.measure(
                View.MeasureSpec.makeMeasureSpec(startBoundsInRoot.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(startBoundsInRoot.height(), View.MeasureSpec.EXACTLY)
            )
            previewContainer.layout(
                startBoundsInRoot.left,
                startBoundsInRoot.top,
                startBoundsInRoot.right,
                startBoundsInRoot.bottom
            )
            // Read before isCoverHidden is reset two lines below.
            val wasCoverHidden = isCoverHidden
            val hasUsableSnapshot = snapshot != null && !snapshot.isRecycled
            val snapshotView = createSnapshotCover(host, snapshot, startBoundsInRoot, wasCoverHidden)
            isCoverHidden = false
            previewContainer.visibility = View.VISIBLE
            // With a snapshot cover, the container starts transparent beneath it.
            previewContainer.alpha = if (snapshotView != null) 0f else 1f
            setContainerCornerRadius(DisplayUtils.dpToPx(16f))
            host.visibility = View.VISIBLE
            host.bringToFront()
            isPreviewFullscreen = true
            fullscreenCallback.invoke(true)

            val startHostTransition: () -> Unit = PreviewLayoutFunction(
                this,
                hasUsableSnapshot,
                host,
                snapshotView,
                launchSourceView,
                startBoundsInRoot,
                endBounds
            )
            // With a usable snapshot cover, wait for the next pre-draw before starting the transition
            if (hasUsableSnapshot && snapshotView != null) {
                awaitPreDrawThen(NestedCallableWrapper(startHostTransition))
            } else {
                startHostTransition.invoke()
            }
            logger.info(
                "enterPreviewFullscreenFromLaunchBoundsIfNeeded success, startBounds=$startBounds startBoundsInRoot=$startBoundsInRoot"
            )
            return true
        } catch (e: Exception) {
            isPreviewFullscreenAnimating = false
            forcePortraitIfNeeded()
            logger.error("enterPreviewFullscreenFromLaunchBoundsIfNeeded failed", e)
            return false
        }
    }
    fun clearPendingView() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "52", Void.TYPE).isSupported) return
        // The translation is cleared before the reference is dropped, so the view is not left
        // offset.
        pendingPreviewView?.translationY = 0f
        pendingPreviewView = null
    }
    fun updateOverlayVisibility() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "53", Void.TYPE).isSupported) return
        editButtonView?.let { view ->
            val visible = isEditButtonEnabled()
            // A hidden edit button also gets alpha 0, so showing it again later does not flash it
            // at full opacity.
            view.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible) view.alpha = 0f
        }
    }

    /**
     * Offset of view within root, in window coordinates. For example, view at (100, 300), root at
     * (0, 80) and size 200x400 give Rect(100, 220, 300, 620).
     */
    fun getBoundsInRoot(view: View, root: ViewGroup): Rect {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    root,
                    View::class.java,
                    ViewGroup::class.java,
                    Rect::class.java
                ),
                this,
                redirect,
                "56"
            )
            if (result.isSupported) return result.result as Rect
        }
        val viewLocation = IntArray(2)
        val rootLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        root.getLocationInWindow(rootLocation)
        val left = viewLocation[0] - rootLocation[0]
        val top = viewLocation[1] - rootLocation[1]
        return Rect(left, top, left + view.width, top + view.height)
    }

    companion object {
        /**
         * When this is set and reports a call as supported, the method returns the redirect's
         * result instead of running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val previewRegistry: MutableMap<Any?, Any?> = LinkedHashMap()
    }
}
