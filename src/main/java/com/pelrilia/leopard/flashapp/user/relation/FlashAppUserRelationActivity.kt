/*
 * Hosts the user relation screen. onCreate requests the window's transition feature, styles the
 * status and navigation bars, then builds a ComponentContainer over the root view and assembles it
 * with RelationActivityCreatorFunction. The companion functions show that assembly in code: c adds
 * a component made by RelationActivityBuilderFunction, and b gives that builder a
 * RelationActivitySupplier as its instance and fl_relation_view as its parent. The container's
 * scene string joins the relation scene name with this instance's hashCode, and onDestroy rebuilds
 * the same string to unregister it.
 */
package com.pelrilia.leopard.flashApp.user.relation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.relation.RelationActivityBuilderFunction
import com.pelrilia.leopard.relation.RelationActivityCreatorFunction
import com.pelrilia.leopard.relation.RelationActivitySupplier
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ThemeUtils

/**
 * 用户关系页面（关注/粉丝）
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class FlashAppUserRelationActivity : AppCompatActivity() {

    private var logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("FlashAppUserRelationActivity")

    /**
     * Null until setupContainer runs at the end of onCreate; onDestroy reaches it through a
     * null-checked call, so nothing is unregistered if it was never set.
     */
    private var componentContainer: ComponentContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        // Window features have to be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_flash_app_user_relation)

        setNavigationBarColor3(R.color.color_bg_tertiary)
        setupStatusBar()
        // Runs after setupStatusBar, so any status bar change made here takes precedence over the
        // transparent setup above.
        ThemeUtils.changeActivityStatusBarColor(window, application)
        setupContainer()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("onNewIntent")
    }

    override fun onDestroy() {
        try {
            // Has to match the string built in setupContainer exactly; hashCode is stable for this
            // instance, so the same registration is addressed.
            val scene = Scene(
                "${ComponentScene.SCENE_FLASH_APP_USER_RELATION.scene}_${hashCode()}"
            )
            // Any exception from unregistering is logged and swallowed, so super.onDestroy still
            // runs.
            componentContainer?.unregisterService(scene)
        } catch (e: Exception) {
            logger.error("onDestroy, e = $e")
        }
        super.onDestroy()
    }

    private fun setupContainer() {
        // The hashCode suffix gives each activity instance its own scene, so two relation pages
        // open at once get two different keys.
        val scene = "${ComponentScene.SCENE_FLASH_APP_USER_RELATION.scene}_${hashCode()}"
        componentContainer = ComponentContainer(scene, findViewById(R.id.root_container), this).apply {
            // The creator function is cast to the ComponentCreator receiver lambda that assemble
            // takes; the generic part of this cast is not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            assemble(RelationActivityCreatorFunction() as ComponentCreator.() -> Unit)
        }
    }

    override fun getSpm(): String {
        return ""
    }

    private fun setupStatusBar() {
        val window = window
        // Clearing the translucent flag and letting the window draw system bar backgrounds is what
        // allows statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // With LAYOUT_FULLSCREEN and LAYOUT_STABLE, content is laid out behind the now transparent
        // status bar.
        val decorView: View = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Resolves the color resource to a color int before applying it to the navigation bar.
     */
    private fun setNavigationBarColor3(@ColorRes resId: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, resId)
    }

    companion object {
        /** The relation page's one component (relation/RelationActivitySupplier). */
        @JvmStatic
        fun a(): Any = FlashAppUserRelationComponent()

        /** Its slot (relation/RelationActivityBuilderFunction). */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun b(builder: ComponentBuilder): Any {
            // The supplier is cast to a Component factory, and the component is placed into
            // fl_relation_view; returning Unit satisfies the Any return type.
            builder.instance = RelationActivitySupplier() as () -> Component<*>
            builder.parentId = R.id.fl_relation_view
            return Unit
        }

        /** The container's content (relation/RelationActivityCreatorFunction). */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun c(creator: ComponentCreator): Any {
            // Registers a single component, described by the builder function that b implements.
            creator.addComponent(RelationActivityBuilderFunction() as ComponentBuilder.() -> Unit)
            return Unit
        }
    }
}
