/*
 * Builds a bottom "more" menu for a flash app detail screen on top of BaseBottomMorePopMenu, which
 * supplies the view factories, logger contract and item listener. generateHeaderView chooses
 * between a compact header (close button and app name) and an author header (avatar, optional SVIP
 * badge, author name, app name and, in the MY_CREATIVE scene, a version chip). The choice rests on
 * a config switch, guest mode and whether an author id exists. generateItemGroups sorts the
 * caller's items into up to three fixed sections. The companion handlers take the same values the
 * click listeners are built with, and read the menu's metaData, logger and item listener.
 */
package com.pelrilia.leopard.appwall.view

import com.pelrilia.leopard.listeners.PopMenuV2ItemClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.FlashAppFrom
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.detail.createMenuItem
import com.pelrilia.leopard.appwall.util.FlashAppDisplayHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppSource
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.listeners.PopMenuV2ActionClickListener
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.favorite.utils.FavoriteAppInfoUtils
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.Constants
import com.pelrilia.leopard.utils.DrawableUtils

/**
 * 闪应用详情页更多操作弹出窗口
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * extraAppName overrides the app name from the data only when it is not empty. metaData,
 * flashAppFrom and fromShortcut decide what the header shows, and metaData.spmInfo is also read on
 * an avatar tap.
 */
@SuppressLint("ClickableViewAccessibility")
class FlashAppDetailMorePopMenuV2(
    context: Context,
    /**
     * APP 名称
     */
    private var extraAppName: String,
    /**
     * APP 元数据
     */
    private var metaData: FlashMetadata,
    /**
     * APP 来源
     */
    private var flashAppFrom: String,
    /**
     * 是否是从桌面快捷方式点击的
     */
    private var fromShortcut: Boolean,
    /**
     * 菜单项点击监听
     */
    listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>
) : BaseBottomMorePopMenu<FlashAppInfoVOPB?>(context, listener) {

    /**
     * 日志记录器
     */
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailMorePopMenuV2")

    /**
     * 生成 APP 信息视图
     */
    override fun generateHeaderView(context: Context, data: FlashAppInfoVOPB?): ViewGroup {
        // When this switch is off, the compact header is built whatever author data exists.
        val flashAppSquareEnable = FlashAppConfigHelper.isEnabledByDefaultOn()
        // Both the display helper check and a data source equal to IN_FR are needed. A null data
        // is compared as an empty source.
        val isFromFR = FlashAppDisplayHelper.shouldJudgeInFr() && TextUtils.equals(data?.source ?: "", FlashAppSource.IN_FR.source)
        val isGuestMode = AccountManagerService.isGuestMode()
        // A null data counts as registered, so this flag alone never blocks the avatar tap.
        val isUnregisterUser = if (data == null) false else FavoriteAppInfoUtils.isUnregisterUser(data)
        // True for a shortcut, the favorite list, or a scene or data source that marks the app as
        // the user's own (temp edit, my creative, chat history, chat favorite, home self create).
        // It is passed to getAuthorName.
        val userInfoShouldDisplayAuthorInfo = fromShortcut || (flashAppFrom == FlashAppFrom.FROM_MINE_FAVORITE_LIST.from)
                || (metaData.scene == FlashAppScene.TEMP_EDIT.scene) || (metaData.scene == FlashAppScene.MY_CREATIVE.scene)
                || (metaData.dataSource == FlashAppDataSource.MY_CHAT_HISTORY.source) || (metaData.dataSource == FlashAppDataSource.MY_CHAT_FAVORITE.source)
                || (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source)

        // This is empty when the data, the author or the id is missing, and an empty id forces the
        // compact header.
        val alipayUserId = data?.originAuthor?.alipayUserId ?: ""
        // FR sources never get the badge. Otherwise only the first extInfo entry keyed
        // svipMemberFlag with value "Y" gives true, and a missing map, a missing entry or any
        // other value gives false.
        val isSvipOfUserId = if (isFromFR) false else (data?.originAuthor?.extInfo?.entries?.firstOrNull { it.key == "svipMemberFlag" })?.value == "Y"
        logger.debug("generateAppInfoView, flashAppSquareEnable=$flashAppSquareEnable, fromShortcut=$fromShortcut, flashAppFrom=$flashAppFrom" +
                ", alipayUserId=$alipayUserId, svipMemberFlag=$isSvipOfUserId, isFromFR=$isFromFR, isGuestMode=$isGuestMode" +
                ", isUnregisterUser=$isUnregisterUser, data=$data")

        logger.debug("generateAppInfoView, metaData.dataSource=${metaData.dataSource}, metaData.source=${metaData.source}" +
                ", metaData.originScene=${metaData.originScene}, metaData.scene=${metaData.scene}, metaData.spmInfo=${metaData.spmInfo}")

        // Children are placed by rules that point at each other's generated ids, so each id is set
        // before any rule uses it.
        val layoutAll = RelativeLayout(context)
        val dp20 = 20.dp2px()

        // The id is needed because the app name and author views are laid out START_OF this view.
        val closeView = generateCloseView(context).apply {
            id = View.generateViewId()
        }

        // APP 名称
        val appName = if (extraAppName.isNotEmpty()) extraAppName else (data?.appName ?: "")

        // APP 名称视图
        val textViewAppName = generateAppNameView(context, appName).apply {
            id = View.generateViewId()
        }

        // In the compact branch, no avatar is added, so there is no way to reach the author's home
        // page from this header.
        if (!flashAppSquareEnable || alipayUserId.isEmpty() || isGuestMode) {
            layoutAll.addView(closeView, RelativeLayout.LayoutParams(dp20, dp20).apply {
                topMargin = 19.dp2px()
                marginEnd = 17.dp2px()
                addRule(RelativeLayout.ALIGN_PARENT_END)
            })

            layoutAll.addView(textViewAppName, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = 16.dp2px()
                marginEnd = 16.dp2px()
                topMargin = 20.dp2px()
                addRule(RelativeLayout.START_OF, closeView.id)
            }.also { textViewAppName.layoutParams = it }.also { textViewAppName.visibility = if (appName.isNotEmpty()) View.VISIBLE else View.GONE })
            return layoutAll
        }

        // The close button uses 16dp margins here, against 19dp top and 17dp end in the compact
        // branch.
        layoutAll.addView(closeView, RelativeLayout.LayoutParams(dp20, dp20).apply {
            topMargin = 16.dp2px()
            marginEnd = 16.dp2px()
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })

        // For FR the helper's display name is used. With null data the name is empty. Otherwise
        // the name depends on userInfoShouldDisplayAuthorInfo.
        val authorName = if (isFromFR) FlashAppDisplayHelper.getDisplayName() else if (data == null) "" else FavoriteAppInfoUtils.getAuthorName(data, userInfoShouldDisplayAuthorInfo)
        val avatarUrl = if (isFromFR) Constants.getLeopardAvatarUrl() else (if (data == null) Constants.getDefaultAvatarUrl() else FavoriteAppInfoUtils.getAuthorAvatarUrl(data))
        // This only checks that data is present. With null data the author text is hidden while
        // the avatar shows the default URL.
        val hasAuthorInfo = data != null

        val dp36 = 36.dp2px()
        val svImageHeader = generateAvatarView(context, avatarUrl!!).apply {
            id = View.generateViewId()
        }
        layoutAll.addView(svImageHeader, RelativeLayout.LayoutParams(dp36, dp36).apply {
            marginStart = 16.dp2px()
            topMargin = 18.dp2px()
        }.also { svImageHeader.layoutParams = it })
        // 点击头像进入作者主页
        svImageHeader.setOnClickListenerWithDebounce(PopMenuV2ItemClickListener(isFromFR, this, isUnregisterUser, authorName, avatarUrl, data, alipayUserId))

        if (isSvipOfUserId) {
            val svipView = generateSvipView(context)
            // The badge is 48% of the avatar. At 3px per dp, dp36 is 108 and the size is 51px, so
            // the margins of 6+57 place it at the avatar's bottom-end corner, sticking out by 2dp.
            val svipViewWh = (dp36 * 0.48F).toInt()
            layoutAll.addView(svipView, RelativeLayout.LayoutParams(svipViewWh, svipViewWh).apply {
                addRule(RelativeLayout.ALIGN_TOP, svImageHeader.id)
                addRule(RelativeLayout.ALIGN_START, svImageHeader.id)
                marginStart = 2.dp2px() + (dp36 - svipViewWh)
                topMargin = (dp36 - svipViewWh) + 2.dp2px()
            })
        }

        // 作者视图
        val textViewAuthor = generateAuthorView(context, authorName).apply {
            id = View.generateViewId()
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The author line spans from the avatar to
        // the close button.
        layoutAll.addView(textViewAuthor, RelativeLayout.LayoutParams(-1, -2).apply {
            marginStart = 12.dp2px()
            marginEnd = 12.dp2px()
            topMargin = 16.dp2px()
            addRule(RelativeLayout.END_OF, svImageHeader.id)
            addRule(RelativeLayout.START_OF, closeView.id)
        }.also { textViewAuthor.layoutParams = it }.also {
            textViewAuthor.visibility = if (hasAuthorInfo) View.VISIBLE else View.GONE
        })

        // The app name wraps its content but is capped at 260dp, so the version chip placed END_OF
        // it keeps room on the row.
        layoutAll.addView(textViewAppName, RelativeLayout.LayoutParams(-2, -2).apply {
            marginStart = 12.dp2px()
            addRule(RelativeLayout.END_OF, svImageHeader.id)
            addRule(RelativeLayout.BELOW, textViewAuthor.id)
        }.also { textViewAppName.layoutParams = it }.also {
            textViewAppName.maxWidth = 260.dp2px()
            textViewAppName.visibility = if (appName.isNotEmpty()) View.VISIBLE else View.GONE
        })

        // The version chip appears only in the MY_CREATIVE scene. It is 22dp tall and sits after
        // the app name, below the author line.
        if (metaData.scene == FlashAppScene.MY_CREATIVE.scene) {
            val appVersionInfoView = generateAppVersionInfoView(context, data)
            layoutAll.addView(appVersionInfoView, RelativeLayout.LayoutParams(-2, 22.dp2px()).apply {
                marginStart = 8.dp2px()
                topMargin = 1.dp2px()
                addRule(RelativeLayout.END_OF, textViewAppName.id)
                addRule(RelativeLayout.BELOW, textViewAuthor.id)
            }.also { appVersionInfoView.layoutParams = it })
        }
        return layoutAll
    }

    /**
     * 生成 APP 版本信息视图
     */
    private fun generateAppVersionInfoView(context: Context, data: FlashAppInfoVOPB?): ViewGroup {
        logger.debug("generateAppVersionInfoView, version=${data?.version}")
        // 生成布局并设置背景
        val mainContent = FrameLayout(context)
        // An 11dp radius is half the 22dp chip height, which gives the chip round ends.
        mainContent.background = DrawableUtils.getShapeDrawable(11f.dp2px(), ColorToken.COLOR_LINE_LIGHT.color)

        // 内容布局
        val layoutContent = LinearLayout(context)
        layoutContent.orientation = LinearLayout.HORIZONTAL
        layoutContent.layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER
        }

        // 版本信息
        val textView = TextView(context)
        // A null version shows just "V".
        textView.text = "V${data?.version ?: ""}"
        textView.textSize = 11F
        // The weight-500 Typeface.create overload exists only from API 28, so older devices fall
        // back to bold.
        textView.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(null, 500, false)
        } else {
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        textView.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor())
        textView.layoutParams = LinearLayout.LayoutParams(-2, -2).also {
            it.marginStart = 11.dp2px()
            it.gravity = Gravity.CENTER_VERTICAL
        }
        layoutContent.addView(textView) // 添加到内容布局中

        // 箭头
        val imageView = ImageView(context)
        // 设置资源
        imageView.setImageResource(R.drawable.icon_flash_app_more_menu_version_arrow)
        imageView.layoutParams = LinearLayout.LayoutParams(10.dp2px(), 10.dp2px()).also {
            it.marginStart = 3.dp2px()
            it.marginEnd = 7.dp2px()
            it.gravity = Gravity.CENTER_VERTICAL
        }
        layoutContent.addView(imageView) // 添加到内容布局中
        mainContent.addView(layoutContent) // 添加到主布局中

        // 点击进入创作记录
        mainContent.setOnClickListenerWithDebounce(PopMenuV2ActionClickListener(this))

        return mainContent
    }

    /**
     * 对菜单项进行分组
     */
    override fun generateItemGroups(data: FlashAppInfoVOPB?, menuItems: List<FlashAppMoreMenuItem>): List<List<FlashAppMoreMenuItem>> {
        // Only the ids listed below are kept, and any others are dropped. Within each group the
        // order is fixed whatever the input order, and only the first item with a given id is
        // used.
        val menuItemGroup = mutableListOf<List<FlashAppMoreMenuItem>>()
        // 分享、收藏、加到桌面
        val menuItemsGroup1 = mutableListOf<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "share" }?.let {
            menuItemsGroup1.add(it)
        }
        menuItems.firstOrNull { it.id == "favorite" }?.let {
            menuItemsGroup1.add(it)
        }
        menuItems.firstOrNull { it.id == "addDesktop" }?.let {
            menuItemsGroup1.add(it)
        }
        // Empty groups are left out, so an empty input returns an empty list. For example,
        // [setting, share, edit] gives [[share], [edit], [setting]].
        if (menuItemsGroup1.isNotEmpty()) menuItemGroup.add(menuItemsGroup1)

        // 编辑、创作记录、发布、取消发布
        val menuItemsGroup2 = mutableListOf<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "edit" }?.let {
            menuItemsGroup2.add(it)
        }
        menuItems.firstOrNull { it.id == "creativeHistory" }?.let {
            menuItemsGroup2.add(it)
        }
        menuItems.firstOrNull { it.id == "publish" }?.let {
            menuItemsGroup2.add(it)
        }
        menuItems.firstOrNull { it.id == "unpublish" }?.let {
            menuItemsGroup2.add(it)
        }
        if (menuItemsGroup2.isNotEmpty()) menuItemGroup.add(menuItemsGroup2)

        // 设置
        val menuItemsGroup3 = mutableListOf<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "setting" }?.let {
            menuItemsGroup3.add(it)
        }
        if (menuItemsGroup3.isNotEmpty()) menuItemGroup.add(menuItemsGroup3)
        return menuItemGroup
    }

    /**
     * Static entry points for the click listener classes, each given the menu instance to work on.
     */
    companion object {
        /** The avatar is tapped (PopMenuV2ItemClickListener): the author's home page opens, unless the source is FR or the author is unregistered. */
        @JvmStatic
        fun handleItemClick(
            isFromFR: Boolean, popMenu: FlashAppDetailMorePopMenuV2, isUnregisterUser: Boolean, authorName: String,
            avatarUrl: String, data: FlashAppInfoVOPB?, alipayUserId: String, view: View
        ) {
            // Both guards return before the click is tracked and before dismiss, so the menu stays
            // open.
            if (isFromFR) {
                popMenu.logger.warn("avatar click, source is fr, disable turn to home page")
                return
            }
            if (isUnregisterUser) {
                popMenu.logger.warn("avatar click, is unregister user, disable turn to home page")
                return
            }
            // spmInfo from the menu's metaData is turned into a parameter map for click tracking.
            LPSpmUtil.click("a5053.b142448.c455726.d677801", LpSpmBizHelper.spmStrParamsToMap(popMenu.metaData.spmInfo))
            // Fields missing from the author data become empty strings. The SVIP flag is read
            // again here without the FR check, since FR taps never reach this point.
            FlashAppTurn2Helper.turnToHomePage(view.context, HomePageUserInfo().apply {
                nickName = authorName
                avatar = avatarUrl
                userId = data?.originAuthor?.userId ?: ""
                this.alipayUserId = alipayUserId
                gender = data?.originAuthor?.gender ?: ""
                signature = data?.originAuthor?.extInfo?.entries?.firstOrNull { it.key == "signature" }?.value ?: ""
                svipMemberFlag = data?.originAuthor?.extInfo?.entries?.firstOrNull { it.key == "svipMemberFlag" }?.value == "Y"
            })
            // The menu is dismissed only after navigation has been started.
            popMenu.dismiss(true)
        }

        /**
         * The view argument is not used. A new creativeHistory item is built and passed to the
         * menu's item listener as if it had been picked from the list, and the menu is not
         * dismissed here.
         */
        @JvmStatic
        fun handleActionClick(popMenu: FlashAppDetailMorePopMenuV2, view: View) {
            popMenu.menuItemClickListener.onMenuItemClick(
                createMenuItem("creativeHistory", "查看创作记录", R.drawable.icon_flash_app_more_menu_creative_history),
                popMenu
            )
        }
    }
}
