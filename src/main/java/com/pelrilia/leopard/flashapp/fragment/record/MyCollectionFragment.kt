/*
 * Shows the "my collection" page as a fragment whose content is built by a ComponentContainer, not
 * by the fragment itself. onViewCreated picks the scene and creates the container, then hands it a
 * creator mapper. The static companion functions take the fragment and a creator or builder; they
 * register a builder block, point the component at its parent view, and create the tab component
 * while remembering it on the fragment. Visibility changes are posted as FragmentVisibleEvent
 * through the container's component context, but only once the view has been created.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.fragmentbinding.MyCollectionBuilderMapper
import com.pelrilia.leopard.fragmentbinding.MyCollectionCreatorMapper
import com.pelrilia.leopard.fragmentbinding.MyCollectionDefaultSupplier
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.favorite.component.MyCollectionTabComponent
import com.pelrilia.leopard.flashApp.fragment.record.event.FragmentVisibleEvent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 我的收藏页面
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCollectionFragment: AppCompatFragment() {

    /**
     * Null until createComponent runs; each call to createComponent overwrites it.
     */
    private var tabComponent: MyCollectionTabComponent? = null
    /**
     * Null until onViewCreated, so setUserVisibleHint calls made before then post no event.
     */
    private var container: ComponentContainer? = null
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("MyCollectionFragment")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_my_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "fromScene" argument the home-page scene is used, so a caller passing "x" gets
        // scene "x".
        val scene = arguments?.getString("fromScene") ?: ComponentScene.SCENE_FLASH_APP_HOME_PAGE.scene
        val container = ComponentContainer(scene, view, this)
        container.assemble(fnRecv(MyCollectionCreatorMapper(this)))
        // Stored only after assemble returns, so no visibility event reaches a half-assembled
        // container.
        this.container = container
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser, container=$container")
        // Posts both true and false hints, so listeners see hide as well as show.
        container?.componentContext?.postEvent(FragmentVisibleEvent(isVisibleToUser, this))
    }

    companion object {
        /**
         * Only the Function1 interface is checked at runtime; the receiver type A is erased, so a
         * wrong receiver fails only when the block is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        @JvmStatic
        fun assembleComponents(fragment: MyCollectionFragment, creator: ComponentCreator): Unit? {
            // Registers the builder mapper as a ComponentBuilder.() -> Unit block.
            creator.addComponent(fnRecv(MyCollectionBuilderMapper(fragment)))
            return Unit
        }

        @JvmStatic
        fun configureBuilder(fragment: MyCollectionFragment, builder: ComponentBuilder): Unit? {
            // the tab component is created by the container and remembered by this fragment
            builder.instance = fn0(MyCollectionDefaultSupplier(fragment))
            // Sets the view with this id as the component's parent.
            builder.parentId = R.id.fl_my_collection_container
            return Unit
        }

        @JvmStatic
        fun createComponent(fragment: MyCollectionFragment): Any = MyCollectionTabComponent().also { fragment.tabComponent = it }
    }
}
