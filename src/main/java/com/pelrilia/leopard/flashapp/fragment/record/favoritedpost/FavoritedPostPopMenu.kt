/*
 * Builds the bottom pop-up menu for a favorited post card by filling in the three parts the base
 * menu asks for: a header view, an expandable summary area and grouped action items. The header is
 * a RelativeLayout in which the close button and the avatar get generated ids first, so the meta
 * row and the app name can be placed relative to them. Each generator handles a null item by
 * logging an error and returning its empty container. The avatar and summary click listeners take
 * constructor arguments that match the parameters of the companion's onAvatarClick and
 * expandClick.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.detail.FlashAppMoreMenuItem
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.ExpandableTextView
import com.pelrilia.leopard.chat.widget.ExpandableView
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.TimeUtils
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostPopMenuClickListener
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostPopMenuItemClickListener

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class FavoritedPostPopMenu(
    context: Context,
    listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>
) : BaseBottomMorePopMenu<FavoritedPostAppCardItem?>(context, listener) {
    /**
     * Overrides the base class's logger. It is tagged with the class name, so every error and
     * warning below can be filtered by that tag.
     */
    override val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostPopMenu")

    /**
     * The property `logger` already compiles to a JVM getter named getLogger. Without this rename,
     * the two declarations would clash on the JVM signature.
     */
    @JvmName("tagLogger")
    fun getLogger(): Logger {
        return logger
    }

    /**
     * When data is null, this still returns an empty RelativeLayout, so the base menu always gets
     * a header container.
     */
    override fun generateHeaderView(context: Context, data: FavoritedPostAppCardItem?): ViewGroup {
        val rootView = RelativeLayout(context)
        if (data == null) {
            logger.error("generateAppInfoView, data is null")
            return rootView
        }
        val closeSize = dp2px(20)
        val closeView = generateCloseView(context).also {
            // The id must be assigned before the meta and app-name views add START_OF rules that
            // point to it. An unset id would leave those rules without an anchor.
            it.id = View.generateViewId()
            it.layoutParams = RelativeLayout.LayoutParams(closeSize, closeSize).also { layoutParams ->
                layoutParams.topMargin = dp2px(16)
                layoutParams.marginEnd = dp2px(16)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
        }
        rootView.addView(closeView)
        // This flag is read once and used for two things: the badge overlay and the value handed
        // to the avatar click listener.
        val svipFlag = data.cardInfo.appInfo.originAuthor.isSVipMemberFlag
        val avatarSize = dp2px(36)
        val avatarUrl = FlashAppHomePageUserInfoUtils.getAuthorAvatarUrl(data)
        val avatarView = generateAvatarView(context, avatarUrl).also {
            it.id = View.generateViewId()
            it.layoutParams = RelativeLayout.LayoutParams(avatarSize, avatarSize).also { layoutParams ->
                layoutParams.marginStart = dp2px(16)
                layoutParams.topMargin = dp2px(18)
            }
            it.setOnClickListenerWithDebounce(FavoritedPostPopMenuItemClickListener(data, this, avatarUrl, svipFlag))
        }
        rootView.addView(avatarView)

        if (svipFlag) {
            val svipView = generateSvipView(context)
            // The badge is placed over the avatar's bottom-end corner. For example, at density 3,
            // avatarSize is 108px and svipSize is 51px (51.84 truncated). The margins are then 6 +
            // 57 = 63px, so the badge ends at 114px, overhanging the 108px avatar by 2dp.
            val svipSize = (avatarSize * 0.48f).toInt()
            svipView.layoutParams = RelativeLayout.LayoutParams(svipSize, svipSize).also { layoutParams ->
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, avatarView.id)
                layoutParams.addRule(RelativeLayout.ALIGN_START, avatarView.id)
                layoutParams.marginStart = dp2px(2) + (avatarSize - svipSize)
                layoutParams.topMargin = dp2px(2) + (avatarSize - svipSize)
            }
            rootView.addView(svipView)
        }

        // The meta row spans the space between the avatar and the close button. It needs its own
        // id because the app name is placed BELOW it.
        val metaView = createMetaView(context, data).also {
            it.id = View.generateViewId()
            it.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                layoutParams.topMargin = dp2px(16)
                layoutParams.marginStart = dp2px(12)
                layoutParams.marginEnd = dp2px(12)
                layoutParams.addRule(RelativeLayout.START_OF, closeView.id)
                layoutParams.addRule(RelativeLayout.END_OF, avatarView.id)
            }
        }
        rootView.addView(metaView)

        val title = data.cardInfo.appInfo.title
        // An empty title falls back to appName, so the header shows the app's name rather than a
        // blank line.
        val appName = if (title.isEmpty()) data.cardInfo.appInfo.appName else title
        val appNameView = generateAppNameView(context, appName).also {
            it.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                layoutParams.marginStart = dp2px(12)
                layoutParams.marginEnd = dp2px(12)
                layoutParams.addRule(RelativeLayout.END_OF, avatarView.id)
                layoutParams.addRule(RelativeLayout.START_OF, closeView.id)
                layoutParams.addRule(RelativeLayout.BELOW, metaView.id)
            }
        }
        rootView.addView(appNameView)
        return rootView
    }

    /**
     * Nickname, a dot and the relative creation time, e.g. "2小时前".
     */
    fun createMetaView(context: Context, data: FavoritedPostAppCardItem): ViewGroup {
        // For an unregistered author, both the separator dot and the time label are hidden,
        // leaving only the author view.
        val unregister = FlashAppHomePageUserInfoUtils.isUnregisterAuthor(data)
        val metaView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        val author = FlashAppHomePageUserInfoUtils.getAuthorName(data)
        val authorView = generateAuthorView(context, author).also {
            // The nickname is capped at 180dp and ellipsized by its generator's settings. The rest
            // of the horizontal row stays available for the dot and the time.
            it.maxWidth = dp2px(180)
            it.id = View.generateViewId()
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                layoutParams.gravity = Gravity.CENTER_VERTICAL
            }
        }
        metaView.addView(authorView)

        val dotView = View(context).also {
            it.setBackgroundResource(R.drawable.app_playground_round)
            it.layoutParams = LinearLayout.LayoutParams(dp2px(2), dp2px(2)).also { layoutParams ->
                layoutParams.marginStart = dp2px(5)
                layoutParams.marginEnd = dp2px(5)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
            }
            // The dot is also hidden when the name is empty. A blank author therefore shows just
            // the time, with no leading dot.
            it.visibility = if (author.isEmpty() || unregister) View.GONE else View.VISIBLE
        }
        metaView.addView(dotView)

        val appInfo = data.cardInfo.appInfo
        val timeEdit = TextView(context).also {
            // A createTime of zero or less is treated as missing and replaced with the current
            // time. The label then shows the relative time for the current moment, not the epoch.
            it.text = TimeUtils.getTimeAgo(if (appInfo.createTime > 0) appInfo.createTime else System.currentTimeMillis())
            it.textSize = 12F
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.color)
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                layoutParams.gravity = Gravity.CENTER_VERTICAL
            }
            it.visibility = if (unregister) View.GONE else View.VISIBLE
        }
        metaView.addView(timeEdit)
        return metaView
    }

    override fun generateExtInfoView(context: Context, data: FavoritedPostAppCardItem?): ViewGroup {
        // The ScrollView gets its margins before the null check. Every return path therefore hands
        // back a container with the same layout parameters.
        val scrollView = ScrollView(context).apply {
            isVerticalScrollBarEnabled = false
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                layoutParams.topMargin = dp2px(14)
                layoutParams.marginStart = dp2px(16)
                layoutParams.marginEnd = dp2px(16)
            }
        }

        if (data == null) {
            logger.error("generateExtInfoView, data is null")
            return scrollView
        }

        val expandableView = ExpandableView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        scrollView.addView(expandableView)

        val summary = data.cardInfo.appInfo.summary
        // With no summary, both the ExpandableView and the ScrollView are hidden. The pop-up then
        // shows no blank gap between the header and the menu items.
        if (summary.isEmpty()) {
            logger.warn("generateExtInfoView, summary is empty")
            expandableView.visibility = View.GONE
            scrollView.visibility = View.GONE
            return scrollView
        }
        expandableView.tvExpend.apply {
            hasExpend = false
            textSize = 14f
            // In the collapsed state, at most three lines of the summary are shown.
            maxLineCount = 3
            setTextColor(ColorToken.COLOR_TEXT_BODY.color)
            onExpandableListener = object : ExpandableTextView.OnExpandableListener {
                // Wrap the summary until it reaches 180dp, then cap the scroll view at that height
                override fun onHeightChanged(newHeight: Int) {
                    // The height is updated only when the target value differs, so repeated
                    // callbacks with the same outcome trigger no extra requestLayout. For example,
                    // a newHeight equal to 240dp fixes the scroll view at 180dp and the text
                    // scrolls. A newHeight equal to 120dp sets it to WRAP_CONTENT.
                    if (scrollView.layoutParams.height != (if (newHeight < dp2px(180)) LinearLayout.LayoutParams.WRAP_CONTENT else dp2px(180))) {
                        scrollView.layoutParams.height = if (newHeight < dp2px(180)) LinearLayout.LayoutParams.WRAP_CONTENT else dp2px(180)
                        scrollView.requestLayout()
                    }
                }
            }
        }
        // The view is put into the collapsed state before the summary text is assigned.
        expandableView.collapseWithAnim()
        expandableView.setText(summary)
        expandableView.setOnClickListenerWithDebounce(FavoritedPostPopMenuClickListener(expandableView))
        return scrollView
    }

    /**
     * Items are regrouped by id in a fixed order, whatever order they arrive in. For each id, only
     * the first match is kept, unknown ids are dropped and empty groups are left out. For example,
     * [share, favorite, praise, report] becomes [[praise, favorite], [share]], and an empty input
     * gives an empty list.
     */
    override fun generateItemGroups(
        data: FavoritedPostAppCardItem?,
        menuItems: List<FlashAppMoreMenuItem>
    ): List<List<FlashAppMoreMenuItem>> {
        logger.debug("parseMenuGroupList, data=$data")
        val result = ArrayList<List<FlashAppMoreMenuItem>>()
        val interactGroup = ArrayList<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "praise" }?.let { interactGroup.add(it) }
        menuItems.firstOrNull { it.id == "comment" }?.let { interactGroup.add(it) }
        menuItems.firstOrNull { it.id == "favorite" }?.let { interactGroup.add(it) }
        if (interactGroup.isNotEmpty()) {
            result.add(interactGroup)
        }

        val bottomGroup = ArrayList<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "share" }?.let { bottomGroup.add(it) }
        if (bottomGroup.isNotEmpty()) {
            result.add(bottomGroup)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun onAvatarClick(data: FavoritedPostAppCardItem, menu: FavoritedPostPopMenu, avatarUrl: String, svipFlag: Boolean, it: View) {
            if (FlashAppHomePageUserInfoUtils.isUnregisterAuthor(data)) {
                menu.logger.warn("avatarView, onClick, is unregister user")
                return
            }
            val homePageItem = HomePageUserInfo().apply {
                nickName = FlashAppHomePageUserInfoUtils.getAuthorName(data)
                avatar = avatarUrl
                userId = data.cardInfo.appInfo.originAuthor.userId
                alipayUserId = data.cardInfo.appInfo.originAuthor.alipayUserId
                gender = data.cardInfo.appInfo.originAuthor.gender
                signature = data.cardInfo.appInfo.originAuthor.signature
                svipMemberFlag = svipFlag
            }
            // Navigation uses the clicked view's context. The menu is dismissed only after the
            // home page has been requested.
            FlashAppTurn2Helper.turnToFlashAppHomePage(it.context, homePageItem)
            menu.dismiss(true)
        }

        /**
         * Receives the ExpandableView that generateExtInfoView passes to
         * FavoritedPostPopMenuClickListener, together with the clicked view.
         */
        @JvmStatic
        fun expandClick(expandableView: ExpandableView, it: View) {
            expandableView.click()
        }
    }
}
