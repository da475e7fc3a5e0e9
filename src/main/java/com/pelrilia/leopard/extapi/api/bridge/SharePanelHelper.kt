/*
 * Opens a share panel for a bridge call and reports the outcome through a BridgeCallback.
 * openSharePanel requires the activity to be a FragmentActivity, copies the non-null share fields
 * into a string map, and posts showSharePanel to the UI thread. showSharePanel passes the map to
 * SharePanelFacade with a lambda that sends the outcome to handleShareResult, which turns it into
 * a JSON response. Errors go through the callback instead of being thrown. When the callback is
 * null, they are only logged.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.app.Activity
import android.support.v4.app.FragmentActivity

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.share.bridge.LeopardShareResult
import com.pelrilia.leopard.share.bridge.SharePanelFacade

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * SharePanel 插件实现 - 打开分享面板
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
object SharePanelHelper {

    private const val TAG = "SharePanelHelper"
    private val logger: Logger = LoggerImpl().tag(TAG)

    /**
     * Returns nothing. Every outcome, including the activity type error, reaches the caller only
     * through callback.
     */
    @JvmStatic
    fun openSharePanel(
        activity: Activity,
        shareText: String?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        callback: BridgeCallback?
    ) {
        // 获取 FragmentActivity 实例
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            logger.error("openSharePanel, activity is not FragmentActivity")
            val errorResult = JSONObject()
            errorResult.put("success", false)
            errorResult.put("errorCode", 6001)
            errorResult.put("errorMessage", "分享失败：Activity 类型不支持")
            callback?.sendBridgeResponse(BridgeResponse(errorResult))
            return
        }

        // 构建 appMap 参数
        val appMap = HashMap<String, String>()
        shareText?.let { appMap["shareText"] = it }
        title?.let { appMap["title"] = it }
        content?.let { appMap["content"] = it }
        url?.let { appMap["url"] = it }
        imageUrl?.let { appMap["imageUrl"] = it }

        logger.info("openSharePanel, appMap=$appMap")

        // 在主线程执行 UI 操作
        activity.runOnUiThread {
            showSharePanel(fragmentActivity, appMap, callback)
        }
    }

    private fun showSharePanel(activity: FragmentActivity, appMap: HashMap<String, String>, callback: BridgeCallback?) {
        // The try covers only the synchronous call into SharePanelFacade. Exceptions thrown later
        // inside the result lambda are not caught here.
        try {
            // 使用 leopard_thirdshare 的 SharePanelLauncher.launchSharePanel() 方法
            SharePanelFacade.showSharePanel(activity, appMap = appMap) { result, channel, shareContent ->
                handleShareResult(callback, result, channel, shareContent)
            }

        } catch (e: Throwable) {
            logger.error("openSharePanel, show error: ${e.message}", e)
            // This error uses code 6001, the same as user cancel and the unsupported activity
            // type, so only errorMessage tells them apart.
            val errorResult = JSONObject()
            errorResult.put("success", false)
            errorResult.put("errorCode", 6001)
            errorResult.put("errorMessage", "分享失败: ${e.message}")
            callback?.sendBridgeResponse(BridgeResponse(errorResult))
        }
    }

    /**
     * 处理分享结果
     *
     * @param callback 回调
     * @param result 分享结果（SUCCESS、FAIL、CANCEL）
     * @param channel 分享渠道
     * @param shareContent 分享内容
     */
    private fun handleShareResult(
        callback: BridgeCallback?,
        result: LeopardShareResult,
        channel: String?,
        shareContent: String?
    ) {
        // Each branch builds and sends exactly one response. On success, channel and shareContent
        // are nested under the "result" key instead of sitting at the top level.
        val resultJson = JSONObject()

        when (result) {
            LeopardShareResult.SUCCESS -> {
                // 分享成功
                resultJson.put("success", true)
                val resultData = JSONObject()
                resultData.put("channel", channel)
                resultData.put("shareContent", shareContent)
                resultJson.put("result", resultData)
                logger.info("openSharePanel, share success, channel=$channel")
                callback?.sendBridgeResponse(BridgeResponse(resultJson))
            }
            LeopardShareResult.FAIL -> {
                // 分享失败
                resultJson.put("success", false)
                // FAIL is the only branch with code 6002. CANCEL reuses 6001.
                resultJson.put("errorCode", 6002)
                resultJson.put("errorMessage", "分享失败")
                logger.info("openSharePanel, share failed, channel=$channel")
                callback?.sendBridgeResponse(BridgeResponse(resultJson))
            }
            LeopardShareResult.CANCEL -> {
                // 用户取消
                resultJson.put("success", false)
                resultJson.put("errorCode", 6001)
                resultJson.put("errorMessage", "用户取消")
                logger.info("openSharePanel, user cancelled, channel=$channel")
                callback?.sendBridgeResponse(BridgeResponse(resultJson))
            }
        }
    }
}
