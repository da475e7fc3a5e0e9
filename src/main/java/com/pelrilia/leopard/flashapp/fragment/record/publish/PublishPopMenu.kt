/*
 * Builds the bottom "more" pop-up for a published app card by filling in the header, extra-info
 * and item-group hooks of BaseBottomMorePopMenu. The header is a RelativeLayout with a close
 * button, the author avatar (with an optional SVIP badge), an author row and a title. The extra
 * info is a collapsible summary inside a ScrollView whose height is capped at 180dp. Menu items
 * are regrouped by id, and "unpublish" is offered only when the constructor's alipayUserId belongs
 * to the current user. The companion's static functions forward to openAuthorHomePage and to
 * ExpandableView.click.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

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
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.TimeUtils
import com.pelrilia.leopard.publish2.PublishAppCardMenuClickListener
import com.pelrilia.leopard.publish2.PublishPopMenuClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishPopMenu(private val alipayUserId: String, context: Context, listener: IFlashAppMorePopMenu.OnMenuItemClickListener<*>) : BaseBottomMorePopMenu<PublishAppCardItem?>(context, listener) {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishPopMenu")


    /**
     * 头部View
     */
    override fun generateHeaderView(context: Context, data: PublishAppCardItem?): ViewGroup? {
        // The RelativeLayout is created before the null check, so a null card still yields an
        // empty header container rather than null.
        val layout = RelativeLayout(context)
        if (data == null) {
            logger.error("generateAuthorView, data is null")
            return layout
        }

        // 添加关闭按钮
        val padding16 = dp2px(16)
        val closeSize = dp2px(20)
        val closeView = generateCloseView(context)
        // Runtime ids let later siblings anchor to the close button and avatar through START_OF,
        // END_OF, ALIGN_TOP and BELOW, so each id must be set before any rule references it.
        val closeViewId = View.generateViewId()
        closeView.id = closeViewId
        var layoutParams = RelativeLayout.LayoutParams(closeSize, closeSize)
        layoutParams.topMargin = padding16
        layoutParams.marginEnd = padding16
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        closeView.layoutParams = layoutParams
        layout.addView(closeView)

        //添加头像
        val isSVipMemberFlag = data.cardInfo.appInfo.originAuthor.isSVipMemberFlag
        val avatarSize = dp2px(36)
        val avatarView = generateAvatarView(context, FlashAppHomePageUserInfoUtils.getAuthorAvatarUrl(data))
        val avatarViewId = View.generateViewId()
        avatarView.id = avatarViewId
        layoutParams = RelativeLayout.LayoutParams(avatarSize, avatarSize)
        layoutParams.marginStart = padding16
        layoutParams.topMargin = dp2px(18)
        avatarView.layoutParams = layoutParams
        // The debounced avatar listener is given the card, this menu and the SVIP flag; the
        // companion's onCardItemClick takes the same three values plus the clicked view.
        setOnClickListenerWithDebounce(avatarView, PublishAppCardMenuClickListener(data, this, isSVipMemberFlag))
        layout.addView(avatarView)

        //添加SVIP标识
        if (isSVipMemberFlag) {
            val svipView = generateSvipView(context)
            // The badge is 48% of the avatar's pixel size, truncated. On a density-3 screen the
            // avatar is 108 px, so the badge is 51 px (51.84 truncated).
            val size = (avatarSize * 0.48f).toInt()
            layoutParams = RelativeLayout.LayoutParams(size, size)
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, avatarViewId)
            layoutParams.addRule(RelativeLayout.ALIGN_START, avatarViewId)
            // Both margins push the badge to the avatar's bottom-end corner and 2dp beyond it.
            // With 108 px, 51 px and a 6 px dp2px(2), the badge starts 63 px in and ends at 114
            // px, overhanging the avatar by 6 px.
            layoutParams.marginStart = avatarSize - size + dp2px(2)
            layoutParams.topMargin = avatarSize - size + dp2px(2)
            svipView.layoutParams = layoutParams
            layout.addView(svipView)
        }

        //添加作者信息
        val authorView = generateAuthorInfoView(context, data)
        authorView.id = View.generateViewId()
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = padding16
        layoutParams.marginStart = dp2px(12)
        layoutParams.marginEnd = dp2px(12)
        // START_OF and END_OF bound this MATCH_PARENT row to the gap between the avatar and the
        // close button, and the title below reuses the same bounds.
        layoutParams.addRule(RelativeLayout.START_OF, closeViewId)
        layoutParams.addRule(RelativeLayout.END_OF, avatarViewId)
        authorView.layoutParams = layoutParams
        layout.addView(authorView)

        //添加标题
        val title = data.cardInfo.appInfo.title
        // An empty title falls back to the app name, so the title line is not left blank for cards
        // without a title.
        val appNameView = generateAppNameView(context, if (title.isEmpty()) data.cardInfo.appInfo.appName else title)
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = dp2px(12)
        layoutParams.marginEnd = dp2px(12)
        layoutParams.addRule(RelativeLayout.END_OF, avatarViewId)
        layoutParams.addRule(RelativeLayout.START_OF, closeViewId)
        // The title is placed below the author row, which is why authorView needs an id of its
        // own.
        layoutParams.addRule(RelativeLayout.BELOW, authorView.id)
        appNameView.layoutParams = layoutParams
        layout.addView(appNameView)


        return layout
    }

    /**
     * 作者信息View：包含昵称、标识和时间
     */
    fun generateAuthorInfoView(context: Context, data: PublishAppCardItem): ViewGroup {
        // For an unregistered author, both the separator dot and the time are hidden further down,
        // leaving only the nickname.
        val isUnregisterUser = FlashAppHomePageUserInfoUtils.isUnregisterAuthor(data)
        logger.info("generateAuthorView, isUnregisterUser=$isUnregisterUser")


        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL

        //昵称
        val nickName = FlashAppHomePageUserInfoUtils.getAuthorName(data)
        val tvAuthor = generateAuthorView(context, nickName)
        // The nickname is capped at 180dp, so a long name cannot take the whole row away from the
        // dot and the time.
        tvAuthor.maxWidth = dp2px(180)
        tvAuthor.id = View.generateViewId()
        var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        tvAuthor.layoutParams = layoutParams
        layout.addView(tvAuthor)

        //图标
        val icon1 = View(context)
        icon1.setBackgroundResource(R.drawable.app_playground_round)
        layoutParams = LinearLayout.LayoutParams(dp2px(2), dp2px(2))
        layoutParams.marginStart= dp2px(5)
        layoutParams.marginEnd = dp2px(5)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        icon1.layoutParams =layoutParams
        // The dot shows only when there is a nickname and the author is registered. An empty name
        // with a registered author hides the dot but keeps the time.
        icon1.visibility = if (nickName.isEmpty() || isUnregisterUser) View.GONE else View.VISIBLE
        layout.addView(icon1)

        //时间
        val appInfoCardInfo = data.cardInfo.appInfo
        val createTime = appInfoCardInfo.createTime
        val tvTime = TextView(context)
        // A createTime of zero or less is replaced by the current time before formatting, so a
        // missing timestamp is passed to getTimeAgo as "now".
        tvTime.text = TimeUtils.getTimeAgo(if (createTime <= 0) System.currentTimeMillis() else createTime)
        tvTime.textSize = 12f
        tvTime.maxLines = 1
        tvTime.ellipsize = TextUtils.TruncateAt.END
        tvTime.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        tvTime.layoutParams = layoutParams
        tvTime.visibility = if (isUnregisterUser) View.GONE else View.VISIBLE
        layout.addView(tvTime)


        return layout
    }

    /**
     * 摘要 ExpandableView
     */
    override fun generateExtInfoView(context: Context, data: PublishAppCardItem?): ViewGroup? {
        val scrollView = ScrollView(context)
        scrollView.isVerticalScrollBarEnabled = false
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = dp2px(14)
        params.marginStart = dp2px(16)
        params.marginEnd = dp2px(16)
        scrollView.layoutParams = params
        // With null data, the styled ScrollView is returned empty and stays visible.
        if (data == null) {
            logger.error("generateExtInfoView, data is null")
            return scrollView
        }

        //添加摘要View

        val layout = ExpandableView(context)
        // The ExpandableView is the ScrollView's only child, and the ScrollView supports just one.
        layout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scrollView.addView(layout)

        val summary =data.cardInfo.appInfo.summary
        // An empty summary hides both the inner view and the ScrollView, so no blank 14dp-margined
        // block remains.
        if (summary.isEmpty()) {
            logger.warn("generateExtInfoView, summary is empty")
            layout.visibility = View.GONE
            scrollView.visibility = View.GONE
            return scrollView
        }



        // Text size, the 3-line limit, colour and the height listener are all set before
        // collapseWithAnim and setText, so they are in place when the summary is applied.
        layout.tvExpend.hasExpend = false
        layout.tvExpend.setTextSize(14f)
        layout.tvExpend.maxLineCount = 3
        layout.tvExpend.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor())
        layout.tvExpend.onExpandableListener = object : ExpandableTextView.OnExpandableListener {
            override fun onHeightChanged(measuredHeight: Int) {
                // 内容超过180dp时限制滚动区域高度
                val lastHeight = scrollView.layoutParams.height
                // The scroll area follows the text until it reaches 180dp and is then fixed at
                // 180dp, which makes it scroll. A 120dp body gives WRAP_CONTENT, and a 250dp body
                // gives dp2px(180).
                val newHeight = if (measuredHeight < dp2px(180)) ViewGroup.LayoutParams.WRAP_CONTENT else dp2px(180)
                logger.debug("onHeightChanged, height=$measuredHeight, lastHeight=$lastHeight, newHeight=$newHeight")
                // A layout request is made only when the target height actually changes, so
                // repeated callbacks at the same size do not relayout.
                if (lastHeight != newHeight) {
                    val layoutParams = scrollView.layoutParams
                    layoutParams.height = newHeight
                    scrollView.requestLayout()
                }
            }
        }


        // 默认收起
        layout.collapseWithAnim()


        // 设置文本并在未展开状态下显示
        layout.setText(summary)


        // The debounced click is attached to the whole expandable view, and the listener is given
        // that view.
        setOnClickListenerWithDebounce(layout, PublishPopMenuClickListener(layout))

        return scrollView
    }

    /**
     * 生成菜单元素
     */
    override fun generateItemGroups(data: PublishAppCardItem?, menuItems: List<FlashAppMoreMenuItem>): List<List<FlashAppMoreMenuItem>> {
        // "unpublish" is offered only when the constructor's alipayUserId is recognised as the
        // current user.
        val isMySelf = FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)

        logger.debug("parseMenuGroupList, isMyself=" + isMySelf + ", data=" + data);

        // The groups are built as lists of Any? and cast to List<List<FlashAppMoreMenuItem>> when
        // returned. The cast is unchecked, and only FlashAppMoreMenuItem values are ever added.
        val itemGroups: MutableList<MutableList<Any?>> = ArrayList()

        // 1. 第一组是点赞、评论、收藏
        val item1Group: MutableList<Any?> = ArrayList()
        // 点赞
        menuItems.find { (it as FlashAppMoreMenuItem).id == "praise" }?.let { item1Group.add(it) }
        // 评论
        menuItems.find { (it as FlashAppMoreMenuItem).id == "comment" }?.let { item1Group.add(it) }
        // 收藏
        menuItems.find { (it as FlashAppMoreMenuItem).id == "favorite" }?.let { item1Group.add(it) }

        // Empty groups are left out. For example, input [share] from a non-owner gives a single
        // group containing [share].
        if (item1Group.isNotEmpty()) {
            itemGroups.add(item1Group)
        }

        // 2. 第二组是分享、取消发布
        val item2Group: MutableList<Any?> = ArrayList()
        // 分享
        menuItems.find { (it as FlashAppMoreMenuItem).id == "share" }?.let { item2Group.add(it) }

        // The share item comes first in this group, and unpublish follows it only for the owner.
        if (isMySelf) {
            menuItems.find { (it as FlashAppMoreMenuItem).id == "unpublish" }?.let { item2Group.add(it) }
        }
        if (item2Group.isNotEmpty()) {
            itemGroups.add(item2Group)
        }
        return itemGroups as List<List<FlashAppMoreMenuItem>>
    }






    /** The author's avatar in the menu: the author's home page, then the menu closes. */
    private fun openAuthorHomePage(data: PublishAppCardItem, isSVipMemberFlag: Boolean, view: View) {
            // 未注册用户不跳转主页
            if (FlashAppHomePageUserInfoUtils.isUnregisterAuthor(data)) {
                // For an unregistered author, the method returns before navigating or dismissing,
                // so the menu stays open.
                logger.warn("avatarView, onClick, is unregister user")
                return
            }
            val originAuthor = data.cardInfo.appInfo.originAuthor
            // The home-page target takes its name and avatar from the same utility lookups the
            // header uses, and its ids, gender and signature from originAuthor.
            FlashAppTurn2Helper.turn2HomePage(view.context, HomePageUserInfo().apply {
                nickName = FlashAppHomePageUserInfoUtils.getAuthorName(data)
                avatar = FlashAppHomePageUserInfoUtils.getAuthorAvatarUrl(data)
                userId = originAuthor.userId
                alipayUserId = originAuthor.alipayUserId
                gender = originAuthor.gender
                signature = originAuthor.signature
                svipMemberFlag = isSVipMemberFlag
            })
            // The menu is dismissed only after navigation has been started.
            dismiss(true)
    }

    companion object {
        /**
         * These static entry points forward to a menu instance and to an ExpandableView, so
         * callers that hold only those references can trigger the same actions.
         */
        @JvmStatic fun onCardItemClick(data: PublishAppCardItem, menu: PublishPopMenu, isSVipMemberFlag: Boolean, view: View) =
            menu.openAuthorHomePage(data, isSVipMemberFlag, view)
        @JvmStatic fun onExpandableViewClick(layout: ExpandableView, view: View?) = layout.click()
    }
}
