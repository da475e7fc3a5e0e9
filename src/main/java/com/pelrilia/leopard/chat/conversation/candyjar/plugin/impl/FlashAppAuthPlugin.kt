/*
 * Handles the bridge call FlashApp.requestAPIAuthorize. It checks the api parameter, finds an
 * instance id in the bridge context's data store, and then either asks a
 * FlashAppAuthorizeExtension advice to show an authorization prompt or goes straight to the
 * Android runtime permission check. requestSystemPermissionIfNeeded maps the label to camera or
 * record-audio permissions and, when some are missing, hands them to PermissionFragment, which
 * asks the system and reports one Boolean. Results are wrapped in callbacks11 function objects
 * that fn1 casts to Kotlin function types, and the companion's static helpers are exposed for Java
 * callers.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.PermissionFragmentRunnable
import com.pelrilia.leopard.callbacks11.PermissionRequestRunnable

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.util.JsonUtils
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.DefaultArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.callbacks11.FlashAppAuthBooleanCallback
import com.pelrilia.leopard.callbacks11.FlashAppAuthCallbackFunction
import com.pelrilia.leopard.callbacks11.FlashAppAuthConfirmCallback
import com.pelrilia.leopard.callbacks11.FlashAppAuthFlagCallback
import com.pelrilia.leopard.callbacks11.FlashAppAuthInvoker
import com.pelrilia.leopard.callbacks11.FlashAppAuthJsonCallback
import com.pelrilia.leopard.callbacks11.FlashAppAuthJsonFunction

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class FlashAppAuthPlugin : BridgePlugin {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppAuthPlugin")

    override fun onFinalized() {
        logger.info("FlashAppAuthPlugin finalized")
    }

    override fun onInitialized() {
        logger.info("FlashAppAuthPlugin initialized")
    }

    /**
     * Only one function name is served, and every other name gets error 1. The codes used here are
     * 1 for an unknown function, 2 for a blank api and 6 when the extension returns false. When
     * posting succeeds nothing is sent from this method; the reply is left to the confirm callback
     * given to the advice.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        if (funName != "FlashApp.requestAPIAuthorize") {
            logger.info("unexpected funName=$funName")
            callback.sendBridgeResponse(BridgeResponse.Error(1, "unknown function"))
            return
        }
        // The value is checked with isBlank, so an api made only of whitespace is rejected as
        // missing too.
        val api = JsonUtils.getString(params, "api")
        if (api.isBlank()) {
            logger.info("requestAPIAuthorize: missing api")
            callback.sendBridgeResponse(BridgeResponse.Error(2, "missing api"))
            return
        }
        // An empty instance id ends the call with a Success response rather than an error, before
        // label, icon or advice are read.
        val instanceId = resolveInstanceId(bridgeContext)
        if (TextUtils.isEmpty(instanceId)) {
            callback.sendBridgeResponse(BridgeResponse.Success(fn1(FlashAppAuthJsonCallback())))
            return
        }
        val label = JsonUtils.getString(params, "label")
        val icon = JsonUtils.getString(params, "icon")
        if (icon.isNotBlank()) {
            logger.info("requestAPIAuthorize: icon ignored, icon=$icon")
        }
        // Without the advice there is no prompt step: the permission check runs at once for the
        // label, and its Boolean goes to the wrapped callback.
        val advice = bridgeContext.findAdvice(FlashAppAuthorizeExtension::class)
        if (advice == null) {
            logger.info("requestAPIAuthorize: FlashAppAuthorizeExtension not found")
            requestSystemPermissionIfNeeded(label, fn1(FlashAppAuthBooleanCallback(callback)))
            return
        }
        // The label is used both as the single entry of the list and as the description passed to
        // FlashAuthorize.Custom.
        val flashAuthorize = FlashAuthorize.Custom(
            api,
            listOf(label),
            label
        )
        val posted = advice.requestAPIAuthorize(
            instanceId,
            flashAuthorize,
            fn1(FlashAppAuthConfirmCallback(callback, this, label))
        )
        if (!posted) {
            logger.info("requestAPIAuthorize: extension refused to post")
            callback.sendBridgeResponse(BridgeResponse.Error(6, "failed to show"))
        }
    }

    /**
     * Every early exit calls onResult(true): guest mode, no top activity, no missing permissions,
     * or a top activity that is not a FragmentActivity. Only the last path defers the answer to
     * PermissionFragment.
     */
    fun requestSystemPermissionIfNeeded(label: String, onResult: (Boolean) -> Unit) {
        if (AccountManagerService.isGuestMode) {
            logger.info("requestSystemPermissionIfNeeded: guest mode, skip permission request")
            onResult(true)
            return
        }
        val activity = ActivityHelper.getTopActivity()
        if (activity == null) {
            logger.error("requestSystemPermissionIfNeeded: activity is null")
            onResult(true)
            return
        }
        // A permission is requested when its key is a substring of the label and it is not granted
        // yet. For example, a label containing both keys with camera already granted yields only
        // RECORD_AUDIO, and a label with neither key gives an empty list and true.
        val missingPermissions = LABEL_PERMISSION_MAP.entries
            .filter { label.contains(it.key) }
            .map { it.value }
            .filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missingPermissions.isEmpty()) {
            logger.info("requestSystemPermissionIfNeeded: no missing permissions for label=$label")
            onResult(true)
            return
        }
        logger.info("requestSystemPermissionIfNeeded: requesting ${missingPermissions} for label=$label")
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            logger.error("requestSystemPermissionIfNeeded: activity is not FragmentActivity, skip")
            onResult(true)
            return
        }
        PermissionFragment.requestPermissions(fragmentActivity, missingPermissions.toTypedArray(), onResult)
    }

    companion object {
        /**
         * Keys are matched as substrings of the label, not as whole labels.
         */
        private val LABEL_PERMISSION_MAP = mapOf(
            "摄像头" to Manifest.permission.CAMERA,
            "麦克风" to Manifest.permission.RECORD_AUDIO
        )

        // The callbacks11 pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

        /**
         * Writes the success key into the given JSON, replacing any earlier value. It returns Unit
         * typed as Any so Java callers get an object return value.
         */
        private fun putSuccess(json: JSONObject, success: Boolean): Any {
            json.put("success", success)
            return Unit
        }
        @JvmStatic fun putSucceededFlag(json: JSONObject) = putSuccess(json, true)
        /**
         * Always sets success to false; no other field of the JSON is changed.
         */
        @JvmStatic fun transformAuthJson(json: JSONObject) = putSuccess(json, false)
        /**
         * putGrantedFlag and putAuthorizedFlag behave the same, copying granted into success.
         */
        @JvmStatic fun putGrantedFlag(granted: Boolean, json: JSONObject) = putSuccess(json, granted)
        @JvmStatic fun putAuthorizedFlag(granted: Boolean, json: JSONObject) = putSuccess(json, granted)
        @JvmStatic fun sendGrantedResponse(callback: BridgeCallback, granted: Boolean): Any {
            callback.sendBridgeResponse(BridgeResponse.Success(fn1(FlashAppAuthFlagCallback(granted))))
            return Unit
        }
        @JvmStatic fun notifyAuthResult(callback: BridgeCallback, granted: Boolean): Any {
            callback.sendBridgeResponse(BridgeResponse.Success(fn1(FlashAppAuthInvoker(granted))))
            return Unit
        }
        /**
         * A declined prompt ends with a Success response built from FlashAppAuthJsonFunction. A
         * confirmed one goes on to the runtime permission check for the same label, and that
         * Boolean goes to FlashAppAuthCallbackFunction.
         */
        @JvmStatic fun onAuthorizeResult(callback: BridgeCallback, plugin: FlashAppAuthPlugin, label: String, confirmed: Boolean): Any {
            if (!confirmed) {
                callback.sendBridgeResponse(BridgeResponse.Success(fn1(FlashAppAuthJsonFunction())))
            } else {
                // 用户确认后再申请系统权限
                plugin.requestSystemPermissionIfNeeded(label, fn1(FlashAppAuthCallbackFunction(callback)))
            }
            return Unit
        }
    }

    /**
     * Tries three data store entries in order and returns the first non-empty id: the artifact
     * info's instanceId, then HtmlItem.instanceId, then FlashAppItem.tag. Only a missing
     * FlashAppItem or tag gives the empty string; the tag is returned as is, so it may also be
     * empty.
     */
    fun resolveInstanceId(bridgeContext: BridgeContext): String {
        // 从 DefaultArtifactInfoProvider 提取 instanceId
        val provider = bridgeContext.getDataStore().getData(DefaultArtifactInfoProvider::class.java)
        if (provider != null && !TextUtils.isEmpty(provider.info.instanceId)) {
            return provider.info.instanceId
        }
        // HtmlItem 持有 instanceId
        val htmlItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
        val htmlId = htmlItem?.instanceId
        // The !! is backed by this isEmpty check, which is true for null.
        if (!TextUtils.isEmpty(htmlId)) {
            return htmlId!!
        }
        // 最后从 FlashAppItem 取
        val dataItem = bridgeContext.getDataStore().getData(FlashAppItem::class.java)
        val tag = dataItem?.tag ?: return ""
        return tag
    }

    /**
     * 内部 Fragment：用于触发 Android 运行时权限弹窗。
     * 使用 Fragment.onRequestPermissionsResult 接收回调。
     */
    class PermissionFragment : Fragment() {
        /**
         * Both fields are set before a new fragment is added. onResult holds the caller's callback
         * until one result arrives, and pendingPermissions holds the request until the first
         * onResume.
         */
        private var onResult: ((Boolean) -> Unit)? = null
        private var pendingPermissions: Array<String>? = null
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppAuthPlugin.PermissionFragment")
        /**
         * Posting to the main looper makes requests and follow-up work run after the current
         * lifecycle callback returns.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * The pending array is cleared before posting, so a later resume does not request again.
         * The request itself runs in PermissionRequestRunnable on the handler.
         */
        override fun onResume() {
            super.onResume()
            pendingPermissions?.let {
                pendingPermissions = null
                handler.post(PermissionRequestRunnable(this, it))
            }
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // Results with other request codes are ignored and leave onResult in place.
            if (requestCode != REQUEST_CODE) return
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            // For example, [GRANTED, DENIED] gives false and [GRANTED, GRANTED] gives true.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            logger.info("onRequestPermissionsResult: granted=$granted, permissions=${permissions.toList()}")
            onResult?.invoke(granted)
            // Clearing the callback means a second result with the same code does not invoke it
            // again.
            onResult = null
            handler.post(PermissionFragmentRunnable(this))
        }

        companion object {
            private const val TAG = "FlashAppAuthPlugin.PermissionFragment"
            /**
             * Passed to requestPermissions and checked in onRequestPermissionsResult to filter
             * results.
             */
            private const val REQUEST_CODE = 100

            @JvmStatic
            fun requestPermissionsNow(fragment: PermissionFragment, permissions: Array<String>) {
                fragment.requestPermissions(permissions, REQUEST_CODE)
            }

            @JvmStatic
            fun removeFragment(fragment: PermissionFragment) {
                // Does nothing when the fragment has no manager. commitAllowingStateLoss lets the
                // removal go through after the activity has saved its state.
                fragment.fragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
            }

            /**
             * One fragment per activity is kept under TAG. A new one cannot request until it is
             * attached, so its request waits for onResume. An existing one requests at once, and
             * its previous onResult is replaced by the new callback.
             */
            fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, onResult: (Boolean) -> Unit) {
                val fm = activity.supportFragmentManager
                var fragment = fm.findFragmentByTag(TAG) as? PermissionFragment
                if (fragment == null) {
                    fragment = PermissionFragment()
                    fragment.pendingPermissions = permissions
                    fragment.onResult = onResult
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
                } else {
                    fragment.onResult = onResult
                    fragment.requestPermissions(permissions, REQUEST_CODE)
                }
            }
        }
    }
}
