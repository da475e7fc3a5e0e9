/*
 * Hosts the fans page. It inflates a layout, builds a ComponentContainer keyed by a scene code and
 * lets it assemble the list and error components. The scene code comes from the fromScene
 * argument, with a default scene when that is missing. Each time the fragment becomes visible to
 * the user, it reports an exposure event carrying the home-page source. It also asks the
 * FansListService registered under the same scene code to refresh if its list is empty. The
 * companion holds static hooks that add components, set their instances and parent containers, and
 * create the two components.
 */
package com.pelrilia.leopard.flashApp.user.relation.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.fans.callbacks.FansBuilderAltFunction
import com.pelrilia.leopard.fans.callbacks.FansBuilderFunction
import com.pelrilia.leopard.fans.callbacks.FansCreatorFunction
import com.pelrilia.leopard.fans.callbacks.FansDataSupplier
import com.pelrilia.leopard.fans.callbacks.FansEmptySupplier
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 用户关系（粉丝）Fragment。
 *
 * 负责初始化组件容器并配置列表与错误视图组件。
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class FansFragment : AppCompatFragment() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FansFragment")

    /**
     * 实例化视图布局。
     *
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 状态数据
     * @return Fragment 根视图
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_fans, container, false)
    }

    /**
     * 视图创建完成后初始化组件容器。
     *
     * @param view 根视图
     * @param savedInstanceState 状态数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new container is built on each onViewCreated, so a recreated view gets a fresh one
        // keyed by the current scene code.
        val container = ComponentContainer(sceneCode, view, this)
        // 配置列表组件与错误/空视图组件
        container.assemble(fn1(FansCreatorFunction()))
    }

    /**
     * Recomputed and logged on every read. A null or empty fromScene logs an error and falls back
     * to SCENE_FLASH_APP_USER_RELATION, so a fragment created without arguments uses that scene.
     */
    private val sceneCode: String
        get() {
            var sceneCode = arguments?.getString("fromScene")
            if (sceneCode.isNullOrEmpty()) {
                logger.error("getSceneCode, sceneCode is invalid")
                sceneCode = ComponentScene.SCENE_FLASH_APP_USER_RELATION.scene
            }
            logger.debug("getSceneCode, sceneCode=$sceneCode")
            return sceneCode
        }

    // -------- 生命周期逻辑：在用户可见时更新曝光埋点并尝试刷新空列表 --------

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser")
        // Runs only when the fragment becomes visible. The service lookup uses the same scene code
        // as the container, and the safe call skips the refresh when no service is found.
        if (isVisibleToUser) {
            //更新曝光埋点
            val fromScene = FlashAppHomePageUserInfoUtils.getHomePageFromByBundle(
                this@FansFragment.arguments
            )
            logger.debug("setUserVisibleHint, visible, homePageFrom=$fromScene")
            LPSpmUtil.expose("a5053.b156066.c472425",
                mapOf("Follow_source" to fromScene)
            )
            //尝试刷新空数据
            ServiceLoader.findService(FansListService::class, sceneCode)?.refreshIfEmpty()
        }
    }

    companion object {
        @JvmStatic
        fun configureComponents(creator: ComponentCreator): Any {
            creator.addComponent(fn1(FansBuilderAltFunction()))
            creator.addComponent(fn1(FansBuilderFunction()))
            return Unit
        }

        @JvmStatic
        fun configureListComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(FansEmptySupplier()))
            // The parent id picks which container in the fragment layout hosts this component's
            // view.
            builder.setParentId(R.id.fl_list_container)
            return Unit
        }

        @JvmStatic
        fun configureErrorComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(FansDataSupplier()))
            builder.setParentId(R.id.fl_error_container)
            return Unit
        }

        @JvmStatic
        fun getListComponent(): FansListComponent = FansListComponent()

        @JvmStatic
        fun getErrorComponent(): Component<*> = FansErrorComponent()

        /**
         * These casts check only that the object is a function of that arity. A wrong parameter or
         * return type surfaces only when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
