package com.pelrilia.leopard.chat.conversation.service.middle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 隐藏思考链（Chain of Thought）开关。
 *
 * 读取配置 LP_HIDE_COT_WHEN_NORMAL（默认 false）。
 * lens 场景（LENS_TAB / LENS_FREEZE_FRAME / scene 以 SCENE_LENS 的 scene 开头）始终返回 false。
 */
@MpaasClassInfo(Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object CotHideSwitch {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CotHideSwitch")

    // 精确匹配的 lens 场景，另有前缀匹配
    private val LENS_EXACT_SCENES = setOf(
        ComponentScene.SCENE_LENS_TAB.scene,
        ComponentScene.LENS_FREEZE_FRAME.scene
    )

    /**
     * 判断是否为 lens 场景。scene 为空时按 false 处理（走普通隐藏开关）。
     */
    fun isLensScene(scene: String?): Boolean {
        // Null or empty is not a lens scene, so isOn(scene) falls through to the config switch.
        if (scene.isNullOrEmpty()) return false
        // Exact match on two scenes; otherwise any scene starting with the SCENE_LENS value
        // counts.
        return scene in LENS_EXACT_SCENES || scene.startsWith(ComponentScene.SCENE_LENS.scene)
    }

    /** scene-aware 开关：lens 场景返回 false，其他分支走普通开关。 */
    fun isOn(scene: String?): Boolean {
        if (isLensScene(scene)) {
            logger.info("[CotHide] switch=false (lens scene=$scene)")
            return false
        }
        return isOn()
    }

    /** scene-agnostic 开关：直接读取配置。 */
    fun isOn(): Boolean {
        // Read on every call without caching, so a config change applies on the next call; a
        // missing key gives false.
        val v = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_HIDE_COT_WHEN_NORMAL", false)
        logger.info("[CotHide] switch=$v")
        return v
    }
}
