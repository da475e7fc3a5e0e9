/*
 * Shows the favorited-posts list page as a fragment. After the layout is inflated, a
 * ComponentContainer keyed by a scene code is assembled, and the companion's static functions add
 * an error part and a list part, giving each a supplier and a parent view. The same scene code is
 * used to look up the list service, which is told to refresh whenever the page becomes visible.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost

import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostCreatorMapper
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostErrorBuilderMapper
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostErrorSupplier
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostListBuilderMapper
import com.pelrilia.leopard.favoritedpost.callbacks.FavoritedPostListSupplier
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 我的收藏-帖子-列表页
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",
        Product = "默认业务")
class FavoritedPostFragment: AppCompatFragment() {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoritedPostFragment")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_favorited_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here rather than in onCreateView because the container needs the inflated
        // view. Each call builds a new container with the current scene code.
        ComponentContainer(getSceneCode(), view, this)
                .assemble(fnRecv(FavoritedPostCreatorMapper()))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("onNewIntent, intent.extras=${intent.extras}")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        logger.debug("setUserVisibleHint, isVisibleToUser=${isVisibleToUser}")

        if (isVisibleToUser) {
            // The safe call skips the refresh when no list service is registered for this scene
            // code. Since getSceneCode runs on every visible hint, a missing argument logs its
            // error each time.
            ServiceLoader.findService(FavoritedPostListService::class, getSceneCode())?.onListUpdated()

        }
    }

    /**
     * Reads fromScene from the arguments, so the result is never null. When the arguments are
     * absent or the value is null or empty, it logs an error and returns the play-ground scene.
     * For example, fromScene set to "" yields ComponentScene.SCENE_PLAY_GROUND.scene.
     */
    private fun getSceneCode(): String {
        var sceneCode = arguments?.getString("fromScene")
        if (sceneCode.isNullOrEmpty()) {
            logger.error("getSceneCode, sceneCode is invalid")
            sceneCode = ComponentScene.SCENE_PLAY_GROUND.scene
        }

        logger.debug("getSceneCode, sceneCode=$sceneCode")
        return sceneCode
    }

    companion object {
        /**
         * These unchecked casts let the callback objects be passed as a receiver lambda or a
         * component factory. The receiver type A is inferred at each call site.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnComp(f: Any) = f as () -> Component<*>

        /** The page's two parts (favoritedpost/callbacks pieces). */
        @JvmStatic
        fun assembleComponents(creator: ComponentCreator): Any {
            // The error part is added before the list part, and Unit is returned as Any for the
            // static caller.
            creator.addComponent(fnRecv(FavoritedPostErrorBuilderMapper()))
            creator.addComponent(fnRecv(FavoritedPostListBuilderMapper()))
            return Unit
        }

        @JvmStatic
        fun configureErrorComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fnComp(FavoritedPostErrorSupplier()))
            // The error part is hosted in fl_error_container of the inflated layout, as the list
            // part is in fl_list_container.
            builder.setParentId(R.id.fl_error_container)
            return Unit
        }

        @JvmStatic
        fun configureListComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fnComp(FavoritedPostListSupplier()))
            builder.setParentId(R.id.fl_list_container)
            return Unit
        }

        @JvmStatic
        fun errorComponent(): Any = FavoritedPostErrorComponent()

        @JvmStatic
        fun listComponent(): Any = FavoritedPostListComponent()
    }
}
