/*
 * Wraps the login flow as a blocking call. A local receiver on the login success and cancel
 * actions records the outcome in an AtomicReference that starts at TIMEOUT, then releases a
 * one-count latch. The waiting thread maps that outcome to a LoginResult after the receiver has
 * been unregistered in finally.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.antuserx.common.AliuserConstants
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.share.sharetoken.RewardPasswordAccountHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Login for the leopardLogin JS API, run on the API's IO thread: a user already logged in (not a
 * guest) succeeds at once; otherwise the Alipay login starts (AccountManagerService.login) and the
 * call waits up to 60 s for the login broadcast (success or cancel). Success carries the user info
 * of getLeopardUserInfo.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object LeopardLoginHelper {
    enum class LoginResultType { SUCCESS, CANCEL, ERROR, TIMEOUT }

    class LoginResult(val type: LoginResultType, val userInfo: JSONObject? = null, val errorCode: Int = 0, val errorMessage: String? = null)

    /** LoginReceiver.LEOPARD_ALIPAY_LOGIN_CANCEL, sent by the login page when the user backs out. */
    private const val LOGIN_CANCEL = "com.smart.assistant.LeopardAlipayLoginCancel"
    private const val TIMEOUT_SECONDS = 60L
    private val logger: Logger = LoggerImpl().tag("LeopardLoginHelper")

    fun openLoginSync(scene: String): LoginResult {
        // An existing login returns at once, before any receiver is registered or login is
        // started.
        if (RewardPasswordAccountHelper.isLoggedIn()) return success()
        val outcome = AtomicReference(LoginResultType.TIMEOUT)
        val latch = CountDownLatch(1)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // compareAndSet from TIMEOUT keeps only the first broadcast; any action other than
                // the cancel one counts as SUCCESS.
                outcome.compareAndSet(LoginResultType.TIMEOUT, if (intent?.action == LOGIN_CANCEL) LoginResultType.CANCEL else LoginResultType.SUCCESS)
                latch.countDown()
            }
        }
        // Registered on the application context before login() is called, so a broadcast sent
        // during that call is still caught.
        val manager = LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().applicationContext)
        manager.registerReceiver(receiver, IntentFilter(AliuserConstants.Broadcast.LEOPARD_ALIPAY_LOGIN_SUCCESS).apply { addAction(LOGIN_CANCEL) })
        try {
            logger.info("openLoginSync, scene=$scene")
            // A true return from login() ends the call as SUCCESS without waiting. Otherwise the
            // thread waits, and the result of await is ignored, because the outcome stays TIMEOUT
            // when nothing arrives.
            if (AccountManagerService.login()) return success()
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } catch (e: Exception) {
            logger.error("openLoginSync error", e)
            // Any exception, including an interrupted wait, gives ERROR with code -1, and the
            // receiver is still unregistered in finally.
            return LoginResult(LoginResultType.ERROR, errorCode = -1, errorMessage = e.message ?: "\u767b\u5f55\u5931\u8d25")
        } finally {
            manager.unregisterReceiver(receiver)
        }
        logger.info("openLoginSync, scene=$scene result=${outcome.get()}")
        // Only SUCCESS fetches user info; CANCEL and TIMEOUT come back without user info and with
        // error code 0.
        return if (outcome.get() == LoginResultType.SUCCESS) success() else LoginResult(outcome.get())
    }

    private fun success() = LoginResult(LoginResultType.SUCCESS, LeopardUserInfoHelper.getUserInfo())
}
