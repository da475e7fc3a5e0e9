/*
 * Turns the asynchronous bind flow into one blocking call. A local broadcast receiver keeps the
 * first bind intent in an AtomicReference and releases a one-count latch, while the calling thread
 * waits on that latch. Once the wait ends, the receiver is unregistered in finally and the intent
 * is mapped to a BindResult. Success carries the user info; the other results carry an error code
 * and message.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.evdetra.account.manager.SmartAssistantUserManager
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.utils.BindHelper
import com.pelrilia.leopard.utils.UiHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Alipay binding for the leopardBind JS API, run on the API's IO thread: an account already bound
 * succeeds at once; otherwise the client Alipay auth for binding starts on the main thread (as the
 * chat's Alipay.bind does) and the call waits up to 60 s for the bind broadcasts (bound / changed
 * = success, failed = error with the broadcast's code). On timeout a bind that did land counts.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object LeopardBindHelper {
    enum class BindResultType { SUCCESS, TIMEOUT, ERROR }

    class BindResult(val type: BindResultType, val userInfo: JSONObject? = null, val errorCode: Int = 0, val errorMessage: String? = null)

    private const val BIND_SUCCESS = "com.smart.assistant.LeopardAlipayBindSuccess"
    private const val BIND_FAILED = "com.smart.assistant.LeopardAlipayBindFailed"
    private const val CHANGE_ALIPAY_SUCCESS = "com.smart.assistant.changeAlipaySuccess"
    private const val TIMEOUT_SECONDS = 60L
    private val logger: Logger = LoggerImpl().tag("LeopardBindHelper")

    fun bindAlipaySync(activity: Activity): BindResult {
        // Checked before anything is registered, so an account that is already bound never starts
        // auth and never waits.
        if (BindHelper.isAlipayBind()) return success()
        val answer = AtomicReference<Intent?>(null)
        val latch = CountDownLatch(1)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // compareAndSet keeps only the first intent, so a later broadcast cannot replace
                // an answer that is already recorded.
                if (intent != null && answer.compareAndSet(null, intent)) latch.countDown()
            }
        }
        // Registered before auth is posted, so a broadcast sent as soon as auth finishes is not
        // missed.
        val manager = LocalBroadcastManager.getInstance(activity.applicationContext)
        manager.registerReceiver(receiver, IntentFilter(BIND_SUCCESS).apply { addAction(BIND_FAILED); addAction(CHANGE_ALIPAY_SUCCESS) })
        try {
            logger.info("bindAlipaySync, start")
            // Posted to the main thread while this thread blocks. The caller must therefore not be
            // on the main thread, or the runnable would only run after the wait.
            UiHandler.post(Runnable {
                SmartAssistantUserManager.startClientAlipayAuth(activity, Bundle().apply { putString("authSource", "AUTH_FOR_BIND") })
            })
            // The boolean returned by await is ignored; whether a broadcast came is read from
            // answer, which stays null on timeout.
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } catch (e: Exception) {
            logger.error("bindAlipaySync error", e)
            // An interrupted wait ends here as ERROR with code -5, and the finally block still
            // unregisters the receiver.
            return BindResult(BindResultType.ERROR, errorCode = -5, errorMessage = e.message ?: "\u7ed1\u5b9a\u5931\u8d25")
        } finally {
            manager.unregisterReceiver(receiver)
        }
        val intent = answer.get()
        logger.info("bindAlipaySync, answer=${intent?.action}")
        return when {
            // With no broadcast, the bind state is read once more; an unbound account gives
            // TIMEOUT with code -2.
            intent == null -> if (BindHelper.isAlipayBind()) success() else BindResult(BindResultType.TIMEOUT, errorCode = -2, errorMessage = "\u7ed1\u5b9a\u8d85\u65f6")
            // The code prefers the "error" extra over "resultCode", and a missing or non-numeric
            // value gives -1: resultCode "1001" gives 1001, while "abc" gives -1.
            intent.action == BIND_FAILED -> BindResult(BindResultType.ERROR,
                errorCode = (intent.getStringExtra("error") ?: intent.getStringExtra("resultCode"))?.toIntOrNull() ?: -1,
                errorMessage = intent.getStringExtra("errorMessage") ?: intent.getStringExtra("resultMsg") ?: "\u7ed1\u5b9a\u5931\u8d25")
            else -> success()
        }
    }

    private fun success() = BindResult(BindResultType.SUCCESS, LeopardUserInfoHelper.getUserInfo())
}
