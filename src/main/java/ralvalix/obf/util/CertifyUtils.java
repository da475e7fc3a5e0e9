/*
 * Static helpers for the certify flow that build error results and trace ids, check whether an
 * activity must draw edge to edge, and send two AntEvent tracking events under the registerLogin
 * biz type. buildErrorResult supplies the error callbacks, and reportRegisterEvent passes its
 * codes through CodeMapper.decrementCode before logging them. Each method defers to PatchProxy
 * when quickRedirect is set and the proxy reports the call as supported. Both reporting methods
 * catch and log their own exceptions, so a tracking failure does not reach the caller.
 */
package ralvalix.obf.util;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.custweb.certify.EntryStringString;
import com.alipay.custweb.certify.MapStringString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.utils.MD5Util;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult;

import java.util.List;

public abstract class CertifyUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static TeclaErrorResult buildErrorResult(int errorCode, String serverErrorMsg) {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), serverErrorMsg, Integer.TYPE, String.class, TeclaErrorResult.class}, null, quickRedirect, "0");
            if (patchProxyResult.isSupported) {
                return (TeclaErrorResult) patchProxyResult.result;
            }
        }
        // Codes outside 601 to 604 keep the empty text, so (605, "x") yields just
        // "---serverErrorMsg:x".
        String errorMsg = "";
        switch (errorCode) {
            case 601:
                errorMsg = "调用者错误";
                break;
            case 602:
                errorMsg = "客户端错误";
                break;
            case 603:
                errorMsg = "认证后端错误";
                break;
            case 604:
                errorMsg = "认证前端错误";
                break;
        }
        // A null or empty server message adds nothing. Otherwise (603, "busy") yields the 603 text
        // followed by "---serverErrorMsg:busy".
        if (!TextUtils.isEmpty(serverErrorMsg)) {
            errorMsg = errorMsg + "---serverErrorMsg:" + serverErrorMsg;
        }
        return new TeclaErrorResult(errorCode, errorMsg);
    }

    public static String buildTraceId(String prefix) {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(prefix, null, quickRedirect, "1", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // The raw id is the prefix, an underscore and the current millis, for example "reg_" plus
        // the timestamp, and it is then MD5-hashed. Two calls with the same prefix in the same
        // millisecond give the same id, and a null prefix is appended as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("_");
        sb.append(System.currentTimeMillis());
        String rawTraceId = sb.toString();
        try {
            return MD5Util.encrypt(rawTraceId);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("AccountCertifyHelper", "buildTraceId error", e);
            // If hashing throws, the unhashed prefix_millis string is returned, so a caller may
            // receive either form.
            return rawTraceId;
        }
    }

    /**
     * 计算是否是全面屏。
     * @param activity TransparentActivity 实例。
     */
    public static boolean isEdgeToEdgeRequired(CertifyTransparentActivity activity) {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(activity, null, quickRedirect, "2", CertifyTransparentActivity.class, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Returns true only when the device runs API level 35 or later, the app targets 35 or
        // later, and the activity has a window. Every other path returns false.
        if (Build.VERSION.SDK_INT >= 35) {
            // Stays -1 if the application info cannot be read, which makes the target check below
            // fail and the method return false.
            int targetSdkVersion = -1;
            try {
                ApplicationInfo applicationInfo = AlipayApplication.getInstance().getApplicationContext().getApplicationInfo();
                if (applicationInfo != null) {
                    targetSdkVersion = applicationInfo.targetSdkVersion;
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("TargetSdk35CompatUtils", "getTargetSdkVersion error ", e);
            }
            if (targetSdkVersion >= 35) {
                return (activity == null || activity.getWindow() == null) ? false : true;
            }
            return false;
        }
        return false;
    }

    /**
     * 上报认证流程埋点。
     */
    public static void reportRegisterEvent(int errorCode, String clientTraceId, String bizCode, int processState, boolean isComplete) {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), clientTraceId, bizCode, Integer.valueOf(processState), Boolean.valueOf(isComplete), Integer.TYPE, String.class, String.class, Integer.TYPE, Boolean.TYPE, Void.TYPE}, null, quickRedirect, "3");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        try {
            AntEvent.Builder newBuilder = new AntEvent.Builder();
            newBuilder.setEventID("1007422");
            newBuilder.setBizType("registerLogin");
            newBuilder.setLoggerLevel(2);
            // Both codes are reduced by one before sending, so callers pass values one above the
            // logged ones. Passing 0 makes decrementCode throw; the catch logs it and the event is
            // not sent.
            newBuilder.addExtParam("failureCode", String.valueOf(CodeMapper.decrementCode(errorCode)));
            newBuilder.addExtParam("clientTraceId", clientTraceId);
            newBuilder.addExtParam("bizCode", bizCode);
            newBuilder.addExtParam("processState", String.valueOf(CodeMapper.decrementCode(processState)));
            newBuilder.addExtParam("isComplete", String.valueOf(isComplete));
            newBuilder.build().send();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("CertifyUtils", "reportEvent error", e);
        }
    }

    /**
     * 全屏Activity的上报。
     * @param isMain          isFullScreen
     * @param processState    costTime
     * @param clientTraceId   appId
     * @param isUseH5page     isCached
     * @param extParams       外部参数。
     */
    public static void reportFullScreenEvent(boolean isMain, String processState, String clientTraceId, boolean isUseH5page, MapStringString extParams) {
        if (quickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Boolean.valueOf(isMain), processState, clientTraceId, Boolean.valueOf(isUseH5page), extParams, Boolean.TYPE, String.class, String.class, Boolean.TYPE, MapStringString.class, Void.TYPE}, null, quickRedirect, "4");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        try {
            AntEvent.Builder newBuilder = new AntEvent.Builder();
            newBuilder.setEventID("103230");
            newBuilder.setBizType("registerLogin");
            newBuilder.setLoggerLevel(2);
            // The keys do not match the parameter names: isMain is sent as isFullScreen,
            // processState as costTime, clientTraceId as appId and isUseH5page as isCached.
            newBuilder.addExtParam("isFullScreen", String.valueOf(isMain));
            if (extParams != null) {
                try {
                    // Extra entries are added before the fixed keys. If copying them fails, the
                    // copy stops there, but the event is still built and sent.
                    List<EntryStringString> entries = extParams.entries;
                    if (entries != null) {
                        for (EntryStringString entry : entries) {
                            newBuilder.addExtParam(entry.key, entry.value);
                        }
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("CertifyUtils", "addMapStringExtParam", e);
                }
            }
            newBuilder.addExtParam("costTime", processState);
            newBuilder.addExtParam("isCached", String.valueOf(isUseH5page));
            newBuilder.addExtParam("appId", clientTraceId);
            newBuilder.build().send();
        } catch (Exception e2) {
            LoggerFactory.getTraceLogger().error("CertifyUtils", "reportEvent error", e2);
        }
    }
}
