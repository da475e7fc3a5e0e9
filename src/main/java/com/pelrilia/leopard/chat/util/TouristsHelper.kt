/*
 * Shows a login banner inside a host FrameLayout while the account is in guest mode, and keeps it
 * in step with account broadcasts. The host container is held only through a weak reference that
 * checkPopupLogin sets, so showPop, onLogout and onLoginSuccess act on the container passed in
 * last and do nothing once it is collected. On logout, the top activity is brought back to
 * MainActivity's main tab, the bottom navigation is shown again and the banner is re-added. On
 * login success the container is emptied.
 */
package com.pelrilia.leopard.chat.util

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget
import com.pelrilia.leopard.capture.TouristsClickListener
import com.pelrilia.leopard.capture.TouristsIntentDispatcher
import com.pelrilia.leopard.capture.TouristsIntentLookup
import com.pelrilia.leopard.capture.TouristsIntentMapper
import com.pelrilia.leopard.capture.ViewRunnable
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.lang.ref.WeakReference

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object TouristsHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("TouristsHelper")

    /**
     * Weak so this process-wide object does not keep a host view and its activity alive; each
     * checkPopupLogin call overwrites it, even with null.
     */
    private var weakView: WeakReference<FrameLayout>? = null

    private var runnable: Runnable? = null

    var isColdLaunch = true

    /**
     * An object initializer runs once on first access, so these three subscriptions are registered
     * a single time.
     */
    init {
        // 统一订阅广播，不管游客or登录态都需要订阅
        LocalBroadcastHelper.subscribe("com.alipay.security.logout", fn1(TouristsIntentMapper()))
        LocalBroadcastHelper.subscribe(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, fn1(TouristsIntentLookup()))
        LocalBroadcastHelper.subscribe("LP_PAUSE_MP3", fn1(TouristsIntentDispatcher()))
    }

    fun checkPopupLogin(view: FrameLayout?) {
        logger.info("checkPopupLogin")
        // Stored before the guest-mode check so that a logged-in user's container is still known
        // to onLogout, which re-adds the banner there after logout.
        weakView = WeakReference(view)
        if (!AccountManagerService.isGuestMode()) {
            logger.info("is not guestMode")
            return
        }

        if (view == null) {
            logger.info("view is null")
            return
        }

        // A non-empty container is taken as already showing the banner, so repeated calls do not
        // stack copies.
        if (view.childCount != 0) {
            logger.info("view has child")
            return
        }
        showPop(view)
    }

    fun showPop(parent: FrameLayout) {
        logger.info("showPop")
        try {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.biz_popup_tourist_login, parent, false)
            // Inflating with attachToRoot false and then clearing leaves at most one banner, even
            // when onLogout calls this on a container that already has one.
            parent.removeAllViews()
            // 从父布局中移除登录视图
            runnable = ViewRunnable(view)
            view.setOnClickListenerWithDebounce(TouristsClickListener())
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The banner sits 10dp below the top with 16dp on each side, so it spans the parent's
            // width minus 32dp.
            params.topMargin = 10.dp2px()
            params.leftMargin = 16.dp2px()
            params.rightMargin = params.leftMargin
            parent.addView(view, params)
        } catch (e: Exception) {
            // On failure the error is only logged and the container may stay empty.
            logger.error("show pop error:${e.message}", e)
        }
    }

    /**
     * Casts each listener object to a one-argument function for LocalBroadcastHelper.subscribe;
     * only the argument type goes unchecked.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

    @JvmStatic
    fun onLogout(intent: Intent?): Any {
        logger.info("LEOPARD_ALIPAY_LOGIN_OUT")

        val activity = ActivityHelper.getTopActivity()
        // A null top activity skips navigation but still restores the tabs and the banner below.
        if (activity != null && activity !is MainActivity) {
            // 非 MainActivity 页面（如聊天页、H5 等），跳转到 MainActivity
            logger.info("top activity is ${activity::class.java.simpleName}, navigate to MainActivity")
            val mainIntent = Intent(activity, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainActivity and
            // hands it the intent instead of starting another instance.
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            mainIntent.putExtra("target", "mainChat")
            activity.startActivity(mainIntent)
        } else if (activity != null) {
            // 当前已在 MainActivity，但可能不在首页 tab
            val navTarget = (MainHostNavDispatcher.getViewModel()?.state as MainHostNavState?)
                ?.selectedTarget
            // A null view model, state or target is treated like the main tab and causes no
            // restart.
            if (navTarget != null && navTarget != MainHostTabTarget.MAIN) {
                // 不在首页 tab，需要重启 MainActivity 清除 overlays
                logger.info("current Activity is Main but on tab=$navTarget, restart to dismiss overlays")
                val mainIntent = Intent(activity, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                mainIntent.putExtra("target", "mainChat")
                activity.startActivity(mainIntent)
            } else {
                // 已在聊天 HOME_CHAT，无需跳转
                logger.info("current Activity is Main and on HOME_CHAT, skip Router mainChat")
            }
        }

        // 退登恢复底tab显示
        val bottomNaviService =
            ServiceLoader.findService(BottomNaviService::class, ComponentScene.SCENE_MAIN_NAVI.scene)
        // If no navigation service is registered for the scene, the tabs are left as they are.
        bottomNaviService?.setBottomNavVisible(true)

        // The banner is re-shown only if the last container is still alive.
        weakView?.get()?.let { showPop(it) }
        return Unit
    }

    @JvmStatic
    fun onLoginSuccess(intent: Intent?): Any {
        logger.info("LEOPARD_ALIPAY_LOGIN_SUCCESS, remove tourist banner")
        // This removes every child of the container, not only the banner. A later checkPopupLogin
        // sees the container empty but shows nothing unless the account is in guest mode again.
        weakView?.get()?.removeAllViews()
        return Unit
    }

    @JvmStatic
    fun onPauseMusic(intent: Intent?): Any {
        logger.info("LP_PAUSE_MP3")
        // Both the MP3 player and any active streaming session are paused.
        MusicOnlineManager.getInstance().pauseMP3()
        StreamMusicSessionManager.pauseActiveSession()
        return Unit
    }

    @JvmStatic
    fun onGoSeeClick(view: View?) {
        logger.info("collectGoSee click")
        // The clicked view is ignored; the half-screen login opens for the main chat scene.
        AccountManagerService.openHalfScreenLogin(ComponentScene.SCENE_MAIN_CHAT.scene, null)
    }

    @JvmStatic
    fun detachFromParent(view: View) {
        // This lets the view be added to another container, since addView rejects a view that
        // already has a parent.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
    }
}
