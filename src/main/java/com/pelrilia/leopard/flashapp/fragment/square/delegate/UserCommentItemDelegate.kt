/*
 * Binds one comment, or one reply to a comment, into a recycled list row and wires every tap on
 * that row. onBindViewHolder resets the row each time: it sets indentation, avatar, badges, a
 * fresh expandable text view, location, time and highlight. It then attaches listener objects that
 * call back into the companion's entry points. Those entry points open a user's home page, start a
 * reply through the CommentProvider, or open the delete/report dialog, and most of them send a
 * click event for the current scene. The CommentProvider given at construction supplies the scene
 * metadata, the post owner's uid and the reply and delete actions.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.content.DialogInterface
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.SimpleExpandableView
import com.pelrilia.leopard.flashApp.dialog.FeedbackConfirmDialog
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentProvider
import com.pelrilia.leopard.flashApp.fragment.square.comment.SquareCommentService
import com.pelrilia.leopard.flashApp.fragment.square.config.FlashFeedsConfig
import com.pelrilia.leopard.flashApp.homepage.model.HomePageFrom
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.Constants
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.RelativeTimeUtils
import com.pelrilia.leopard.view.RoundedBorderImageView
import com.pelrilia.leopard.square.callbacks2.CommentDelegateClickListener
import com.pelrilia.leopard.square.callbacks2.CommentDismissListener
import com.pelrilia.leopard.square.callbacks2.CommentItemToggleFunction
import com.pelrilia.leopard.square.callbacks2.CommentLongClickListener
import com.pelrilia.leopard.square.callbacks2.CommentViewFunction
import com.pelrilia.leopard.square.callbacks2.UserCommentActionClickListener
import com.pelrilia.leopard.square.callbacks2.UserCommentItemActionListener
import com.pelrilia.leopard.square.callbacks2.UserCommentItemClickListener
import com.pelrilia.leopard.square.callbacks2.UserCommentItemClickListener2
import com.pelrilia.leopard.square.callbacks2.UserCommentItemFunction0
import com.pelrilia.leopard.square.callbacks2.UserCommentItemViewFunction0
import com.pelrilia.leopard.square.callbacks2.ViewUserCommentFunction0

/**
 * Item delegate that a MultiTypeAdapter uses for UserCommentItem rows; onCreateViewHolder inflates
 * the row and onBindViewHolder fills it for a given item.
 */
class UserCommentItemDelegate(commentListComponent: CommentProvider) :
    ItemViewDelegate<UserCommentItem, UserCommentItemDelegate.ViewHolder> {

    /**
     * Source of scene metadata, the post owner's uid (getToReplyUid), tracking params and the
     * reply/delete actions; it is read on every bind and on every click.
     */
    private var commentProvider: CommentProvider
    /**
     * Tagged logger fetched once from the global ServiceLoader; the cast assumes the lookup
     * returns a Logger.
     */
    private var logger: Logger

    init {
        this.commentProvider = commentListComponent
        this.logger =
            (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("UserCommentItemDelegate")
    }

    /**
     * Picks the "from" value passed to the home page: the FEEDS value only when the provider's
     * scene is the feeds scene, and an empty string for post detail, any other scene or missing
     * metadata.
     */
    private fun getHomePageFrom(): String {
        val scene = commentProvider.getMetaData()?.scene
        if (scene == FlashAppScene.FEEDS.scene) {
            return HomePageFrom.FEEDS.from;
        } else if (scene == FlashAppScene.POST_DETAIL.scene) {
            return "";
        }
        return "";
    }

    /**
     * 收起评论面板
     */
    private fun hideCommentPanelIfNeeded() {
        // When the config keeps the panel open, the method only logs and leaves the panel as it
        // is.
        if (FlashFeedsConfig.isKeepCommentPanelEnabled) {
            logger.info("hideCommentPanel")
            return
        } else {
            var provider: CommentProvider? = commentProvider
            // Only a CommentListComponent exposes a componentContext to look up
            // SquareCommentService; with any other provider, or if the service is not found,
            // nothing is hidden.
            if (provider is CommentListComponent) {
                val service = provider.componentContext.findService(SquareCommentService::class)
                if (service != null) {
                    service.hideCommentPanel()
                }
            }
        }
    }

    /**
     * Caches the row's child views, found once per inflated row, so each rebind skips the
     * findViewById lookups.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        internal var itemLayout: LinearLayout
        internal var avatarImage: RoundedBorderImageView
        internal var nicknameText: TextView
        internal var mineSymbolText: TextView
        internal var authorSymbolText: TextView
        internal var contentContainer: FrameLayout
        internal var cityText: TextView
        internal var dotView: View
        internal var createDateText: TextView
        internal var replyText: TextView
        internal var svipIcon: ImageView
        internal var avatarLayout: View

        /**
         * Every id must exist in biz_cmp_item_user_comment, because each field is non-null and
         * assigned from its lookup.
         */
        init {
            itemLayout = itemView.findViewById(R.id.ll_comment_item)
            avatarImage = itemView.findViewById(R.id.iv_comment_user_avatar)
            nicknameText = itemView.findViewById(R.id.tv_comment_user_nickname)
            mineSymbolText = itemView.findViewById(R.id.tv_comment_mine_symbol)
            authorSymbolText = itemView.findViewById(R.id.tv_comment_author_symbol)
            contentContainer = itemView.findViewById(R.id.fl_comment_content)
            cityText = itemView.findViewById(R.id.tv_comment_city)
            dotView = itemView.findViewById(R.id.v_dot)
            createDateText = itemView.findViewById(R.id.tv_comment_create_date)
            replyText = itemView.findViewById(R.id.tv_comment_reply)
            svipIcon = itemView.findViewById(R.id.iv_svip_icon)
            avatarLayout = itemView.findViewById(R.id.fl_comment_user_avatar_layout)
        }
    }

    /**
     * Every visual property and listener is set on every bind, in both branches of each condition,
     * because a recycled holder still carries the previous item's state; payloads are ignored.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: UserCommentItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder: " + data)

        with(viewHolder.itemLayout) {
            // A non-empty toReplyId marks a reply. Replies are indented 44dp on the left with 4dp
            // top and 6dp bottom padding; top-level comments get 0dp, 5dp and 7dp.
            val horizontalPadding = if (data.toReplyId.isNotEmpty()) dp2px(44) else 0
            val topPadding = if (data.toReplyId.isNotEmpty()) dp2px(4) else dp2px(5)
            val bottomPadding = if (data.toReplyId.isNotEmpty()) dp2px(6) else dp2px(7)
            setPadding(horizontalPadding, topPadding, 0, bottomPadding)

            // Returning true consumes the long press, so no click fires after the feedback dialog
            // opens.
            setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    showFeedbackConfirmDialog(viewHolder.itemLayout, data)
                    return true
                }
            })
        }

        // Reply avatars are 20dp square and top-level avatars 36dp. The layoutParams object is
        // reassigned so the size change is applied.
        val layoutParams = viewHolder.avatarImage.layoutParams
        val size = if (data.toReplyId.isNotEmpty()) dp2px(20) else dp2px(36)
        layoutParams.width = size
        layoutParams.height = size
        viewHolder.avatarImage.layoutParams = layoutParams
        // An empty user id is treated as a deregistered user: the avatar shows the default, and a
        // fixed nickname replaces the stored one.
        if (data.userId.isEmpty()) {
            ImageUtils.loadImage(
                Constants.getDefaultAvatarUrl(),
                ContextCompat.getDrawable(
                    viewHolder.avatarImage.context,
                    R.drawable.icon_default_header
                ),
                viewHolder.avatarImage
            )

            viewHolder.nicknameText.text = "用户已注销"
        } else {
            // A real user with no avatar URL gets the default avatar URL, with the same
            // placeholder drawable used in the other branches.
            if (data.avatar.isEmpty()) {
                ImageUtils.loadImage(
                    Constants.getDefaultAvatarUrl(),
                    ContextCompat.getDrawable(
                        viewHolder.avatarImage.context,
                        R.drawable.icon_default_header
                    ),
                    viewHolder.avatarImage
                )
            } else {
                ImageUtils.loadImage(
                    data.avatar, ContextCompat.getDrawable(
                        viewHolder.avatarImage.context,
                        R.drawable.icon_default_header
                    ), viewHolder.avatarImage
                )
            }

            viewHolder.nicknameText.text = data.nickName
        }
        // The avatar area and the nickname both lead to the commenter's home page through the
        // companion entry points. Each handler returns early when userId is empty.
        setOnClickListenerWithDebounce(viewHolder.avatarLayout, UserCommentItemClickListener(data, this))
        setOnClickListenerWithDebounce(viewHolder.nicknameText, UserCommentActionClickListener(data, this))
        // isSelf (the reader's own comment) drives the "mine" badge. The author badge is shown only
        // when it is not set and alipayUserId equals the provider's reply uid.
        if (data.isSelf) {
            viewHolder.mineSymbolText.visible()
            viewHolder.authorSymbolText.gone()
        } else {
            // Compares the commenter's alipayUserId with the uid the provider reports as the post
            // owner.
            if (data.alipayUserId == commentProvider.getToReplyUid()) {
                viewHolder.authorSymbolText.visible()
            } else {
                viewHolder.authorSymbolText.gone()
            }
            viewHolder.mineSymbolText.gone()
        }

        // The holder is reused, so the previous item's expandable view has to be removed before a
        // new one is added.
        if (viewHolder.contentContainer.childCount > 0) {
            viewHolder.contentContainer.removeAllViews()
        }
        // A new SimpleExpandableView is built on every bind rather than reused. Its listeners
        // capture this item and holder.
        val expandContentView =
            SimpleExpandableView(viewHolder.contentContainer.context).apply {
                setMaxLineCount(3)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                // Pads each line up to an 18dp line height: extra spacing = 18dp in px minus
                // (descent - ascent). For example, 18dp at density 3 is 54px, so with a 46px font
                // height the extra spacing is 8px, and the multiplier 1 leaves the rest unchanged.
                setLineSpacing(
                        dp2px(18) -
                                (this.paint.fontMetrics.descent - this.paint.fontMetrics.ascent),
                        1f
                    )
                setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
                // fn1 casts the toggle listener object to a one-argument function; the toggle ends
                // in onItemToggle, which treats a null state as false.
                setOnExpandStateChanged(fn1(CommentItemToggleFunction(data)))
                setOnClickListenerWithDebounce(this, CommentDelegateClickListener(this@UserCommentItemDelegate, data))
                setOnLongClickListener(CommentLongClickListener(viewHolder))
                if (data.toReplyId.isNotEmpty()) {
                    // Replies are drawn with the replied-to user's nickname, and tapping that
                    // nickname runs onReplyNicknameClick, which opens that user's home page.
                    setReplyContent(data.content, data.toUserNickName, fn0(UserCommentItemFunction0(data, this@UserCommentItemDelegate, viewHolder)))
                } else {
                    setExpandableContent(data.content)
                }
                // Pinned comments open expanded; other comments keep the 3-line collapsed limit.
                if (data.isTop) {
                    setExpanded(true)
                }
            }
        viewHolder.contentContainer.addView(expandContentView)

        // The dot is only a separator in front of the city, so it is hidden together with the city
        // when ipLocation is null or empty.
        if (TextUtils.isEmpty(data.ipLocation)) {
            viewHolder.cityText.gone()
            viewHolder.dotView.gone()
        } else {
            viewHolder.cityText.visible()
            viewHolder.dotView.visible()
            viewHolder.cityText.text = data.ipLocation
        }
        // Formats the comment time as a relative time through RelativeTimeUtils; the boolean is
        // passed through unchanged.
        viewHolder.createDateText.text = RelativeTimeUtils.getRelativeTime(data.timestamp, true)


        // The reply action is shown for every comment. Its handler opens the delete/report
        // confirmation through the companion.
        viewHolder.replyText.visible()
        setOnClickListenerWithDebounce(viewHolder.replyText, UserCommentItemActionListener(this, data))

        // Tapping the row body starts a reply to this comment through the provider.
        setOnClickListenerWithDebounce(viewHolder.itemLayout, UserCommentItemClickListener2(this, data))
        // INVISIBLE rather than GONE keeps the badge's space, so non-members' rows keep the same
        // layout.
        viewHolder.svipIcon.visibility = if (data.isSvipMember) View.VISIBLE else View.INVISIBLE
        // The icon is picked from the current UI mode at bind time, so rows bound before a theme
        // switch keep the old icon until they are rebound.
        if (AppCompatDelegate.getUiMode() === UiMode.DARK) {
            viewHolder.svipIcon.setImageResource(R.drawable.icon_svip_dark)
        } else {
            viewHolder.svipIcon.setImageResource(R.drawable.icon_svip)
        }

        // Highlighted items get the dialog background color; all others are reset to transparent
        // so a recycled row does not keep a highlight.
        viewHolder.itemLayout.setBackgroundColor(
            if (data.isHighlighted) ContextCompat.getColor(
                viewHolder.itemLayout.context,
                R.color.color_bg_dialog
            ) else Color.TRANSPARENT
        )
    }

    /**
     * The row is inflated with the parent for layout params but not attached (attachToRoot false),
     * because the adapter attaches it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_cmp_item_user_comment, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Builds the delete and report callbacks, keeps or nulls each one according to the viewer and
     * the comment's owner, tints the row and shows FeedbackConfirmDialog.
     */
    private fun showFeedbackConfirmDialog(itemView: View?, item: UserCommentItem) {
        // Both callbacks start set; the branches below null out whichever option this viewer and
        // comment combination does not get.
        var actionClickFunction: (() -> Unit)? = fn0(UserCommentItemViewFunction0(this, item, itemView))
        var reportFunction: (() -> Unit)? = fn0(ViewUserCommentFunction0(itemView, this, item))
        // Passed as the dismiss callback so the tint applied below is cleared when the dialog
        // closes.
        val clearBackgroundFunction = fn0(CommentViewFunction(itemView))
        // 作者本人可删除评论；自己的评论不可举报，他人的评论仅可举报
        if (AccountManagerService.getAlipayUserId() == commentProvider.getToReplyUid()) {
            // Resulting options: post owner on their own comment gets delete only; post
            // owner on other comments gets delete and report; other viewers on their own
            // comments get delete only; other viewers on other comments get report only.
            if (item.isSelf) {
                reportFunction = null
            }
        } else if (!item.isSelf) {
            actionClickFunction = null
        } else {
            reportFunction = null
        }

        // Tints the pressed row while the dialog is open; the delete path and the dismiss callback
        // set it back to transparent.
        itemView?.setBackgroundColor(ColorToken.COLOR_BG_SHEET_CARDS.color)

        FeedbackConfirmDialog.show(
            itemView?.context!! as FragmentActivity,
            onDismissCallback = clearBackgroundFunction,
            onConfirmCallback = reportFunction,
            onDeleteCallback = actionClickFunction
        )
    }

    companion object {
        /**
         * The cast checks only that f implements a zero-argument function type; the return type is
         * erased, so a listener object of another arity fails here with ClassCastException.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        /**
         * Same as fn0 for one-argument functions; P is erased, so the argument type is only
         * checked when the function body uses it.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        // Entry points of the listener pieces (square/callbacks2 UserComment*, Comment*).
        @JvmStatic fun onItemClick(item: UserCommentItem, delegate: UserCommentItemDelegate, view: View) = onAvatarLayoutClick(item, delegate, view)
        @JvmStatic fun onActionClick(item: UserCommentItem, delegate: UserCommentItemDelegate, view: View) = onNicknameClick(item, delegate, view)
        @JvmStatic fun onCommentClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View) = onContentClick(delegate, item, view)
        @JvmStatic fun dispatchAvatarClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View) = onReplyAvatarClick(delegate, item, view)
        @JvmStatic fun dispatchBodyClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View) = onBodyClick(delegate, item, view)
        /**
         * The expand-state value may be null; null counts as false. Unit is returned as Any so the
         * signature fits the listener objects.
         */
        @JvmStatic fun onItemToggle(item: UserCommentItem, checked: Boolean?): Any { setItemChecked(item, checked == true); return Unit }
        /**
         * Forwards a long press on the text view to the row's layout, so it opens the same
         * feedback dialog as a long press on the row.
         */
        @JvmStatic fun onItemLongClick(holder: ViewHolder, view: View): Boolean = performItemLongClick(holder, view)
        @JvmStatic fun dispatchReplyNicknameClick(item: UserCommentItem, delegate: UserCommentItemDelegate, holder: ViewHolder): Any { onReplyNicknameClick(item, delegate, holder); return Unit }
        /**
         * Delete path of the confirmation dialog.
         */
        @JvmStatic fun dispatchActionClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View?): Any { onActionClick(delegate, item, view); return Unit }
        /**
         * Report path of the confirmation dialog.
         */
        @JvmStatic fun dispatchReportClick(view: View?, delegate: UserCommentItemDelegate, item: UserCommentItem): Any { showReportDialog(view, delegate, item); return Unit }
        /**
         * Dismiss path of the confirmation dialog; it only clears the row tint.
         */
        @JvmStatic fun onCommentViewAction(view: View?): Any { clearBackground(view); return Unit }
        @JvmStatic fun onDialogDismiss(view: View?, dialog: DialogInterface) = onReportDialogDismiss(view, dialog)

        /**
         * Opens the commenter's home page with the item's profile fields, then hides the comment
         * panel unless the config keeps it open, then sends a click event for the current scene.
         */
        private fun onAvatarLayoutClick(item: UserCommentItem, delegate: UserCommentItemDelegate, view: View) {
            if (item.userId.isEmpty()) {
                delegate.logger.info("tvAvatarLayout onClick user is empty")
                return
            }
            delegate.logger.info("tvAvatarLayout onClick")
            delegate.commentProvider.getToReplyUid()
            FlashAppTurn2Helper.turnToFlashAppHomePage(
                view.context, HomePageUserInfo().apply {
                    userId = item.userId
                    alipayUserId = item.alipayUserId
                    nickName = item.nickName
                    avatar = item.avatar
                    gender = item.gender
                    signature = item.signature
                    svipMemberFlag = item.isSvipMember
                }, delegate.getHomePageFrom()
            )
            delegate.hideCommentPanelIfNeeded()

            // With no metadata, or a scene outside the listed ones, no event is sent; the
            // posted-apps and praised-apps scenes are matched on purpose and also send nothing.
            val metaData = delegate.commentProvider.getMetaData()
            if (metaData != null) {
                when (metaData.scene) {
                    FlashAppScene.FEEDS.scene -> {
                        LPSpmUtil.click(
                            "a5053.b145492.c455719.d677588",
                            LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo)
                        )
                    }
                    FlashAppScene.POST_DETAIL.scene -> {
                        // In post detail the event is sent with the provider's tracking params
                        // rather than params parsed from spmInfo.
                        LPSpmUtil.click("a5053.b156002.c462374.d677678", delegate.commentProvider.getTrackingParams())
                    }
                    FlashAppScene.MY_POSTED_APPS.scene, FlashAppScene.MY_PRAISED_APPS.scene -> {
                    }
                }
            }
        }

        /**
         * Same flow as the avatar handler for a nickname tap. In post detail it sends its event
         * with params parsed from metaData.spmInfo.
         */
        private fun onNicknameClick(item: UserCommentItem, delegate: UserCommentItemDelegate, view: View) {
            if (item.userId.isEmpty()) {
                delegate.logger.info("tvCommentUserNickname onClick user is empty")
                return
            }
            delegate.logger.info("tvCommentUserNickname onClick")
            delegate.commentProvider.getToReplyUid()
            FlashAppTurn2Helper.turnToFlashAppHomePage(
                view.context, HomePageUserInfo().apply {
                    userId = item.userId
                    alipayUserId = item.alipayUserId
                    nickName = item.nickName
                    avatar = item.avatar
                    gender = item.gender
                    signature = item.signature
                    svipMemberFlag = item.isSvipMember
                },
                delegate.getHomePageFrom()
            )
            delegate.hideCommentPanelIfNeeded()

            val metaData = delegate.commentProvider.getMetaData()
            if (metaData != null) {
                when (metaData.scene) {
                    FlashAppScene.FEEDS.scene -> {
                        LPSpmUtil.click(
                            "a5053.b145492.c455719.d677588",
                            LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo)
                        )
                    }
                    FlashAppScene.POST_DETAIL.scene -> {
                        LPSpmUtil.click(
                            "a5053.b156002.c462374.d677678",
                            LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo)
                        )
                    }
                    FlashAppScene.MY_POSTED_APPS.scene, FlashAppScene.MY_PRAISED_APPS.scene -> {
                    }
                }
            }
        }

        /**
         * A tap on the content, on the reply-avatar entry point or on the row body all start a
         * reply to this comment through the provider.
         */
        private fun onContentClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View) {
            delegate.commentProvider.replyToComment(item)
        }

        private fun onReplyAvatarClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View) {
            delegate.commentProvider.replyToComment(item)
        }

        private fun onBodyClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View) {
            delegate.commentProvider.replyToComment(item)
        }

        private fun setItemChecked(item: UserCommentItem, checked: Boolean) {
            item.isDeleted = checked
        }

        /**
         * Always reports the long press as handled, whatever the row's own listener returns.
         */
        private fun performItemLongClick(holder: ViewHolder, itemView: View): Boolean {
            holder.itemLayout.performLongClick()
            return true
        }

        private fun onReplyNicknameClick(item: UserCommentItem, delegate: UserCommentItemDelegate, holder: ViewHolder) {
            // toUserId holds the id of the user being replied to. Without it there is no home page to
            // open.
            if (item.toUserId.isEmpty()) {
                delegate.logger.info("replyNickname onClick toUserUserId is empty")
                return
            }
            // Only id, alipay id, nickname and avatar of the replied-to user are on the item, so
            // gender, signature and membership are left at HomePageUserInfo's defaults.
            FlashAppTurn2Helper.turnToFlashAppHomePage(
                holder.contentContainer.context, HomePageUserInfo().apply {
                    userId = item.toUserId
                    alipayUserId = item.toAlipayUserId
                    nickName = item.toUserNickName
                    avatar = item.toUserAvatar
                }, delegate.getHomePageFrom()
            )
        }

        /**
         * Passes the item to the provider's confirmDeleteComment, clears the row tint left by the
         * dialog and sends the delete click event for the scene.
         */
        private fun onActionClick(delegate: UserCommentItemDelegate, item: UserCommentItem, view: View?) {
            delegate.commentProvider.confirmDeleteComment(item)
            view?.setBackgroundColor(Color.TRANSPARENT)

            val metaData = delegate.commentProvider.getMetaData()
            if (metaData != null) {
                when (metaData.scene) {
                    FlashAppScene.FEEDS.scene -> {
                        LPSpmUtil.click(
                            "a5053.b145492.c455719.d677589",
                            LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo)
                        )
                    }
                    FlashAppScene.POST_DETAIL.scene -> {
                        LPSpmUtil.click("a5053.b156002.c462374.d677679", delegate.commentProvider.getTrackingParams())
                    }
                    FlashAppScene.MY_POSTED_APPS.scene, FlashAppScene.MY_PRAISED_APPS.scene -> {
                    }
                }
            }
        }

        /**
         * Opens the feedback dialog preset for reporting a comment, with free-text input off. The
         * content id for tracking is used as sessionId and the item's subtitle as queryId. The row
         * tint is cleared when the dialog is dismissed, and a report click event is sent for the
         * scene.
         */
        private fun showReportDialog(itemView: View?, delegate: UserCommentItemDelegate, userCommentItem: UserCommentItem) {
            FeedbackDialog(itemView?.context!!).run {
                feedbackTitle = "举报"
                itemType = "comments"
                feedbackHint = "请描述举报原因"
                sessionId = delegate.commentProvider.getContentIdForTracking()
                queryId = userCommentItem.subtitle
                feedbackSceneCode = "CONTENT_COMPLAINT"
                enableInput = false
                show()
                // The dismiss listener is set after show(); it is in place before any dismissal
                // because both calls run on the same thread.
                setOnDismissListener(CommentDismissListener(itemView))
            }

            val metaData = delegate.commentProvider.getMetaData()
            if (metaData != null) {
                when (metaData.scene) {
                    FlashAppScene.FEEDS.scene -> {
                        LPSpmUtil.click(
                            "a5053.b145492.c455719.d677590",
                            LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo)
                        )
                    }
                    FlashAppScene.POST_DETAIL.scene -> {
                        LPSpmUtil.click("a5053.b156002.c462374.d677680", delegate.commentProvider.getTrackingParams())
                    }
                    FlashAppScene.MY_POSTED_APPS.scene, FlashAppScene.MY_PRAISED_APPS.scene -> {
                    }
                }
            }
        }

        /**
         * Clears the row tint when the report dialog closes; the dialog argument is not used.
         */
        private fun onReportDialogDismiss(itemView: View?, dialog: DialogInterface) {
            itemView?.setBackgroundColor(Color.TRANSPARENT)
        }

        /**
         * Clears the row tint when the confirmation dialog is dismissed; a null view is skipped.
         */
        private fun clearBackground(itemView: View?) {
            itemView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
