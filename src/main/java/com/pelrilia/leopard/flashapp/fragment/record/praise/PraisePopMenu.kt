/*
 * Builds the contents of a bottom "more" pop-up menu for a praise app card. The header shows a
 * close button, the author's avatar with an optional SVIP badge, a row with the author's name and
 * time, and the app name. The footer holds a collapsible summary inside a scroll view whose height
 * is capped, and the menu items are sorted into up to two fixed groups. The header views are
 * placed with RelativeLayout rules that point at ids generated at runtime, so each referenced view
 * must get its id before any rule that uses that id is added. The companion object lets outside
 * click listeners reach the private home-page navigation.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

import android.content.Context
import android.text.TextUtils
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
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.TimeUtils
import com.pelrilia.leopard.praise.ExpandableViewClickListener
import com.pelrilia.leopard.praise.PraiseAppCardClickListener

/**
 * Each override takes a nullable PraiseAppCardItem, so every builder has to cope with missing data
 * and still return a view.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
class PraisePopMenu(
        context: Context,
        listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>
) : BaseBottomMorePopMenu<PraiseAppCardItem?>(context, listener) {

    /**
     * This logger is tagged with the class name and is used by every builder and by the click
     * handler.
     */
    override val logger = ServiceLoader.findGlobalService(Logger::class).tag("PraisePopMenu")

    /**
     * When data is null, only an empty RelativeLayout is returned, so the menu gets a blank header
     * instead of a crash.
     */
    override fun generateHeaderView(context: Context, data: PraiseAppCardItem?): ViewGroup {
        val parent = RelativeLayout(context)
        if (data == null) {
            logger.error("generateAuthorView, data is null")
            return parent
        }
        val size = dp2px(20)
        val closeView = generateCloseView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(size, size).apply {
                topMargin = dp2px(16)
                marginEnd = dp2px(16)
                // The close view is aligned to the parent's end at a 16dp margin, which puts it in
                // the top-end corner. The info and name views lay themselves out up to its start
                // edge.
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
        }
        parent.addView(closeView)
        // The SVIP flag is read once here and then used for both the badge and the avatar's click
        // listener.
        val isSVipMemberFlag = data.cardInfo.appInfo.originAuthor.isSVipMemberFlag
        val avatarSize = dp2px(36)
        val avatarUrl = FlashAppHomePageUserInfoUtils.getAuthorAvatarUrl(data)
        val avatarView = generateAvatarView(context, avatarUrl).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(avatarSize, avatarSize).apply {
                marginStart = dp2px(16)
                topMargin = dp2px(18)
            }
            // The listener receives the data, this menu, the resolved avatar URL and the SVIP
            // flag. These are the same arguments that the companion's onAppCardItemClick takes.
            setOnClickListenerWithDebounce(PraiseAppCardClickListener(data, this@PraisePopMenu, avatarUrl, isSVipMemberFlag))
        }
        parent.addView(avatarView)
        if (isSVipMemberFlag) {
            // The badge is 48% of the avatar's size and is pushed to the avatar's bottom-end
            // corner. For example, at a density where dp2px(36) is 108 and dp2px(2) is 6, the
            // badge is 51px and its offset is 57 + 6 = 63px, so it hangs 6px past the avatar's
            // edge.
            val svipSize = (avatarSize * 0.48f).toInt()
            val svipView = generateSvipView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(svipSize, svipSize).apply {
                    addRule(RelativeLayout.ALIGN_TOP, avatarView.id)
                    addRule(RelativeLayout.ALIGN_START, avatarView.id)

                    val baseOffset = avatarSize - svipSize
                    marginStart = baseOffset + dp2px(2)
                    topMargin = baseOffset + dp2px(2)
                }
            }
            parent.addView(svipView)
        }
        val infoView = generateAuthorInfoView(context, data).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp2px(16)
                marginStart = dp2px(12)
                marginEnd = dp2px(12)

                // START_OF and END_OF squeeze the info row between the avatar and the close
                // button. This only works because both of those ids were generated above.
                addRule(RelativeLayout.START_OF, closeView.id)
                addRule(RelativeLayout.END_OF, avatarView.id)
            }
        }
        parent.addView(infoView)
        // An empty title falls back to appName. A blank title made only of spaces is not empty, so
        // it is shown as it is.
        val name = data.cardInfo.appInfo.title.let {
            it.ifEmpty {
                data.cardInfo.appInfo.appName
            }
        }
        val nameView = generateAppNameView(context, name).apply {
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp2px(12)
                marginEnd = dp2px(12)

                addRule(RelativeLayout.END_OF, avatarView.id)
                addRule(RelativeLayout.START_OF, closeView.id)
                // BELOW places the app name under the author row, in the same horizontal band
                // between the avatar and the close button.
                addRule(RelativeLayout.BELOW, infoView.id)
            }
        }
        parent.addView(nameView)
        return parent
    }

    /**
     * Builds a horizontal row of author name, dot separator and relative time. Unregistered
     * authors show only their name, and the dot and time are hidden.
     */
    fun generateAuthorInfoView(context: Context, data: PraiseAppCardItem): ViewGroup {

        val isUnregisterUser = FlashAppHomePageUserInfoUtils.isUnregisterAuthor(data)
        logger.info("generateAuthorView, isUnregisterUser=$isUnregisterUser")

        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL

        val name = FlashAppHomePageUserInfoUtils.getAuthorName(data)
        // name
        val nameView = generateAuthorView(context, name).apply {
            // The 180dp cap keeps a long author name from pushing the time out of the row. The
            // name view is ellipsized by whatever generateAuthorView sets up.
            maxWidth = dp2px(180)
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
            }
        }
        content.addView(nameView)

        // 瞄点View
        val dotView = View(context).apply {
            setBackgroundResource(R.drawable.app_playground_round)
            val size = dp2px(2)
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = dp2px(5)
                marginEnd = dp2px(5)
                gravity = android.view.Gravity.CENTER_VERTICAL
            }
            // The dot is hidden when the name is empty, so the row never starts with a separator.
            // It is also hidden for unregistered authors, whose time is hidden too.
            visibility = if (name.isEmpty() || isUnregisterUser) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        content.addView(dotView)

        // 时间View
        val appInfo = data.cardInfo.appInfo
        val timeView = TextView(context).apply {
            // A createTime of zero or less is replaced with the current time. A missing timestamp
            // is therefore shown as no time elapsed, rather than being measured from the epoch.
            text = TimeUtils.getTimeAgo(if (appInfo.createTime <= 0) {
                System.currentTimeMillis()
            } else {
                appInfo.createTime
            })
            textSize = 12F
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.color)
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
            }
            visibility = if (isUnregisterUser) View.GONE else View.VISIBLE
        }
        content.addView(timeView)
        return content
    }

    /**
     * The scroll view is returned on every path, including null data and an empty summary, so the
     * caller always gets a view. In those two cases it is empty or hidden.
     */
    override fun generateFooterView(context: Context, data: PraiseAppCardItem?): ViewGroup {
        val scrollView = ScrollView(context).apply {
            isVerticalScrollBarEnabled = false
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp2px(14)
                marginStart = dp2px(16)
                marginEnd = dp2px(16)
            }
        }
        if (data == null) {
            logger.error("generateExtInfoView, data is null")
            return scrollView
        }
        // The ExpandableView is the scroll view's only child, which a ScrollView requires.
        val extInfoView =
                ExpandableView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
        scrollView.addView(extInfoView)

        // 摘要为空时隐藏
        val summary = data.cardInfo.appInfo.summary
        if (summary.isEmpty()) {
            logger.warn("generateExtInfoView, summary is empty")
            extInfoView.visibility = View.GONE
            scrollView.visibility = View.GONE
            return scrollView
        }
        extInfoView.tvExpend.apply {
             // The text starts collapsed at 3 lines. Taps are handled through
             // ExpandableViewClickListener, set below.
             hasExpend = false
             textSize = 14f
             maxLineCount = 3
             setTextColor(ColorToken.COLOR_TEXT_BODY.color)
             onExpandableListener = object : ExpandableTextView.OnExpandableListener {
                    // The scroll view's height is capped at 180dp. For example, at a density of 3
                    // the cap is 540px: a reported height of 300 gives WRAP_CONTENT, while 600
                    // fixes the height at 540 and the rest of the text scrolls.
                    override fun onHeightChanged(height: Int) {
                        val lastHeight = scrollView.layoutParams.height
                        val newHeight = if (height < dp2px(180)) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            dp2px(180)
                        }
                        logger.debug("onHeightChanged, height=$height, lastHeight=$lastHeight, newHeight=$newHeight")
                        // A new layout is requested only when the mode or height actually changes,
                        // which avoids a layout pass on every height callback.
                        if (lastHeight != newHeight) {
                            scrollView.layoutParams.height = newHeight
                            scrollView.requestLayout()
                        }
                     }
             }
        }
        // 动画
        extInfoView.collapseWithAnim()
        // 赋值
        extInfoView.setText(summary)
        // 点击事件
        extInfoView.setOnClickListenerWithDebounce(ExpandableViewClickListener(extInfoView))
        return scrollView
    }

    /**
     * Builds the first group as praise, comment and favorite in that fixed order, whatever order
     * the input list uses, and the second group as share alone. Any other ids are dropped, only
     * the first item with each id is used, and a group that ends up empty is left out. data is
     * only logged.
     */
    override fun generateItemGroups(
            data: PraiseAppCardItem?,
            menuItems: List<FlashAppMoreMenuItem>
    ): List<List<FlashAppMoreMenuItem>> {
        logger.debug("parseMenuGroupList, data=$data")
        val groups = mutableListOf<MutableList<FlashAppMoreMenuItem>>()
        val group1 = mutableListOf<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "praise" }?.let {
            group1.add(it)
        }
        menuItems.firstOrNull { it.id == "comment" }?.let {
            group1.add(it)
        }
        menuItems.firstOrNull { it.id == "favorite" }?.let {
            group1.add(it)
        }
        if (group1.isNotEmpty()) {
            groups.add(group1)
        }
        val group2 = mutableListOf<FlashAppMoreMenuItem>()
        menuItems.firstOrNull { it.id == "share" }?.let {
            group2.add(it)
        }
        if (group2.isNotEmpty()) {
            groups.add(group2)
        }
        return groups
    }

    /** The author's avatar in the menu: the author's home page, then the menu closes. */
    private fun openAuthorHomePage(data: PraiseAppCardItem, avatarUrl: String, isSVipMemberFlag: Boolean, v: View) {
        // For an unregistered author the method returns before navigating, so nothing opens and
        // the menu stays on screen.
        if (FlashAppHomePageUserInfoUtils.isUnregisterAuthor(data)) {
            logger.warn("avatarView, onClick, is unregister user")
            return
        }
        // The home-page profile is filled from the card's original author. The nickname comes from
        // the same helper the header uses, so both show the same name.
        FlashAppTurn2Helper.turnToFlashAppHomePage(
                v.context,
                HomePageUserInfo().apply {
                    nickName = FlashAppHomePageUserInfoUtils.getAuthorName(data)
                    avatar = avatarUrl
                    userId = data.cardInfo.appInfo.originAuthor.userId
                    alipayUserId = data.cardInfo.appInfo.originAuthor.alipayUserId
                    gender = data.cardInfo.appInfo.originAuthor.gender
                    signature = data.cardInfo.appInfo.originAuthor.signature
                    svipMemberFlag = isSVipMemberFlag
                }
        )
        dismiss(true)
    }

    companion object {
        @JvmStatic fun onAppCardItemClick(data: PraiseAppCardItem, menu: PraisePopMenu, avatarUrl: String, isSVipMemberFlag: Boolean, v: View) =
            menu.openAuthorHomePage(data, avatarUrl, isSVipMemberFlag, v)
        @JvmStatic fun onExpandableViewClick(view: ExpandableView, v: View?) = view.click()
    }
}
