/*
 * Exposes a bridge API named startLeopardShare that H5 pages call to open a custom share panel.
 * The single handler runs on the IO executor and starts a monitor event with the title, the url
 * and whether an image was given. It then checks, in order, for an activity, a non-guest account
 * and a non-empty url. Each failed check, and any thrown error, sends a JSON result with success
 * false, an errorCode and an errorMessage, and ends the monitor event as a failure with its own
 * code and step name. When every check passes, SharePanelHelper.openSharePanel receives the
 * callback, and the monitor event is ended as a success.
 */
package com.pelrilia.leopard.extapi.api.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.AutoCallback
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.extapi.api.monitor.ExtApiMonitorHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

/**
 * Leopard Share Extension
 * H5暴露的分享给好友拉起自定义分享面板
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
class StartLeopardShareExtension: BridgeExtension {

	/**
	 * API_NAME is the key passed to startMonitor, and TAG labels every log line from this class.
	 */
	companion object {
		private const val API_NAME = "startLeopardShare"
		private const val TAG = "StartLeopardShareExtension"
	}

	private val logger: Logger = LoggerImpl().tag(TAG)

	/**
	 * Every parameter may be null, but only url is required. The method returns nothing. On
	 * failure, this method sends the response itself. On success, the callback is handed to
	 * SharePanelHelper and this method sends no response.
	 */
	@ThreadType(ExecutorType.IO)
	@AutoCallback
	@ActionFilter
	@NativeActionFilter
	fun startLeopardShare(@BindingParam(value = ["shareText"]) shareText: String?,
								  @BindingParam(value = ["title"]) title: String?,
								  @BindingParam(value = ["content"]) content: String?,
								  @BindingParam(value = ["url"]) url: String?,
								  @BindingParam(value = ["imageUrl"]) imageUrl: String?,
								  @BindingCallback callback: BridgeCallback?,
								  @BindingApiContext apiContext: ApiContext?) {


		// 埋点开始
		val params = mapOf(
			"title" to (title ?: ""),
			"url" to (url ?: ""),
			"hasImage" to if (imageUrl.isNullOrEmpty()) "false" else "true"
		)
		// The event is created before the try so that both the early-return branches and the catch
		// block can end it. A null title or url becomes "" in the params, and hasImage is "true"
		// only for a non-empty imageUrl: an imageUrl of "" gives "false".
		val event = ExtApiMonitorHelper.startMonitor(API_NAME, params)

		try {
			logger.info("openSharePanel, title=$title, url=$url")

			// 获取 Activity
			val activity = apiContext?.activity

			// The activity check runs first because the share panel needs an activity. A null
			// apiContext also ends up here through the safe call.
			if (activity == null) {
				logger.error("openSharePanel, activity is null, abort")
				val resultObj = JSONObject().apply {
					put("success", false)
					put("errorCode", 6002)
					put("errorMessage", "分享失败：context 获取失败")
				}
				// 埋点：失败 - context 获取失败
				ExtApiMonitorHelper.endFail(event, 150200, "分享失败：context 获取失败", "CHECK_ACTIVITY", "IO")
				// Because of the null-safe call, a missing callback means no response is sent, but
				// the monitor event has already been closed as a failure.
				callback?.sendBridgeResponse(BridgeResponse(resultObj))
				return
			}

			// 检查用户是否为游客模式，如果是则禁止调用 API
			if (AccountManagerService.isGuestMode()) {
				// This check runs before the url check, so a guest with an empty url gets
				// errorCode 6007 rather than 6003.
				logger.error("openSharePanel, guest mode, abort")
				val resultObj = JSONObject().apply {
					put("success", false)
					put("errorCode", 6007)
					put("errorMessage", "分享失败：用户未登录")
				}
				// 埋点：失败 - 用户未登录
				ExtApiMonitorHelper.endFail(event, 159907, "分享失败：用户未登录", "CHECK_GUEST_MODE", "IO")
				callback?.sendBridgeResponse(BridgeResponse(resultObj))
				return
			}

			// 检查 URL 是否为空
			if (url.isNullOrEmpty()) {
				// Both null and "" end here, but a blank string such as " " passes the check and
				// is forwarded to the panel.
				logger.error("openSharePanel, url is empty, abort")
				val resultObj = JSONObject().apply {
					put("success", false)
					put("errorCode", 6003)
					put("errorMessage", "分享失败：url 为空")
				}
				// 埋点：失败 - url 为空
				ExtApiMonitorHelper.endFail(event, 150103, "分享失败：url 为空", "CHECK_URL", "IO")
				callback?.sendBridgeResponse(BridgeResponse(resultObj))
				return
			}

			// 拉起分享面板
			com.pelrilia.leopard.extapi.api.bridge.SharePanelHelper.openSharePanel(
				activity = activity,
				shareText = shareText,
				title = title,
				content = content,
				url = url,
				imageUrl = imageUrl,
				callback = callback
			)

			// 埋点：成功
			ExtApiMonitorHelper.endSuccess(event, "IO", true, true, true)
		} catch (e: Throwable) {
			// Any Throwable from the checks, the panel call or endSuccess ends up here. The
			// response reuses errorCode 6002, the same code as a missing activity. When e.message
			// is null, the response text ends in "null", while the monitor receives the fallback
			// "分享失败".
			logger.error("openSharePanel, error: ${e.message}", e)
			val resultObj = JSONObject().apply {
				put("success", false)
				put("errorCode", 6002)
				put("errorMessage", "分享失败: ${e.message}")
			}
			// 埋点：失败
			ExtApiMonitorHelper.endFail(event, 159902, e.message ?: "分享失败", "UNKNOWN", "IO")
			callback?.sendBridgeResponse(BridgeResponse(resultObj))
		}
	}

	/**
	 * Neither lifecycle hook does any work, and the extension keeps no state beyond its logger.
	 */
	override fun onInitialized() {
	}

	override fun onFinalized() {
	}

	override fun permit(): Permission? = null
}
