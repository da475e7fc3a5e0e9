/*
 * Runs the like, favorite, comment and remix action bar for a square post detail page.
 * onViewCreated binds the views, reads the start params and parses the template JSON into count
 * and flag fields, which then drive the count texts, the remix tint, the spacer widths and the
 * lottie states. Clicks change local state first, send a tracking click and then call
 * SquareDataManager or FlashAppMenuHelper; a failed like is rolled back. The component adds itself
 * to FlashAppPostMenuEventHelper in onViewCreated and removes itself in onDestroy, and its
 * incoming change callbacks act only when the content id matches. prepareForContent clears all
 * state so the component can be reused for another post.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.event.FlashAppPostMenuEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPraiseEventHelper
import com.pelrilia.leopard.flashApp.event.service.PostCommentEventHelper
import com.pelrilia.leopard.flashApp.event.service.PostMenuEventService
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputService
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.flashApp.view.ContentFavoriteLottieLayout
import com.pelrilia.leopard.flashApp.view.FlashAppLikeLottieLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.NumberUtils
import java.util.HashMap
import kotlin.reflect.KClass

/**
 * 广场内容详情按钮菜单
 *
 */
open class PostMenuComponent : UIComponent(), PostMenuComponentService, PostMenuEventService {

    // 点赞
    private var likeLayoutView: View? = null
    private var likeLottieLayout: FlashAppLikeLottieLayout? = null
    private var praiseCountView: TextView? = null

    // 收藏
    private var favoriteLayoutView: View? = null
    private var favoriteLottieLayout: ContentFavoriteLottieLayout? = null
    private var favoriteCountView: TextView? = null

    // 评论
    private var commitLayoutView: View? = null
    private var commitPlaceholderView: View? = null
    private var commentCountView: TextView? = null

    // remix
    private var remixLayoutView: View? = null
    private var remixIconView: ImageView? = null
    private var remixCountView: TextView? = null

    private var commentMenuRoot: View? = null

    // 评论间距占位
    private var commitSpaceView: View? = null
    private var shareSpaceView: View? = null
    private var contentFavoriteSpaceView: View? = null

    // 交互状态
    private var isPraised = false
    private var praiseCount = 0
    private var commentCount = 0
    private var remixCount = 0
    private var isFavorited = false
    private var favoriteCount = 0

    private var originAuthor: OriginAuthor? = null
    private var appName: String? = null

    /**
     * One logger for the whole component, tagged with the class name.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("PostMenuComponent")
    /**
     * An empty value hides the menu root in parseTemplateData. A non-empty value makes
     * openArtifact ignore its arguments.
     */
    private var templateData = ""
    private var contentId = ""
    private var contentType = ""
    private var artifactId = ""
    private var artifactVersion = ""
    private var instanceId = ""
    /**
     * Raw switch value passed to FlashAppInfoHelper.canRemix. It stays empty when the template has
     * no settingParams.
     */
    private var remixSwitch = ""

    /**
     * Tracking params kept as one string and turned into a fresh map on each click. The first
     * non-empty source wins: the start param, then the template's spmInfo object, then
     * createSpmInfo.
     */
    private var spmInfo = ""
    /**
     * String form of the integer start param. It stays empty when getInt throws.
     */
    private var position = ""
    private var visitId = ""
    private var from = ""
    private var editorSource = ""

    /**
     * Replaces the template and the content id, then re-renders. The view updates in
     * parseTemplateData are null-safe, so before onViewCreated only the fields change.
     */
    override fun renderTemplate(templateDataString: String, contentId: String) {
        templateData = templateDataString
        this.contentId = contentId
        parseTemplateData()
    }

    /**
     * Stores the artifact fields only when the content id matches and no template is loaded yet.
     * The stored values are read by createSpmInfo the next time parseTemplateData runs with an
     * empty spmInfo.
     */
    override fun openArtifact(
        contentId: String,
        contentType: String,
        artifactId: String,
        artifactVersion: String,
        instanceId: String
    ) {
        if (!TextUtils.equals(this.contentId, contentId)) {
            logger.info("fresh contentId not match, return")
            return
        }

        if (TextUtils.isEmpty(this.templateData).not()) {
            logger.info("update templateData is not empty, return")
            return
        }

        this.contentType = contentType
        this.artifactId = artifactId
        this.artifactVersion = artifactVersion
        this.instanceId = instanceId
    }

    /**
     * Can only add a like, never remove one. The campaign string goes into the "campaign" tracking
     * param in doLike.
     */
    override fun showCampaign(campaign: String) {
        if (!isPraised) {
            doLike(campaign)
        }
    }

    /**
     * Turns templateData into field values, then pushes those values into the views. The view
     * updates after the try block run even when parsing throws.
     */
    private fun parseTemplateData() {
        if (TextUtils.isEmpty(templateData)) {
            logger.info("freshData, templateData is empty")
            // Returns before any view update, so the counts and lotties keep whatever they showed
            // before.
            commentMenuRoot?.visibility = View.GONE
            return
        } else {
            commentMenuRoot?.visibility = View.VISIBLE
        }

        // If a later key throws, the fields set before it keep their new values and the rest keep
        // their old ones.
        try {
            val objectTemplate = JSON.parseObject(templateData)

            // 交互信息
            val objectInteractInfo = objectTemplate.getJSONObject("interactInfo")
            // Long values are clamped into the Int range: 3000000000 becomes Int.MAX_VALUE and -5
            // becomes 0. A missing interactInfo gives 0.
            this.praiseCount = (objectInteractInfo?.getLong("praiseCount") ?: 0L).coerceIn(0L..Int.MAX_VALUE.toLong()).toInt()
            this.commentCount = (objectInteractInfo?.getLong("replyCount") ?: 0L).coerceIn(0L..Int.MAX_VALUE.toLong()).toInt()
            // Unlike the other counts, remixCount is read as an Integer and is not clamped.
            this.remixCount = objectInteractInfo?.getInteger("remixCount") ?: 0
            // getBooleanValue yields false for a missing key, so a missing interactInfo and a
            // missing flag both read as not praised.
            this.isPraised = objectInteractInfo?.getBooleanValue("praised") ?: false
            this.favoriteCount = (objectInteractInfo?.getLong("favoriteCount") ?: 0L).coerceIn(0L..Int.MAX_VALUE.toLong()).toInt()
            this.isFavorited = objectInteractInfo?.getBooleanValue("favorited") ?: false

            // 配置信息，如 remix 开关
            val objectSetting = objectTemplate.getJSONObject("settingParams")
            if (objectSetting != null) {
                remixSwitch = objectSetting.getString("remixSwitch") ?: ""
                logger.info("remixSwitch: $remixSwitch")
            } else {
                remixSwitch = ""
                logger.error("objectSetting is null")
            }

            logger.info("parse templateData, praiseCount=$praiseCount" +
                    ", commentCount=$commentCount" +
                    ", isPraise=$isPraised" +
                    ", contentFavorite=$isFavorited" +
                    ", contentFavoriteCount=$favoriteCount"
            )

            // 埋点信息
            val objectSpm = objectTemplate.getJSONObject("spmInfo")
            if (objectSpm != null) {
                // A template spmInfo is used only when no spmInfo is set yet. Because spmInfo is
                // not cleared between renderTemplate calls, the first value kept stays until
                // resetState.
                if (TextUtils.isEmpty(spmInfo)) {
                    logger.info("parse templateData, spmInfo is empty 2")
                    spmInfo = objectSpm.toJSONString() ?: ""
                }

                logger.info(
                    "parse templateData, contentType=$contentType" +
                            ", artifactId=$artifactId" +
                            ", artifactVersion=$artifactVersion" +
                            ", instanceId=$instanceId"
                )
            }

            // Falls back to building tracking params from the artifact fields, position and
            // visitId as they stand right now.
            if (TextUtils.isEmpty(spmInfo)) {
                logger.info("parse templateData, spmInfo is empty 1")
                spmInfo = createSpmInfo()
            } else {
                logger.info("parse templateData, spmInfo is not empty")
            }

            val authorObj = objectTemplate.getJSONObject("originAuthor")
            // A fresh OriginAuthor is built on every parse. Missing author fields become empty
            // strings instead of null.
            val originAuthor = OriginAuthor()
            originAuthor.nickName = authorObj?.getString("nickName") ?: ""
            originAuthor.avatar = authorObj?.getString("avatar") ?: ""
            originAuthor.userId = authorObj?.getString("userId") ?: ""
            originAuthor.alipayUserId = authorObj?.getString("alipayUserId") ?: ""
            originAuthor.gender = authorObj?.getString("gender") ?: ""
            this.originAuthor = originAuthor

            val authorExtInfoObj = authorObj?.getJSONObject("extInfo")
            authorExtInfoObj?.let {
                // Copies every author extInfo entry that has a non-empty key, turning the value
                // into a string with null mapped to "". Entries are only added when the new
                // author's extInfo is non-null.
                for (entry in it.innerMap) {
                    if (!TextUtils.isEmpty(entry.key)) {
                        logger.info("parse templateData, authorExtInfoObj, key=${entry.key}, value=${entry.value}")
                        this.originAuthor?.extInfo?.entries?.add(
                            MapStringEntity(
                                entry.key,
                                entry.value?.toString() ?: ""
                            )
                        )
                    } else {
                        logger.info("parse templateData, authorExtInfoObj, key is empty")
                    }
                }
            } ?: kotlin
                .run {
                    logger.error("parse templateData, authorExtInfoObj is null")
                }

            // Can be null when the template has no appName.
            this.appName = objectTemplate.getString("appName")
        } catch (e: Exception) {
            logger.error("parse templateData error", e)
        }

        // The same rule holds for all four counts: zero or less hides the text, and the formatted
        // number is set either way.
        praiseCountView?.visibility = if (praiseCount <= 0) View.GONE else View.VISIBLE
        praiseCountView?.text = NumberUtils.formatNum2W(praiseCount)
        favoriteCountView?.visibility = if (favoriteCount <= 0) View.GONE else View.VISIBLE
        favoriteCountView?.text = NumberUtils.formatNum2W(favoriteCount)
        commentCountView?.visibility = if (commentCount <= 0) View.GONE else View.VISIBLE
        commentCountView?.text = NumberUtils.formatNum2W(commentCount)
        remixCountView?.visibility = if (remixCount <= 0) View.GONE else View.VISIBLE
        remixCountView?.text = NumberUtils.formatNum2W(remixCount)

        // A missing author id is passed in as an empty string.
        val isSelf = FlashMetadataHelper.isAuthorSelf(originAuthor?.alipayUserId ?: "")
        logger.info("isSelf: $isSelf")

        // Remix uses the enabled colors when the switch allows it or when the viewer is the
        // author. Only the tint and text color change here.
        if (FlashAppInfoHelper.canRemix(remixSwitch) || isSelf) {
            logger.info("can remix")
            remixIconView?.imageTintList =
                ColorStateList.valueOf(ColorToken.COLOR_ICON_TERTIARY.getColor())
            remixIconView?.imageTintMode = PorterDuff.Mode.SRC_IN
            remixCountView?.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())
        } else {
            logger.info("can not remix")
            remixIconView?.imageTintList =
                ColorStateList.valueOf(ColorToken.COLOR_ICON_DISABLE.getColor())
            remixIconView?.imageTintMode = PorterDuff.Mode.SRC_IN
            remixCountView?.setTextColor(ColorToken.COLOR_TEXT_DISABLE.getColor())
        }

        refreshSpaceViews()

        // Sets both lotties to match the parsed flags after every parse, replacing any earlier
        // animation state.
        likeLottieLayout?.initLottie(isPraised)
        favoriteLottieLayout?.initLottie(isFavorited)
    }

    /**
     * Handles a favorite change coming from outside this component. It acts only for the same
     * content and only when the state actually flips, so repeated events do not change the count
     * twice.
     */
    override fun onFavoriteChanged(contentId: String, isFavorite: Boolean) {
        logger.info("updateFavorite, contentId=" + contentId +
                ", isFavorite=" + isFavorite +
                ", contentFavorite=" + this.isFavorited + ", contentFavoriteCount=" + this.favoriteCount
        )

        if (this.contentId != contentId) {
            logger.info("updateFavorite, contentId not match, return")
            return
        }

        if (isFavorite == this.isFavorited) {
            logger.info("updateFavorite, status not change, return")
            return
        }

        this.isFavorited = isFavorite
        if (this.isFavorited) {
            favoriteCount++
            favoriteLottieLayout?.animateAddLottie()
        } else {
            favoriteCount--
            favoriteLottieLayout?.animateRemoveLottie()
        }
        // Clamps at zero. For example, a count of 0 followed by an unfavorite event gives -1,
        // which becomes 0.
        if (favoriteCount < 0) {
            favoriteCount = 0
        }

        favoriteCountView?.visibility = if (favoriteCount <= 0) View.GONE else View.VISIBLE
        favoriteCountView?.text = NumberUtils.formatNum2W(favoriteCount)

        refreshSpaceViews()
    }

    /**
     * Takes an absolute count instead of adjusting by one. No clamp is applied; a value of zero or
     * less just hides the text.
     */
    override fun onCommentCountChanged(commentContentId: String, commentCount: Int) {
        logger.info("updateComment, commentContentId=" + commentContentId +
                ", commentCount=" + commentCount
        )

        if (this.contentId != commentContentId) {
            logger.info("updateComment, contentId not match, return")
            return
        }

        this.commentCount = commentCount

        commentCountView?.visibility = if (this.commentCount <= 0) View.GONE else View.VISIBLE
        commentCountView?.text = NumberUtils.formatNum2W(this.commentCount)

        refreshSpaceViews()
    }

    /**
     * Takes both the flag and the absolute count from the sender and plays the matching animation.
     * Unlike onFavoriteChanged, it runs even when the flag is unchanged.
     */
    override fun onPraiseChanged(praiseContentId: String, isPraise: Boolean, praiseCount: Int) {
        logger.info("updatePraise, praiseContentId=" + praiseContentId +
                ", isPraise=" + isPraise
        )

        if (this.contentId != praiseContentId) {
            logger.info("updatePraise, contentId not match, return")
            return
        }

        this.praiseCount = praiseCount
        this.isPraised = isPraise
        if (isPraise) {
            likeLottieLayout?.playLikeAnimation()
        } else {
            likeLottieLayout?.playDislikeAnimation()
        }

        praiseCountView?.visibility = if (praiseCount <= 0) View.GONE else View.VISIBLE
        praiseCountView?.text = NumberUtils.formatNum2W(praiseCount)

        refreshSpaceViews()
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_post_menu_layout
    }

    override fun isMenuShown() : Boolean {
        return isPraised
    }

    /**
     * Removes the listener before the base class tears down.
     */
    override fun onDestroy() {
        FlashAppPostMenuEventHelper.instance.removeService(this)
        super.onDestroy()
    }

    /**
     * Views must be bound before parseTemplateData runs, otherwise the parsed counts would not
     * reach the screen.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 交互按钮
        likeLayoutView = view.findViewById(R.id.ll_like)
        likeLottieLayout = view.findViewById(R.id.lottie_like)
        praiseCountView = view.findViewById(R.id.tv_like)
        favoriteLayoutView = view.findViewById(R.id.ll_content_favorite)
        favoriteLottieLayout = view.findViewById(R.id.lottie_content_favorite)
        favoriteCountView = view.findViewById(R.id.tv_content_favorite)
        commitLayoutView = view.findViewById(R.id.ll_commit)
        commitPlaceholderView = view.findViewById(R.id.ll_placeholder_commit)
        commentCountView = view.findViewById(R.id.tv_commit)
        remixCountView = view.findViewById(R.id.tv_remix)
        remixLayoutView = view.findViewById(R.id.ll_remix)
        remixIconView = view.findViewById(R.id.iv_remix)


        commentMenuRoot = view.findViewById(R.id.ll_comment_menu_root)
        commitSpaceView = view.findViewById(R.id.v_commit_space)
        shareSpaceView = view.findViewById(R.id.v_share_space)
        contentFavoriteSpaceView = view.findViewById(R.id.v_content_favorite_space)

        // 点击事件绑定
        likeLayoutView?.setOnClickListenerWithDebounce { onLikeClick(it) }
        favoriteLayoutView?.setOnClickListenerWithDebounce { onFavoriteClick(it) }
        commitLayoutView?.setOnClickListenerWithDebounce { onCommentClick(it) }
        remixLayoutView?.setOnClickListenerWithDebounce { onRemixClick(it) }
        commitPlaceholderView?.setOnClickListenerWithDebounce { onCommentInputClick(it) }

        val argumentInfo = componentContext.startParams

        this.templateData = argumentInfo.getString("templateData") ?: ""
        this.contentId = argumentInfo.getString("contentId") ?: ""
        // getInt can throw, for example when the param is missing or of another type. position
        // then stays empty.
        try {
            this.position = argumentInfo.getInt("position").toString()
        } catch (e: Exception) {
            logger.error("onCreate, position is null")
        }
        this.visitId = argumentInfo.getString("visitId") ?: ""
        this.from = argumentInfo.getString("from") ?: ""
        editorSource = argumentInfo.getString("editorSource") ?: ""

        // An explicit editorSource param wins. Otherwise the search check comes first, then share,
        // then square. For example, from="square" with chInfo="share" gives post_share_edit, while
        // from="groundSearch" with chInfo="share" gives feed_edit.
        if (editorSource.isBlank()) {
            val chInfo = argumentInfo.getString("chInfo") ?: ""
            val fromSearch = argumentInfo.getString("fromSearch") == "1"
            // 从搜索进入（from 为 groundSearch 或 fromSearch 为 1）时，编辑来源都设置为 feed_edit
            editorSource = if (from == "groundSearch" || fromSearch) {
                "feed_edit"
            } else if (chInfo == "share") {
                "post_share_edit"
            } else if (from == "square") {
                "feed_edit"
            } else {
                "default"
            }
        }

        // Read before parseTemplateData so that a start-param spmInfo takes precedence over the
        // template's.
        this.spmInfo = argumentInfo.getString("spmInfo") ?: ""

        parseTemplateData()

        // Added only after the first parse, so events arrive against parsed state.
        FlashAppPostMenuEventHelper.instance.addService(this)
    }

    /**
     * Exposes only PostMenuComponentService to other components through the component context.
     */
    override fun defineServices(): Array<out KClass<out Any>> {
        return arrayOf(PostMenuComponentService::class)
    }

    /**
     * Each spacer is 4dp when its related count is positive and 6dp otherwise. The share spacer
     * follows commentCount, the commit spacer follows favoriteCount, and the favorite spacer
     * follows praiseCount. Params that are not LinearLayout.LayoutParams are skipped.
     */
    private fun refreshSpaceViews() {
        val paramShareSpace = shareSpaceView?.layoutParams as? LinearLayout.LayoutParams
        val paramCommitSpace = commitSpaceView?.layoutParams as? LinearLayout.LayoutParams
        val paramContentFavoriteSpace = contentFavoriteSpaceView?.layoutParams as? LinearLayout.LayoutParams

        logger.info("freshSpaceView, commentCount=$commentCount" +
                ", praiseCount=$praiseCount"
        )

        paramShareSpace?.width = (if (commentCount > 0) dp2px(4.0f) else dp2px(6.0f)).toInt()
        paramCommitSpace?.width = (if (favoriteCount > 0) dp2px(4.0f) else dp2px(6.0f)).toInt()
        paramContentFavoriteSpace?.width = (if (praiseCount > 0) dp2px(4.0f) else dp2px(6.0f)).toInt()

        shareSpaceView?.requestLayout()
        commitSpaceView?.requestLayout()
        contentFavoriteSpaceView?.requestLayout()
    }

    ////////////////////////////////////交互事件处理////////////////////////////////////

    private fun doLike(campaign: String? = null) {
        // With no content id there is nothing to toggle, so no state or tracking changes.
        if (contentId.isEmpty()) {
            logger.error("doLike, contentId is empty")
            return
        }

        logger.info("doLike, contentId=" + contentId + ", campaign=" + campaign)

        // The pre-click flag decides the animation, the tracking code, the RPC direction and the
        // rollback.
        val isPraised = this.isPraised
        this.isPraised = !this.isPraised

        val dislike: Boolean
        if (!isPraised) {
            dislike = false
            this.praiseCount++
            likeLottieLayout?.playLikeAnimation()
        } else {
            dislike = true
            this.praiseCount--
            likeLottieLayout?.playDislikeAnimation()
        }
        // Clamps so that unliking with a count of 0 leaves 0 instead of -1.
        if (this.praiseCount < 0) {
            this.praiseCount = 0
        }
        // The cast assumes spmStrParamsToMap returns a HashMap. pos and visit_id are added only
        // when visitId is non-empty.
        val argsMap = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        if (TextUtils.isEmpty(visitId).not()) {
            argsMap["pos"] = position
            argsMap["visit_id"] = visitId
        }
        // Sends the literal "false" when there is no campaign, as with a normal button click.
        argsMap["campaign"] = if (campaign.isNullOrEmpty()) "false" else campaign
        if (dislike){
            LPSpmUtil.click("a5053.b156002.c462374.d677668",argsMap)
        }else{
            LPSpmUtil.click("a5053.b156002.c462374.d677667",argsMap)
        }
        praiseCountView?.visibility = if (this.praiseCount <= 0) View.GONE else View.VISIBLE
        praiseCountView?.text = NumberUtils.formatNum2W(this.praiseCount)

        refreshSpaceViews()
        // Broadcasts the optimistic state before the RPC, so other listeners update right away.
        dispatchPraiseEvents(contentId, this.isPraised)

        // dislike=true asks the server to remove the like.
        SquareDataManager.instance.togglePraise(dislike, contentId, object : SquareRpcResult {
            override fun onResult(success: Boolean) {
                logger.info("doLike, onResult, success=" + success + ", contentId=" + contentId)

                // Rolls back relative to the current count. For example, if the post was liked at
                // 10, the click made it 9 and a failure brings it back to 10. If it was not liked
                // at 0, the click made it 1 and a failure brings it back to 0.
                if (!success) {
                    // 失败时恢复到点击前的状态
                    this@PostMenuComponent.isPraised = isPraised
                    this@PostMenuComponent.praiseCount =
                        if (isPraised) (this@PostMenuComponent.praiseCount + 1) else (this@PostMenuComponent.praiseCount - 1)
                    if (this@PostMenuComponent.praiseCount < 0) {
                        this@PostMenuComponent.praiseCount = 0
                    }

                    praiseCountView?.visibility =
                        if (this@PostMenuComponent.praiseCount <= 0) View.GONE else View.VISIBLE
                    praiseCountView?.text = NumberUtils.formatNum2W(this@PostMenuComponent.praiseCount)

                    refreshSpaceViews()

                    // Sets the lottie state directly instead of playing the reverse animation,
                    // then broadcasts the restored state.
                    likeLottieLayout?.initLottie(this@PostMenuComponent.isPraised)
                    dispatchPraiseEvents(contentId, this@PostMenuComponent.isPraised)
                }
            }
        })

    }

    /**
     * Needs a context for FlashAppMenuHelper. It returns before any state change when the context
     * or the content id is missing.
     */
    private fun doContentFavorite() {
        val context = componentContext.context
        if (context == null) {
            logger.error("doContentFavorite, context is null")
            return
        }

        if (contentId.isEmpty()) {
            logger.error("doContentFavorite, contentId is empty")
            return
        }

        logger.info("doContentFavorite, contentId=$contentId")

        // Pre-click flag. It picks the animation and the helper call, while is_collected below
        // reports the new flag.
        val isFavorite = this.isFavorited
        this.isFavorited = !this.isFavorited

        val isRemoveFavorite: Boolean
        if (!isFavorite) {
            isRemoveFavorite = false
            this.favoriteCount++
            favoriteLottieLayout?.animateAddLottie()
        } else {
            isRemoveFavorite = true
            this.favoriteCount--
            favoriteLottieLayout?.animateRemoveLottie()
        }
        // Clamps at zero, as in doLike.
        if (this.favoriteCount < 0) {
            this.favoriteCount = 0
        }

        val spmParams = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        spmParams["is_collected"] = this.isFavorited.toString()
        if (TextUtils.isEmpty(visitId).not()) {
            spmParams["pos"] = position
            spmParams["visit_id"] = visitId
        }
        LPSpmUtil.click("a5053.b156002.c462374.d692452", spmParams)

        favoriteCountView?.visibility = if (this.favoriteCount <= 0) View.GONE else View.VISIBLE
        favoriteCountView?.text = NumberUtils.formatNum2W(this.favoriteCount)

        refreshSpaceViews()

        // 收藏
        if (isRemoveFavorite) {
            FlashAppMenuHelper.instance.doContentUnFavorite(this,
                context,
                contentId,
                true
            ) { favoriteAdded(it) }
        } else {
            FlashAppMenuHelper.instance.doContentFavorite(this,
                context,
                contentId,
                null
            ) { favoriteRemoved(it) }
        }
    }

    /**
     * When the callback argument is false, sets the flag to favorited and adds one to the current
     * count, then refreshes the count, the spacers and the lottie. When it is true, nothing
     * changes.
     */
    private fun favoriteAdded(isRemoveFavorite: Boolean) {
        if (!isRemoveFavorite) {
            this.isFavorited = true
            this.favoriteCount++

            favoriteCountView?.visibility = if (this.favoriteCount <= 0) View.GONE else View.VISIBLE
            favoriteCountView?.text = NumberUtils.formatNum2W(this.favoriteCount)

            refreshSpaceViews()

            // lottie刷新
            favoriteLottieLayout?.initLottie(this.isFavorited)
        }
    }

    /**
     * When the callback argument is false, sets the flag to not favorited and subtracts one,
     * clamped at zero, then refreshes the count, the spacers and the lottie. When it is true,
     * nothing changes.
     */
    private fun favoriteRemoved(isRemoveFavorite: Boolean) {
        if (!isRemoveFavorite) {
            this.isFavorited = false
            this.favoriteCount--
            if (this.favoriteCount < 0) {
                this.favoriteCount = 0
            }
            favoriteCountView?.visibility = if (this.favoriteCount <= 0) View.GONE else View.VISIBLE
            favoriteCountView?.text = NumberUtils.formatNum2W(this.favoriteCount)

            refreshSpaceViews()

            // lottie刷新
            favoriteLottieLayout?.initLottie(this.isFavorited)
        }
    }

    private fun onLikeClick(v: View) {
        doLike()
    }

    private fun onFavoriteClick(v: View) {
        doContentFavorite()
    }

    /**
     * Sends the comment click and notifies PostCommentEventHelper with this component as sender
     * and the current content id.
     */
    private fun onCommentClick(v: View) {
        val args = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        if (TextUtils.isEmpty(visitId).not()) {
            args["pos"] = position
            args["visit_id"] = visitId
        }
        LPSpmUtil.click("a5053.b156002.c462374.d677669", args)
        PostCommentEventHelper.instance.notifyCommentClicked(this, contentId)
    }

    /**
     * Needs the flash item from PostContentComponentService and a FragmentActivity from the remix
     * view. If either is missing, it returns before sending any tracking.
     */
    private fun onRemixClick(v: View) {
        val flashItem = componentContext.findService(PostContentComponentService::class)?.findFlashAppItem(contentId)
        if (flashItem == null) {
            logger.error("remixView onRemixClick, flashItem is null, contentId=$contentId")
            return
        }

        val activity = remixLayoutView?.context as? FragmentActivity
        if (activity == null) {
            logger.error("remixView onRemixClick, activity is null")
            return
        }

        val args = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        if (TextUtils.isEmpty(visitId).not()) {
            args["pos"] = position
            args["visit_id"] = visitId
        }
        LPSpmUtil.click("a5053.b156002.c462374.d681392", args)

        // 从搜索进入时额外上报点击埋点
        if (from == "groundSearch") {
            val trackId = SquareDataManager.instance.trackVisitId
            val argsMap = HashMap<String,String>()
            argsMap["visit_id"] = trackId
            LPSpmUtil.click("a5053.b176572.c468390.d693257",argsMap)
        }

        // The bounds can be null when the remix view is not measured or not attached.
        RemixLauncher.instance.remixFromItemWithBounds(
            activity = activity,
            flashItem = flashItem,
            metadata = flashItem.metadata,
            editorSource = editorSource,
            launchSourceBounds = locationRect(remixLayoutView)
        )
    }

    /**
     * Opens the comment input with no preset arguments after sending the click.
     */
    private fun onCommentInputClick(v: View) {
        val args = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        if (TextUtils.isEmpty(visitId).not()) {
            args["pos"] = position
            args["visit_id"] = visitId
        }
        LPSpmUtil.click("a5053.b156002.c462374.d677670", args)
        componentContext.findService(CommentInputService::class)?.onShow(null, null)
    }

    //////////////////////////////交互事件分发////////////////////////////////

    private fun dispatchPraiseEvents(contentId: String, isPraised: Boolean) {
        // Both helpers get this component as sender. The second one carries praiseCount, so it has
        // to be called after the count is updated.
        FlashAppPraiseEventHelper.instance.notifyPraiseUpdated(this, contentId, isPraised)
        FlashAppPostMenuEventHelper.instance.dispatchPraiseUpdate(this,
            contentId,
            isPraised,
            this.praiseCount
        )
    }

    ////////////////////////////////其他辅助方法////////////////////////////////

    // 拼接默认埋点信息
    private fun createSpmInfo(): String {
        // Uses whatever values are current. If openArtifact has not stored anything yet, the
        // artifact keys are sent as empty strings.
        logger.info("createSpmInfo, contentType=$contentType" +
                ", artifactId=$artifactId" +
                ", artifactVersion=$artifactVersion" +
                ", instanceId=$instanceId"
        )

        val objectSpm = JSONObject()
        objectSpm.put("content_type", contentType)
        objectSpm.put("artifact_id", artifactId)
        objectSpm.put("artifact_version", artifactVersion)
        objectSpm.put("instance_id", instanceId)
        objectSpm.put("scene", FlashAppScene.POST_DETAIL.scene)
        objectSpm.put("pos", position)
        objectSpm.put("visit_id", visitId)
        return objectSpm.toJSONString()
    }

    /**
     * Matches on instanceId, not on contentId. The count always goes up by exactly one and the
     * text is shown; the Int argument is only logged.
     */
    override fun updateRemix(instanceId: String, commentCount: Int) {
        logger.info("updateRemix, instanceId=" + instanceId +
                ", commentCount=" + commentCount
        )

        if (!TextUtils.equals(this.instanceId, instanceId)) {
            logger.info("updateRemix, instanceId not match, return")
            return
        }

        this.remixCount ++
        remixCountView?.visibility = View.VISIBLE
        remixCountView?.text = NumberUtils.formatNum2W(this.remixCount)
    }

    /**
     * The new id is set before resetState, which leaves contentId untouched, so matching events
     * already target it. Nothing is shown until a later renderTemplate call.
     */
    fun prepareForContent(contentId : String){
        logger.info("prepareForContent, oldContentId=${this.contentId}" +
                ", newContentId=${contentId}")
        this.contentId = contentId

        resetState()
        resetViews()
    }

    /**
     * Clears everything except contentId. Since visitId and editorSource are emptied, clicks send
     * no pos or visit_id, and remix gets an empty editorSource until these are set again.
     */
    private fun resetState(){
        templateData = ""
        contentType = ""
        artifactId = ""
        artifactVersion = ""
        instanceId = ""

        isPraised = false
        praiseCount = 0
        commentCount = 0
        remixCount = 0

        isFavorited = false
        favoriteCount = 0

        originAuthor = null
        appName = null

        remixSwitch = ""

        spmInfo = ""
        position = ""
        visitId = ""
        from = ""
        editorSource = ""
    }

    /**
     * Puts the views into a neutral state: counts hidden, both lotties off, remix in enabled
     * colors, and spacers at 6dp because every count is zero.
     */
    private fun resetViews(){
        praiseCountView?.visibility = View.GONE
        favoriteCountView?.visibility = View.GONE
        commentCountView?.visibility = View.GONE
        remixCountView?.visibility = View.GONE

        likeLottieLayout?.initLottie(false)
        favoriteLottieLayout?.initLottie(false)

        remixIconView?.imageTintList = ColorStateList.valueOf(ColorToken.COLOR_ICON_TERTIARY.getColor())
        remixIconView?.imageTintMode = PorterDuff.Mode.SRC_IN
        remixCountView?.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.getColor())

        refreshSpaceViews()

        // The root is shown even though templateData is now empty. It is hidden again only if
        // parseTemplateData runs with an empty template.
        commentMenuRoot?.visibility = View.VISIBLE
    }

    // 取 view 在窗口中的位置，view 未测量或未挂载时返回 null
    private fun locationRect(view: View?): Rect? {
        if (view != null
            && view.width > 0
            && view.height > 0
            && view.windowToken != null
        ) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val x = location[0]
            val y = location[1]
            // Window coordinates. For example, a 48x40 view at (100,200) gives
            // Rect(100,200,148,240).
            return Rect(x, y, x + view.width, y + view.height)
        }
        return null
    }
}
