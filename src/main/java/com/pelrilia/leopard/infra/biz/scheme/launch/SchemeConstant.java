/*
 * Groups the string constants for the scheme-launch flow: a business-type tag, phase names, event
 * ids, configuration keys and result codes for the increment-optimization step. All of them are
 * implicit public static final fields of nested interfaces, so callers qualify them through the
 * nested interface, as in SchemeConstant.Phase.PHASE_ERROR. SchemeFrameworkListener uses
 * Phase.PHASE_ERROR as the value of the "phase" key in its error report.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public interface SchemeConstant {
    /**
     * Business-type tag for events of this flow. Like every value here it is a compile-time
     * constant, so it is inlined into callers.
     */
    String EVENT_BIZ_TYPE = "schemelaunch";

    /**
     * 阶段
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    interface Phase {
        /**
         * Phase names are the values placed under a report's "phase" key. They are case-sensitive
         * strings.
         */
        String PHASE_H5_T1 = "H5T1";
        String PHASE_H5_T2 = "H5T2";
        String PHASE_NATIVE_T1 = "nativeT1";
        String PHASE_NATIVE_T2 = "nativeT2";
        String PHASE_LAUNCH = "launch";
        String PHASE_START_APP = "startApp";
        /**
         * SchemeFrameworkListener writes this phase into the error map it passes to
         * SchemeLauncherLogger.reportError.
         */
        String PHASE_ERROR = "error";
    }

    /**
     * 事件id
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    interface EventId {
        /**
         * Event ids are kept as strings rather than numbers. Compare them with equals, not
         * numerically.
         */
        String EVENT_ID_SCHEME_LAUNCHER = "10101326";
        String EVENT_ID_START_APP = "10101327";
        String EVENT_ID_LANDING_T1 = "10101328";
        String EVENT_ID_LANDING_T2 = "10101329";
        String EVENT_ID_ERROR = "10101340";
    }

    /**
     * option相关
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    interface ConfigKey {
        /**
         * Configuration lookup keys. Most features pair a single switch key with a matching key
         * ending in _list, _ab or _black. A renamed value would no longer match whatever
         * configuration is stored under the old name.
         */
        String CONFIG_KEY_BACK_TO_HOME_LIST        = "sl_key_back_to_home_list";
        String CONFIG_KEY_B2H_PRE_INIT             = "sl_key_pre_load_b2h";
        String CONFIG_KEY_B2H_PRE_INIT_LIST        = "sl_key_pre_load_b2h_list";
        String CONFIG_KEY_BACK_HOME                = "sl_key_back_home";
        String CONFIG_KEY_CLEAR_APPS               = "sl_key_clear_apps";
        String CONFIG_KEY_FORCE_BACK_TO_HOME_LIST  = "sl_key_force_back_to_home_list";
        String CONFIG_KEY_FORCE_BACK_TO_HOME       = "sl_key_force_back_to_home";
        String CONFIG_KEY_FORCE_BACK_TO_HOME_AB    = "sl_key_force_back_to_home_ab";
        String CONFIG_KEY_FORCE_BACK_TO_HOME_BLACK = "sl_key_force_back_to_home_black";
        String CONFIG_KEY_CHECK_FRAMEWORK_INIT     = "sl_key_check_framework_init";
        // 增量优化
        String CONFIG_KEY_INCREASE_OPTIMIZATION    = "sl_key_increase_optimization";
        // 增量优化黑名单
        String CONFIG_KEY_INCREASE_OPTIMIZATION_BLACK = "sl_key_increase_optimization_black";
        // 增量延迟
        String CONFIG_KEY_INCREASE_DELAY   = "sl_key_increase_optimization_delay";
        // 增量流程超时
        String CONFIG_KEY_INCREASE_TIMEOUT = "sl_key_increase_optimization_timeout";

        /**
         * The skip-home, skip-splash and pre-login list keys line up by name with the isSkipHome,
         * isSkipSplash and isPreLogin checks that SchemeLauncherMgr exposes.
         */
        String CONFIG_KEY_SKIP_HOME_LIST   = "sl_key_skip_home_list";
        String CONFIG_KEY_SKIP_SPLASH_LIST = "sl_key_skip_splash_list";
        String CONFIG_KEY_PRE_LOGIN_LIST   = "sl_key_pre_login_list";
        String CONFIG_KEY_AUTH_CONFIG      = "sl_key_auth_config";
        String CONFIG_KEY_AUTH_SECURITY    = "sl_key_auth_security";
        String CONFIG_KEY_DEDUCT_CONFIG    = "sl_key_deduct_config";
        String CONFIG_KEY_DEDUCT_SECURITY  = "sl_key_deduct_security";

        // ！！！强制加速跳转
        String CONFIG_KEY_FORCE_SPEED_MODEL = "sl_key_force_seed_model";
        /**
         * Like the force-back-to-home group, the forced speed model has a base key plus _black and
         * _ab variants.
         */
        String CONFIG_KEY_FORCE_SPEED_MODEL_BLACK = "sl_key_force_seed_model_black";
        String CONFIG_KEY_FORCE_SPEED_MODEL_AB = "sl_key_force_seed_model_ab";

        // app Back 模板配置项
        String CONFIG_KEY_APPBACK_PLAN_CONFIG = "APPBACK_CHECK_PLAN_CONFIG";
    }

    /**
     * 增量优化结果码
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    interface IncreaseCode {
        /**
         * Result codes of the increment-optimization step, "50" through "58". They are strings, so
         * compare them with equals.
         */
        String CODE_ORIGIN_URI_EMPTY = "50";
        String CODE_URI_NOT_MATCH = "51";
        String CODE_EXECUTE_ERROR = "52";
        String CODE_RPC_SERVICE_EMPTY = "53";
        String CODE_RPC_RESULT_NULL = "54";
        String CODE_RPC_EXECUTE_ERROR = "55";
        String CODE_PRC_RESULT_URL_EMPTY = "56";
        String CODE_PRC_RESULT_PARSE_ERROR = "57";
        String CODE_PRC_TIMEOUT = "58";
    }

}
