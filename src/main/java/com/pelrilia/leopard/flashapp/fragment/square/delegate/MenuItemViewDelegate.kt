/*
 * Binds a MenuItem to a list row's action footer: author avatar and name, the like, favorite,
 * comment and remix counts, and the share, remix and more buttons. onCreateViewHolder inflates the
 * footer, and ViewHolder looks up its views once per inflated row. onBindViewHolder fills those
 * views from the item, records SPM exposures and registers debounced click listeners, built from
 * square.callbacks2 classes, that carry this delegate, the holder, the item and the position. Like
 * and favorite clicks change the MenuItem and the row first and then send the request, so the
 * MenuItem object is the state that binds and clicks share.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.CircleImageViewWithBorder
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog
import com.pelrilia.leopard.flashApp.dialog.FeedbackConfirmDialog
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog
import com.pelrilia.leopard.flashApp.event.FlashAppPraiseEventHelper
import com.pelrilia.leopard.flashApp.event.service.ContentFavoritePostEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageFrom
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.flashApp.view.ContentFavoriteLottieLayout
import com.pelrilia.leopard.flashApp.view.FlashAppLikeLottieLayout
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.NumberUtils
import com.pelrilia.leopard.square.callbacks2.MenuItemBindClickListener
import com.pelrilia.leopard.square.callbacks2.MenuItemBindFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemClickListener
import com.pelrilia.leopard.square.callbacks2.MenuItemClickListener2
import com.pelrilia.leopard.square.callbacks2.MenuItemClickListener3
import com.pelrilia.leopard.square.callbacks2.MenuItemClickListener4
import com.pelrilia.leopard.square.callbacks2.MenuItemClickListener5
import com.pelrilia.leopard.square.callbacks2.MenuItemFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemFunction1
import com.pelrilia.leopard.square.callbacks2.MenuItemFunction2
import com.pelrilia.leopard.square.callbacks2.MenuItemHolderActionListener
import com.pelrilia.leopard.square.callbacks2.MenuItemHolderClickListener
import com.pelrilia.leopard.square.callbacks2.MenuItemHolderFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemIndexFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemLabelFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemLabelFunction0
import com.pelrilia.leopard.square.callbacks2.MenuItemNamedToggleFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemPaddingFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemSecondaryClickListener
import com.pelrilia.leopard.square.callbacks2.MenuItemViewFunction
import com.pelrilia.leopard.square.callbacks2.MenuItemWidthFunction
import com.pelrilia.leopard.square.callbacks2.MenuViewHolderFunction

/**
 * Holds only the list component, a logger and a lazily read layout flag, so one instance can bind
 * any number of rows; everything row-specific comes from the ViewHolder and MenuItem passed in.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MenuItemViewDelegate(private val squareListComponent: SquareListComponent) :
    ItemViewDelegate<MenuItem, MenuItemViewDelegate.ViewHolder> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MenuItemViewDelegate")

    /**
     * Evaluated at most once per delegate instance, on the first getLayoutOptimizeFlag call, and
     * then cached for every later spacing refresh.
     */
    private val layoutOptimizeFlag: Lazy<Boolean> = lazy(fn0<Boolean>(MenuItemFunction()))

    /**
     * attachToRoot is false because the adapter attaches the row itself; viewType is ignored
     * because this delegate produces only one layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_flash_app_item_footer, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: MenuItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder, isPraise=${data.liked}, praiseCount=${data.praiseCount}, contentFavorite=${data.contentFavorite}, contentFavoriteCount=${data.contentFavoriteCount}, contentId=${data.contentId}, position=$position")

        // menuTitle is the value handed to the image loader as the avatar source, while the name
        // falls back to menuSubtitle when there is no author or no display name.
        val artifactOwnerAvatar = data.menuTitle
        viewHolder.userNameText.text = data.originAuthor?.displayUserName ?: data.menuSubtitle
        viewHolder.avatarView.update(true, Color.parseColor("#33BCBCBC"), dp2px(1f), true)
        // A missing author counts as not deleted. The value is read once here and captured by the
        // avatar and name listeners, so a later change to the item is not seen until the next
        // bind.
        var isUserAccountDeleted = data.originAuthor?.isUserAccountDeleted ?: false
        logger.info("isUserAccountDeleted: $isUserAccountDeleted")
        // 头像
        if (!TextUtils.isEmpty(artifactOwnerAvatar) && !isUserAccountDeleted) {
            ImageUtils.loadImage(
                artifactOwnerAvatar,
                null,
                viewHolder.avatarView,
                ImageDownloadCallback(this, data, viewHolder)
            )
        } else {
            logger.info("artifactOwnerAvatar is empty, contentId: " + data.contentId)
            viewHolder.avatarView.setImageResource(R.drawable.icon_default_header)
            viewHolder.avatarView.postInvalidate()
        }
        // Each count label is hidden at zero or below, but its text is still set. For example,
        // praiseCount 0 leaves the label GONE with its text formatted from 0.
        viewHolder.praiseCountText.visibility =  if (data.praiseCount <= 0) View.GONE else View.VISIBLE
        viewHolder.praiseCountText.text = NumberUtils.formatNum2W(data.praiseCount)
        viewHolder.contentFavoriteCountText.visibility =  if (data.contentFavoriteCount <= 0) View.GONE else View.VISIBLE
        viewHolder.contentFavoriteCountText.text = NumberUtils.formatNum2W(data.contentFavoriteCount)
        viewHolder.commentCountText.visibility =  if (data.commentCount <= 0) View.GONE else View.VISIBLE
        viewHolder.commentCountText.text = NumberUtils.formatNum2W(data.commentCount)
        viewHolder.remixText.visibility = if (data.shareCount <= 0) View.GONE else View.VISIBLE
        viewHolder.remixText.text = NumberUtils.formatNum2W(data.shareCount)
        // The Lottie views are set to a static state here; animations play only from the click
        // handlers.
        viewHolder.likeLottieLayout.initLottie(data.liked)
        viewHolder.contentFavoriteLottieLayout.initLottie(data.contentFavorite)

        // All three counts are non-null, so every spacer is recomputed. The click handlers pass
        // null for the counts they did not change.
        refreshSpacing(viewHolder,data.praiseCount, data.commentCount, data.contentFavoriteCount)
        exposeSpmMetadata(viewHolder, data)
        // Listeners are registered again on every bind so that a recycled holder acts on the item
        // and position it currently shows.
        viewHolder.likeView.setOnClickListenerWithDebounce(MenuItemClickListener2(this, viewHolder, data))
        viewHolder.contentFavoriteView.setOnClickListenerWithDebounce(MenuItemClickListener3(this, viewHolder, data))
        viewHolder.commitView.setOnClickListenerWithDebounce(MenuItemClickListener4(this, data))

        viewHolder.shareView.setOnClickListenerWithDebounce(MenuItemHolderClickListener(this, viewHolder, data, position))
        viewHolder.moreView.setOnClickListenerWithDebounce(MenuItemHolderActionListener(this, viewHolder, data, position))

        viewHolder.rootLayout.setOnClickListenerWithDebounce(MenuItemBindClickListener(this, data))

        // An item without an author passes an empty id.
        val isSelf: Boolean =
            FlashMetadataHelper.isAuthorSelf(data?.originAuthor?.alipayUserId ?: "")
        // Remix is shown as disabled only when the settings forbid it and the viewer is not the
        // author. For example, an author viewing their own post with remix turned off still gets
        // the enabled colors. Only the tint and text color change here; remixLayout gets a click
        // listener in both cases.
        val disableRemix =
            !FlashAppInfoHelper.canRemix(data.settingParams?.settingValue ?: "") && !isSelf
        logger.info("isSelf: $isSelf, cannotRemix: $disableRemix")

        if (disableRemix) {
            viewHolder.remixIcon.imageTintList = ColorStateList.valueOf(ColorToken.COLOR_ICON_DISABLE.color)
            viewHolder.remixIcon.imageTintMode = PorterDuff.Mode.SRC_IN
            viewHolder.remixText.setTextColor(ColorToken.COLOR_TEXT_DISABLE.color)
        } else {
            viewHolder.remixIcon.imageTintList = ColorStateList.valueOf(ColorToken.COLOR_ICON_TERTIARY.color)
            viewHolder.remixText.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.color)
            viewHolder.remixIcon.imageTintMode = PorterDuff.Mode.SRC_IN
        }

        viewHolder.svipIcon.visibility = if (data.originAuthor?.isSVipMemberFlag == true) View.VISIBLE else View.GONE
        // The SVIP icon is chosen again on every bind, so a row bound after a theme switch takes
        // the matching asset.
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            viewHolder.svipIcon.setImageResource(R.drawable.icon_svip_dark)
        } else {
            viewHolder.svipIcon.setImageResource(R.drawable.icon_svip)
        }

        viewHolder.avatarHotArea.setOnClickListenerWithDebounce(MenuItemClickListener5(this, data, isUserAccountDeleted))
        viewHolder.userNameText.setOnClickListenerWithDebounce(MenuItemSecondaryClickListener(this, data, isUserAccountDeleted))
        viewHolder.remixLayout.setOnClickListenerWithDebounce(MenuItemClickListener(this, viewHolder, data))
    }

    /**
     * Flips the favorite state, adjusts the count and animation at once, then sends the favorite
     * or unfavorite request. A missing context aborts before any state is touched.
     */
    private fun doContentFavorite(viewHolder: ViewHolder, data: MenuItem) {
        val context = squareListComponent.context ?: run {
            logger.error("doContentFavorite, context is null")
            return
        }

        val contentId = data.contentId
        logger.info("doContentFavorite, contentId=$contentId")
        val isContentFavorite = data.contentFavorite
        // The state is flipped before the SPM map is built, so is_collected carries the new state.
        // Both branches report the same click id, and is_collected is what tells them apart.
        data.contentFavorite = !isContentFavorite
        val spmMap = LpSpmBizHelper.spmStrParamsToMap(data.metadata.spmInfo) as HashMap<String, String>
        spmMap.put("is_collected", data.contentFavorite.toString())
        if (!isContentFavorite) {
            LPSpmUtil.click(
                "a5053.b145492.c455719.d692446",
                spmMap
            )
            // 收藏操作
            data.contentFavoriteCount = data.contentFavoriteCount + 1
            viewHolder.contentFavoriteLottieLayout.animateAddLottie()
        } else {
            // 取消收藏操作
            LPSpmUtil.click(
                "a5053.b145492.c455719.d692446",
                spmMap
            )
            data.contentFavoriteCount = data.contentFavoriteCount - 1
            viewHolder.contentFavoriteLottieLayout.animateRemoveLottie()
        }

        // Clamps the count so a stale zero count cannot go negative. For example, count 0 with an
        // unfavorite gives -1, which becomes 0.
        if (data.contentFavoriteCount < 0) {
            data.contentFavoriteCount = 0
        }

        viewHolder.contentFavoriteCountText.visibility =  if (data.contentFavoriteCount <= 0) View.GONE else View.VISIBLE
        viewHolder.contentFavoriteCountText.text = NumberUtils.formatNum2W(data.contentFavoriteCount)
        // Only the favorite spacer depends on this count, so the other two are skipped by passing
        // null.
        refreshSpacing(viewHolder, null, null, data.contentFavoriteCount)

        // Branches on the state before the toggle: not favorited sends a favorite request,
        // favorited sends an unfavorite request.
        if (!isContentFavorite) {
            // 收藏操作，失败时回退列表中的收藏状态
            FlashAppMenuHelper.doContentFavorite(squareListComponent, context, contentId, null, fn1(MenuItemNamedToggleFunction(this, contentId)))
        } else {
            // 取消收藏操作，失败时回退列表中的收藏状态
            FlashAppMenuHelper.doContentUnFavorite(squareListComponent, context, contentId, false, fn1(MenuItemFunction1(this, contentId)))
        }
    }

    /**
     * Example: liked false with praiseCount 5 becomes liked true and count 6, the label shows, the
     * praise event carries true, and togglePraise is called with cancel false.
     */
    private fun doLike(viewHolder: ViewHolder, data: MenuItem) {
        val contentId = data.contentId
        logger.info("doLike, contentId=$contentId")
        val isPraise = data.liked
        // Optimistic like: state, count, animation and event all change before the server answers;
        // a failed request rolls the state back (DoLikeResultCallback).
        data.liked = !isPraise
        // cancel equals the state before the click: true means the request withdraws an existing
        // like.
        val cancel: Boolean
        // Like and unlike report different click ids (d665548 and d677580), matching the like
        // exposure chosen in exposeSpmMetadata.
        if (!isPraise) {
            LPSpmUtil.click(
                "a5053.b145492.c455719.d665548",
                LpSpmBizHelper.spmStrParamsToMap(data.metadata.spmInfo)
            )
            // 点赞操作
            data.praiseCount = data.praiseCount + 1
            viewHolder.likeLottieLayout.playLikeAnimation()
            cancel = false
        } else {
            // 取消点赞操作
            data.praiseCount = data.praiseCount - 1
            viewHolder.likeLottieLayout.playDislikeAnimation()
            cancel = true
            LPSpmUtil.click(
                "a5053.b145492.c455719.d677580",
                LpSpmBizHelper.spmStrParamsToMap(data.metadata.spmInfo)
            )
        }

        // Keeps the count from dropping below zero when unliking an item whose count was already
        // 0.
        if (data.praiseCount < 0) {
            data.praiseCount = 0
        }

        viewHolder.praiseCountText.visibility =  if (data.praiseCount <= 0) View.GONE else View.VISIBLE
        viewHolder.praiseCountText.text = NumberUtils.formatNum2W(data.praiseCount)
        refreshSpacing(viewHolder,data.praiseCount, null, null)
        // 通知点赞状态变更
        notifyPraiseEvent(contentId, data.liked)

        // data.liked is the new state, handed to the callback together with the content id.
        SquareDataManager.togglePraise(cancel, contentId, DoLikeResultCallback(this, contentId, data.liked))
    }

    /**
     * A null count leaves its spacer untouched. Target widths: the praise spacer is 12dp with
     * likes and 6dp without, the favorite spacer 18dp or 12dp, and the comment spacer always 18dp,
     * so commentCount only decides whether that spacer is updated.
     */
    private fun refreshSpacing(viewHolder: ViewHolder, praiseCount: Int?, commentCount: Int?, contentFavoriteCount: Int?) {
        val layoutParams = viewHolder.praiseSpaceView.layoutParams as LinearLayout.LayoutParams
        val spaceFavoriteParams = viewHolder.favoriteSpaceView.layoutParams as LinearLayout.LayoutParams
        val spaceCommitParams = viewHolder.commentSpaceView.layoutParams as LinearLayout.LayoutParams

        logger.info("freshSpaceView, commentCount=$commentCount, praiseCount=$praiseCount")

        if (praiseCount != null) {
            // Passes the layout flag, the current width, the target width, a setter for the width
            // and a relayout trigger for this spacer.
            MenuSpacingLayoutUpdater.applyWidthIfChanged(
                getLayoutOptimizeFlag(),
                layoutParams.width,
                if (praiseCount > 0) dp2px(12f).toInt() else dp2px(6f).toInt(),
                fn1(MenuItemWidthFunction(layoutParams)),
                fn0(MenuItemHolderFunction(viewHolder))
            )
        }
        if (contentFavoriteCount != null) {
            MenuSpacingLayoutUpdater.applyWidthIfChanged(
                getLayoutOptimizeFlag(),
                spaceFavoriteParams.width,
                if (contentFavoriteCount > 0) dp2px(18f).toInt() else dp2px(12f).toInt(),
                fn1(MenuItemIndexFunction(spaceFavoriteParams)),
                fn0(MenuItemLabelFunction(viewHolder))
            )
        }

        if (commentCount != null) {
            MenuSpacingLayoutUpdater.applyWidthIfChanged(
                getLayoutOptimizeFlag(),
                spaceCommitParams.width,
                dp2px(18f).toInt(),
                fn1(MenuItemPaddingFunction(spaceCommitParams)),
                fn0(MenuViewHolderFunction(viewHolder))
            )
        }
    }

    /**
     * Public so the companion and listener code can read the flag; the first call triggers the
     * lazy evaluation.
     */
    fun getLayoutOptimizeFlag() : Boolean{
        return layoutOptimizeFlag.value
    }

    /**
     * 将 queryId 合入 spmInfo。
     */
    private fun mergeQueryIdIntoSpmInfo(spmInfo: String?, queryId: String?): String {
        // Without a query id the spm info is returned unchanged, and null becomes an empty string.
        if (queryId.isNullOrEmpty()) return spmInfo ?: ""
        // Example: spmInfo {"a":"1"} with queryId q gives {"a":"1","query_id":"q"}. A parse that
        // yields null, or that throws a JSONException, returns the original string instead; other
        // exceptions propagate.
        return try {
            val jsonObject = JSON.parseObject(spmInfo) ?: return spmInfo ?: ""
            jsonObject["query_id"] = queryId
            jsonObject.toString()
        } catch (e: JSONException) {
            logger.error("mergeQueryIdIntoSpmInfo error", e)
            spmInfo ?: ""
        }
    }

    private fun notifyPraiseEvent(contentId: String,praise: Boolean) {
        FlashAppPraiseEventHelper.notifyPraiseUpdated(squareListComponent, contentId, praise)
    }

    /**
     * The delete, report and share actions are built first, and then the ownership check removes
     * one of delete and report. itemView must be non-null and belong to a FragmentActivity, or the
     * !! and the cast below throw.
     */
    private fun showMoreMenu(itemView: View?, data: MenuItem, pos: Int) {
        var deleteAction: (() -> Unit)? = fn0(MenuItemFunction2(this, data))
        var reportAction: (() -> Unit)? = fn0(MenuItemViewFunction(itemView, data))
        // Share needs a view to anchor the panel's activity lookup, so a null view leaves the
        // share entry out.
        val shareAction: (() -> Unit)? = if (itemView != null) {
            fn0(MenuItemBindFunction(this, itemView, data, pos))
        } else {
            null
        }

        // 作者本人可删除，其他人只能举报
        val alipayUserId = AccountManagerService.getAlipayUserId()
        val deleteTitle: String?
        if (data.originAuthor?.alipayUserId == alipayUserId) {
            deleteTitle = "从灵光圈删除"
            reportAction = null
        } else {
            deleteTitle = null
            deleteAction = null
        }

        FeedbackConfirmDialog.show(
            itemView?.context!! as FragmentActivity,
            deleteTitle,
            null,
            reportAction,
            deleteAction,
            shareAction
        )
    }

    /**
     * Does nothing for an empty content id or for a view whose context is not a FragmentActivity.
     * pos is accepted but not used here.
     */
    private fun showSharePanel(itemView: View, data: MenuItem, pos: Int) {
        logger.info("onShareClick, contentId=" + data.contentId + ", appName=" + data.appName)

        val contentId = data.contentId
        if (contentId.isNotEmpty()) {
            val activity = itemView.context as? FragmentActivity
                ?: return
            // The list's full item supplies the cover image, author fields and timestamp. If it is
            // missing, those fields become empty strings and createTime becomes "0".
            val item = squareListComponent.findFlashAppItem(contentId)
            val shareInfo = HashMap<String, String>()
            shareInfo["contentId"] = contentId
            shareInfo["appName"] = data.shareAppName
            shareInfo["postTitle"] = data.postTitle
            // An empty appDesc falls back to the summary, so the summary can appear under both
            // keys.
            shareInfo["appDesc"] = if (data.appDesc.isEmpty()) data.summary else data.appDesc
            shareInfo["summary"] = data.summary
            shareInfo["coverImageUrl"] = item?.thumbnail ?: ""
            shareInfo["nickname"] = item?.originAuthor?.nickName ?: ""
            shareInfo["avatarUrl"] = item?.originAuthor?.avatar ?: ""
            shareInfo["alipayUserId"] = item?.originAuthor?.alipayUserId ?: ""
            shareInfo["isFlashApp"] = false.toString()
            // Only the shared payload gets query_id; the click below reports the unmerged spm
            // info.
            shareInfo["spmInfo"] = mergeQueryIdIntoSpmInfo(data.metadata.spmInfo, data.queryId)
            shareInfo["createTime"] = (item?.timestamp ?: 0L).toString()
            SharePanelFacade.showSharePanel(
                activity, null, shareInfo, data.metadata,
                LeopardShareOriginal.FLASH_APP_FEEDS,
                LeopardShareFrom.GROUP,
                LeopardShareFormat.POST,
                null
            )
            LPSpmUtil.click(
                "a5053.b145492.c455719.d677582",
                LpSpmBizHelper.spmStrParamsToMap(data.metadata.spmInfo)
            )
        }
    }

    /**
     * Remix needs the full list item of type item_flash_html, since the launcher takes that item's
     * metadata rather than the MenuItem's. Without it, or without a FragmentActivity context, the
     * method logs and returns before any SPM click.
     */
    private fun onRemixClick(itemView: View, data: MenuItem) {
        val flashAppItem = squareListComponent.findItem(data.contentId, "item_flash_html") as? FlashAppItem
        if (flashAppItem == null) {
            logger.error("onRemixClick, flashItem is null, contentId=" + data.contentId)
            return
        }
        val activity = itemView.context as? FragmentActivity
            ?: run {
                logger.error("onRemixClick, activity is null")
                return
            }
        LPSpmUtil.click(
            "a5053.b145492.c455719.d681391",
            LpSpmBizHelper.spmStrParamsToMap(data.metadata.spmInfo)
        )
        RemixLauncher.remixFromItem(
            activity,
            flashAppItem,
            flashAppItem.metadata
        )
    }

    /**
     * Uses the top activity rather than a row view, so it works from the more menu's callback. It
     * must be a FragmentActivity, or the cast throws.
     */
    private fun unPublish(contentId: String) {
        val activity = ActivityHelper.getTopActivity()
        DeleteCommentDialog.show(
            activity as FragmentActivity,
            "从灵光圈删除",
            "确定后，将从灵光圈删除此帖，已有的点赞、评论数据将会丢失",
            null,
            // A successful unpublish removes the post from the list (UnpublishRpcCallback).
            fn0(MenuItemLabelFunction0(contentId, this))
        )
    }

    /**
     * Looks up every footer view once in the constructor, so binds and clicks only touch cached
     * fields. The three space views are the gaps whose widths refreshSpacing adjusts.
     */
    class ViewHolder : MultiTypeAdapter.ViewHolder {
        var rootLayout: View
        var likeView: View
        var likeLottieLayout: FlashAppLikeLottieLayout
        var contentFavoriteView: View
        var contentFavoriteLottieLayout: ContentFavoriteLottieLayout
        var commitView: View
        var moreView: View
        var shareView: View
        var praiseCountText: TextView
        var contentFavoriteCountText: TextView
        var commentCountText: TextView
        var avatarView: CircleImageViewWithBorder
        var userNameText: TextView
        var svipIcon: ImageView

        var avatarHotArea: View

        var remixLayout: View
        var remixText: TextView

        var remixIcon: ImageView
        var praiseSpaceView: View
        var favoriteSpaceView: View
        var commentSpaceView: View
        constructor(itemView: View) : super(itemView) {
            rootLayout = itemView.findViewById(R.id.ll_menu_layout_root)
            likeView = itemView.findViewById(R.id.ll_like)
            likeLottieLayout = itemView.findViewById(R.id.lottie_like)
            contentFavoriteView = itemView.findViewById(R.id.ll_content_favorite)
            contentFavoriteLottieLayout = itemView.findViewById(R.id.lottie_content_favorite)
            commitView = itemView.findViewById(R.id.ll_commit)
            moreView = itemView.findViewById(R.id.ll_more)
            shareView = itemView.findViewById(R.id.ll_share)
            praiseCountText = itemView.findViewById(R.id.tv_like)
            contentFavoriteCountText = itemView.findViewById(R.id.tv_content_favorite)
            commentCountText = itemView.findViewById(R.id.tv_commit)
            avatarView = itemView.findViewById(R.id.iv_flash_avatar)
            userNameText = itemView.findViewById(R.id.tv_user_name)
            svipIcon = itemView.findViewById(R.id.iv_svip_icon)
            avatarHotArea = itemView.findViewById(R.id.fl_avatar_hot_area)
            remixLayout = itemView.findViewById(R.id.ll_remix)
            remixText = itemView.findViewById(R.id.tv_remix)
            remixIcon = itemView.findViewById(R.id.iv_remix)
            praiseSpaceView = itemView.findViewById(R.id.v_space_1)
            favoriteSpaceView = itemView.findViewById(R.id.v_space_2)
            commentSpaceView = itemView.findViewById(R.id.v_space_3)
        }
    }

    /**
     * Runs on every bind, so a row is exposed again each time it is rebound.
     */
    private fun exposeSpmMetadata(
        viewHolder: ViewHolder,
        data: MenuItem,
    ) {
        // Exposure keys match the click ids: d677580 when liked, d665548 when not, and d665549,
        // d677582 and d677587 always.
        val otherSpmMap = LpSpmBizHelper.spmStrParamsToMap(data.metadata.spmInfo)
        LPSpmUtil.expose(
            if (data.liked) "a5053.b145492.c455719.d677580" else "a5053.b145492.c455719.d665548",
            otherSpmMap
        )
        LPSpmUtil.expose("a5053.b145492.c455719.d665549", otherSpmMap)
        LPSpmUtil.expose("a5053.b145492.c455719.d677582", otherSpmMap)
        LPSpmUtil.expose("a5053.b145492.c455719.d677587", otherSpmMap)
        //曝光收藏数
        val otherSpmMapForFavorite = HashMap<String, String>(otherSpmMap)
        otherSpmMapForFavorite["is_collected"] =
            data.contentFavorite.toString()
        LPSpmUtil.expose(
            "a5053.b145492.c455719.d692446",
            otherSpmMapForFavorite
        )
    }

    /** Statics the listener pieces (square/callbacks2, DoLikeResultCallback, ...) call: the row's clicks and callbacks. */
    companion object {
        /**
         * The cast checks only that the object implements the function interface; the type
         * arguments are erased and not checked.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * These accessors let code outside this class reach the private logger and list component.
         */
        @JvmStatic fun getLogger(d: MenuItemViewDelegate): Logger = d.logger
        @JvmStatic fun getSquareListComponent(d: MenuItemViewDelegate): SquareListComponent = d.squareListComponent
        @JvmStatic fun dispatchNotifyPraiseEvent(d: MenuItemViewDelegate, contentId: String, praise: Boolean) = d.notifyPraiseEvent(contentId, praise)
        /**
         * The clicked view is ignored; the holder and item captured at bind decide what changes.
         */
        @JvmStatic fun dispatchLikeClick(d: MenuItemViewDelegate, h: ViewHolder, item: MenuItem, v: View?) = d.doLike(h, item)
        /** The favorite button. */
        @JvmStatic fun onMenuItemClick(d: MenuItemViewDelegate, h: ViewHolder, item: MenuItem, v: View?) = d.doContentFavorite(h, item)
        /**
         * The share and more handlers use the holder's own button as the anchor view rather than
         * the clicked view v.
         */
        @JvmStatic fun dispatchShareClick(d: MenuItemViewDelegate, h: ViewHolder, item: MenuItem, pos: Int, v: View?) = d.showSharePanel(h.shareView, item, pos)
        @JvmStatic fun dispatchMoreClick(d: MenuItemViewDelegate, h: ViewHolder, item: MenuItem, pos: Int, v: View?) = d.showMoreMenu(h.moreView, item, pos)
        @JvmStatic fun dispatchRemixClick(d: MenuItemViewDelegate, h: ViewHolder, item: MenuItem, v: View?) = d.onRemixClick(h.remixLayout, item)
        /** The row itself opens the post. */
        @JvmStatic fun onItemClick(d: MenuItemViewDelegate, item: MenuItem, v: View?) = d.squareListComponent.jumpToFlashPost(item.contentId)
        /**
         * The detail page gets the first chance to handle the comment. If it declines and no
         * comment service is found, the method returns before the SPM click; otherwise the click
         * is recorded whichever of the two handled it.
         */
        @JvmStatic fun dispatchCommentClick(d: MenuItemViewDelegate, item: MenuItem, v: View?) {
            d.logger.info("doComment, contentId=" + item.contentId + ", commentCount=" + item.commentCount + ", originAuthor=" + item.originAuthor)
            // 详情页未处理评论时，由评论面板处理
            if (!d.squareListComponent.openPostDetailComment(item.contentId)) {
                val commentService = d.squareListComponent.findSquareCommentService() ?: run {
                    d.logger.error("doComment, SquareCommentService is null, contentId=" + item.contentId + ", pageCategory=" + d.squareListComponent.pageCategory)
                    return
                }
                commentService.showCommentPanel(item.contentId, item.commentCount, item.originAuthor, item.metadata)
            }
            LPSpmUtil.click("a5053.b145492.c455719.d665549", LpSpmBizHelper.spmStrParamsToMap(item.metadata.spmInfo))
        }
        /** Avatar and name open the author's home page unless the account is deleted ([deleted]). */
        @JvmStatic fun dispatchAvatarClick(d: MenuItemViewDelegate, item: MenuItem, deleted: Boolean, v: View) {
            d.logger.info("onAvatarClick, contentId=${item.contentId}, appName=${item.appName}")
            // Unlike the name click, the avatar records its SPM click, and only when the home page
            // was actually opened.
            if (openAuthorHomePage(d, item, deleted, v)) {
                LPSpmUtil.click("a5053.b145492.c455719.d677587", LpSpmBizHelper.spmStrParamsToMap(item.metadata.spmInfo))
            }
        }
        @JvmStatic fun dispatchUserNameClick(d: MenuItemViewDelegate, item: MenuItem, deleted: Boolean, v: View) {
            d.logger.info("onUserNameClick, contentId=${item.contentId}, appName=${item.appName}")
            openAuthorHomePage(d, item, deleted, v)
        }
        /**
         * Returns whether navigation happened. A missing author still opens the page, with every
         * field empty and svip false.
         */
        private fun openAuthorHomePage(d: MenuItemViewDelegate, item: MenuItem, deleted: Boolean, v: View): Boolean {
            if (deleted) {
                d.logger.info("onAvatarClick, user is deleted, contentId=${item.contentId}, userId=${item.originAuthor?.userId}")
                return false
            }
            val author = item.originAuthor
            FlashAppTurn2Helper.turnToFlashAppHomePage(v.context, HomePageUserInfo().apply {
                userId = author?.userId ?: ""
                alipayUserId = author?.alipayUserId ?: ""
                nickName = author?.nickName ?: ""
                avatar = author?.avatar ?: ""
                gender = author?.gender ?: ""
                signature = author?.signature ?: ""
                svipMemberFlag = author?.isSVipMemberFlag ?: false
            }, HomePageFrom.FEEDS.from)
            return true
        }
        /**
         * Returns the boxed config value, defaulting to true when the key is not set.
         */
        @JvmStatic fun checkLayoutOptimizeEnabled(): Any = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_SQUARE_MENU_REQUEST_LAYOUT_OPTIMIZE", true)
        /**
         * A null width keeps the current width. The favorite and comment variants delegate here,
         * and every setter returns Unit as Any to fit the callback's return type.
         */
        @JvmStatic fun applyPraiseSpaceWidth(lp: LinearLayout.LayoutParams, width: Int?): Any { lp.width = width ?: lp.width; return Unit }
        @JvmStatic fun applyFavoriteSpaceWidth(lp: LinearLayout.LayoutParams, width: Int?): Any = applyPraiseSpaceWidth(lp, width)
        @JvmStatic fun applyCommentSpaceWidth(lp: LinearLayout.LayoutParams, width: Int?): Any = applyPraiseSpaceWidth(lp, width)
        /**
         * These only request a layout pass on their spacer view, since changing the params width
         * alone does not trigger one.
         */
        @JvmStatic fun dispatchRequestPraiseLayout(h: ViewHolder): Any { h.praiseSpaceView.requestLayout(); return Unit }
        @JvmStatic fun dispatchRequestFavoriteLayout(h: ViewHolder): Any { h.favoriteSpaceView.requestLayout(); return Unit }
        @JvmStatic fun onViewHolderAction(h: ViewHolder): Any { h.commentSpaceView.requestLayout(); return Unit }
        /** A failed favorite rolls the list's state back to not favorited. */
        @JvmStatic fun onNamedToggle(d: MenuItemViewDelegate, contentId: String, success: Boolean?): Any {
            // Both false and null count as failure. A missing SquareListService skips the
            // rollback.
            if (success != true) d.squareListComponent.componentContext.findService(SquareListService::class)?.updateContentFavorite(contentId, false, null)
            return Unit
        }
        /** A failed unfavorite rolls the list's state back to favorited. */
        @JvmStatic fun dispatchNotifyContentUnfavorited(d: MenuItemViewDelegate, contentId: String, success: Boolean?): Any {
            if (success != true) d.squareListComponent.componentContext.findService(SquareListService::class)?.updateContentFavorite(contentId, true, null)
            return Unit
        }
        /** The more menu's delete entry. */
        @JvmStatic fun onMenuItemAction(d: MenuItemViewDelegate, item: MenuItem): Any {
            d.unPublish(item.contentId)
            LPSpmUtil.click("a5053.b145492.c455719.d677586", LpSpmBizHelper.spmStrParamsToMap(item.metadata.spmInfo))
            return Unit
        }
        /** The more menu's report entry. */
        @JvmStatic fun onMenuItemViewAction(v: View, item: MenuItem): Any {
            // Opens a complaint feedback dialog keyed by the content id, with an empty query id,
            // and then records the report click.
            val dialog = FeedbackDialog(v.context)
            dialog.feedbackTitle = "举报"
            dialog.itemType = "feeds"
            dialog.feedbackHint = "请描述举报原因"
            dialog.sessionId = item.contentId
            dialog.queryId = ""
            dialog.feedbackSceneCode = "CONTENT_COMPLAINT"
            dialog.show()
            LPSpmUtil.click("a5053.b145492.c455719.d677585", LpSpmBizHelper.spmStrParamsToMap(item.metadata.spmInfo))
            return Unit
        }
        /** The more menu's share entry. */
        @JvmStatic fun onMenuItemBind(d: MenuItemViewDelegate, v: View, item: MenuItem, pos: Int): Any { d.showSharePanel(v, item, pos); return Unit }
        /** The delete dialog's confirm. */
        @JvmStatic fun dispatchUnpublish(contentId: String, d: MenuItemViewDelegate): Any {
            // Sends the unpublish request for this content id; its outcome is handled by
            // UnpublishRpcCallback with this delegate.
            Rpc.flashAppUnpublish().assembleReq(contentId).request2(UnpublishRpcCallback(d, contentId))
            return Unit
        }
    }
}
