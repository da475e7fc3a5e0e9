/*
 * Implements VoiceShortcutService so that each override, including the onCreate and onDestroy
 * lifecycle hooks, only writes a debug line to the trace logger and returns. Callbacks are never
 * invoked and handlers are never used. Each method first passes its arguments, their types and
 * Void.TYPE to PatchProxy with its own index string, from "1" to "12". When the static
 * instantRunRedirect is set and the proxy reports isSupported, the method returns before logging.
 */
package com.alipay.mobile.voiceshortcut

import android.app.Activity
import android.os.Bundle
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.voiceshortcut.ui.VoiceShortcutViewLoadCallback
import com.alipay.mobile.voiceshortcut.xui.FlickerItemModel
import com.alipay.mobile.voiceshortcut.xui.VoiceShortcutJsApiHandler

/**
 *  语音快捷no op实现
 */
@MpaasClassInfo(BundleName = "android-phone-product_voiceshortcut_api", ExportJarName = "unknown", Product = "语音快捷", Level = "container")
class VoiceShortcutServiceNoOp : VoiceShortcutService() {
    /**
     * Declared without an initializer. The init block at the end of the class assigns it, and
     * Kotlin runs init blocks during construction, so it is set before any method can run.
     */
    private var TAG: String

    /**
     * Index "1". The callback is never invoked, so no view is ever delivered through it.
     */
    override fun getVoiceShortcutHomeView(activity: Activity?, callback: VoiceShortcutViewLoadCallback?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(activity, callback, Activity::class.java, VoiceShortcutViewLoadCallback::class.java, Void.TYPE), this, instantRunRedirect, "1").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call getVoiceShortcutHomeView but is no op")
    }

    override fun getVoiceShortcutHomeView(callback: VoiceShortcutViewLoadCallback?) {
        // Uses the single-argument proxy form: the argument, this, the redirect, the index, then
        // the parameter type and Void.TYPE, instead of one packed array.
        if (instantRunRedirect!=null&& PatchProxy.proxy(callback, this, instantRunRedirect, "2", VoiceShortcutViewLoadCallback::class.java, Void.TYPE).isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call getVoiceShortcutHomeView but is no op")
    }

    override fun getVoiceShortcutHomeView(isFragment: Boolean, activity: Activity?, callback: VoiceShortcutViewLoadCallback?) {
        // Boolean::class.javaPrimitiveType gives the primitive boolean class, which is the JVM
        // type of the non-null isFragment parameter.
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(isFragment, activity, callback, Boolean::class.javaPrimitiveType, Activity::class.java, VoiceShortcutViewLoadCallback::class.java, Void.TYPE), this, instantRunRedirect, "3").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call getVoiceShortcutHomeView but is no op")
    }

    /**
     * A lifecycle hook inherited through ExternalService. Because it sets nothing up, onDestroy
     * has nothing to release.
     */
    override fun onCreate(params: Bundle?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(params, this, instantRunRedirect, "4", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call onCreate but is no op")
    }

    override fun onDestroy(params: Bundle?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(params, this, instantRunRedirect, "5", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call onDestroy but is no op")
    }


    override fun onHomeSecondPagePointCutChanged(activity: Activity?, pointCut: String?, extInfo: Map<String, String>?) {
        // Map::class.java stands for the extInfo type, since the class object carries no key or
        // value types.
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(activity, pointCut, extInfo, Activity::class.java, String::class.java, Map::class.java, Void.TYPE), this, instantRunRedirect, "6").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call onHomeSecondPagePointCutChanged but is no op")
    }

    override fun startVoiceShortcutAudioQuery(entrance: String?, params: Map<String?, String?>?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(entrance, params, String::class.java, Map::class.java, Void.TYPE), this, instantRunRedirect, "7").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call getVoiceShortcutHomeView but is no op")
    }

    /**
     * The three-argument overload gets index "8" and the two-argument one gets "7". Each overload
     * therefore has its own index even though they share a name.
     */
    override fun startVoiceShortcutAudioQuery(entrance: String?, params: Map<String?, String?>?, voiceShortcutJsApiHandler: VoiceShortcutJsApiHandler?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(entrance, params, voiceShortcutJsApiHandler, String::class.java, Map::class.java, VoiceShortcutJsApiHandler::class.java, Void.TYPE), this, instantRunRedirect, "8").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call startVoiceShortcutAudioQuery but is no op")
    }

    override fun startVoiceShortcutTextQuery(entrance: String?, model: FlickerItemModel?, params: Map<String?, String?>?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(entrance, model, params, String::class.java, FlickerItemModel::class.java, Map::class.java, Void.TYPE), this, instantRunRedirect, "9").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call startVoiceShortcutTextQuery but is no op")
    }

    /**
     * Index "10". Its array holds four values and five types, so the index string grows with
     * overloads, not with arity.
     */
    override fun startVoiceShortcutTextQuery(entrance: String?, model: FlickerItemModel?, params: Map<String?, String?>?, voiceShortcutJsApiHandler: VoiceShortcutJsApiHandler?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(entrance, model, params, voiceShortcutJsApiHandler, String::class.java, FlickerItemModel::class.java, Map::class.java, VoiceShortcutJsApiHandler::class.java, Void.TYPE), this, instantRunRedirect, "10").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call startVoiceShortcutTextQuery but is no op")
    }

    /**
     * Takes no arguments, so the proxy gets only this, the redirect, the index and Void.TYPE.
     */
    override fun stopRecord() {
        if (instantRunRedirect!=null&& PatchProxy.proxy(this, instantRunRedirect, "11", Void.TYPE).isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call stopRecord but is no op")
    }

    /**
     * Index "12", the last one, so each of the twelve overrides has a distinct index.
     */
    override fun stopVoiceShortcutQuery(from: String?, params: Map<String?, String?>?) {
        if (instantRunRedirect!=null&& PatchProxy.proxy(arrayOf<Any?>(from, params, String::class.java, Map::class.java, Void.TYPE), this, instantRunRedirect, "12").isSupported) {
            return
        }
        LoggerFactory.getTraceLogger().debug(TAG, "call stopVoiceShortcutQuery but is no op")
    }

    /**
     * Runs during construction, and every log line above uses this value as its tag.
     */
    init {
        TAG = "PoiSelectServiceNoOp"
    }

    companion object {
        /**
         * Null by default, so each method falls through to its debug log. A non-null redirect is
         * consulted on every call.
         */
        @JvmField var instantRunRedirect:ChangeQuickRedirect? = null
    }
}
