/*
 * Collects the actions behind a flash-app card's menu into one singleton: praise, app and content
 * favorites, comments, version history, publish and unpublish, remix editing and adding to the
 * desktop. Most actions first check the Context (an Activity, often also not finishing or
 * destroyed), then hand off to a data center, RPC, dialog, router or launcher, along with a
 * callback object that reports the result later. Praise and favorite changes are broadcast through
 * the event helpers so other views can follow the new state. The @JvmStatic methods take the same
 * state that the menuhandlers objects are built with here: toast view and parent, app info and
 * scene, or card and confirm callback.
 */
package com.pelrilia.leopard.flashApp.menu

import com.pelrilia.leopard.menuhandlers.FlashAppCardMenuFunction
import com.pelrilia.leopard.menuhandlers.FlashAppInfoMapFunction
import com.pelrilia.leopard.menuhandlers.FlashAppMenuAnchorClickListener
import com.pelrilia.leopard.menuhandlers.FlashAppMenuRunnable
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.dialog.FlashVersionDialog
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.dialog.UnpublishDialog
import com.pelrilia.leopard.flashApp.event.FlashAppContentFavoritePostEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPostMenuEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPraiseEventHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.comment.SquareCommentService
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ToastUtils
import kotlin.jvm.internal.Ref

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object FlashAppMenuHelper {
    /**
     * Shared tagged logger; every action below logs its inputs or failures through it.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMenuHelper")
    /** Callers reach the helper both directly and as FlashAppMenuHelper.instance. */
    val instance: FlashAppMenuHelper get() = this

    /**
     * Sends two separate notifications for one favorite change: a content-favorite update, which
     * also carries the optional card info, and a post-menu favorite update. caller names the
     * originating service and may be null.
     */
    internal fun postFavoriteEvents(caller: ComponentService?, contentId: String, isFavorite: Boolean, cardInfo: AppCardItem.CardInfo? = null) {
        FlashAppContentFavoritePostEventHelper.dispatchContentFavoriteUpdate(caller, contentId, isFavorite, cardInfo)
        FlashAppPostMenuEventHelper.instance.dispatchFavoriteUpdate(caller, contentId, isFavorite)
    }

    internal fun postPraiseEvents(component: UIComponent, contentId: String, isPraise: Boolean, praiseCount: Int) {
        // A component that is not also a ComponentService is reported as a null caller to both
        // helpers.
        val caller = if (component !is ComponentService) null else component
        FlashAppPraiseEventHelper.instance.notifyPraiseUpdated(caller, contentId, isPraise)
        FlashAppPostMenuEventHelper.instance.dispatchPraiseUpdate(caller, contentId, isPraise, praiseCount)
    }

    internal fun showContentFavoriteGoSeeToast(context: Context?) {
        // Only a live Activity can host the toast; any other context, or one that is finishing or
        // destroyed, falls through to the error log.
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            // The toast is added straight into the window's content view, so that view must be a
            // FrameLayout; the as? cast yields null otherwise and the method stops.
            val parent = context.findViewById<View>(android.R.id.content) as? FrameLayout
            if (parent == null) {
                logger.error("showContentFavoriteGoSeeToast, content parent is not FrameLayout")
                return
            }
            // only one go-see toast is shown at a time
            parent.findViewWithTag<View>("tag_content_favorite_go_see_toast")?.let {
                parent.removeView(it)
            }
            // Inflated against parent so its layout params resolve, but not attached yet; addView
            // below attaches it exactly once.
            val toastView = LayoutInflater.from(context).inflate(R.layout.biz_toast_go_see, parent, false)
            val goSeeView = toastView.findViewById<View>(R.id.tv_toast_go_see) as? TextView
            // The listener is built with both the toast and its parent, which is the pair that
            // goToFavoritedPostsChecked takes.
            goSeeView?.setOnClickListener(FlashAppMenuAnchorClickListener(toastView, parent))
            toastView.tag = "tag_content_favorite_go_see_toast"
            parent.addView(toastView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
            // Queues removal after 3000 ms on the parent's handler. If the user taps first, the
            // toast is already gone when this runs, and removeToast's parent check then turns it
            // into a no-op.
            parent.postDelayed(FlashAppMenuRunnable(toastView, parent), 3000L)
            return
        }
        logger.error("showContentFavoriteGoSeeToast, context is invalid")
    }

    /** The go-see toast's click (menuhandlers/FlashAppMenuAnchorClickListener). */
    @JvmStatic
    fun goToFavoritedPostsChecked(toastView: View, parent: FrameLayout, v: View) {
        logger.info("showContentFavoriteGoSeeToast, go see click")
        // Identity check against parent: a toast already removed by the timer, or replaced by a
        // newer one, is not removed a second time.
        if (toastView.parent === parent) {
            parent.removeView(toastView)
        }
        // Opens the flash-app home page with both tabId and subTabId set to favoritedPost, so the
        // user lands on the favorited-posts list.
        postcard("flashAppHomePage").withString("subTabId", "favoritedPost")
            .withString("tabId", "favoritedPost").navigation()
    }

    /** The go-see toast's delayed removal (menuhandlers/FlashAppMenuRunnable). */
    @JvmStatic
    fun removeToast(toastView: View, parent: FrameLayout) {
        // Same guard as the click path, because the delayed removal can run after the toast was
        // already dismissed by a tap.
        if (toastView.parent === parent) {
            parent.removeView(toastView)
        }
    }

    internal fun showToast(context: Context?, success: Boolean, content: String) {
        // Green check icon on success, red fail icon otherwise. The message and icon are shown
        // only if the context is a live Activity.
        val iconRes = if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            logger.debug("showToast, success=$success, content=$content")
            ToastUtils.showCustomToast(context, content, iconRes, 0)
            return
        }
        logger.error("showToast, context is invalid")
    }

    /**
     * Publishing needs all four checks to pass: the source is allowed, the current user is the
     * origin author, and both config switches are on. A missing author is checked as an empty user
     * id.
     */
    fun canPublish(appInfo: FlashAppInfoVOPB): Boolean {
        val configHelper = FlashAppConfigHelper.instance
        val isSourcePublishable = configHelper.isPublishSourceAllowed(appInfo.source)
        val isPublishEnable = configHelper.isEnabledByDefault()
        val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(appInfo.originAuthor?.alipayUserId ?: "")
        val result = isSourcePublishable && isAuthorSelf && configHelper.isEnabledByDefaultOn() && isPublishEnable
        logger.debug("canPublish, result=$result, appInfo.source=${appInfo.source}, alipayUserId=${appInfo.originAuthor?.alipayUserId}, isFlashAppPublishEnable=$isPublishEnable")
        return result
    }

    /**
     * Optimistic toggle: the card's interactInfo is changed in place, listeners are told at once,
     * and only then is the request sent. Example: praised=false, count=3 gives praised=true,
     * count=4, rollback=false. praised=true, count=0 gives praised=false, count 0 after clamping,
     * rollback=true.
     */
    fun doLike(component: UIComponent, rpcLoading: Boolean, rpcToast: Boolean, cardItem: AppCardItem, preAction: ((isPraised: Boolean, praiseCount: Int) -> Unit)) {
        val contentId = cardItem.cardInfo.contentId
        logger.info("doLike, contentId=$contentId")
        val interactInfo = cardItem.cardInfo.appInfo.interactInfo
        logger.info("doLike, before, interactInfo=$interactInfo")
        val isPraised = !interactInfo.praised
        interactInfo.praised = isPraised
        // The count from before the toggle is kept so LikeResultCallback receives it together with
        // the new state.
        val originPraiseCount = interactInfo.praiseCount
        var rollback = false
        if (isPraised) {
            interactInfo.praiseCount = interactInfo.praiseCount + 1
        } else {
            //取消点赞可能出现负数
            interactInfo.praiseCount = interactInfo.praiseCount - 1
            // rollback is true only when a praise is being withdrawn; the same flag goes to both
            // toPraise and the callback.
            rollback = true
        }
        // The clamp keeps the shown count at zero or above, whatever count the server sent before.
        if (interactInfo.praiseCount < 0) {
            interactInfo.praiseCount = 0
        }
        logger.info("doLike, after, interactInfo=$interactInfo")
        val finalPraiseCount = interactInfo.praiseCount
        // preAction runs before the events and the request, so the caller's own view changes
        // first. It gets the clamped count, the same value the events carry.
        preAction(isPraised, interactInfo.praiseCount)
        postPraiseEvents(component, contentId, isPraised, finalPraiseCount)
        // toPraise and the callback get a context only when rpcLoading is true; otherwise both get
        // null.
        val context = if (rpcLoading) {
            component.componentContext.context
        } else {
            null
        }
        SquareDataManager.instance.toPraise(context, rollback, contentId,
            LikeResultCallback(contentId, component, isPraised, originPraiseCount, context, rpcToast, rollback))
    }

    fun favoriteByAppInfo(context: Context, appInfo: FlashAppInfoVOPB, callback: (success: Boolean, instanceId: String?) -> Unit) {
        // originInstanceId becomes empty when extInfo is null or findValue gives null.
        val originInstanceId = appInfo.extInfo?.let { ExtInfoHelper.findValue(it, "originInstanceId") } ?: ""
        val instanceId = appInfo.instanceId ?: ""
        doFavorite(context, instanceId, originInstanceId, callback)
    }

    fun doFavorite(context: Context, pInstanceId: String, originInstanceId: String?, callback: (success: Boolean, instanceId: String?) -> Unit) {
        // The caller's lambda is wrapped in FavoriteAddCallback with the context, and the data
        // center reports back through that wrapper.
        AppWallFavoriteDataCenter.instance.addToFavorite(pInstanceId, FavoriteAddCallback(callback, context), originInstanceId)
    }

    fun unFavoriteByAppInfo(context: Context, rpcLoading: Boolean, appInfo: FlashAppInfoVOPB, callback: (success: Boolean, instanceId: String?) -> Unit) {
        val instanceId = appInfo.instanceId ?: ""
        val originInstanceId = appInfo.extInfo?.let { ExtInfoHelper.findValue(it, "originInstanceId") } ?: ""

        doUnFavorite(context, rpcLoading, instanceId, originInstanceId, callback)
    }

    fun doUnFavorite(context: Context, rpcLoading: Boolean, instanceId: String, originInstanceId: String?, callback: (success: Boolean, instanceId: String?) -> Unit) {
        logger.debug("doUnFavorite, instanceId=$instanceId, originInstanceId=$originInstanceId")
        // Mirrors doFavorite, but also passes rpcLoading and the context to the data center's
        // removal call.
        AppWallFavoriteDataCenter.instance.removeFromFavorite(context, rpcLoading, instanceId, UnFavoriteCallback(callback, context), originInstanceId)
    }

    /**
     * Resolution order: first a service registered in the component's own context, then a
     * scene-scoped lookup. A scene whose name starts with the playground category prefix is looked
     * up under the playground scene, because prefixed category scenes have no registration under
     * their own name.
     */
    private fun findCommentService(component: UIComponent): SquareCommentService? {
        var service: SquareCommentService? = component.componentContext.findService(SquareCommentService::class)

        if (service != null) {
            return service
        }

        val scene = component.componentContext.scene.name
        service = if (scene.startsWith(PlayGroundLauncher.instance.getCategoryScenePrefix())) {
            ServiceLoader.findService(SquareCommentService::class, ComponentScene.SCENE_PLAY_GROUND.scene)

        } else {
            ServiceLoader.findService(SquareCommentService::class, scene)
        }

        return service
    }

    /**
     * Opens the comment panel for a card, with the current comment count, the origin author and
     * metadata describing where the comment starts.
     */
    fun doComment(component: UIComponent, cardItem: AppCardItem) {
        logger.info("doComment, cardItem=$cardItem")
        val contentId = cardItem.cardInfo.contentId
        val commentCount = cardItem.cardInfo.appInfo.interactInfo.commentCount
        val originAuthor = cardItem.cardInfo.appInfo.originAuthor
        // cardItemType 5 takes publish metadata, 6 takes praise metadata, and any other value an
        // empty FlashMetadata. Source and spmInfo are filled in the same way for all three.
        val metadata = when (cardItem.cardItemType) {
            5L -> {
                FlashMetadataHelper.createPublishMetadata()
            }
            6L -> {
                FlashMetadataHelper.createPraiseMetadata()
            }
            else -> {
                FlashMetadata()
            }
        }
        metadata.source = cardItem.cardInfo.appInfo.source
        // spmInfo is stored as a JSON string holding the content and artifact identifiers of the
        // card.
        metadata.spmInfo = JSONObject().apply {
            put("content_id", cardItem.cardInfo.contentId)
            put("content_type", cardItem.cardInfo.contentType)
            put("instance_id", cardItem.cardInfo.appInfo.instanceId)
            put("artifact_id", cardItem.cardInfo.appInfo.artifactId)
            put("artifact_version", cardItem.cardInfo.appInfo.version)
        }.toString()

        val service = findCommentService(component)

        // With no service found in either place, the panel is not shown and only an error is
        // logged.
        if (service == null) {
            logger.error("doComment, SquareCommentService is null, contentId=$contentId, scene=${component.componentContext.scene.name}")
            return
        }

        service.showCommentPanel(contentId, commentCount, originAuthor, metadata)
    }

    /**
     * Opens the version dialog for an instance. selectCallback may be null and is handed to the
     * dialog unchanged.
     */
    fun doCreativeHistory(context: Context, instanceId: String, useSelectActionLabel: Boolean,
                          existCurrentHeader: Boolean, selectCallback: ((appInfo: FlashAppInfoVOPB) -> Unit)?) {
        logger.debug("doCreativeHistory, instanceId=$instanceId")

        if (context !is Activity) {
            logger.error("doCreativeHistory, invalid context=${context}")
            return
        }

        // All dialog fields are set before show, so the dialog has its instance id and options
        // when it is displayed.
        val dialog = FlashVersionDialog()

        dialog.useSelectActionLabel = useSelectActionLabel
        dialog.existCurrentHeader = existCurrentHeader
        dialog.instanceId = instanceId
        dialog.callback = selectCallback
        dialog.show(context)
    }

    fun doFlashPublish(appInfo: FlashAppInfoVOPB, scene: String) {
        logger.debug("doFlashPublish, appInfo=$appInfo")
        // Both config switches checked in canPublish are checked again here. Either one off shows
        // the same failure toast and blocks the route.
        if (!FlashAppConfigHelper.instance.isEnabledByDefaultOn()) {
            logger.info("FlashApp.publish isFlashAppSquareEnable false")
            toast("无法完成此操作")
            return
        }
        if (!FlashAppConfigHelper.instance.isEnabledByDefault()) {
            logger.info("FlashApp.publish isFlashAppPublishEnable false")
            toast("无法完成此操作")
            return
        }
        // The handler object is cast to the router's params function type. It fills the mutable
        // map through fillAppParams with the app info and scene given here.
        @Suppress("UNCHECKED_CAST")
        ServiceLoader.findGlobalService(Router::class).from(this).path("flashAppPublish")
            .params(FlashAppInfoMapFunction(appInfo, scene) as (MutableMap<String, String>) -> Unit).navigation()
    }

    /** The publish route's parameters (menuhandlers/FlashAppInfoMapFunction). */
    @JvmStatic
    fun fillAppParams(appInfo: FlashAppInfoVOPB, scene: String, it: MutableMap<String, String>): Any {
        // Null text fields are sent as empty strings, so every key is always present in the route
        // parameters.
        it["instanceId"] = appInfo.instanceId ?: ""
        it["title"] = appInfo.appName ?: ""
        it["remixSwitch"] = FlashAppInfoHelper.getRemixSwitchValue(appInfo)
        it["coverImageUrl"] = appInfo.coverImage?.imageUrl ?: ""
        it["coverImageWidth"] = appInfo.coverImage?.width.toString()
        it["coverImageHeight"] = appInfo.coverImage?.height.toString()
        it["scene"] = scene
        it["artifact_id"] = appInfo.artifactId ?: ""
        it["artifact_version"] = appInfo.version ?: ""
        // Returns Unit as Any so the handler object can pass it on as its own result.
        return Unit
    }

    fun doFlashUnpublish(context: Context, cardItem: AppCardItem, confirmCallback: () -> Unit) {
        logger.debug("doFlashUnpublish, cardItem=$cardItem")
        // The confirmation dialog is shown only on a live Activity; otherwise nothing happens
        // except the log entry.
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            @Suppress("UNCHECKED_CAST")
            UnpublishDialog.show(context, FlashAppCardMenuFunction(cardItem, confirmCallback) as () -> Unit)
        } else {
            logger.error("doFlashUnpublish, context is invalid")
        }
    }

    /** The unpublish dialog's confirm (menuhandlers/FlashAppCardMenuFunction). */
    @JvmStatic
    fun unpublishCard(cardItem: AppCardItem, confirmCallback: () -> Unit): Any {
        // The removal request is sent first, and confirmCallback then runs right away, without
        // waiting for the result that FlashUnpublishRemoveCallback receives.
        FlashAppPublishDataCenter.instance.removeFromPublish(cardItem.cardInfo.contentId, FlashUnpublishRemoveCallback())
        confirmCallback()
        return Unit
    }

    /**
     * Rebuilds the card as a FlashAppInfo with publish metadata plus a FlashAppItem, then opens
     * the remix editor on the item path.
     */
    fun editFromCard(context: Context, cardItem: AppCardItem, editorSource: String) {
        logger.debug("doEditAction, cardItem=$cardItem")
        val flashAppInfo = FlashAppInfo()
        flashAppInfo.flashAppInfoPB = AppCardItem.convertToFlashAppInfo(cardItem)
        flashAppInfo.metadata = FlashMetadataHelper.createPublishMetadata()
        flashAppInfo.metadata.source = cardItem.cardInfo.appInfo.source
        // Any extInfo value other than "true", with case ignored, gives false.
        val isFavorite = ExtInfoHelper.findValue(cardItem.cardInfo.appInfo.extInfo, "appFavorited").toBoolean()
        val flashAppItem = FlashAppItem()

        flashAppItem.sourceId = cardItem.cardInfo.contentId
        flashAppItem.sourceFrom = cardItem.cardInfo.templateData
        flashAppItem.targetUrl = cardItem.cardInfo.appInfo.packageUrl
        flashAppItem.containerUrl = cardItem.cardInfo.appInfo.mainScript
        flashAppItem.thumbnail = cardItem.cardInfo.appInfo.coverImage.imageUrl
        flashAppItem.displayType = cardItem.cardInfo.appInfo.coverImage.width
        flashAppItem.status = cardItem.cardInfo.appInfo.coverImage.height
        flashAppItem.pinned = isFavorite
        flashAppItem.url = cardItem.cardInfo.appInfo.artifactId
        flashAppItem.fallbackText = cardItem.cardInfo.appInfo.appName
        flashAppItem.description = cardItem.cardInfo.appInfo.appDesc
        flashAppItem.summary = cardItem.cardInfo.appInfo.summary
        flashAppItem.primaryText = cardItem.cardInfo.appInfo.title
        flashAppItem.link = cardItem.cardInfo.appInfo.apiInfo
        flashAppItem.setSettingParams(cardItem.cardInfo.appInfo.getSettingParams())
        flashAppItem.artifactVersion = cardItem.cardInfo.appInfo.version
        flashAppItem.action = cardItem.cardInfo.appInfo.source
        flashAppItem.tag = cardItem.cardInfo.appInfo.instanceId
        flashAppItem.footer = cardItem.cardInfo.appInfo.relatedBizId

        //queryId|sessionId|sceneCode
        if (cardItem.cardInfo.appInfo.relatedBizId.isNotEmpty()) {
            try {
                val split = cardItem.cardInfo.appInfo.relatedBizId.split('|')
                flashAppItem.queryId = split[0]
                flashAppItem.sessionId = split[1]
                flashAppItem.sceneCode = split[2]
                logger.info("doEditAction, relatedBizId=${cardItem.cardInfo.appInfo.relatedBizId}, queryId=${flashAppItem.queryId}, sessionId=${flashAppItem.sessionId}, sceneCode=${flashAppItem.sceneCode}")
            } catch (e: Exception) {
                logger.error("doEditAction, relatedBizId=${cardItem.cardInfo.appInfo.relatedBizId}", e)
            }
        }

        flashAppItem.author = cardItem.cardInfo.appInfo.originAuthor

        launchEditor(context, isFavorite, flashAppInfo, flashAppItem, editorSource)
    }

    /**
     * List-page entry: uses "my" metadata tagged with a FLASH_APP_LIST_PAGE scene step. Passing no
     * item makes launchEditor take the info path.
     */
    fun editFromAppInfo(context: Context, isFavorite: Boolean, appInfo: FlashAppInfoVOPB, editorSource: String = "") {
        logger.debug("doEditAction, appInfo=$appInfo")
        val flashAppInfo = FlashAppInfo()
        flashAppInfo.flashAppInfoPB = appInfo
        flashAppInfo.metadata = FlashMetadataHelper.createMyMetadata()
        flashAppInfo.metadata.source = appInfo.source ?: ""
        flashAppInfo.metadata.sceneStep.add("FLASH_APP_LIST_PAGE")

        launchEditor(context, isFavorite, flashAppInfo, null, editorSource)
    }

    fun launchEditor(context: Context, isFavorite: Boolean, flashApp: FlashAppInfo, flashAppItem: FlashAppItem?, editorSource: String) {
        // Both remix entry points receive this FragmentActivity, so any other context stops here.
        if (context !is FragmentActivity) {
            logger.error("doEditAction, invalid context=${context}")
            return
        }

        // A null item picks remixFromInfo with the raw protobuf; otherwise remixFromItem gets the
        // item that editFromCard built.
        if (flashAppItem == null) {
            RemixLauncher.instance.remixFromInfo(
                context,
                flashApp.flashAppInfoPB, flashApp.metadata, editorSource = editorSource
            )
        } else {
            RemixLauncher.instance.remixFromItem(
                context,
                flashAppItem, flashApp.metadata, editorSource = editorSource
            )
        }
    }

    fun addToDesktopFromCard(context: Context, cardItem: AppCardItem) {
        // Orientation is read from the JSON object stored under extInfo's htmlCtxParams key. It
        // stays empty when the key is missing, its value is null, or "orientation" is not a
        // string.
        var normalizeOrientation = ""
        cardItem.cardInfo.appInfo.extInfo.entries.firstOrNull {
            it.key == "htmlCtxParams"
        }?.let {
            it.value?.let { value ->
                normalizeOrientation = JSON.parseObject(value, object : TypeReference<Map<String, Any?>>() {}).get(
                    "orientation"
                ) as? String ?: ""
            }
        }
        val instanceId = cardItem.cardInfo.appInfo.instanceId
        val appName = cardItem.cardInfo.appInfo.appName
        val artifactVersion = cardItem.cardInfo.appInfo.version
        val artifactId = cardItem.cardInfo.appInfo.artifactId
        val imageUrl = cardItem.cardInfo.appInfo.coverImage.imageUrl
        // The package URL is URI-encoded because it is placed inside a query parameter of the
        // desktop deep link.
        val packageUrl = Uri.encode(cardItem.cardInfo.appInfo.packageUrl)
        addToDesktop(context, instanceId, appName, artifactVersion, artifactId, imageUrl, normalizeOrientation, packageUrl)
    }

    /**
     * Same as the card variant, but each nullable field has a default. The version falls back to
     * "1"; the rest fall back to empty strings.
     */
    fun addToDesktopFromAppInfo(context: Context, appInfo: FlashAppInfoVOPB) {
        var normalizeOrientation = ""
        appInfo.extInfo?.entries?.firstOrNull {
            it.key == "htmlCtxParams"
        }?.let {
            it.value?.let { value ->
                normalizeOrientation = JSON.parseObject(value, object : TypeReference<Map<String, Any?>>() {}).get(
                    "orientation"
                ) as? String ?: ""
            }
        }
        val instanceId = appInfo.instanceId ?: ""
        val appName = appInfo.appName ?: ""
        val artifactVersion = appInfo.version ?: "1"
        val artifactId = appInfo.artifactId ?: ""
        val imageUrl = appInfo.coverImage?.imageUrl ?: ""
        val packageUrl = Uri.encode(appInfo.packageUrl ?: "")
        addToDesktop(context, instanceId, appName, artifactVersion, artifactId, imageUrl, normalizeOrientation, packageUrl)
    }

    fun addToDesktop(context: Context, instanceId: String, appName: String,
                     artifactVersion: String, artifactId: String, pImageUrl: String,
                     orientation: String, flashHtmlUrl: String) {
        if (context !is Activity) {
            logger.error("doAddToDesktop, context must be Activity")
            return
        }

        // Deep link for the shortcut, built from the identifiers, the encoded HTML URL and the
        // orientation passed in.
        val target = "leopards://platformapi/startapp?appId=20002117&target=flashAppDetail&instanceId=$instanceId&fullUrl=&flashHtmlUrl=$flashHtmlUrl&orientation=$orientation&chInfo=standalone&artifactVersion=$artifactVersion&artifactId=$artifactId&routeClearTop=true"
        var imageUrl = pImageUrl

        // An empty cover URL is replaced by the default cover image so that a bitmap can still be
        // loaded.
        if (pImageUrl.isEmpty()) {
            imageUrl = "https://images.example/flash/default_cover/original"
        }
        logger.debug("doAddToDesktop, imageUrl=$imageUrl")

        // Loads the cover at size 256. The final image URL is passed in a Ref.ObjectRef, and the
        // callback also gets the context, link and app name it needs once the bitmap arrives.
        ImageUtils.loadBitmap(context, imageUrl, 256, AddToDesktopImageLoadCallback(Ref.ObjectRef<String>().apply { element = imageUrl }, context, target, appName))
    }

    fun doContentFavorite(caller: ComponentService?, context: Context, contentId: String, cardInfo: AppCardItem.CardInfo?, callback: (isFavorite: Boolean) -> Unit) {
        logger.debug("doContentFavorite, contentId=$contentId")

        // The observer holds the content id, optional card info, callback and context for when the
        // RPC returns.
        val rpcObserver = ContentFavoriteCallback(contentId, cardInfo, callback, context)

        // The same contentFavorite RPC serves both directions; the "FAVORITE" action marks the
        // content.
        Rpc.contentFavorite().assembleReq("FAVORITE", contentId).request2(rpcObserver)
    }

    fun doContentUnFavorite(caller: ComponentService?, context: Context, contentId: String, showToast: Boolean, callback: (isFavorite: Boolean) -> Unit) {
        logger.debug("doContentUnFavorite, contentId=$contentId")

        // showToast is passed to the observer along with the content id, callback and context.
        val rpcObserver = ContentUnFavoriteCallback(contentId, callback, showToast, context)

        // The "CANCEL" action removes the content favorite.
        Rpc.contentFavorite().assembleReq("CANCEL", contentId).request2(rpcObserver)
    }
}
