/*
 * Implements FlashAppCenterRepeatClickService and forwards a repeated bottom-tab click to the
 * PagerComponentService registered under the playground scene. It keeps no data, and bindData
 * ignores its input. The pager service is looked up again on every click rather than cached. If no
 * service is registered at that moment, the click is dropped with a warning.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.reflect.KClass

/**
 * 闪应用广场组件的重复点击事件组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppCenterRepeatClickComponent: BaseComponent(), FlashAppCenterRepeatClickService {
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FlashAppCenterRepeatClickComponent")

    override fun <DATA> bindData(data: DATA) {
    }

    override fun onBottomTabRepeatClick() {
        // The logged scene is this component's own scene, which need not match SCENE_PLAY_GROUND
        // used for the lookup below.
        logger.info("onBottomTabRepeatClick, scene=${componentContext.scene.name}")
        // The lookup is scoped to the playground scene, so only a pager registered there receives
        // the click.
        val pagerComponentService = ServiceLoader.findService(
            PagerComponentService::class, ComponentScene.SCENE_PLAY_GROUND.scene
        )
        if (pagerComponentService == null) {
            logger.warn("onBottomTabRepeatClick skipped: PagerComponentService not found")
            return
        }
        logger.info("onBottomTabRepeatClick dispatch to PagerComponentService")
        pagerComponentService.onTabRepeatClick()
    }

    /**
     * Declaring the interface here is what makes this component findable as a
     * FlashAppCenterRepeatClickService.
     */
    override fun defineServices(): Array<KClass<out ComponentService>?>? {
        return arrayOf(FlashAppCenterRepeatClickService::class)
    }
}
