/*
 * Decides whether a payment may go ahead. A guest user is sent to login and gets NEED_LOGIN, and
 * an account that is already bound gets success at once. Any other user goes through bindAlipay,
 * which starts the client auth flow and waits for a local broadcast or a timeout. All platform
 * access goes through Deps: AndroidDeps supplies the real account, broadcast and main-thread
 * calls, and another Deps can be passed to the constructor instead. Within one bind, finish ties
 * together a shared AtomicBoolean, the timeout task and the receiver, so the callback gets at most
 * one result.
 */
package com.pelrilia.leopard.payment.auth

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.manager.SmartAssistantUserManager
import java.util.concurrent.atomic.AtomicBoolean

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level="product",Product = "默认业务")
class DefaultPaymentAuthService(
  private val deps: Deps = AndroidDeps(),
) : PaymentAuthService {

  /**
   * The checks run in a fixed order: guest, then bound, then activity. So a bound user succeeds
   * even with a null activity, and a guest is never treated as bound.
   */
  override fun checkLoginAndBind(activity: Activity?, callback: PaymentAuthCallback) {
    deps.logger.info("checkLoginAndBind start")
    try {
      if (deps.isGuestMode()) {
        deps.logger.info("guest mode, trigger login and return NEED_LOGIN")
        // The login result is not awaited; the caller gets NEED_LOGIN at once and must call again
        // after login.
        deps.checkAndLogin(LOGIN_SCENE)
        callback.onAuthResult(PaymentAuthResult.needLogin())
        return
      }

      if (deps.isAlipayBound()) {
        deps.logger.info("alipay already bound")
        callback.onAuthResult(PaymentAuthResult.success())
        return
      }

      if (activity == null) {
        deps.logger.error("activity is null")
        callback.onAuthResult(PaymentAuthResult.error(200001, "activity is null"))
        return
      }

      bindAlipay(activity, callback)
    } catch (t: Throwable) {
      deps.logger.error("checkLoginAndBind error", t)
      callback.onAuthResult(PaymentAuthResult.error(200208, t.message ?: "check login and bind error"))
    }
  }

  /**
   * Reports its result only through callback, from a broadcast, the timeout or a failure to start.
   * The receiver and timeout are torn down by the first of these.
   */
  fun bindAlipay(activity: Activity, callback: PaymentAuthCallback) {
    deps.logger.info("bindAlipay start")
    // Shared by the receiver, the timeout task and the main-thread start block, which may each
    // call finish.
    val completed = AtomicBoolean(false)
    val broadcastManager = deps.localBroadcastManager(activity)

    var timeoutTask: Cancellable? = null
    // lateinit because finish refers to receiver before the object below is built; finish can only
    // run once it is assigned.
    lateinit var receiver: BroadcastReceiver

    // Delivers only the first result; later ones are logged and dropped.
    fun finish(result: PaymentAuthResult) {
      // The first caller wins. For example, a failure broadcast that arrives after the 60 s
      // timeout is logged here and dropped.
      if (!completed.compareAndSet(false, true)) {
        deps.logger.info("bindAlipay ignore duplicated result=${result.status}")
        return
      }
      timeoutTask?.cancel()
      // Wrapped so that a failure to unregister still lets the callback get its result.
      runCatching {
        broadcastManager.unregisterReceiver(receiver)
      }.onFailure { t ->
        deps.logger.error("unregister bind receiver error", t)
      }
      callback.onAuthResult(result)
    }

    receiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        deps.logger.info("bind receiver action=${intent.action}")
        // Only the two result actions from createBindResultIntentFilter reach here; any other
        // action is ignored.
        when (intent.action) {
          BIND_SUCCESS_ACTION -> finish(PaymentAuthResult.success())
          // The failure message extra may be absent, in which case null is passed on.
          BIND_FAILED_ACTION -> finish(PaymentAuthResult.bindFailed(intent.getStringExtra(BIND_FAILED_MESSAGE_KEY)))
        }
      }
    }

    try {
      // Registered before the start broadcast and the auth start, so a quick result is not missed.
      broadcastManager.registerReceiver(receiver, createBindResultIntentFilter())
      broadcastManager.sendBroadcast(Intent(BIND_STARTED_ACTION))

      // Cancelled in finish; if nothing arrives within BIND_TIMEOUT_MS, the bind ends with
      // bindTimeout.
      timeoutTask = deps.schedule(BIND_TIMEOUT_MS) {
        deps.logger.error("bindAlipay timeout")
        finish(PaymentAuthResult.bindTimeout())
      }

      // Runs inline when already on the main thread; otherwise it is posted to the main handler.
      deps.runOnMain {
        try {
          val bundle = Bundle().apply { putString("authSource", "AUTH_FOR_BIND") }
          deps.logger.info("startClientAlipayAuth")
          deps.startClientAlipayAuth(activity, bundle)
        } catch (t: Throwable) {
          deps.logger.error("startClientAlipayAuth error", t)
          finish(PaymentAuthResult.bindFailed(t.message))
        }
      }
    } catch (t: Throwable) {
      // Any throw while registering, broadcasting or scheduling ends the bind as bindFailed with
      // the throwable's message.
      deps.logger.error("bindAlipay setup error", t)
      finish(PaymentAuthResult.bindFailed(t.message))
    }
  }

  interface Cancellable {
    fun cancel()
  }

  interface AuthLogger {
    fun info(message: String)
    fun error(message: String, throwable: Throwable? = null)
  }

  interface Deps {
    val logger: AuthLogger

    fun isGuestMode(): Boolean
    fun isAlipayBound(): Boolean
    fun checkAndLogin(scene: String): Boolean
    fun localBroadcastManager(activity: Activity): LocalBroadcastManager
    /**
     * The returned Cancellable must stop block from running if cancel is called before the delay
     * ends.
     */
    fun schedule(delayMs: Long, block: () -> Unit): Cancellable
    fun runOnMain(block: () -> Unit)
    fun startClientAlipayAuth(activity: Activity, bundle: Bundle)
  }

  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level="product",Product = "默认业务")
  class AndroidDeps(
    override val logger: AuthLogger = InfraAuthLogger(
      ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    ),
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
  ) : Deps {
    override fun isGuestMode(): Boolean = AccountManagerService.isGuestMode()

    override fun isAlipayBound(): Boolean = AccountManagerService.isAlipayAccountType()

    override fun checkAndLogin(scene: String): Boolean = AccountManagerService.checkAndLogin(scene, null)

    override fun localBroadcastManager(activity: Activity): LocalBroadcastManager =
      LocalBroadcastManager.getInstance(activity.applicationContext)

    override fun schedule(delayMs: Long, block: () -> Unit): Cancellable {
      val runnable = Runnable { block() }
      // Runs block on the main looper, the same thread that runOnMain uses.
      mainHandler.postDelayed(runnable, delayMs)
      return object : Cancellable {
        // Removes only this runnable, so other posts on the shared handler are untouched.
        override fun cancel() { mainHandler.removeCallbacks(runnable) }
      }
    }

    override fun runOnMain(block: () -> Unit) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
      } else {
        mainHandler.post { block() }
      }
    }

    override fun startClientAlipayAuth(activity: Activity, bundle: Bundle) {
      SmartAssistantUserManager.startClientAlipayAuth(activity, bundle)
    }
  }

  companion object {
    private const val TAG = "PaymentAuthService"
    const val LOGIN_SCENE = "gratify_pay"

    const val BIND_SUCCESS_ACTION = "com.smart.assistant.changeAlipaySuccess"
    const val BIND_FAILED_ACTION = "com.smart.assistant.LeopardAlipayBindFailed"
    const val BIND_FAILED_MESSAGE_KEY = "errorMessage"
    /**
     * 60_000 ms is 60 seconds.
     */
    const val BIND_TIMEOUT_MS = 60_000L

    const val BIND_STARTED_ACTION = "com.pelrilia.leopard.payment.BIND_ALIPAY_STARTED"
    /**
     * An action added here is registered by the filter but also needs a branch in onReceive to
     * produce a result.
     */
    val BIND_RESULT_ACTIONS = listOf(
      BIND_SUCCESS_ACTION,
      BIND_FAILED_ACTION
    )

    /**
     * 构造监听绑定结果广播的 IntentFilter。
     */
    fun createBindResultIntentFilter(): IntentFilter = IntentFilter().apply {
      BIND_RESULT_ACTIONS.forEach(::addAction)
    }

  }

  /**
   * Prefixes every message with "[PaymentAuthService]". A null throwable uses the one-argument
   * error call.
   */
  class InfraAuthLogger(private val logger: Logger) : AuthLogger {
    override fun info(message: String) {
      logger.info("[$TAG] $message")
    }

    override fun error(message: String, throwable: Throwable?) {
      if (throwable == null) {
        logger.error("[$TAG] $message")
      } else {
        logger.error("[$TAG] $message", throwable)
      }
    }
  }
}
