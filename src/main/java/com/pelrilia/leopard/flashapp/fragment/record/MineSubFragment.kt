/*
 * Hosts a ComponentContainer for the flash-app home-page scene inside this fragment's inflated
 * layout and forwards visibility-hint changes to it as FragmentVisibleEvent. The container exists
 * only from onViewCreated onward, so hints that arrive earlier are not posted. The companion's
 * static functions hand mapper and supplier objects to ComponentCreator and ComponentBuilder by
 * casting them to function types.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.fragmentbinding.MineSubBuilderMapper
import com.pelrilia.leopard.fragmentbinding.MineSubCreatorMapper
import com.pelrilia.leopard.fragmentbinding.MineSubDefaultSupplier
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
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
class MineSubFragment: AppCompatFragment() {
    /**
     * This stays null until onViewCreated assembles the component tree.
     */
    private var container: ComponentContainer? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("MineSubFragment")

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser, container=$container")
        // While container is null, the event is dropped and never replayed.
        container?.componentContext?.postEvent(FragmentVisibleEvent(isVisibleToUser, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.biz_flash_app_fragment_mine_sub, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = ComponentContainer(ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene, view, this)
        container.assemble(fnRecv(MineSubCreatorMapper()))
        // The field is set only after assemble returns, so visibility events reach only a fully
        // assembled container.
        this.container = container
    }

    companion object {
        /**
         * Because of erasure, only the Function1 or Function0 shape is checked at runtime, and the
         * receiver and result types are unchecked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun assembleComponents(creator: ComponentCreator): Unit? {
            creator.addComponent(fnRecv(MineSubBuilderMapper()))
            return Unit
        }

        @JvmStatic
        fun buildSubComponents(builder: ComponentBuilder): Unit? {
            builder.setInstance(fn0(MineSubDefaultSupplier()))
            // This gives the id of the view inside which the built sub-component is placed.
            builder.setParentId(R.id.fl_flash_app_mine_sub_container)
            return Unit
        }

        @JvmStatic
        fun createComponent(): Any = FlashAppMineSubComponent()
    }
}
