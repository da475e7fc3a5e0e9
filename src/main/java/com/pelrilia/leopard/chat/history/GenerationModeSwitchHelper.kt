/*
 * Tracks the selected generation mode both in memory and in per-user preferences under one key.
 * getList reads the mode list from remote config, parses it as JSON, and picks the current mode:
 * the entry whose title equals the saved title, else the first entry, whose title is then saved.
 * setCurrentMode updates memory and preference together. getCurrentMode only reads memory, so
 * until getList or setCurrentMode has run it returns an empty default model.
 */
package com.pelrilia.leopard.chat.history

import android.text.TextUtils
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.SpUserUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object GenerationModeSwitchHelper {
    private var logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("GenerationModeSwitchHelper")

    /**
     * Keeps its empty-field default if getList finds an empty or unparsable config, because the
     * selection step is skipped then.
     */
    private var currentMode: GenerationModeSwitchConfigModel = GenerationModeSwitchConfigModel()
    private var configList: List<GenerationModeSwitchConfigModel> = emptyList()

    fun getCurrentMode(): GenerationModeSwitchConfigModel {
        logger.info("getCurrentMode: ${currentMode.title} ${currentMode.mode}")
        return currentMode
    }

    fun getList(): List<GenerationModeSwitchConfigModel> {
        val config = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigString(ConfigConst.LP_GENERATION_MODE_SWITCH)
        logger.info("getList: $config")
        configList = JsonUtil.getObject(config, object :
            TypeReference<List<GenerationModeSwitchConfigModel>>() {})
            ?: emptyList()
        if (configList.isNotEmpty()) {
            val configLast = SpUserUtil.getString("GENERATION_MODE_SWITCH_LAST")
            logger.info("getList: $configLast")
            val temp = configList.find {
                it.title == configLast
            }
            // Example: with saved title "B" and list [A, B], B is selected; with saved title "C"
            // or none, A is selected and the saved title is overwritten with A's. With duplicate
            // titles, the first match wins.
            if (TextUtils.isEmpty(configLast) || temp == null) {
                currentMode = configList[0]
                SpUserUtil.putString("GENERATION_MODE_SWITCH_LAST", currentMode.title)
            } else {
                currentMode = temp
            }
        }
        return configList
    }

    fun setCurrentMode(mode: GenerationModeSwitchConfigModel) {
        currentMode = mode
        SpUserUtil.putString("GENERATION_MODE_SWITCH_LAST", currentMode.title)
    }
}
