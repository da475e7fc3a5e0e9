/*
 * Reports launch-timing events for app starts whose launch or scene bundle carries an "sl_tid"
 * key. registerPointCutAdvice attaches this advice to five framework methods: doStartApp, and
 * onCreate and onResume of BaseActivity and BaseFragmentActivity. After each one runs,
 * onExecutionAfter routes by signature string to handleStartApp, handleCreate or handleOnResume.
 * Each handler builds a map with phase, appId and, through putStartParam, a url, then passes it to
 * SchemeLauncherLogger. Instance flags allow each report, and the debug-only mock rejection in
 * onCallAround, once per cycle until resetFlag clears them.
 */
package com.pelrilia.leopard.infra.biz.scheme.advice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeCutAdvice implements Advice {
    /**
     * When set, each method first offers its call to PatchProxy under its own index string ("0" to
     * "13"), and a supported result replaces the rest of that method.
     */
    public static ChangeQuickRedirect $redirectTarget;
    private static final String TAG = "LP_SchemeCutAdvice";
    /**
     * Holds the toString() of the last resumed activity that resolved a MicroApplication, so
     * repeated resumes of the same instance are skipped; resetFlag does not clear it.
     */
    private String mActivityInstance;
    /**
     * Set before the report is sent, so a logger failure, which onExecutionAfter swallows, still
     * blocks a second startApp report.
     */
    private boolean mStartAppReported;
    private boolean mCreateReported;
    private boolean mResumeReported;
    private boolean mReject;

    /**
     * The redirected path returns before the assignments, but Java already initialises boolean
     * fields to false, so the flags start cleared either way.
     */
    public SchemeCutAdvice() {
        if (null != $redirectTarget) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0");
            if (null != code) {
                code.afterSuper(this);
                return;
            }
        }
        mStartAppReported = false;
        mCreateReported = false;
        mResumeReported = false;
        mReject = false;
    }

    /**
     * Resolves the MicroApplication only for BaseActivity or BaseFragmentActivity targets. It
     * reports phase "nativeT1" once, for the first created activity whose scene params contain
     * "sl_tid"; the args are not read.
     */
    public final void handleCreate(Object target, Object[] args) {
        if(null != $redirectTarget && PatchProxy.proxy(new Object[]{target, args, Object.class, Object[].class, void.class}, this, $redirectTarget, "1").isSupported){
            return;
        }
        // onCreate 场景
        MicroApplication microApp;
        if (target instanceof BaseActivity) {
            microApp = ((BaseActivity) target).getActivityApplication();
        } else if (target instanceof BaseFragmentActivity) {
            microApp = ((BaseFragmentActivity) target).getActivityApplication();
        } else {
            microApp = null;
        }
        if (null != microApp) {
            Bundle sceneParams = microApp.getSceneParams();
            // The flag is tested last, so a create without "sl_tid" leaves it unset and a later
            // matching create can still report.
            if (null != sceneParams && sceneParams.containsKey("sl_tid") && !mCreateReported) {
                mCreateReported = true;
                Map<String, String> params = new HashMap<>();
                params.put("phase", "nativeT1");
                params.put("appId", microApp.getAppId());
                params.put("activityName", target.toString());
                putStartParam(params, microApp.getParams());
                SchemeLauncherLogger.getInstance().reportLandingT1(params, sceneParams);
            }
        }
    }

    /**
     * Reports phase "nativeT2" like handleCreate does, with an extra gate on activity identity.
     */
    public final void handleOnResume(Object target, Object[] args) {
        if(null != $redirectTarget && PatchProxy.proxy(new Object[]{target, args, Object.class, Object[].class, void.class}, this, $redirectTarget, "2").isSupported){
            return;
        }

        MicroApplication microApp;
        if (target instanceof BaseActivity) {
            microApp = ((BaseActivity) target).getActivityApplication();
        } else if (target instanceof BaseFragmentActivity) {
            microApp = ((BaseFragmentActivity) target).getActivityApplication();
        } else {
            microApp = null;
        }
        if (null != microApp) {
            // Only handle a resume of an activity instance not seen before
            if (null == mActivityInstance || !TextUtils.equals(mActivityInstance, target.toString())) {
                mActivityInstance = target.toString();
                Bundle sceneParams = microApp.getSceneParams();
                if (null != sceneParams && sceneParams.containsKey("sl_tid") && !mResumeReported) {
                    mResumeReported = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("phase", "nativeT2");
                    params.put("appId", microApp.getAppId());
                    params.put("activityName", target.toString());
                    putStartParam(params, microApp.getParams());
                    SchemeLauncherLogger.getInstance().reportLandingT2(params, sceneParams);
                }
            }
        }
    }

    /**
     * Reads the intercepted doStartApp arguments by position and needs at least four. args[3] must
     * be a Bundle holding "sl_tid", args[1] supplies the appId and args[2] supplies the url when
     * it is a Bundle.
     */
    public final void handleStartApp(Object target, Object[] args) {
        if(null != $redirectTarget && PatchProxy.proxy(new Object[]{target, args, Object.class, Object[].class, void.class}, this, $redirectTarget, "3").isSupported){
            return;
        }

        Bundle bundle = null;
        if (null != args && args.length >= 4) {
            Object param = args[3];
            if (param instanceof  Bundle) {
                bundle = (Bundle) param;
                if (bundle.containsKey("sl_tid") && !mStartAppReported) {
                    mStartAppReported = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("phase", "startApp");
                    Object appId = args[1];
                    // A null appId is reported as an empty string rather than "null".
                    params.put("appId", appId == null ? "" : appId.toString());
                    Object scheme = args[2];
                    // When args[2] is not a Bundle, the map has no "url" key at all, unlike
                    // putStartParam's "sl_unknown" fallback.
                    if (scheme instanceof Bundle){
                        putStartParam(params, (Bundle)scheme);
                    }
                    SchemeLauncherLogger.getInstance().reportStartApp(params, bundle);
                }
            }
        }
    }

    /**
     * Returns true only when the config "sl_mock_execute_reject" is exactly "Y"; TextUtils.equals
     * is null-safe, so a missing config gives false.
     */
    public final boolean mockOnCallAround() {
        if(null != $redirectTarget) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, $redirectTarget, "4", boolean.class);
            if(proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }

        return TextUtils.equals("Y", SimpleConfigGetter.INSTANCE.getConfig("sl_mock_execute_reject"));
    }

    @Override
    public void onCallBefore(String className, Object target, Object[] params) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{className, target, params, String.class, Object.class, Object[].class, void.class}, this, $redirectTarget, "7").isSupported) {

        }
    }

    @Override
    public void onCallAfter(String className, Object target, Object[] params) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{className, target, params, String.class, Object.class, Object[].class, void.class}, this, $redirectTarget, "5").isSupported) {

        }
    }

    /**
     * Returns a Pair of TRUE and null for the first matching doStartApp call in a debuggable app
     * when the mock config is on, and null in every other case.
     */
    @Override
    public Pair<Boolean, Object> onCallAround(String className, Object target, Object[] params) {
        Pair<Boolean, Object> result = null;
        if (null != $redirectTarget) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className, target, params, String.class, Object.class, Object[].class, Pair.class}, this, $redirectTarget, "6");

            if (proxyResult.isSupported) {
                return (Pair<Boolean, Object>) proxyResult.result;
            }
        }

        // mock rejectExecute
        if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(className)
                && LoggingUtil.isDebuggable(LoggerFactory.getLogContext().getApplicationContext())) {
            // The debuggable check runs before the config lookup, so release builds never read the
            // mock config here.
            if (mockOnCallAround()) {
                Bundle bundle = null;
                if (null != params && params.length >= 4) {
                    Object p = params[3];
                    if (p instanceof  Bundle) {
                        bundle = (Bundle) p;
                        // mReject limits the mock to one call; later "sl_tid" launches run
                        // normally until resetFlag.
                        if (bundle.containsKey("sl_tid") && !mReject) {
                            mReject = true;
                            result = new Pair<>(Boolean.TRUE, null);
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public Pair<Boolean, Object> onExecutionAround(String className, Object target, Object[] params) {
        if (null != $redirectTarget) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className, target, params, String.class, Object.class, Object[].class, Pair.class}, this, $redirectTarget, "9");

            if (proxyResult.isSupported) {
                return (Pair<Boolean, Object>) proxyResult.result;
            }
        }

        return null;
    }

    @Override
    public void onExecutionAfter(String className, Object target, Object[] params) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{className, target, params, String.class, Object.class, Object[].class, void.class}, this, $redirectTarget, "8").isSupported) {
            return;
        }

        try {
            // Labels must match CUT_ACTIVITY character for character. A null className makes the
            // String switch throw NullPointerException, which the catch absorbs along with any
            // handler failure, so nothing propagates into the intercepted framework call.
            switch (className) {
                case "void com.alipay.mobile.framework.app.ui.BaseActivity.onCreate(Bundle)":
                case "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onCreate(Bundle)":
                    handleCreate(target, params);
                    break;
                case "void com.alipay.mobile.framework.app.ui.BaseActivity.onResume()":
                case "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onResume()":
                    handleOnResume(target, params);
                    break;
                case "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)":
                    handleStartApp(target, params);
                    break;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onExecutionBefore(String className, Object target, Object[] params) {
        if (null != $redirectTarget && PatchProxy.proxy(new Object[]{className, target, params, String.class, Object.class, Object[].class, void.class}, this, $redirectTarget, "10").isSupported) {

        }

    }

    /**
     * Adds a "url" entry from a scheme bundle and changes nothing when the bundle is null.
     */
    public final void putStartParam(Map<String, String> params, Bundle schemeParam){
        if(null != $redirectTarget  && PatchProxy.proxy(new Object[]{params, schemeParam, Map.class, Bundle.class, void.class}, this, $redirectTarget, "11").isSupported){
            return;
        }

        if (null != schemeParam) {
            if (schemeParam.containsKey("ap_framework_scheme")) {
                String scheme = schemeParam.getString("ap_framework_scheme");
                params.put("url", scheme);
            } else {
                params.put("url", "sl_unknown");
            }
        }
    }


    /**
     * These five signatures are the point cuts registered with FrameworkPointCutManager, and they
     * must match the case labels in onExecutionAfter for dispatch to reach a handler.
     */
    private static final String[] CUT_ACTIVITY = {
            "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)",
            "void com.alipay.mobile.framework.app.ui.BaseActivity.onCreate(Bundle)",
            "void com.alipay.mobile.framework.app.ui.BaseActivity.onResume()",
            "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onCreate(Bundle)",
            "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onResume()"
    };

    /**
     * Any exception from registration is swallowed, which leaves the advice unregistered with no
     * error shown.
     */
    public void registerPointCutAdvice(){
        if(null != $redirectTarget && PatchProxy.proxy(this, $redirectTarget, "12", void.class).isSupported){
            return;
        }

        try {
            FrameworkPointCutManager.getInstance().registerPointCutAdvice(CUT_ACTIVITY, this);
        } catch (Throwable e){
        }
    }

    /**
     * Re-arms all four once-only gates so the next "sl_tid" launch can report again, but it leaves
     * mActivityInstance in place.
     */
    public void resetFlag(){
        if(null != $redirectTarget && PatchProxy.proxy(this, $redirectTarget, "13", void.class).isSupported){
            return;
        }

        mStartAppReported = false;
        mCreateReported = false;
        mResumeReported = false;
        mReject = false;
    }
}
