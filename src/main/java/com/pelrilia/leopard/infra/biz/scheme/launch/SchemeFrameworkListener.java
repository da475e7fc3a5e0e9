/*
 * Listens for start-app failures from the framework. When the failed target app matches the appId
 * of the scheme-launch task cached under the logger's current trace id, it reports one
 * FRAMEWORK_START_FAILED error through SchemeLauncherLogger. onStartAppFail does the matching and
 * reporting in a task submitted through SchemeLauncherMgr.execute, so the callback itself only
 * schedules work. The mFailReported flag lets just the first matching failure be reported until
 * resetFlag clears it. Rejections are received but ignored. Each method first hands the call to
 * PatchProxy when patchRedirect is set, and returns its result when isSupported is true.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.performance.IStartAppExceptionListener;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.biz.scheme.model.SchemeTaskModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 框架启动失败监听
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeFrameworkListener implements IStartAppExceptionListener {
    /**
     * Shared by all instances. When it is non-null, every method and the constructor consult
     * PatchProxy before running their own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 是否已经上报过，若已经上报，则不需要再上报
     */
    boolean mFailReported;

    /**
     * If PatchProxy returns a ConstructorCode, its afterSuper runs on this instance and the
     * constructor returns at once.
     */
    public SchemeFrameworkListener() {
        super();
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect,"3");
            if(constructorCode != null){
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 判断targetAppId是否与当前缓存任务中的appId一致
     */
    public final Pair<Boolean, String> isFromSchemeLaunch(String targetAppId) {
        if (patchRedirect != null) {
            // Each method passes its own id string, distinct within this class, along with the
            // argument and return types.
            PatchProxyResult proxyResult = PatchProxy.proxy(targetAppId, this,patchRedirect,"4", String.class, Pair.class);
            if (proxyResult.isSupported) {
                return (Pair)proxyResult.result;
            }
        }


        // A null or empty target returns (false, null) before the logger cache is read.
        if (TextUtils.isEmpty(targetAppId)) {
            return new Pair<>(false,null);
        }
        // Reads the current trace id from the logger singleton, then the task cached under it.
        // Example: the cached appId is "A"; a target of "A" gives (true, traceId) and a target of
        // "B" gives (false, null).
        String traceId = SchemeLauncherLoggerInner.getInstance().getTraceId();
        SchemeTaskModel model = SchemeLauncherLoggerInner.getInstance().getCache(traceId);
        if (model != null) {
            String appId = model.getString("appId");
            // An empty cached appId never matches, even when the target is also empty.
            if (!TextUtils.isEmpty(appId) && appId.equals(targetAppId)) {
                return new Pair<>(true,traceId);
            }
        }

        return new Pair<>(false,null);
    }

    @Override
    public void onStartAppFail(String sourceAppId, String targetAppId, String errorCode) {
        if (patchRedirect != null) {
            // This overload packs the three arguments, their types and the void return type into
            // one array.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceAppId,targetAppId,errorCode, String.class, String.class, String.class, Void.TYPE},this,patchRedirect,"5");
            if (proxyResult.isSupported) {
                return;
            }
         }


        // The runnable captures the three parameters and runs later on the launcher pool, not on
        // the thread that delivered the failure.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    Pair<Boolean, String> isFrom = isFromSchemeLaunch(targetAppId);
                    // A report goes out only when the failure belongs to the current scheme launch
                    // and nothing has been reported since construction or the last resetFlag. The
                    // flag is set before the report is built, so a later failure is skipped even
                    // if this report throws.
                    if (null != isFrom && isFrom.first && !mFailReported) {
                        mFailReported = true;
                        Map<String, String> errorParam = new HashMap<String, String>();
                        errorParam.put("phase", SchemeConstant.Phase.PHASE_ERROR);
                        // The frame* keys keep the raw framework values, while errorCode and
                        // errorMsg below carry the logger's own FRAMEWORK_START_FAILED code and
                        // message.
                        errorParam.put("frameSourceAppId", sourceAppId);
                        errorParam.put("frameTargetAppId", targetAppId);
                        errorParam.put("frameErrorCode", errorCode);
                        SchemeLauncherLogger.ErrorCode error = SchemeLauncherLogger.ErrorCode.FRAMEWORK_START_FAILED;
                        errorParam.put("errorCode", error.getErrorCode());
                        errorParam.put("errorMsg", error.getErrorMsg());
                        Bundle extra = new Bundle();
                        // The matched trace id travels as sl_tid in the extra Bundle, so the
                        // report can be tied to the cached task.
                        extra.putString("sl_tid", isFrom.second);
                        SchemeLauncherLogger.getInstance().reportError(errorParam, extra);
                    }
                } catch (Throwable e) {
                    // Every Throwable is logged and swallowed, so a failing report does not
                    // propagate out of the pool task.
                    LogCatLog.e("SchemeFrameworkListener", e);
                }
            }
        };
        // The tag "startAppFail" labels this task in the pool.
        SchemeLauncherMgr.execute(task,"startAppFail");
    }

    @Override
    public void onStartAppReject(String sourceAppId, String targetAppId, String rejectReason) {
        // Apart from the proxy check, a rejection causes no report and leaves mFailReported
        // unchanged.
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceAppId,targetAppId,rejectReason, String.class, String.class, String.class, Void.TYPE},this, patchRedirect,"6");
            if (proxyResult.isSupported) {
                return;
            }
        }

    }

    /**
     * 重置标示
     */
    public void resetFlag() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect,"7", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // After this, the next matching start failure is reported again.
        mFailReported = false;
    }
}
