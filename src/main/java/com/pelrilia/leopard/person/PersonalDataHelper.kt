/*
 * Builds the personal-center menu as JSON text and parses it into groups of
 * PersonalInfoConfigModel rows. getPersonalCenterData joins fixed item literals with fragments
 * from the get...Item methods. Each of those methods checks remote config, account settings, a
 * switch or the UI mode, and returns either one JSON object or an empty string. The whole default
 * text is then passed to ConfigService as the fallback value. Fragments carry their own commas, so
 * the order in which they are spliced matters. isShowMyCollection separately reads a config flag
 * and reports an exposure.
 */
package com.pelrilia.leopard.person

import com.pelrilia.leopard.callbacks13.PersonalDataSupplier

import android.text.TextUtils
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PersonalDataHelper {

    /**
     * The supplier is cast unchecked to a Logger factory; at runtime the cast only checks that it
     * is a Function0, and the supplier runs on the first read of logger.
     */
    @Suppress("UNCHECKED_CAST")
    private val loggerLazy = lazy(PersonalDataSupplier() as () -> Logger)

    val logger: Logger
        get() = loggerLazy.value

    fun createLogger(): Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("PersonalDataHelper")

    @JvmStatic
    fun getSharedLogger(): Logger = createLogger()


    /**
     * The nullable result comes straight from JsonUtil.getObject. With the default text it holds
     * four groups: theme, settings, account, and help with about.
     */
    fun getPersonalCenterData(): List<List<PersonalInfoConfigModel>>? {
        // Every fragment method runs on each call, even when a remote value later replaces this
        // text. Commas belong to the fragments: getManagePersonalizationItem ends with one, so it
        // goes before the system permission item, and the notification and lumina fragments start
        // with one, so they go after it. An empty fragment therefore still leaves valid JSON. If
        // the theme fragment is empty, the first group is an empty array.
        var listOf =
            "[\n" +
                    "  [\n" +
                    getThemeSettingItem() +
                    "],  [" +
                    getManagePersonalizationItem() +
                    "    {\n" +
                    "      \"title\": \"系统权限\",\n" +
                    "      \"desc\": \"\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"systemPermission\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    }\n" +
                    getNotificationSettingItem() +
                    getLuminaSettingItem() +
                    "],[" +
                    "    {\n" +
                    "      \"title\": \"账号\",\n" +
                    "      \"desc\": \"\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"account\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    }\n" +
                    "],[" +
                    "    {\n" +
                    "      \"title\": \"帮助与反馈\",\n" +
                    "      \"desc\": \"\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"helpFeedback\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"title\": \"关于\",\n" +
                    "      \"desc\": \"\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"about\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    }\n" +
                    "]" +
                    "]"

        // The text built above is passed as the default value for
        // LEOPARD_PERSONAL_CENTER_CONFIG_INFO, and whatever string comes back is what gets parsed.
        listOf = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
            ConfigConst.LEOPARD_PERSONAL_CENTER_CONFIG_INFO,
            listOf
        )
        return JsonUtil.getObject(listOf, object : TypeReference<List<List<PersonalInfoConfigModel>>>() {})
    }

    fun isShowMyCollection(): Boolean {
        // Passes true as the default, so the entry shows unless LP_COLLECT_ENABLE says otherwise.
        val isShow =
            ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
                ConfigConst.LP_COLLECT_ENABLE, true
            )
        logger.info("showMyCollection isShow: $isShow")

        // Each true result sends one exposure event with an empty parameter map, so repeated calls
        // report repeated exposures.
        if (isShow) {
            LPSpmUtil.expose("a5053.b132112.c432484.d612173", HashMap())
        }
        return isShow
    }

    /**
     * Always returns the item, with a leading comma and no trailing one, so it can only follow
     * another object in an array, as it does after system permission.
     */
    fun getLuminaSettingItem(): String {
        return ",\n    {\n" +
                "      \"title\": \"灵光圈设置\",\n" +
                "      \"desc\": \"\",\n" +
                "      \"switchUserKey\": \"\",\n" +
                "      \"statusUserKey\": \"\",\n" +
                "      \"page\": \"luminaSetting\",\n" +
                "      \"hiddenRightArrow\": false,\n" +
                "      \"params\": {},\n" +
                "      \"schema\": \"\"\n" +
                "    }"
    }


    /**
     * Decides the manage-personalization row from a config JSON object with two mode keys and, if
     * needed, the account's settings. It returns the object with a trailing comma, or an empty
     * string.
     */
    fun getManagePersonalizationItem(): String {
        val configStr = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigString(ConfigConst.LP_MANAGE_PERSONALIZED_DATA)
        logger.info("managePersonalizationEnter configStr: $configStr")
        val configMap = JsonUtil.toMap(configStr)
        // Missing config or an empty object hides the row.
        if (configMap.isEmpty()) {
            return ""
        }
        val alipayPersonalizationSwitchMode = configMap["alipayPersonalizationSwitchMode"].orEmpty()
        val leopardMemorySwitchMode = configMap["leopardMemorySwitchMode"].orEmpty()
        // Either mode value set to the literal "true" shows the row without consulting the
        // account.
        if (alipayPersonalizationSwitchMode == "true" || leopardMemorySwitchMode == "true") {
            return "    {\n" +
                    "      \"title\": \"管理个性化数据\",\n" +
                    "      \"desc\": \"精细化管理每一项参与到个性化服务中的数据\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"personalization\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    },\n"
        }

        // Otherwise the config values name account settings that must be switched on ("Y")
        val status = AccountManagerService.getSettingInfo()
        // Example: config {"alipayPersonalizationSwitchMode":"k1","leopardMemorySwitchMode":"k2"}
        // with settings k1="N" and k2="Y" fails this check, and the next one returns the row. The
        // first matching key wins, and only that key is logged.
        if ("Y" == status[alipayPersonalizationSwitchMode]) {
            logger.info("managePersonalizationEnter $alipayPersonalizationSwitchMode: Y")
            return "    {\n" +
                    "      \"title\": \"管理个性化数据\",\n" +
                    "      \"desc\": \"精细化管理每一项参与到个性化服务中的数据\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"personalization\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    },\n"
        }
        if ("Y" == status[leopardMemorySwitchMode]) {
            logger.info("managePersonalizationEnter $leopardMemorySwitchMode: Y")
            return "    {\n" +
                    "      \"title\": \"管理个性化数据\",\n" +
                    "      \"desc\": \"精细化管理每一项参与到个性化服务中的数据\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"\",\n" +
                    "      \"page\": \"personalization\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    },\n"
        }


        // Reached when neither mode value is "true" and neither named setting is "Y".
        logger.info("managePersonalizationEnter return: empty")
        return ""
    }

    /**
     * This row is serialized from a PersonalInfoConfigModel with only title and page assigned,
     * unlike the literal rows. Its leading comma means it must follow another object.
     */
    fun getNotificationSettingItem(): String {
        if (!SwitchConfig.notificationSettingEnable) {
            return ""
        }
        val item = PersonalInfoConfigModel()
        item.title = "通知设置"
        item.page = "notificationSetting"
        val jsonStr = "," + JsonUtil.toJson(item)
        logger.info("notificationSettingEnter str: $jsonStr")
        return jsonStr
    }

    /**
     * In LIGHT mode the row is always returned, whatever LP_LIGHT_SWITCH_ENTRY holds. In any other
     * mode it is returned only when that value is exactly "true", which is the default. So a
     * non-LIGHT mode with "false" gives an empty string and an empty first group. The row carries
     * no commas because it is the only item of its group.
     */
    fun getThemeSettingItem(): String {
        val enableToken =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString("LP_LIGHT_SWITCH_ENTRY", "true")
        // TextUtils.equals accepts null, so a null config value counts as not "true".
        if (AppCompatDelegate.getUiMode() != UiMode.LIGHT && !TextUtils.equals(
                "true",
                enableToken
            )
        ) {
            return if (!TextUtils.equals("true", enableToken)) "" else "{\n" +
                    "      \"title\": \"主题设置\",\n" +
                    "      \"desc\": \"\",\n" +
                    "      \"switchUserKey\": \"\",\n" +
                    "      \"statusUserKey\": \"theme\",\n" +
                    "      \"page\": \"appThemeSetting\",\n" +
                    "      \"hiddenRightArrow\": false,\n" +
                    "      \"params\": {},\n" +
                    "      \"schema\": \"\"\n" +
                    "    }"
        }
        // Only the path that returns the row logs the token.
        logger.info("enableToken: $enableToken")
        return "{\n" +
                "      \"title\": \"主题设置\",\n" +
                "      \"desc\": \"\",\n" +
                "      \"switchUserKey\": \"\",\n" +
                "      \"statusUserKey\": \"theme\",\n" +
                "      \"page\": \"appThemeSetting\",\n" +
                "      \"hiddenRightArrow\": false,\n" +
                "      \"params\": {},\n" +
                "      \"schema\": \"\"\n" +
                "    }"
    }
}
