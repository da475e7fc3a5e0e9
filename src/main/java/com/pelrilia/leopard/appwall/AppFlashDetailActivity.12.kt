package com.pelrilia.leopard.appwall

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.detail.FlashAppDetailHelper
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.detail.createMenuItem
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV1
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV2
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback.AuthorizeClickListener
import com.pelrilia.leopard.callback.DetailClickListener
import com.pelrilia.leopard.callback.MorePopMenuFunction
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.LoadingStrDialog
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.utils.ToastUtils

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class AppFlashDetailActivity : CandyJarActivity(),
    AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {

    /**
     * These must be set before any method here reads them. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    private lateinit var instanceId: String
    private lateinit var appName: String
    private lateinit var metaData: FlashMetadata

    /** 打开来源,从哪里打开闪应用 **/
    private lateinit var flashAppFrom: String

    /** 闪应用信息 */
    private var flashAppInfo: FlashAppInfoVOPB? = null

    // 是否有声能力
    private var audioAbility = false

    /** 授权浮层View */
    private var authLayerView: View? = null

    // 是否快捷方式创建
    private var fromShortcut: Boolean = false

    private var morePopMenu: IFlashAppMorePopMenu<FlashAppInfoVOPB>? = null

    private lateinit var visibleViews: List<View>

    /** 展示更多菜单时使用 */
    private var showEdit = false
    private var showPublish = false
    private var showSetting = false
    private var showUnpublish = false
    private var showCreativeHistory = false
    private var onlyShowFavorite = false
    private var showFavorite = false
    private var hasFavorited = false
    private var hideShare = false
    private var hideDesktop = false

    private var reloadFlashAppLoadingDialog: LoadingStrDialog? = null


    private var muteView: View? = null

    /**
     * When true, showMoreMenu builds the V1 menu instead of V2.
     */
    private var isRollbackFlashAppDetailMoreMenu = false

    override fun showAuthLayer(flashAuthorize: FlashAuthorize.Custom) {
        // The overlay is inflated against the content root to get its layout params, but it is
        // attached manually at the end. Each call adds a new overlay, and authLayerView keeps only
        // the latest one.
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val authorizeView = layoutInflater.inflate(
            R.layout.biz_flash_app_item_permission,
            rootView,
            false
        )
        // Child views that are not found are skipped instead of failing.
        authorizeView.findViewById<View>(R.id.include_permission_guide_card)?.let {
            it.visibility = View.VISIBLE
        }
        authorizeView.findViewById<View>(R.id.ll_permission_buttons)?.let {
            it.visibility = View.VISIBLE
        }
        authorizeView.findViewById<View>(R.id.ll_permission_text_container)?.let {
            it.visibility = View.GONE
        }
        authorizeView.setBackgroundResource(R.drawable.bg_flash_permission_overlay_50)
        val permissionDescView = authorizeView.findViewById<TextView>(R.id.tv_permission_desc)
        permissionDescView?.text = when {
            // Duplicates are removed, names are joined with "、", and the count is added only for
            // two or more abilities. For abilities A, B, A the text is "此闪应用需使用A、B2个能力". A single
            // ability gets no count, and an empty list leaves the text blank.
            flashAuthorize.abilities.isNotEmpty() -> {
                // 有权限的情况下，显示权限描述
                val abilityList = flashAuthorize.abilities.distinct()
                buildString {
                    append("此闪应用需使用")
                    abilityList.forEachIndexed { index, ability ->
                        append(ability)
                        if (index != abilityList.size - 1) {
                            append("、")
                        }
                    }
                    if (abilityList.size > 1) {
                        append(abilityList.size.toString() + "个能力")
                    }
                }
            }
            else -> ""
        }

        authorizeView.findViewById<View>(R.id.btn_permission_ok)?.setOnClickListenerWithDebounce(
            AuthorizeClickListener(
                this,
                flashAuthorize
            )
        )
        authorizeView.findViewById<View>(R.id.btn_permission_deny)?.setOnClickListenerWithDebounce(
            DetailClickListener(this)
        )
        authorizeView.visibility = View.VISIBLE
        authLayerView = authorizeView
        rootView.addView(authorizeView)
    }

    /**
     * 显示更多弹窗
     *
     * @param anchorView 锚点view
     */
    fun showMoreMenu(anchorView: View) {
        LPSpmUtil.click("a5053.b142448.c455726.d717892", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))

        // Tapping while a menu is open only closes it. The menu is dismissed and cleared, and
        // nothing is rebuilt, so the button toggles. The click above is still tracked on this
        // closing tap.
        morePopMenu?.apply {
            logger.warn("showMoreMenu, morePopMenu exists, try to dismiss")
            dismiss(true)
            morePopMenu = null
            return
        }

        val isGuest = AccountManagerService.isGuestMode()
        logger.info("showMoreMenu, isGuest=$isGuest")

        // This is copied into a local val so the null check before canRemix can smart-cast. The
        // mutable property could not be smart-cast.
        val flashAppInfo = this.flashAppInfo

        // 是否显示设置菜单
        val alipayUserId = flashAppInfo?.originAuthor?.alipayUserId ?: ""
        val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(alipayUserId)
        val isSourceAllowed = FlashAppConfigHelper.isPublishSourceAllowed(metaData.source)
        logger.info("showSetting, isAuthorSelf=$isAuthorSelf, isSourceAllowed=$isSourceAllowed")
        // This is recomputed on every open and overwrites any earlier value. With no flashAppInfo
        // the author id is empty.
        showSetting = isSourceAllowed && isAuthorSelf

        logger.debug("showMoreMenu, visibleViews.size=${visibleViews.size}, onlyShowFavorite=$onlyShowFavorite" +
                        ", showFavorite=$showFavorite" +
                        ", showEdit=$showEdit" +
                        ", hideDesktop=$hideDesktop" +
                        ", hideShare=$hideShare" +
                        ", showSetting=$showSetting" +
                        ", showCreativeHistory=$showCreativeHistory")

        // The order of the adds below is the order shown in the menu. Each type key passed to
        // createMenuItem must match a branch in onMenuItemClick.
        val moreBtnMenuItemNodes: MutableList<FlashAppMoreMenuItem> = mutableListOf()
        // 分享
        if (!hideShare) {
            moreBtnMenuItemNodes.add(
                createMenuItem("share",
                    getString(R.string.app_wall_share),
                    R.drawable.icon_flash_app_detail_share
            ))
        }

        // 收藏
        if (showFavorite) {
            // The icon and title both follow hasFavorited, and offer cancel when the app is
            // already favorited.
            val iconResource =
                if (hasFavorited) R.drawable.icon_flash_app_pop_menu_unfavorite
                else R.drawable.icon_flash_app_pop_menu_favorite

            val title = if (hasFavorited) {
                R.string.app_wall_collection_cancel
            } else {
                R.string.app_wall_save
            }

            moreBtnMenuItemNodes.add(
                createMenuItem("favorite",
                getString(title),
                iconResource
            ))
        }

        // 发布: 游客状态下不显示
        logger.info("showMoreMenu, showPublish=$showPublish, isGuest=$isGuest")
        // The publish exposure is recorded only when the publish item is actually added.
        if (showPublish && canShowPublishForCurrentScene() && !isGuest) {
            moreBtnMenuItemNodes.add(createMenuItem("publish",
                FlashMarketConfigHelperV2.getActionSheetTipString(),
                R.drawable.icon_flash_app_detail_publish
            ).apply { isSelected = true })

            LPSpmUtil.expose("a5053.b142448.c455726.d677802", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }

        // 设置菜单
        if (showSetting) {
            moreBtnMenuItemNodes.add(createMenuItem("setting",
                getString(R.string.flash_app_setting),
                R.drawable.icon_publish_setting
            ))
        }

        // 取消发布
        if (showUnpublish) {
            moreBtnMenuItemNodes.add(createMenuItem("unpublish",
                getString(R.string.flash_app_dialog_unpublish_title),
                R.drawable.icon_flash_app_detail_unpublish
            ))
        }

        // 编辑
        if (showEdit) {
            val editMenuItem = createMenuItem("edit",
                getString(R.string.app_wall_edit),
                R.drawable.icon_flash_app_detail_edit
            ).apply {
                // Both checks below can only disable the item, and nothing here re-enables it. The
                // remix check is skipped when flashAppInfo is null, which leaves that case to
                // cannotEdit.
                val alipayUserId = flashAppInfo?.originAuthor?.alipayUserId ?: ""
                // 非作者本人且不可二创时不可编辑
                val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(alipayUserId)
                if (flashAppInfo != null && !FlashAppInfoHelper.canRemix(flashAppInfo) && !isAuthorSelf) {
                    isEnabled = false
                }

                if (FlashAppDetailHelper.cannotEdit(flashAppInfo)) {
                    logger.info("showMoreMenu, cannotEditViaFlashAppInfo, flashAppInfo= null")
                    isEnabled = false
                }
            }
            moreBtnMenuItemNodes.add(editMenuItem)
        }

        // 添加到桌面
        if (!hideDesktop) {
            moreBtnMenuItemNodes.add(createMenuItem("addDesktop",
                getString(R.string.app_wall_desktop),
                R.drawable.icon_flash_app_detail_desktop
            ))
        }

        // This is recorded each time the menu is built, but not on the tap that closes it.
        LPSpmUtil.expose("a5053.b126268.c418352.d658076", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))

        // 更多菜单项点击
        val menuItemClickListener = object : IFlashAppMorePopMenu.OnPopMenuItemClickListener {

            override fun onMenuItemClick(menuItem: FlashAppMoreMenuItem, anchorView: View?) {
                // Menu types without a branch here do nothing.
                when (menuItem.menuItemType) {
                    "share" -> {
                        trackShare()
                        showShareMenu()
                    }
                    "favorite" -> {
                        // The trace is chosen from hasFavorited before onFavoriteStatusClick runs,
                        // so it reflects the state at the moment of the click.
                        if (hasFavorited) {
                            traceCancelFavoriteClick()
                        } else {
                            traceFavoriteClick()
                        }
                        onFavoriteStatusClick()
                    }
                    "publish" -> {
                        onPublishEntryClick()
                    }
                    "setting" -> {
                        onPublishSettingClick()
                    }
                    "unpublish" -> {
                        onUnpublishClick()
                    }
                    "edit" -> {
                        onEditClick()
                    }
                    "addDesktop" -> {
                        onAddToDesktopClick()
                    }
                }
            }
        }

        // Only V2 receives the app name, metadata, open source and shortcut flag.
        morePopMenu = if (isRollbackFlashAppDetailMoreMenu) {
            FlashAppDetailMorePopMenuV1(this, menuItemClickListener)
        } else {
            FlashAppDetailMorePopMenuV2(this,
                appName,
                metaData,
                flashAppFrom,
                fromShortcut,
                menuItemClickListener
            )
        }

        morePopMenu!!.setOnDismissListener(MorePopMenuFunction(this))
        morePopMenu!!.show(anchorView, moreBtnMenuItemNodes, flashAppInfo)
    }



    fun showReloadFlashAppLoading() {
        logger.debug("showReloadFlashAppLoading")
        // Any existing dialog is hidden first, so only one loading dialog is tracked at a time.
        hideReloadFlashAppLoading()
        reloadFlashAppLoadingDialog = LoadingStrDialog().apply {
            setLoadingStr("切换中")
        }
        reloadFlashAppLoadingDialog?.show(this)
    }

    fun showToast(success: Boolean, content: String) {
        val imageResId = when {
            success -> R.drawable.icon_green_select
            else -> R.drawable.icon_red_fail
        }
        // Once the activity is finishing or destroyed, neither the log nor the toast happens.
        if (!this.isFinishing && !this.isDestroyed) {
            logger.info("showToast: success=$success content=$content")
            ToastUtils.showCustomToast(this@AppFlashDetailActivity, content, imageResId, Toast.LENGTH_SHORT)
        }
    }

    /**
     * relatedBizId 以 '|' 分隔，取第2、3段
     */
    fun splitRelatedBizId(relatedBizId: String?): Pair<String, String>? {
        // Segments are taken at zero-based index 1 and 2, so "x|inst|art|v" gives (inst, art) and
        // later segments are ignored. Null, empty, or fewer than three segments give null. Empty
        // segments pass through, so "x||" gives two empty strings.
        try {
            if (!TextUtils.isEmpty(relatedBizId)) {
                val relatedBizIdArray = relatedBizId!!.split('|')
                if (relatedBizIdArray.size >= 3) {
                    val instanceId = relatedBizIdArray[1]
                    val artifactId = relatedBizIdArray[2]
                    return Pair(instanceId, artifactId)
                }
            }
        } catch (ex: Exception) {
            logger.error("splitRelatedBizId, relatedBizId: $relatedBizId", ex)
        }
        return null
    }

    fun supplementSpmInfoIfEmpty(artifactIdVal: String, artifactVersionVal: String) {
        // Existing spm info is never overwritten, because the map is built only when it is empty.
        // content_type is always FLASH_APP.
        if (!metaData.spmInfo.isEmpty()) {
            return
        }
        val spmParams = HashMap<String, String>()
        spmParams["instance_id"] = instanceId
        spmParams["artifact_id"] = artifactIdVal
        spmParams["artifact_version"] = artifactVersionVal
        spmParams["content_type"] = "FLASH_APP"
        spmParams["scene"] = metaData.scene
        metaData.spmInfo = LpSpmBizHelper.mapToSpmStrParams(spmParams)
        logger.info("supplementSpmInfoIfEmpty: ${metaData.spmInfo}")
    }

    fun syncMuteButtonVisibility() {
        // The button becomes visible only for FEEDS or POST_DETAIL sources that also have audio
        // ability. This method never hides it, so on the early returns its visibility stays as it
        // was.
        if (metaData.dataSource != FlashAppDataSource.FEEDS.source && metaData.dataSource != FlashAppDataSource.POST_DETAIL.source) {
            logger.info("syncMuteButtonVisibility, dataSource is not feeds or postDetail, dataSource=" + metaData.dataSource)
            return
        }
        if (!audioAbility) {
            logger.info("syncMuteButtonVisibility, audioAbility is false")
            return
        }
        muteView?.visibility = View.VISIBLE
        // The rendered state comes from AudioMuteManager's default mute value.
        val currentMute: Boolean = AudioMuteManager.getDefaultMute()
        renderMuteState(currentMute, false)
    }

    /**
     * trace 取消收藏按钮点击
     * */
    fun traceCancelFavoriteClick() {
        // The home-self-create click is extra, and the generic click is always recorded.
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_CANCEL_FAVORITE_SAVE_IN_MAIN, LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665564", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
    }

    /**
     * trace 收藏按钮点击
     * */
    fun traceFavoriteClick() {
        // The home-self-create click is extra, and the generic click is always recorded.
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click(PerfMonitorConst.SPM_CODE_FAVORITE_SAVE_IN_MAIN, LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665555", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
    }

    /**
     * 原生更多功能弹框 分享按钮点击
     * */
    fun trackShare() {
        // At most one source-specific click is recorded, and then the generic share click always
        // is.
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click("a5053.b126268.c418352.d646846", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        } else if (metaData.dataSource == FlashAppDataSource.MY_SAVED.source) {
            LPSpmUtil.click("a5053.b135737.c442734.d646833", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665553", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
    }
}
