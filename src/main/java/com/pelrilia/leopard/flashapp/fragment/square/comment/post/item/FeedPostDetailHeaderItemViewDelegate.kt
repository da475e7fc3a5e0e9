/*
 * Renders the header row of a post detail list: title, author name and avatar, relative post time,
 * optional summary, membership badge, follow button and share button. onCreateViewHolder inflates
 * the layout, and the ViewHolder looks up its child views once. onBindViewHolder then fills every
 * view from a FeedPostDetailHeaderItem and attaches the click listeners again on each bind. Clicks
 * reach the delegate through the companion functions, which forward to private methods. Author
 * taps open the author's home page, follow taps pass the item to onFollowClick, and share taps
 * pass the tapped view to onShareClick.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import com.pelrilia.leopard.feedpostheader.FeedPostHeaderDelegateClick
import com.pelrilia.leopard.feedpostheader.FeedPostHeaderItemDelegateClick
import com.pelrilia.leopard.feedpostheader.FeedPostHeaderPairClick
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.widget.CircleImageViewWithBorder
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.favorite.utils.FavoriteAppInfoUtils
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.TimeUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FeedPostDetailHeaderItemViewDelegate(
    private val onFollowClick: (FeedPostDetailHeaderItem) -> Unit,
    private val onShareClick: (View) -> Unit
) : ItemViewDelegate<FeedPostDetailHeaderItem, FeedPostDetailHeaderItemViewDelegate.ViewHolder> {
    /**
     * One tagged logger is shared by every holder this delegate binds, so all log lines from
     * author and follow clicks carry the same tag.
     */
    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger)
        .tag("FeedPostDetailHeaderItemViewDelegate")

    /**
     * Holds the header's child views, looked up once from the inflated layout so each bind only
     * sets values.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_feed_post_detail_item_title)
        val avatarView: CircleImageViewWithBorder = itemView.findViewById(R.id.iv_feed_post_detail_item_avatar)
        val nameView: TextView = itemView.findViewById(R.id.tv_feed_post_detail_item_name)
        val timeView: TextView = itemView.findViewById(R.id.tv_feed_post_detail_item_time)
        val followView: TextView = itemView.findViewById(R.id.tv_feed_post_detail_item_follow)
        val summaryView: TextView = itemView.findViewById(R.id.tv_feed_post_detail_item_summary)
        val shareView: ImageView = itemView.findViewById(R.id.iv_share)
        val svipView: ImageView = itemView.findViewById(R.id.iv_feed_post_detail_item_svip)

        init {
            // The share button's circular background is set once, when the holder is created,
            // rather than on every bind, because it never depends on the item.
            shareView.setBackgroundResource(R.drawable.bg_flash_app_my_creation_back_circle)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // The third argument is false, so the row is only inflated here and the adapter attaches
        // it to the parent later.
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_feed_post_detail_header_item, viewGroup, false)
        return ViewHolder(itemView)
    }

    /**
     * Payloads are not read, so even a partial update rebinds every view. Each call resets all
     * views and listeners, so a reused holder shows nothing left over from the previous item.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: FeedPostDetailHeaderItem, position: Int, payloads: List<Any>?) {
        viewHolder.titleView.text = data.title
        viewHolder.nameView.text = data.authorNickName
        viewHolder.timeView.text = TimeUtils.getTimeAgo(data.createTime)
        bindSummary(viewHolder.summaryView, data.summary)
        bindAvatar(viewHolder.avatarView, data.authorAvatar)
        bindSvipIcon(viewHolder.svipView, data.svipMemberFlag)
        bindClickListeners(viewHolder, data)
        bindFollowButton(viewHolder.followView, data)
        // The share listener carries only the delegate, not the item, so a share tap passes just
        // the tapped view to onShareClick.
        viewHolder.shareView.setOnClickListenerWithDebounce(FeedPostHeaderDelegateClick(this))
    }

    fun bindAvatar(avatarView: CircleImageViewWithBorder, avatar: String?) {
        // The border is applied before any image loads, so a reused avatar view always gets the
        // same look.
        avatarView.update(true, Color.parseColor("#33BCBCBC"), 1f.dp2px(), true)
        // The default header is shown at once so a reused holder never shows the previous author's
        // photo while the new one downloads. It also stays in place when no URL is given.
        avatarView.setImageResource(R.drawable.icon_default_header)
        if (!TextUtils.isEmpty(avatar)) {
            ImageUtils.loadImage(avatar, null, avatarView, object : APImageDownLoadCallback {
                override fun onSucc(response: APImageDownloadRsp?) {
                    // The load callback may arrive off the UI thread, so postInvalidate is used
                    // instead of invalidate.
                    avatarView.postInvalidate()
                }

                override fun onProcess(id: String?, progress: Int) {
                }

                // Falls back to the default header when the download fails.
                override fun onError(response: APImageDownloadRsp?, exception: java.lang.Exception?) {
                    avatarView.setImageResource(R.drawable.icon_default_header)
                    avatarView.postInvalidate()
                }
            })
        } else {
            avatarView.postInvalidate()
        }
    }

    fun bindSummary(summaryView: TextView, summary: String?) {
        if (TextUtils.isEmpty(summary)) {
            summaryView.visibility = View.GONE
            // The text is cleared as well as hidden, so a holder reused later never keeps an old
            // summary.
            summaryView.text = ""
        } else {
            summaryView.visibility = View.VISIBLE
            summaryView.text = summary
        }
    }

    fun bindClickListeners(viewHolder: ViewHolder, data: FeedPostDetailHeaderItem) {
        // A single listener instance is shared by the avatar and the name, so both open the same
        // author profile for this item.
        val authorClick = FeedPostHeaderItemDelegateClick(this, data)
        viewHolder.avatarView.setOnClickListener(authorClick)
        viewHolder.nameView.setOnClickListener(authorClick)
    }

    private fun openAuthorProfile(item: FeedPostDetailHeaderItem, view: View) {
        val originAuthor = item.toOriginAuthor()
        // Authors flagged as unregistered have no home page to open, so the tap is only logged and
        // ignored.
        if (FavoriteAppInfoUtils.isUnregisterOriginAuthor(originAuthor)) {
            logger.info("author click skipped, unregister user")
            return
        }
        FlashAppTurn2Helper.turnToUserHomePage(view.context, item.toHomePageUserInfo())
    }

    private fun notifyFollowClick(item: FeedPostDetailHeaderItem, view: View) {
        logger.info("follow clicked, relationType=${item.relationType}")
        // This delegate does not change the relation itself. The caller receives the item and
        // decides what to do, and the new label shows up on the next bind.
        onFollowClick.invoke(item)
    }

    private fun dispatchShare(v: View) {
        onShareClick.invoke(v)
    }

    // The follow button is hidden on the current user's own posts, when not enabled, or when the relation is unknown.
    fun bindFollowButton(followView: TextView, data: FeedPostDetailHeaderItem) {
        if (isSelfUser(data.authorAlipayUserId)
            || !data.followVisible
            || data.relationType == FlashAppUserRelationType.FOLLOW_UNKNOWN
        ) {
            followView.visibility = View.GONE
            followView.text = ""
            // The listener is removed as well, so a hidden button on a reused holder cannot fire
            // the follow action for an earlier item.
            followView.setOnClickListener(null)
        } else {
            followView.visibility = View.VISIBLE
            // The label comes straight from the relation type, so the text and the colour below
            // always match the current relation.
            followView.text = data.relationType.displayName
            applyFollowTextColor(followView, data.relationType)
            followView.setOnClickListenerWithDebounce(FeedPostHeaderPairClick(this, data))
        }
    }

    /**
     * Follow relations that are already in place (FOLLOW_YES and FOLLOW_MUTUAL) get the muted
     * description colour. Any other relation gets the primary colour, which marks the button as an
     * action.
     */
    fun applyFollowTextColor(followView: TextView, relationType: FlashAppUserRelationType) {
        followView.setTextColor(
            if (relationType == FlashAppUserRelationType.FOLLOW_YES
                || relationType == FlashAppUserRelationType.FOLLOW_MUTUAL
            ) {
                ColorToken.COLOR_TEXT_DESCRIPTION.color
            } else {
                ColorToken.COLOR_TEXT_PRIMARY.color
            }
        )
    }

    fun isSelfUser(authorAlipayUserId: String): Boolean {
        // An empty author id never counts as the current user. For example, "" compared with an
        // empty account id gives false, so the follow button is not hidden just because both ids
        // are missing.
        return authorAlipayUserId.isNotEmpty() &&
            TextUtils.equals(authorAlipayUserId, AccountManagerService.getAlipayUserId())
    }

    fun bindSvipIcon(svipView: android.widget.ImageView, svipMemberFlag: Boolean) {
        svipView.setImageResource(
            if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                R.drawable.icon_svip_dark
            } else {
                R.drawable.icon_svip
            }
        )
        // INVISIBLE keeps the badge's space in the layout, so the header does not shift between
        // members and non-members.
        svipView.visibility = if (svipMemberFlag) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Copies the author fields, including the membership flag, into the model that the user home
     * page opens with.
     */
    fun FeedPostDetailHeaderItem.toHomePageUserInfo(): HomePageUserInfo {
        return HomePageUserInfo().also {
            it.userId = authorUserId
            it.alipayUserId = authorAlipayUserId
            it.nickName = authorNickName
            it.avatar = authorAvatar
            it.gender = authorGender
            it.svipMemberFlag = svipMemberFlag
        }
    }

    /**
     * Builds the author model used only for the unregistered check. Unlike toHomePageUserInfo, it
     * does not copy the membership flag.
     */
    fun FeedPostDetailHeaderItem.toOriginAuthor(): OriginAuthor {
        return OriginAuthor().also {
            it.userId = authorUserId
            it.alipayUserId = authorAlipayUserId
            it.nickName = authorNickName
            it.avatar = authorAvatar
            it.gender = authorGender
        }
    }

    companion object {
        // The share, author and follow clicks (feedpostheader pieces) run these.
        @JvmStatic fun onShareClick(delegate: FeedPostDetailHeaderItemViewDelegate, v: View) = delegate.dispatchShare(v)
        /**
         * Static entry points let click classes outside this file reach the private handlers while
         * holding only the delegate and, where needed, the item.
         */
        @JvmStatic fun onAuthorClick(delegate: FeedPostDetailHeaderItemViewDelegate, item: FeedPostDetailHeaderItem, v: View) = delegate.openAuthorProfile(item, v)
        @JvmStatic fun onFollowClick(delegate: FeedPostDetailHeaderItemViewDelegate, item: FeedPostDetailHeaderItem, v: View) = delegate.notifyFollowClick(item, v)
    }
}
