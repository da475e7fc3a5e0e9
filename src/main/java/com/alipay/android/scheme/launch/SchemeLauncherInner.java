/*
 * Decides, from server-delivered config, how an incoming launch URI should be treated, and can
 * rewrite or replace that URI. Most yes/no checks delegate to parseConfig, which matches the URI
 * against a JSON list of rules stored under a config key; the *_list keys instead hold a list of
 * such keys. buildSecurityScheme adds local and referring package names plus signature digests to
 * auth and deduct URIs. executeIncreaseTask starts a timeout runnable and an RPC task sharing one
 * AtomicBoolean. Its result flows through handleSuccess, onSuccess or onFail, which report an spm
 * event and deliver the callback on the main thread. A single instance is reached through
 * getInstance.
 */
package com.alipay.android.scheme.launch;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;

import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.scheme.launch.model.SkipHomeModel;
import com.pelrilia.leopard.infra.biz.scheme.util.LoggerUtil;
import com.alipay.android.scheme.launch.utils.SLLog;
import com.pelrilia.leopard.infra.biz.scheme.util.SignatureUtil;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public final class SchemeLauncherInner {
    private static final String TAG = "SLInner";
    /**
     * Both pools live as long as the instance; executeInPool and executeInUrgentPool each hand
     * named tasks to one of them.
     */
    private SchemeThreadPool mSchemeThreadPool;
    private SchemeUrgentThreadPool mSchemeUrgentThreadPool;

    public SchemeLauncherInner() {
        mSchemeThreadPool = new SchemeThreadPool();
        mSchemeUrgentThreadPool = new SchemeUrgentThreadPool();
    }

    /**
     * The holder class is initialized on its first access here, so INSTANCE is created lazily and
     * only once, even with concurrent callers.
     */
    public static SchemeLauncherInner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null for a null URI, for a URI that is neither an auth nor a deduct scheme, or when
     * building fails; exceptions are logged, never thrown.
     */
    public Uri buildSecurityScheme(Uri originUri, String sourceAppId) {
        Uri securityUri = null;
        if (originUri != null) {
            SLLog.info(TAG, "buildSecurityScheme oriUri: " + originUri.toString());
            try {
                // Auth is checked first, so a URI matching both patterns gets only the auth
                // rewrite.
                if (isAuthScheme(originUri)) {
                    securityUri = buildAuthSecurityScheme(originUri, sourceAppId);
                } else if (isDeductScheme(originUri)) {
                    securityUri = buildDeductSecurityScheme(originUri, sourceAppId);
                }
                if (securityUri != null) {
                    SLLog.info(TAG, "buildSecurityScheme newUri: " + securityUri.toString());
                }
            } catch (Exception e) {
                SLLog.error(TAG, "buildSecurityScheme error: " + e.getMessage());
            }
        }
        return securityUri;
    }

    /**
     * The package info is added to the nested url parameter, not the outer URI. The refer package
     * name, however, is read from the outer URI's mqpPkgName. An empty url parameter gives null.
     * Otherwise the result is the outer URI with url replaced by the rewritten one.
     */
    private Uri buildAuthSecurityScheme(Uri oriUri, String originAppId) {
        String authUrl = oriUri.getQueryParameter("url");
        SLLog.info(TAG, "authUrl = " + authUrl);
        Uri securityUri = null;
        if (!TextUtils.isEmpty(authUrl)) {
            Uri authUri = Uri.parse(authUrl);
            Uri newUri = addLocalPkgInfo(authUri, originAppId);
            String referPkgName = oriUri.getQueryParameter("mqpPkgName");
            newUri = addReferPkgInfo(newUri, referPkgName);
            String newUrl = newUri.toString();
            SLLog.info(TAG, "buildAuthSecurityScheme newUrl = " + newUrl);
            // buildNewUri re-encodes newUrl as a query value, so the nested URI and its added
            // parameters stay inside the single url parameter.
            securityUri = buildNewUri(oriUri, "url", newUrl);
        }
        return securityUri;
    }

    /**
     * Unlike the auth case, the parameters go onto the outer URI itself. If both package names are
     * empty, the input URI comes back unchanged.
     */
    private Uri buildDeductSecurityScheme(Uri oriUri, String originAppId) {
        String referPkgName = oriUri.getQueryParameter("mqpPkgName");
        Uri newScheme = addLocalPkgInfo(oriUri, originAppId);
        newScheme = addReferPkgInfo(newScheme, referPkgName);
        SLLog.info(TAG, "buildDeductSecurityScheme newScheme = " + newScheme.toString());
        return newScheme;
    }


    /**
     * Adds sourcePackageName whenever pkgName is non-empty. It then adds sourceSignInfo, the MD5
     * signature string of the first signature found for that package, when one is found. A failed
     * lookup is logged and leaves only the package name added.
     */
    private Uri addLocalPkgInfo(Uri oriUri, String pkgName) {
        Uri newUri = oriUri;
        if (oriUri != null && !TextUtils.isEmpty(pkgName)) {
            // The package name is set before the signature lookup, so it survives a lookup that
            // throws.
            newUri = buildNewUri(newUri, "sourcePackageName", pkgName);
            try {
                Signature[] signatures = SignatureUtil.getRawSignature(LauncherApplicationAgent.getInstance().getBaseContext(), pkgName);
                if (signatures != null && signatures.length > 0 && signatures[0] != null) {
                    String sourceSignInfo = SignatureUtil.getSignatureString(signatures[0], "MD5");
                    if (!TextUtils.isEmpty(sourceSignInfo)) {
                        SLLog.debug(TAG, "addLocalPkgInfo sourcePackageName = " + pkgName + "，sourceSignInfo = " + sourceSignInfo);
                        newUri = buildNewUri(newUri, "sourceSignInfo", sourceSignInfo);
                    }
                }
            } catch (Exception e) {
                SLLog.error(TAG, e);
            }
        }
        return newUri;
    }

    /**
     * Same steps as addLocalPkgInfo but under referPackageName and referSignInfo, using the
     * package named by the caller's mqpPkgName.
     */
    private Uri addReferPkgInfo(Uri oriUri, String mqpPkgName) {
        Uri newUri = oriUri;
        if (oriUri != null && !TextUtils.isEmpty(mqpPkgName)) {
            newUri = buildNewUri(newUri, "referPackageName", mqpPkgName);
            try {
                Signature[] signatures = SignatureUtil.getRawSignature(LauncherApplicationAgent.getInstance().getBaseContext(), mqpPkgName);
                if (signatures != null && signatures[0] != null) {
                    String sourceSignInfo = SignatureUtil.getSignatureString(signatures[0], "MD5");
                    if (!TextUtils.isEmpty(sourceSignInfo)) {
                        SLLog.debug(TAG, "addReferPkgInfo referPackageName = " + mqpPkgName + "，sourceSignInfo = " + sourceSignInfo);
                        newUri = buildNewUri(newUri, "referSignInfo", sourceSignInfo);
                    }
                }
            } catch (Exception e) {
                SLLog.error(TAG, e);
            }
        }
        return newUri;
    }

    /**
     * 替换或追加一个query参数，其余参数保持原样
     */
    private Uri buildNewUri(Uri oUri, String key, String value) {
        // Returns the input unchanged if it is null or key or value is empty. Otherwise the query
        // is cleared and every name is re-appended in getQueryParameterNames order, so a replaced
        // key keeps its position. Example: a=1&k=old&b=2 with k=new becomes a=1&k=new&b=2, and a
        // missing k is appended last. A name repeated in the query keeps only its first value.
        Uri newUri = oUri;
        if (oUri != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            Uri.Builder authBuilder = newUri.buildUpon();
            authBuilder.clearQuery();
            boolean hasQueryValue = false;
            Set<String> paramSet = newUri.getQueryParameterNames();
            for (String name : paramSet) {
                if (TextUtils.equals(key, name)) {
                    authBuilder.appendQueryParameter(name, value);
                    hasQueryValue = true;
                } else {
                    authBuilder.appendQueryParameter(name, newUri.getQueryParameter(name));
                }
            }
            if (!hasQueryValue) {
                authBuilder.appendQueryParameter(key, value);
            }
            newUri = authBuilder.build();
        }
        return newUri;
    }

    /**
     * A config value of exactly N turns the check off. Otherwise either built-in pattern or any
     * rule under sl_key_auth_config is enough.
     */
    private boolean isAuthScheme(Uri uri) {
        if (TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_key_auth_security"), "N")) {
            return false;
        }
        String uriString = uri.toString();
        // String.matches must cover the whole URI string. Each pattern needs the appId parameter
        // to appear before a percent-encoded url parameter with the given https prefix.
        boolean match = uriString.matches(".*appId=20000067.*&url=https%3A%2F%2Fauth.pay.example.*") || uriString.matches(".*appId=20000067.*&url=https%3A%2F%2Fauth-pre.pay.example.*")
                || parseConfig("sl_key_auth_config", uri);
        return match;
    }

    /**
     * Same switch logic as isAuthScheme. The built-in pattern requires the appId parameter to
     * appear before a sign_params parameter.
     */
    private boolean isDeductScheme(Uri uri) {
        if (TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_key_deduct_security"), "N")) {
            return false;
        }
        boolean match = uri.toString().matches(".*appId=60000157.*&sign_params=.*") || parseConfig("sl_key_deduct_config", uri);
        return match;
    }

    public void executeInPool(Runnable task, String taskName) {
        mSchemeThreadPool.execute(task, taskName);
    }

    public void executeInUrgentPool(Runnable task, String taskName) {
        mSchemeUrgentThreadPool.execute(task, taskName);
    }

    /**
     * A null URI fails with 50, and a missing subSceneCode or url fails with 51. Otherwise the
     * call returns at once, and the callback later gets either a replacement URI or an error code.
     */
    public void executeIncreaseTask(final Uri originUri, final SchemeLauncherMgr.Callback<Uri> callback) {
        if (originUri == null) {
            onFail(callback, null, "50", "param is null");
            return;
        }
        try {
            final String subSceneCode = originUri.getQueryParameter("subSceneCode");
            // getQueryParameter already decodes once; Uri.decode decodes again, so a doubly
            // encoded url reaches the request in plain form.
            final String url = Uri.decode(originUri.getQueryParameter("url"));
            if (TextUtils.isEmpty(subSceneCode) || TextUtils.isEmpty(url)) {
                onFail(callback, originUri, "51", "subSceneCode or url is null");
                return;
            }
            SLLog.info(TAG, "executeIncreaseTask  start execute....." + originUri.toString());
            // Shared by the timeout runnable and the RPC task: whichever flips it from false to
            // true reports the outcome, and the other then does nothing.
            final AtomicBoolean timeoutFlag = new AtomicBoolean(false);
            // 超时后降级，rpc返回后移除
            final Runnable checkTimeout = new SchemeLauncherInner$1(this, timeoutFlag, callback, originUri);
            // Posted before the RPC task starts, so the task's removeCallbacks can find and cancel
            // it. The delay comes from timeoutConfig, 3000 ms by default.
            LoggerUtil.getMainHandler().postDelayed(checkTimeout, timeoutConfig());
            AsyncTaskExecutor.getInstance().getExecutor().execute(
                    new SchemeLauncherInner$2(this, callback, originUri, timeoutFlag, subSceneCode, url, checkTimeout));
        } catch (Throwable e) {
            onFail(callback, originUri, "52", "execute error");
        }
    }

    /**
     * An empty server URL fails with 56, and an exception while rebuilding fails with 57.
     * Otherwise the URL gets the _slf_=growth marker and is reported through onSuccess.
     */
    final void handleSuccess(SchemeLauncherMgr.Callback<Uri> callback, Uri originUri, String serverSchemaUri) {
        try {
            if (!TextUtils.isEmpty(serverSchemaUri)) {
                Uri serverUri = Uri.parse(serverSchemaUri);
                String outUrl = serverUri.getQueryParameter("url");
                Uri bizUri;
                if (!TextUtils.isEmpty(outUrl)) {
                    // getQueryParameter has decoded the value once; Uri.decode is applied a second
                    // time before the marker is appended.
                    Uri outBizUri = Uri.parse(Uri.decode(outUrl));
                    // If the decoded url X has no query, it becomes X?_slf_=growth; if it has one,
                    // _slf_=growth is appended after the existing parameters.
                    outUrl = outBizUri.buildUpon().appendQueryParameter("_slf_", "growth").build().toString();
                    Uri.Builder serverSchemeUriBuilder = serverUri.buildUpon();
                    serverSchemeUriBuilder.clearQuery();
                    Set<String> paramSet = serverUri.getQueryParameterNames();
                    // The outer query is rebuilt in its original name order with only url
                    // replaced, so the marker sits inside the nested URL. A repeated name keeps
                    // only its first value.
                    for (String name : paramSet) {
                        if ("url".equals(name)) {
                            serverSchemeUriBuilder.appendQueryParameter(name, outUrl);
                        } else {
                            serverSchemeUriBuilder.appendQueryParameter(name, serverUri.getQueryParameter(name));
                        }
                    }
                    bizUri = serverSchemeUriBuilder.build();
                } else {
                    // With no nested url, the marker goes on the server URI itself.
                    bizUri = serverUri.buildUpon().appendQueryParameter("_slf_", "growth").build();
                }
                onSuccess(callback, originUri, bizUri);
            } else {
                onFail(callback, originUri, "56", "serverSchemeUrl is null");
            }
        } catch (Exception e) {
            SLLog.info(TAG, "sl_launch**executeIncreaseTask onSuccess error = " + e.getMessage());
            onFail(callback, originUri, "57", e.getMessage());
        }
    }

    /**
     * The value is in milliseconds. An empty config gives 3000, and a value Long.parseLong rejects
     * is logged and also gives 3000.
     */
    private long timeoutConfig() {
        try {
            String timeoutConfig = SimpleConfigGetter.INSTANCE.getConfig("sl_key_increase_optimization_timeout");
            if (!TextUtils.isEmpty(timeoutConfig)) {
                return Long.parseLong(timeoutConfig);
            }
        } catch (Throwable e) {
            SLLog.error(TAG, e);
        }
        return 3000L;
    }

    public boolean increaseBlackList(Uri uri) {
        return parseConfig("sl_key_increase_optimization_black", uri);
    }

    /**
     * All of these are required: a logged-in user, no match in the increase blacklist, and a match
     * in sl_key_increase_optimization. While the framework-init check is on (the default),
     * LauncherApplicationAgent must also be initialized.
     */
    public boolean isExecuteIncreaseTask(Uri uri) {
        boolean ret = false;
        if (isCheckFrameworkInit()) {
            if (LauncherApplicationAgent.isInited()) {
                boolean isLogin = LoggerUtil.isLogin(LoggerFactory.getLogContext().getApplicationContext());
                if (isLogin) {
                    if (!increaseBlackList(uri)) {
                        ret = parseConfig("sl_key_increase_optimization", uri);
                    } else {
                        SLLog.info(TAG, "isExecuteIncreaseTask  match blacklist");
                    }
                } else {
                    SLLog.info(TAG, "isExecuteIncreaseTask  not login");
                }
            } else {
                SLLog.info(TAG, "isExecuteIncreaseTask  framework not init");
            }
        } else {
            boolean isLogin = LoggerUtil.isLogin(LoggerFactory.getLogContext().getApplicationContext());
            if (isLogin) {
                if (!increaseBlackList(uri)) {
                    ret = parseConfig("sl_key_increase_optimization", uri);
                } else {
                    SLLog.info(TAG, "isExecuteIncreaseTask  match blacklist");
                }
            } else {
                SLLog.info(TAG, "isExecuteIncreaseTask  not login");
            }
        }
        return ret;
    }

    /**
     * The config is a JSON array of objects, each with a regex r and an optional delay t. The
     * first object whose r matches wins. Example: a matching entry with t of 800 gives 800, and
     * one with t missing or at most 0 gives 500. No match, an empty config or a parse failure
     * gives 0.
     */
    final long matchDelayExecute(Uri uri) {
        long delayTime = 0;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("sl_key_increase_optimization_delay");
            SLLog.info(TAG, "matchDelayExecute config=" + config);
            if (TextUtils.isEmpty(config)) {
                return delayTime;
            }
            JSONArray regexArray = JSON.parseArray(config);
            if (regexArray != null) {
                int size = regexArray.size();
                boolean match = false;
                String urlStr = uri.toString();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = regexArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String r = jsonObject.getString("r");
                        if (!TextUtils.isEmpty(r)) {
                            try {
                                // The regex must match the whole URI string. An invalid regex is
                                // logged and that entry is skipped.
                                if (urlStr.matches(r)) {
                                    match = true;
                                    SLLog.info(TAG, "matchDelayExecute match success=" + r);
                                }
                            } catch (Exception e) {
                                SLLog.error(TAG, e);
                            }
                            if (match) {
                                Integer t = jsonObject.getInteger("t");
                                delayTime = t != null && t > 0 ? t : 500;
                                return delayTime;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SLLog.error(TAG, e);
        }
        SLLog.info(TAG, "matchDelayExecute match failed.");
        return delayTime;
    }

    /**
     * The arguments are forwarded in a different order to match the runnable's constructor: new
     * URI, start type, then origin URI.
     */
    public void increaseTaskSpm(Uri uri, Uri newUri, String from) {
        AsyncTaskExecutor.getInstance().getExecutor().execute(new SchemeLauncherInner$5(this, newUri, from, uri));
    }

    /**
     * The spm event is sent first with no new URI, then the callback runs. It is called directly
     * when already on the main thread, otherwise posted via the main handler. Example: code 54
     * maps to start type 2.
     */
    final void onFail(final SchemeLauncherMgr.Callback<Uri> callback, Uri uri, final String errorCode, final String errorMsg) {
        SLLog.info(TAG, "executeIncreaseTask  onFail, errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // spm启动类型：1 参数或启动异常，3 超时降级，2 其他失败
        String from;
        if ("50".equals(errorCode)
                || "51".equals(errorCode)
                || "52".equals(errorCode)) {
            from = "1";
        } else if ("58".equals(errorCode)) {
            from = "3";
        } else {
            from = "2";
        }
        increaseTaskSpm(uri, null, from);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            callback.onFail(errorCode, errorMsg);
        } else {
            LoggerUtil.getMainHandler().post(new SchemeLauncherInner$4(this, callback, errorCode, errorMsg));
        }
    }

    /**
     * Records the new URL as a global logger parameter and reports start type 200 with both URIs
     * before delivering the callback on the main thread.
     */
    private void onSuccess(final SchemeLauncherMgr.Callback<Uri> callback, Uri uri, final Uri newSchemeUrl) {
        SLLog.info(TAG, "executeIncreaseTask  onSuccess, oldUrl=" + uri.toString() + ", newSchemeUrl=" + newSchemeUrl.toString());
        SchemeLauncherLogger.getInstance().appendGlobalParam("url", newSchemeUrl.toString());
        increaseTaskSpm(uri, newSchemeUrl, "200");
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            callback.onSuccess(newSchemeUrl);
        } else {
            LoggerUtil.getMainHandler().post(new SchemeLauncherInner$3(this, callback, newSchemeUrl));
        }
    }

    /**
     * Desc:Whether support b2h pre-init.
     *
     * @return true:support
     */
    public boolean supportB2HPreInit(Uri uri) {
        // A null URI or the global disable switch gives false, and preB2H equal to exactly YES
        // gives true. Otherwise any key in sl_key_pre_load_b2h_list may match; only when that list
        // is missing or empty is the single key sl_key_pre_load_b2h used.
        boolean ret = false;
        if (uri != null) {
            if (LoggerUtil.disableB2HPreInit()) {
                LoggerFactory.getTraceLogger().info(TAG, "disableB2HPreInit");
                return ret;
            }
            // direct uri param
            String preInitB2H = uri.getQueryParameter("preB2H");
            LoggerFactory.getTraceLogger().info(TAG, "uri preInitB2H" +
                    " value = " + preInitB2H + "--uri = " + uri);
            if (TextUtils.equals(preInitB2H, "YES")) {
                ret = true;
                return ret;
            }
            List<String> list = getConfigList("sl_key_pre_load_b2h_list");
            if (list != null && !list.isEmpty()) {
                for (String configKey : list) {
                    if (parseConfig(configKey, uri)) {
                        ret = true;
                        break;
                    }
                }
            } else {
                ret = parseConfig("sl_key_pre_load_b2h", uri);
            }
        }
        return ret;
    }

    /**
     * Desc: Whether support back to home.
     */
    public boolean supportBackToHome(Uri uri) {
        // Returns true on the first listed key whose rules match. A missing, empty or unparsable
        // list gives false, with no single-key fallback.
        List<String> list = getConfigList("sl_key_back_to_home_list");
        if (list != null && list.size() > 0) {
            for (String key : list) {
                if (parseConfig(key, uri)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 是否命中清除应用的配置
     */
    public boolean supportClearApps(Uri uri) {
        return parseConfig("sl_key_clear_apps", uri);
    }

    /**
     * 是否强制回到首页
     */
    public boolean matchForceBackToHome(Uri uri) {
        boolean ret = false;
        try {
            // 黑名单优先
            boolean match = parseConfig("sl_key_force_back_to_home_black", uri);
            if (!match) {
                boolean backHomeHit = false;
                // Any listed key may match; the single key sl_key_force_back_to_home is used only
                // when the list is missing or empty.
                List<String> list = getConfigList("sl_key_force_back_to_home_list");
                if (list != null && list.size() > 0) {
                    for (String key : list) {
                        if (parseConfig(key, uri)) {
                            backHomeHit = true;
                            break;
                        }
                    }
                } else {
                    backHomeHit = parseConfig("sl_key_force_back_to_home", uri);
                }
                if (backHomeHit) {
                    // The A/B switch is consulted only once the framework is initialized. Before
                    // that, a config hit alone makes the result true.
                    if (LauncherApplicationAgent.isInited()) {
                        SLLog.info(TAG, "framework already init finish");
                        String multiValue = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                .findServiceByInterface(ConfigService.class.getName()))
                                .getConfigForAB("sl_key_force_back_to_home_ab", "a2444.b110540");
                        if (!TextUtils.equals(multiValue, "Y")) { //ab配置未开启
                            return false;
                        }
                    } else {
                        SLLog.info(TAG, "framework not init");
                    }
                    ret = true;
                }
            }
        } catch (Throwable e) {
            SLLog.error(TAG, e);
        }
        return ret;
    }


    /**
     * A blacklist hit returns false first. A hit on sl_key_force_seed_model then needs the A/B
     * value Y once the framework is initialized, and is accepted as it is before initialization.
     * Any exception is logged and gives false.
     */
    public boolean matchForceSpeedModel(Uri uri) {
        boolean ret = false;
        try {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            //黑名单
            atomicBoolean.compareAndSet(false, parseConfig("sl_key_force_seed_model_black", uri));
            if (atomicBoolean.get()) {
                return false;
            }
            boolean result = parseConfig("sl_key_force_seed_model", uri);
            if (result) {
                if (LauncherApplicationAgent.isInited()) {
                    SLLog.info(TAG, "matchForceSpeedModel framework already init finish");
                    String multiValue = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(ConfigService.class.getName()))
                            .getConfigForAB("sl_key_force_seed_model_ab", "a2444.b110540");
                    if (!TextUtils.equals(multiValue, "Y")) {
                        // forceSpeedModel is recorded as 1 when the config matched but the A/B
                        // switch is off, and as 2 whenever the model is forced.
                        SchemeLauncherLogger.getInstance().appendGlobalParam("forceSpeedModel", "1");
                        return ret;
                    }
                    SchemeLauncherLogger.getInstance().appendGlobalParam("forceSpeedModel", "2");
                    ret = true;
                } else {
                    SchemeLauncherLogger.getInstance().appendGlobalParam("forceSpeedModel", "2");
                    SLLog.info(TAG, "matchForceSpeedModel framework not init");
                    ret = true;
                }
            }
        } catch (Throwable e) {
            SLLog.error(TAG, e);
        }
        return ret;
    }

    /**
     * Only a config value of exactly N disables the check; an empty value or a read failure keeps
     * it on.
     */
    private static boolean isCheckFrameworkInit() {
        boolean ret = true;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("sl_key_check_framework_init");
            SLLog.info(TAG, "isCheckFrameworkInit key=sl_key_check_framework_init config = " + config);
            if (!TextUtils.isEmpty(config) && TextUtils.equals("N", config)) {
                ret = false;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 检测首页预登录跳转业务登录标识
     */
    public boolean isPreLogin(Uri uri) {
        // Same list logic as supportBackToHome: the first matching key gives true, and a missing
        // or empty list gives false.
        List<String> list = getConfigList("sl_key_pre_login_list");
        if (list != null && list.size() > 0) {
            for (String key : list) {
                if (parseConfig(key, uri)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * The config is expected to be a JSON array of strings. A null key, an empty config or a parse
     * failure gives null, which callers treat like an empty list.
     */
    private List<String> getConfigList(String key) {
        if (key == null) {
            return null;
        }
        String config = SimpleConfigGetter.INSTANCE.getConfig(key);
        if (!TextUtils.isEmpty(config)) {
            try {
                List<String> list = JSON.parseArray(config, String.class);
                return list;
            } catch (Throwable e) {
                LoggerUtil.errorLog(TAG, "get config list error:", e);
            }
        }
        return null;
    }

    /**
     * Same list logic as supportBackToHome, using the skip-home key list.
     */
    public boolean isSkipHome(Uri uri) {
        List<String> list = getConfigList("sl_key_skip_home_list"); //跳过首页的业务列表
        if (list != null && list.size() > 0) {
            for (String key : list) {
                if (parseConfig(key, uri)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Same list logic as supportBackToHome, using the skip-splash key list.
     */
    public boolean isSkipSplash(Uri uri) {
        List<String> list = getConfigList("sl_key_skip_splash_list"); //跳过闪屏的业务列表
        if (list != null && list.size() > 0) {
            for (String key : list) {
                if (parseConfig(key, uri)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    public boolean matchAppBackRpcPlan(Uri uri) {
        return parseConfig("APPBACK_CHECK_PLAN_CONFIG", uri);
    }

    /**
     * 判断是否是新的回首页策略
     */
    public boolean newBackHomeStrategy() {
        // True only when the config is exactly Y; a missing value gives false.
        String config = SimpleConfigGetter.INSTANCE.getConfig("sl_key_back_home");
        return TextUtils.equals("Y", config);
    }


    /**
     * The config under key is a JSON array of models, each with a match type and a pattern list.
     * Models are tried in order, and the first that matches returns true. A null URI, an empty key
     * or config, a parse failure, an empty list or no match gives false.
     */
    private boolean parseConfig(String key, Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            SLLog.error(TAG, "config is empty");
            return false;
        }
        String configStr = SimpleConfigGetter.INSTANCE.getConfig(key);
        if (TextUtils.isEmpty(configStr)) {
            SLLog.error(TAG, "server config is empty key");
            return false;
        }

        SLLog.info(TAG, "config=" + key + " uri:" + uri.toString() + " configStr: " + configStr);

        List<SkipHomeModel> skipHomeModelList = null;
        try {
            // A parse failure is logged and leaves the list null, which leads to false below.
            skipHomeModelList = JSON.parseArray(configStr, SkipHomeModel.class);
        } catch (Throwable e) {
            LoggerUtil.errorLog(TAG, "config error ", e);
        }

        if (skipHomeModelList != null && skipHomeModelList.size() > 0) {
            try {
                String url = uri.toString();
                for (SkipHomeModel model : skipHomeModelList) {
                    if (model != null && model.getPatternList() != null && model.getPatternList().size() > 0) {
                        String type = model.getMatchType();
                        boolean match = false;
                        // An unknown match type leaves match false, so that model is skipped.
                        switch (type) {
                            case "r": // 正则匹配
                                for (String regex : model.getPatternList()) {
                                    try {
                                        // String.matches must cover the whole URI string; an
                                        // invalid regex is logged and the next pattern is tried.
                                        if (url.matches(regex)) {
                                            match = true;
                                            SLLog.info(TAG, "regex match success. config=" + key + " uri:" + uri.toString() + " regex: " + regex);
                                            break;
                                        }
                                    } catch (Exception e) {
                                        SLLog.error(TAG, e);
                                    }
                                }
                                break;
                            // True if the URI string starts with any one pattern.
                            case "s":
                                for (String regex : model.getPatternList()) {
                                    if (url.startsWith(regex)) {
                                        match = true;
                                        SLLog.info(TAG, "startWith match success. config=" + key + " uri:" + uri.toString() + " regex: " + regex);
                                        break;
                                    }
                                }
                                break;
                            // True if the URI string contains any one pattern.
                            case "co":
                                for (String regex : model.getPatternList()) {
                                    if (url.contains(regex)) {
                                        match = true;
                                        SLLog.info(TAG, "startWith match success. config=" + key + " uri:" + uri.toString() + " regex: " + regex);
                                        break;
                                    }
                                }
                                break;
                            case "ca": // 串行 contain and
                                // Every pattern must appear somewhere in the URI string. Example:
                                // patterns a=1 and b=2 both need to be present, in any order.
                                match = true;
                                for (String regex : model.getPatternList()) {
                                    if (!url.contains(regex)) {
                                        match = false;
                                        break;
                                    }

                                }
                                if (match) {
                                    SLLog.info(TAG, "contain and match success. config=" + key + " uri:" + uri.toString());
                                }
                                break;
                            case "qa": // query and
                                // Every listed name must be a query parameter with a non-empty
                                // value. Example: names a and b against ?a=1&b= fail because b is
                                // empty.
                                match = true;
                                for (String regex : model.getPatternList()) {
                                    if (TextUtils.isEmpty(uri.getQueryParameter(regex))) {
                                        match = false;
                                        break;
                                    }
                                }
                                if (match) {
                                    SLLog.info(TAG, "query and match success. config=" + key + " uri:" + uri.toString());
                                }
                                break;
                            default:
                                break;
                        }
                        if (match) {
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                SLLog.error(TAG, e);
            }
            SLLog.info(TAG, "match fail. config=" + key + " uri:" + uri.toString());
        } else {
            SLLog.info(TAG, "match fail. skipHomeModelList is null");
        }
        return false;
    }


    // ---------------单例持有者------------------------
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first initialized by getInstance.
         */
        private static final SchemeLauncherInner INSTANCE = new SchemeLauncherInner();
    }

}
