/*
 * Builds a bottom "more" popup for a favorited app card, made of a header and grouped menu items.
 * generateHeaderView lays out a close button and the app name in a RelativeLayout. When the square
 * flag is on, it also adds the author avatar, an optional svip badge and the author name.
 * generateItemGroups picks known items by id into up to two sections. The avatar's debounced click
 * handler is a FavoritePopMenuClickListener built from the header's values. The static
 * onAvatarClick is the public way into the private turnToHomePage, which opens the author's home
 * page and dismisses the menu.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.util.FlashAppDisplayHelper
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppSource
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favorite.utils.FavoriteAppInfoUtils
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.Constants
import com.pelrilia.leopard.favorite2.FavoritePopMenuClickListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)


/**
 * The card item type is nullable. With null data the header hides the author and app name views,
 * and the publish item is never offered.
 */
class FavoritePopMenu : BaseBottomMorePopMenu<FavoriteAppCardItem?> {

    /**
     * Set only by the constructor. It chooses between the two header layouts in
     * generateHeaderView.
     */
    private var enableFlashAppSquare = false

    /**
     * Declared without an initializer, so the constructor must assign it before anything logs.
     */
    override val logger: Logger

    constructor(context: Context, enableFlashAppSquare: Boolean, listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>) : super(context, listener) {
        this.enableFlashAppSquare = enableFlashAppSquare
        logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritePopMenu")
    }

    override fun generateHeaderView(
        context: Context,
        data: FavoriteAppCardItem?
    ): ViewGroup {
        // Requires both the helper's FR check and a source equal to IN_FR. A missing item or
        // source is compared as an empty string rather than failing.
        var fromFR =
            FlashAppDisplayHelper.shouldJudgeInFr() && TextUtils.equals(data?.appInfo?.source ?: "", FlashAppSource.IN_FR.source)
        // An FR source never counts as svip. Otherwise the author's extInfo needs an entry
        // "svipMemberFlag" whose value is exactly "Y". A missing author, map or entry gives false.
        var isSvipUser = !fromFR && data?.appInfo?.originAuthor?.extInfo?.entries?.find { it.key == "svipMemberFlag" }?.value == "Y"
        // A null item is treated as a registered user.
        val unregisterUser = data != null && FavoriteAppInfoUtils.isUnregisterUser(data.appInfo)
        logger.debug("generateAppInfoView, enableFlashAppSquare=$enableFlashAppSquare, svipMemberFlag=${isSvipUser}, isFromFR=$fromFR, isUnregisterUser=$unregisterUser, data=$data")
        val container = RelativeLayout(context)
        // close view and app name view
        val closeSize = 20.dp2px()
        // The generated id lets the author and app name views anchor START_OF the close view
        // through RelativeLayout rules.
        val closeId = View.generateViewId()
        val closeView = generateCloseView(context).apply { id = closeId }
        val appNameView = generateAppNameView(context, data?.appInfo?.appName ?: "")
        if (enableFlashAppSquare) {
            // layout close view in top right
            container.addView(closeView, LayoutParams(closeSize, closeSize).apply {
                topMargin = 16.dp2px()
                marginEnd = 16.dp2px()
                addRule(RelativeLayout.ALIGN_PARENT_END)
            })
            // avatar view will generated in different style depend on if svipMemberFlag is Y
            val authorName = if (fromFR) FlashAppDisplayHelper.getDisplayName() else data?.let { FavoriteAppInfoUtils.getAuthorName(it.appInfo, false) } ?: ""
            // The avatar URL is chosen in priority order: the FR avatar, then the author's avatar
            // when an item exists, then the default avatar.
            val authorAvatar = if (fromFR) Constants.getLeopardAvatarUrl() else if (data != null) FavoriteAppInfoUtils.getAuthorAvatarUrl(data.appInfo) else Constants.getDefaultAvatarUrl()
            val avatarSize = 36.dp2px()
            val avatarId = View.generateViewId()
            container.addView(generateAvatarView(context, authorAvatar!!).apply {
                id = avatarId
                // The listener receives every value already computed for the header, so the click
                // path reuses them instead of reading the item again.
                setOnClickListenerWithDebounce(
                    listener = FavoritePopMenuClickListener(fromFR, this@FavoritePopMenu, unregisterUser, authorName, authorAvatar, data, isSvipUser)::onClick
                )
            }, LayoutParams(avatarSize, avatarSize).apply {
                marginStart = 16.dp2px()
                topMargin = 18.dp2px()
            })
            if (isSvipUser) {
                // svip scene, svip icon on the bottom end corner of the avatar
                val svipIconView = generateSvipView(context)
                // The badge is 48% of the avatar. At density 3 the avatar is 108px, so the badge
                // is (108 * 0.48).toInt() = 51px. Each margin is 108 - 51 + 6 = 63px, which pushes
                // the badge 2dp past the avatar's bottom-end corner.
                val svipIconSize = (avatarSize * 0.48f).toInt()
                container.addView(svipIconView, LayoutParams(svipIconSize, svipIconSize).apply {
                    addRule(RelativeLayout.ALIGN_TOP, avatarId)
                    addRule(RelativeLayout.ALIGN_START, avatarId)
                    marginStart = (avatarSize - svipIconSize) + 2.dp2px()
                    topMargin = (avatarSize - svipIconSize) + 2.dp2px()
                })
            }
            var authorId = View.generateViewId()
            val authorView = generateAuthorView(context, authorName)
            container.addView(authorView.apply {
                id = authorId
                // Without an item there is no author to show, so the view is kept but not laid
                // out.
                visibility = if (data == null) View.GONE else View.VISIBLE
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = 12.dp2px()
                marginEnd = 12.dp2px()
                topMargin = 16.dp2px()
                // START_OF the close view and END_OF the avatar together stretch the MATCH_PARENT
                // width between those two views.
                addRule(RelativeLayout.END_OF, avatarId)
                addRule(RelativeLayout.START_OF, closeId)
            })
            // add app name view below author view
            container.addView(appNameView.apply {
                visibility = if (data == null) View.GONE else View.VISIBLE
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = 12.dp2px()
                marginEnd = 12.dp2px()
                addRule(RelativeLayout.END_OF, avatarId)
                addRule(RelativeLayout.START_OF, closeId)
                // BELOW stacks the app name under the author view, which is why the author view
                // needed its own generated id.
                addRule(RelativeLayout.BELOW, authorId)
            })
        } else {
            // layout close view in top right
            container.addView(closeView, LayoutParams(closeSize, closeSize).apply {
                topMargin = 19.dp2px()
                marginEnd = 17.dp2px()
                addRule(RelativeLayout.ALIGN_PARENT_END)
            })
            // app name view, to the start of close view
            container.addView(appNameView.apply {
                visibility = if (data == null) View.GONE else View.VISIBLE
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = 16.dp2px()
                marginEnd = 16.dp2px()
                topMargin = 20.dp2px()
                addRule(RelativeLayout.START_OF, closeId)
            })
        }
        return container
    }

    private fun turnToHomePage(fromFR: Boolean, menu: FavoritePopMenu, isUnregisterUser: Boolean, authorName: String, authorAvatar: String, data: FavoriteAppCardItem?, svipMemberFlag: Boolean, view: View) {
        // For an FR source or an unregistered author, the method logs a warning and returns
        // without navigating. The menu then stays open.
        if (fromFR) {
            menu.logger.warn("avatar click, source is fr, disable turn to home page")
            return
        }
        if (isUnregisterUser) {
            menu.logger.warn("avatar click, is unregister user, disable turn to home page")
            return
        }
        // go to the author's home page
        val context = view.context
        // Every author field falls back to an empty string when missing. The signature is read
        // from the extInfo entry "signature".
        FlashAppTurn2Helper.turnToFlashAppHomePage(
            context,
            HomePageUserInfo().apply {
                nickName = authorName
                avatar = authorAvatar
                userId = data?.appInfo?.originAuthor?.userId ?: ""
                alipayUserId = data?.appInfo?.originAuthor?.alipayUserId ?: ""
                gender = data?.appInfo?.originAuthor?.gender ?: ""
                signature = data?.appInfo?.originAuthor?.extInfo?.entries?.find { it.key == "signature" }?.value ?: ""
                this.svipMemberFlag = svipMemberFlag
            }
        )
        // Dismissal happens only after navigation has been started, never on the early returns.
        menu.dismiss(true)
    }

    override fun generateItemGroups(
        data: FavoriteAppCardItem?,
        menuItems: List<FlashAppMoreMenuItem>
    ): List<List<FlashAppMoreMenuItem>> {
        // Items are matched by id, and find keeps only the first match, so duplicate ids are
        // ignored. Missing ids are skipped.
        logger.debug("parseMenuGroupList, data=$data")
        // divide menuItems into 2 list. For first one, it contains share, collection, add desktop menu items
        // For second one, it contains edit menu item, and publish menu item when the app can be published
        val firstGroup = mutableListOf<FlashAppMoreMenuItem>()
        val shareItem = menuItems.find { it.id == "share" }
        shareItem?.let { firstGroup.add(it) }
        val favoriteItem = menuItems.find { it.id == "favorite" }
        favoriteItem?.let { firstGroup.add(it) }
        val desktopItem = menuItems.find { it.id == "addDesktop" }
        desktopItem?.let { firstGroup.add(it) }
        // Edit is always eligible for this group. Publish is added only when an item exists and
        // FlashAppMenuHelper.canPublish allows it.
        val secondGroup = mutableListOf<FlashAppMoreMenuItem>()
        val editItem = menuItems.find { it.id == "edit" }
        editItem?.let { secondGroup.add(it) }
        if (data != null && FlashAppMenuHelper.canPublish(data.appInfo)) {
            val publishMenuItem = menuItems.find { it.id == "publish" }
            publishMenuItem?.let { secondGroup.add(it) }
        }
        // Empty groups are dropped, so the result holds zero, one or two lists. For example, items
        // [edit, share, publish] with null data give [[share], [edit]].
        return mutableListOf<List<FlashAppMoreMenuItem>>().apply {
            if (firstGroup.isNotEmpty()) {
                add(firstGroup)
            }
            if (secondGroup.isNotEmpty()) {
                add(secondGroup)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onAvatarClick(fromFR: Boolean, menu: FavoritePopMenu, isUnregisterUser: Boolean, authorName: String, authorAvatar: String, data: FavoriteAppCardItem?, svipMemberFlag: Boolean, view: View) {
            menu.turnToHomePage(fromFR, menu, isUnregisterUser, authorName, authorAvatar, data, svipMemberFlag, view)
        }
    }
}
