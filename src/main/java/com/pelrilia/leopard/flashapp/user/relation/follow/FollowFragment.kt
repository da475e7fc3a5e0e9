/*
 * Hosts the follow page: it inflates a layout with slots for its components and builds a
 * ComponentContainer keyed by a scene code. It then assembles the components into that container.
 * The scene code comes from the "fromScene" argument, with a fixed fallback. Each time the page
 * becomes visible to the user, it reports an exposure event with the homepage source. It then asks
 * the list service registered under the same scene code to refresh if it has no data. The
 * companion configures builders with parent slot ids and creates new error and list component
 * instances.
 */
package com.pelrilia.leopard.flashApp.user.relation.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.follow.bridge.FollowComponentAssembler
import com.pelrilia.leopard.follow.bridge.FollowErrorContainerComponent
import com.pelrilia.leopard.follow.bridge.FollowFooterComponent
import com.pelrilia.leopard.follow.bridge.FollowHeaderComponent
import com.pelrilia.leopard.follow.bridge.FollowListContainerComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FollowFragment : AppCompatFragment() {
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FollowFragment")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_follow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 创建组件容器
        val componentContainer = ComponentContainer(getSceneCode(), view, this)
        // 配置组件
        componentContainer.assemble(fn1(FollowComponentAssembler()))
    }

    /**
     * Returns "fromScene" from the arguments. A missing or empty value, such as no arguments at
     * all or "", is logged as an error and replaced with the user relation scene.
     */
    fun getSceneCode(): String {
        var sceneCode = arguments?.getString("fromScene")
        if (sceneCode.isNullOrEmpty()) {
            logger.error("getSceneCode, sceneCode is invalid")
            sceneCode = ComponentScene.SCENE_FLASH_APP_USER_RELATION.scene
        }
        logger.debug("getSceneCode, sceneCode=$sceneCode")
        return sceneCode
    }


    /**
     * Only the visible transition triggers exposure and refresh; becoming hidden is just logged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser")
        if (isVisibleToUser) {
            val from: String = FlashAppHomePageUserInfoUtils.getHomePageFromByBundle(arguments)
            logger.debug("setUserVisibleHint, visible, homePageFrom=$from")
            // 曝光
            LPSpmUtil.expose(
                "a5053.b156066.c472426",
                mapOf(
                    "Follow_source" to from
                )
            )
            // The service is looked up by the same scene code as the container. When none is
            // registered, the let block is skipped and no refresh happens.
            ServiceLoader.findService(FollowListService::class, getSceneCode())?.let {
                it.refreshIfEmpty()
            }
        }
    }

    companion object {
        @JvmStatic
        fun registerComponents(creator: ComponentCreator): Any {
            // 注册错误组件
            creator.addComponent(fn1(FollowHeaderComponent()))
            // 注册列表组件
            creator.addComponent(fn1(FollowFooterComponent()))
            // Unit is returned as Any to fit the declared return type.
            return Unit
        }

        @JvmStatic
        fun configureErrorComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(FollowErrorContainerComponent()))
            // The component is placed inside the fl_error_container view of the fragment layout.
            builder.setParentId(R.id.fl_error_container)
            return Unit
        }

        @JvmStatic
        fun getErrorComponent(): FollowErrorComponent = FollowErrorComponent()

        @JvmStatic
        fun configureListComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(FollowListContainerComponent()))
            // The list component goes into the fl_list_container slot of the same layout.
            builder.setParentId(R.id.fl_list_container)
            return Unit
        }

        @JvmStatic
        fun getListComponent(): FollowListComponent {
            return FollowListComponent()
        }

        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
