/*
 * Defines the numeric error codes reported by the external API bundle and the arithmetic that
 * packs and unpacks them. Each composed code is six decimal digits read as API type, stage and
 * reason, so buildErrorCode and parseErrorCode undo each other while stage and reason stay within
 * 0..99, and getApiName turns the leading part back into a method name. Every method and the
 * constructor first consult the static patchRedirect; when it is set and claims the call, its
 * result is returned in place of the body below.
 */
package com.pelrilia.leopard.extapi.api.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ExtApiErrorCode - 对外 API 统一错误码定义
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ExtApiErrorCode {
    /**
     * These three composed codes sit apart from their API groups below but use the same
     * type-stage-reason layout, e.g. 120100 is type 12, stage 1, reason 0.
     */
    public static final int SHARE_CONTEXT_ERROR = 150200;
    public static final int SHARE_FAIL = 159902;
    public static final int BIND_PARAM_ERROR = 120100;
    /**
     * Stage values fill the middle two digits of a composed code; STAGE_OTHER at 99 is the largest
     * value that still fits there.
     */
    public static final int STAGE_UNKNOWN = 0;
    public static final int STAGE_PARAM_CHECK = 1;
    public static final int STAGE_PERMISSION_CHECK = 2;
    public static final int STAGE_DATA_READ = 3;
    public static final int STAGE_RPC = 4;
    public static final int STAGE_DATA_PROCESS = 5;
    public static final int STAGE_UI = 6;
    public static final int STAGE_EXTERNAL_APP = 7;
    public static final int STAGE_USER_WAIT = 8;
    public static final int STAGE_BROADCAST = 9;
    public static final int STAGE_OTHER = 99;
    /**
     * API types fill the leading digits and are the only inputs getApiName recognises by name.
     */
    public static final int API_TYPE_GET_USER_INFO = 10;
    public static final int API_TYPE_LOGIN = 11;
    public static final int API_TYPE_BIND = 12;
    public static final int API_TYPE_OPEN_URL = 13;
    public static final int API_TYPE_OPEN_OTHER_APP = 14;
    public static final int API_TYPE_SHARE = 15;
    public static final int API_TYPE_GET_SYSTEM_INFO = 16;
    /**
     * Reasons fill the last two digits; REASON_OTHER at 99 is the largest value buildErrorCode can
     * hold without carrying into the stage digits.
     */
    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_EMPTY = 1;
    public static final int REASON_INVALID = 2;
    public static final int REASON_NOT_FOUND = 3;
    public static final int REASON_USER_CANCEL = 4;
    public static final int REASON_NETWORK_ERROR = 5;
    public static final int REASON_DECRYPT_FAIL = 6;
    public static final int REASON_PERMISSION_DENIED = 7;
    public static final int REASON_STATE_INVALID = 8;
    public static final int REASON_TIMEOUT = 9;
    public static final int REASON_OTHER = 99;
    /**
     * Precomputed codes follow apiType*10000 + stage*100 + reason; for example LOGIN_USER_CANCEL
     * 110804 is type 11 (login), stage 8 (user wait), reason 4 (user cancel).
     */
    public static final int GET_USER_INFO_PARAM_EMPTY = 100101;
    public static final int GET_USER_INFO_DATA_READ_ERROR = 100300;
    public static final int GET_USER_INFO_RPC_ERROR = 100400;
    public static final int GET_USER_INFO_RPC_TIMEOUT = 100402;
    public static final int GET_USER_INFO_RPC_NETWORK = 100405;
    public static final int GET_USER_INFO_DECRYPT_FAIL = 100306;
    public static final int GET_USER_INFO_PROCESS_ERROR = 100500;
    public static final int GET_USER_INFO_OTHER = 109900;
    public static final int LOGIN_PARAM_ERROR = 110100;
    public static final int LOGIN_STATE_CHECK_ERROR = 110200;
    public static final int LOGIN_UI_ERROR = 110600;
    public static final int LOGIN_UI_APP_NOT_FOUND = 110603;
    public static final int LOGIN_EXTERNAL_ERROR = 110700;
    public static final int LOGIN_EXTERNAL_APP_NOT_FOUND = 110703;
    public static final int LOGIN_USER_WAIT_ERROR = 110800;
    public static final int LOGIN_USER_TIMEOUT = 110802;
    public static final int LOGIN_USER_CANCEL = 110804;
    public static final int LOGIN_BROADCAST_ERROR = 110900;
    public static final int LOGIN_BROADCAST_NETWORK = 110905;
    public static final int LOGIN_OTHER_ERROR = 119901;
    public static final int LOGIN_CANCEL = 119902;
    public static final int BIND_STATE_CHECK_ERROR = 120200;
    public static final int BIND_ALIPAY_AUTH_ERROR = 120700;
    public static final int BIND_ALIPAY_AUTH_CANCEL = 120704;
    public static final int BIND_UI_ERROR = 120600;
    public static final int BIND_RPC_ERROR = 120400;
    public static final int BIND_RPC_TIMEOUT = 120402;
    public static final int BIND_RPC_NETWORK = 120405;
    public static final int BIND_RPC_STATE_INVALID = 120408;
    public static final int BIND_WAIT_ERROR = 120800;
    public static final int BIND_WAIT_TIMEOUT = 120802;
    public static final int BIND_BROADCAST_ERROR = 120900;
    public static final int BIND_OTHER = 129900;
    public static final int OPEN_URL_EMPTY = 130101;
    public static final int OPEN_URL_INVALID = 130102;
    public static final int OPEN_URL_GUEST_CHECK_ERROR = 130200;
    public static final int OPEN_URL_PARSE_ERROR = 130300;
    public static final int OPEN_URL_PROCESS_ERROR = 130500;
    public static final int OPEN_URL_UI_ERROR = 130600;
    public static final int OPEN_URL_UI_NOT_FOUND = 130603;
    public static final int OPEN_URL_UI_INTERCEPTED = 130604;
    public static final int OPEN_URL_UI_NETWORK = 130605;
    public static final int OPEN_URL_OTHER = 139900;
    public static final int OPEN_OTHER_APP_EMPTY = 140101;
    public static final int OPEN_OTHER_APP_INVALID = 140102;
    public static final int OPEN_OTHER_APP_SCHEME_NOT_ALLOWED = 140103;
    public static final int OPEN_OTHER_APP_CONTEXT_ERROR = 140200;
    public static final int OPEN_OTHER_APP_RESOLVE_ERROR = 140300;
    public static final int OPEN_OTHER_APP_NOT_INSTALLED = 140303;
    public static final int OPEN_OTHER_APP_START_ERROR = 140700;
    public static final int OPEN_OTHER_APP_PERMISSION_DENIED = 140707;
    public static final int OPEN_OTHER_APP_OTHER = 149900;
    public static final int SHARE_PARAM_EMPTY = 150101;
    public static final int SHARE_URL_EMPTY = 150103;
    public static final int SHARE_GUEST_FORBIDDEN = 150208;
    public static final int SHARE_RPC_ERROR = 150400;
    public static final int SHARE_RPC_TIMEOUT = 150402;
    public static final int SHARE_RPC_NETWORK = 150405;
    public static final int SHARE_PROCESS_ERROR = 150500;
    public static final int SHARE_SAVE_IMAGE_FAIL = 150506;
    public static final int SHARE_PANEL_ERROR = 150600;
    public static final int SHARE_PANEL_NOT_FRAGMENT = 150603;
    public static final int SHARE_EXTERNAL_ERROR = 150700;
    public static final int SHARE_EXTERNAL_NOT_INSTALLED = 150703;
    public static final int SHARE_EXTERNAL_CANCEL = 150704;
    /**
     * These share codes and SHARE_FAIL all use stage 99 and are told apart only by their final two
     * digits, which parseErrorCode returns as the reason.
     */
    public static final int SHARE_OTHER_ERROR = 159901;
    public static final int SHARE_PARAM_ERROR = 159903;
    public static final int SHARE_GUEST_MODE = 159907;
    public static final int GET_SYSTEM_INFO_READ_ERROR = 160300;
    public static final int GET_SYSTEM_INFO_OTHER = 169900;
    /**
     * Hot-patch hook read by every method in the class; while it is null each method runs its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * There is nothing to initialise; the only work is letting an installed patch run its
     * constructor replacement through afterSuper, after which the normal body is skipped.
     */
    public ExtApiErrorCode() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Packs the three parts by decimal place value, e.g. (11, 8, 4) gives 110000 + 800 + 4 =
     * 110804. No range check is made, so a reason of 100 or more carries into the stage digits and
     * a stage of 100 or more into the type, and parseErrorCode then returns different parts.
     */
    public static int buildErrorCode(int apiType, int stage, int reason) {
        if (patchRedirect != null) {
            // arguments, then their parameter types, then the return type
            Object[] proxyArgs = new Object[]{Integer.valueOf(apiType), Integer.valueOf(stage), Integer.valueOf(reason), int.class, int.class, int.class, int.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, patchRedirect, "1");
            // When the patch does not report the call as supported, the original arithmetic below
            // still runs.
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return (apiType * 10000) + (stage * 100) + reason;
    }

    /**
     * Maps an API type, not a full error code, to its exposed method name; start from
     * parseErrorCode(code)[0] when holding a code. Any value outside 10..16 yields "unknown"
     * rather than null.
     */
    public static String getApiName(int apiType) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(apiType), null, patchRedirect, "2", int.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        switch (apiType) {
            case 10:
                return "getLeopardUserInfo";
            case 11:
                return "leopardLogin";
            case 12:
                return "leopardBind";
            case 13:
                return "openLeopardUrl";
            case 14:
                return "openOtherApp";
            case 15:
                return "startLeopardShare";
            case 16:
                return "getLeopardSystemInfo";
            default:
                return "unknown";
        }
    }

    /**
     * Splits a code by integer division and remainder into {type, stage, reason}; e.g. 119901
     * gives 119901/10000 = 11, 9901/100 = 99 and 119901 % 100 = 1. The unpatched path builds a new
     * three-element array on each call, and a negative code yields negative parts because Java
     * division truncates toward zero.
     */
    public static int[] parseErrorCode(int errorCode) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(errorCode), null, patchRedirect, "3", int.class, int[].class);
            if (proxyResult.isSupported) {
                return (int[]) proxyResult.result;
            }
        }
        return new int[]{errorCode / 10000, (errorCode % 10000) / 100, errorCode % 100};
    }
}
