package com.alipay.android.phone.lens.obfuscated;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeSchemeViewModel;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.cognicore.biz.service.rpc.share.model.ShareInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.component.ComponentService;
import com.pelrilia.leopard.api.ILeopardStreamChatRpcService;
import com.pelrilia.leopard.router.handler.H5Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import android.util.Pair;

public final class SchemeParseTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances. While it is null every method runs its own body; when a
     * proxy call reports isSupported, the method returns at once.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * 0 selects the parse pass; any other value selects the listener pass.
     */
    public final int mode;
    public final ScanCodeSchemeViewModel viewModel;
    /**
     * The raw scanned URL in mode 0; in mode 1, the resolved URL, which may be null.
     */
    public final String schemeUrl;

    /**
     * When a patch supplies a ConstructorCode, the three fields are read from it in the order
     * mode, viewModel, schemeUrl, and the plain assignments below are skipped.
     */
    public SchemeParseTask(ScanCodeSchemeViewModel viewModel, String schemeUrl, int mode) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, schemeUrl, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (ScanCodeSchemeViewModel) code.getFieldValue(1);
                this.schemeUrl = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
        this.schemeUrl = schemeUrl;
    }

    private final void __run_stub_private() throws InterruptedException {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Second pass: hand the final URL to the listeners.
            if (this.mode != 0) {
                // The set is a CopyOnWriteArraySet, so the loop walks a snapshot and a listener
                // may add or remove listeners inside onResult without breaking the iteration.
                for (ScanCodeSchemeViewModel.Listener listener : (CopyOnWriteArraySet<ScanCodeSchemeViewModel.Listener>) this.viewModel.listeners) {
                    // The value may be null, because every rejected or fully handled URL in
                    // parseSchemeUrl resolves to null.
                    listener.onResult(this.schemeUrl);
                }
                return;
            }
            ScanCodeSchemeViewModel model = this.viewModel;
            // first is null when the URL is not handled; second is non-null only for /share/<id>
            // paths on the share-site hosts.
            Pair parsed = parseSchemeUrl(this.schemeUrl);
            String parsedSchemeUrl = (String) parsed.first;
            String parsedShareId = (String) parsed.second;
            LogCatLog.d("ScanCodeSchemeViewModel", "parse, parsedSchemeUrl=" + parsedSchemeUrl + ", parsedShareId=" + parsedShareId);
            // Only share links need the RPC. Every other result goes straight to the posting step
            // with parsedSchemeUrl unchanged.
            if (!TextUtils.isEmpty(parsedShareId)) {
                // If the service is not available, the original share page URL is delivered as it
                // is.
                ILeopardStreamChatRpcService rpcService = ComponentService.get(ILeopardStreamChatRpcService.class);
                if (rpcService != null) {
                    ShareInfoQueryResultPB queryResult = rpcService.queryShareInfoForPreview(parsedShareId);
                    LogCatLog.d("ScanCodeSchemeViewModel", "parse, queryShareInfoForPreview, queryResult=" + queryResult);
                    // success is a boxed Boolean, so it is checked for null before unboxing. A
                    // null result, or a result whose success is null or false, keeps the share
                    // page URL.
                    if (queryResult != null && queryResult.success != null && queryResult.success.booleanValue()) {
                        ShareInfoVOPB shareInfo = queryResult.shareInfo;
                        // A null shareInfo or a blank sceneCode becomes "", which matches no scene
                        // and falls to the default branch.
                        String sceneCode = (shareInfo == null || TextUtils.isEmpty(shareInfo.sceneCode)) ? "" : shareInfo.sceneCode;
                        // The server's share id is preferred; the id taken from the URL path is
                        // used when the server sends none.
                        String shareId = shareInfo != null ? shareInfo.shareId : null;
                        if (TextUtils.isEmpty(shareId)) {
                            shareId = parsedShareId;
                        }
                        android.net.Uri.Builder builder = new Uri.Builder();
                        builder.scheme("leopards");
                        builder.authority("platformapi");
                        builder.path("startapp");
                        // 65535 marks "no match". The switch compares the hash first and then the
                        // exact string, so "CHAT" gives 0, "FLASH_APP" gives 1 and "CONTENT" gives
                        // 2. Case differences do not match, so "chat" stays at 65535.
                        char sceneIndex = 65535;
                        switch (sceneCode.hashCode()) {
                            case 2067288:
                                if (sceneCode.equals("CHAT")) {
                                    sceneIndex = 0;
                                    break;
                                }
                                break;
                            case 1640611090:
                                if (sceneCode.equals("FLASH_APP")) {
                                    sceneIndex = 1;
                                    break;
                                }
                                break;
                            case 1669513305:
                                if (sceneCode.equals("CONTENT")) {
                                    sceneIndex = 2;
                                    break;
                                }
                                break;
                        }
                        switch (sceneIndex) {
                            case 0:
                                builder.appendQueryParameter("appId", "20002117");
                                builder.appendQueryParameter("target", "mainChat");
                                builder.appendQueryParameter("subAction", "shareChat");
                                builder.appendQueryParameter("shareId", shareId);
                                builder.appendQueryParameter("minVersion", "1.0.38");
                                builder.appendQueryParameter("chInfo", "share");
                                builder.appendQueryParameter("ct", "scan");
                                parsedSchemeUrl = builder.build().toString();
                                break;
                            case 1:
                                builder.appendQueryParameter("appId", "20002117");
                                builder.appendQueryParameter("target", "mainChat");
                                builder.appendQueryParameter("subAction", "editFlashApp");
                                builder.appendQueryParameter("shareId", shareId);
                                builder.appendQueryParameter("fullscreen", "true");
                                builder.appendQueryParameter("chInfo", "share");
                                builder.appendQueryParameter("ct", "scan");
                                parsedSchemeUrl = builder.build().toString();
                                break;
                            case 2:
                                String contentId;
                                try {
                                    // shareInfo is non-null here, since a null shareInfo would
                                    // have made sceneCode "". Any exception from parsing content,
                                    // such as malformed JSON, is logged and treated as an empty
                                    // contentId.
                                    contentId = new JSONObject(shareInfo.content).optString("contentId");
                                } catch (Exception e) {
                                    LogCatLog.e("ScanCodeSchemeViewModel", "parse", e);
                                    contentId = "";
                                }
                                // Without a contentId, the builder is discarded and the share page
                                // URL stays as the result.
                                if (!TextUtils.isEmpty(contentId)) {
                                    builder.appendQueryParameter("appId", "20002117");
                                    builder.appendQueryParameter("target", "myFlashApp");
                                    builder.appendQueryParameter("subAction", "openPostDetail");
                                    builder.appendQueryParameter("contentId", contentId);
                                    builder.appendQueryParameter("minVersion", "1.0.60");
                                    builder.appendQueryParameter("chInfo", "share");
                                    builder.appendQueryParameter("ct", "scan");
                                    builder.appendQueryParameter("shareId", shareId);
                                    parsedSchemeUrl = builder.build().toString();
                                    break;
                                } else {
                                    LogCatLog.w("ScanCodeSchemeViewModel", "parse, contentId is empty");
                                    break;
                                }
                            // An unknown or empty scene keeps parsedSchemeUrl as the share page
                            // URL.
                            default:
                                LogCatLog.w("ScanCodeSchemeViewModel", "parse, unsupported sceneCode=" + sceneCode);
                                break;
                        }
                    }
                }
            }
            LogCatLog.d("ScanCodeSchemeViewModel", "parse, finalSchemeUrl=" + parsedSchemeUrl);
            // The result travels in a new mode-1 task instead of calling the listeners here.
            // Listeners are therefore notified from the work queued on mainHandler, and they
            // receive null results too.
            SchemeParseTask resultTask = new SchemeParseTask(model, parsedSchemeUrl, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(resultTask);
            Handler mainHandler = model.mainHandler;
            MultiTaskRunnable postTask = new MultiTaskRunnable(model, false, resultTask, 6);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(postTask);
            // Queues the wrapper on the view model's mainHandler through the DexAOPEntry proxy.
            DexAOPEntry.hanlerPostProxy(mainHandler, postTask);
        } catch (Throwable thrown) {
            // Any throwable, including the checked InterruptedException, is rethrown as it is.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the scheme URL to open and, for share links, the share id; both are null when the URL is not handled.
    private static Pair parseSchemeUrl(String schemeUrl) {
        // Rejects both null and "".
        if (TextUtils.isEmpty(schemeUrl)) {
            LogCatLog.w("ScanCodeSchemeViewModel", "parseSchemeUrl, schemeUrl is empty");
            return Pair.create(null, null);
        }
        Uri uri;
        try {
            // Any exception from parsing is logged and treated as an unhandled URL.
            uri = Uri.parse(schemeUrl);
        } catch (Exception e) {
            LogCatLog.e("ScanCodeSchemeViewModel", "parseSchemeUrl", e);
            return Pair.create(null, null);
        }
        String scheme = uri.getScheme();
        // A relative string such as "abc" has no scheme and is rejected here.
        if (scheme == null) {
            LogCatLog.w("ScanCodeSchemeViewModel", "parseSchemeUrl, no scheme");
            return Pair.create(null, null);
        }
        // Own-scheme URLs pass through unchanged, matched without regard to case, and carry no
        // share id.
        if ("leopard".equalsIgnoreCase(scheme) || "leopards".equalsIgnoreCase(scheme)) {
            return Pair.create(schemeUrl, null);
        }
        // Apart from leopard and leopards, only http and https go on to the host checks.
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            LogCatLog.w("ScanCodeSchemeViewModel", "parseSchemeUrl, unsupported schemeUrl=" + schemeUrl);
            return Pair.create(null, null);
        }
        try {
            // Dynamic release is on unless the config says otherwise.
            boolean dynamicReleaseEnabled = true;
            try {
                // A value of "true", in any case, enables the check; any other non-empty value
                // disables it. A missing or empty value, or a failed read, leaves it enabled.
                String enableConfig = AlipayUtils.getConfigValue("config_emerald_scan_dynamic_release_enable");
                if (!TextUtils.isEmpty(enableConfig)) {
                    dynamicReleaseEnabled = "true".equalsIgnoreCase(enableConfig);
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "enableScanDynamicRelease", e);
            }
            if (dynamicReleaseEnabled) {
                String type = uri.getQueryParameter("type");
                String bizType = uri.getQueryParameter("bizType");
                // Both conditions must hold. For example,
                // ...?type=dynamicrelease&bizType=HOTPATCH&resId=7 matches, while bizType=other,
                // or a missing type, falls through to the host checks.
                if ("dynamicrelease".equalsIgnoreCase(type) && ("HOTPATCH".equalsIgnoreCase(bizType)
                        || "DynamicBundle".equalsIgnoreCase(bizType))) {
                    String rollBack = uri.getQueryParameter("rollBack");
                    String resId = uri.getQueryParameter("resId");
                    String md5 = uri.getQueryParameter("md5");
                    LogCatLog.i("ScanCodeSchemeViewModel", "parseSchemeUrl, dynamicRelease bizType=" + bizType
                            + ", rollBack=" + rollBack + ", resId=" + resId + ", md5=" + md5);
                    Bundle bundle = new Bundle();
                    // Only the parameters that are present are copied, but url is always set to
                    // the full scanned URL.
                    if (!TextUtils.isEmpty(rollBack)) {
                        bundle.putString("rollBack", rollBack);
                    }
                    if (!TextUtils.isEmpty(bizType)) {
                        bundle.putString("bizType", bizType);
                    }
                    if (!TextUtils.isEmpty(type)) {
                        bundle.putString("type", type);
                    }
                    if (!TextUtils.isEmpty(resId)) {
                        bundle.putString("resId", resId);
                    }
                    if (!TextUtils.isEmpty(md5)) {
                        bundle.putString("md5", md5);
                    }
                    bundle.putString("url", schemeUrl);
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .startApp(null, "21000001", bundle);
                    // The launch handles the code here, so the null pair makes the listeners later
                    // receive null.
                    return Pair.create(null, null);
                }
            }
        } catch (Throwable e) {
            // Any failure in this block falls through to the host checks below instead of
            // rejecting the URL.
            LogCatLog.e("ScanCodeSchemeViewModel", "parseSchemeUrl, dynamicRelease parse error", e);
        }
        String host = uri.getHost();
        String target;
        // These hosts are matched only over https; http URLs to them continue to the checks below.
        if ("https".equalsIgnoreCase(scheme) && ("open.contenthub.example".equalsIgnoreCase(host)
                || "preview.contenthub.example".equalsIgnoreCase(host))) {
            LogCatLog.i("ScanCodeSchemeViewModel", "parseSchemeUrl, flashAppDetail url=" + schemeUrl);
            target = new Uri.Builder().scheme("leopards").authority("platformapi").path("startapp")
                    .appendQueryParameter("appId", "20002117")
                    .appendQueryParameter("target", "flashAppDetail")
                    .appendQueryParameter("flashHtmlUrl", schemeUrl).appendQueryParameter("chInfo", "scan")
                    .appendQueryParameter("ct", "scan").build().toString();
            return Pair.create(target, null);
        }
        if ("www.sharesite.example".equalsIgnoreCase(host)
                || "www-pre.sharesite.example".equalsIgnoreCase(host)) {
            // For example, /share/abc gives segments ["share","abc"] and shareId "abc". The first
            // segment is compared without regard to case, and extra segments are ignored.
            List<String> pathSegments = uri.getPathSegments();
            String message;
            if (pathSegments.size() >= 2 && "share".equalsIgnoreCase(pathSegments.get(0))) {
                String shareId = pathSegments.get(1);
                if (!TextUtils.isEmpty(shareId)) {
                    LogCatLog.i("ScanCodeSchemeViewModel", "parseSchemeUrl, shareId=" + shareId);
                    return Pair.create(schemeUrl, shareId);
                }
                message = "parseSchemeUrl, shareId is empty";
            } else {
                message = "parseSchemeUrl, unsupported path=" + uri.getPath();
            }
            LogCatLog.w("ScanCodeSchemeViewModel", message);
            // Share-site URLs that are not share links are rejected, not opened as web pages.
            return Pair.create(null, null);
        }
        // Hosts other than the three render hosts open only if H5Handler allows the URL; otherwise
        // they are rejected.
        if (!"render.sharesite.example".equalsIgnoreCase(host)
                && !"render.payhost.example".equalsIgnoreCase(host)
                && !"renderpre.payhost.example".equalsIgnoreCase(host)) {
            if (!new H5Handler().isUrlAllowed(schemeUrl)) {
                LogCatLog.w("ScanCodeSchemeViewModel", "parseSchemeUrl, unsupported http/https url=" + schemeUrl);
                return Pair.create(null, null);
            }
            LogCatLog.i("ScanCodeSchemeViewModel", "parseSchemeUrl, fallback http/https to target=h5, url=" + schemeUrl);
            // Allowed URLs are wrapped by buildH5Url and carry no share id.
            return Pair.create(ScanCodeSchemeViewModel.buildH5Url(schemeUrl), null);
        }
        String ck = uri.getQueryParameter("ck");
        // A render-host URL without a ck parameter still opens as a web page.
        if (TextUtils.isEmpty(ck)) {
            LogCatLog.i("ScanCodeSchemeViewModel", "parseSchemeUrl, no ck, fallback to target=h5");
            return Pair.create(ScanCodeSchemeViewModel.buildH5Url(schemeUrl), null);
        }
        try {
            // An empty config falls back to the built-in JSON map from ck values to startapp URLs.
            String routeConfig = AlipayUtils.getConfigValue("LP_SCAN_H5_SCENE_ROUTE_CONFIG");
            if (TextUtils.isEmpty(routeConfig)) {
                routeConfig = "{\"acc\":\"leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Frender.payhost.example%2Fp%2Fyuyan%2F180020010001291599%2Factivity.html%3Fct%3Dscan&transparentTitle=always&showOptionMenu=NO&titlePenetrate=YES&skipAuth=true&backgroundColor=0&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&showProgress=NO&minVersion=1.0.68&ct=scan\",\"accs2\":\"leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Frender.payhost.example%2Fp%2Fyuyan%2F180020010001291599%2FshareActivity.html%3Fct%3Dscan&transparentTitle=always&showOptionMenu=NO&backgroundColor=0&titlePenetrate=YES&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&enableScrollBar=NO&showProgress=NO&minVersion=1.1.80&ct=scan\"}";
            }
            if (!TextUtils.isEmpty(routeConfig)) {
                // optString with a null fallback returns null for unknown keys. So ck=acc maps to
                // its configured URL, while ck=xyz yields null.
                target = new JSONObject(routeConfig).optString(ck, null);
            } else {
                target = null;
            }
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "getScanH5SceneRouteConfig", e);
            // A config that fails to parse as JSON yields null, so listeners receive null.
            target = null;
        }
        LogCatLog.d("ScanCodeSchemeViewModel", "parseSchemeUrl, ck=" + ck + ", value=" + target);
        return Pair.create(target, null);
    }

    @Override
    public final void __run_stub() throws InterruptedException {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When DexAOPCenter.sFlag has its 2 bit set, DexAOPEntry gets the class and this
            // instance, and this method does not run the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeParseTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unwrapped.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
