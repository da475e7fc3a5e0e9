/*
 * Shows a preview page for one flash app version, passed as JSON in the launching intent, and lets
 * the user go back, exit, favorite, share or publish it. onCreate parses the intent and finishes
 * at once when parsing yields null. Otherwise it makes the bars transparent, reads the initial
 * favorite state from extInfo and binds the views. Clicks go through the companion's static
 * handlers, which call the instance methods. The flashAppInfo and favorited fields are shared
 * state: favorite callbacks update both the field and the "appFavorited" ext value, then redraw
 * the icon. A successful favorite shows a temporary go-see toast over the content, tracked in
 * showingCollectRunnable.
 */
package com.pelrilia.leopard.chat.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.dialog.listeners.FlashVersionPreviewRunnable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationBridgeService
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.singleClick
import java.util.HashMap

/** 预览页构建入口，负责页面装载和按钮事件。 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashVersionPreviewActivity : AppCompatActivity() {

    /**
     * The logger is tagged with the activity name, and the companion handlers reach it through the
     * activity instance.
     */
    private var logger: Logger = ServiceLoader
        .findGlobalService(Logger::class)
        .tag("FlashVersionPreviewActivity")

    /** 当前展示的闪应用信息。 */
    private var flashAppInfo: FlashAppInfoVOPB? = null

    /** 收藏态。 */
    private var favorited: Boolean = false

    /** 收藏跳转提示的延迟关闭任务。 */
    private var showingCollectRunnable: Runnable? = null

    /** 页面创建入口，配置窗口和页面内容。 */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)

        val parsedFlashAppInfo = parseFlashAppInfoFromIntent(intent)
        // Without parsed data there is nothing to show, so the page closes before any layout is
        // inflated.
        if (parsedFlashAppInfo == null) {
            logger.error("onCreate invalid flash app data, finish")
            finish()
            return
        }

        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        flashAppInfo = parsedFlashAppInfo
        // The favorite state is read before bindViews so that applyFavoriteIconState, called at
        // the end of binding, draws the right initial icon.
        favorited = readFavorited(parsedFlashAppInfo)
        setContentView(R.layout.biz_activity_flash_version_preview)
        // The transparent-status-bar flags are applied again once the layout has been set.
        makeStatusBarTransparent()
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        findViewById<RelativeLayout>(R.id.rl_flash_version_preview_root).apply {
            // The window draws behind both system bars, so the root is padded by the status bar
            // height at the top and the navigation bar height at the bottom to keep controls out
            // from under them.
            setPadding(0, DisplayUtils.getStatusBarHeight(this@FlashVersionPreviewActivity), 0, TransparentNaviBarHelper.getNavigationBarHeight(this@FlashVersionPreviewActivity))
        }
        bindViews(parsedFlashAppInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to ShareManager so that share flows opened from the share panel
        // receive their callbacks.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    /** 让页面内容延伸到透明状态栏下方。 */
    private fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady while the bars change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** 绑定页面控件和点击事件。 */
    fun bindViews(flashAppInfo: FlashAppInfoVOPB) {
        findViewById<View>(R.id.fl_flash_version_preview_back).singleClick { handleBackClick(this, it) }
        // 退出时同时关闭我的创作页和闪应用详情页。
        findViewById<View>(R.id.tv_flash_version_preview_exit).singleClick { handleExitClick(this, it) }
        // A null version is formatted as an empty string instead of failing.
        findViewById<TextView>(R.id.tv_flash_version_preview_title).text = getString(
            R.string.flash_app_my_creation_version_format,
            flashAppInfo.version ?: ""
        )
        // A null, empty or whitespace-only name, for example "  ", falls back to the
        // my_creation_tab_title_aigc string.
        findViewById<TextView>(R.id.tv_flash_version_preview_app_name).text = flashAppInfo.appName
            .orEmpty()
            .ifBlank { getString(R.string.my_creation_tab_title_aigc) }
        loadCover(flashAppInfo)
        findViewById<View>(R.id.fl_flash_version_preview_favorite).singleClick { handleFavoriteClick(this, it) }
        findViewById<View>(R.id.sl_flash_version_preview_share).singleClick { handleShareClick(this, it) }
        // 发布后同时关闭我的创作页和闪应用详情页。
        findViewById<View>(R.id.sl_flash_version_preview_publish).singleClick { handlePublishClick(this, it) }

        // The 24dp value is converted to pixels with dp2px before the market style is applied to
        // the publish button.
        FlashMarketStyleHelper.applyButtonMarketStyleV2(
            dp2px(24f),
            findViewById(R.id.sl_flash_version_preview_publish),
        )
        (findViewById<View>(R.id.tv_flash_version_preview_publish) as? TextView)?.let { publishText ->
            FlashMarketStyleHelper.applyTextMarketStyleV2(
                publishText,
                FlashMarketConfigHelperV2.getPublishButtonText(),
            )
        }
        (findViewById<View>(R.id.iv_flash_version_preview_publish) as? ImageView)?.let { publishIcon ->
            FlashMarketStyleHelper.applyImageTintV2(publishIcon)
        }

        applyFavoriteIconState()
    }

    /** 解析前序页面传入的闪应用数据。 */
    fun parseFlashAppInfoFromIntent(intent: Intent): FlashAppInfoVOPB? {
        // A missing extra becomes an empty string before parsing, and any null result makes
        // onCreate finish the page.
        val rawFlashAppInfo = intent.getStringExtra(EXTRA_FLASH_APP_INFO_JSON).orEmpty()
        logger.info("parseFlashAppInfoFromIntent raw=$rawFlashAppInfo")
        return JsonUtil.getObject(rawFlashAppInfo, FlashAppInfoVOPB::class.java)
    }

    /** 刷新收藏按钮外观。 */
    fun applyFavoriteIconState() {
        // If the view is missing or is not an ImageView, the method returns without changing
        // anything.
        val favoriteIcon = findViewById<View>(R.id.iv_flash_version_preview_favorite) as? ImageView ?: return
        if (favorited) {
            favoriteIcon.setImageResource(R.drawable.icon_flash_app_pop_menu_favorited)
            // Clearing the tint keeps the favorited drawable's own colors; the unfavorited icon is
            // tinted with color_text_deep.
            favoriteIcon.imageTintList = null
        } else {
            favoriteIcon.setImageResource(R.drawable.icon_flash_app_pop_menu_favorite)
            favoriteIcon.imageTintList = ContextCompat.getColorStateList(this, R.color.color_text_deep)
        }
    }

    /** 读取当前版本收藏态。 */
    fun readFavorited(flashAppInfo: FlashAppInfoVOPB): Boolean {
        val extInfo = flashAppInfo.extInfo ?: return false
        // toBoolean gives true only for the text "true", ignoring case, so a missing or different
        // value reads as not favorited.
        return ExtInfoHelper.findValue(extInfo, "appFavorited").toBoolean()
    }

    /** 收藏成功后显示去查看提示，点击后跳转闪应用首页。 */
    fun collectGoSee() {
        // squareEnable is only written to the log here.
        val squareEnable = FlashAppConfigHelper.isEnabledByDefaultOn()
        logger.info("collectGoSee, squareEnable=$squareEnable")
        // The layout is inflated with no parent, so its root layout params are dropped and
        // replaced by the centered WRAP_CONTENT params built below.
        val goSeeView = LayoutInflater
            .from(this)
            .inflate(R.layout.biz_toast_go_see, null, false)
        val contentView = findViewById<FrameLayout>(android.R.id.content)
        val tvGoSee = goSeeView.findViewById<TextView>(R.id.tv_toast_go_see)
        tvGoSee.setOnClickListenerWithDebounce { onGoSeeClick(this, it) }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
        }
        // The toast view is added to the window's content frame, so it floats above the page
        // layout and not inside it.
        contentView.addView(goSeeView, params)

        // A toast that is still pending has its delayed post cancelled and runs immediately, so a
        // second favorite does not wait for the first timer.
        showingCollectRunnable?.let { previousRunnable ->
            contentView.removeCallbacks(previousRunnable)
            previousRunnable.run()
        }
        val collectToastRunnable = FlashVersionPreviewRunnable(contentView, goSeeView, this)
        // The field is assigned only after the previous runnable has run, so the new task stays
        // recorded even if that run cleared the field through removeCollectToast.
        showingCollectRunnable = collectToastRunnable
        // The runnable is handed the container, the toast view and this activity, and it fires
        // three seconds later.
        contentView.postDelayed(collectToastRunnable, 3000L)
    }

    /** 根据当前收藏态收藏或取消收藏。 */
    fun onFavoriteClick() {
        val flashApp = flashAppInfo ?: return
        val instanceId = flashApp.instanceId.orEmpty()
        // Favoriting needs an instance id, so a null or blank id stops here with a failure toast.
        if (instanceId.isBlank()) {
            logger.error("onFavoriteClick instanceId empty")
            toast("操作失败，请稍后重试")
            return
        }
        if (favorited) {
            AppWallFavoriteDataCenter.removeFromFavoriteWithDefaults(
                instanceId,
                object : AppWallFavoriteDataCenter.RemoveFavoriteCallback {
                    override fun onRemoveFavorite(success: Boolean, removedInstanceId: String?) {
                        val toastMsg = if (success) {
                            // The success message depends on the same config flag that
                            // collectGoSee logs.
                            if (FlashAppConfigHelper.isEnabledByDefaultOn()) "已取消收藏" else "已从闪应用中取消收藏"
                        } else {
                            "取消收藏失败，请重试"
                        }
                        if (success) {
                            // The order is cache, field, ext value, then icon, so the shared
                            // cache, flashAppInfo and the button all agree once removal succeeds.
                            AppWallFavoriteCache.updateStatus(instanceId, false)
                            favorited = false
                            putFavoriteExt(false)
                            applyFavoriteIconState()
                        }
                        // 无论成功与否都提示取消收藏结果。
                        toast(toastMsg)
                    }
                },
            )
            // The return keeps a removal from falling through to the add path below.
            return
        }

        AppWallFavoriteDataCenter.addToFavoriteWithDefaults(
            instanceId,
            object : AppWallFavoriteDataCenter.AddFavoriteCallback {
                override fun onAddFavorite(success: Boolean, favoriteInstanceId: String?) {
                    if (success) {
                        AppWallFavoriteCache.updateStatus(instanceId, true)
                        favorited = true
                        putFavoriteExt(true)
                        applyFavoriteIconState()
                        // The go-see toast appears only after the state and icon have been updated
                        // for a successful add.
                        collectGoSee()
                    } else {
                        toast("收藏失败，请重试")
                    }
                }
            },
        )
    }

    /** 分享当前闪应用版本到空间页。 */
    fun onShareClick() {
        val flashApp = flashAppInfo ?: return
        val instanceId = flashApp.instanceId.orEmpty()
        if (instanceId.isBlank()) {
            logger.error("onShareClick instanceId empty")
            // Sharing needs an instance id; without one a failure toast with a red icon is shown
            // and the panel is not opened.
            toast("生成分享口令失败，请重试", R.drawable.icon_red_fail)
            return
        }

        // Every value is a string, and null fields become empty strings, so the map never holds
        // nulls.
        val sharePanelParams = HashMap<String, String>()
        sharePanelParams["appName"] = flashApp.appName.orEmpty()
        sharePanelParams["instanceId"] = instanceId
        sharePanelParams["appDesc"] = flashApp.appDesc.orEmpty()
        sharePanelParams["coverImageUrl"] = flashApp.coverImage?.imageUrl.orEmpty()
        sharePanelParams["nickname"] = flashApp.originAuthor?.nickName.orEmpty()
        sharePanelParams["avatarUrl"] = flashApp.originAuthor?.avatar.orEmpty()
        sharePanelParams["alipayUserId"] = flashApp.originAuthor?.alipayUserId.orEmpty()
        sharePanelParams["isFlashApp"] = "true"
        // The tracking fields are built as a JSON object and stored as its string form, for
        // example {"instance_id":"a1","artifact_id":"","artifact_version":""} when artifactId and
        // version are null.
        val spmInfo = JSONObject()
        spmInfo["instance_id"] = instanceId
        spmInfo["artifact_id"] = flashApp.artifactId.orEmpty()
        spmInfo["artifact_version"] = flashApp.version?.toString().orEmpty()
        sharePanelParams["spmInfo"] = spmInfo.toString()

        SharePanelFacade.showSharePanel(
            this,
            null,
            sharePanelParams,
            null,
            LeopardShareOriginal.FLASH_APP_VERSION_PREVIEW,
            LeopardShareFrom.SPACE,
            LeopardShareFormat.APP,
            null,
        )
    }

    /** 跳转发布页发布当前闪应用版本。 */
    fun onPublishClick() {
        val flashApp = flashAppInfo ?: return
        // Publishing needs both config checks to pass; if either is false a toast is shown and
        // nothing is navigated.
        val isEnabled = FlashAppConfigHelper.isEnabledByDefaultOn() && FlashAppConfigHelper.isEnabledByDefault()
        if (!isEnabled) {
            toast("无法完成此操作")
            return
        }

        val instanceId = flashApp.instanceId.orEmpty()
        if (instanceId.isBlank()) {
            logger.error("onPublishClick instanceId empty")
            toast("无法完成此操作")
            return
        }
        // Any speech recognition in progress is cancelled before the page leaves for the publish
        // route.
        ASRManager.userCancelRecognizeWithoutStatus()

        postcard("flashAppPublish")
            .withString("instanceId", instanceId)
            .withString("title", flashApp.appName.orEmpty())
            .withString("remixSwitch", FlashAppInfoHelper.getRemixSwitchValue(flashApp))
            .withString("coverImageUrl", flashApp.coverImage?.imageUrl.orEmpty())
            .withString("coverImageWidth", flashApp.coverImage?.width.toString())
            .withString("coverImageHeight", flashApp.coverImage?.height.toString())
            .withString("artifact_id", flashApp.artifactId.orEmpty())
            .withString("artifact_version", flashApp.version.orEmpty())
            .navigation()
    }

    /** 给当前版本的收藏扩展字段写入最新值。 */
    fun putFavoriteExt(favorite: Boolean) {
        val flashApp = flashAppInfo ?: return
        // An empty map is created when extInfo is absent, so putValue always has a map to write
        // into.
        if (flashApp.extInfo == null) {
            flashApp.extInfo = MapStringString()
        }
        // This changes the shared flashAppInfo object, so a later readFavorited call on it returns
        // the new state.
        ExtInfoHelper.putValue(flashApp.extInfo, "appFavorited", favorite.toString())
    }

    fun finishFlashDetail() {
        logger.info("finishFlashDetail")
        // The detail page's service is looked up by its scene; when no service is found the call
        // does nothing.
        ServiceLoader.findService(AppFlashDetailService::class, ComponentScene.SCENE_APP_FLASH_DETAIL.scene)?.finishActivity()
    }

    /** 加载封面图，无封面时展示占位图。 */
    fun loadCover(flashAppInfo: FlashAppInfoVOPB) {
        val imageView = findViewById<ImageView>(R.id.iv_flash_version_preview_cover)
        // A null cover URL is passed as an empty string, with the placeholder drawable given
        // alongside it.
        ImageUtils.loadImage(
            flashAppInfo.coverImage?.imageUrl ?: "",
            ContextCompat.getDrawable(this, FlashAppInfoHelper.getFlashAppCoverImageHolderResId()),
            imageView,
        )
    }

    companion object {
        /**
         * Callers put the flash app JSON string under this key, and parseFlashAppInfoFromIntent
         * reads it back.
         */
        const val EXTRA_FLASH_APP_INFO_JSON = "flashVersionPreviewFlashAppJson"

        // Entry points of the page's view callbacks (chat/dialog/listeners).
        @JvmStatic fun handleBackClick(activity: FlashVersionPreviewActivity, view: View?): Any = activity.finish()

        /** This page finishes first, then the creation page and the detail page are closed (each skipped without a service for its scene). */
        @JvmStatic fun handleExitClick(activity: FlashVersionPreviewActivity, view: View?): Any = with(activity) {
            logger.info("onExitClick")
            finish()
            ServiceLoader.findService(FlashAppMyCreationBridgeService::class, ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene)?.closeCurrentPage()
            finishFlashDetail()
        }

        /**
         * The favorite and share handlers only forward to the instance methods and add no behavior
         * of their own.
         */
        @JvmStatic fun handleFavoriteClick(activity: FlashVersionPreviewActivity, view: View?): Any = activity.onFavoriteClick()

        @JvmStatic fun handleShareClick(activity: FlashVersionPreviewActivity, view: View?): Any = activity.onShareClick()

        /** The pages below are closed even when onPublishClick returns early (config or a blank instanceId). */
        @JvmStatic fun handlePublishClick(activity: FlashVersionPreviewActivity, view: View?): Any = with(activity) {
            logger.info("onPublishClick")
            onPublishClick()
            finish()
            ServiceLoader.findService(FlashAppMyCreationBridgeService::class, ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene)?.closeCurrentPage()
            finishFlashDetail()
        }

        @JvmStatic fun onGoSeeClick(activity: FlashVersionPreviewActivity, view: View?) {
            activity.logger.info("flash square collect go see click")
            // After navigating to the creative sub-tab of the flash app home, both the online MP3
            // player and any active stream music session are paused.
            postcard("flashAppHomePage").withString("subTabId", "creative").withString("tabId", "FLASH_APP").navigation()
            MusicOnlineManager.getInstance().pauseMP3()
            StreamMusicSessionManager.pauseActiveSession()
        }

        @JvmStatic fun removeCollectToast(container: FrameLayout, view: View, activity: FlashVersionPreviewActivity) {
            // The toast view is removed and the field is cleared, so the next collectGoSee finds
            // no pending task to cancel.
            container.removeView(view)
            activity.showingCollectRunnable = null
        }
    }

}
