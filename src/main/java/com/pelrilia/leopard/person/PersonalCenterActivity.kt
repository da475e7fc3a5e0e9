/*
 * Builds the personal center screen and rebuilds it whenever the app theme changes. Both onCreate
 * and onThemeChanged inflate the same layout, make the status bar transparent, pad the root view
 * by the status bar height, register a local receiver that closes the screen on an account-delete
 * broadcast, assemble the page through a ComponentContainer for the person-center scene, and wire
 * the back and exit buttons. The companion helpers fill ComponentCreator and ComponentBuilder
 * objects so that components attach into the info and enter-list frames. The theme listener and
 * the receiver are both released in onDestroy.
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
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelrilia.leopard.biz.R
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
import com.pelrilia.leopard.person.component.PersonalCenterInfoComponent
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.sharetoken.ClipboardShareFragmentTracker
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.view.ShapeTextView
import com.pelrilia.leopard.callbacks13.PersonalCenterAdapterFunction
import com.pelrilia.leopard.callbacks13.PersonalCenterBuilderFunction
import com.pelrilia.leopard.callbacks13.PersonalCenterClickListener2
import com.pelrilia.leopard.callbacks13.PersonalCenterClickListener3
import com.pelrilia.leopard.callbacks13.PersonalCenterComponentFunction
import com.pelrilia.leopard.callbacks13.PersonalCenterCreatorFunction
import com.pelrilia.leopard.callbacks13.PersonalCenterFunction
import com.pelrilia.leopard.callbacks13.PersonalCenterInitFunction
import com.pelrilia.leopard.callbacks13.PersonalCenterSupplier

/**
 * 个人中心页面
 */
class PersonalCenterActivity : AppCompatActivity(), AppTheme.OnThemeChangedListener {
    /**
     * Lateinit; it is assigned in onCreate before any receiver or click handler that logs can run,
     * and onThemeChanged also reads it.
     */
    private lateinit var logger: Logger
    /**
     * Holds the one registered receiver so that onThemeChanged and onDestroy can unregister it. It
     * stays null if onCreate fails before the receiver is assigned.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Set only as a side effect of the builder instance lambdas in addEnterListComponent and
     * addThemeEnterListComponent. It stays null until the container actually creates that
     * component.
     */
    private var enterListComponent: PersonalCenterEnterListComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this has to come
        // before setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        ThemeUtils.changeActivityStatusBarColor(window, application)
        super.onCreate(savedInstanceState)

        logger = ServiceLoader.findGlobalService(Logger::class).tag("PersonalCenterActivity")

        setContentView(R.layout.biz_activity_personal_center)
        setNavigationBarColor()
        makeStatusBarTransparent()

        // Finishes the screen only for the account-delete action. The null-safe intent?.action
        // comparison lets a null intent fall through.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE == intent?.action) {
                    logger.info("onReceive account delete")
                    finish()
                }
            }
        }
        // The !! cannot fail because receiver was assigned on the line above.
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver!!,
            IntentFilter(LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE)
        )

        // Top padding keeps content clear of the transparent status bar; content already sits
        // above the navigation bar.
        findViewById<RelativeLayout>(R.id.rl_personal_center_root).setPadding(
            0,
            DisplayUtils.getStatusBarHeight(this),
            0,
            0
        )
        //通过组件化生成页面
        findViewById<View>(R.id.rl_personal_center_root).also { view ->
            ComponentContainer(
                ComponentScene.SCENE_PERSON_CENTER.scene,
                view,
                this
            ).also { container ->
                container.assemble(fnRecv(PersonalCenterFunction(this@PersonalCenterActivity)))
            }
        }
        //处理返回和退出
        findViewById<ImageView>(R.id.iv_personal_center_back)
            .setOnClickListenerWithDebounce {
                logger.info("onClick back")
                finish()
            }
        findViewById<ShapeTextView>(R.id.tv_personal_center_exit)
            .setOnClickListenerWithDebounce {
                logger.info("onClick exit")
                SignOutDialog().show(this)
            }
        //添加主题变化监听
        AppCompatDelegate.addOnThemeChangedListener(this)
    }

    /**
     * Also called from onThemeChanged, because the new layout and theme need the bar colour
     * applied again.
     */
    fun setNavigationBarColor() {
        window.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.color
    }

    /**
     * Lets the layout draw under a transparent status bar. The top padding set in onCreate and
     * onThemeChanged then offsets the content by the bar height.
     */
    private fun makeStatusBarTransparent() {
        window.apply {
            // The translucent flag has to be cleared, and the draw-backgrounds flag set, for
            // statusBarColor to take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN extends the content under the status bar, and LAYOUT_STABLE keeps
            // the reported insets unchanged when bars toggle.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // Runs after the background becomes transparent, so the icon colour can be chosen to match
        // the page behind it.
        ThemeUtils.updateStatusBarIconColor(window)
    }

    override fun getSpm(): String {
        return "a5053.b132112"
    }

    override fun onResume() {
        super.onResume()
        // Reports the resume under the plain class name "PersonalCenterActivity".
        ClipboardShareFragmentTracker.onFragmentResumed(this, PersonalCenterActivity::class.java.simpleName)
        // Safe call, so nothing happens until the enter-list component has been created.
        enterListComponent?.refreshThemeText()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition for every finish path: back
        // click, exit flow and the account-delete broadcast.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration at the end of onCreate. Without it, the static delegate would
        // keep calling back into a destroyed activity.
        AppCompatDelegate.removeOnThemeChangedListener(this)
        receiver?.also {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    /**
     * The new setContentView replaces the whole view tree, so padding, the component container and
     * both click listeners must be set again. The theme listener itself stays registered from
     * onCreate.
     */
    override fun onThemeChanged(theme: AppTheme) {
        logger.info("onThemeChanged" + theme.getUiMode().description)
        setContentView(R.layout.biz_activity_personal_center)
        setNavigationBarColor()
        makeStatusBarTransparent()

        // 先注销旧的接收器，避免重复注册后无法注销
        receiver?.also {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE == intent?.action) {
                    logger.info("onReceive account delete")
                    finish()
                }
            }
        }
        // Registers the fresh receiver. Only one instance is ever registered, because the previous
        // one was removed just above.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver!!,
            IntentFilter(LoginReceiver.LEOPARD_ALIPAY_ACCOUNT_DELETE)
        )

        findViewById<RelativeLayout>(R.id.rl_personal_center_root).setPadding(
            0,
            DisplayUtils.getStatusBarHeight(this),
            0,
            0
        )
        //通过组件化生成页面
        findViewById<View>(R.id.rl_personal_center_root).also { view ->
            ComponentContainer(
                ComponentScene.SCENE_PERSON_CENTER.scene,
                view,
                this
            ).also { container ->
                container.assemble(fnRecv(PersonalCenterCreatorFunction(this@PersonalCenterActivity)))
            }
        }
        //处理返回和退出
        findViewById<ImageView>(R.id.iv_personal_center_back)
            .setOnClickListenerWithDebounce(PersonalCenterClickListener2(this))
        // Here the handlers are objects built with the activity instead of inline lambdas, unlike
        // in onCreate.
        findViewById<ShapeTextView>(R.id.tv_personal_center_exit)
            .setOnClickListenerWithDebounce(PersonalCenterClickListener3(this))
    }

    companion object {
        /**
         * Unchecked cast of an arbitrary object to a no-argument function. Only the Function0
         * interface is checked at run time; the generic result type is erased.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * Casts an object to an extension lambda with receiver A. The receiver type is erased, so
         * a mismatch surfaces only when the lambda is invoked with the wrong receiver.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * Adds two component definitions to the creator, in order. It returns Unit typed as Any.
         */
        @JvmStatic
        fun addComponents(activity: PersonalCenterActivity, creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(PersonalCenterInitFunction()))
            creator.addComponent(fnRecv(PersonalCenterAdapterFunction(activity)))
            return Unit
        }

        @JvmStatic
        fun configureInfoComponent(builder: ComponentBuilder): Any {
            // instance is a factory lambda, so each invocation produces a new
            // PersonalCenterInfoComponent placed into the info frame.
            builder.instance = { PersonalCenterInfoComponent() }
            builder.parentId = R.id.fl_personal_center_info
            return Unit
        }

        @JvmStatic
        fun addEnterListComponent(activity: PersonalCenterActivity, builder: ComponentBuilder): Any {
            // The factory also records the created component on the activity, which is what lets
            // onResume refresh its theme text.
            builder.instance = { PersonalCenterEnterListComponent().also { activity.enterListComponent = it } }
            builder.parentId = R.id.fl_personal_center_enter
            return Unit
        }

        /** The rebuild after a theme change. */
        @JvmStatic
        fun addThemeComponents(activity: PersonalCenterActivity, creator: ComponentCreator): Any {
            // Theme-rebuild counterpart of addComponents, with two definitions added in the same
            // order.
            creator.addComponent(fnRecv(PersonalCenterBuilderFunction()))
            creator.addComponent(fnRecv(PersonalCenterComponentFunction(activity)))
            return Unit
        }

        @JvmStatic
        fun configureThemeInfoComponent(builder: ComponentBuilder): Any {
            // The supplier object is cast to a () -> R factory with fn0 instead of using an inline
            // lambda.
            builder.instance = fn0(PersonalCenterSupplier())
            builder.parentId = R.id.fl_personal_center_info
            return Unit
        }

        @JvmStatic
        fun createThemeInfoComponent(): PersonalCenterInfoComponent = PersonalCenterInfoComponent()

        @JvmStatic
        fun addThemeEnterListComponent(activity: PersonalCenterActivity, builder: ComponentBuilder): Any {
            // Same as addEnterListComponent, so after a theme change enterListComponent points at
            // the newly created instance.
            builder.instance = { PersonalCenterEnterListComponent().also { activity.enterListComponent = it } }
            builder.parentId = R.id.fl_personal_center_enter
            return Unit
        }

        @JvmStatic
        fun onThemeBackClick(activity: PersonalCenterActivity, view: View) {
            // Same log message and action as the back handler set in onCreate.
            activity.logger.info("onClick back")
            activity.finish()
        }

        @JvmStatic
        fun onThemeExitClick(activity: PersonalCenterActivity, view: View) {
            activity.logger.info("onClick exit")
            // The sign-out dialog is shown over this activity.
            SignOutDialog().show(activity)
        }
    }
}
