/*
 * Builds the list of bridge extension manifests that the manifest interface returns; each entry
 * pairs a bundle name, an extension class name and the JS API names that class serves.
 * getBridgeExtensions starts from a fresh list and lets finishMigrationBridgeExtensions append a
 * fixed set of entries. It then reads one JSON array from the config service and appends each
 * further entry only when register finds that entry's API names enabled there. Every method first
 * checks the shared static patchRedirect; when a patch reports itself supported, the method
 * returns the patch's result instead of running its own body.
 */
package com.alibaba.exthub.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.exthub.ExtHubBridgeExtensionManifest;
import com.alibaba.exthub.manifest.base.IExtHubManifest;
import com.alibaba.fastjson.JSONArray;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-aompexthub", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-aompexthub")
public class ExtHubJsApiManifest implements IExtHubManifest {
    /**
     * Config key whose JSON array value lists the API names, or the wildcard "all", that switch on
     * the optional entries in getBridgeExtensions.
     */
    private static final String EXTHUB_REGISTER_API_MANIFEST = "exthub_register_manifest";
    /**
     * Static, so it is shared by all instances. While it is null every method runs its own body;
     * once set, each method first offers its call to the patch proxy under its own index string,
     * "0" through "3".
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Does nothing unless a patch is installed; then the proxy may hand back constructor code
     * whose afterSuper hook runs against the new instance.
     */
    public ExtHubJsApiManifest() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Appends and never clears, so entries already in the list stay ahead of these. The list must
     * be non-null and must accept add, since add is called on it directly.
     */
    public void finishMigrationBridgeExtensions(List<ExtHubBridgeExtensionManifest> list) {
        // Short-circuits: with no patch the proxy is never consulted; with one, the fixed entries
        // are added only when the patch for index "1" reports itself unsupported.
        if (patchRedirect == null || !PatchProxy.proxy(list, this, patchRedirect, "1", List.class, void.class).isSupported) {
            // Each makeRaw call takes the bundle name, the extension's fully qualified class name
            // and the API names it exposes. Most calls also pass either Page.class or App.class as
            // a last argument. The order of adds is the order of the result.
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.log.RemoteLogBridgeExtension", Arrays.asList("remoteLog"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.navigation.StartBizServiceBridgeExtension", Arrays.asList("startBizService", "saveBizServiceResult"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.SaveImageBridgeExtension", Arrays.asList("saveImage", "privateSaveImage"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.SceneParamExtractBridgeExtension", Arrays.asList("getExternalThrough", "setExternalThrough"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.RecordSecureBridgeExtension", Arrays.asList("setRecordSecure"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.log.RemoteLogBatchBridgeExtension", Arrays.asList("remoteLogBatch"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.RemoteCallBridgeExtension", Arrays.asList("callJsApi"), Page.class));
            // Several entries name classes held in other bundles; the first argument names the
            // bundle that holds each class.
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.rpc.TinyRpcBridgeExtension", Arrays.asList("tinyRpc"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.rpc.TinyAppxRpcBridgeExtension", Arrays.asList("appxrpc"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.navigation.ShowNetWorkCheckActivityBridgeExtension", Arrays.asList("showNetWorkCheckActivity"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.jsapi.NetworkBridgeExtension", Arrays.asList("getNetworkType"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.ui.DatePickerBridgeExtension", Arrays.asList("datePicker"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.WalletUserInfoExtension", Arrays.asList("getUserInfo"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.WalletGetClientInfoBridgeExtension", Arrays.asList("getClientInfo"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.ServerTimeBridgeExtension", Arrays.asList("getServerTime"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.rpc.RpcBridgeExtension", Arrays.asList("rpc"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.taobao.mtop.MtopBridgeExtention", Arrays.asList("sendMtop"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.websocket.WebSocketBridgeExtension", Arrays.asList("connectSocket", "sendSocketMessage", "closeSocket"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.ui.DialogBridgeExtension", Arrays.asList("alert", "confirm", "prompt", "agreementConfirm"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.ui.ToastBridgeExtension", Arrays.asList("toast", "hideToast"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.ability.openplatform.OpenAuthExtension", Arrays.asList("getAuthorize", "getAuthUserInfo", "getBusinessAuth", "getComponentAuth", "getAuthCode", "showAuthGuide"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.WalletResourceBridgeExtension", Arrays.asList("addPkgRes", "checkApp", "installApp"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.ability.openplatform.NotificationBridgeExtension", Arrays.asList("startListeningNotify", "stopListeningNotify"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.SystemRouterExtension", Arrays.asList("openOtherApplication", "startPackage", "sendSMS"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.navigation.TinyAppStartupInfoBridgeExtension", Arrays.asList("launchApp"), Page.class));
            // This entry, the next one, and the background audio and photo entries below use the
            // three-argument makeRaw, with no Page or App class.
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-advertisement", "com.alipay.android.phone.businesscommon.advertisement.cache.CdpViewPrefetchBridgeExtension", Arrays.asList("prefetchCdpView")));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-advertisement", "com.alipay.android.phone.businesscommon.advertisement.test.CdpTestBridgeExtension", Arrays.asList("cdpTest")));
            // One class may serve many API names; this entry registers eleven names under a single
            // extension class.
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-beeaudio", "com.alipay.mobile.beehive.audio.extension.AudioBackgroundPlayExtension", Arrays.asList("playBackgroundAudio", "pauseBackgroundAudio", "seekBackgroundAudio", "stopBackgroundAudio", "getBackgroundAudioPlayerState", "startMonitorBackgroundAudio", "stopMonitorBackgroundAudio", "setBackgroundAudioOption", "getBackgroundAudioOption", "getAudioPlayStateRecord", "setSystemVolume")));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.NavigateToMiniProgramExtension", Arrays.asList("navigateToMiniProgram"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.TinyNavigatorToAlipayExtension", Arrays.asList("navigateToAlipayPage"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompfilemanager", "com.alipay.mobile.aompfilemanager.h5plugin.APDataStorageBridgeExtension", Arrays.asList("setAPDataStorage", "getAPDataStorage", "removeAPDataStorage", "clearAPDataStorage", "switchControl", "getSwitchControlStatus"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-beehive", "com.alipay.mobile.beehive.compositeui.menu.extension.CustomPopMenuItemBridgeExtension", Arrays.asList("setH5CustomPopMenuItem", "setH5SettingPopMenuItem", "isUseApNavigationBar", "setH5PopMenuItemConfig", "setH5ShareParamsPopMenuItem"), Page.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-beephoto", "com.alipay.mobile.beehive.plugin.extension.PhotoExtension", Arrays.asList("photo")));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.SystemRouterNewExtension", Arrays.asList("openSystemSetting"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.AppBridgeExtension", Arrays.asList("openEmbeddedMiniProgram"), App.class));
            // The remaining seven entries share one bundle, and each registers a single API name
            // with App.class.
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.GetLeopardUserInfoExtension", Arrays.asList("getLeopardUserInfo"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.LeopardLoginExtension", Arrays.asList("leopardLogin"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.LeopardBindExtension", Arrays.asList("leopardBind"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.OpenLeopardUrlExtension", Arrays.asList("openLeopardUrl"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.OpenOtherAppExtension", Arrays.asList("startOtherApp"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.StartLeopardShareExtension", Arrays.asList("startLeopardShare"), App.class));
            list.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-leopard-extapi", "com.pelrilia.leopard.extapi.api.bridge.GetLeopardSystemInfoExtension", Arrays.asList("getLeopardSystemInfo"), App.class));
        }
    }

    /**
     * The returned list holds the fixed entries first, then the gated ones in the order of the
     * checks below: the geoCode check runs first and the foreground audio check last.
     */
    @Override // com.alibaba.exthub.manifest.base.IExtHubManifest
    public List<ExtHubBridgeExtensionManifest> getBridgeExtensions() {
        // Patch index "2". A supported patch replaces the whole list, so neither the fixed entries
        // nor the config-gated ones are built.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // A new list is built on every call, so callers may change the result without affecting
        // later calls; nothing here caches or removes duplicates.
        ArrayList arrayList = new ArrayList();
        // The fixed entries are added before any gate is checked, so they always come before the
        // config-gated ones.
        finishMigrationBridgeExtensions(arrayList);
        // Fetched once and reused by every register check below. If it is null or empty, register
        // returns false for each check and only the fixed entries are returned.
        JSONArray configJSONArray = RVProxy.get(RVConfigService.class).getConfigJSONArray(EXTHUB_REGISTER_API_MANIFEST);
        // Each gate passes the same API names that its entry registers, so an entry is added only
        // when the config lists all of its names or contains "all".
        if (register(configJSONArray, Arrays.asList("geoCode"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.h5plugin.H5GeoCodeExtension", Arrays.asList("geoCode"), App.class));
        }
        if (register(configJSONArray, Arrays.asList("regionPicker"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-beecitypicker", "com.alipay.mobile.regionpicker.impl.H5RegionPickerExtension", Arrays.asList("regionPicker"), App.class));
        }
        // A gate with several names needs every one of them. With the config ["h5PageDownload"]
        // alone, the check fails at "downloadApp" and the download extension is left out; this
        // entry also carries no Page or App class.
        if (register(configJSONArray, Arrays.asList("h5PageDownload", "downloadApp"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.file.jsapi.H5DownloadExtension", Arrays.asList("h5PageDownload", "downloadApp")));
        }
        if (register(configJSONArray, Arrays.asList("navigateBackMiniProgram"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.NavigateBackMiniProgramExtension", Arrays.asList("navigateBackMiniProgram"), Page.class));
        }
        if (register(configJSONArray, Arrays.asList("getBatteryInfo"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.device.jsapi.system.GetBatteryInfoBridgeExtension2", Arrays.asList("getBatteryInfo"), Page.class));
        }
        if (register(configJSONArray, Arrays.asList("checkJSAPI"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.ApiManagerExtension", Arrays.asList("checkJSAPI"), Page.class));
        }
        if (register(configJSONArray, Arrays.asList("goBackground"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.AppControllerExtension", Arrays.asList("goBackground"), App.class));
        }
        if (register(configJSONArray, Arrays.asList("isInstalledApp"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.InstallerExtension", Arrays.asList("isInstalledApp"), App.class));
        }
        if (register(configJSONArray, Arrays.asList("openInBrowser"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.H5SystemExtension", Arrays.asList("openInBrowser"), App.class));
        }
        // Order in the config does not matter, because each name is looked up with contains.
        // ["getTBSessionInfo","getTBCode","setTBSessionInfo"] passes, but
        // ["getTBCode","setTBSessionInfo"] fails on the missing third name.
        if (register(configJSONArray, Arrays.asList("getTBCode", "setTBSessionInfo", "getTBSessionInfo"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.network.rpc.TBAuthorizeBridgeExtension", Arrays.asList("getTBCode", "setTBSessionInfo", "getTBSessionInfo"), App.class));
        }
        if (register(configJSONArray, Arrays.asList("getScreenOrientation", "setScreenOrientation"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.device.jsapi.ScreenOrientationBridgeExtension", Arrays.asList("getScreenOrientation", "setScreenOrientation"), App.class));
        }
        if (register(configJSONArray, Arrays.asList("httpRequest"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-aompnetwork", "com.alipay.android.phone.wallet.aompnetwork.request.TinyAppRequestExtension", Arrays.asList("httpRequest"), App.class));
        }
        if (register(configJSONArray, Arrays.asList("getUcdpLandingInfo"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-ucdp", "com.alipay.android.phone.businesscommon.ucdp.api.UCDPH5Extension", Arrays.asList("getUcdpLandingInfo"), App.class));
        }
        // All nine names must appear. One missing name leaves out the whole foreground audio
        // extension, since an entry is never split per name.
        if (register(configJSONArray, Arrays.asList("playForegroundAudio", "pauseForegroundAudio", "seekForegroundAudio", "stopForegroundAudio", "destroyForegroundAudio", "startMonitorForegroundAudio", "stopMonitorForegroundAudio", "setForegroundAudioOption", "getForegroundAudioOption"))) {
            arrayList.add(ExtHubBridgeExtensionManifest.makeRaw("android-phone-wallet-beeaudio", "com.alipay.mobile.beehive.audio.extension.AudioForegroundPlayExtension", Arrays.asList("playForegroundAudio", "pauseForegroundAudio", "seekForegroundAudio", "stopForegroundAudio", "destroyForegroundAudio", "startMonitorForegroundAudio", "stopMonitorForegroundAudio", "setForegroundAudioOption", "getForegroundAudioOption"), App.class));
        }
        // Fixed entries, followed by whichever gated entries passed their checks.
        return arrayList;
    }

    /**
     * Returns whether the config array enables every name in the list. Worked cases: ["all"] gives
     * true for any list; ["geoCode","x"] with ["geoCode"] gives true; ["x"] with ["geoCode"] gives
     * false; null or [] gives false whatever the list.
     */
    public boolean register(JSONArray jSONArray, List<String> list) {
        if (patchRedirect != null) {
            // Patch index "3". The arguments are packed together with their parameter types and
            // the boolean return type, and a supported patch's Boolean result is unboxed and
            // returned.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONArray, list, JSONArray.class, List.class, boolean.class}, this, patchRedirect, "3");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A missing or empty config turns off every optional entry, even one whose list of names
        // is empty.
        if (jSONArray == null || jSONArray.isEmpty()) {
            return false;
        }
        // The wildcard matches only as an exact element, because contains compares elements with
        // equals. "ALL" or "all " would not act as the wildcard and would be treated as an
        // ordinary API name.
        if (!jSONArray.contains("all")) {
            // Returns false at the first name missing from the array. An empty list skips the loop
            // and yields true when the array is non-empty.
            for (String str : list) {
                if (!jSONArray.contains(str)) {
                    return false;
                }
            }
            return true;
        }
        // Reached only when the array contains "all", which enables any list of names without
        // checking them one by one.
        return true;
    }
}
