/*
 * Renders the title bar of a post detail page (back, share, more menu, author avatar, name and
 * SVIP mark) from a JSON template string. onViewCreated binds the views, wires debounced click
 * listeners, reads the start params and posts a PostTitleTask to the UI handler. renderTemplate
 * and openArtifact, declared by PostTitleComponentService, replace the template or fill artifact
 * fields, but only for the contentId already held. freshData turns templateData into author,
 * summary, cover and name fields, which the share panel and the author home page jump then reuse.
 * Tracking params live in spmInfo as a JSON string and are turned into a map, topped up from the
 * template or from createSpmInfo, before each click, exposure or share report.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.pelrilia.leopard.comment2.PostTitleClickListener
import com.pelrilia.leopard.comment2.PostTitleSupplier
import com.pelrilia.leopard.comment2.PostTitleSupplier2
import com.pelrilia.leopard.comment2.PostTitleTapListener
import com.pelrilia.leopard.comment2.PostTitleTapListenerP
import com.pelrilia.leopard.comment2.PostTitleTapListenerQ
import com.pelrilia.leopard.comment2.PostTitleTapListenerR
import com.pelrilia.leopard.comment2.PostTitleTask
import com.pelrilia.leopard.comment2.PostTitleValueSupplier
import android.app.Activity
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.cognicore.biz.service.rpc.content.result.ContentUnpublishResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.CircleImageViewWithBorder
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog
import com.pelrilia.leopard.flashApp.dialog.FeedbackConfirmDialog
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.record.favorite.utils.FavoriteAppInfoUtils
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import kotlin.reflect.KClass

/**
 * 帖子详情页的标题栏组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostTitleComponent : UIComponent(), PostTitleComponentService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostTitleComponent")

    /**
     * Comes from the start params. Every service call must match it: renderTemplate and
     * openArtifact ignore any other id. While it is empty, triggerShare, onShareClick and
     * refreshTitle return early.
     */
    private var contentId = ""
    private var contentType = ""
    /**
     * These four are written only by openArtifact, and only while templateData is still empty.
     * They serve as the last fallback in createSpmInfo and fillShareParams.
     */
    private var artifactId = ""
    private var artifactVersion = ""
    private var instanceId = ""
    // 模板数据
    private var templateData = ""

    /**
     * Filled by freshData and read by buildShareParams. createTime stays 0 when the template has
     * no value for it.
     */
    private var appName: String = ""
    private var appDesc: String = ""
    private var createTime: Long = 0
    private var summary: String = ""
    private var coverImageUrl: String = ""
    /**
     * Null until freshData runs. While it is null, the home page jump builds its user info from
     * empty strings and false.
     */
    private var originAuthor: OriginAuthor? = null

    // 后退
    private var backView: View? = null
    // 更多按钮
    private var moreView: View? = null
    // 作者头像
    private var avatarView: CircleImageViewWithBorder? = null
    // 作者昵称
    private var userNameView: TextView? = null
    // 带用户信息的布局
    private var userInfoLayout: View? = null
    // SVIP标记图标
    private var svipIcon: ImageView? = null
    // 分享
    private var shareView: ImageView? = null

    /**
     * A JSON object string of tracking params. It comes first from the start params, then from the
     * template's spmInfo, then from createSpmInfo. Each time it is set, appendFromSearchFlag adds
     * is_from_search to it.
     */
    private var spmInfo = ""
    /**
     * The int start param as a string. It stays empty if reading it throws.
     */
    private var position = ""
    /**
     * When this is non-empty, pos and visit_id are written into every click and share tracking
     * map.
     */
    private var visitId = ""
    private var pendingText = ""
    /**
     * "groundSearch" makes is_from_search "true". "square" or "groundSearch" makes showDislike
     * "true" in the share params.
     */
    private var from = ""

    /**
     * Views are looked up before listeners are set. from is read before appendFromSearchFlag,
     * because the flag depends on it. The exposure report then sees the flagged spmInfo.
     */
    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        var statusBarHeight = 0

        // The cast to FrameLayout.LayoutParams throws if the title layout's parent is another
        // layout type. The error is caught and logged, and the title keeps its default top margin.
        try {
            // 设置状态栏区域margin
            var statusBarView = rootView.findViewById<View>(R.id.iv_post_title_layout)
            var statusBarViewLP = statusBarView.layoutParams as FrameLayout.LayoutParams
            statusBarHeight = DisplayUtils.getStatusBarHeight(rootView.context)
            statusBarViewLP.topMargin = statusBarHeight
        } catch (e: Exception) {
            logger.error("setStatusBarHeight error", e)
        }

        backView = rootView.findViewById(R.id.iv_flash_post_back)
        moreView = rootView.findViewById(R.id.iv_post_title_more)
        avatarView = rootView.findViewById(R.id.iv_flash_post_avatar)
        userNameView = rootView.findViewById(R.id.tv_post_user_name)
        userInfoLayout = rootView.findViewById(R.id.ll_post_user_info)
        svipIcon = rootView.findViewById(R.id.iv_svip_icon)
        shareView = rootView.findViewById(R.id.iv_share)

        // Dark UI mode picks a separate SVIP drawable.
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            svipIcon?.setImageResource(R.drawable.icon_svip_dark)
        } else {
            svipIcon?.setImageResource(R.drawable.icon_svip)
        }

        // 分享
        shareView?.setOnClickListenerWithDebounce(PostTitleTapListener(this))

        // 返回
        backView?.setOnClickListenerWithDebounce(PostTitleTapListenerR(this))
        // Each listener receives this component. The companion's static delegates below are the
        // entry points into the private click handlers.
        avatarView?.setOnClickListenerWithDebounce(PostTitleClickListener(this))

        moreView?.setOnClickListenerWithDebounce(PostTitleTapListenerQ(this))

        userInfoLayout?.setOnClickListenerWithDebounce(PostTitleTapListenerP(this))

        // templateData may be empty at this point. It can arrive later through renderTemplate,
        // which refreshes the views again.
        val params = componentContext.startParams
        templateData = params.getString("templateData") ?: ""

        contentId = params.getString("contentId") ?: ""

        try {
            // A failure is only logged, so position stays "" and later tracking maps carry pos as
            // an empty string.
            this.position = params.getInt("position").toString()
        } catch (e: Exception) {
            logger.error("onCreate, position is null")
        }
        visitId = params.getString("visitId") ?: ""
        from = params.getString("from") ?: ""
        spmInfo = params.getString(SPM_INFO) ?: ""
        // This must come after spmInfo and from are read, or the flag would be computed from empty
        // values.
        appendFromSearchFlag()
        // The avatar exposure is sent only when the layout contains the avatar view.
        if (avatarView != null) {
            LPSpmUtil.expose("a5053.b156002.c462374.d677677", this.buildSpmMap())
        }
        logger.info("onViewCreated, templateData length=${templateData.length}, contentId=$contentId")
        // The task runs on a later UI message, after onViewCreated has returned.
        UiHandler.post(PostTitleTask(this))
    }

    /**
     * Adds is_from_search as the string "true" or "false" to spmInfo. Example: spmInfo {"a":"1"}
     * with from "groundSearch" gives {"a":"1","is_from_search":"true"}. Calling it again only
     * overwrites the same key. If parsing fails, spmInfo is left unchanged.
     */
    private fun appendFromSearchFlag() {
        if (spmInfo.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSON.parseObject(spmInfo)
            // The parse result can be null, so spmInfo is rewritten only when an object came back.
            jsonObject?.apply {
                put("is_from_search", (from == "groundSearch").toString())
                spmInfo = jsonObject.toJSONString()
            }
        } catch (e: Exception) {
            logger.error("appendFromSearchFlag error", e)
        }

    }

    /**
     * With no template, hides the user info and share views and stops. Otherwise it shows them,
     * parses the template, rebuilds the author from "originAuthor" (empty strings for missing
     * keys), sets the name, SVIP mark and avatar, and stores the fields used for sharing.
     */
    private fun freshData() {
        logger.info("freshData, contentId: ${contentId}")
        if (TextUtils.isEmpty(templateData)) {
            hideViews()
            return
        }
        userInfoLayout?.visibility = View.VISIBLE
        // Share visibility follows the remote switch from ConfigHelper on every refresh.
        if (ConfigHelper.enableFlashAppFeedShare()) {
            shareView?.visibility = View.VISIBLE
        } else {
            shareView?.visibility = View.GONE
        }
        val jsonObject = try {
            // A null parse result becomes an empty object, so every later read falls back to its
            // default. A parse exception instead hides the views and ends the refresh.
            JSON.parseObject(templateData) ?: JSONObject()
        } catch (e: Exception) {
            logger.error("freshData parse templateData error", e)
            hideViews()
            return
        }
        val originAuthorObj = jsonObject.getJSONObject("originAuthor")
        val authorNameText = originAuthorObj?.getString("nickName") ?: ""
        val artifactOwnerAvatar = originAuthorObj?.getString("avatar") ?: ""

        // A new author object replaces the old one on every refresh, so values from an earlier
        // template do not carry over.
        val originAuthor: OriginAuthor = OriginAuthor()
        originAuthor.nickName = authorNameText
        originAuthor.avatar = artifactOwnerAvatar
        val authorUserId = originAuthorObj?.getString("userId") ?: ""
        originAuthor.userId = authorUserId
        val authorAlipayUserId = originAuthorObj?.getString("alipayUserId") ?: ""
        originAuthor.alipayUserId = authorAlipayUserId
        val avatarGender = originAuthorObj?.getString("gender") ?: ""
        originAuthor.gender = avatarGender
        this.originAuthor = originAuthor
        val appSummary = jsonObject.getString("appSummary") ?: ""
        summary = jsonObject.getString("summary") ?: ""
        // appSummary wins when it is non-empty. Example: appSummary "" and summary "S" give
        // appDesc "S".
        appDesc = appSummary.takeIf { it.isNotEmpty() } ?: summary
        val coverImageObj = jsonObject.getJSONObject("coverImage")
        coverImageUrl = coverImageObj?.getString("imageUrl") ?: ""

        // appName and createTime share this try with the ext info. If the ext info throws, both
        // keep their earlier values, but the view updates below still run.
        try {
            val authorExtInfoObj = originAuthorObj?.getJSONObject(AUTHOR_EXT_INFO)
            if (authorExtInfoObj != null) {
                val innerMap = authorExtInfoObj.innerMap
                // Entries with empty keys are skipped. Values become strings, with null written as
                // "". Example: {"k":null} adds ("k","").
                innerMap?.forEach loop@{ entry ->
                    if (TextUtils.isEmpty(entry.key)) {
                        logger.info("authorExtInfoObj, key is empty")
                        return@loop
                    }
                    val key = entry.key
                    val value = entry.value
                    logger.info("authorExtInfoObj, key=$key, value=$value")
                    // Nothing is added when the author's extInfo or its entries is null.
                    originAuthor.extInfo?.entries?.add(MapStringEntity(entry.key, "${entry.value ?: ""}"))
                }
            } else {
                logger.info("authorExtInfoObj is null")
            }
            appName = jsonObject.getString("appName")
            createTime = jsonObject.getLong("createTime") ?: 0
        } catch (e: Exception) {
            logger.error("parse originAuthor extInfo error", e)
        }

        // An unregistered author shows a fixed placeholder name instead of the template nickname.
        if (FavoriteAppInfoUtils.isUnregisterOriginAuthor(originAuthor)) {
            logger.info("isUnregisterUser, contentId: ${contentId}")
            userNameView?.text = "已注销用户"
        } else {
            userNameView?.text = authorNameText;
        }
        // INVISIBLE keeps the icon's space, so the name does not shift between authors with and
        // without the mark.
        svipIcon?.visibility = if (originAuthor?.isSVipMemberFlag == true) View.VISIBLE else View.INVISIBLE
        avatarView?.update(true, Color.parseColor("#33BCBCBC"), 1f.dp2px(), true)

        // An empty avatar URL and a failed download both end on the default header drawable.
        if (TextUtils.isEmpty(artifactOwnerAvatar)) {
            logger.info("artifactOwnerAvatar is empty, contentId: ${contentId}")
            avatarView?.setImageResource(R.drawable.icon_default_header)
            avatarView?.postInvalidate()
        } else {
            ImageUtils.loadImage(
                artifactOwnerAvatar,
                null,
                avatarView,
                object : APImageDownLoadCallback {
                    override fun onProcess(s: String?, progress: Int) {}

                    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp?) {
                        logger.info("loadImage success, contentId: ${contentId}")
                        // postInvalidate may be called from any thread, so the redraw does not
                        // depend on the thread the download callback runs on.
                        avatarView?.postInvalidate()
                    }

                    override fun onError(apImageDownloadRsp: APImageDownloadRsp?, e: Exception?) {
                        logger.error("loadImage error: ${e?.message}, contentId: ${contentId}")
                        avatarView?.setImageResource(R.drawable.icon_default_header)
                        avatarView?.postInvalidate()
                    }

                }
            )
        }
    }

    /**
     * Builds a tracking JSON from the current fields. Empty fields are still written as "". The
     * scene is the post-detail scene. It is used when spmInfo is still empty after renderTemplate,
     * and as the fallback source in fillSpmDefaults.
     */
    private fun createSpmInfo(): String {
        logger.info("createSpmInfo, contentType=$contentType, artifactId=$artifactId, artifactVersion=$artifactVersion, instanceId=$instanceId")
        val jsonObject = JSONObject()
        jsonObject.put("content_id", contentId)
        jsonObject.put("content_type", contentType)
        jsonObject.put("artifact_id", artifactId)
        jsonObject.put("artifact_version", artifactVersion)
        jsonObject.put("instance_id", instanceId)
        jsonObject.put("scene", FlashAppScene.POST_DETAIL.scene)
        jsonObject.put("pos", position)
        jsonObject.put("visit_id", visitId)
        return jsonObject.toJSONString()
    }

    // 展示删除确认弹窗，确认后请求下架帖子
    private fun deleteApp(contentId: String) {
        // The dialog is hosted by the top activity, not by componentContext. The cast throws if
        // that activity is not a FragmentActivity.
        val currentActivity = ActivityHelper.getTopActivity() as FragmentActivity
        DeleteCommentDialog.show(
            currentActivity,
            "从灵光圈删除",
            "确定后，将从灵光圈删除此帖，已有的点赞、评论数据将会丢失",
            onConfirm = fn0(PostTitleSupplier2(contentId, this))
        )
    }

    /**
     * Sends the unpublish RPC for this contentId. On a response whose success flag is set, it
     * shows a toast, tells the square list and PlayGroundLauncher to drop the item, then closes
     * the page. A false flag or an RPC failure only shows the failure toast.
     */
    private fun unpublish(contentId: String) {
            Rpc.flashAppUnpublish().assembleReq(contentId).request2(object :
                RpcCallback<ContentUnpublishResultPB>() {
                override fun onSuccess(resultPB: ContentUnpublishResultPB) {
                    logger.debug("deleteApp, onSuccess, resultPB=${resultPB}")
                    if (resultPB.success) {
                        toast("删除成功")
                        // The square list is notified only when a service is registered for the
                        // play-ground scene. PlayGroundLauncher is notified either way.
                        ServiceLoader.findService(
                            SquareListService::class,
                            ComponentScene.SCENE_PLAY_GROUND.scene
                        )?.notifyDataRemoved(contentId)
                        PlayGroundLauncher.dispatchDataRemoved(contentId)
                        finishActivity()
                    } else {
                        toast("删除失败")
                    }
                }

                override fun onFail(error: RpcError) {
                    // The base failure handling runs before this method's own log and toast.
                    super.onFail(error)
                    logger.error("deleteApp, onFail, error=${error}")
                    toast("删除失败")
                }
            })
    }

    /**
     * Opens the author's home page with the cached author fields. For an unregistered author it
     * only logs and does nothing else.
     */
    private fun openAuthorHomePage(view: View) {
        logger.info("userInfoView click, contentId: ${contentId}")
        // The return inside apply is a non-local return, so it exits the whole method rather than
        // just the lambda.
        originAuthor?.apply {
            val isUnregisterUser = FavoriteAppInfoUtils.isUnregisterOriginAuthor(this)
            if (isUnregisterUser) {
                logger.info("userInfoView click, isUnregisterUser: ${isUnregisterUser}")
                return
            }
        }
        val context = view.context
        FlashAppTurn2Helper.turnToFlashAppHomePage(context,
            HomePageUserInfo().apply {
                userId = originAuthor?.userId ?: ""
                alipayUserId = originAuthor?.alipayUserId ?: ""
                nickName = originAuthor?.nickName ?: ""
                avatar = originAuthor?.avatar ?: ""
                gender = originAuthor?.gender ?: ""
                signature = originAuthor?.signature ?: ""
                svipMemberFlag = originAuthor?.isSVipMemberFlag ?: false
            }
        )
    }

    /**
     * Both actions are built first, then one is dropped. When the author's user id equals the
     * current account's, the menu gets the delete text and delete action and no report. Otherwise
     * it gets only the report action.
     */
    private fun onMoreClick(view: View) {
        // 自己发布的帖子可删除，他人的帖子可举报
        var deleteAction: (() -> Unit)? = fn0(PostTitleSupplier(this))
        var reportAction: (() -> Unit)? = fn0(PostTitleValueSupplier(view, this))
        val currAlipayUserId = AccountManagerService.getAlipayUserId()
        val deleteText: String?
        if (originAuthor?.alipayUserId == currAlipayUserId) {
            deleteText = "从灵光圈删除"
            reportAction = null
        } else {
            deleteText = null
            deleteAction = null
        }
        // moreView must still be set and hosted by a FragmentActivity, or the cast and !! throw.
        FeedbackConfirmDialog.show(
            moreView?.context!! as FragmentActivity,
            deleteText,
            null,
            reportAction,
            deleteAction,
            null
        )
    }

    /**
     * Opens the delete confirmation first, then reports the click using the spmInfo map plus pos
     * and visit_id.
     */
    private fun onDeleteAction() {
        deleteApp(contentId)
        val map = LpSpmBizHelper.spmStrParamsToMap(this.spmInfo) as HashMap<String, String>
        if (!TextUtils.isEmpty(visitId)) {
            map["pos"] = position
            map["visit_id"] = visitId
        }
        LPSpmUtil.click("a5053.b156002.c462374.d677676", map)
    }

    /**
     * Configures the feedback dialog with contentId as the session id, an empty query id and the
     * complaint scene code. The click report is sent after show() returns.
     */
    private fun onReportAction(view: View) {
        val dialog = FeedbackDialog(view.context)
        dialog.feedbackTitle = "举报"
        dialog.itemType = "feeds"
        dialog.feedbackHint = "请描述举报原因"
        dialog.sessionId = contentId
        dialog.queryId = ""
        dialog.feedbackSceneCode = "CONTENT_COMPLAINT"
        dialog.show()
        val map = LpSpmBizHelper.spmStrParamsToMap(this.spmInfo) as HashMap<String, String>
        if (!TextUtils.isEmpty(visitId)) {
            map["pos"] = position
            map["visit_id"] = visitId
        }
        LPSpmUtil.click("a5053.b156002.c462374.d677675", map)
    }

    /**
     * The click is reported with the same code as the exposure in onViewCreated. It is sent before
     * the unregistered check, so taps on an unregistered author are still counted.
     */
    private fun onUserInfoClick(view: View) {
        LPSpmUtil.click("a5053.b156002.c462374.d677677", buildSpmMap())

        originAuthor?.apply {
            val isUnregisterUser = FavoriteAppInfoUtils.isUnregisterOriginAuthor(this)
            if (isUnregisterUser) {
                logger.info("userInfoView click, isUnregisterUser: ${isUnregisterUser}")
                return
            }
        }
        val context = view.context
        FlashAppTurn2Helper.turnToFlashAppHomePage(context,
            HomePageUserInfo().apply {
                userId = originAuthor?.userId ?: ""
                alipayUserId = originAuthor?.alipayUserId ?: ""
                nickName = originAuthor?.nickName ?: ""
                avatar = originAuthor?.avatar ?: ""
                gender = originAuthor?.gender ?: ""
                signature = originAuthor?.signature ?: ""
                svipMemberFlag = originAuthor?.isSVipMemberFlag ?: false
            }
        )
    }

    // 关闭Activity
    private fun finishActivity() {
        // Only an Activity context is finished. Any other context leaves the page open with no
        // error.
        val activity = componentContext.context
        if (activity is Activity) {
            activity.finish()
        }
    }

    /**
     * Called through the service. It does nothing when the flag is false, contentId is empty, or
     * the context is not a FragmentActivity. Otherwise it opens the panel with the default GROUP
     * source.
     */
    override fun triggerShare(showSharePanel: Boolean) {
        logger.info("triggerShare, showSharePanel=$showSharePanel contentId=$contentId")
        if (!showSharePanel || contentId.isEmpty()) return
        (componentContext.context as? FragmentActivity)?.let { showSharePanel(it) }
    }

    /**
     * Uses the tapped view's context rather than componentContext to host the share panel.
     */
    private fun onShareClick(itemView: View?) {
        logger.info("onShareClick, contentId=${contentId}, appName=${appName}")
        if (contentId.isEmpty()) {
            return
        }
        (itemView?.context as? FragmentActivity)?.apply {
            showSharePanel(this)
        }
    }

    /**
     * Re-parses the template for the post title, and any parse error gives "". isFlashApp is
     * always "false". showDislike is "true" only for from "square" or "groundSearch". The tracking
     * map is passed back in as a serialized string under SPM_INFO.
     */
    private fun buildShareParams(spmMap: HashMap<String, String>): HashMap<String, String> {

        val title = try {
            JSON.parseObject(templateData)?.getString("title") ?: ""
        } catch (e: Exception) {
            ""
        }

        return hashMapOf(
            "contentId" to contentId,
            "appName" to appName,
            "postTitle" to title,
            "appDesc" to appDesc,
            "summary" to summary,
            "coverImageUrl" to coverImageUrl,
            "nickname" to (originAuthor?.nickName ?: ""),
            "avatarUrl" to (originAuthor?.avatar ?: ""),
            "alipayUserId" to (originAuthor?.alipayUserId ?: ""),
            "isFlashApp" to false.toString(),
            "showDislike" to (from == "square" || from == "groundSearch").toString(),
            SPM_INFO to LpSpmBizHelper.mapToSpmStrParams(spmMap),
            "createTime" to createTime.toString()
        )
    }

    /**
     * Builds one tracking map in a fixed order: spmInfo, defaults, template values, pos and
     * visit_id, then query_id. The same map feeds the share metadata, the share params and the
     * click report sent after the panel call.
     */
    private fun showSharePanel(ctx: FragmentActivity, shareFrom: LeopardShareFrom = LeopardShareFrom.GROUP) {
        val spmMap = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        // Defaults go first and use putIfAbsent, so keys that exist with empty values stay empty.
        // fillShareParams then fills those empty keys from the template.
        fillSpmDefaults(spmMap)
        fillShareParams(spmMap)
        // Unlike the fill helpers, these two overwrite any values already present.
        if (!TextUtils.isEmpty(visitId)) {
            spmMap["pos"] = position
            spmMap["visit_id"] = visitId
        }

        // queryId 取自模板 relatedBizId 的第三段
        val queryId = getQueryIdFromTemplate()
        if (queryId.isNotEmpty()) {
            spmMap["query_id"] = queryId
        }

        val metadata = FlashMetadataHelper.createPostDetail()
        metadata.spmInfo = LpSpmBizHelper.mapToSpmStrParams(spmMap)

        val originalSource = LeopardShareOriginal.FLASH_APP_POST
        // Passed as null, with no panel list of its own.
        val sharePanels = null

        val param = buildShareParams(spmMap)
        SharePanelFacade.showSharePanel(
            ctx,
            sharePanels,
            param,
            metadata,
            originalSource,
            shareFrom,
            LeopardShareFormat.POST
        )
        LPSpmUtil.click("a5053.b156002.c462374.d677672", spmMap)
    }

    /**
     * For each key the order is the template's spmInfo value, then its top-level key, then the
     * matching field. Example: a template with no spmInfo content_id but "contentId":"c1" gives
     * content_id "c1". request_id has no fallback. A key is written only when it is missing or
     * empty in the map.
     */
    private fun fillShareParams(spmMap: HashMap<String, String>) {
        if (templateData.isEmpty()) {
            // 若没有模板数据则直接过
            return
        }
        putIfNotEmpty(spmMap, "content_id", pickTemplateSpm("content_id", "contentId").ifEmpty { contentId })
        putIfNotEmpty(spmMap, "content_type", pickTemplateSpm("content_type", "contentType").ifEmpty { contentType })
        putIfNotEmpty(spmMap, "artifact_id", pickTemplateSpm("artifact_id", "artifactId").ifEmpty { artifactId })
        putIfNotEmpty(spmMap, "artifact_version", pickTemplateSpm("artifact_version", "version").ifEmpty { artifactVersion })
        putIfNotEmpty(spmMap, "instance_id", pickTemplateSpm("instance_id", "instanceId").ifEmpty { instanceId })
        putIfNotEmpty(spmMap, "request_id", pickTemplateSpm("request_id"))
    }

    /**
     * Returns at once when all six keys are non-empty. Otherwise it merges the non-empty
     * createSpmInfo values without replacing existing keys. Example: content_id "" is already
     * present, so the fallback "c1" is not used. pos or visit_id can also be added here.
     */
    private fun fillSpmDefaults(spmMap: HashMap<String, String>) {
        val keys = arrayOf("content_id",
            "content_type",
            "instance_id",
            "artifact_id",
            "artifact_version",
            "scene")

        val hasEmpty = keys.any { spmMap[it].isNullOrEmpty() }
        if (!hasEmpty) {
            return
        }
        val fallback = LpSpmBizHelper.spmStrParamsToMap(createSpmInfo()) as HashMap<String, String>
        fallback.forEach { (key, value) ->
            if (!value.isNullOrEmpty()) {
                spmMap.putIfAbsent(key, value)
            }
        }
    }

    /**
     * Example: {"a":""} with "x" becomes {"a":"x"}. {"a":"y"} stays unchanged. An empty value
     * never writes anything.
     */
    private fun putIfNotEmpty(map: HashMap<String, String>, key: String, value: String) {
        if (value.isNotEmpty() && map[key].isNullOrEmpty()) {
            map[key] = value
        }
    }

    /**
     * Parses the template on every call. The nested spmInfo value for spmKey wins; after that,
     * topKeys are tried in order and the first non-empty value is returned. Only JSONException is
     * caught here.
     */
    private fun pickTemplateSpm(spmKey: String, vararg topKeys: String): String {
        if (templateData.isEmpty()) {
            return ""
        }
        val root = try {
            JSON.parseObject(templateData)
        } catch (e: JSONException) {
            logger.error("pickTemplateSpm parse error, contentId=$contentId", e)
            return ""
        } ?: return ""
        val spmInfo = root.getJSONObject("spmInfo")
        // The return inside let exits pickTemplateSpm itself, which stops the search at the first
        // hit.
        spmInfo?.getString(spmKey)?.takeIf { it.isNotEmpty() }?.let { return it }
        topKeys.forEach { key ->
            root.getString(key)?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        return ""
    }

    private fun getQueryIdFromTemplate(): String {
        if (templateData.isEmpty()) {
            return ""
        }
        return try {
            val root = JSON.parseObject(templateData)
            val relatedBizId = root?.getString("relatedBizId").orEmpty()
            // Example: "a|b|q9" gives "q9", and "a|b" gives "". A missing relatedBizId splits into
            // [""], so index 2 is null and the result is "".
            relatedBizId.split('|').getOrNull(2).orEmpty()
        } catch (e: JSONException) {
            logger.error("queryIdFromTemplate error, contentId=$contentId", e)
            ""
        }
    }

    /**
     * INVISIBLE keeps the hidden views' space in the title row.
     */
    private fun hideViews() {
        shareView?.visibility = View.INVISIBLE
        userInfoLayout?.visibility = View.INVISIBLE
    }

    /**
     * Tracking map for exposure and user info clicks. It holds spmInfo plus pos and visit_id, with
     * none of the defaults or template values used for sharing.
     */
    private fun buildSpmMap(): HashMap<String, String> {
        val spmMap = LpSpmBizHelper.spmStrParamsToMap(spmInfo) as HashMap<String, String>
        if (!TextUtils.isEmpty(visitId)) {
            spmMap["pos"] = position
            spmMap["visit_id"] = visitId
        }
        return spmMap
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flash_post_header_layout
    }

    /**
     * Declares PostTitleComponentService as the service type this component provides.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PostTitleComponentService::class)
    }

    /**
     * PostTitleComponentService 接口的回调方法
     */
    override fun renderTemplate(templateDataString: String, contentIdString: String) {
        // Ignores calls for any other contentId. Start-param spmInfo keeps priority: the
        // template's spmInfo is used only while spmInfo is empty, and createSpmInfo only if it is
        // still empty. A parse error is only logged, and freshData still runs.
        logger.info("fresh, templateData length=${templateDataString.length}, contentId=${contentIdString}")
        if (!TextUtils.equals(contentId, contentIdString)) {
            logger.info("contentId not equal, contentId: ${contentId}, contentIdString: ${contentIdString}")
            return
        }

        templateData = templateDataString
        if (!TextUtils.isEmpty(templateDataString)) {
            try {
                val jsonObject = JSON.parseObject(templateData)
                val spmInfoObj = jsonObject.getJSONObject("spmInfo")
                // Example: start params gave no spmInfo and the template has
                // {"spmInfo":{"x":"1"}}. Then spmInfo becomes {"x":"1"} plus is_from_search.
                if (spmInfoObj != null && TextUtils.isEmpty(spmInfo)) {
                    logger.info("parse templateData, spmInfo is empty")
                    spmInfo = spmInfoObj.toJSONString() ?: ""
                    appendFromSearchFlag()
                    logger.info("parse templateData, contentType=$contentType, artifactId=$artifactId, artifactVersion=$artifactVersion, instanceId=$instanceId")
                }
                if (TextUtils.isEmpty(spmInfo)) {
                    logger.info("parse templateData, now spmInfo is empty 1")
                    spmInfo = createSpmInfo()
                    appendFromSearchFlag()
                } else {
                    logger.info("parse templateData, now spmInfo is not empty")
                }
            } catch (e: Exception) {
                logger.error("parse templateData error", e)
            }
        }
        templateData = templateDataString
        contentId = contentIdString
        // Runs synchronously, so views and share fields reflect the new template when this
        // returns.
        freshData()
    }

    /**
     * Opens the share panel on the component's activity. The source is FRIEND_INVITATION_HOME when
     * fromActivityS2 is true, otherwise PUBSUC. It does nothing with an empty contentId or a
     * context that is not a FragmentActivity.
     */
    override fun refreshTitle(fromActivityS2: Boolean) {
        logger.info("triggerSharePanel, contentId=${contentId}, appName=${appName}")
        if (contentId.isEmpty()) {
            return
        }
        val activity = componentContext.context as? FragmentActivity
        if (activity != null) {
            showSharePanel(activity, if (fromActivityS2) {
                LeopardShareFrom.FRIEND_INVITATION_HOME
            } else {
                LeopardShareFrom.PUBSUC
            })
        }
    }

    /**
     * PostTitleComponentService 接口的回调方法
     */
    override fun openArtifact(
        contentId: String,
        contentType: String,
        artifactId: String,
        artifactVersion: String,
        instanceId: String
    ) {
        // Accepted only for the current contentId and only while no template is held. Once a
        // template exists, its values drive the tracking keys through fillShareParams.
        if (!TextUtils.equals(this.contentId, contentId)) {
            logger.info("fresh contentId not match, return")
            return
        }
        if (!TextUtils.isEmpty(templateData)) {
            logger.info("update templateData is not empty, return")
            return
        }
        this.contentType = contentType
        this.artifactId = artifactId
        this.artifactVersion = artifactVersion
        this.instanceId = instanceId
    }

    companion object {
        /**
         * The same key is used for the start param and for the spm entry of the share params.
         */
        private const val SPM_INFO = "spmInfo"
        // 作者的扩展信息
        private const val AUTHOR_EXT_INFO = "extInfo"

        // The comment2 pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Unit

        /**
         * Static entry points into the private handlers. onClickDelegate ignores its view and
         * closes the page; A opens the author home page; g runs the delete action; N runs the
         * report action; deleteAppDelegate unpublishes; O refreshes the views. g, N and
         * deleteAppDelegate are typed Any and return Unit as an object.
         */
        @JvmStatic fun shareClickDelegate(c: PostTitleComponent, view: View?) = c.onShareClick(view)
        @JvmStatic fun onClickDelegate(c: PostTitleComponent, view: View?) = c.finishActivity()
        @JvmStatic fun A(c: PostTitleComponent, view: View) = c.openAuthorHomePage(view)
        @JvmStatic fun showDeleteDialogDelegate(c: PostTitleComponent, view: View) = c.onMoreClick(view)
        @JvmStatic fun openUserInfoDelegate(c: PostTitleComponent, view: View) = c.onUserInfoClick(view)
        @JvmStatic fun g(c: PostTitleComponent): Any = c.onDeleteAction()
        @JvmStatic fun N(view: View, c: PostTitleComponent): Any = c.onReportAction(view)
        @JvmStatic fun deleteAppDelegate(contentId: String, c: PostTitleComponent): Any = c.unpublish(contentId)
        @JvmStatic fun O(c: PostTitleComponent) = c.freshData()
    }

}
