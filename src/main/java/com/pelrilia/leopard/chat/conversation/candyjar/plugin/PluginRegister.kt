/*
 * Maps bridge API names called from web content to the plugin classes that serve them, and maps
 * web-plugin interface classes to their implementations. The object's initializer fills both
 * tables once, running initBridgePlugin and then initWebPlugin. After that, the find and list
 * methods only read the tables. Callers receive classes rather than instances, so creating a
 * plugin is up to them. A bridge lookup scans every registered name list, while a web lookup is a
 * single hash lookup by class.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ABTestPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ASRPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AudioContext2Plugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ConfigPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.EnvironmentPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FSManagerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.GratifyPayPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlContentPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.LayoutMangerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MainChatPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MessengerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MonitorPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ProxyPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.PushNotificationAuthorizePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.RouterPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ScannerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ScrollerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.SharePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ShortcutPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.StoragePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.SystemPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.TTSPlayerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.TTSPlayerV2Plugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ToastPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.TracerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.VisualViewportPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.WebContainerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.clipboard.ClipboardPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor.AccelerometerPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor.CompassPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor.DeviceMotionPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor.GyroscopePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.impl.DefaultCandyJarPlugin
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",
    Product = "默认业务")
public object PluginRegister {
    /**
     * key: apiName list
     * value: 插件类
     */
    private val bridgePluginMeta = HashMap<Array<String>, KClass<out BridgePlugin>>()
    /**
     * Keyed by the interface class. KClass compares by class, so registering the same interface
     * again replaces its implementation, unlike the bridge table.
     */
    private val webPluginMeta = HashMap<KClass<out WebPlugin>, KClass<out WebPlugin>>()

    /**
     * Kotlin runs this block on the first access to any member of PluginRegister, so both tables
     * are full before any lookup or listing can read them.
     */
    init {
        initBridgePlugin()
        initWebPlugin()
    }

    /**
     * Flattens every registered name list into one list without removing repeats. For example,
     * "FlashApp.addToFavorite" is in both FlashAppPlugin lists, so it appears twice. The order
     * follows HashMap iteration, not the order of registration.
     */
    fun allApiNames(): List<String> {
        return bridgePluginMeta.keys.flatMap {
            it.asList()
        }
    }

    /**
     * toSet drops repeated classes, so FlashAppPlugin, which is registered with two lists, appears
     * only once. The order follows iteration, not registration.
     */
    fun allPluginClasses(): List<KClass<out BridgePlugin>> {
        return bridgePluginMeta.values.toSet().toList()
    }

    /**
     * Scans the entries for the first array that holds an exact, case-sensitive match. For
     * example, "Sensor.vibrate" gives ProxyPlugin and "Sensor.startCompass" gives CompassPlugin,
     * because matching uses the full name, not its prefix. An unknown name gives null. If a name
     * is in more than one list, the winner depends on HashMap iteration order, so every list
     * holding a name should point at the same class. The current repeated names all point at
     * FlashAppPlugin.
     */
    fun findBridgePlugin(apiName: String): KClass<out BridgePlugin>? {
        return bridgePluginMeta.firstNotNullOfOrNull { entry ->
            if (entry.key.contains(apiName)) {
                // Returning a non-null value ends the scan at this entry.
                return@firstNotNullOfOrNull entry.value
            } else null
        }
    }

    /**
     * Returns null when no implementation was registered for that interface class.
     */
    fun findWebPlugin(api: KClass<out WebPlugin>): KClass<out WebPlugin>? {
        return webPluginMeta[api]
    }

    /**
     * Every registerBridgePlugin call here adds one new table entry. Running this method again
     * adds a second set of entries with the same names instead of replacing the first, so the
     * object's initializer is the one place it runs.
     */
    fun initBridgePlugin() {
        // The bare "sendUserMessage" and its "MainChat." form both lead to the same class.
        registerBridgePlugin(
            arrayOf(
                "sendUserMessage",
                "MainChat.sendUserMessage",
                "MainChat.showPanel",
                "MainChat.previewImage"
            ), MainChatPlugin::class
        )

        // The bare TTS names go to TTSPlayerPlugin, while the "TTSPlayer." names further down go
        // to the separate TTSPlayerV2Plugin. Switching a call from one form to the other changes
        // which plugin handles it.
        registerBridgePlugin(
            arrayOf(
                "playTTS",
                "stopTTS",
                "pauseTTS",
                "resumeTTS"
            ), TTSPlayerPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "VisualViewport.addUpdateListener",
                "VisualViewport.removeUpdateListener",
                "VisualViewport.getVisualRect"
            ), VisualViewportPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Monitor.event",
                "Monitor.remoteLog",
            ), MonitorPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Tracer.commitEvent",
            ), TracerPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "TTSPlayer.play",
                "TTSPlayer.resume",
                "TTSPlayer.stop",
                "TTSPlayer.pause"
            ), TTSPlayerV2Plugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "HtmlContent.requestInnerHtml",
                "HtmlContent.importInnerHtml",
                "HtmlContent.registerChildStreamChanel",
                "HtmlContent.loadAsyncScript",
                "HtmlContent.showRefDoc",
            ), HtmlContentPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "ContextMenu.show",
                "ContextMenu.hide",
                "ContextMenu.showImageMenu",
            ), ContextMenuPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Toast.show",
                "Toast.hide",
            ), com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ToastPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "AudioContext2.event",
            ), AudioContext2Plugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "System.getWindowInfo",
                "System.getAppBaseInfo",
            ), SystemPlugin::class
        )

        // Each sensor has its own start/stop pair and its own class. The "Sensor.vibrate" names
        // belong to ProxyPlugin further down, so the "Sensor." prefix alone does not pick a class.
        registerBridgePlugin(
            arrayOf(
                "Sensor.startGyroscope",
                "Sensor.stopGyroscope"
            ), GyroscopePlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Sensor.startAccelerometer",
                "Sensor.stopAccelerometer"
            ), AccelerometerPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Sensor.startCompass",
                "Sensor.stopCompass"
            ), CompassPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Sensor.startDeviceMotionListening",
                "Sensor.stopDeviceMotionListening"
            ), DeviceMotionPlugin::class
        )

        // "FlashApp." names are split across ShortcutPlugin, FlashAppAuthPlugin,
        // PushNotificationAuthorizePlugin and FlashAppPlugin, so each name must be looked up in
        // full.
        registerBridgePlugin(
            arrayOf(
                "FlashApp.setShortCut",
                "FlashApp.canUseShortCut",
            ), ShortcutPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Scroller.scrollBy",
                "Scroller.supportNestedScrolling"
            ), ScrollerPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "LayoutManger.resize"
            ), LayoutMangerPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "Config.getBoolean",
                "Config.getString"
            ), ConfigPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "ABTest.query"
            ), ABTestPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "WebContainer.reload",
                "WebContainer.onInputFocus"
            ), WebContainerPlugin::class
        )

        // One class serves names from three namespaces: Multimedia, LBS and Sensor.
        registerBridgePlugin(
            arrayOf(
                "Multimedia.uploadImage",
                "Multimedia.chooseImage",
                "Multimedia.saveImageToPhotosAlbum",

                "LBS.getLocation",

                "Sensor.vibrate",
                "Sensor.vibrateLong",
                "Sensor.vibrateShort",
            ), ProxyPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "FSManager.uploadFileToAliCloud",
                "FSManager.downloadFile",
                "FSManager.uploadFile",
                "FSManager.saveFile",
                "FSManager.getFileInfo",
                "FSManager.readFile",
                "FSManager.chooseFileFromDisk",
            ), FSManagerPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "FlashApp.requestAPIAuthorize",
            ), FlashAppAuthPlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "FlashApp.requestPushNotificationAuthorize",
            ), PushNotificationAuthorizePlugin::class
        )

        registerBridgePlugin(
            arrayOf(
                "FlashApp.errorToast",

                "FlashApp.addToFavorite",
                "FlashApp.getSceneContext",
                "FlashApp.removeFromFavorite",
                "FlashApp.queryIsFavorite",
                "FlashApp.canUseFavorite",

                "FlashApp.canUseShare",

                "FlashApp.canUseEdit",
                "FlashApp.edit",

                "FlashApp.share",

                "FlashApp.remoteSkill",
                "FlashApp.publish",
                "FlashApp.canUsePublish",

                "FlashApp.remoteStreamSkill",

                "FlashApp.onload",
                "FlashApp.getSettings",
                "FlashApp.flashPromoOn",
            ), FlashAppPlugin::class
        )

        // This second list for FlashAppPlugin repeats many names from the list above and adds
        // others, such as getInfo and the version and artifact listeners. Because both lists point
        // at the same class, the overlap does not change any lookup result. If either list moved
        // to another class, the result for the shared names would depend on iteration order.
        registerBridgePlugin(
            arrayOf(
                "FlashApp.addToFavorite",
                "FlashApp.getSceneContext",

                "FlashApp.getInfo",
                "FlashApp.getImmersiveStatus",

                "FlashApp.changeVersion",
                "FlashApp.addVersionSwitchListener",
                "FlashApp.removeVersionSwitchListener",

                "FlashApp.addArtifactStatusListener",

                "FlashApp.removeFromFavorite",
                "FlashApp.queryIsFavorite",
                "FlashApp.canUseFavorite",

                "FlashApp.canUseShare",

                "FlashApp.canUseEdit",
                "FlashApp.edit",

                "FlashApp.share",

                "FlashApp.remoteSkill",
                "FlashApp.publish",
                "FlashApp.canUsePublish",
                "FlashApp.remoteStreamSkill",

                "FlashApp.onload",

                "FlashApp.sendInspectInfo",
            ), FlashAppPlugin::class
        )

        // These one-line registrations work the same way as the multi-line ones above.
        registerBridgePlugin(arrayOf("Router.push"), RouterPlugin::class)
        registerBridgePlugin(arrayOf("Alipay.bind"), AlipayBindPlugin::class)
        registerBridgePlugin(arrayOf("Env.canIUse"), EnvironmentPlugin::class)
        registerBridgePlugin(arrayOf("ASR.startRecognize", "ASR.cancelRecognize", "ASR.stopRecognize", "ASR.OnResult"), ASRPlugin::class)
        registerBridgePlugin(arrayOf("Share.panelShare"), SharePlugin::class)
        registerBridgePlugin(arrayOf("Messenger.postMessage"), MessengerPlugin::class)
        registerBridgePlugin(arrayOf("Clipboard.setClipboardData", "Clipboard.getClipboardData"), ClipboardPlugin::class)
        registerBridgePlugin(arrayOf("Scanner.scanCode"), ScannerPlugin::class)
        registerBridgePlugin(arrayOf("Storage.setItem", "Storage.getItem", "Storage.removeItem", "Storage.clear", "Storage.getNamespaces"), StoragePlugin::class)
        // One class serves names from two namespaces, FRPayment and FRCommon.
        registerBridgePlugin(arrayOf("FRPayment.gratifyPay", "FRCommon.isLastQuery"), GratifyPayPlugin::class)
    }

    /**
     * Adds a single mapping: the MessagePosterPlugin interface to the DefaultCandyJarPlugin
     * implementation.
     */
    fun initWebPlugin() {
        registerWebPlugin(MessagePosterPlugin::class, DefaultCandyJarPlugin::class)
    }

    /**
     * Kotlin arrays compare and hash by identity, so each call creates its own key even when the
     * contents match an existing array. Nothing is ever overwritten, and registering a name a
     * second time adds a competing entry rather than replacing the first.
     */
    fun registerBridgePlugin(apiList: Array<String>, impl: KClass<out BridgePlugin>) {
        bridgePluginMeta[apiList] = impl
    }

    /**
     * Unlike registerBridgePlugin, a second call with the same interface class replaces the
     * earlier implementation.
     */
    fun registerWebPlugin(api: KClass<out WebPlugin>, impl: KClass<out WebPlugin>) {
        webPluginMeta[api] = impl
    }
}
