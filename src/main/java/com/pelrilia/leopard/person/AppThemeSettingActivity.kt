/*
 * Lets the user choose a dark, light or follow-system theme for the app, with a check mark on the
 * current choice. The lifecycle and back-press overrides only forward to DexAOPEntry. The setup,
 * teardown and back logic sit in the __*_stub methods that the implemented stub interfaces
 * declare, each split into a public stub and a private body. initView reads the stored mode once
 * and hands it to the companion's click handlers, which store the new mode, apply it to the
 * Application, report a click and recreate the activity. Every method first consults the shared
 * static changeQuickRedirect and returns early when PatchProxy.proxy reports the call as
 * supported.
 */
package com.pelrilia.leopard.person

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.SystemBarCompat

import java.util.HashMap

/**
 * Implements the onCreate, onDestroy and onBackPressed stub interfaces so those callbacks can be
 * routed through DexAOPEntry. The only instance field is the logger; the redirect lives in the
 * companion.
 */
@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="\u9ed8\u8ba4\u4e1a\u52a1")
public final class AppThemeSettingActivity : AppCompatActivity(), Activity_onBackPressed__stub,
    Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub {
    /**
     * Resolved from the global ServiceLoader while the activity is constructed and tagged with the
     * class name. The non-null cast throws if the lookup returns null, so a Logger service must be
     * available before this activity is created.
     */
    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("AppThemeSettingActivity")

    /**
     * Runs after the field initialisers. When a redirect is installed, PatchProxy.proxy with id
     * "0" may return an object whose afterSuper hook receives this instance; a null result is
     * skipped by the safe call.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0")?.afterSuper(this)
        }
    }

    /**
     * Guard used by every method here: if changeQuickRedirect is set and PatchProxy.proxy with
     * this method's own id reports isSupported, the method returns without doing its work.
     * Otherwise onCreate only passes the class, the instance and the bundle to DexAOPEntry.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "17", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(AppThemeSettingActivity::class.java, this, savedInstanceState)
    }

    /**
     * Second layer of the creation chain. The ids "17", "3" and "4" keep the three layers apart,
     * so each layer can be intercepted on its own.
     */
    public override fun __onCreate_stub(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        this.__onCreate_stub_private(savedInstanceState)
    }

    private fun __onCreate_stub_private(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "4", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        // Android accepts window features only before content is added, so this request must stay
        // ahead of super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.biz_activity_app_theme)
        val window = this.getWindow()
        // The status bar becomes transparent, so the root is padded at the top by the status bar
        // height to keep its content below the bar. The cast throws if rl_personal_info_root is
        // not a RelativeLayout.
        SystemBarCompat.setupTransparentStatusBar(window)
        val rlPersonalInfoRoot = findViewById<View>(R.id.rl_personal_info_root)
        (rlPersonalInfoRoot as RelativeLayout).setPadding(0, DisplayUtils.getStatusBarHeight(this@AppThemeSettingActivity), 0, 0)
        // initView looks up views in the inflated layout, so it must stay after setContentView.
        this.initView()
        this.logger.info("onCreate")
    }

    /**
     * Forwards to DexAOPEntry like onCreate. Logging and super.onDestroy happen in
     * __onDestroy_stub_private behind two more guards ("5" and "6").
     */
    public override fun onDestroy() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "18", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(AppThemeSettingActivity::class.java, this)
    }

    public override fun __onDestroy_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", Void.TYPE).isSupported) {
            return
        }
        this.__onDestroy_stub_private()
    }

    private fun __onDestroy_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported) {
            return
        }
        this.logger.info("onDestroy")
        super.onDestroy()
    }

    /**
     * Forwards to DexAOPEntry. The back handling itself is in __onBackPressed_stub_private, behind
     * guards "1" and "2".
     */
    public override fun onBackPressed() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(AppThemeSettingActivity::class.java, this)
    }

    public override fun __onBackPressed_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        this.__onBackPressed_stub_private()
    }

    private fun __onBackPressed_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // performClick runs the back icon's listener set in initView, which goes through
        // onBackClick to finish(); the default back handling then still runs.
        this.findViewById<View>(R.id.iv_app_theme_back).performClick()
        super.onBackPressed()
    }

    /**
     * Shows a check mark only on the stored mode. A
     * null or unrecognised mode leaves all three marks hidden. The mode is read once here and
     * captured by the click listeners; recreate() reruns onCreate, which reads it again.
     */
    private fun initView() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", Void.TYPE).isSupported) {
            return
        }
        // Example: with "light" stored, only iv_light_theme becomes VISIBLE, and a later tap on
        // the light row shows a toast instead of recreating.
        val themeMode: String? = ThemePreferenceManager.getThemeMode()
        this.findViewById<View>(R.id.iv_dark_theme).visibility = if (themeMode == "dark") View.VISIBLE else View.GONE
        this.findViewById<View>(R.id.iv_light_theme).visibility = if (themeMode == "light") View.VISIBLE else View.GONE
        // Written inverted compared with the two lines above, but with the same effect: the mark
        // is visible only for exactly "follow_system".
        this.findViewById<View>(R.id.iv_follow_system_theme).visibility = if (themeMode != "follow_system") View.GONE else View.VISIBLE
        this.findViewById<View>(R.id.iv_app_theme_back).setOnClickListener { onBackClick(this, it) }
        // A GONE row takes no taps. Its click listener is still attached below, so it takes effect
        // only while the row is shown.
        if (!ThemePreferenceManager.isFollowSystemAvailable()) {
            this.findViewById<View>(R.id.ll_follow_system_theme)?.visibility = View.GONE
        }
        // Each handler compares the tapped mode against this snapshot to decide between a toast
        // and a real change.
        this.findViewById<View>(R.id.ll_dark_theme).setOnClickListener { onDarkThemeClick(this, themeMode, it) }
        this.findViewById<View>(R.id.ll_light_theme).setOnClickListener { onLightThemeClick(this, themeMode, it) }
        this.findViewById<View>(R.id.ll_follow_system_theme).setOnClickListener { onFollowSystemClick(this, themeMode, it) }
    }

    /**
     * Holds the shared static redirect and the click handlers. Each public on*Click entry runs its
     * own guard (ids "7" to "10") and then delegates to a private handle* method with a second
     * guard (ids "12" to "15").
     */
    companion object {
        /** @suppress */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Finishes the activity with no theme change and no recreate.
         */
        @JvmStatic
        private fun handleBackClick(activity: AppThemeSettingActivity, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, view, AppThemeSettingActivity::class.java, View::class.java, Void.TYPE), null, redirect, "12").isSupported) {
                return
            }
            activity.finish()
        }

        /**
         * Logs first. If the snapshot already equals "dark", it shows a toast with duration 0,
         * which is Toast.LENGTH_SHORT, and stops. Otherwise it stores the mode, applies it to the
         * Application, reports the click and recreates.
         */
        @JvmStatic
        private fun handleDarkThemeClick(activity: AppThemeSettingActivity, themeMode: String?, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, themeMode, view, AppThemeSettingActivity::class.java, String::class.java, View::class.java, Void.TYPE), null, redirect, "13").isSupported) {
                return
            }
            activity.logger.info("set dark theme")
            if (themeMode == "dark") {
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(activity, "当前已是暗黑模式", 0))
                return
            }
            // Storing comes before recreate, whose rerun of initView calls getThemeMode to place
            // the check mark.
            ThemePreferenceManager.setThemeMode("dark")
            val application = activity.getApplication()
            ThemePreferenceManager.applyTheme(application)
            // Each of the three handlers reports its own click code with an empty parameter map.
            LPSpmUtil.click("a5053.b134548.c440187.d630664", HashMap())
            activity.recreate()
        }

        /**
         * Same flow as the dark handler, with "light" as both the compared and the stored value.
         */
        @JvmStatic
        private fun handleLightThemeClick(activity: AppThemeSettingActivity, themeMode: String?, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, themeMode, view, AppThemeSettingActivity::class.java, String::class.java, View::class.java, Void.TYPE), null, redirect, "14").isSupported) {
                return
            }
            activity.logger.info("set light theme")
            if (themeMode == "light") {
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(activity, "当前已是亮色模式", 0))
                return
            }
            ThemePreferenceManager.setThemeMode("light")
            val application = activity.getApplication()
            ThemePreferenceManager.applyTheme(application)
            LPSpmUtil.click("a5053.b134548.c440187.d630663", HashMap())
            activity.recreate()
        }

        /**
         * Same flow as the dark handler, with "follow_system". The row can be tapped only when
         * isFollowSystemAvailable left it visible.
         */
        @JvmStatic
        private fun handleFollowSystemClick(activity: AppThemeSettingActivity, themeMode: String?, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, themeMode, view, AppThemeSettingActivity::class.java, String::class.java, View::class.java, Void.TYPE), null, redirect, "15").isSupported) {
                return
            }
            activity.logger.info("set follow system theme")
            if (themeMode == "follow_system") {
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(activity, "当前已是跟随系统模式", 0))
                return
            }
            ThemePreferenceManager.setThemeMode("follow_system")
            val application = activity.getApplication()
            ThemePreferenceManager.applyTheme(application)
            LPSpmUtil.click("a5053.b134548.c440187.d696909", HashMap())
            activity.recreate()
        }

        /**
         * Used by the back icon's listener and, through performClick, by the back-press body.
         */
        @JvmStatic
        public fun onBackClick(activity: AppThemeSettingActivity, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, view, AppThemeSettingActivity::class.java, View::class.java, Void.TYPE), null, redirect, "7").isSupported) {
                return
            }
            handleBackClick(activity, view)
        }

        @JvmStatic
        public fun onFollowSystemClick(activity: AppThemeSettingActivity, themeMode: String?, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, themeMode, view, AppThemeSettingActivity::class.java, String::class.java, View::class.java, Void.TYPE), null, redirect, "8").isSupported) {
                return
            }
            handleFollowSystemClick(activity, themeMode, view)
        }

        @JvmStatic
        public fun onDarkThemeClick(activity: AppThemeSettingActivity, themeMode: String?, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, themeMode, view, AppThemeSettingActivity::class.java, String::class.java, View::class.java, Void.TYPE), null, redirect, "9").isSupported) {
                return
            }
            handleDarkThemeClick(activity, themeMode, view)
        }

        @JvmStatic
        public fun onLightThemeClick(activity: AppThemeSettingActivity, themeMode: String?, view: View) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(activity, themeMode, view, AppThemeSettingActivity::class.java, String::class.java, View::class.java, Void.TYPE), null, redirect, "10").isSupported) {
                return
            }
            handleLightThemeClick(activity, themeMode, view)
        }
    }
}
