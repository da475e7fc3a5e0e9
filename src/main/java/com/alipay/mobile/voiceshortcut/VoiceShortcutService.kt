/*
 * Declares the abstract external service for voice shortcuts. It covers loading the voice bar view
 * through a callback, and starting voice or text queries from a named entrance with string
 * parameters and an optional JS API handler. It also covers stopping queries or recording and
 * reacting to home second-page point-cut changes. The NoOpImpl annotation names
 * VoiceShortcutServiceNoOp as the no-op class, and that class implements each of these methods as
 * a debug log.
 */
package com.alipay.mobile.voiceshortcut

import android.app.Activity
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.NoOpImpl
import com.alipay.mobile.framework.service.ext.ExternalService
import com.alipay.mobile.voiceshortcut.ui.VoiceShortcutViewLoadCallback
import com.alipay.mobile.voiceshortcut.xui.FlickerItemModel
import com.alipay.mobile.voiceshortcut.xui.VoiceShortcutJsApiHandler

/**
 * 语音快捷服务
 */
@MpaasClassInfo(BundleName = "android-phone-product_voiceshortcut_api", ExportJarName = "unknown", Product = "语音快捷", Level = "container")
@NoOpImpl(valueNoOp = "com.alipay.mobile.voiceshortcut.VoiceShortcutServiceNoOp")
abstract class VoiceShortcutService : ExternalService() {

    /**
     * 获取语音条的view
     */
    abstract fun getVoiceShortcutHomeView(isFragment: Boolean, activity: Activity?, callback: VoiceShortcutViewLoadCallback?)

    /**
     * This callback-only overload is deprecated, like the activity-only one below. Only the
     * three-argument form that takes isFragment is left undeprecated.
     */
    @Deprecated("")
    abstract fun getVoiceShortcutHomeView(callback: VoiceShortcutViewLoadCallback?)

    /**
     * 获取语音条的view
     * @param activity
     * @param callback
     */
    @Deprecated("")
    abstract fun getVoiceShortcutHomeView(activity: Activity?, callback: VoiceShortcutViewLoadCallback?)
    /**
     * 开始语音输入
     * @param entrance 从某个入口调用
     * @param params 传递的数据
     */
    abstract fun startVoiceShortcutAudioQuery(entrance: String?, params: Map<String?, String?>?)
    /**
     * 开始语音输入
     */
    abstract fun startVoiceShortcutAudioQuery(entrance: String?, params: Map<String?, String?>?, voiceShortcutJsApiHandler: VoiceShortcutJsApiHandler?)
    /**
     * 开始文本输入
     * @param entrance
     * @param model
     * @param params
     */
    abstract fun startVoiceShortcutTextQuery(entrance: String?, model: FlickerItemModel?, params: Map<String?, String?>?)
    /**
     * 开始文本输入
     * @param entrance
     * @param model
     * @param params
     * @param voiceShortcutJsApiHandler
     */
    abstract fun startVoiceShortcutTextQuery(entrance: String?, model: FlickerItemModel?, params: Map<String?, String?>?, voiceShortcutJsApiHandler: VoiceShortcutJsApiHandler?)

    /**
     * 停止语音输入
     * @param from 来自某个入口
     * @param params 传递的数据
     */
    abstract fun stopVoiceShortcutQuery(from: String?, params: Map<String?, String?>?)

    /**
     * 停止录音
     */
    abstract fun stopRecord()

    /**
     * 二面变化
     * @param pointCut
     */
    abstract fun onHomeSecondPagePointCutChanged(activity: Activity?, pointCut: String?, extInfo: Map<String, String>?)

    /**
     * These strings are shared constants for callers, and no method in this class reads them.
     */
    companion object {
        const val ENTRANCE_PULL_DOWN = "pullDown"
        const val ENTRANCE_FLOATBALL = "floatball"
        const val ENTRANCE_PROMOTION = "promotion"
        const val ENTRANCE_ASK_SCAN = "askScan"
        // Unlike the ENTRANCE_ values, this is a key string, matching the param name "entrance"
        // used by the start methods.
        const val KEY_ENTRANCE = "entrance"
        // Ends in an underscore, so appending a name gives a single token such as "jsApi_" + "x" =
        // "jsApi_x".
        const val ENTRANCE_PREFIX = "jsApi_"
        // This is the class's redirect slot, and the abstract class itself never reads it.
        @JvmField var instantRunRedirect: ChangeQuickRedirect? = null
    }
}
