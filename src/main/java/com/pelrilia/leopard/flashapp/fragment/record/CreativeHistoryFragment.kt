/*
 * Hosts the creation-history component. On view creation it wraps the inflated view in a
 * ComponentContainer for the flash-app home-page scene and assembles it through a creator mapper.
 * The companion's static hooks register the history builder, give it a default instance supplier
 * and a parent container id, and create new CreativeHistoryComponent instances. Visibility changes
 * are posted as FragmentVisibleEvent through the container's context.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.fragmentbinding.CreativeHistoryBuilderMapper
import com.pelrilia.leopard.fragmentbinding.CreativeHistoryCreatorMapper
import com.pelrilia.leopard.fragmentbinding.CreativeHistoryDefaultSupplier
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.flashApp.fragment.record.event.FragmentVisibleEvent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class CreativeHistoryFragment : AppCompatFragment() {

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("CreativeHistoryFragment")

    /**
     * Stays null until onViewCreated, so visibility changes that arrive earlier are not posted.
     */
    private var componentContainer: ComponentContainer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super is discarded; attachToRoot is false, so the fragment manager adds
        // the view to its parent.
        return inflater.inflate(R.layout.biz_flash_app_fragment_creative_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val componentContainer = ComponentContainer(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene, view, this)
        // The history component is placed inside the fragment's container view
        componentContainer.assemble(fnRecv(CreativeHistoryCreatorMapper()))
        // Stored only after assembly, so setUserVisibleHint sees either null or an assembled
        // container.
        this.componentContainer = componentContainer
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=${isVisibleToUser}, container=${componentContainer}")
        val event = FragmentVisibleEvent(isVisibleToUser, this)
        componentContainer?.componentContext?.postEvent(event)
    }

    companion object {
        /**
         * These casts let mapper and supplier objects be passed where function types are expected;
         * at runtime only the function interface is checked, not its type arguments.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun assembleComponents(creator: ComponentCreator): Unit? {
            creator.addComponent(fnRecv(CreativeHistoryBuilderMapper()))
            return Unit
        }

        @JvmStatic
        fun configureHistoryBuilder(builder: ComponentBuilder): Unit? {
            builder.setInstance(fn0(CreativeHistoryDefaultSupplier()))
            // The component's view is placed inside fl_creative_history_container.
            builder.setParentId(R.id.fl_creative_history_container)
            return Unit
        }

        @JvmStatic
        fun createComponent(): Any = CreativeHistoryComponent()
    }
}
