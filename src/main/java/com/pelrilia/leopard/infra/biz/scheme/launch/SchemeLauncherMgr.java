/*
 * Static entry points of the scheme launcher. Each one delegates to the matching method of the
 * SchemeLauncherInner singleton. The entry points cover running tasks on a normal or urgent pool,
 * security-signing a scheme Uri, the increment-optimization task with its Callback, span tracking
 * for that task, and a set of per-Uri yes-or-no checks. Every method first offers the call to
 * PatchProxy when patchRedirect is set, and returns the proxied result if isSupported is true. The
 * class keeps no state besides that static field, so the order of calls is governed only by the
 * singleton.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Scheme  启动器
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class SchemeLauncherMgr {
    /**
     * When this field is non-null, each static method and the constructor consult PatchProxy
     * first. Each passes an id string that is distinct within this class, from "0" to "16".
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Scheme 增量优化提前执行 任务接口
     *
     * @param <T>
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public interface Callback<T> {
        /**
         * 失败结果回调
         *
         * @param errorCode
         * @param errorMessage
         */
        void onFail(String errorCode, String errorMessage);

        /**
         * 成功结果回调
         *
         * @param result
         */
        void onSuccess(T result);
    }

    /**
     * 线程池 执行 请使用该方法
     *
     * @param task    任务
     * @param callTag 标记
     */
    public static void execute(final Runnable task, final String callTag) {
        if (patchRedirect != null) {
            // With no instance involved, null is passed as the target object.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task,callTag, Runnable.class, String.class, Void.TYPE}, null,patchRedirect,"2");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // SchemeFrameworkListener sends its start-failure reporting through this method with the
        // tag "startAppFail".
        SchemeLauncherInner.getInstance().executeInPool(task, callTag);
    }

    /**
     * 紧急线程池 执行
     *
     * @param task    任务
     * @param callTag 标记
     */
    public static void executeUrgent(final Runnable task, final String callTag) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task,callTag, Runnable.class, String.class, Void.TYPE}, null,patchRedirect,"4");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Goes to the singleton's urgent pool, separate from the pool used by execute.
        SchemeLauncherInner.getInstance().executeInUrgentPool(task, callTag);
    }


    /**
     * scheme 自动安全签名
     *
     * @param origin  初始uri
     * @param fromKv 来源kv
     * @return 包含安全标示的uri
     */
    public static Uri buildSecurityScheme(final Uri origin, final String fromKv) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin,fromKv, Uri.class, String.class, Uri.class},null,patchRedirect,"1");
            if (proxyResult.isSupported) {
                return (Uri) proxyResult.result;
            }
        }

        // Returns whatever Uri the singleton builds from origin and fromKv. The proxy path returns
        // the patched Uri instead.
        return SchemeLauncherInner.getInstance().buildSecurityScheme(origin, fromKv);
    }

    /**
     * 增量任务优化
     */
    public static void executeIncreaseTask(final Uri origin, final Callback<Uri> callback) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{origin,callback, Uri.class, Callback.class, Void.TYPE},null,patchRedirect,"3");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // The outcome arrives through callback: onSuccess with the resulting Uri, or onFail with
        // an error code and message, rather than through a return value.
        SchemeLauncherInner.getInstance().executeIncreaseTask(origin, callback);
    }

    /**
     * 是否执行增量任务
     */
    public static boolean isExecuteIncreaseTask(final Uri origin) {
        if (patchRedirect != null) {
            // Single-argument overload of the proxy call. The result is cast to Boolean and
            // unboxed to the boolean return value.
            PatchProxyResult proxyResult = PatchProxy.proxy(origin, null, patchRedirect,"6", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Tells a caller whether origin qualifies for executeIncreaseTask. The decision is made
        // entirely by the singleton.
        return SchemeLauncherInner.getInstance().isExecuteIncreaseTask(origin);
    }

    /**
     * 检测匹配app back点位
     */
    public static boolean matchAppBackRpcPlan(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"10", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Delegates to the app-back plan match. The name lines up with
        // ConfigKey.CONFIG_KEY_APPBACK_PLAN_CONFIG.
        return SchemeLauncherInner.getInstance().matchAppBackRpcPlan(uri);
    }

    /**
     * 检测匹配强制回首页配置模型 uri
     */
    public static boolean matchForceBackToHome(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"11", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // The force-back-to-home check is answered by the singleton.
        return SchemeLauncherInner.getInstance().matchForceBackToHome(uri);
    }

    /**
     * 检测匹配强制使用加速模型前置能力 uri
     */
    public static boolean matchForceSpeedModel(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"12", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // The forced speed-model check is answered by the singleton.
        return SchemeLauncherInner.getInstance().matchForceSpeedModel(uri);
    }

    /**
     * 检测是否支持B2H预初始化
     */
    public static boolean matchPreB2H(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"13", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // The public name differs from the delegate: matchPreB2H calls supportB2HPreInit on the
        // singleton.
        return SchemeLauncherInner.getInstance().supportB2HPreInit(uri);
    }

    public static boolean newBackHomeStrategy() {
        if (patchRedirect != null) {
            // Takes no arguments, so the proxy call carries only the null target, the id and the
            // boolean return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(null,patchRedirect,"14", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // The only check that takes no Uri; the singleton answers it without any input.
        return SchemeLauncherInner.getInstance().newBackHomeStrategy();
    }

    /**
     * 是否需要返回首页
     */
    public static boolean supportBackToHome(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"15", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Like the other per-Uri checks, it passes uri unchanged to the singleton and returns its
        // answer.
        return SchemeLauncherInner.getInstance().supportBackToHome(uri);
    }

    /**
     * 是否支持清除已有的页面
     */
    public static boolean supportClearApps(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"16", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Answered by the singleton's supportClearApps for this uri.
        return SchemeLauncherInner.getInstance().supportClearApps(uri);
    }

    /**
     * 是否需要预登录
     */
    public static boolean isPreLogin(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"7", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Answered by the singleton's isPreLogin for this uri.
        return SchemeLauncherInner.getInstance().isPreLogin(uri);
    }

    /**
     * 是否跳过首页
     */
    public static boolean isSkipHome(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"8", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Answered by the singleton's isSkipHome for this uri.
        return SchemeLauncherInner.getInstance().isSkipHome(uri);
    }

    /**
     * 是否跳过 Splash
     */
    public static boolean isSkipSplash(final Uri uri) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uri,null,patchRedirect,"9", Uri.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Answered by the singleton's isSkipSplash for this uri.
        return SchemeLauncherInner.getInstance().isSkipSplash(uri);
    }

    /**
     * 增量任务uri埋点，跟踪任务变化
     */
    public static void increaseTaskSpm(final Uri originUri, final Uri newUri, final String extra) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originUri,newUri,extra, Uri.class, Uri.class, String.class, Void.TYPE}, null, patchRedirect,"5");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Passes the original Uri, the rewritten Uri and a free-form extra string unchanged to the
        // singleton so the task's change can be tracked.
        SchemeLauncherInner.getInstance().increaseTaskSpm(originUri, newUri, extra);
    }

    /**
     * Has no instance state. As with the listener, a returned ConstructorCode runs afterSuper and
     * ends the constructor.
     */
    public SchemeLauncherMgr() {
        super();
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect,"0");
            if(constructorCode != null){
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
