/*
 * Draws the overlay controls of a flash-app item (a full-screen button, a favorite button with a
 * Lottie animation and a mute capsule) and keeps them in step with the bound item and with render
 * events. bindDataStore cancels pending timers and resets all per-item state. After that,
 * onRenderEvent drives the layer: OnLoadSuccess reveals the view and may expand the mute capsule,
 * UserInteractionEvent starts the full-screen hint, and VolumeUpEvent unmutes. Delayed hint work
 * is posted on contentView and guarded by a generation counter that cancelPendingCallbacks bumps,
 * so stale tasks exit. createView has to run before bindDataStore and the event handlers, because
 * they use the views it assigns.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.layer.AnimatorUtils2
import com.pelrilia.leopard.layer.CustomUIFavoriteFunction
import com.pelrilia.leopard.layer.CustomUILayerClickListener
import com.pelrilia.leopard.layer.CustomUILayerClickListener2
import com.pelrilia.leopard.layer.CustomUILayerFavoriteFunction
import com.pelrilia.leopard.layer.CustomUILayerGroupRunnable
import com.pelrilia.leopard.layer.CustomUILayerMuteListener
import com.pelrilia.leopard.layer.CustomUILayerPostRunnable
import com.pelrilia.leopard.layer.CustomUILayerRefreshRunnable
import com.pelrilia.leopard.layer.CustomUILayerStringFunction
import com.pelrilia.leopard.layer.CustomUILayerSupplier
import com.pelrilia.leopard.layer.CustomUILayerTapListener
import com.pelrilia.leopard.layer.CustomUILayerViewClickListener
import com.pelrilia.leopard.layer.CustomUILayerViewRunnable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.VolumeUpListener
import com.pelrilia.leopard.flashApp.event.FlashAppFavoriteEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEventSubscriber
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer
import com.pelrilia.leopard.flashApp.view.FlashAppFavoriteLottieLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class CustomUILayer : RenderLayer, RenderEventSubscriber {
    /**
     * Set by attachContext and null until then, so each dispatch goes through a null-checked call
     * and is dropped before attach.
     */
    private var renderContext: RenderContext? = null
    private lateinit var tvFullScreen: TextView
    private lateinit var flFavorite: FrameLayout
    private lateinit var favoriteLottieLayout: FlashAppFavoriteLottieLayout
    private var dataStore: DataStore? = null
    private lateinit var messageObserver: MessageObserver
    private lateinit var contentView: View
    /**
     * Becomes true on the first OnLoadSuccess and is never reset in this class. Until then the
     * full-screen button's visibility is left alone and bindDataStore keeps contentView invisible.
     */
    private var loadSuccess = false
    /**
     * Optimistic favorite state: set before the favorite request returns and restored in the
     * failure callback.
     */
    private var favoriteStatus: Boolean = false

    private lateinit var tvVolumeMute: TextView

    // 静音胶囊: 展开(带 icon+文字) 或 折叠(仅 icon)
    private var capsuleExpanded = false
    /**
     * Pending auto-collapse posted by expandMuteCapsule; collapseMuteCapsule removes it from
     * contentView's queue.
     */
    private var capsuleHideTask: Runnable? = null
    /**
     * While true, resetFullScreenView and updateFullScreenText keep the full-screen button
     * INVISIBLE.
     */
    private var muteCapsuleShowing = false

    /**
     * True during the hint phase, when the full-screen button may show the item's appId instead of
     * the default label. handleShowFullScreenTimeout sets it; handleHideFullScreenTimeout, bind,
     * detach and release clear it.
     */
    private var fullScreenHidden = false

    /**
     * Allows one hint per binding: set when the hint is posted and reset only in bindDataStore.
     */
    private var hintScheduled = false
    /**
     * Incremented by cancelPendingCallbacks; each hint task captures the value and does nothing if
     * it has changed by the time it runs. Example: a bind moves it from 0 to 1 and the hint is
     * posted with 1; a rebind within the second moves it to 2, so the old task exits.
     */
    private var generation = 0
    private var hintTask: Runnable? = null
    private var fullScreenTask: Runnable? = null
    /**
     * Consumed and cleared by OnLoadSuccess; bindDataStore also clears it, so a flag left from the
     * previous item never expands the capsule.
     */
    private var pendingExpandMute = false // 记录是否需要在内容加载完成后展开静音胶囊

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("CustomUILayer")

    /**
     * Returns the capsule to icon-only: cancels its pending auto-collapse, clears the text,
     * redraws the icon for the current mute state and re-evaluates the full-screen button now that
     * muteCapsuleShowing is false. With withAnimation, a 250 ms AutoTransition is begun on
     * contentView, which must be a ViewGroup or the cast throws.
     */
    private fun collapseMuteCapsule(withAnimation: Boolean) {
        capsuleExpanded = false
        capsuleHideTask?.let { contentView.removeCallbacks(it) }
        capsuleHideTask = null

        muteCapsuleShowing = false
        tvVolumeMute.text = ""
        updateMuteIcon()
        updateFullScreenView()

        if (withAnimation) {
            TransitionManager.beginDelayedTransition(contentView as ViewGroup, AutoTransition().also {
                it.duration = 250L
            })
        }
    }

    /**
     * Toggles the favorite state of the bound item, choosing removal or addition by
     * flashAppItem.isPinned. The UI changes first (favoriteStatus, Lottie, tracking). The callback
     * then commits isPinned, the "appFavorited" extra and AppWallFavoriteCache, or on failure
     * rolls favoriteStatus back and posts a restore task to the main thread.
     */
    private fun doFavorite(view: View) {
        // A true result from checkAndLogin ends the click here without changing any state.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            logger.error("doFavorite, return by checkAndLogin")
            return
        }
        val flashAppItem = dataStore?.getData(FlashAppItem::class.java)
        if (flashAppItem == null) {
            logger.error("initFavoriteStatus, flashAppItem is null")
            return
        }
        logger.info("doFavorite, instanceId=${flashAppItem.tag}, appInstanceId=${flashAppItem.appInstanceId}, appName=${flashAppItem.tagline}, isFavorite=${flashAppItem.isPinned}, curFavoriteStatus=${favoriteStatus}")
        var instanceId = flashAppItem.tag
        if (TextUtils.isEmpty(instanceId)) {
            logger.error("doFavorite, instanceId is empty")
            return
        }
        // Removal key is appInstanceId when non-empty, otherwise tag. Example: tag "a" with
        // appInstanceId "b" removes "b"; with an empty appInstanceId it removes "a".
        if (flashAppItem.isPinned) {
            val extAppInstanceId = flashAppItem.appInstanceId
            if (extAppInstanceId.isNotEmpty()) {
                instanceId = extAppInstanceId
            }
            // Read from extras and handed to the removal call as its last argument.
            val originAppInstanceId =
                ExtInfoHelper.findValue(flashAppItem.extras, "originInstanceId")
            logger.info("removeFromFavorite, unFavoriteInstanceId=$instanceId, extAppInstanceId=$extAppInstanceId, originAppInstanceId=$originAppInstanceId")
            favoriteStatus = false
            cancelFavoriteLottie()
            traceRemoveFavoriteClick(flashAppItem)
            AppWallFavoriteDataCenter.removeFromFavoriteWithoutLoading(instanceId, object :
                AppWallFavoriteDataCenter.RemoveFavoriteCallback {
                override fun onRemoveFavorite(
                    success: Boolean,
                    removedInstanceId: String?
                ) {
                    val toastContent: String
                    if (success) {
                        flashAppItem.isPinned = false
                        ExtInfoHelper.putValue(flashAppItem.extras, "appFavorited", "false")
                        // The cache is updated under both the tag and the removal key, which
                        // differ only when appInstanceId was used; the removed event is always
                        // dispatched with the tag.
                        if (!TextUtils.isEmpty(flashAppItem.tag)) {
                            logger.info("removeFromFavorite, updateStatus instanceId=" + flashAppItem.tag)
                            AppWallFavoriteCache.updateStatus(flashAppItem.tag, false)
                        }
                        if (!TextUtils.isEmpty(instanceId)) {
                            logger.info("removeFromFavorite, updateStatus unFavoriteInstanceId=$instanceId")
                            AppWallFavoriteCache.updateStatus(instanceId, false)
                            FlashAppFavoriteEventHelper.dispatchFavoriteItemRemoved(instanceId = flashAppItem.tag)
                        }
                        // The success text depends on FlashAppConfigHelper.isEnabledByDefaultOn().
                        toastContent = if (FlashAppConfigHelper.isEnabledByDefaultOn())
                            "已取消收藏"
                        else
                            "已从闪应用中取消收藏"
                    } else {
                        favoriteStatus = true
                        LPExecutor.postToMainThread(fn0(CustomUILayerFavoriteFunction(this@CustomUILayer)))
                        toastContent = "取消收藏失败"
                    }
                    showToast(view.context, success, toastContent)
                }
            }, originAppInstanceId)
        } else {
            logger.info("addToFavorite, instanceId=" + flashAppItem.tag)
            favoriteStatus = true
            animFavoriteLottie()
            traceAddFavoriteClick(flashAppItem)
            AppWallFavoriteDataCenter.addToFavorite(
                flashAppItem.tag,
                object : AppWallFavoriteDataCenter.AddFavoriteCallback {
                    override fun onAddFavorite(
                        success: Boolean,
                        favoriteInstanceId: String?
                    ) {
                        val toastContent: String
                        if (success) {
                            flashAppItem.isPinned = true
                            ExtInfoHelper.putValue(
                                flashAppItem.extras,
                                "appFavorited",
                                "true"
                            )
                            if (!TextUtils.isEmpty(flashAppItem.tag)) {
                                logger.info("addToFavorite, updateStatus instanceId=" + flashAppItem.tag)
                                AppWallFavoriteCache.updateStatus(flashAppItem.tag, true)
                                FlashAppFavoriteEventHelper.dispatchFavoriteItemUpdated(instanceId = flashAppItem.tag)
                            }
                            toastContent = if (FlashAppConfigHelper.isEnabledByDefaultOn())
                                "收藏成功"
                            else
                                "已收藏至我的闪应用"
                        } else {
                            favoriteStatus = false
                            LPExecutor.postToMainThread(fn0(CustomUIFavoriteFunction(this@CustomUILayer)))
                            toastContent = "收藏失败，请重试"
                        }
                        // A successful add shows the go-see toast instead of the plain toast, so
                        // toastContent is only displayed on failure.
                        if (success) {
                            showAddFavoriteToastWithGoSee(view.context)
                        } else {
                            showToast(view.context, success, toastContent)
                        }
                    }
                })
        }
    }

    /**
     * Decides whether the mute button is shown for the bound item. It is hidden when there is no
     * item or its tag is empty, when AudioMuteManager is disabled, or when isExpanded is false.
     * When shown, the capsule is either marked to expand after load (canMuteAudio) or collapsed at
     * once, and the click listener is set again on each binding.
     */
    private fun initAudioStatus() {
        val flashAppItem = dataStore?.getData(FlashAppItem::class.java)
        val flashAppId = flashAppItem?.tag
        val appName = flashAppItem?.fallbackText
        val audioAbility = flashAppItem?.isExpanded
        val isMuted = AudioMuteManager.isDefaultMute()
        logger.info("initAudioStatus, instanceId=$flashAppId, appName=$appName, audioAbility=$audioAbility, isMute=$isMuted")

        if (flashAppItem == null || flashAppItem.tag.isEmpty()) {
            tvVolumeMute.visibility = View.INVISIBLE
            return
        }
        if (!AudioMuteManager.isEnabled()) {
            tvVolumeMute.visibility = View.INVISIBLE
            return
        }
        if (flashAppItem.isExpanded) {
            tvVolumeMute.visibility = View.VISIBLE
            updateMuteIcon()
            if (canMuteAudio()) {
                // 记录需要在内容加载完成后展开静音胶囊
                pendingExpandMute = true
            } else {
                collapseMuteCapsule(false)
            }
            tvVolumeMute.setOnClickListener(CustomUILayerClickListener2(this))
        } else {
            tvVolumeMute.visibility = View.INVISIBLE
        }
    }

    /**
     * Reads contentView for context and resources, so createView must assign contentView before
     * calling it.
     */
    private fun initViews(view: View) {
        tvFullScreen = view.findViewById<TextView>(R.id.tv_flash_app_custom_fullscreen).apply {
            val expendIcon = ContextCompat.getDrawable(
                contentView.context,
                R.drawable.ic_flash_app_custom_full_screen
            )
            // The icon is a square half of 30 dp, i.e. 15 dp; at density 3.0 that is 90 px / 2 =
            // 45 px.
            val layoutHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                contentView.resources.displayMetrics
            ).toInt()
            expendIcon?.setBounds(0, 0, layoutHeight / 2, layoutHeight / 2)
            setCompoundDrawables(expendIcon, null, null, null)
            // Padding is half of 6 dp, i.e. 3 dp (18 px / 2 = 9 px at density 3.0).
            val layoutGap = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                contentView.resources.displayMetrics
            ).toInt()
            compoundDrawablePadding = layoutGap / 2
            text = "全屏"
            // Full-screen and favorite clicks use the debounced listener; the mute button's
            // listener is set later, in initAudioStatus.
            setOnClickListenerWithDebounce(CustomUILayerTapListener(this@CustomUILayer))
        }
        flFavorite = view.findViewById(R.id.fl_favorite)
        favoriteLottieLayout = view.findViewById(R.id.favorite_lottie_layout)
        flFavorite.setOnClickListenerWithDebounce(CustomUILayerClickListener(this))

        // 音量按钮：收起状态仅 icon，展开状态 icon+文字
        tvVolumeMute = view.findViewById(R.id.tv_volume_mute)

        // 注册静音状态监听器
        AudioMuteManager.addMuteListener(CustomUILayerMuteListener(this))
    }

    /**
     * Acts only while default mute is on: unmutes as a user action, collapses the capsule and
     * sends the render context a MuteStateEvent with muted false. A volume-up press while already
     * unmuted does nothing.
     */
    private fun unmuteOnVolumeUp() {
        if (AudioMuteManager.isDefaultMute()) {
            AudioMuteManager.userUnmute()
            collapseMuteCapsule(true)
            // 更新图标为未静音
            val icon = ContextCompat.getDrawable(
                contentView.context, R.drawable.ic_square_unmute
            )
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                contentView.resources.displayMetrics
            ).toInt()
            icon?.setBounds(0, 0, size, size)
            tvVolumeMute.setCompoundDrawables(icon, null, null, null)
            // 通知外部静音状态变化
            renderContext?.dispatch(MuteStateEvent().also { it.muted = false })
            logger.info("onVolumeUpPressed: unmute via volume key")
        }
    }

    /**
     * Public entry that sets the favorite icon state through resetLottie, apart from the click
     * path in doFavorite.
     */
    fun resetFavoriteIcon(isFavorite: Boolean){
        logger.info("resetFavoriteIcon, isFavorite=$isFavorite")
        favoriteLottieLayout.resetLottie(isFavorite)
    }


    /**
     * Always restores the default label. Visibility is touched only after load, and stays
     * INVISIBLE while the mute capsule is showing.
     */
    private fun resetFullScreenView() {
        tvFullScreen.text = "全屏"
        if (!loadSuccess) return
        tvFullScreen.visibility =
            if (muteCapsuleShowing) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Hint-phase label: the item's appId is shown only when the detail page cannot be used for its
     * tag and the expand button is enabled. Otherwise, or when appId is null, the label stays
     * "全屏". Visibility follows the same rules as resetFullScreenView.
     */
    private fun updateFullScreenText() {
        if (!loadSuccess) return
        // 静音胶囊展示期间隐藏
        if (muteCapsuleShowing) {
            tvFullScreen.visibility = View.INVISIBLE
            return
        }
        tvFullScreen.visibility = View.VISIBLE
        val flashAppItem = dataStore?.getData(FlashAppItem::class.java)
        if (flashAppItem == null) {
            logger.error("flashAppItem is null")
            return
        }
        val canUseFlashAppDetail = FlashAppConfigHelper.canUseFlashAppDetail(flashAppItem.tag)
        if (canUseFlashAppDetail) {
            tvFullScreen.text = "全屏"
            return
        }
        if (!FlashAppConfigHelper.isExpandButtonEnabled()) {
            tvFullScreen.text = "全屏"
            return
        }
        val appName = flashAppItem.appId
        tvFullScreen.text = appName ?: "全屏"
    }

    /**
     * Picks the label rule for the current phase; collapseMuteCapsule calls it so the button comes
     * back with the right text.
     */
    private fun updateFullScreenView() {
        if (fullScreenHidden) {
            updateFullScreenText()
        } else {
            resetFullScreenView()
        }
    }

    /**
     * Icon size is 15 dp, matching the other mute-icon paths.
     */
    private fun updateMuteIcon() {
        val resId = if (AudioMuteManager.isDefaultMute())
            R.drawable.ic_square_mute
        else
            R.drawable.ic_square_unmute
        val icon = ContextCompat.getDrawable(contentView.context, resId)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f,
            contentView.resources.displayMetrics
        ).toInt()
        icon?.setBounds(0, 0, size, size)
        tvVolumeMute.setCompoundDrawables(icon, null, null, null)
    }

    /**
     * True only when the item reports isExpanded and AudioMuteManager says mute is active; a
     * missing item gives false.
     */
    private fun canMuteAudio(): Boolean {
        val data = dataStore?.getData(FlashAppItem::class.java)
        return data?.isExpanded == true && AudioMuteManager.isMuteActive()
    }

    /**
     * Shows a custom toast with a go-see link over the activity's content frame. It needs an
     * Activity whose android.R.id.content is a FrameLayout. Otherwise it logs and shows nothing,
     * not even the plain toast.
     */
    private fun showAddFavoriteToastWithGoSee(context: Context) {
        if (context !is Activity) {
            logger.error("showAddFavoriteToastWithGoSee failed, invalid context=$context")
            return
        }
        val contentParent = context.findViewById<View>(android.R.id.content) as? FrameLayout
        if (contentParent == null) {
            logger.error("showAddFavoriteToastWithGoSee failed, content parent is not FrameLayout")
            return
        }
        // 移除上一次尚未消失的提示
        contentParent.findViewWithTag<View>("tag_flash_app_add_favorite_go_see_toast")?.let {
            contentParent.removeView(it)
        }
        val toastView = LayoutInflater.from(context)
            .inflate(R.layout.biz_toast_go_see, contentParent, false)
        val goSeeView = toastView.findViewById<View>(R.id.tv_toast_go_see) as? TextView
        // The go-see listener gets the toast and its parent, so the click can remove the toast
        // before navigating.
        goSeeView?.setOnClickListenerWithDebounce(CustomUILayerViewClickListener(toastView, contentParent, this))
        // The tag lets the next call find and replace this toast.
        toastView.tag = "tag_flash_app_add_favorite_go_see_toast"
        contentParent.addView(
            toastView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        )
        // 3 秒后自动移除
        contentParent.postDelayed(CustomUILayerViewRunnable(toastView, contentParent), 3000L)
    }

    /**
     * Shows the plain toast only when the context is an Activity that is neither finishing nor
     * destroyed; any other context is logged and dropped.
     */
    private fun showToast(context: Context, success: Boolean, content: String) {
        val iconRes = if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            logger.debug("showToast, success=$success, content=$content")
            ToastUtils.showCustomToast(context, content, iconRes, 0)
            return
        }
        logger.error("showToast, context is invalid")
    }

    /**
     * Below Android O transitions always run; from O on they run only when
     * AnimatorUtils2.isAnimationEnabled() is true. Only the hint timeouts check this; the capsule
     * transitions do not.
     */
    private fun supportsTransition(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || AnimatorUtils2.isAnimationEnabled()
    }

    /**
     * Posts the first step of the full-screen hint for 1000 ms later. Nothing is posted in any of
     * these cases: before a UserInteractionEvent, when a hint was already scheduled for this
     * binding, when appId is blank or equals the default label, when the detail page is usable,
     * when the expand button is disabled, or when contentView is not a ViewGroup.
     */
    private fun scheduleAutoFullScreenHint() {
        if (!hasInteractive) {
            logger.info("hasInteractive is false")
            return
        }
        if (hintScheduled || hintTask != null) return
        val data = dataStore?.getData(FlashAppItem::class.java) ?: return
        if (data.appId.isNullOrBlank() || data.appId == "全屏") return
        if (FlashAppConfigHelper.canUseFlashAppDetail(data.tag)) return
        if (!FlashAppConfigHelper.isExpandButtonEnabled()) return
        val group = contentView as? ViewGroup ?: return
        // Captured so the delayed task can tell whether bind, detach or release ran in between.
        val currentGeneration = generation
        hintScheduled = true
        hintTask = CustomUILayerPostRunnable(this, currentGeneration, group)
        contentView.postDelayed(hintTask!!, 1000)
    }

    /**
     * Second step of the hint: after 5000 ms the label returns to default, guarded by the same
     * generation.
     */
    private fun scheduleHideFullScreen(container: ViewGroup, expectedGeneration: Int) {
        fullScreenTask = CustomUILayerGroupRunnable(this, expectedGeneration, container)
        contentView.postDelayed(fullScreenTask!!, 5000)
    }

    /**
     * Removes both hint tasks and bumps generation, so a task already taken off the queue also
     * exits on its generation check. The capsule's auto-collapse task is not touched here;
     * collapseMuteCapsule handles it.
     */
    private fun cancelPendingCallbacks() {
        hintTask?.let { contentView.removeCallbacks(it) }
        fullScreenTask?.let { contentView.removeCallbacks(it) }
        hintTask = null
        fullScreenTask = null
        generation++
    }

    /**
     * Reports a favorite-add click. spmInfo is parsed into a map and is_collected is set. visit_id
     * and pos are filled from statusText and index only when the map lacks visit_id and statusText
     * is non-empty. A click is logged only for the FEEDS and POST_DETAIL data sources; other
     * sources log nothing.
     */
    private fun traceAddFavoriteClick(flashAppItem: FlashAppItem) {
        val scene = flashAppItem.metadata.scene
        val source = flashAppItem.metadata.source
        val dataSource = flashAppItem.metadata.dataSource
        val spmInfo = flashAppItem.metadata.spmInfo

        logger.info("traceAddFavoriteClick, scene=$scene, source=$source, dataSource=$dataSource, spmInfo=$spmInfo, flashAppItem.visitId=${flashAppItem.statusText}, flashAppItem.position=${flashAppItem.index}")
        val args = LpSpmBizHelper.spmStrParamsToMap(flashAppItem.metadata.spmInfo) as HashMap<String, String>
        args["is_collected"] = "true"
        val visitId = args["visit_id"]
        if (visitId.isNullOrEmpty() && flashAppItem.statusText.isNotEmpty()) {
            args["visit_id"] = flashAppItem.statusText
            args["pos"] = flashAppItem.index.toString()
        }
        when {
            flashAppItem.metadata.dataSource == FlashAppDataSource.FEEDS.source -> {
                LPSpmUtil.click("a5053.b145492.c455719.d685911", args)
            }

            flashAppItem.metadata.dataSource == FlashAppDataSource.POST_DETAIL.source -> {
                LPSpmUtil.click("a5053.b156002.c462374.d685914", args)
            }
        }
    }

    /**
     * Same steps as traceAddFavoriteClick, with is_collected set to "false".
     */
    private fun traceRemoveFavoriteClick(flashAppItem: FlashAppItem) {
        val scene = flashAppItem.metadata.scene
        val source = flashAppItem.metadata.source
        val dataSource = flashAppItem.metadata.dataSource
        val spmInfo = flashAppItem.metadata.spmInfo

        logger.info("traceRemoveFavoriteClick, scene=$scene, source=$source, dataSource=$dataSource, spmInfo=$spmInfo, flashAppItem.visitId=${flashAppItem.statusText}, flashAppItem.position=${flashAppItem.index}")
        val args = LpSpmBizHelper.spmStrParamsToMap(flashAppItem.metadata.spmInfo) as HashMap<String, String>
        args["is_collected"] = "false"
        val visitId = args["visit_id"]
        if (visitId.isNullOrEmpty() && flashAppItem.statusText.isNotEmpty()) {
            args["visit_id"] = flashAppItem.statusText
            args["pos"] = flashAppItem.index.toString()
        }
        when {
            flashAppItem.metadata.dataSource == FlashAppDataSource.FEEDS.source -> {
                LPSpmUtil.click("a5053.b145492.c455719.d685911", args)
            }

            flashAppItem.metadata.dataSource == FlashAppDataSource.POST_DETAIL.source -> {
                LPSpmUtil.click("a5053.b156002.c462374.d685914", args)
            }
        }
    }

    /**
     * Needed before any MuteStateEvent or CustomFullScreenEvent can reach the render context.
     */
    override fun attachContext(renderContext: RenderContext) {
        this.renderContext = renderContext
    }

    /**
     * Inflates without attaching and assigns contentView before initViews reads it. It also
     * creates the MessageObserver that bindDataStore later hands to each DataStore.
     */
    override fun createView(context: Context, viewGroup: ViewGroup): View {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.biz_flash_app_custom_ui_layer, viewGroup, false)
        initViews(contentView)
        messageObserver = MessageObserver()
        @Suppress("UNCHECKED_CAST")
        messageObserver.listener = CustomUILayerStringFunction(this) as (String) -> Unit
        return contentView
    }

    /**
     * Resets every per-item flag for a new item. cancelPendingCallbacks runs first, so tasks from
     * the previous item stop or fail their generation check. The capsule is collapsed without
     * animation, and the audio state is evaluated last because it reads the new store.
     */
    override fun bindDataStore(dataStore: DataStore) {
        cancelPendingCallbacks()
        this.dataStore = dataStore
        dataStore.setData(messageObserver)
        hasInteractive = false
        fullScreenHidden = false
        hintScheduled = false
        pendingExpandMute = false
        collapseMuteCapsule(false)
        // Because loadSuccess is never reset, only bindings before the first load start invisible;
        // later ones are visible at once.
        contentView.visibility = if (!loadSuccess) View.INVISIBLE else View.VISIBLE
        refreshFavoriteStatus()
        initAudioStatus()
    }

    private fun refreshFavoriteStatus() {
    }

    /**
     * Set by the first UserInteractionEvent after a bind. Until then scheduleAutoFullScreenHint
     * does nothing, including when handleMessage calls it.
     */
    private var hasInteractive = false
    /**
     * Event types not matched here are ignored.
     */
    override fun onRenderEvent(event: RenderEvent) {
        when (event) {
            is OnLoadSuccess -> {
                contentView.visibility = View.VISIBLE
                loadSuccess = true
                // 内容加载完成后按需展开静音胶囊
                if (pendingExpandMute) {
                    pendingExpandMute = false
                    expandMuteCapsule()
                }
            }

            is VolumeUpEvent -> {
                unmuteOnVolumeUp()
            }

            is FavoriteStatusEvent -> {
                refreshFavoriteStatus()
            }

            is UserInteractionEvent -> {
                hasInteractive = true
                scheduleAutoFullScreenHint()
                // 用户交互时收起静音胶囊
                if (capsuleExpanded) {
                    collapseMuteCapsule(true)
                }
            }
        }
    }

    /**
     * Volume-up presses are observed only while attached; onDetachedFromWindow unregisters.
     */
    override fun onAttachedToWindow() {
        VolumeUpListener.register(contentView.context, fn0(CustomUILayerSupplier(this)))
    }

    /**
     * Stops the hint timers and puts the full-screen button back to its default label before
     * unregistering the volume listener.
     */
    override fun onDetachedFromWindow() {
        cancelPendingCallbacks()
        fullScreenHidden = false
        resetFullScreenView()
        VolumeUpListener.unregister()
    }

    /**
     * Same reset as detach, without unregistering the volume listener.
     */
    override fun onRelease() {
        cancelPendingCallbacks()
        fullScreenHidden = false
        resetFullScreenView()
    }

    override fun pause2() {
    }

    /** Nothing of this layer depends on a refresh: it redraws from its events. */
    override fun refresh() {
    }

    override fun resume2() {
    }

    private fun animFavoriteLottie() {
        logger.info("animFavoriteLottie")
        favoriteLottieLayout.animateFavoriteLottie()
    }

    private fun cancelFavoriteLottie() {
        logger.info("animCancelFavoriteLottie")
        favoriteLottieLayout.animateCancelFavoriteLottie()
    }

    /**
     * 展开静音胶囊（5 秒后自动收起）
     */
    fun expandMuteCapsule() {
        // Always shows the mute icon with the unmute text, whatever the current state. It then
        // locks the mute state and sets muteCapsuleShowing, so later full-screen updates keep the
        // button hidden.
        capsuleExpanded = true
        // 图标 + 文字展开
        val icon = ContextCompat.getDrawable(
            contentView.context, R.drawable.ic_square_mute
        )
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f,
            contentView.resources.displayMetrics
        ).toInt()
        icon?.setBounds(0, 0, size, size)
        tvVolumeMute.setCompoundDrawables(icon, null, null, null)
        tvVolumeMute.text = "取消静音"
        // 3 dp gap between icon and text in the expanded form.
        tvVolumeMute.compoundDrawablePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3f,
            contentView.resources.displayMetrics
        ).toInt()

        // 锁定当前静音状态（5 秒后自动收起）
        AudioMuteManager.lockMute()

        muteCapsuleShowing = true
        TransitionManager.beginDelayedTransition(contentView as ViewGroup, AutoTransition().also { it.duration = 250L })

        // Auto-collapse after 5000 ms; collapseMuteCapsule removes this task if the capsule closes
        // earlier.
        capsuleHideTask = CustomUILayerRefreshRunnable(this)
        contentView.postDelayed(capsuleHideTask!!, 5000)

        logger.info("expandMuteCapsule, isMute=${AudioMuteManager.isDefaultMute()}")
    }

    /**
     * In the expanded capsule a tap means unmute: it unmutes as a user action, collapses and
     * dispatches muted=false. In icon-only form a tap toggles the default mute and redraws the
     * icon, with no dispatch in this method.
     */
    private fun onMuteClick() {
        if (capsuleExpanded) {
            AudioMuteManager.userUnmute()
            collapseMuteCapsule(true)
            renderContext?.dispatch(MuteStateEvent().also { event -> event.muted = false })
        } else {
            AudioMuteManager.setDefaultMute(!AudioMuteManager.isDefaultMute())
            val resId = if (AudioMuteManager.isDefaultMute())
                R.drawable.ic_square_mute
            else
                R.drawable.ic_square_unmute
            val icon = ContextCompat.getDrawable(contentView.context, resId)
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                contentView.resources.displayMetrics
            ).toInt()
            icon?.setBounds(0, 0, size, size)
            tvVolumeMute.setCompoundDrawables(icon, null, null, null)
        }
    }

    /**
     * Mute-listener path: redraws the icon and forwards the new state as a MuteStateEvent.
     */
    private fun onMuteChanged(isMute: Boolean) {
        val event = MuteStateEvent()
        updateMuteIcon()
        event.muted = isMute
        renderContext?.dispatch(event)
    }

    /**
     * Removes the toast only if it is still attached to this parent, then navigates. With
     * isEnabledByDefaultOn() false it opens flashAppCenter with tabId mine and subTabId favorite;
     * otherwise it opens myCollection with tabId flashApp.
     */
    private fun onGoSeeClick(toastView: View, contentParent: FrameLayout) {
        if (toastView.parent == contentParent) {
            contentParent.removeView(toastView)
        }
        val squareEnable = FlashAppConfigHelper.isEnabledByDefaultOn()
        logger.info("showAddFavoriteToastWithGoSee, go see click, squareEnable=$squareEnable")
        if (!squareEnable) {
            postcard("flashAppCenter").withString("tabId", "mine")
                .withString("subTabId", "favorite").navigation()
        } else {
            postcard("myCollection").withString("tabId", "flashApp").navigation()
        }
    }

    companion object {
        /**
         * Casts to a no-argument function. The object must implement Function0 or the cast throws
         * at runtime, and the return type is not checked.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        /** A text from the page (the messenger plug-in's flash-app tip) may start the full-screen hint. */
        @JvmStatic
        fun handleMessage(layer: CustomUILayer, text: String): Any {
            layer.logger.debug("onMessage: $text")
            // Still passes through every guard in scheduleAutoFullScreenHint, so it does nothing
            // before user interaction.
            layer.scheduleAutoFullScreenHint()
            return Unit
        }

        /**
         * Volume-up entry; unmutes only while default mute is on.
         */
        @JvmStatic
        fun handleVolumeUp(layer: CustomUILayer): Any {
            layer.unmuteOnVolumeUp()
            return Unit
        }

        /**
         * First hint timeout: clears hintTask and quits if the generation moved. Otherwise it
         * switches to the hint label with an optional 250 ms accelerating transition and schedules
         * the return 5000 ms later under the same generation.
         */
        @JvmStatic
        fun handleShowFullScreenTimeout(layer: CustomUILayer, currentGeneration: Int, group: ViewGroup) {
            layer.hintTask = null
            // 期间已重新绑定或释放则放弃
            if (currentGeneration != layer.generation) return
            layer.fullScreenHidden = true
            if (layer.supportsTransition()) {
                TransitionManager.beginDelayedTransition(group, AutoTransition().apply {
                    duration = 250L
                    interpolator = AccelerateInterpolator()
                })
            }
            layer.updateFullScreenText()
            layer.scheduleHideFullScreen(group, currentGeneration)
        }

        /**
         * Second hint timeout: ends the hint phase and restores the default label. If the
         * generation moved, bind, detach or release has already reset the button.
         */
        @JvmStatic
        fun handleHideFullScreenTimeout(layer: CustomUILayer, expectedGeneration: Int, container: ViewGroup) {
            layer.fullScreenTask = null
            if (expectedGeneration != layer.generation) return
            layer.fullScreenHidden = false
            if (layer.supportsTransition()) {
                TransitionManager.beginDelayedTransition(container, AutoTransition().apply {
                    duration = 250L
                    interpolator = AccelerateInterpolator()
                })
            }
            layer.resetFullScreenView()
        }

        // The layer click/task pieces call these.
        @JvmStatic fun handleMuteClick(layer: CustomUILayer, view: View) = layer.onMuteClick()
        /**
         * Dispatches CustomFullScreenEvent to the render context; nothing is sent before
         * attachContext.
         */
        @JvmStatic fun handleFullScreenClick(layer: CustomUILayer, view: View) {
            layer.renderContext?.dispatch(CustomFullScreenEvent())
        }
        @JvmStatic fun handleFavoriteClick(layer: CustomUILayer, view: View) = layer.doFavorite(view)
        @JvmStatic fun handleMuteChanged(layer: CustomUILayer, isMute: Boolean) = layer.onMuteChanged(isMute)
        @JvmStatic fun handleGoSeeClick(toastView: View, contentParent: FrameLayout, layer: CustomUILayer, view: View) =
            layer.onGoSeeClick(toastView, contentParent)
        /**
         * Removes the toast only while it is still a child of contentParent, so a second removal
         * does nothing.
         */
        @JvmStatic fun handleRemoveToastClick(toastView: View, contentParent: FrameLayout) {
            if (toastView.parent == contentParent) {
                contentParent.removeView(toastView)
            }
        }
        /**
         * Animated collapse of the mute capsule.
         */
        @JvmStatic fun handleVolumeMuteCollapse(layer: CustomUILayer) = layer.collapseMuteCapsule(true)
    }
}
