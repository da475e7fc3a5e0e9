/*
 * Bridge plugin that routes the AudioContext2.event call to AudioContext2Manager, passing itself
 * so the manager can read its finalized, resumed and visible flags. Page lifecycle callbacks
 * update those flags, and onFinalized tells the manager which queryId's audio context is ending.
 * scene and queryId come from the latest invocation, so pause and finalize act on whichever
 * context was seen last.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.UserVisibleHintObserver
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class AudioContext2Plugin : BridgePlugin, OnPagePause, OnPageResume, UserVisibleHintObserver {
    private val logger = (ServiceLoader.findGlobalService(Logger::class)).tag("AudioContext2Plugin")

    @Volatile
    private var finalized: Boolean = false

    private var scene: String? = null

    private var queryId: String? = null

    @Volatile
    private var resumed: Boolean = true

    @Volatile
    private var visibleToUser: Boolean = true

    fun isFinalized(): Boolean = finalized

    fun isResumed(): Boolean = resumed

    fun isVisibleToUser(): Boolean = visibleToUser

    override fun onFinalized() {
        finalized = true
        // queryId is still null here if the plugin was never invoked.
        AudioContext2Manager.onFinalized(queryId)
    }

    override fun onInitialized() {
        finalized = false
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        scene = bridgeContext.scene()
        queryId = bridgeContext.queryId()
        logger.info("AudioContext2Plugin invoked: $funName, query id:${queryId}, ${params.getString("action")}, params: $params")
        when (funName) {
            "AudioContext2.event" -> {
                // queryId!! throws if the bridge context supplied no queryId.
                AudioContext2Manager.onEvent(queryId!!, params, callback, this)
            }
            else -> {
                logger.error("Unknown function: $funName")
                // Unknown functions are answered with error code 1 rather than being ignored.
                callback.sendBridgeResponse(BridgeResponse.Error(1, "Unknown function: $funName"))
            }
        }
    }

    override fun onPause() {
        // Outside the main chat scene, pausing stops audio at once; in main chat, playback keeps
        // running and only resumed is cleared. A null scene also takes the stop branch.
        if (!TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
            AudioContext2Manager.stop()
        } else {
            resumed = false
        }
    }

    override fun onResume() {
        resumed = true
    }

    override fun onVisibleToUserChange(visible: Boolean) {
        visibleToUser = visible
    }
}
