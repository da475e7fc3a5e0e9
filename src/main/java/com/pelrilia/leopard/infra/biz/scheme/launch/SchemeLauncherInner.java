/*
 * Rewrites and classifies launch-scheme URIs using remotely delivered configuration, and runs an
 * asynchronous server lookup that may replace an incoming scheme. Most predicates read a config
 * key through SimpleConfigGetter and hand it to parseConfig, which decodes a JSON array of match
 * rules and tests the URI against them. The list-style predicates first read a JSON array of
 * config key names with getConfigList and return true when any named key matches.
 * buildSecurityScheme picks the auth or deduct rewrite, and both rewrites rely on buildNewUri to
 * set one query parameter while keeping the rest. executeIncreaseTask races an RPC on a background
 * executor against a main-handler timeout, and its outcomes reach the caller through onFail or
 * onSuccess, which send a tracking event before invoking the callback.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.scheme.launch.SchemeThreadPool;
import com.alipay.android.scheme.launch.SchemeUrgentThreadPool;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.biz.scheme.model.SkipHomeModel;
import com.pelrilia.leopard.infra.biz.scheme.rpc.SchemeRpcService;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.request.CallAppSchemaQueryRequest;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result.CallAppSchemaQueryResult;
import com.pelrilia.leopard.infra.biz.scheme.util.LoggerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One shared instance is reached through getInstance. Its only fields are two thread pools, so the
 * predicate and rewrite methods depend only on their arguments and on the config values current at
 * call time.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public final class SchemeLauncherInner {
    private static final String TAG = "SLInner";
    private SchemeThreadPool mSchemeThreadPool;
    private SchemeUrgentThreadPool mSchemeUrgentThreadPool;

    // 单例
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, which happens on the first getInstance
         * call, so JVM class initialization gives lazy, once-only construction without explicit
         * locking.
         */
        private static final SchemeLauncherInner INSTANCE = new SchemeLauncherInner();
    }

    /**
     * Both pools are built eagerly here, and executeInPool and executeInUrgentPool use them
     * without null checks.
     */
    public SchemeLauncherInner() {
        mSchemeThreadPool = new SchemeThreadPool();
        mSchemeUrgentThreadPool = new SchemeUrgentThreadPool();
    }

    /**
     * Returns the holder's instance. The constructor is public, so an object made with new is
     * separate and owns its own pair of pools.
     */
    public static SchemeLauncherInner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Appends sourcePackageName and, when it can be read, a signature string for that package. The
     * package name is added before the signature lookup, so it stays in the result even when the
     * lookup yields nothing or throws. A null url or an empty name returns url unchanged.
     */
    public final Uri addLocalPkgInfo(Uri url, String sourcePackageName) {
        if (url != null && !TextUtils.isEmpty(sourcePackageName)) {
            Uri newUrl = buildNewUri(url, "sourcePackageName", sourcePackageName);
            try {
                Signature[] signatures = com.pelrilia.leopard.infra.biz.scheme.util.SignatureUtil
                        .getRawSignature(LauncherApplicationAgent.getInstance().getBaseContext(), sourcePackageName);
                // Only the first signature is used, and a null or empty array leaves just the
                // package name on the URI.
                if (signatures != null && signatures.length > 0) {
                    Signature signature = signatures[0];
                    if (signature != null) {
                        // "MD5" is passed as the algorithm name to
                        // SignatureUtil.getSignatureString; an empty result means no
                        // sourceSignInfo parameter is added.
                        String sourceSignInfo = com.pelrilia.leopard.infra.biz.scheme.util.SignatureUtil
                                .getSignatureString(signature, "MD5");
                        if (!TextUtils.isEmpty(sourceSignInfo)) {
                            com.alipay.mobile.common.logging.LogCatLog.d(TAG,
                                    "addLocalPkgInfo sourcePackageName = " + sourcePackageName + "，sourceSignInfo = " + sourceSignInfo);
                            newUrl = buildNewUri(newUrl, "sourceSignInfo", sourceSignInfo);
                        }
                    }
                }
            } catch (Exception e) {
                // Failures in the signature steps are logged and swallowed, so the caller still
                // gets newUrl carrying the package name.
                com.alipay.mobile.common.logging.LogCatLog.e(TAG, e);
            }
            return newUrl;
        }
        return url;
    }

    /**
     * Follows the same flow as addLocalPkgInfo but writes referPackageName and referSignInfo. Any
     * exception in the signature steps is logged, and the URI carrying only referPackageName is
     * returned.
     */
    public final Uri addReferPkgInfo(Uri url, String referPackageName) {
        if (url != null && !TextUtils.isEmpty(referPackageName)) {
            Uri newUrl = buildNewUri(url, "referPackageName", referPackageName);
            try {
                Signature[] signatures = com.pelrilia.leopard.infra.biz.scheme.util.SignatureUtil
                        .getRawSignature(LauncherApplicationAgent.getInstance().getBaseContext(), referPackageName);
                if (signatures != null) {
                    Signature signature = signatures[0];
                    if (signature != null) {
                        String sourceSignInfo = com.pelrilia.leopard.infra.biz.scheme.util.SignatureUtil
                                .getSignatureString(signature, "MD5");
                        if (!TextUtils.isEmpty(sourceSignInfo)) {
                            com.alipay.mobile.common.logging.LogCatLog.d(TAG,
                                    "addReferPkgInfo referPackageName = " + referPackageName + "，sourceSignInfo = " + sourceSignInfo);
                            newUrl = buildNewUri(newUrl, "referSignInfo", sourceSignInfo);
                        }
                    }
                }
            } catch (Exception e) {
                com.alipay.mobile.common.logging.LogCatLog.e(TAG, e);
            }
            return newUrl;
        }
        return url;
    }

    /**
     * Rewrites the nested url parameter, not the outer URI. The inner address gets source info
     * from sourcePackageName and refer info from the outer mqpPkgName parameter, and the result
     * then replaces the outer url value. Returns null when url is absent or empty, which
     * buildSecurityScheme passes on as no rewrite. uri must not be null.
     */
    public final Uri buildAuthSecurityScheme(Uri uri, String sourcePackageName) {
        Uri newUri = null;
        String authUrl = uri.getQueryParameter("url");
        com.alipay.mobile.common.logging.LogCatLog.i(TAG, "authUrl = " + authUrl);
        if (!TextUtils.isEmpty(authUrl)) {
            // 往url中追加上 sourcePackageName, sourceSignInfo信息
            Uri localPkgUri = addLocalPkgInfo(Uri.parse(authUrl), sourcePackageName);
            // 往url中追加上 referPackageName, referSignInfo信息
            Uri referPkgUri = addReferPkgInfo(localPkgUri, uri.getQueryParameter("mqpPkgName"));
            // getQueryParameter already returned the decoded inner address; buildNewUri re-encodes
            // it through appendQueryParameter when it goes back into the outer query.
            String newUrl = referPkgUri.toString();
            com.alipay.mobile.common.logging.LogCatLog.i(TAG, "buildAuthSecurityScheme newUrl = " + newUrl);
            newUri = buildNewUri(uri, "url", newUrl);
        }
        return newUri;
    }

    /**
     * Adds both source and refer info directly to the outer URI. A missing mqpPkgName makes
     * addReferPkgInfo return its input, so the result then carries only source info. If
     * sourcePackageName is also empty, the input URI comes back unchanged.
     */
    public final Uri buildDeductSecurityScheme(Uri uri, String sourcePackageName) {
        Uri newUri;
        String mqpPkgName = uri.getQueryParameter("mqpPkgName");
        // 往url中追加上 sourcePackageName, sourceSignInfo信息
        newUri = addLocalPkgInfo(uri, sourcePackageName);
        // 往url中追加上 referPackageName, referSignInfo信息
        newUri = addReferPkgInfo(newUri, mqpPkgName);
        com.alipay.mobile.common.logging.LogCatLog.i(TAG, "buildDeductSecurityScheme newScheme = " + newUri.toString());
        return newUri;
    }

    /*构建新的uri
 */
    public final Uri buildNewUri(Uri uri, String field, String fieldValue) {
        Uri newUri = uri;
        if (uri != null && !TextUtils.isEmpty(field) && !TextUtils.isEmpty(fieldValue)) {
            Uri.Builder uriBuilder = uri.buildUpon();
            // Clearing first is needed because appendQueryParameter only adds. Without it, every
            // existing parameter would appear twice.
            uriBuilder.clearQuery();
            boolean hasFiled = false;
            Set<String> queryKeys = uri.getQueryParameterNames();
            for (String queryKey : queryKeys) {
                if (TextUtils.equals(field, queryKey)) {
                    hasFiled = true;
                    uriBuilder.appendQueryParameter(queryKey, fieldValue);
                } else {
                    String value = uri.getQueryParameter(queryKey);
                    uriBuilder.appendQueryParameter(queryKey, value);
                }
            }
            if (!hasFiled) {
                uriBuilder.appendQueryParameter(field, fieldValue);
            }

            newUri = uriBuilder.build();
        }
        return newUri;
    }

    /**
     * mqpScheme 增强安全
     *
     * @param sourcePackageName 启动来源
     * @return 处理后的uri, 不匹配或出错时返回null
     */
    public Uri buildSecurityScheme(Uri uri, String sourcePackageName) {
        // Returns null for a null uri, for a URI that is neither auth nor deduct, and for any
        // exception during the rewrite, so callers can read null as "keep the original".
        if (uri == null) {
            return null;
        }
        com.alipay.mobile.common.logging.LogCatLog.i(TAG, "buildSecurityScheme oriUri: " + uri.toString());
        try {
            Uri newUri = null;
            // The auth check runs first, so a URI matching both the auth and the deduct rules gets
            // only the auth rewrite.
            if (isAuthScheme(uri)) {
                newUri = buildAuthSecurityScheme(uri, sourcePackageName);
            } else if (isDeductScheme(uri)) {
                newUri = buildDeductSecurityScheme(uri, sourcePackageName);
            }

            if (newUri != null) {
                com.alipay.mobile.common.logging.LogCatLog.i(TAG, "buildSecurityScheme newUri: " + newUri.toString());
            }
            return newUri;
        } catch (Exception e) {
            com.alipay.mobile.common.logging.LogCatLog.e(TAG, "buildSecurityScheme error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 提交任务到线程池
     */
    public void executeInPool(Runnable run, String url) {
        // Hands the task and its url string to SchemeThreadPool unchanged; no pool selection or
        // filtering happens here.
        mSchemeThreadPool.execute(run, url);
    }

    /**
     * 提交任务到紧急线程池
     */
    public void executeInUrgentPool(Runnable run, String url) {
        mSchemeUrgentThreadPool.execute(run, url);
    }

    /**
     * 执行增量优化的task
     */
    public void executeIncreaseTask(final Uri originUri, final SchemeLauncherMgr.Callback<Uri> callback) {
        // Results reach the caller only through onFail or onSuccess. Codes 50 to 52 come from this
        // thread before any background work, 53 to 55 from the worker, 56 and 57 from
        // handleSuccess, and 58 from the timeout. A non-success RPC result passes its own
        // resultCode through. callback must not be null.
        if (originUri == null) {
            // "50", "param is null"
            onFail(callback, null, "50", "param is null");
            return;
        }
        try {
            // Both subSceneCode and url must be non-empty. url is decoded once more after
            // getQueryParameter's own decoding and is then sent as callAppInUrl.
            String subSceneCode = originUri.getQueryParameter("subSceneCode");
            String url = Uri.decode(originUri.getQueryParameter("url"));
            if (TextUtils.isEmpty(subSceneCode) || TextUtils.isEmpty(url)) {
                // "51", "subSceneCode or url is null"
                onFail(callback, originUri, "51", "subSceneCode or url is null");
                return;
            }
            LogCatLog.i(TAG, "executeIncreaseTask  start execute....." + originUri.toString());
            // Set by whichever of the timeout task and the worker reports first, so a result that
            // arrives after the "58" downgrade is dropped instead of also being reported.
            final AtomicBoolean timeoutFlag = new AtomicBoolean(false);
            Runnable checkTimeout = new Runnable() {
                @Override
                public void run() {
                    if (timeoutFlag.compareAndSet(false, true)) {
                        onFail(callback, originUri, "58", "time out downgrade");
                    }
                }
            };
            // The wait defaults to 3000 ms via timeoutConfig. If the worker has not claimed
            // timeoutFlag by then, the handler reports "58" and any later worker result is
            // dropped.
            LoggerUtil.getMainHandler().postDelayed(checkTimeout, timeoutConfig());
            Executor executor = AsyncTaskExecutor.getInstance().getExecutor();
            final String finalSubSceneCode = subSceneCode;
            final String finalUrl = url;
            final Runnable finalCheckTimeout = checkTimeout;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The RPC service is looked up inside the worker, so an exception from
                        // this lookup ends in the catch below as code "55".
                        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                        SchemeRpcService rpcProxy = rpcService.getRpcProxy(SchemeRpcService.class);
                        if (rpcProxy == null) {
                            // "53", "rpcService is null"
                            if (timeoutFlag.compareAndSet(false, true)) {
                                // The flag alone already keeps the timeout from reporting;
                                // removing the callback only stops the pending runnable from
                                // running at all.
                                LoggerUtil.getMainHandler().removeCallbacks(finalCheckTimeout);
                                onFail(callback, originUri, "53", "rpcService is null");
                            }
                            return;
                        } else {
                            // Gives an early exit so the RPC is not issued once the timeout has
                            // fired. The compareAndSet after the call is still required, because
                            // the timeout can fire while the RPC blocks.
                            if (timeoutFlag.get()) {
                                return;
                            }
                            CallAppSchemaQueryRequest request = new CallAppSchemaQueryRequest();
                            request.sceneCode = finalSubSceneCode;
                            request.direct = "IN";
                            request.callAppInUrl = finalUrl;
                            // This is a synchronous call. The worker thread waits here while the
                            // main-handler timeout keeps counting.
                            CallAppSchemaQueryResult result = rpcProxy.loadIncreaseData(request);
                            if (!timeoutFlag.compareAndSet(false, true)) {
                                return;
                            }
                            LoggerUtil.getMainHandler().removeCallbacks(finalCheckTimeout);
                            LogCatLog.i(TAG, "rpc result back...");
                            if (result != null) {
                                if (result.success) {
                                    // A positive delay from matchDelayExecute defers handleSuccess
                                    // to the main handler. Otherwise handleSuccess runs on this
                                    // worker thread, and onSuccess decides how the callback is
                                    // dispatched. Either way the flag is already claimed, so the
                                    // timeout can no longer report.
                                    long matchDelay = matchDelayExecute(originUri);
                                    if (matchDelay > 0) {
                                        LogCatLog.i(TAG, "executeIncreaseTask delay execute...");
                                        LoggerUtil.getMainHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                handleSuccess(callback, originUri, result.alipayBizUrl);
                                            }
                                        }, matchDelay);
                                    } else {
                                        handleSuccess(callback, originUri, result.alipayBizUrl);
                                    }
                                } else {
                                    // The server's own resultCode and resultDesc go to the caller;
                                    // onFail classifies any code other than 50, 51, 52 and 58 as
                                    // tracking type "2".
                                    onFail(callback, originUri, result.resultCode, result.resultDesc);
                                }
                            } else {
                                // "54", "result is null"
                                onFail(callback, originUri, "54", "result is null");
                            }
                        }
                    } catch (Throwable e) {
                        // "55"
                        if (timeoutFlag.compareAndSet(false, true)) {
                            // The code here runs only if the throwable came before this worker
                            // claimed the flag. A throwable after the claim fails the
                            // compareAndSet and is swallowed, so no second result is sent.
                            LoggerUtil.getMainHandler().removeCallbacks(finalCheckTimeout);
                            onFail(callback, originUri, "55", e.getMessage());
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // "52"
            onFail(callback, originUri, "52", "execute error");
        }
    }

    /**
     * 获取server对应的配置集合
     */
    public final List<String> getConfigList(String configName) {
        // Returns the config value parsed as a JSON array of strings. It returns null when
        // configName is null, the value is empty, or parsing fails. Callers treat null and an
        // empty list alike as "no match".
        if (configName != null) {
            String configStr = SimpleConfigGetter.INSTANCE.getConfig(configName);
            if (!TextUtils.isEmpty(configStr)) {
                try {
                    return JSON.parseArray(configStr, String.class);
                } catch (Throwable e) {
                    LoggerUtil.errorLog(TAG, "get config list error:", e);
                }
            }
        }
        return null;
    }

    /**
     * 处理服务端返回的scheme
     */
    public final void handleSuccess(final SchemeLauncherMgr.Callback<Uri> callback, final Uri originUri, String serverUrl) {
        try {
            if (!TextUtils.isEmpty(serverUrl)) {
                Uri serverUri = Uri.parse(serverUrl);
                String oldRealUrlStr = serverUri.getQueryParameter("url");
                Uri newSchemeUri;
                if (!TextUtils.isEmpty(oldRealUrlStr)) {
                    // 往url中追加上_slf_参数
                    Uri realUri = Uri.parse(Uri.decode(oldRealUrlStr));
                    String newRealUrl = realUri.buildUpon()
                            .appendQueryParameter("_slf_", "growth").build().toString();
                    // Uses the same clear-and-reappend pattern as buildNewUri, fixed to the url
                    // key; every other key keeps its first decoded value.
                    Uri.Builder uriBuilder = serverUri.buildUpon();
                    uriBuilder.clearQuery();
                    Set<String> queryKeys = serverUri.getQueryParameterNames();
                    for (String queryKey : queryKeys) {
                        if ("url".equals(queryKey)) {
                            // 替换url参数
                            uriBuilder.appendQueryParameter(queryKey, newRealUrl);
                        } else {
                            String value = serverUri.getQueryParameter(queryKey);
                            uriBuilder.appendQueryParameter(queryKey, value);
                        }
                    }
                    newSchemeUri = uriBuilder.build();
                } else {
                    // 往url中追加上_slf_参数
                    newSchemeUri = serverUri.buildUpon().appendQueryParameter("_slf_", "growth").build();
                }
                onSuccess(callback, originUri, newSchemeUri);
            } else {
                onFail(callback, originUri, "56", "serverSchemeUrl is null");
            }
        } catch (Exception e) {
            LogCatLog.i(TAG, "sl_launch**executeIncreaseTask onSuccess error = " + e.getMessage());
            onFail(callback, originUri, "57", e.getMessage());
        }
    }

    public boolean increaseBlackList(Uri uri) {
        // True when sl_key_increase_optimization_black matches. isExecuteIncreaseTask checks this
        // before the allow rule, so a URI on both lists is not processed.
        return parseConfig("sl_key_increase_optimization_black", uri);
    }

    /**
     * 增量SPM上报
     */
    public void increaseTaskSpm(final Uri uri, final Uri newUri, final String errorCode) {
        // Tracking runs on the shared async executor, so the caller does not wait for it, and
        // failures inside the task are only logged. hzhdStartType carries errorCode as given:
        // "200" from onSuccess, and "1", "2" or "3" from onFail. A null uri or newUri is sent as
        // an empty string.
        Executor executor = AsyncTaskExecutor.getInstance().getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> args = new HashMap<>();
                    args.put("hzhdSecSchema", newUri == null ? "" : newUri.toString());
                    args.put("hzhdStartType", errorCode);
                    args.put("schema", uri != null ? uri.toString() : "");
                    SpmTracker.click(null,
                            "a2444.b110540.c381376.d493812", "growth", args);
                } catch (Exception e) {
                    LogCatLog.e(TAG, "optimizationSchemaSpm error: " + e.getMessage());
                }
            }
        });
    }

    public final boolean isAuthScheme(Uri uri) {
        // Only the exact value "N" turns the check off; a missing or other value leaves it on.
        if (TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_key_auth_security"), "N")) {
            return false;
        }
        // The built-in patterns run on the encoded string and must fit it whole. They expect
        // appId=20000067 somewhere before a literal "&url=" followed by the percent-encoded https
        // address. The sl_key_auth_config rules can add further matches.
        String uriStr = uri.toString();
        // 匹配 appId=20000067 且 url 为 authweb 地址的 scheme
        if (uriStr.matches(".*appId=20000067.*&url=https%3A%2F%2Fauthweb.alipay.com.*") ||
                uriStr.matches(".*appId=20000067.*&url=https%3A%2F%2Fauthweb-pre.alipay.com.*") ||
                parseConfig("sl_key_auth_config", uri)) {
            return true;
        }

        return false;
    }

    public final boolean isDeductScheme(Uri uri) {
        // Only the exact value "N" turns the check off, matching isAuthScheme.
        if (TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_key_deduct_security"), "N")) {
            return false;
        }
        // matches requires the whole string to fit, so the leading and trailing .* allow anything
        // around appId=60000157 and a later "&sign_params="; sl_key_deduct_config can add further
        // matches.
        String uriStr = uri.toString();
        // 匹配 appId=60000157 且带 sign_params 的 scheme
        return uriStr.matches(".*appId=60000157.*&sign_params=.*") ||
                parseConfig("sl_key_deduct_config", uri);
    }

    /**
     * @return true:执行增量task   false:不增量处理
     */
    public boolean isExecuteIncreaseTask(Uri url) {
        // The gates run in a fixed order, and the first failure returns false: framework init
        // (only when isCheckFrameworkInit is on), login, the blacklist, and then the allow rule
        // sl_key_increase_optimization. With no allow rule configured, parseConfig returns false,
        // so the task stays off by default.
        if (SchemeLauncherInner.isCheckFrameworkInit() && !LauncherApplicationAgent.isInited()) {
            LogCatLog.i(TAG, "isExecuteIncreaseTask  framework not init");
            return false;
        }
        if (!LoggerUtil.isLogin(LoggerFactory.getLogContext().getApplicationContext())) {
            LogCatLog.i(TAG, "isExecuteIncreaseTask  not login");
            return false;
        }
        if (increaseBlackList(url)) {
            LogCatLog.i(TAG, "isExecuteIncreaseTask  match blacklist");
            return false;
        }
        return parseConfig("sl_key_increase_optimization", url);
    }

    /**
     * 是否预登录
     */
    public boolean isPreLogin(Uri uri) {
        // Reads sl_key_pre_login_list as an array of config key names and returns true on the
        // first key whose rules match. A missing, unparsable or empty list gives false.
        List<String> configNameList = getConfigList("sl_key_pre_login_list");
        if (configNameList == null || configNameList.size() <= 0) {
            return false;
        }
        for (String configName : configNameList) {
            if (parseConfig(configName, uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true:跳过首页   false：不跳过
     */
    public boolean isSkipHome(Uri url) {
        // Uses the same list-of-keys lookup as isPreLogin, reading the names from
        // sl_key_skip_home_list.
        List<String> configNameList = getConfigList("sl_key_skip_home_list");
        if (configNameList == null || configNameList.size() <= 0) {
            return false;
        }
        for (String configName : configNameList) {
            if (parseConfig(configName, url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true:跳过闪屏   false：不跳过
     */
    public boolean isSkipSplash(Uri url) {
        // Uses the same list-of-keys lookup as isPreLogin, reading the names from
        // sl_key_skip_splash_list.
        List<String> configNameList = getConfigList("sl_key_skip_splash_list");
        if (configNameList == null || configNameList.size() <= 0) {
            return false;
        }
        for (String configName : configNameList) {
            if (parseConfig(configName, url)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchAppBackRpcPlan(Uri targetUri) {
        // A single-key rule with no list form. It is false whenever APPBACK_CHECK_PLAN_CONFIG is
        // missing or has no matching rule.
        return parseConfig("APPBACK_CHECK_PLAN_CONFIG", targetUri);
    }

    /**
     * 匹配延迟跳转区间
     */
    public final long matchDelayExecute(Uri uri) {
        // Reads sl_key_increase_optimization_delay as a JSON array of objects, each with a regex
        // "r" and a delay "t" that is used as milliseconds by postDelayed. The first entry whose
        // regex matches the whole URI string decides: a positive t is returned, and a missing or
        // non-positive t yields 500. Example: [{"r":".*appId=1.*","t":800}] gives 800 for a URI
        // containing appId=1, and [{"r":".*"}] gives 500. No match, an empty config or a parse
        // error gives 0.
        try {
            String delayConfig = SimpleConfigGetter.INSTANCE.getConfig("sl_key_increase_optimization_delay");
            LogCatLog.i(TAG, "matchDelayExecute config=" + delayConfig);
            if (TextUtils.isEmpty(delayConfig)) {
                return 0;
            }
            JSONArray delayArray = JSON.parseArray(delayConfig);
            if (delayArray != null) {
                int size = delayArray.size();
                String originUrl = uri.toString();
                for (int i = 0; i < size; i++) {
                    JSONObject itemDelay = delayArray.getJSONObject(i);
                    if (itemDelay != null) {
                        String regex = itemDelay.getString("r");
                        // An entry with an empty regex is skipped rather than treated as
                        // match-all.
                        if (!TextUtils.isEmpty(regex)) {
                            try {
                                if (originUrl.matches(regex)) {
                                    LogCatLog.i(TAG, "matchDelayExecute match success=" + regex);
                                } else {
                                    continue;
                                }
                            } catch (Exception e) {
                                LogCatLog.e(TAG, e);
                                // An invalid regex is logged and the next entry is tried.
                                continue;
                            }
                            Integer delay = itemDelay.getInteger("t");
                            return delay != null && delay > 0 ? delay : 500;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        LogCatLog.i(TAG, "matchDelayExecute match failed.");
        return 0;
    }

    /**
     * @return true:强制先回首页  false：根据其他策略决策
     */
    public boolean matchForceBackToHome(Uri url) {
        // The blacklist sl_key_force_back_to_home_black overrides everything. If
        // sl_key_force_back_to_home_list names keys, any matching key counts; the single key held
        // in the local regex is checked only when that list is missing or empty. A match returns
        // true while the framework is not initialized, without consulting the AB config. After
        // init, the AB value must also be "Y".
        try {
            String regex = "sl_key_force_back_to_home";
            if (parseConfig("sl_key_force_back_to_home_black", url)) {
                return false;
            }
            boolean match = false;
            List<String> configNameList = getConfigList("sl_key_force_back_to_home_list");
            if (configNameList != null && configNameList.size() > 0) {
                for (String configName : configNameList) {
                    if (parseConfig(configName, url)) {
                        match = true;
                        break;
                    }
                }
            } else {
                match = parseConfig(regex, url);
            }
            if (match) {
                if (!LauncherApplicationAgent.isInited()) {
                    LogCatLog.i(TAG, "framework not init");
                    return true;
                }
                LogCatLog.i(TAG, "framework already init finish");
                // 框架已经初始化完成
                ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(ConfigService.class.getName());
                // Any AB value other than "Y", including null, falls through to false.
                String abVer = configService.getConfigForAB("sl_key_force_back_to_home_ab", "a2444.b110540");
                if (TextUtils.equals(abVer, "Y")) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        return false;
    }

    /**
     * 是否强制进入待速模式
     *
     * @param uri 目标 uri
     * @return true: 强制待速模式  false：根据其他策略决策
     */
    public boolean matchForceSpeedModel(Uri uri) {
        // Has the same shape as matchForceBackToHome but without a list form: the blacklist, then
        // the single key held in regex, then the AB check only once the framework is initialized.
        // The outcome is recorded as global param forceSpeedModel: "1" when the rule matched but
        // AB refused, and "2" when forcing. Nothing is recorded when the blacklist or the rule
        // rejects.
        try {
            String regex = "sl_key_force_seed_model";
            if (parseConfig("sl_key_force_seed_model_black", uri)) {
                return false;
            }
            if (!parseConfig(regex, uri)) {
                return false;
            }
            if (LauncherApplicationAgent.isInited()) {
                LogCatLog.i(TAG, "matchForceSpeedModel framework already init finish");
                // 框架已经初始化完成
                ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(ConfigService.class.getName());
                String abVer = configService.getConfigForAB("sl_key_force_seed_model_ab", "a2444.b110540");
                // ab 未命中时不强制
                if (!TextUtils.equals(abVer, "Y")) {
                    SchemeLauncherLogger.getInstance().appendGlobalParam("forceSpeedModel", "1");
                    return false;
                }
                SchemeLauncherLogger.getInstance().appendGlobalParam("forceSpeedModel", "2");
            } else {
                SchemeLauncherLogger.getInstance().appendGlobalParam("forceSpeedModel", "2");
                LogCatLog.i(TAG, "matchForceSpeedModel framework not init");
            }
            return true;
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        return false;
    }

    /**
     * 新逻辑
     */
    public boolean newBackHomeStrategy() {
        // Only the exact value "Y" enables the new strategy; a missing config returns false.
        return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_key_back_home"), "Y");
    }

    /**
     * 失败回调
     */
    public final void onFail(final SchemeLauncherMgr.Callback<Uri> callback, final Uri uri, final String errorCode, final String errorMsg) {
        // Chooses the tracking type from the code: 50, 51 and 52 give "1", 58 gives "3", and all
        // others, including server result codes, give "2". The callback runs directly when the
        // caller is on the main looper's thread; otherwise it is posted to LoggerUtil's main
        // handler, so onFail may return before the callback has run.
        LogCatLog.i(TAG, "executeIncreaseTask  onFail, errorCode=" + errorCode + " errorMsg=" + errorMsg);
        if ("50".equals(errorCode) || "51".equals(errorCode) || "52".equals(errorCode)) {
            increaseTaskSpm(uri, null, "1");
        } else if ("58".equals(errorCode)) { // 超时降级
            increaseTaskSpm(uri, null, "3");
        } else {
            increaseTaskSpm(uri, null, "2");
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            callback.onFail(errorCode, errorMsg);
        } else {
            LoggerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * 成功回调
     */
    public final void onSuccess(final SchemeLauncherMgr.Callback<Uri> callback, Uri originUri, final Uri newSchemeUri) {
        // Stores the new scheme as global param url and tracks type "200" before invoking the
        // callback, using the same direct-or-post rule as onFail. Both URIs must be non-null
        // because toString is called on them.
        LogCatLog.i(TAG, "executeIncreaseTask  onSuccess, oldUrl=" + originUri.toString() + ", newSchemeUrl=" + newSchemeUri.toString());
        SchemeLauncherLogger.getInstance().appendGlobalParam("url", newSchemeUri.toString());
        increaseTaskSpm(originUri, newSchemeUri, "200");
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            callback.onSuccess(newSchemeUri);
        } else {
            LoggerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(newSchemeUri);
                }
            });
        }
    }

    /**
     * 解析配置是否匹配
     */
    public final boolean parseConfig(String config, Uri uri) {
        // Returns false for a null or empty URI, an empty key, an empty config value, an
        // unparsable value, or an empty rule list. Otherwise rules are tried in order and the
        // first match returns true. A rule with no patterns is skipped, and a match type outside
        // the five listed falls through the switch to the next rule.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return false;
        }
        if (TextUtils.isEmpty(config)) {
            LogCatLog.e(TAG, "config is empty");
            return false;
        }
        String configStr = SimpleConfigGetter.INSTANCE.getConfig(config);
        if (TextUtils.isEmpty(configStr)) {
            LogCatLog.e(TAG, "server config is empty key");
            return false;
        }
        LogCatLog.i(TAG, "config=" + config + " uri:" + uri.toString() + " configStr: " + configStr);
        List<SkipHomeModel> skipHomeModelList = null;
        try {
            // A parse failure is logged and leaves the list null, which is reported below as a
            // non-match.
            skipHomeModelList = JSON.parseArray(configStr, SkipHomeModel.class);
        } catch (Throwable e) {
            LoggerUtil.errorLog(TAG, "config error ", e);
        }
        if (skipHomeModelList != null && skipHomeModelList.size() > 0) {
            try {
                String url = uri.toString();
                for (SkipHomeModel skipHomeModel : skipHomeModelList) {
                    if (skipHomeModel == null || skipHomeModel.getPatternList() == null || skipHomeModel.getPatternList().size() <= 0) {
                        continue;
                    }
                    // r:regex  s:startWith  ca:contain and  co:contain or  qa:query and
                    switch (skipHomeModel.getMatchType()) {
                        case "r":
                            // String.matches needs the whole URL to fit, so a pattern normally
                            // needs leading and trailing .*. A bad pattern is logged and the next
                            // pattern is tried.
                            for (String regex : skipHomeModel.getPatternList()) {
                                try {
                                    if (url.matches(regex)) {
                                        LogCatLog.i(TAG, "regex match success. config=" + config + " uri:" + uri.toString() + " regex: " + regex);
                                        return true;
                                    }
                                } catch (Exception e) {
                                    LogCatLog.e(TAG, e);
                                }
                            }
                            break;
                        case "s":
                            for (String startWithStr : skipHomeModel.getPatternList()) {
                                // "s" returns true on the first pattern that the URL string starts
                                // with, compared case-sensitively.
                                if (url.startsWith(startWithStr)) {
                                    LogCatLog.i(TAG, "startWith match success. config=" + config + " uri:" + uri.toString() + " regex: " + startWithStr);
                                    return true;
                                }
                            }
                            break;
                        case "ca":
                            boolean success = true;
                            for (String contain : skipHomeModel.getPatternList()) {
                                if (!url.contains(contain)) {
                                    success = false;
                                    break;
                                }
                            }
                            if (success) {
                                LogCatLog.i(TAG, "contain and match success. config=" + config + " uri:" + uri.toString());
                                return true;
                            }
                            break;
                        case "co":
                            // "co" returns true as soon as any one pattern occurs as a substring.
                            for (String contain : skipHomeModel.getPatternList()) {
                                if (url.contains(contain)) {
                                    LogCatLog.i(TAG, "startWith match success. config=" + config + " uri:" + uri.toString() + " regex: " + contain);
                                    return true;
                                }
                            }
                            break;
                        case "qa":
                            // Reuses the success variable declared in the "ca" case, which is in
                            // scope across the switch, and resets it. "qa" requires every listed
                            // name to be present with a non-empty decoded value, so "k=" counts as
                            // missing.
                            success = true;
                            for (String param : skipHomeModel.getPatternList()) {
                                String paramValue = uri.getQueryParameter(param);
                                if (TextUtils.isEmpty(paramValue)) {
                                    success = false;
                                    break;
                                }
                            }
                            if (success) {
                                LogCatLog.i(TAG, "query and match success. config=" + config + " uri:" + uri.toString());
                                return true;
                            }
                            break;
                    }
                }
            } catch (Throwable e) {
                // An unexpected error stops evaluation of the remaining rules and yields false.
                LogCatLog.e(TAG, e);
            }
            LogCatLog.i(TAG, "match fail. config=" + config + " uri:" + uri.toString());
            return false;
        }
        LogCatLog.i(TAG, "match fail. skipHomeModelList is null");
        return false;
    }

    public boolean supportB2HPreInit(Uri uri) {
        // A null uri returns false. When LoggerUtil.disableB2HPreInit is set, nothing else is
        // checked. Otherwise preB2H=YES in the query (exact case) wins, then the list
        // sl_key_pre_load_b2h_list, falling back to the single key sl_key_pre_load_b2h only when
        // that list is missing or empty.
        if (uri != null) {
            //总配置不开
            if (LoggerUtil.disableB2HPreInit()) {
                LoggerFactory.getTraceLogger().info(TAG, "disableB2HPreInit");
                return false;
            }
            String msgValue = uri.getQueryParameter("preB2H");
            LoggerFactory.getTraceLogger().info(TAG, "uri preInitB2H value = " + msgValue + "--uri = " + uri);
            if (TextUtils.equals(msgValue, "YES")) {
                return true;
            }

            List<String> configNameList = getConfigList("sl_key_pre_load_b2h_list");
            if (configNameList == null || configNameList.isEmpty()) {
                return parseConfig("sl_key_pre_load_b2h", uri);
            }
            for (String configName : configNameList) {
                if (parseConfig(configName, uri)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true:支持返回首页   false：不支持
     */
    public boolean supportBackToHome(Uri uri) {
        // Uses the list-of-keys lookup with sl_key_back_to_home_list, and is false when the list
        // is missing or empty.
        List<String> configNameList = getConfigList("sl_key_back_to_home_list");
        if (configNameList == null || configNameList.size() <= 0) {
            return false;
        }
        for (String configName : configNameList) {
            if (parseConfig(configName, uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true:支持清理应用   false：不支持
     */
    public boolean supportClearApps(Uri uri) {
        // A single-key rule: false when sl_key_clear_apps is missing or has no matching rule.
        return parseConfig("sl_key_clear_apps", uri);
    }

    public final long timeoutConfig() {
        // Returns the timeout in milliseconds used by executeIncreaseTask: the config value when
        // it parses as a long, else 3000. A non-numeric value throws NumberFormatException, which
        // is logged and also yields 3000.
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("sl_key_increase_optimization_timeout");
            if (!TextUtils.isEmpty(config)) {
                return Long.parseLong(config);
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        return 3000;
    }

    public static boolean isCheckFrameworkInit() {
        // Defaults to true: only the exact value "N" disables the check, and an empty value or an
        // exception keeps it on. When it is on, isExecuteIncreaseTask refuses to run until
        // LauncherApplicationAgent reports initialization.
        try {
            String key = "sl_key_check_framework_init";
            String check = SimpleConfigGetter.INSTANCE.getConfig(key);
            LogCatLog.i(TAG, "isCheckFrameworkInit key=" + key + " config = " + check);
            if (!TextUtils.isEmpty(check)) {
                return !TextUtils.equals("N", check);
            }
        } catch (Exception e) {
			/* ignored */
        }
        return true;
    }

}
