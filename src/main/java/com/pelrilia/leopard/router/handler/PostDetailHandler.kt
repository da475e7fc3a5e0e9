/*
 * Handles the "postDetail" action by opening the post detail page through the global Router.
 * dispatch runs in order: it checks the square config flag, then requires contentId, then calls
 * openPostDetail. openPostDetail picks a replyId and starts a "postDetail" navigation.
 * dispatchPostDetail fills that navigation's params map.
 */
package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * postDetail 路由处理器
 *
 * 打开动态详情页，支持跳转到评论区
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostDetailHandler : TargetHandler {

    /**
     * The Logger is looked up once, when the handler is created, and tagged with the class name.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostDetailHandler")

    /**
     * supports() from TargetHandler matches incoming targets against this single-entry set.
     */
    private val supportedActions: Set<String> = setOf("postDetail")

    override fun getActions(): Set<String> = supportedActions

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        // 配置校验
        if (!FlashAppConfigHelper.isEnabledByDefaultOn()) {
            logger.info("postDetail, flashAppSquare is not enable")
            // A disabled flag gives Intercepted rather than Failure, with a reason and the name of
            // the component that blocked it.
            return DispatchResult.Intercepted(
                "Flash app square is not enabled",
                "FlashAppConfigHelper"
            )
        }

        val contentId = params.getParam("contentId")
        // A missing key and an empty value both fail here. After this check, contentId is
        // smart-cast to a non-null String for openPostDetail.
        if (contentId.isNullOrEmpty()) {
            return DispatchResult.Failure(-1, "Post contentId is required")
        }

        // Any exception from router lookup or navigation becomes Failure with the cause attached.
        // Success is returned only after navigation() returns normally.
        return try {
            openPostDetail(activity, contentId, params)
            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to open post detail", e)
        }
    }

    fun openPostDetail(activity: FragmentActivity, contentId: String, params: SchemeParams) {
        val router = ServiceLoader.findGlobalService(Router::class)

        // 如果是 comment 模式，获取 replyId 用于定位评论区
        val replyId = if (TextUtils.equals(params.getSubAction(), "comment")) {
            // replyId is kept only in comment mode. For example, subAction "comment" with replyId
            // "r1" gives "r1", while subAction "detail" gives "" even if a replyId is present.
            params.getParam("replyId") ?: ""
        } else {
            ""
        }

        logger.info("postDetail, contentId=$contentId, subAction=${params.getSubAction()}, replyId=$replyId")

        router
            .from(activity.baseContext)
            .path("postDetail")
            .params { dispatchPostDetail(params, contentId, replyId, it) }
            .navigation()

        logger.info("postDetail opened, contentId=$contentId")
    }

    companion object {
        /** Entry of collection/PostDetailFunction: the route params of the post detail page. */
        @JvmStatic
        fun dispatchPostDetail(params: SchemeParams, contentId: String, replyId: String, it: MutableMap<String, String>): Any {
            // Base params go in first, so the fixed keys below replace any same-named values they
            // carry. templateData is always blank, and a null subAction becomes "".
            it.putAll(params.getBaseStartParams())
            it["templateData"] = ""
            it["contentId"] = contentId
            it["replyId"] = replyId
            it["subAction"] = params.getSubAction() ?: ""
            // editorSource is added only when chInfo equals "share" exactly. Otherwise it stays at
            // whatever the base params supplied, or is absent.
            if (params.getParam("chInfo") == "share") {
                it["editorSource"] = "post_share_edit"
            }
            return Unit
        }
    }
}
