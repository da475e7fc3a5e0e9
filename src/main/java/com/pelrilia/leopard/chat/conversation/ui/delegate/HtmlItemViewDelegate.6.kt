package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils

import java.io.File

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    private lateinit var logger: Logger
    private lateinit var listUnit: ListComponent
    private var recyclerView: RecyclerView? = null

    fun setHistory(viewHolder: ViewHolder, htmlItem: HtmlItem, scene: String?) {
        // Outside the main chat scene, a known height is applied and the history and snapshot
        // steps are skipped.
        if (!TextUtils.equals(ComponentScene.SCENE_MAIN_CHAT.scene, scene) && htmlItem.documentHeight != 0) {
            viewHolder.htmlContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.htmlContainer.minimumHeight = htmlItem.documentHeight
            logger.info("not main chat. set htmlContainer height：" + htmlItem.documentHeight)
            viewHolder.webView.hideFadeMask()
            return
        }
        if (!htmlItem.history) {
            logger.info("is not history,documentHeight:" + htmlItem.documentHeight + ",scene:" + scene)
            return
        }
        viewHolder.webView.hideFadeMask()
        if (htmlItem.documentHeight != 0) {
            viewHolder.htmlContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            viewHolder.htmlContainer.minimumHeight = htmlItem.documentHeight
            logger.info("setHistory. set htmlContainer height：" + htmlItem.documentHeight)
        } else {
            logger.info("setHistory. htmlContainer height is empty")
        }
        // A bitmap already cached on the item means the snapshot was loaded on an earlier bind, so
        // disk is not read again.
        if (htmlItem.bitmap != null) {
            logger.info("setHistory.bitmap is not null")
            return
        }
        // One snapshot per queryId and UI mode, so a snapshot taken in one mode is not shown in
        // the other.
        val fileName = htmlItem.queryId + "_" + AppCompatDelegate.getUiMode().description + ".png"
        val filePath =
            viewHolder.itemView.context.filesDir.toString() + File.separator + "chat-snapshot" + File.separator + fileName
        val file = File(filePath)
        if (!file.exists()) {
            logger.info("setHistory.file is not exists")
            return
        }
        val start = System.currentTimeMillis()
        htmlItem.bitmap = ImageUtils.loadLocalImage(viewHolder.itemView.context, "chat-snapshot", fileName)
        // The snapshot view is shown only when hot spots exist too; otherwise the bitmap stays
        // cached on the item without being displayed.
        if (htmlItem.bitmap != null && htmlItem.hotSpots != null) {
            viewHolder.ivSnapshot.setHotSpotBitmap(htmlItem.bitmap!!, htmlItem.hotSpots!!)
            viewHolder.ivSnapshot.visibility = View.VISIBLE
            logger.info("show snapshot:" + (System.currentTimeMillis() - start) + "ms")
        }
    }


    fun shouldDeferLottieHideToMaskOut(data: HtmlItem): Boolean {
        return isHtmlRenderGapOptEnabled() && data.hasNext && !data.history
    }

    fun shouldKeepLottieUntilMaskOut(viewHolder: ViewHolder, data: HtmlItem): Boolean {
        return shouldDeferLottieHideToMaskOut(data) &&
            viewHolder.firstFrameRender &&
            !viewHolder.lottieHideRequested &&
            viewHolder.flLottieContainer.visibility == View.VISIBLE
    }

    fun shouldShowLottieUntilFirstFrame(
        viewHolder: ViewHolder,
        data: HtmlItem,
        showLoading: Boolean
    ): Boolean {
        val keepLegacyLottie = data.canHistoryLottieShow ||
            (data.hasNext && !data.history && showLoading)
        if (!isHtmlRenderGapOptEnabled()) {
            return keepLegacyLottie
        }
        // With the render-gap option on, a streaming non-history item also keeps the Lottie until
        // its first frame renders.
        return keepLegacyLottie || (
            data.hasNext &&
                !data.history &&
                !viewHolder.firstFrameRender
            )
    }

    fun showLottie(viewHolder: ViewHolder) {
        viewHolder.lottieHideRequested = false
        // An already visible container only gets its alpha reset and playback restarted, without a
        // fade-in.
        if (viewHolder.flLottieContainer.visibility == View.VISIBLE) {
            viewHolder.flLottieContainer.alpha = 1f
            playLottie(viewHolder)
        } else {
            viewHolder.flLottieContainer.alpha = 1f
            viewHolder.flLottieContainer.visibility = View.VISIBLE
            viewHolder.flLottieContainer.withAnimation(true)
            playLottie(viewHolder)
        }
    }

    fun streamMaskOutDelayMs(): Long {
        if (!isHtmlRenderGapOptEnabled()) {
            return 600L
        }
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // Defaults to 100 ms when unset; a negative config value becomes 0, so -50 gives 0.
        return configService.getConfigInt(ConfigConst.LP_HTML_MASK_OUT_DELAY_MS, 100).coerceAtLeast(0)
            .toLong()
    }

    /**
     * Returns false when no holder matches the queryId or posting to it fails.
     */
    fun tryPostTargetedMessage(
        queryId: String,
        event: String,
        data: JSONObject,
        logTag: String
    ): Boolean {
        val targetHolder = findTargetWebViewHolder(queryId)
        if (targetHolder != null) {
            val posted = postMessage(targetHolder, event, data)
            if (posted) {
                logger.info("postMessageToActiveWebView success, source=$logTag, event=$event, queryId=$queryId")
                return true
            }
            logger.info("postMessageToActiveWebView holder poster missing, source=$logTag, event=$event, queryId=$queryId")
        }
        return false
    }

    /**
     * Returns null when no preload service is registered for the main chat scene.
     */
    fun tryTakePreparedWebView(): ChatStreamWebViewPreloadPayload? {
        val preloadService = ServiceLoader.findService(
            ChatStreamWebViewPreloadService::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        ) ?: return null
        return preloadService.takePrepared()
    }

    fun updateDeltaMode(htmlItem: HtmlItem, extInfo: MapString) {
        if (!enableDeltaRender) return
        // A missing streamEvent leaves deltaMode unchanged.
        val streamEvent = extInfo.entries.find { it.key == "streamEvent" }?.value ?: return
        when (streamEvent) {
            "START_TEXT", "START_TEXT_CONTENT" -> {
                if (htmlItem.deltaMode) return
                htmlItem.deltaMode = true
                logger.info("deltaMode enabled for queryId=${htmlItem.queryId}")
            }

            else -> {
                // Any stream event other than the two text-start events turns delta mode off.
                if (streamEvent != "START_TEXT" && streamEvent != "START_TEXT_CONTENT") {
                    htmlItem.deltaMode = false
                    logger.info("deltaMode disabled for queryId=${htmlItem.queryId}, event=$streamEvent")
                }
            }
        }
    }

    fun useSharedFlashAppPool(): Boolean {
        return FlashAppConfigHelper.INSTANCE.isEditPathOptEnable
    }

    fun userQuery(data: HtmlItem): String? {
        var userQueryStr: String? = null
        try {
            userQueryStr = data.userQuery()
            if (TextUtils.isEmpty(userQueryStr)) {
                userQueryStr = (data.section?.getItemAt(0) as? UserTextItem)?.text
            } else {
                // Long queries are cut to 15 characters plus "...", so a 20-character query
                // becomes 18 characters. The section fallback above is not cut.
                if (userQueryStr.isNotEmpty() && userQueryStr.length > 15) {
                    userQueryStr = userQueryStr.substring(0, 15) + "..."
                }
                logger.info("userQuery: $userQueryStr")
            }
        } catch (e: Exception) {
            logger.error("userQuery error", e)
            return null
        }
        return userQueryStr
    }

    /**
     * Duration defaults to 0, so the fade completes on the next animation frame.
     */
    fun View.withAnimation(enter: Boolean, duration: Long = 0L) {
        val animator = if (enter) {
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                //do nothing.
            }

            // Alpha is reset to 1 after either direction, so the next show starts opaque.
            // Cancelling skips this and leaves alpha where it stopped.
            override fun onAnimationEnd(animation: Animator) {
                if (!enter) {
                    this@withAnimation.visibility = View.GONE
                }
                this@withAnimation.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                //do nothing.
            }

            override fun onAnimationRepeat(animation: Animator) {
                //do nothing.
            }
        })
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    fun detachActiveFlashAppWebView(
        queryId: String,
        expectedWebView: StreamWebView
    ): StreamWebView? {
        return detachActiveFlashAppWebViewWithBounds(queryId, expectedWebView)?.first
    }

    /**
     * Returns the removed WebView and its window bounds, or null when the queryId is blank, the
     * shared pool is off, or no attached holder matches.
     */
    fun detachActiveFlashAppWebViewWithBounds(
        queryId: String,
        expectedWebView: StreamWebView?
    ): Pair<StreamWebView, Rect>? {
        if (queryId.isBlank() || !useSharedFlashAppPool()) {
            return null
        }
        val targetHolder = findActiveFlashAppViewHolder(queryId) ?: return null
        val targetWebView = targetHolder.webView
        // Compared by identity: if the caller expects a specific instance and the holder now holds
        // another, nothing is detached.
        if (expectedWebView != null && targetWebView !== expectedWebView) {
            return null
        }
        if (!isActiveFlashAppWebViewAttached(queryId, targetHolder, targetWebView)) {
            return null
        }

        // Bounds are read before removeView, while the WebView is still attached and laid out in
        // the window.
        val boundsInWindow = resolveViewBoundsInWindow(targetWebView)
        (targetWebView.parent as? ViewGroup)?.removeView(targetWebView)

        // Clearing queryId stops later lookups by this queryId from matching the holder that no
        // longer owns the detached WebView.
        targetHolder.queryId = null
        // The holder gets a fresh placeholder WebView so the row keeps a usable view after the
        // original is handed out.
        targetHolder.webView = createFlashAppPlaceholderWebView(targetHolder)
        // Index 0 puts the placeholder under the container's other children, such as the toast
        // overlay.
        targetHolder.htmlContainer.addView(targetHolder.webView, 0)
        targetHolder.toastOverlayView = HtmlIframeToastOverlay.attachIfAbsent(
            targetHolder.htmlContainer, targetHolder.itemView.context
        )

        listUnit.webViewManager.put(targetHolder.webView)
        logger.info("detachActiveFlashAppWebView success, queryId=$queryId boundsInWindow=$boundsInWindow")
        return targetWebView to boundsInWindow
    }

    override fun onAttachedToView(view: RecyclerView) {
        this.recyclerView = view
    }

}
