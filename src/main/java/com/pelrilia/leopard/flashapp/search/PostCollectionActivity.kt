/*
 * Hosts the post collection screen: onCreate styles the window, inflates the layout and assembles
 * a ComponentContainer keyed by a per-instance scene name, and onDestroy rebuilds that name to
 * unregister the container's services. The companion functions give the component framework a
 * builder function and a component supplier through unchecked casts, and place the component under
 * fl_collection_container. The UI mode seen at creation is kept so onResume can recreate the
 * activity when it has changed.
 */
package com.pelrilia.leopard.flashApp.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.instance.PostCollectionActivityBuilderFunction
import com.pelrilia.leopard.instance.PostCollectionActivityComponentSupplier
import com.pelrilia.leopard.instance.PostCollectionActivityCreatorFunction
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostCollectionActivity : AppCompatActivity() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionActivity")
    private var uiMode: UiMode? = null
    private var container: ComponentContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")

        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_post_collection)

        applyStatusBarStyle()
        // Runs after setContentView because the container looks up root_collection_container in
        // the inflated layout.
        assembleContainer()
        // Read last; onResume compares against it, and while it is still null onResume skips the
        // recreate check.
        uiMode = AppCompatDelegate.getUiMode()
    }

    override fun onDestroy() {
        // Failures are caught and logged so super.onDestroy still runs.
        try {
            // Must produce the same string as assembleContainer. The hash code makes it unique per
            // activity instance: scene "s" with hash 123 gives "s_123".
            val scene = Scene("${ComponentScene.SCENE_POST_COLLECTION.scene}_${this.hashCode()}")
            container?.unregisterService(scene)
        } catch (e: Exception) {
            logger.error("onDestroy, unregisterService error", e)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        uiMode?.let { previous ->
            val current = AppCompatDelegate.getUiMode()
            // On the first resume after onCreate both values are equal, so recreate only fires
            // when the mode switched while the activity was not resumed.
            if (previous != current) {
                logger.info("onResume: UiMode changed ($previous -> $current), recreate")
                recreate()
            }
        }
    }

    fun assembleContainer() {
        val scene = "${ComponentScene.SCENE_POST_COLLECTION.scene}_${this.hashCode()}"
        val container = ComponentContainer(
            scene,
            findViewById(R.id.root_collection_container),
            this
        )
        // 将收藏列表组件挂载到 fl_collection_container 下
        container.assemble(fnRecv(PostCollectionActivityCreatorFunction()))
        this.container = container
    }

    override fun getSpm(): String {
        return "a5053.b216266"
    }

    /**
     * 应用状态栏样式
     */
    fun applyStatusBarStyle() {
        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        
        // 添加绘制系统栏背景标志，允许页面内容延伸到状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        
        // 设置透明状态栏
        window.statusBarColor = Color.TRANSPARENT
        // Assigns rather than ORs, so any flags already set on the decor view are replaced. Layout
        // fullscreen lets content draw under the status bar, and stable keeps the layout insets
        // fixed when the bars change.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or 
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        
        // 根据主题调整状态栏颜色
        ThemeUtils.changeActivityStatusBarColor(window, application)
        
        // 设置主页导航栏透明
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
    }

    companion object {
        /**
         * Unchecked casts: neither the receiver type nor the return type is verified here.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Component<*>

        @JvmStatic
        fun configureCreator(creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(PostCollectionActivityBuilderFunction()))
            return Unit
        }

        @JvmStatic
        fun configureBuilder(builder: ComponentBuilder): Any {
            builder.instance = fn0(PostCollectionActivityComponentSupplier())
            // The same container that assembleContainer's comment names as the mount point for the
            // collection list.
            builder.parentId = R.id.fl_collection_container
            return Unit
        }
    }
}
