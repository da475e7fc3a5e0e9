/*
 * Intercepts calls to the framework's startApp and doStartApp methods and decides whether each app
 * launch goes ahead, is swallowed, or is replaced by a launch of app id "20002117". onCallAround
 * is the entry point. It unpacks the intercepted arguments and applies a guest-mode check for
 * target "20000008". It skips every further check when "20002117" cannot be found, and otherwise
 * consults canRestartBizMainApp, the StartAppInterceptPolicy and canHandler in that order.
 * canRestartBizMainApp relies on findMainActivity to tell whether a live activity whose class name
 * contains "MainActivity" exists.
 */
package com.pelrilia.leopard.infra.biz.api.service.advices;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.app.ui.ActivityCollections;
import com.alipay.mobile.framework.stack.StackManager;
import com.pelrilia.leopard.infra.base.api.advice.PointCutInfraBaseAdvice;
import com.pelrilia.leopard.infra.base.api.service.guest.InfraModeManager;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.base.api.util.StringUtil;
import com.pelrilia.leopard.infra.biz.intercept.StartAppContext;
import com.pelrilia.leopard.infra.biz.intercept.StartAppInterceptPolicy;
import com.pelrilia.leopard.infra.biz.intercept.StartAppInterceptResult;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

import java.util.List;

/**
 * startApp method intercept advice
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", 
ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class PointCutInfraBizStartAppAdvice extends PointCutInfraBaseAdvice {

    /**
     * When set, each method and the constructor first hand the call to PatchProxy with their own
     * index string ("0" to "4"), and return the proxied result whenever it reports isSupported.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "LP_PointCutInfraBizStartAppAdvice";
    

    /**
     * A single policy instance per advice, reused for every intercepted launch; its check result
     * carries an action (BLOCK, REDIRECT or another), a matched rule id and optional override
     * params.
     */
    private StartAppInterceptPolicy interceptPolicy = new StartAppInterceptPolicy();

    public PointCutInfraBizStartAppAdvice() {
        super();
        if (instantRunRedirect != null) {
            // If the proxy supplies a ConstructorCode, its afterSuper runs on this instance and
            // the constructor returns at once.
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns true only when config "lp_startapp_handle" (default "true") equals "true" ignoring
     * case, the target is "20000001" and actionType is "20000002". Every other case, including any
     * Throwable, returns false. Example: toAppId "20000001" and actionType "20000002" with the
     * default config give true, and onCallAround then launches "20002117" instead.
     */
    public boolean canHandler(Bundle startAppParams,Bundle sceneParam, String fromAppId, String toAppId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{startAppParams, sceneParam, fromAppId, toAppId, Bundle.class, Bundle.class, String.class, String.class, boolean.class}, this, instantRunRedirect, "1");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        try {
            String configJson = LeopardConfigService.instance().getConfig("lp_startapp_handle", "true", null);
            if ("true".equalsIgnoreCase(configJson)) {
                // mainApplication feeds only the log line below and does not affect the result.
                MicroApplication mainApplication = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20002117");
                String actionType = startAppParams.getString("actionType");
                LogCatLog.d(TAG, "isSavedStack:" + StackManager.getInstance().isInSavedStack(mainApplication) + " actionType:" + actionType + " targetAppId:" + toAppId + " sourceAppId:" + fromAppId);
                if ("20000001".equalsIgnoreCase(toAppId) && "20000002".equalsIgnoreCase(actionType)) {
                    LogCatLog.w(TAG, "start app from CommonInterceptor, and not jump to 20000001");
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            LogCatLog.e(TAG, "canHandler error:" + e.getMessage(), e);
            return false;
        }
    }


    /**
     * Restricts only launches whose target is "20002117" in a login scene, meaning actionType
     * "20000002" or LoginSource "mainChat", while that app is found. Every other target or scene
     * returns true.
     */
    public final boolean canRestartBizMainApp(Bundle startAppParams, Bundle sceneParam, String fromAppId, String toAppId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{startAppParams, sceneParam, fromAppId, toAppId, Bundle.class, Bundle.class, String.class, String.class, boolean.class}, this, instantRunRedirect, "2");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        
        if ("20002117".equalsIgnoreCase(toAppId)) {
            String actionType = startAppParams.getString("actionType");
            LogCatLog.d(TAG, "canRestartBizMainApp actionType:" + actionType + " startParams:" + startAppParams + " sceneParam:" + sceneParam + " targetAppId:" + toAppId + " sourceAppId:" + fromAppId);
            // Prints a fresh Throwable so the trace log records the call stack that led to this
            // launch.
            LoggerFactory.getTraceLogger().print(TAG, new Throwable("start app from " + actionType));
            boolean h5LoginFromBizMain = "20000002".equalsIgnoreCase(actionType);
            String loginSource = startAppParams.getString("LoginSource");
            boolean loginFromMainChat = "mainChat".equalsIgnoreCase(loginSource);
            boolean isLoginScene = h5LoginFromBizMain || loginFromMainChat;
            if (isLoginScene) {
                MicroApplication mainApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20002117");
                if (mainApp != null) {
                    LogCatLog.d(TAG, "canRestartBizMainApp app is running:" + mainApp);
                    // 判断周圈是否可见（通过Activity栈状态判断）
                    try {
                        // A live MainActivity blocks the launch and its absence allows it, so the
                        // flag checks below run only if something in this try block throws.
                        Activity mainActivity = findMainActivity();
                        LogCatLog.d(TAG, "canRestartBizMainApp mainActivity:" + mainActivity);
                        if (mainActivity != null) {
                            // 周圈存在，阻断startApp跳转
                            LogCatLog.d(TAG, "canRestartBizMainApp login scene and mainActivity exists, block restart");
                            return false;
                        } else {
                            // 周圈不存在，放行startApp跳转
                            LogCatLog.d(TAG, "canRestartBizMainApp mainActivity not found or destroyed, allow restart");
                            return true;
                        }
                    } catch (Throwable e) {
                        LogCatLog.e(TAG, "canRestartBizMainApp findMainActivity error:" + e.getMessage(), e);
                        // 异常时按照下面的逻辑处理
                    }
                    // 阻断登录场景跳转
                    if (h5LoginFromBizMain) {
                        LogCatLog.w(TAG, "canRestartBizMainApp block: actionType=20000002");
                        return false;
                    }
                    if (loginFromMainChat) {
                        LogCatLog.w(TAG, "canRestartBizMainApp block: loginSource=mainChat");
                        return false;
                    }
                } else {
                    // With no app found for "20002117" there is nothing to protect, so the launch
                    // is allowed.
                    LogCatLog.d(TAG, "canRestartBizMainApp main app not found, allow restart");
                    return true;
                }
            } else {
                LogCatLog.d(TAG, "canRestartBizMainApp not login scene, allow restart");
                return true;
            }
        }
        // Targets other than "20002117" are never restricted by this method.
        return true;
    }
    
    /**
     * 查找未销毁且未结束的周圈Activity
     */
    public final Activity findMainActivity() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "3", Activity.class);
            if (proxyResult.isSupported) {
                return (Activity) proxyResult.result;
            }
        }
        
        // Walks the active activities in list order and returns the first one whose class name
        // contains "MainActivity" and that is neither destroyed nor finishing. A matching activity
        // that is finishing is skipped. No match, or any Throwable, yields null.
        try {
            ActivityCollections activityCollections = ActivityCollections.createInstance();
            List<Activity> activities = activityCollections.getActiveActivities();
            LogCatLog.d(TAG, "findMainActivity activeActivities count:" + activities.size());
            for (Activity activity : activities) {
                String activityName = activity.getClass().getName();
                LogCatLog.d(TAG, "findMainActivity checking activity:" + activityName);
                if (activityName.contains("MainActivity")) {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        LogCatLog.d(TAG, "findMainActivity found valid MainActivity:" + activityName);
                        return activity;
                    }
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, "findMainActivity error:" + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Handles only the four startApp/doStartApp signatures and returns null for any other
     * pointcut. It returns Pair(true, null) on the paths logged as blocked or handled, null on
     * paths logged as allowed, and the superclass result if an Exception escapes.
     */
    @Override
    public Pair<Boolean, Object> onCallAround(String pointCut, Object object, Object[] objects) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pointCut, object, objects, String.class, Object.class, Object[].class, Pair.class}, this, instantRunRedirect, "4");
            if (proxyResult.isSupported) {
                return ((Pair<Boolean, Object>) proxyResult.result);
            }
        }
        // Start time for the "cost" values in the log lines, measured with elapsedRealtime so
        // clock changes do not skew them.
        long start = SystemClock.elapsedRealtime();
        LogCatLog.d(TAG, "pointCut:" + pointCut);
        if (TextUtils.equals(pointCut, "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle)")
            || TextUtils.equals(pointCut, "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle, Bundle, FragmentActivity)")
            || TextUtils.equals(pointCut, "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)")
            || TextUtils.equals(pointCut, "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle, Bundle, FragmentActivity)")) 
        {
            try{
                // Requires at least five arguments, so a shorter array skips every check and ends
                // at the final return null. Non-String ids become "" and missing Bundles become
                // empty ones, so later getString and putAll calls never touch null.
                if (objects != null && objects.length >= 5) {
                    String fromAppId = objects[0] instanceof String ? (String)objects[0] : "";
                    String toAppId = objects[1] instanceof String ? (String) objects[1] : "";
                    Bundle startAppParams = objects[2] instanceof Bundle ? (Bundle) objects[2] : null;
                    Bundle sceneParam = objects.length > 3 && objects[3] instanceof Bundle ? (Bundle) objects[3] : null;
                    if (null == sceneParam) {
                        sceneParam = new Bundle();
                    }
                    if (null == startAppParams) {
                        startAppParams = new Bundle();
                    }
                    
                    // Guest模式登录页拦截逻辑
                    boolean isGuestMode = InfraModeManager.getInstance().isGuestMode();
                    boolean isGuestLogin = "mainChat".equalsIgnoreCase(startAppParams.getString("guest_login"));
                    // True when externParams is absent or empty.
                    boolean isLoginAction = TextUtils.isEmpty(startAppParams.getString("externParams"));
                    boolean isParamsGuestMode = "guest".equalsIgnoreCase(startAppParams.getString("guestmode"));
                    LogCatLog.d(TAG, "isGuestMode:" + isGuestMode + " isGuestLogin:" + isGuestLogin + " isExternParams:" + isLoginAction+ " isParamsGuestMode:" + isParamsGuestMode + " targetAppId:" + toAppId);
                    // Example: in guest mode, a launch of "20000008" with no guest_login
                    // "mainChat", no externParams and guestmode other than "guest" is blocked.
                    // Changing any one of these lets the launch continue.
                    if (isGuestMode&& "20000008".equalsIgnoreCase(toAppId) && !isGuestLogin && isLoginAction && !isParamsGuestMode) {
                        LogCatLog.d(TAG, "guest mode intercept login app, block startApp cost:" + (SystemClock.elapsedRealtime() - start));
                        return Pair.create(true, null);
                    }

                    try {
                        // If the lookup throws, the error is logged and processing continues as if
                        // the app were present.
                        MicroApplication mainApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20002117");
                        if (mainApp == null) {
                            LogCatLog.d(TAG, "main app not in stack, bypass all intercept, allow startApp");
                            return null;
                        }
                    } catch (Throwable e) {
                        LogCatLog.e(TAG, "main app stack check error:" + e.getMessage(), e);
                    }
                    
                    // Runs before the intercept policy, so a blocked login scene never reaches a
                    // policy redirect.
                    if (!canRestartBizMainApp(startAppParams, sceneParam, fromAppId, toAppId)) {
                        LogCatLog.d(TAG, "start app by infra allow cost:" + (SystemClock.elapsedRealtime() - start));
                        return Pair.create(true, null);
                    }
                    
                    LogCatLog.d(TAG, "startApp params:" + StringUtil.bundle2String(startAppParams) + " sceneParam:" + StringUtil.bundle2String(sceneParam));
                    StartAppContext context = new StartAppContext(fromAppId, toAppId, startAppParams, sceneParam);
                    StartAppInterceptResult checkResult = interceptPolicy.check(context);
                    if (checkResult.action == StartAppInterceptResult.Action.BLOCK) {
                        LogCatLog.d(TAG, "startApp blocked by intercept policy ruleId=" + checkResult.matchedRuleId + " cost:" + (SystemClock.elapsedRealtime() - start));
                        return Pair.create(true, null);
                    }
                    // REDIRECT merges overrideParams into startAppParams, replacing any equal
                    // keys. A non-empty "targetAppId" replaces toAppId, and canHandler then judges
                    // the new target. Example: a redirect to "20000001" with actionType "20000002"
                    // makes canHandler return true.
                    if (checkResult.action == StartAppInterceptResult.Action.REDIRECT && checkResult.overrideParams != null) {
                        startAppParams.putAll(checkResult.overrideParams);
                        String newToAppId = checkResult.overrideParams.getString("targetAppId");
                        if (!TextUtils.isEmpty(newToAppId)) {
                            toAppId = newToAppId;
                        }
                        LogCatLog.d(TAG, "startApp redirected by intercept policy ruleId=" + checkResult.matchedRuleId
                                + " newTargetAppId=" + toAppId + " cost:" + (SystemClock.elapsedRealtime() - start));
                    }
                    if (canHandler(startAppParams,sceneParam, fromAppId, toAppId)) {
                        LogCatLog.d(TAG, "start app by infra handle cost:" + (SystemClock.elapsedRealtime() - start));
                        try {
                            // Relaunches "20002117" from the top running app with the possibly
                            // merged params. A failure, such as a null top app, is only logged and
                            // the call is still reported as handled.
                            MicroApplication currentApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp();
                            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(currentApp.getAppId(), "20002117", startAppParams);
                        } catch (Throwable e) {
                            LogCatLog.e(TAG, "startApp2 error:" + e.getMessage(), e);
                        }

                        return Pair.create(true, null);
                    } else {
                        LogCatLog.d(TAG, "start app by infra allow cost:" + (SystemClock.elapsedRealtime() - start));
                    }
                }
            }catch (Exception e){
                LogCatLog.e(TAG, "startApp call around error:" + e.getMessage(), e);
                // Only Exception is caught at this level, so an Error thrown in the checks above
                // propagates to the caller.
                return super.onCallAround(pointCut, object, objects);
            }
        }
        // Reached for other pointcuts, for argument arrays shorter than five, and for launches
        // that canHandler declines.
        return null;
    }
}
