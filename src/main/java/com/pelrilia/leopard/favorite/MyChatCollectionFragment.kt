/*
 * Hosts the chat favorites screen as a fragment: it inflates a layout, builds a ComponentContainer
 * on that view and assembles it from a MyChatCreatorFunction cast to a receiver lambda. The scene
 * code comes from the fromScene argument, with a default when it is absent. Once the container
 * exists, visibility changes reach its component context as FragmentVisibleEvent. The companion
 * holds static helpers that configure a ComponentCreator and a ComponentBuilder.
 */
package com.pelrilia.leopard.favorite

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
import com.pelrilia.leopard.favorite.component.MyCollectionComponent
import com.pelrilia.leopard.flashApp.fragment.record.event.FragmentVisibleEvent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.collection2.MyChatBuilderFunction
import com.pelrilia.leopard.collection2.MyChatCreatorFunction
import com.pelrilia.leopard.collection2.MyChatSupplier

/**
 * 聊天收藏页面
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class MyChatCollectionFragment : AppCompatFragment() {

    /**
     * The tag labels every log line from this fragment.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "MyChatCollectionFragment")

    /**
     * 组件容器，用于装配所有的组件
     */
    private var componentContainer: ComponentContainer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the fragment's own view handling places the view in the
        // parent.
        return inflater.inflate(R.layout.biz_my_collection_fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scene code is read here, so arguments must already be set before the view is
        // created.
        val componentContainer = ComponentContainer(getSceneCode(), view, this)
        // 将收藏组件挂载到聊天收藏容器中
        componentContainer.assemble(fnRecv(MyChatCreatorFunction()))
        // The field is set only after assemble returns; until then setUserVisibleHint finds null
        // and drops the event.
        this.componentContainer = componentContainer
    }

    /**
     * 获取sceneCode
     */
    private fun getSceneCode(): String {
        var sceneCode = arguments?.getString("fromScene")
        // isNullOrEmpty treats both a missing argument and "" as invalid, and then smart-casts
        // sceneCode to non-null String for the return; for example, null arguments fall back to
        // the SCENE_MY_COLLECTION scene.
        if (sceneCode.isNullOrEmpty()) {
            logger.error("getSceneCode, sceneCode is invalid")
            sceneCode = ComponentScene.SCENE_MY_COLLECTION.scene
        }
        logger.debug("getSceneCode, sceneCode=$sceneCode")
        return sceneCode
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("onNewIntent, intent.extras=${intent.extras}")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser")
        // The safe calls skip posting when the view has not been created yet or the container has
        // no context.
        componentContainer?.componentContext?.postEvent(
            FragmentVisibleEvent(isVisibleToUser, this))
    }

    companion object {
        /**
         * The cast checks only the Function0 interface at runtime, not R, so a wrong result type
         * fails later where the value is used.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * A receiver lambda A.() -> Unit is Function1<A, Unit> at runtime, so only the arity is
         * checked here.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun configureCreator(creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(MyChatBuilderFunction()))
            // The declared return type is Any, so Unit is returned explicitly.
            return Unit
        }

        @JvmStatic
        fun configureBuilder(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(MyChatSupplier()))
            // The built component is placed inside this container view of the chat layout.
            builder.setParentId(R.id.fl_chat_collection_container)
            return Unit
        }

        @JvmStatic
        fun supplyValue(): MyCollectionComponent = MyCollectionComponent()
    }
}
