/*
 * Hosts the app wall screen. It puts a list view, an empty-state view and a network-error view
 * into one component container, then either runs a favorite-save flow or loads the first page,
 * depending on the launch extras. The list component calls back into this activity to report
 * errors and list changes, which decide which of the three views is visible, and to open the share
 * overlay. That overlay places an inflated card and action bar into shareDialogContainer at the
 * tapped item's screen position. Each of its actions records a click and dismisses the overlay
 * through hideBlurBackground. mIsShowShare and isSaveInstanceState are the state these callbacks
 * share.
 */
package com.pelrilia.leopard.appwall

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.component.AppWallInternetErrorComponent
import com.pelrilia.leopard.appwall.component.AppWallListComponent
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListEmptyComponentV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.view.AspectImageView

/**
 * 负责appwall首页的展示和交互
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class AppWallHomeActivity : AppCompatActivity(), AppWallListComponent.Callback {
    private var rootView: ViewGroup? = null
    private var shareDialogContainer: RelativeLayout? = null
    var appWallListComponent: AppWallListComponent? = null
    var appWallEmptyComponent: AppWallListEmptyComponentV2? = null
    /**
     * Set in initComponent: true only when the launch intent carries a non-empty instanceId with
     * subAction "save". onError reads it to choose between toasting and replacing the empty view.
     */
    private var isSaveInstanceState = false
    var appWallInternetErrorComponent: AppWallInternetErrorComponent? = null
    /**
     * Set true whenever the overlay opens. Only the backdrop tap clears it, so a repeated backdrop
     * tap does not dismiss twice.
     */
    var mIsShowShare = false
    private var autoSaveInstance = false
    var logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallHomeActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this comes before
        // setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application);
        super.onCreate(savedInstanceState)
        logger.debug("onCreate, this=$this")
        setContentView(R.layout.biz_activity_app_home)
        setNavigationBarColor(R.color.color_bg_tertiary)
        makeStatusBarTransparent()
        // This runs after makeStatusBarTransparent, so whatever it writes to the window applies
        // last.
        ThemeUtils.changeActivityStatusBarColor(window, application)
        // Must follow setContentView, because initComponent looks up views by id and dereferences
        // the root with !!.
        initComponent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ViewEvent.onBackEvent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("onNewIntent, this=$this")

    }

    /**
     * 点击取消收藏操作
     */
    private fun cancelCollection(itemData: FlashAppInfoVOPB, position: Int) {
        val map = HashMap<String, String>().apply {
            put("artifact_version", itemData.version)
            put("artifact_id", itemData.artifactId)
            put("query_id", "")
            put("chat_session_id", "")
        }
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_CANCEL_SAVE, map)
        // The item is removed by instanceId, not by position. The position is passed on only to
        // undo the blur for that item.
        appWallListComponent?.removeListItemAndNotify(itemData.instanceId)
        hideBlurBackground(itemData = itemData, position = position)
    }


    /**
     * 点击修改操作
     */
    private fun doEditAction(itemData: FlashAppInfoVOPB, position: Int) {
        logger.debug("doEditAction, position=$position, flashAppInfo=$itemData")
        val map = mutableMapOf<String, String>()
        // A null version falls back to "1" and a null artifactId to "". doShareAction and the
        // shortcut URI use the same defaults.
        map["artifact_version"] = itemData.version ?: "1"
        map["artifact_id"] = itemData.artifactId ?: ""
        LPSpmUtil.click("a5053.b135737.c442734.d651833", map)
        // A safe call, so if no ChatHistoryController is registered for the main chat scene, the
        // drawer step is skipped.
        ServiceLoader.findService(
            ChatHistoryController::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.closeDrawer()
        val ext = hashMapOf<String, String>()
        ext["flash_from_action_source"] = FromSource.EDIT.value
        // The metadata is created fresh and its source is then replaced with the item's own
        // source, or "" when that is null.
        val flashAppInfo = FlashAppInfo().apply {
            flashAppInfoPB = itemData
            metadata = FlashMetadataHelper.createAppWallMetadata()
            metadata.source = itemData.source ?: ""
        }
        val messenger = ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )
        messenger?.editFlashApp(flashAppInfo, true, ext)
        // Order: dismiss the overlay, finish this screen, then ask the Messenger to bring the main
        // activity forward clearing the top. Each Messenger lookup is null-safe, so a missing
        // service skips that step.
        hideBlurBackground(itemData = itemData, position = position)
        finish()
        ServiceLoader.findService(
            Messenger::class,
            ComponentScene.SCENE_MAIN_CHAT.scene
        )?.startMainActivityClearTop()
    }

    /**
     * From API 31 on, the list component's showBlueEffect(false, …) undoes the effect for the
     * item, with zero coordinates and height. Below 31, the blur bitmap is removed and the overlay
     * is cleared directly. On the 31+ path, this method does not call hideShareDialog itself.
     */
    fun hideBlurBackground(itemData: FlashAppInfoVOPB, position: Int) {
        if (Build.VERSION.SDK_INT >= 31) {
            appWallListComponent?.showBlueEffect(false, itemData, position, 0, 0, 0)
        } else {
            appWallListComponent?.hideBlurBitmapToBackGround()
            hideShareDialog()
        }
    }

    private fun initComponent() {
        rootView = findViewById(R.id.rl_app_wall_root)
        shareDialogContainer = findViewById<RelativeLayout>(R.id.app_wall_share_content)
        appWallListComponent = AppWallListComponent(this).apply {
            // Throws if the layout has no rl_app_wall_root view.
            setBgViewGroup(this@AppWallHomeActivity.rootView!!)
        }
        appWallEmptyComponent = AppWallListEmptyComponentV2()
        appWallInternetErrorComponent = AppWallInternetErrorComponent()
        // The three components are constructed first, so they already exist when the assembler
        // runs with this activity for the app wall scene.
        ComponentContainer(
            ComponentScene.SCENE_APP_WALL.scene,
            rootView!!,
            this,
        ).assemble(AppWallComponentAssembler(this))
        // Both secondary views start hidden; onError and onListChanged reveal them later.
        appWallEmptyComponent?.setVisibility(View.GONE)
        appWallInternetErrorComponent?.setVisibility(View.GONE)
        val subAction = intent.getStringExtra("subAction")
        val instanceId = intent.getStringExtra("instanceId")
        logger.info("initComponent, instanceId=$instanceId")
        // Example: subAction "save" with instanceId "abc" reads the local favorite list and adds
        // "abc" to the favorites. A missing or empty id, or any other subAction, loads the first
        // page with onLoadData(true, 1).
        if (!instanceId.isNullOrEmpty() && "save" == subAction) {
            isSaveInstanceState = true
            appWallListComponent?.queryFavoriteListFromLocalStorage()
            AppWallFavoriteDataCenter.addToFavoriteWithoutDoAfter(
                instanceId,
                AppWallFavoriteCallback(this)
            )
        } else {
            isSaveInstanceState = false
            appWallListComponent?.onLoadData(true, 1)
        }
        // The id is stripped so later reads of this same intent no longer see it.
        if (intent.hasExtra("instanceId")) {
            intent.removeExtra("instanceId")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        logger.debug("onDestroy, this=$this")

    }

    /**
     * 让statusbar背景透明
     */
    private fun makeStatusBarTransparent() {
        val window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw beneath the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    /**
     * 使底部导航栏与特定颜色相同色调
     */
    private fun setNavigationBarColor(color: Int) {
        // The argument is a color resource id, resolved here with getColor.
        window.navigationBarColor = getColor(color)
    }


    fun showToast(success: Boolean, content: String) {
        val iconRes = if (success) {
            R.drawable.icon_green_select
        } else {
            R.drawable.icon_red_fail
        }
        // Skips the toast entirely once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        logger.info("showToast: success=${success} content=${content}")
        ToastUtils.showCustomToast(
            this,
            content,
            iconRes,
            Toast.LENGTH_SHORT,
        )
    }

    override fun showShareDialog(
        itemData: FlashAppInfoVOPB,
        position: Int,
        screenX: Int,
        screenY: Int,
        cardHeight: Int
    ) {
        logger.debug("showShareDialog screenX:$screenX ,screenY:$screenY")
        mIsShowShare = true
        shareDialogContainer?.visibility = View.VISIBLE
        shareDialogContainer?.setBackgroundColor(
            getColor(R.color.color_overlay_blur)
        )
        // The card is inflated without a parent and given a generated id, so the action bar can
        // later be laid out BELOW it by relative rule.
        val shareCard =
            LayoutInflater.from(this).inflate(R.layout.biz_app_wall_share_card_layou, null, false)
        shareCard.id = View.generateViewId()
        val shareAction =
            LayoutInflater.from(this).inflate(R.layout.biz_app_wall_share_action_layout, null, false)
        val titleTv = shareCard.findViewById<TextView>(R.id.app_wall_item_title_tv)
        val authorTv = shareCard.findViewById<TextView>(R.id.app_wall_item_author_tv)
        val coverImv = shareCard.findViewById<AspectImageView>(R.id.app_wall_item_iv)
        val shareCollection =
            shareAction.findViewById<FrameLayout>(R.id.app_wall_share_collection_container)
        val shareFL = shareAction.findViewById<FrameLayout>(R.id.app_wall_share_action_container)
        val editFL = shareAction.findViewById<FrameLayout>(R.id.app_wall_edit_action_container)
        val shortCutFL =
            shareAction.findViewById<FrameLayout>(R.id.app_wall_shortcut_action_container)
        coverImv.scaleType = ImageView.ScaleType.CENTER_CROP
        val shareIv = shareAction.findViewById<ImageView>(R.id.app_wall_share_action_iv)
        // Share only runs while the container exists; the container supplies the context for the
        // loading dialog.
        shareFL.setOnClickListenerWithDebounce {
            shareDialogContainer?.let { container ->
                doShareAction(
                    info = itemData,
                    position = position,
                    container = container
                )
            }
        }
        shareCollection.setOnClickListenerWithDebounce {
            cancelCollection(itemData, position)
        }
        editFL.setOnClickListenerWithDebounce {
            doEditAction(itemData, position)
        }

        shortCutFL.setOnClickListenerWithDebounce {
            LPSpmUtil.click("a5053.b135737.c442734.d658077", mapOf())
            hideBlurBackground(itemData, position)
            val instanceId = itemData.instanceId
            // 从扩展信息的 htmlCtxParams 中解析屏幕方向
            val orientation = itemData.extInfo?.entries
                ?.firstOrNull { entry -> entry.key == "htmlCtxParams" }
                ?.value
                ?.let { value ->
                    JSON.parseObject(value, object : TypeReference<Map<String, Any?>>() {})["orientation"] as? String
                } ?: ""
            // Encoding keeps any ? or & inside packageUrl from splitting the outer query string; a
            // null url becomes "".
            val encodeUrl = Uri.encode(itemData.packageUrl ?: "")
            // instanceId and artifactId are inserted unencoded, and fullUrl is left empty.
            val uriString =
                "leopards://platformapi/startapp?" + "appId=20002117&" +
                        "target=flashAppDetail&" +
                        "instanceId=$instanceId&" +
                        "fullUrl=&" +
                        "flashHtmlUrl=$encodeUrl&" +
                        "orientation=$orientation&" +
                        "chInfo=standalone&" +
                        "artifactVersion=${itemData.version ?: "1"}&" +
                        "artifactId=${itemData.artifactId ?: ""}&" +
                        "routeClearTop=true"
            // A missing or blank cover url falls back to a fixed default image. The load at size
            // 256 hands its result to ShareImageLoadCallback together with the item and the URI
            // built above.
            ImageUtils.loadBitmap(
                this@AppWallHomeActivity, itemData.coverImage?.imageUrl?.let {
                    if (it.isBlank()) "https://static.example/img/default_cover/original"
                    else it
                } ?: "https://static.example/img/default_cover/original",
                256,
                ShareImageLoadCallback(this@AppWallHomeActivity, itemData, uriString)
            )
        }
        titleTv.text = itemData.appName ?: ""
        authorTv.text =
            if (itemData.author == null) "作者：示例作者" else "作者：${itemData.author}"
        if (itemData.coverImage != null && !TextUtils.isEmpty(itemData.coverImage.imageUrl)) {
            val aspectRatioThreshold = FlashAppConfigHelper.getPublishAppCardAspectRatio()
            // The ratio is height over width, computed in float to avoid integer division.
            // Example: 600 high and 400 wide gives 1.5. A threshold of 1.33 then caps it at 1.33.
            // A null or zero side uses the threshold directly.
            var realRatio = if (itemData.coverImage.height == null || itemData.coverImage.height == 0) {
                aspectRatioThreshold
            } else if (itemData.coverImage.width == null || itemData.coverImage.width == 0) {
                aspectRatioThreshold
            } else {
                itemData.coverImage.height / itemData.coverImage.width.toFloat()
            }

            realRatio = Math.min(realRatio, aspectRatioThreshold)
            coverImv.setAspectRatio(realRatio)
            ImageUtils.loadImage(
                itemData.coverImage.imageUrl,
                getDrawable(R.drawable.icon_app_wall_list_error),
                coverImv
            )
        } else {
            // With no cover image, the card uses a fixed 1.4 ratio and the default drawable.
            coverImv.setAspectRatio(1.4f)
            coverImv.setImageResource(R.drawable.icon_app_wall_list_default)
        }

        val shareCardLayoutParas = RelativeLayout.LayoutParams(
            dp2px(164),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var shareCardArrowFromLeft = true
        var correctedScreenY = screenY
        // Placement example at 2x density, so dp2px(163)=326 and dp2px(12)=24. With screen 2000,
        // card 400 and screenY 1400, 1400+400+326 ≥ 2000. The card moves to 2000−400=1600 and the
        // action bar goes above it. A y at or above the status bar is clamped to the status bar
        // height instead.
        if (screenY <= getStatusBarHeight()) {
            correctedScreenY = getStatusBarHeight()
        } else {
            if (screenY + cardHeight + dp2px(163) >= DisplayUtils.getHeight(this)) {
                correctedScreenY = DisplayUtils.getHeight(this) - cardHeight
                shareCardArrowFromLeft = false
            }
        }
        shareCardLayoutParas.setMargins(screenX, correctedScreenY, 0, 0)
        shareDialogContainer?.addView(shareCard, shareCardLayoutParas)
        val dp24 = dp2px(12)
        val shareActionLayoutParas =
            RelativeLayout.LayoutParams(dp2px(180), ViewGroup.LayoutParams.WRAP_CONTENT)

        // When above the card, the action bar's absolute top is correctedScreenY minus the gap
        // minus 163dp; in the example 1600−24−326=1250. Otherwise it sits BELOW the card, and the
        // gap acts as a margin from the card's bottom.
        val actionY = if (!shareCardArrowFromLeft) {
            //bottomY
            correctedScreenY - dp24 - dp2px(163)
        } else {
            shareActionLayoutParas.addRule(RelativeLayout.BELOW, shareCard.id)
            dp24
        }
        shareActionLayoutParas.setMargins(screenX, actionY, 0, 0)
        shareDialogContainer?.addView(shareAction, shareActionLayoutParas)
        // A tap on the backdrop dismisses the overlay once for this item; the mIsShowShare guard
        // ignores further taps.
        shareDialogContainer?.setOnClickListenerWithDebounce {
            logger.debug("shareDialogContainer setOnClickListenerWithDebounce")
            if (mIsShowShare) {
                mIsShowShare = false
                hideBlurBackground(itemData = itemData, position = position)
            }
        }
    }

   /**
    * Records the share as both a click and an exposure with the same params. It then requests a
    * share link for the instanceId, showing a cancellable-flag loading dialog on the container's
    * context. The result goes to ShareFlashAppCallback with the item, this activity, the container
    * and the position.
    */
   fun doShareAction(info: FlashAppInfoVOPB, position: Int, container: View) {
        val map = HashMap<String, String>().apply {
            put("artifact_version", info.version ?: "1")
            put("artifact_id", info.artifactId ?: "")
        }
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, map)
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, map)
        logger.info("shareFlashApp")
        Rpc.queryFlashAppShare()
            .assembleReq(info.instanceId)
            .loading(container.context, "链接生成中", true)
            .request2(ShareFlashAppCallback(info, this@AppWallHomeActivity, container, position))


    }

    /**
     * Reports the list page's SPM code as this screen's identifier.
     */
    override fun getSpm(): String {
        return PerfMonitorConst.SPM_CODE_APPWALL_LIST
    }

    /**
     * 获取statusbar高度
     */
    fun getStatusBarHeight(): Int {
        return DisplayUtils.getStatusBarHeight(this)
    }

    /**
     * Removing all children means the next showShareDialog starts from an empty container, instead
     * of stacking new cards on old ones.
     */
    override fun hideShareDialog() {
        logger.debug("hideShareDialog")
        shareDialogContainer?.removeAllViews()
        shareDialogContainer?.visibility = View.GONE
    }

    /**
     * The list is always hidden. In the save flow, a toast is shown and the error view replaces
     * the empty view only if the empty view is not already visible. If the empty component is
     * null, its visibility reads as null, which counts as not visible.
     */
    override fun onError() {
        logger.debug("onError")
        appWallListComponent?.setVisibility(View.GONE)
        if (isSaveInstanceState) {
            toast("请求失败，请稍后重试")
            val visibility = appWallEmptyComponent?.emptyComponentRootView?.visibility
            val isVisibility = visibility != View.VISIBLE
            if(isVisibility){
                appWallEmptyComponent?.visibility = View.GONE
                appWallInternetErrorComponent?.setVisibility(View.VISIBLE)
            }
        } else {
            appWallEmptyComponent?.visibility = View.GONE
            appWallInternetErrorComponent?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The error view is always hidden here. updateRecommendItems runs only when the empty view
     * changes from hidden to visible, so repeated empty notifications do not refresh it again.
     */
    override fun onListChanged(empty: Boolean) {
        logger.debug("onListChanged, empty=$empty")
        appWallInternetErrorComponent?.setVisibility(View.GONE)
        if (empty) {
            appWallListComponent?.setVisibility(View.GONE)
            appWallEmptyComponent?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    updateRecommendItems()
                }
            }
        } else {
            appWallListComponent?.setVisibility(View.VISIBLE)
            appWallEmptyComponent?.visibility = View.GONE
        }
    }
}
