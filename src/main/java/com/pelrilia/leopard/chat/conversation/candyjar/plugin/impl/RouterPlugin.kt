/*
 * Handles the bridge call Router.push by classifying its url through RouterPushUrlResolver and
 * starting one of three navigations: a web page route, an internal route built with postcard, or a
 * Leopard scheme. Internal routes can carry an args JSON object, which parseJSON2Bundle flattens
 * into a Bundle before navigation. Each handled branch answers the callback with Success as soon
 * as navigation is started.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.router.api.postcard

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class RouterPlugin : BridgePlugin {
    /**
     * Acts only when funName is Router.push and params has a url key. The resolver's type picks
     * the branch, and its value is then the web url, the route path or the scheme text.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        if (TextUtils.equals(funName, "Router.push") && params.containsKey("url")) {
            val url = params.getString("url")
            val result = RouterPushUrlResolver.resolve(url!!)
            when (result.type) {
                RouterPushUrlResolver.RouteType.WEB_URL -> handleURL(result.value, callback)
                RouterPushUrlResolver.RouteType.INTERNAL_TARGET -> handleTarget(result.value, params, callback)
                RouterPushUrlResolver.RouteType.LEOPARD_SCHEME -> {
                    LeopardBizSchemeUtil.goLpSchemeInner(result.value)
                    callback.sendBridgeResponse(BridgeResponse.Success())
                }
            }
        }
    }

    fun handleURL(url: String, callback: BridgeCallback) {
        // 直接实现跳转
        postcard("web").from("external").withString("url", url).navigation()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun handleTarget(url: String, params: JSONObject, callback: BridgeCallback) {
        val bundle = Bundle()
        // Without args, the target is opened with the empty Bundle created above.
        if (!params.containsKey("args")) {
            postcard(url).from("external").withBundle(bundle).navigation()
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }
        val args = params.getJSONObject("args")
        // parseJSON2Bundle fills and returns the same bundle instance it is given.
        val argBundle = parseJSON2Bundle(args, bundle)
        postcard(url).from("external").withBundle(argBundle).navigation()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun parseJSON2Bundle(json: JSONObject?, bundle: Bundle): Bundle {
        // 按值类型写入 Bundle，其余类型转为字符串
        json?.let {
            // For example {"id":3,"ok":true,"info":{"a":1}} gives putInt id=3, putBoolean ok=true
            // and putString info={"a":1}. Keys whose value is null are skipped, and a null json
            // leaves the bundle unchanged.
            it.keys.forEach { key ->
                json[key]?.let { obj ->
                    when (obj) {
                        is Int -> bundle.putInt(key, obj)
                        is Long -> bundle.putLong(key, obj)
                        is Float -> bundle.putFloat(key, obj)
                        is Double -> bundle.putDouble(key, obj)
                        is Boolean -> bundle.putBoolean(key, obj)
                        is String -> bundle.putString(key, obj)
                        is JSONObject -> bundle.putString(key, obj.toJSONString())
                        else -> bundle.putString(key, obj.toString())
                    }
                }
            }
        }
        return bundle
    }

    override fun onFinalized() {
    }

    override fun onInitialized() {
    }
}
