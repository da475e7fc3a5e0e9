/*
 * Routes a parsed flash-app request to one of four destinations chosen by its target: the flash
 * tab inside MainActivity (for the center and, as a fallback, for my-flash), the detail page
 * through the Router, the my-flash home page, or a user home page. Each path builds its arguments
 * from FlashAppParams and the raw SchemeParams, and parsed values override scheme values. Most
 * paths catch exceptions and return a Failure with code -1. Flash-tab requests first pass
 * config-driven interception checks and a post-detail rewrite, then the stack is cleared back to
 * MainActivity before MainHostNavDispatcher is asked to navigate. The companion functions fill
 * string route maps for the my-flash and detail routes.
 */
package com.pelrilia.leopard.router

import com.pelrilia.leopard.flashapp.FlashAppParamsCall
import com.pelrilia.leopard.flashapp.FlashAppSchemeCall
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.AppFlashDetailActivity
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

/**
 * 快闪应用目标分发器
 *
 * 负责根据目标类型分发到不同的页面。
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppDispatcher {

    private val logger: Logger

    init {
        // Resolved once per dispatcher, so every log line from this class carries the
        // FlashAppDispatcher tag.
        logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDispatcher")
    }

    /**
     * 构建 Flash Bundle，包含所有必要参数
     */
    private fun buildFlashBundle(params: FlashAppParams, schemeParams: SchemeParams): Bundle {
        // Starts from the scheme's own values, so keys not overwritten below keep them. Each
        // parsed field then replaces its scheme counterpart, and a null field is written as an
        // empty string rather than left absent.
        val bundle = schemeParams.toBundle()
        // Override with parsed params
        bundle.putString("instanceId", params.instanceId ?: "")
        bundle.putString("tabId", params.tabId ?: "")
        bundle.putString("subTabId", params.subTabId ?: "")
        bundle.putString("subAction", params.subAction ?: "")
        bundle.putString("topContentId", params.topContentId ?: "")
        bundle.putString("jumpPage", params.jumpPage ?: "")
        bundle.putString("contentId", params.contentId ?: "")
        // Always set, so every bundle built here asks for clear-top routing whatever the scheme
        // said.
        bundle.putString("routeClearTop", "true")

        return bundle
    }

    /**
     * 根据目标类型分发到对应页面
     *
     * @param activity 当前 Activity
     * @param params 快闪应用参数
     * @param schemeParams 原始 scheme 参数
     * @return 分发结果
     */
    fun dispatch(
        activity: FragmentActivity,
        params: FlashAppParams,
        schemeParams: SchemeParams
    ): DispatchResult {
        logger.info("dispatch, target=${params.target}, instanceId=${params.instanceId}")

        // Because this when has no else branch, the compiler requires these four cases to cover
        // every value of target.
        return when (params.target) {
            FlashAppTarget.FLASH_CENTER -> navigateToFlashCenter(activity, params, schemeParams)
            FlashAppTarget.FLASH_DETAIL -> navigateToFlashDetail(activity, params, schemeParams)
            FlashAppTarget.MY_FLASH -> navigateToMyFlash(activity, params, schemeParams)
            FlashAppTarget.PERSONAL -> navigateToPersonal(activity, params, schemeParams)
        }
    }

    /**
     * 导航到快闪广场
     */
    private fun navigateToFlashCenter(
        activity: FragmentActivity,
        params: FlashAppParams,
        schemeParams: SchemeParams
    ): DispatchResult {
        logger.info("navigateToFlashCenter, tabId=${params.tabId}")
        val bundle = buildFlashBundle(params, schemeParams)
        return navigateToFlashTab(activity, bundle)
    }

    /**
     * 导航到快闪详情页
     */
    private fun navigateToFlashDetail(
        activity: FragmentActivity,
        params: FlashAppParams,
        schemeParams: SchemeParams
    ): DispatchResult {
        logger.info("navigateToFlashDetail, instanceId=${params.instanceId}")

        // 检查当前栈顶是否是 AppFlashDetailActivity，如果是则先关闭它
        val currentTopActivity = ActivityHelper.getTopActivity()
        // Finishing an existing detail page first means the new one replaces it instead of
        // stacking on top. This runs before the try, so it still happens if the navigation below
        // fails.
        if (currentTopActivity is AppFlashDetailActivity) {
            logger.info("navigateToFlashDetail, flashAppDetail is already in stack, finish it first")
            currentTopActivity.finish()
        }

        return try {
            val router = ServiceLoader.findGlobalService(Router::class)
            if (router == null) {
                logger.error("navigateToFlashDetail, router is null")
                return DispatchResult.Failure(-1, "Router service not found")
            }

            // Reads the raw scheme extras, not buildFlashBundle's output, so tab and content
            // overrides do not reach the detail page; only instanceId comes from the parsed
            // params.
            val bundle = schemeParams.extras
            val containerUrl = FlashAppConfigHelper.getFlashAppDetailContainerUrl()

            val echatUrl = bundle.getString("fullUrl")
            val flashHtmlUrl = bundle.getString("flashHtmlUrl")
            // A missing orientation becomes an empty string, while chInfo and both URLs may stay
            // null.
            val orientation = bundle.getString("orientation", "")
            val chInfo = bundle.getString("chInfo")
            val instanceId :String?= params.instanceId

            logger.info("navigateToFlashDetail params: containerUrl=$containerUrl, fullUrl=$echatUrl, flashHtmlUrl=$flashHtmlUrl, instanceId=$instanceId, chInfo=$chInfo")

            // A non-blank fullUrl is used as is. Otherwise the container URL wraps the encoded
            // HTML URL: for example, flashHtmlUrl "a b" gives containerUrl?html_url=a%20b, and a
            // null one gives an empty html_url.
            val finalUrl = if (!echatUrl.isNullOrBlank()) {
                echatUrl
            } else {
                "%s?html_url=%s".format(containerUrl, Uri.encode(flashHtmlUrl ?: ""))
            }
            logger.info("navigateToFlashDetail, finalUrl=$finalUrl")
            // fn1 turns the scheme-call object into the params callback; its arguments match those
            // of fillShareEditParams, minus the target map.
            router.from(activity)
                .path("flashAppDetail")
                .params(fn1(FlashAppSchemeCall(schemeParams, finalUrl, instanceId, orientation, chInfo, bundle)))
                .navigation()
            logger.info("navigateToFlashDetail, navigation called successfully")
            DispatchResult.Success()
        } catch (e: Exception) {
            logger.error("navigateToFlashDetail error", e)
            DispatchResult.Failure(-1, "Failed to open flash app detail", e)
        }
    }

    /**
     * 导航到我的快闪（带 subAction）
     */
    private fun navigateToMyFlash(
        activity: FragmentActivity,
        params: FlashAppParams,
        schemeParams: SchemeParams
    ): DispatchResult {
        logger.info("navigateToMyFlash, tabId=${params.tabId}, subAction=${params.subAction}")

        // The my-flash home page is tried first, with a null tabId or subAction passed as an empty
        // string.
        if (FlashAppTurn2Helper.checkIsTurn2MyFlashAppHomePage(
                "myFlashApp",
                params.tabId ?: "",
                params.subAction ?: ""
            )
        ) {
            logger.info("navigateToMyFlash, checkIsTurn2MyFlashAppHomePage is true")
            // Uses the activity's base context rather than the activity. This branch sits outside
            // any try, so an exception here reaches the caller of dispatch.
            FlashAppTurn2Helper.turnToMyFlashAppHomePage(activity.baseContext, fn1(FlashAppParamsCall(schemeParams, params)))
            return DispatchResult.Success()
        }

        // 否则跳转到 flashApp 页面
        val bundle = buildFlashBundle(params, schemeParams)
        // When the helper declines, my-flash falls back to the same flash-tab path as the flash
        // center.
        return navigateToFlashTab(activity, bundle)
    }

    /**
     * 导航到个人主页
     */
    private fun navigateToPersonal(
        activity: FragmentActivity,
        params: FlashAppParams,
        schemeParams: SchemeParams
    ): DispatchResult {
        val userId = params.userId
        // A null or empty userId fails before any logging or navigation.
        if (userId.isNullOrEmpty()) {
            return DispatchResult.Failure(-1, "User ID is required for personal page")
        }

        logger.info("navigateToPersonal, userId=$userId")

        return try {
            // 从 scheme 参数中提取用户信息
            val extras = schemeParams.extras
            val userName = extras.getString("userName", "")
            val gender = extras.getString("gender", "")
            // toBoolean is true only for "true" in any letter case, so "1" or a missing value
            // gives false.
            val isVIP = extras.getString("isVIP", "").toBoolean()
            val signature = extras.getString("signature", "")
            val avatarUrl = extras.getString("avatarUrl", "")

            // Create HomePageUserInfo and turn to user home page
            val userInfo = HomePageUserInfo().apply {
                this.nickName = userName
                this.avatar = avatarUrl
                this.userId = ""
                // The scheme's userId is stored as alipayUserId, while the userId field itself is
                // set empty on the line above.
                this.alipayUserId = userId
                this.gender = gender
                this.signature = signature
                this.svipMemberFlag = isVIP
            }

            FlashAppTurn2Helper.turnToUserHomePage(activity, userInfo)

            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to open personal page", e)
        }
    }

    /**
     * 导航到 Flash Tab 的通用方法
     * 栈顶不是 MainActivity 时先清栈回到 MainActivity，再交由 MainHostNavDispatcher 处理
     */
    private fun navigateToFlashTab(activity: FragmentActivity, args: Bundle): DispatchResult {
        return try {
            // 检查 subAction 是否为 openPostDetail 且广场功能未开启，则拦截
            val subAction = args.getString("subAction", "")
            val tabId = args.getString("tabId", "")
            // Both interception checks read subAction and tabId before the openPostDetail rewrite
            // below, which would blank tabId.
            if (!FlashAppConfigHelper.isEnabledByDefaultOn() && TextUtils.equals(subAction, "openPostDetail")) {
                logger.info("navigateToFlashTab, isFlashAppSquareEnable false, openPostDetail intercepted")
                return DispatchResult.Intercepted(
                    reason = "Flash app square is not enabled",
                    interceptor = "FlashAppConfigHelper"
                )
            }
            // tabId=square 且广场功能未开启时，按配置开关拦截
            val isEnable = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_SCHEME_TABID_SQUARE_MATCH_CONFIG_RETURN", true)
            // The config flag defaults to true when unset, so a square tab is blocked whenever the
            // square is off, unless the flag is explicitly false.
            if (!FlashAppConfigHelper.isEnabledByDefaultOn() && TextUtils.equals(tabId, "square") && isEnable) {
                logger.info("navigateToFlashTab, square disabled and tabId=square, intercepted")
                return DispatchResult.Intercepted(
                    reason = "Flash app square is not enabled for tabId=square",
                    interceptor = "FlashAppConfigHelper"
                )
            }

            // openPostDetail：将 contentId 作为 topContentId，改为跳转帖子详情
            if (TextUtils.equals(subAction, "openPostDetail")) {
                val contentId = args.getString("contentId", "")
                // Example: contentId "c1" turns the request into jumpPage=postDetail with
                // topContentId=c1 and empty instance, tab and sub-tab ids. An empty contentId
                // leaves the bundle untouched.
                if (!TextUtils.isEmpty(contentId)) {
                    logger.info("navigateToFlashTab, openPostDetail contentId=$contentId")
                    args.putString("instanceId", "")
                    args.putString("tabId", "")
                    args.putString("subTabId", "")
                    args.putString("topContentId", contentId)
                    args.putString("jumpPage", "postDetail")
                    // Shared posts get a default editor source only when the bundle carries none
                    // or a blank one.
                    if (args.getString("chInfo") == "share") {
                        val editorSource = args.getString("editorSource")
                        if (editorSource.isNullOrBlank()) {
                            args.putString("editorSource", "post_share_edit")
                        }
                    }
                }
            }
            // 栈顶不是 MainActivity 时，先清栈回到 MainActivity
            val topActivity = ActivityHelper.getTopActivity()
            // A finishing top activity is skipped, and when MainActivity is already on top nothing
            // is started.
            if (topActivity != null && topActivity !is MainActivity && !topActivity.isFinishing) {
                logger.info("navigateToFlashTab, clear top to MainActivity, source: ${topActivity.javaClass.simpleName}")
                val clearActivity = Intent(topActivity, MainActivity::class.java).apply {
                    // CLEAR_TOP removes the activities above an existing MainActivity, and
                    // SINGLE_TOP hands the intent to that instance instead of creating a new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                topActivity.startActivity(clearActivity)
            }

            // Called whether or not the stack was cleared; the tab switch itself is left to
            // MainHostNavDispatcher.
            MainHostNavDispatcher.requestFlashNavigation(args)
            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to navigate to flash tab", e)
        }
    }

    companion object {
        // ---- The route params of my-flash and the share-edit detail, filled by the flashapp pieces ----

        @JvmStatic
        fun fillMyFlashParams(schemeParams: SchemeParams, params: FlashAppParams, map: MutableMap<String, String>): Any {
            // Scheme values are copied first so that the entries below override them.
            map.putAll(schemeParams.toParamMap())
            map["instanceId"] = params.instanceId ?: ""
            map["tabId"] = "mine"
            // Example: subAction "save" always opens the favorite sub-tab and ignores subTabId;
            // otherwise a null subTabId becomes an empty string.
            map["subTabId"] = if (TextUtils.equals(params.subAction, "save")) "favorite" else params.subTabId ?: ""
            map["routeClearTop"] = "true"
            return Unit
        }

        /**
         * Takes the same values that navigateToFlashDetail passes to FlashAppSchemeCall, plus the
         * map to fill.
         */
        @JvmStatic
        fun fillShareEditParams(schemeParams: SchemeParams, finalUrl: String, instanceId: String?, orientation: String, chInfo: String?, bundle: Bundle, map: MutableMap<String, String>): Any {
            // 详情页路由参数：有 instanceId 时允许收藏，否则隐藏收藏与分享
            map.putAll(schemeParams.toParamMap())
            map["url"] = finalUrl
            if (!instanceId.isNullOrBlank()) {
                map["instanceId"] = instanceId
                map["showFavorite"] = "true"
            } else {
                map["showFavorite"] = "false"
                // Without an instance id, the page is also told that nothing is favorited.
                map["hasFavorited"] = "false"
            }
            map["showEdit"] = "true"
            map["isFromAppList"] = "false"
            map["orientation"] = orientation
            map["chInfo"] = chInfo ?: ""
            map["editorSource"] = "flash_app_share_edit"
            // The standalone form of the metadata is used only when chInfo is exactly
            // "standalone"; a null chInfo gives the other form.
            val metadata = FlashMetadataHelper.createSchemaShareDetailMetadata(TextUtils.equals(chInfo, "standalone"))
            map["metadata"] = JsonUtil.toJson(metadata)
            var onlySave = false
            // onlySave is written to the map only when the key exists. The value is compared
            // case-insensitively, so "TRUE" counts, and a read that throws leaves it false.
            if (bundle.containsKey("onlySave")) {
                try {
                    onlySave = bundle.getString("onlySave")?.lowercase() == "true"
                } catch (e: Exception) {
                }
                map["onlySave"] = onlySave.toString()
            }
            // Example: instanceId "i1" without onlySave gives hideShare=false, while a blank
            // instanceId or onlySave=true hides sharing.
            map["hideShare"] = if (!onlySave && !instanceId.isNullOrBlank()) "false" else "true"
            return Unit
        }

        /**
         * Only the function shape is checked at the cast. The parameter type A is inferred at each
         * call site and is not verified until the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    }
}
