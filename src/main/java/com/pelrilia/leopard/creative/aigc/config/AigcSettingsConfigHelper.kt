package com.pelrilia.leopard.creative.aigc.config

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeOptionMode
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeSettings
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsOption
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsPanelConfig
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsSection
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The AIGC settings panels, one per entry type (the request mode of AigcCreativeOptionMode), read
 * from the config key [CONFIG_KEY] as a JSON object of entry type -> panel, with [DEFAULT_CONFIG]
 * when the config has none.
 */
object AigcSettingsConfigHelper {

    private const val CONFIG_KEY = "aigc_settings_panel_config"

    private const val RATIOS = "{\"value\":\"1:1\",\"label\":\"1:1\",\"iconW\":1,\"iconH\":1}," +
        "{\"value\":\"3:4\",\"label\":\"3:4\",\"iconW\":3,\"iconH\":4,\"isDefault\":true}," +
        "{\"value\":\"4:3\",\"label\":\"4:3\",\"iconW\":4,\"iconH\":3}," +
        "{\"value\":\"9:16\",\"label\":\"9:16\",\"iconW\":9,\"iconH\":16}," +
        "{\"value\":\"16:9\",\"label\":\"16:9\",\"iconW\":16,\"iconH\":9}"
    private const val ORIGINAL = "{\"value\":\"\",\"label\":\"原图比例\",\"isOriginal\":true},"
    private const val VIDEO = "{\"key\":\"videoResolution\",\"options\":[{\"value\":\"540p\",\"label\":\"540p\",\"isDefault\":true}," +
        "{\"value\":\"720p\",\"label\":\"720p\"},{\"value\":\"1080p\",\"label\":\"1080p\"}]}," +
        "{\"key\":\"videoDuration\",\"min\":3,\"max\":10,\"defaultValue\":5,\"unit\":\"s\",\"maxByResolution\":{\"1080p\":8}}"

    private const val DEFAULT_CONFIG = "{" +
        "\"text2image\":{\"sections\":[{\"key\":\"imageRatio\",\"options\":[$RATIOS]}]}," +
        "\"image2image\":{\"sections\":[{\"key\":\"imageRatio\",\"options\":[$ORIGINAL$RATIOS]}]}," +
        "\"text2video\":{\"sections\":[{\"key\":\"videoRatio\",\"options\":[$RATIOS]},$VIDEO]}," +
        "\"image2video\":{\"sections\":[{\"key\":\"videoRatio\",\"options\":[$ORIGINAL$RATIOS]},$VIDEO]}," +
        "\"text2audio\":{\"sections\":[]}," +
        "\"image2audio\":{\"sections\":[]}}"

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcSettingsConfigHelper")

    /** Any uploaded image selects the image-based entry type of the mode. */
    fun entryTypeFromUploadedCount(mode: AigcCreativeMode, uploadedCount: Int): AigcCreativeOptionMode {
        return AigcCreativeSettings(creativeMode = mode).getOptionMode(uploadedCount)
    }

    /** An entry type the config does not hold, or a config that does not parse, gives an empty panel. */
    fun getPanelConfig(entryType: AigcCreativeOptionMode): AigcSettingsPanelConfig {
        val raw = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(CONFIG_KEY, DEFAULT_CONFIG)
        return try {
            val panels = JSON.parseObject(
                if (raw.isNullOrEmpty()) DEFAULT_CONFIG else raw,
                object : TypeReference<Map<String, AigcSettingsPanelConfig>>() {}
            )
            panels?.get(entryType.value) ?: AigcSettingsPanelConfig()
        } catch (t: Throwable) {
            logger.error("getPanelConfig parse failed, entryType=$entryType", t)
            AigcSettingsPanelConfig()
        }
    }

    fun getSection(config: AigcSettingsPanelConfig, key: String): AigcSettingsSection? {
        return config.sections.firstOrNull { it.key == key }
    }

    /** The option flagged default, else the first one. */
    fun getDefaultOption(section: AigcSettingsSection): AigcSettingsOption? {
        return section.options.firstOrNull { it.isDefault } ?: section.options.firstOrNull()
    }
}
