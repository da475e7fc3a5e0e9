/*
 * Builds the header and item rows of the bottom "more" pop menu for a flash app. The
 * `BaseBottomMorePopMenu` base class calls `generateHeaderView` and `generateItemGroups`. The
 * header always has a close button and an app title. When
 * `FlashAppConfigHelper.isEnabledByDefaultOn()` is true, it also shows an author avatar, an author
 * name and an optional svip badge. The avatar's click path ends in `openAuthorInfo`, which opens
 * the author's home page with the name, avatar URL and svip flag that the header computed, then
 * dismisses the menu.
 */
package com.pelrilia.leopard.creative.my.flash

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.util.FlashAppDisplayHelper
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppSource
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.creative.flash.callbacks.PopMenuItemClickListener
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.favorite.utils.FavoriteAppInfoUtils
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCreativeFlashAppMorePopMenu(context: Context, listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>) :
    BaseBottomMorePopMenu<FlashAppInfoVOPB?>(context, listener) {
    /**
     * This logger overrides the base class's logger and is tagged with this class name.
     * `generateHeaderView`, `getAvatarUrl`, `getDisplayName` and, through the `popMenu` argument,
     * `openAuthorInfo` all log through it.
     */
    override val logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("MyCreativeFlashAppMorePopMenu")

    override fun generateHeaderView(context: Context, data: FlashAppInfoVOPB?): ViewGroup {
        val enableFlashAppSquare = FlashAppConfigHelper.isEnabledByDefaultOn()
        // The flag is true only when the first `extInfo` entry keyed "svipMemberFlag" has the
        // value "Y" exactly. A null link anywhere in the chain, a missing key or any other value
        // gives false.
        val svipMemberFlag = data?.originAuthor?.extInfo?.entries?.find {
            it.key == "svipMemberFlag"
        }?.value?.equals("Y") ?: false

        logger.debug("generateAppInfoView, enableFlashAppSquare=$enableFlashAppSquare, svipMemberFlag=$svipMemberFlag, data=$data")
        
        val viewGroup = RelativeLayout(context)

        // Both branches assign this exactly once, and the result is applied to the app title view
        // after the branch. The title's position therefore depends on which layout was chosen.
        val layoutParams: RelativeLayout.LayoutParams
        
        val closeDimen = dp2px(20)
        
        // Generated ids let the RelativeLayout rules below (`START_OF`, `END_OF`, `BELOW`,
        // `ALIGN_TOP`) point at this header's own children. Each id must be set on its view before
        // it is added.
        val closeViewId = View.generateViewId()
        val closeView = generateCloseView(context).apply {

            id = closeViewId
        }

        // app 标题
        val appName = data?.appName ?: ""
        // An empty name still creates the view when `data` is null; the view is hidden to GONE
        // further down in that case.
        val appNameView = generateAppNameView(context, appName)
        
        // In this layout the close button sits 16dp from the top and end, the avatar is on the
        // start side, the author name is to its right and the title is below the name. The other
        // branch shows only the close button and the title.
        if (enableFlashAppSquare) {
            closeView.layoutParams = RelativeLayout.LayoutParams(closeDimen, closeDimen).apply {
                topMargin = dp2px(16)
                marginEnd = dp2px(16)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            viewGroup.addView(closeView)
            
            // This is true only when `shouldJudgeInFr()` is on and the app's source equals
            // `FlashAppSource.IN_FR.source`. A null source is compared as an empty string, and
            // `TextUtils.equals` is null-safe.
            val isFromFRHandle = if (FlashAppDisplayHelper.shouldJudgeInFr()) {
                val source = data?.source ?: ""
                TextUtils.equals(source, FlashAppSource.IN_FR.source)
            } else false
            logger.info("generateAppInfoView, isFromFRHandle=$isFromFRHandle")

            // Both helpers receive the same flag, so the name and the avatar agree on whether the
            // FR case applies.
            val displayName = getDisplayName(data, isFromFRHandle)
            val avatarUrl = getAvatarUrl(data, isFromFRHandle)

            // 头像
            val avatarViewId = View.generateViewId()
            val avatarWidth = dp2px(36)
            val avatarView = generateAvatarView(context, avatarUrl).apply {

                id = avatarViewId
                this.layoutParams = RelativeLayout.LayoutParams(avatarWidth, avatarWidth).apply {
                    marginStart = dp2px(16)
                    topMargin = dp2px(18)
                }
                // Clicks are debounced. The listener captures the name, URL, data and svip flag
                // computed here, so the opened home page matches what the header shows.
                setOnClickListenerWithDebounce(PopMenuItemClickListener(isFromFRHandle, this@MyCreativeFlashAppMorePopMenu, displayName, avatarUrl, data, svipMemberFlag)::onClick)
            }
            
            viewGroup.addView(avatarView)
            
            // svip 标识
            if (svipMemberFlag) {
                val svipFlagView = generateSvipView(context)
                // The badge is 48% of the avatar, truncated. For example, at 3x density a 108px
                // avatar gives `(108 * 0.48).toInt()` = 51px.
                val svipFlagSize = (avatarWidth * 0.48f).toInt()
                svipFlagView.layoutParams = RelativeLayout.LayoutParams(svipFlagSize, svipFlagSize).apply {
                    addRule(RelativeLayout.ALIGN_TOP, avatarViewId)
                    addRule(RelativeLayout.ALIGN_START, avatarViewId)
                    // The margin is `avatar - badge + 2dp`, measured from the avatar's top-start
                    // corner, which puts the badge at the bottom-end corner. In the 3x example the
                    // offset is 57 + 6 = 63px, so the badge spans 63 to 114px and overhangs the
                    // 108px avatar by 2dp.
                    marginStart = (avatarWidth - svipFlagSize) + dp2px(2)
                    topMargin = (avatarWidth - svipFlagSize) + dp2px(2)
                }
                viewGroup.addView(svipFlagView)
            }

            // 作者标题
            val displayNameViewId = View.generateViewId()
            val displayNameView = generateAuthorView(context, displayName).apply {

                id = displayNameViewId
                this.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = dp2px(12)
                    marginEnd = dp2px(12)
                    topMargin = dp2px(16)
                    // With `MATCH_PARENT` width, these two rules confine the name to the space
                    // between the avatar and the close button, so long text cannot overlap either.
                    addRule(RelativeLayout.END_OF, avatarViewId)
                    addRule(RelativeLayout.START_OF, closeViewId)
                }
                visibility = if (data != null) View.VISIBLE else View.GONE
            }
            viewGroup.addView(displayNameView)
            
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp2px(12)
                marginEnd = dp2px(12)
                addRule(RelativeLayout.END_OF, avatarViewId)
                addRule(RelativeLayout.START_OF, closeViewId)
                // The title shares the author name's column and margins and is stacked directly
                // under it.
                addRule(RelativeLayout.BELOW, displayNameViewId)
            }
        } else {
            closeView.layoutParams = RelativeLayout.LayoutParams(closeDimen, closeDimen).apply {
                topMargin = dp2px(19)
                marginEnd = dp2px(17)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            viewGroup.addView(closeView)
            
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp2px(16)
                marginEnd = dp2px(16)
                topMargin = dp2px(20)
                // There is no `END_OF` rule here, so the title starts 16dp from the parent's start
                // and stops before the close button.
                addRule(RelativeLayout.START_OF, closeViewId)
            }
        }

        // 标题
        appNameView.apply {
            this.layoutParams = layoutParams
            visibility = if (data != null) View.VISIBLE else View.GONE
        }
        viewGroup.addView(appNameView)

        return viewGroup
    }

    companion object {
        // Opens the author's home page when the avatar is clicked (PopMenuItemClickListener)
        @JvmStatic
        fun handleAvatarClick(isFromFRHandle: Boolean, popMenu: MyCreativeFlashAppMorePopMenu, displayName: String, avatarUrl: String, data: FlashAppInfoVOPB?, svipMemberFlag: Boolean, view: View) {
            popMenu.openAuthorInfo(isFromFRHandle, popMenu, displayName, avatarUrl, data, svipMemberFlag, view)
        }
    }

    /**
     * In the FR case this only logs and leaves the menu open. Otherwise it fills a
     * `HomePageUserInfo` from `originAuthor`, using empty strings for any missing field and
     * reading the signature from the first `extInfo` entry keyed "signature". It opens the home
     * page with the clicked view's context and then calls `dismiss(true)` on the given menu.
     */
    fun openAuthorInfo(isFromFRHandle: Boolean, popMenu: MyCreativeFlashAppMorePopMenu, displayName: String, avatarUrl: String, data: FlashAppInfoVOPB?, svipMemberFlag: Boolean, view: View) {
        if (isFromFRHandle) {
            popMenu.logger.info("generateAppInfoView, isFromFRHandle, return")
        } else {
            val newContext = view.context
            FlashAppTurn2Helper.openHomePage(newContext, HomePageUserInfo().apply {
                nickName = displayName
                avatar = avatarUrl
                userId = data?.originAuthor?.userId ?: ""
                alipayUserId = data?.originAuthor?.alipayUserId ?: ""
                gender = data?.originAuthor?.gender ?: ""
                signature = data?.originAuthor?.extInfo?.entries?.find { item -> item.key == "signature" }?.value ?: ""
                this.svipMemberFlag = svipMemberFlag
            })
            popMenu.dismiss(true)
        }
    }
    
    /**
     * The checks run in order. A null `data` returns the default avatar before the FR flag is
     * checked, and only a non-null, non-FR app reads its author's avatar through
     * `FavoriteAppInfoUtils`.
     */
    fun getAvatarUrl(data: FlashAppInfoVOPB?, isFromFRHandle: Boolean): String {
        return when {
            data == null -> {
                logger.info("getAvatarUrl, data is null, return")
                Constants.getDefaultAvatarUrl()
            }
            isFromFRHandle -> {
                logger.info("getAvatarUrl, isFromFRHandle")
                Constants.getLeopardAvatarUrl()
            }
            else -> FavoriteAppInfoUtils.getAuthorAvatarUrl(data)
        }
    }
    
    /**
     * Unlike `getAvatarUrl`, the FR flag is checked first here, so the FR display name wins even
     * over null data. A null `data` otherwise yields an empty name.
     */
    fun getDisplayName(data: FlashAppInfoVOPB?, isFromFRHandle: Boolean): String {
        return when {
            isFromFRHandle -> {
                logger.info("getDisplayName, isFromFRHandle, return")
                FlashAppDisplayHelper.getDisplayName()
            }
            data == null -> {
                logger.info("getDisplayName, data is null, return")
                ""
            }
            else -> FavoriteAppInfoUtils.getAuthorName(data)
        }
    }

    /**
     * Builds at most two rows from the available items. The first row holds share, favorite and
     * addDesktop in that fixed order. The second holds edit, plus publish when allowed. Any other
     * ids are dropped, and `find` keeps only the first item per id. Empty rows are skipped, so the
     * result can be an empty list. For example, input [publish, edit, share] with `canPublish`
     * false gives [[share], [edit]].
     */
    override fun generateItemGroups(
        data: FlashAppInfoVOPB?,
        menuItems: List<FlashAppMoreMenuItem>
    ): List<List<FlashAppMoreMenuItem>> {
        logger.debug("parseMenuGroupList, data=$data")
        val menuGroupList = mutableListOf<List<FlashAppMoreMenuItem>>()

        // 微应用网格
        val appGridList = mutableListOf<FlashAppMoreMenuItem>()
        val appGridListShare = menuItems.find { it.id == "share" }
        appGridListShare?.let { appGridList.add(it) }
        val appGridListFavorite = menuItems.find { it.id == "favorite" }
        appGridListFavorite?.let { appGridList.add(it) }
        val appGridListAddDesktop = menuItems.find { it.id == "addDesktop" }
        appGridListAddDesktop?.let { appGridList.add(it) }
        if (appGridList.isNotEmpty()) {
            menuGroupList.add(appGridList)
        }

        // 编辑
        val tabBar1List = mutableListOf<FlashAppMoreMenuItem>()
        val tabBar1ListEdit = menuItems.find { it.id == "edit" }
        tabBar1ListEdit?.let { tabBar1List.add(it) }
        // The null check must come first because `canPublish` is passed the non-null `data`.
        // Without an app, publish is never offered even if the item exists.
        if (data != null && FlashAppMenuHelper.canPublish(data)) {
            val tabBar1ListPublish = menuItems.find { it.id == "publish" }
            tabBar1ListPublish?.let { tabBar1List.add(it) }
        }
        if (tabBar1List.isNotEmpty()) {
            menuGroupList.add(tabBar1List)
        }

        return menuGroupList
    }
}
