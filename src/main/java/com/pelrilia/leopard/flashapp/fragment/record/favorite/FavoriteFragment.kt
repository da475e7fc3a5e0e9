/*
 * Hosts a favorites screen as a fragment: it inflates a layout holding empty, error and list
 * containers, reads its arguments, and assembles components into a ComponentContainer keyed by a
 * scene code. The same scene code, taken from the "fromScene" argument, also finds the
 * AppWallListService that is refreshed when the fragment becomes visible, so both must agree. On
 * destroy it may show the app wall entry icon in the main chat scene, gated by a stored preference
 * and the lens state. The companion helpers register component builders and pick suppliers and
 * parent container ids according to the square flag.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppWallListService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.favorite.MyCollectionActivityV2
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.favorite2.FavoriteCreatorFunction
import com.pelrilia.leopard.favorite2.FavoriteDefaultSupplier
import com.pelrilia.leopard.favorite2.FavoriteFragmentThunk
import com.pelrilia.leopard.favorite2.FavoriteNameBuilderFunction
import com.pelrilia.leopard.favorite2.FavoriteNameSupplier
import com.pelrilia.leopard.favorite2.FavoriteSupplier
import com.pelrilia.leopard.favorite2.FavoriteTextBuilderFunction
import com.pelrilia.leopard.favorite2.FavoriteTextSupplier
import com.pelrilia.leopard.favorite2.FavoriteViewBuilderFunction

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoriteFragment : AppCompatFragment() {

    /**
     * The tag is fixed once per fragment instance, and every log line below goes through it.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FavoriteFragment")

    /**
     * Returns the same performance-monitor code whatever the fragment's state.
     */
    override val spm: String
        get() {
        return PerfMonitorConst.SPM_CODE_APPWALL_LIST
    }

    /**
     * Falls back to the playground scene when the argument is absent or empty. For example, a null
     * arguments bundle gives null, isNullOrEmpty is true, and the playground scene is returned
     * after an error log.
     */
    fun getSceneCode(): String {
        var sceneCode = arguments?.getString("fromScene")
        if (sceneCode.isNullOrEmpty()) {
            logger.error("getSceneCode, sceneCode is invalid")
            sceneCode = ComponentScene.SCENE_PLAY_GROUND.scene
        }
        logger.debug("getSceneCode, sceneCode=$sceneCode")
        return sceneCode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with attachToRoot false, because the fragment machinery attaches the returned
        // view to the container itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.biz_flash_app_fragment_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing values become empty strings rather than nulls before being passed to the
        // component functions.
        val instanceId = arguments?.getString("instanceId") ?: ""
        val subAction = arguments?.getString("subAction") ?: ""
        // The flag is read once here and passed to every component function, so all components in
        // this view see the same value.
        val enableFlashAppSquare = FlashAppConfigHelper.isEnabledByDefaultOn()
        logger.info("onViewCreated, instanceId=$instanceId, subAction=$subAction, enableFlashAppSquare=$enableFlashAppSquare")
        // The container takes this fragment as its third argument, and the lambda hands its
        // receiver to FavoriteCreatorFunction.
        ComponentContainer(getSceneCode(), view, this).assemble {
            FavoriteCreatorFunction(enableFlashAppSquare, instanceId, view, subAction).invoke(this)
        }
        // Removing the key after assembly means a later onViewCreated on the same arguments bundle
        // reads an empty instanceId.
        if (arguments?.containsKey("instanceId") == true) {
            arguments?.remove("instanceId")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.debug("setUserVisibleHint, isVisibleToUser=$isVisibleToUser")
        // Refreshes only on becoming visible; if no service is registered for the scene, the safe
        // call does nothing.
        if (isVisibleToUser) {
            ServiceLoader.findService(AppWallListService::class, getSceneCode())?.refreshIfEmpty()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("onNewIntent, intent.extras=${intent.extras}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null context or a missing key both count as false, which lets the icon logic below
        // run.
        val hasPlayMars = context?.getSharedPreferences("AppWallIcon", Context.MODE_PRIVATE)?.getBoolean("marsPlay", false) ?: false
        logger.debug("onDestroy, hasPlayMars=$hasPlayMars")
        if (!hasPlayMars) {
            val isLensOpen = ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.isLensOpen ?: false
            // An open lens returns early, so the icon is not shown even though the preference flag
            // is false.
            if (isLensOpen) {
                logger.info("refuse to show app wall entry icon, cause is lens open")
                return
            }
            // Both lookups use the main chat scene, not this fragment's own scene code.
            ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.showAppWallEntryIcon()
            logger.info("onDestroy, show app wall entry icon")
        }
    }

    /**
     * The supplier-to-function-type casts below are unchecked, which is why this warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun assembleFavorite(enableFlashAppSquare: Boolean, instanceId: String, view: View, subAction: String, creator: ComponentCreator): Any {
            creator.addComponent { FavoriteNameBuilderFunction(enableFlashAppSquare, instanceId).invoke(this) }
            creator.addComponent { FavoriteViewBuilderFunction(enableFlashAppSquare, view).invoke(this) }
            creator.addComponent { FavoriteTextBuilderFunction(instanceId, subAction, enableFlashAppSquare).invoke(this) }
            return Unit
        }

        @JvmStatic
        fun buildEmptyComponent(enableFlashAppSquare: Boolean, instanceId: String, builder: ComponentBuilder): Any {
            builder.setInstance(
                if (enableFlashAppSquare) {
                    FavoriteTextSupplier(instanceId) as () -> Component<*>
                } else {
                    FavoriteNameSupplier(instanceId) as () -> Component<*>
                }
            )
            builder.parentId = R.id.fl_empty_container
            return Unit
        }

        @JvmStatic
        fun buildErrorComponent(enableFlashAppSquare: Boolean, view: View, builder: ComponentBuilder): Any {
            builder.setInstance(
                if (enableFlashAppSquare && (view.context !is MyCollectionActivityV2)) {
                    FavoriteDefaultSupplier() as () -> Component<*>
                } else {
                    FavoriteSupplier() as () -> Component<*>
                }
            )
            builder.parentId = R.id.fl_error_container
            return Unit
        }

        @JvmStatic
        fun buildListComponent(instanceId: String, subAction: String, enableFlashAppSquare: Boolean, builder: ComponentBuilder): Any {
            builder.setInstance(FavoriteFragmentThunk(instanceId, subAction, enableFlashAppSquare) as () -> Component<*>)
            builder.parentId = R.id.fl_favorite_list_container
            return Unit
        }

        @JvmStatic
        fun createEmptyComponent(instanceId: String): FavoriteEmptyComponent = FavoriteEmptyComponent(instanceId)

        @JvmStatic
        fun createEmptyComponentNew(instanceId: String): FavoriteEmptyComponentNew = FavoriteEmptyComponentNew(instanceId)

        @JvmStatic
        fun createErrorComponent(): FavoriteErrorComponent = FavoriteErrorComponent()

        @JvmStatic
        fun createErrorComponentNew(): FavoriteErrorComponentNew = FavoriteErrorComponentNew()

        @JvmStatic
        fun createListComponent(instanceId: String, subAction: String, enableFlashAppSquare: Boolean): FavoriteListComponent =
            FavoriteListComponent(instanceId, subAction, enableFlashAppSquare)
    }

}
