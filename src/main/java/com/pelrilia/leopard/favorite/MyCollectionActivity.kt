/*
 * Shows the favorites screen as a full-screen activity whose layout extends under a transparent
 * status bar. onCreate enables activity transitions, sets the content, styles the status bar, pads
 * the root by the status bar height, wires a debounced back button and then assembles a
 * ComponentContainer with the fixed SCENE_MY_COLLECTION scene. The container is built from a
 * MyCollectionCreatorFunction cast to a receiver lambda. The companion holds static helpers for
 * the back click and for configuring a ComponentCreator and a ComponentBuilder. finish suppresses
 * the exit animation.
 */
package com.pelrilia.leopard.favorite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.favorite.component.MyCollectionComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.collection2.CollectionActivityProvider
import com.pelrilia.leopard.collection2.MyCollectionBuilderFunction
import com.pelrilia.leopard.collection2.MyCollectionClickListener
import com.pelrilia.leopard.collection2.MyCollectionCreatorFunction

/**
 * 收藏夹页面
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class MyCollectionActivity : AppCompatActivity(){

    /**
     * All log lines from this activity, including those written by the companion's onViewClicked,
     * use this tag.
     */
    private val logger:Logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to run before any content is set, so it comes ahead of super.onCreate
        // and setContentView; called later, it throws.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.biz_activity_my_collection)

        // This runs after setContentView because it edits the window decor that now exists;
        // ThemeUtils then adjusts the status bar color on top of it.
        setupTransparentStatusBar()

        ThemeUtils.changeActivityStatusBarColor(window, application)

        // With LAYOUT_FULLSCREEN the content starts under the status bar, so the root gets top
        // padding equal to its height; for a 72 px status bar the header begins at y = 72.
        findViewById<RelativeLayout>(R.id.rl_my_collection_root).setPadding(0,DisplayUtils.getStatusBarHeight(this),0,0)

        // 处理返回按钮的点击
        findViewById<ImageView>(R.id.iv_my_collection_back).setOnClickListenerWithDebounce(MyCollectionClickListener(this))

        // The container is assembled last, after the root view exists and has been padded.
        assembleContainer()
    }

    /**
     * 组装容器
     */
    private fun assembleContainer() {

        val rootView = findViewById<View>(R.id.rl_my_collection_root)
        val sceneCode = ComponentScene.SCENE_MY_COLLECTION.scene
        // The container is kept only as a local here, not in a field; !! throws
        // NullPointerException if the layout has no root view with this id.
        val componentContainer = ComponentContainer(sceneCode, rootView!!, this)
        componentContainer.assemble(fnRecv(MyCollectionCreatorFunction()))
    }

    override fun getSpm(): String {
        // Overrides the base activity's getSpm with a constant page identifier.
        return  "a5053.b132113"
    }

    private fun setupTransparentStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // FULLSCREEN lets the layout draw behind the status bar, while STABLE keeps the insets
        // fixed when system bars change.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun finish() {
        super.finish()
        // This is called right after super.finish so that the close happens with no exit
        // animation.
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Unchecked cast: only the Function0 interface is checked at runtime, not R.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun onViewClicked(activity: MyCollectionActivity, view: View) {
            activity.logger.info("onClick back")
            activity.finish()
        }

        @JvmStatic
        fun configureCreator(creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(MyCollectionBuilderFunction()))
            // The declared return type is Any, so Unit is returned explicitly.
            return Unit
        }

        @JvmStatic
        fun configureBuilder(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(CollectionActivityProvider()))
            // The built component is placed inside this list container in the activity layout.
            builder.setParentId(R.id.fl_my_collection_list)
            return Unit
        }

        @JvmStatic
        fun getCollectionComponent(): MyCollectionComponent = MyCollectionComponent()
    }
}
