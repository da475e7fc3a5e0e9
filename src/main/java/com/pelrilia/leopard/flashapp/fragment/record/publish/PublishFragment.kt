/*
 * Hosts the publish tab as a fragment: it inflates the publish layout and hands the view to a
 * ComponentContainer, which assembles components from the publish2 function objects. The companion
 * adds two component builders. configureErrorComponent and configureListComponent each give a
 * builder an instance supplier and a parent id, fl_error_container or fl_list_container. The scene
 * code from the fragment arguments is passed both to the container and to the later
 * PublishListService lookup, so both resolve the same scene.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.publish2.PublishBuilderInvokerA
import com.pelrilia.leopard.publish2.PublishBuilderInvokerB
import com.pelrilia.leopard.publish2.PublishCreatorInvoker
import com.pelrilia.leopard.publish2.PublishResultInvokerA
import com.pelrilia.leopard.publish2.PublishResultInvokerB
import com.pelrilia.leopard.component.framwork.Component

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api"
)
class PublishFragment : AppCompatFragment() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishFragment")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The superclass result is discarded; attachToRoot is false because the fragment framework
        // attaches the returned view to container itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_publish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fn1 hands the creator object on as the function type that assemble expects.
        ComponentContainer(sceneCode, view, this).assemble(fn1(PublishCreatorInvoker()))
    }

    private val sceneCode: String
        get() {
            var sceneCode = arguments?.getString("fromScene")
            if (sceneCode.isNullOrEmpty()) {
                logger.error("getSceneCode, sceneCode is invalid")
                sceneCode = ComponentScene.SCENE_PLAY_GROUND.scene
            }
            logger.debug("getSceneCode, sceneCode=$sceneCode")
            return sceneCode
        }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("onNewIntent, intent.extras=${intent.extras}")
    }

    /**
     * Each time the tab becomes visible, refreshIfEmpty is called on the list service found for
     * this scene code; if no service is found, nothing happens.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser")
        if (isVisibleToUser) {
            //切到当前tab时请求
            ServiceLoader.findService(PublishListService::class, sceneCode)?.refreshIfEmpty()
        }
    }

    companion object {
        // The publish2 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Component<*>

        @JvmStatic fun createComponents(creator: ComponentCreator): Any = addComponents(creator)
        @JvmStatic fun configurePrimaryBuilder(builder: ComponentBuilder): Any = configureErrorComponent(builder)
        @JvmStatic fun configureSecondaryBuilder(builder: ComponentBuilder): Any = configureListComponent(builder)
        @JvmStatic fun providePrimaryValue() = createErrorComponent()
        @JvmStatic fun provideSecondaryValue() = createListComponent()

        @JvmStatic
        fun assembleListComponent(builder: ComponentBuilder) {
            configureListComponent(builder)
        }

        @JvmStatic
        fun assembleErrorComponent(builder: ComponentBuilder) {
            configureErrorComponent(builder)
        }

        @JvmStatic
        fun registerComponents(creator: ComponentCreator) {
            addComponents(creator)
        }

        @JvmStatic
        fun createListComponent(): PublishListComponent {
            return newListComponent()
        }

        @JvmStatic
        fun createErrorComponent(): PublishErrorComponent {
            return newErrorComponent()
        }

        @JvmStatic
        private fun addComponents(creator: ComponentCreator) {
            // Each call adds one component built by the given invoker, so the creator receives
            // exactly two.
            creator.addComponent(fn1(PublishBuilderInvokerA()))
            creator.addComponent(fn1(PublishBuilderInvokerB()))
        }

        @JvmStatic
        private fun configureErrorComponent(builder: ComponentBuilder) {
            // The instance is given as a supplier function rather than a built object; the parent
            // id names the view the component goes into.
            builder.setInstance(fn0(PublishResultInvokerA()))
            builder.setParentId(R.id.fl_error_container)
        }

        @JvmStatic
        private fun newErrorComponent(): PublishErrorComponent {
            // Each call builds a fresh component; nothing is cached.
            return PublishErrorComponent()
        }

        @JvmStatic
        private fun configureListComponent(builder: ComponentBuilder) {
            // Same pattern as the error component, but placed under fl_list_container.
            builder.setInstance(fn0(PublishResultInvokerB()))
            builder.setParentId(R.id.fl_list_container)
        }

        @JvmStatic
        private fun newListComponent(): PublishListComponent {
            return PublishListComponent()
        }
    }

}
