/*
 * Gathers string constants shared across the infra code: two numeric-string IDs, keys for launch
 * parameters, reserved keys for push parameters, default values and a performance tag prefix.
 * Nothing here holds state, and the constructor carries only a patch hook.
 */
package com.pelrilia.leopard.infra.base.api.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class InfraConstant {
    /**
     * Kept as strings, so they must be compared with equals against string values, not as numbers.
     */
    public static final String LP_MAIN_BIZ_APP_ID = "20002117";
    public static final String LP_MAIN_LOGIN_APP_ID = "20000008";

    public static final String LP_PARAMS_CH_INFO = "chInfo";

    public static final String LP_PARAMS_INNER_CH_INFO = "innerChInfo";

    public static final String LP_PARAMS_LAUNCHER_FLAG = "launchFlag";

    /**
     * 是否是带轻模式
     */
    public static final String LP_PARAMS_GUEST_MODE = "guestmode";

    public static final String LP_PARAMS_GUEST_SCENE = "guestScene";

    /**
     * 是否跳过Auth阶段
     */
    public static final String LP_PARAMS_SKIP_AUTH = "skipAuth";

    public static final String KEY_PUSH_PARAMS_RESERVED_ID_TYPE = "idType";
    public static final String KEY_PUSH_PARAMS_RESERVED_TMSG_ID = "tMsgId";
    public static final String KEY_PUSH_PARAMS_RESERVED_TEMPLATE_CODE = "templateCode";
    /**
     * Key spellings mix cases ("tagid" next to "tMsgId"). Lookups are case-sensitive, so producers
     * and readers must use these exact strings.
     */
    public static final String KEY_PUSH_PARAMS_RESERVED_TAG_ID = "tagid";
    public static final String KEY_PUSH_PARAMS_RESERVED_TAG_FROM = "tagfrom";
    public static final String KEY_PUSH_PARAMS_RESERVED_SOURCE = "source";
    public static final String KEY_PUSH_PARAMS_RESERVED_PUSH_CHANNEL = "pushChannel";
    /**
     * This has the same text as VALUE_COMMON_PARAMS_DEFAULT, so a value checked against either
     * constant matches both.
     */
    public static final String VAL_CHANNEL_DEFAULT = "default";

    public static final String TAG_PERF_PREFIX = "LP_";

    public static final String VALUE_COMMON_PARAMS_DEFAULT = "default";
    /**
     * Patch hook for this class; while it is null the constructor does nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class has no instance fields, so the constructor's only work is offering the call to
     * PatchProxy.
     */
    public InfraConstant() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
