/*
 * FavoriteDetailActivity builds a favorite's detail screen out of components hosted in a
 * ComponentContainer for the query-favorite scene. onCreate first records the favoriteId extra as
 * a log parameter, then sets the layout, makes the status and navigation bars transparent and
 * assembles the components on fl_favorite_root. The companion's @JvmStatic functions do one of
 * three jobs: register five builder callbacks on a ComponentCreator, fill a ComponentBuilder with
 * a component supplier and the id of its parent container, or construct a single component. The
 * callbacks handed to assemble and addComponent are plain objects cast to Kotlin function types
 * through fn0 and fnRecv. onDestroy stops MP3 playback and releases every stream music session.
 */
package com.pelrilia.leopard.favorite

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.favorite.component.FavoriteBottomComponent
import com.pelrilia.leopard.favorite.component.FavoriteEmptyComponent
import com.pelrilia.leopard.favorite.component.FavoriteHelperComponent
import com.pelrilia.leopard.favorite.component.FavoriteListComponent
import com.pelrilia.leopard.favorite.component.FavoriteToolBarComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.collection2.FavoriteDetailActivitySupplier
import com.pelrilia.leopard.collection2.FavoriteDetailBuilderFunction
import com.pelrilia.leopard.collection2.FavoriteDetailBuilderFunction2
import com.pelrilia.leopard.collection2.FavoriteDetailBuilderFunctionFour
import com.pelrilia.leopard.collection2.FavoriteDetailBuilderFunctionThree
import com.pelrilia.leopard.collection2.FavoriteDetailBuilderFunctionTwo
import com.pelrilia.leopard.collection2.FavoriteDetailCreatorFunction
import com.pelrilia.leopard.collection2.FavoriteDetailHeaderSupplier
import com.pelrilia.leopard.collection2.FavoriteDetailLookupFunction
import com.pelrilia.leopard.collection2.FavoriteDetailProviderFunction
import com.pelrilia.leopard.collection2.FavoriteDetailRunnable
import com.pelrilia.leopard.collection2.FavoriteDetailSupplier

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoriteDetailActivity : AppCompatActivity() {

    private fun initComponent() {
        // This runs after setContentView. Without the layout in place the lookup returns null, and
        // the !! below throws a NullPointerException.
        val rootView: View? = findViewById<View>(R.id.fl_favorite_root)
        val sceneId: String = ComponentScene.SCENE_QUERY_FAVORITE.scene
        val container = ComponentContainer(sceneId, rootView!!, this)
        // fnRecv only changes the static type. The creator object is what actually decides which
        // components the container receives.
        container.assemble(fnRecv(FavoriteDetailCreatorFunction(this)))
    }

    override fun getSpm(): String {
        return "a5053.b132114"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Android requires requestFeature before setContentView, so this must stay ahead of the
        // layout call.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application)
        var logParams = HashMap<String, String>()
        // A missing extra is logged as an empty collectId instead of leaving the key out.
        val favoriteId = intent.getStringExtra("favoriteId") ?: ""
        logParams["collectId"] = favoriteId
        updateLogParams(logParams)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.biz_activity_favorite_detail)
        // The resource is resolved to a colour int at this point; it is not kept as a reference.
        setNavigationBarColor(R.color.color_bg_primary)
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        initComponent()
        // Keep the bottom bar clear of the navigation bar once the layout is attached
        UiHandler.post(FavoriteDetailRunnable(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped only after super.onDestroy has run.
        MusicOnlineManager.getInstance().stopMP3()
        StreamMusicSessionManager.releaseAll()
    }

    override fun onBackPressed() {
        // The back event is reported after super has already started finishing the activity.
        super.onBackPressed()
        ViewEvent.onBackEvent()
    }

    private fun makeStatusBarTransparent() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content extend under the
            // now-transparent status bar without the layout jumping when the bars change.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    private fun setNavigationBarColor(id: Int) {
        window.navigationBarColor = resources.getColor(id)
    }

    companion object {
        /**
         * This unchecked cast turns a supplier object into a no-argument function. The generic
         * result type is erased, so a wrong element type only shows up where the result is used.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * This casts to a function with a receiver. At runtime only a one-argument function shape
         * can be checked, and the receiver type A is erased.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun createWithActivity(activity: FavoriteDetailActivity, creator: ComponentCreator): Any {
            // Five builder callbacks are registered, each wrapped by fnRecv. Only the second one
            // gets the activity.
            creator.addComponent(fnRecv(FavoriteDetailBuilderFunction()))
            creator.addComponent(fnRecv(FavoriteDetailBuilderFunction2(activity)))
            creator.addComponent(fnRecv(FavoriteDetailBuilderFunctionTwo()))
            creator.addComponent(fnRecv(FavoriteDetailBuilderFunctionThree()))
            creator.addComponent(fnRecv(FavoriteDetailBuilderFunctionFour()))
            // The function returns Unit typed as Any, so callers that expect an Object result from
            // the static method still get one.
            return Unit
        }

        @JvmStatic
        fun addHelperComponent(builder: ComponentBuilder): Any {
            // instance holds a factory rather than a component. parentId names the view the
            // component is placed in, here the helper frame.
            builder.instance = fn0(FavoriteDetailSupplier())
            builder.parentId = R.id.fl_favorite_helper
            return Unit
        }

        @JvmStatic
        fun buildWithActivity(activity: FavoriteDetailActivity, builder: ComponentBuilder): Any {
            // The toolbar supplier keeps the activity reference, so the FavoriteToolBarComponent
            // it yields can be built with the activity.
            builder.instance = fn0(FavoriteDetailActivitySupplier(activity))
            builder.parentId = R.id.fl_favorite_toolbar
            return Unit
        }

        @JvmStatic
        fun configureBuilderTwo(builder: ComponentBuilder): Any {
            builder.instance = fn0(FavoriteDetailLookupFunction())
            builder.parentId = R.id.fl_favorite_container
            return Unit
        }

        @JvmStatic
        fun configureBuilderThree(builder: ComponentBuilder): Any {
            builder.instance = fn0(FavoriteDetailHeaderSupplier())
            // The empty-state component is placed in fl_empty_container rather than in the main
            // list container.
            builder.parentId = R.id.fl_empty_container
            return Unit
        }

        @JvmStatic
        fun configureBuilderFour(builder: ComponentBuilder): Any {
            builder.instance = fn0(FavoriteDetailProviderFunction())
            builder.parentId = R.id.fl_favorite_bottom_container
            return Unit
        }

        @JvmStatic
        fun supplyDetail(): FavoriteHelperComponent = FavoriteHelperComponent()

        @JvmStatic
        fun supplyFromActivity(activity: FavoriteDetailActivity): FavoriteToolBarComponent = FavoriteToolBarComponent(activity)

        @JvmStatic
        fun createListComponent(): FavoriteListComponent = FavoriteListComponent()

        @JvmStatic
        fun supplyHeader(): FavoriteEmptyComponent = FavoriteEmptyComponent()

        @JvmStatic
        fun createBottomComponent(): FavoriteBottomComponent = FavoriteBottomComponent()

        /** Keeps the bottom bar clear of the navigation bar; setPadding also resets left, top and right padding to zero. */
        @JvmStatic
        fun adjustBottomPadding(activity: FavoriteDetailActivity) {
            val realNavigationBarHeight = TransparentNaviBarHelper.getRealNavigationBarHeight(activity)
            // When the reported height is zero or negative, the bottom container's padding is left
            // untouched.
            if (realNavigationBarHeight > 0) {
                // The safe call skips the padding change when the layout has no
                // fl_favorite_bottom_container.
                activity.findViewById<View?>(R.id.fl_favorite_bottom_container)?.run {
                    setPadding(0, 0, 0, realNavigationBarHeight)
                }
            }
        }
    }
}
