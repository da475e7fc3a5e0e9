/*
 * Builds a praise record screen out of components instead of building views in the fragment
 * itself. After the layout is inflated, onViewCreated resolves a scene code and hands it, with the
 * view and the fragment, to a ComponentContainer driven by a creator callback. The companion's
 * static methods register two builder callbacks and configure the error and list components, each
 * placed under its own container id. When the fragment becomes visible, it asks that scene's list
 * service to refresh if the list is empty.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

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
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.praise.PraiseAltBuilderCallback
import com.pelrilia.leopard.praise.PraiseBuilderCallback
import com.pelrilia.leopard.praise.PraiseCreatorCallback
import com.pelrilia.leopard.praise.PraiseFragmentCountSupplier
import com.pelrilia.leopard.praise.PraiseFragmentTypeSupplier

/**
 * 记录-好评
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class PraiseFragment : AppCompatFragment() {

    public val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PraiseFragment")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_praise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUserVisibleHint calls getSceneCode again to look up the list service, so the
        // components and that lookup are keyed by the same scene.
        val sceneCode = getSceneCode()
        // error view first, then the list, each in its own container
        ComponentContainer(sceneCode, view, this)
            .assemble(fn1(PraiseCreatorCallback()))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("onNewIntent, intent.extras=" + intent.extras)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=" + isVisibleToUser)
        // Only becoming visible does any work, and hiding only logs. If no PraiseListService is
        // found for the scene, the null result skips the refresh.
        if (isVisibleToUser) {
            val listService = ServiceLoader.findService(PraiseListService::class, getSceneCode())
            listService?.refreshIfEmpty()
        }
    }

    public fun getSceneCode(): String {
        // A missing arguments bundle, a missing key and an empty string all fall back to the
        // playground scene, logged as an error. For example, arguments without "fromScene" yield
        // ComponentScene.SCENE_PLAY_GROUND.scene.
        var sceneCode = arguments?.getString("fromScene")
        if (sceneCode.isNullOrEmpty()) {
            logger.error("getSceneCode, sceneCode is invalid")
            sceneCode = ComponentScene.SCENE_PLAY_GROUND.scene
        }
        logger.debug("getSceneCode, sceneCode=$sceneCode")
        return sceneCode
    }

    companion object {
        // The praise pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Component<*>

        @JvmStatic fun registerFragmentComponents(creator: ComponentCreator): Any {
            // Both builder callbacks are added to the creator in this order. The Unit result is
            // typed Any for Java callers.
            creator.addComponent(fn1(PraiseBuilderCallback()))
            creator.addComponent(fn1(PraiseAltBuilderCallback()))
            return Unit
        }
        @JvmStatic fun addErrorComponent(builder: ComponentBuilder): Any {
            // The supplier becomes the component's instance factory, and the parent id places that
            // component inside the error container of the inflated layout.
            builder.setInstance(fn0(PraiseFragmentTypeSupplier()))
            builder.setParentId(R.id.fl_error_container)
            return Unit
        }
        @JvmStatic fun addListComponent(builder: ComponentBuilder): Any {
            // This follows the same pattern as addErrorComponent but targets the list container.
            builder.setInstance(fn0(PraiseFragmentCountSupplier()))
            builder.setParentId(R.id.fl_list_container)
            return Unit
        }
        /**
         * Each call creates a new instance.
         */
        @JvmStatic fun createErrorComponent() = PraiseErrorComponent()
        @JvmStatic fun createListComponent() = PraiseListComponent()
    }
}
