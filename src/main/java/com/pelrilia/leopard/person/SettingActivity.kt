/*
 * Shows the settings screen: it draws under transparent system bars, fills its root layout through
 * a component container, and wires a back icon and an exit button. All setup lives in initView.
 * onCreate calls it, and onThemeChanged calls it again, so each theme change re-inflates the
 * layout and redoes the insets, the click listeners and the local receiver that closes the screen
 * when the account-delete action arrives. The companion holds static functions that add, create
 * and handle the screen's components and clicks. createEnterListComponent also stores the list
 * component on the activity so onResume can refresh its theme text.
 */
package com.pelrilia.leopard.person

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.history.SignOutDialog
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.person.component.PersonalCenterEnterListComponent
import com.pelrilia.leopard.person.component.UserProfileComponent
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.sharetoken.ClipboardShareFragmentTracker
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.view.ShapeTextView
import com.pelrilia.leopard.callbacks13.SettingActivityBuilderFunction
import com.pelrilia.leopard.callbacks13.SettingActivityClickListener
import com.pelrilia.leopard.callbacks13.SettingActivityDefaultSupplier
import com.pelrilia.leopard.callbacks13.SettingActivityOptionClickListener
import com.pelrilia.leopard.callbacks13.SettingActivitySupplier
import com.pelrilia.leopard.callbacks13.SettingBuilderFunction
import com.pelrilia.leopard.callbacks13.SettingCreatorFunction

/**
 * Registers itself as a theme listener in onCreate and removes itself in onDestroy, so rebuilds
 * only happen while it is alive.
 */
class SettingActivity : AppCompatActivity(), AppTheme.OnThemeChangedListener {
    private lateinit var logger: Logger
    /**
     * Null until createEnterListComponent runs during component assembly.
     */
    private var enterListComponent: PersonalCenterEnterListComponent? = null
    /**
     * Keeps the currently registered receiver so a rebuild or onDestroy can unregister that exact
     * instance.
     */
    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        logger = ServiceLoader.findGlobalService(Logger::class).tag("SettingActivity")
        logger.info("onCreate")
        setContentView(R.layout.biz_activity_setting)
        initView()
        // Registered after the first initView, so a theme rebuild can only come once the views
        // exist.
        AppCompatDelegate.addOnThemeChangedListener(this)
    }

    private fun initView() {
        // Re-inflating replaces the whole view tree, so every lookup, inset and listener below
        // must be redone on each call; on first launch this repeats the inflate from onCreate.
        setContentView(R.layout.biz_activity_setting)
        makeStatusBarTransparent()
        setNavigationBarColor()
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        // initView runs again on theme changes; drop the receiver registered before
        receiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only the account-delete action closes the screen; a null intent or any other
                // action is ignored.
                if (intent?.action == LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE) {
                    logger.info("onReceive account delete")
                    finish()
                }
            }
        }
        // receiver was assigned on the line above, so the non-null assertion cannot fail here.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver!!,
            IntentFilter(LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE)
        )
        val statusBar = findViewById<RelativeLayout>(R.id.rl_setting_root)
        // With LAYOUT_FULLSCREEN set in makeStatusBarTransparent, the root draws under the status
        // bar; top padding of the bar's height keeps content below it.
        statusBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        // fnRecv reinterprets the creator object as a receiver lambda, which assemble runs to
        // build the person-center scene inside the root layout.
        ComponentContainer(
            ComponentScene.SCENE_PERSON_CENTER.scene,
            findViewById(R.id.rl_setting_root),
            this
        ).assemble(fnRecv(SettingCreatorFunction(this@SettingActivity)))

        val ivBack = findViewById<ImageView>(R.id.iv_setting_back)
        ivBack.setOnClickListenerWithDebounce(SettingActivityClickListener(this))

        val exitView = findViewById<ShapeTextView>(R.id.tv_setting_exit)
        val exitLayoutParams = exitView.layoutParams as ViewGroup.MarginLayoutParams
        // Lifts the exit button above the navigation bar; for example, a bar height of 126 plus a
        // 50.dp2px() of 150 gives a bottom margin of 276.
        exitLayoutParams.bottomMargin = DisplayUtils.checkGetNavigationBarHeight(this) + 50.dp2px()
        exitView.setOnClickListenerWithDebounce(SettingActivityOptionClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen by its class simple name to the clipboard share tracker on every
        // resume.
        ClipboardShareFragmentTracker.onFragmentResumed(this, SettingActivity::class.java.simpleName)
        // Runs on each resume and is skipped while the list component has not been created yet.
        enterListComponent?.refreshThemeText()
    }

    override fun onDestroy() {
        super.onDestroy()
        // receiver stays null only if initView never ran.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!)
        }
        AppCompatDelegate.removeOnThemeChangedListener(this)
    }

    override fun onBackPressed() {
        // Sends the back key through the back icon's click listener first, so both paths share its
        // handling before the default back behavior.
        findViewById<View>(R.id.iv_setting_back).performClick()
        super.onBackPressed()
    }

    /**
     * 状态栏透明
     */
    private fun makeStatusBarTransparent() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar, and
            // the padding in initView makes up for that.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            ThemeUtils.updateStatusBarIconColor(this)
        }
    }

    /**
     * 动态设置NaviBar颜色
     */
    private fun setNavigationBarColor() {
        // Called from initView, so it is reapplied on every theme change.
        window.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.color
    }

    override fun onThemeChanged(theme: AppTheme) {
        // Rebuilds the whole screen rather than recoloring views in place.
        initView()
    }

    companion object {
        /**
         * The object must implement the matching function interface; only the generic parameters R
         * and A go unchecked.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun addComponents(activity: SettingActivity, creator: ComponentCreator): Any {
            // Registers two builder functions in this order, and only the second receives the
            // activity.
            creator.addComponent(fnRecv(SettingBuilderFunction()))
            creator.addComponent(fnRecv(SettingActivityBuilderFunction(activity)))
            // These helpers return Unit typed as Any, not a meaningful value.
            return Unit
        }

        @JvmStatic
        fun addUserProfileComponent(builder: ComponentBuilder): Any {
            // The supplier provides the component instance, which is placed into the user-profile
            // container.
            builder.setInstance(fn0(SettingActivityDefaultSupplier()))
            builder.setParentId(R.id.fl_user_profile_container)
            return Unit
        }

        @JvmStatic
        fun createUserProfileComponent(): UserProfileComponent = UserProfileComponent()

        @JvmStatic
        fun addEnterListComponent(activity: SettingActivity, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(SettingActivitySupplier(activity)))
            builder.setParentId(R.id.fl_setting_enter)
            return Unit
        }

        @JvmStatic
        fun createEnterListComponent(activity: SettingActivity): PersonalCenterEnterListComponent =
            PersonalCenterEnterListComponent().also { activity.enterListComponent = it }

        @JvmStatic
        fun handleBackClick(activity: SettingActivity, view: View) {
            activity.logger.info("onClick back")
            activity.finish()
        }

        @JvmStatic
        fun handleExitClick(activity: SettingActivity, view: View) {
            activity.logger.info("onClick exit")
            // Only opens the sign-out dialog; the activity itself stays open.
            SignOutDialog().show(activity)
        }
    }
}
