/*
 * Keeps the app's light or dark UI mode in step with the AUTokenManager app mode and tells
 * registered theme listeners when it changes. initialize stores the application and runs
 * initUiMode, which reads the token manager's current mode if enableUiMode reports dark-mode
 * support, and otherwise forces night mode. setUiMode and setDefaultUiMode write a new mode to the
 * token manager, update currentUIMode and dispatch to the listeners; setDefaultUiMode takes that
 * mode from config. setLayoutInflaterFactory installs a TokenFactory for one activity and keeps it
 * as a listener until that activity is destroyed.
 */
package com.pelrilia.leopard.infra.compat.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.tokens.AUTokenManager
import com.alipay.mobile.antui.tokens.utils.AUTokenUtils
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.compat.theme.ResourceManager
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.compat.token.TokenFactory
import com.pelrilia.leopard.infra.config.ConfigServiceImpl
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.monitor.api.event.event
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
object AppCompatDelegate : AppTheme {

    private var application: Application? = null

    /**
     * Starts as DARK, so getUiMode reports DARK before initUiMode runs, and also when initUiMode
     * takes its not-enabled branch.
     */
    private var currentUIMode: UiMode = UiMode.DARK

    /**
     * Copy-on-write, so dispatch walks a snapshot: a listener that adds or removes listeners
     * inside onThemeChanged causes no ConcurrentModificationException and does not change the
     * current pass.
     */
    private val listeners = CopyOnWriteArrayList<AppTheme.OnThemeChangedListener>()

    private var logger: Logger = LoggerImpl().tag("AppCompatDelegate")

    private val resourceManagerInstance = ResourceManager()

    override fun addOnThemeChangedListener(listener: AppTheme.OnThemeChangedListener) {
        listeners.add(listener)
    }

    /**
     * Calls listeners in the order they were added. An exception from one is logged and the rest
     * still run.
     */
    fun dispatchAppThemeChanged() {
        for (listener in listeners) {
            try {
                listener.onThemeChanged(this)
            } catch (e: Exception) {
                logger.error("dispatchAppThemeChanged error", e)
            }
        }
    }

    /**
     * Returns AUTokenUtils.enableDarkMode for the micro application context. If that context is
     * null it logs and returns true, so callers go on down their enabled path.
     */
    fun enableUiMode(): Boolean {
        val microApplicationContext =
            LauncherApplicationAgent.getInstance().microApplicationContext
        if (microApplicationContext == null) {
            logger.error("disableUiMode error, microApplicationContext is null")
            return true
        }
        val enableDarkMode =
            AUTokenUtils.enableDarkMode(microApplicationContext.applicationContext)
        logger.info("enableUiMode, enable: $enableDarkMode")
        return enableDarkMode
    }

    fun getResourceManager(): ResourceManager = resourceManagerInstance

    override fun getUiMode(): UiMode = currentUIMode

    /** The same value as a property: Kotlin callers read both `uiMode` and `getUiMode()`. */
    val uiMode: UiMode
        @JvmName("uiModeValue") get() = currentUIMode

    /**
     * MODE_NIGHT_NO maps to LIGHT and any other token value maps to DARK. If the mode is not
     * enabled, the method forces MODE_NIGHT_YES and returns DARK without writing currentUIMode.
     */
    fun initUiMode(): UiMode {
        if (!enableUiMode()) {
            val newUiMode: UiMode = UiMode.DARK
            AUTokenManager.setAppUIMode(AUTokenManager.UiMode.MODE_NIGHT_YES)
            return newUiMode
        }

        val newUiMode: UiMode
        val value = AUTokenManager.getCurrentAppUiMode(
            LauncherApplicationAgent.getInstance().baseContext
        )
        logger.info("initUiMode, value: ${value.name}")
        if (value === AUTokenManager.UiMode.MODE_NIGHT_NO) {
            newUiMode = UiMode.LIGHT
        } else {
            newUiMode = UiMode.DARK

        }
        currentUIMode = newUiMode
        return newUiMode
    }

    /**
     * Run this at startup; until it does, getUiMode reports the DARK default.
     */
    fun initialize(application: Application) {
        this.application = application
        initUiMode()
    }

    override fun removeOnThemeChangedListener(listener: AppTheme.OnThemeChangedListener) {
        listeners.remove(listener)
    }

    /**
     * Only the config values "light" and "dark" lead to a change. TextUtils.equals also accepts
     * null, so a missing value falls to the skip branch and no event is sent. Example: with
     * "light" while the mode is DARK, setUiMode sets MODE_NIGHT_NO and dispatches, then the event
     * records "light". If the mode is already LIGHT, setUiMode returns early but the event is
     * still sent.
     */
    fun setDefaultUiMode() {
        if (!enableUiMode()) {
            AUTokenManager.setAppUIMode(AUTokenManager.UiMode.MODE_NIGHT_YES)
            return
        }
        val defaultUiModeStr = ConfigServiceImpl().getConfigString("LP_NEWUSER_LIGHTMODE_TEST")
        when {
            TextUtils.equals(
                "light",
                defaultUiModeStr
            ) -> {
                setUiMode(UiMode.LIGHT)
            }
            TextUtils.equals(
                "dark",
                defaultUiModeStr
            ) -> {
                setUiMode(UiMode.DARK)
            }
            else -> {
                // config not set  or unknown value, do nothing
                logger.info("setDefaultUiMode, config empty or unknown, skip. defaultUiModeStr: $defaultUiModeStr")
                return
            }
        }
        logger.info("setDefaultUiMode, defaultUiModeStr: $defaultUiModeStr")
        event {
            eventId = "10101733"
            val params = JSONObject()
            params.put("theme", defaultUiModeStr)
            this.params = params
        }
    }

    /**
     * TokenFactory wraps the inflater's existing factory and is installed as factory2, and it also
     * receives theme changes as a listener.
     */
    fun setLayoutInflaterFactory(activity: Activity) {
        val layoutInflater = activity.layoutInflater
        val factory = TokenFactory(layoutInflater.factory)
        layoutInflater.factory2 = factory
        // The inflater throws once a factory is set, so this runs once per activity, before any
        // other factory; the listener is removed when the activity is destroyed.
        listeners.add(factory)
        val app = activity.application
        // Registered on the application because it must fire after the activity is gone. The
        // identity check matches only this activity; the callback then removes its factory and
        // unregisters itself.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    listeners.remove(factory)
                    app.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
    }

    /**
     * An equal mode is a no-op with no token write and no dispatch. Otherwise the token manager is
     * written first, then the field, then listeners are told, so a listener that calls getUiMode
     * sees the new mode.
     */
    fun setUiMode(newUiMode: UiMode) {
        // This local shadows the field, so the log shows the old mode; the assignment below needs
        // this. to reach the field.
        val currentUIMode = currentUIMode
        if (newUiMode == currentUIMode) {
            return
        }
        logger.info("uiMode changed: ${currentUIMode.description} to ${newUiMode.description}")
        if (newUiMode === UiMode.LIGHT) {
            AUTokenManager.setAppUIMode(AUTokenManager.UiMode.MODE_NIGHT_NO)
        } else {
            AUTokenManager.setAppUIMode(AUTokenManager.UiMode.MODE_NIGHT_YES)
        }
        this.currentUIMode = newUiMode
        dispatchAppThemeChanged()
    }
}
