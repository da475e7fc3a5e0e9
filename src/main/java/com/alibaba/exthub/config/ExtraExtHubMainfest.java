/*
 * Supplies the list of bridge extension manifests by taking the list the superclass builds and
 * appending a fixed set of 116 entries, each naming a handler class and the API names it serves.
 * getBridgeExtensions builds that list once, on its first call, through initExtension, then keeps
 * returning the stored list; the mInited flag guards this. The constructor, getBridgeExtensions
 * and initExtension each first read the shared static $redirectTarget and, when a PatchProxy call
 * says it handled the call, use that outcome in place of the body below. The new entries go after
 * whatever the superclass gave, in source order, so the stored list starts with the superclass
 * entries.
 */
package com.alibaba.exthub.config;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.exthub.ExtHubBridgeExtensionManifest;
import com.alibaba.exthub.manifest.ExtHubMainfest;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

/**
 * 扩展原生机制配置
 */
public class ExtraExtHubMainfest extends ExtHubMainfest{
    /**
     * Static and public, so one value is shared by every instance and can be set from outside;
     * null means no redirect, and each method then runs its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Starts false for each new instance and is flipped to true by the first getBridgeExtensions
     * call, before the list is built; nothing shown sets it back to false.
     */
    private boolean mInited = false;
    /**
     * Null until initExtension runs. After that it refers to the very list the superclass
     * returned, which is then grown in place, not to a copy.
     */
    private List<ExtHubBridgeExtensionManifest> mExtensionList;

    /**
     * Field initializers run after super() returns, so by the time the redirect check below runs,
     * mInited is already false and mExtensionList is null.
     */
    public ExtraExtHubMainfest() {
        super();
        // The static is read into a local once, so the null check and the proxy call that follows
        // both use the same value even if the static is changed meanwhile.
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // a hot patch may take over the rest of construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            // A null result means the redirect does not take over construction, and the
            // constructor ends normally with the fields at their initial values.
            if (code != null) {
                // afterSuper gets the instance after the superclass constructor has finished, so
                // any work it does can rely on a fully built parent part.
                code.afterSuper(this);
                // Nothing follows in the constructor, so this early return and the plain path end
                // the same way; the only difference is whether afterSuper ran.
                return;
            }
        }
    }

    /**
     * Overrides the superclass getter so callers receive the superclass entries plus this class's
     * 116 entries, built lazily on the first call rather than in the constructor.
     */
    @Override
    public List<ExtHubBridgeExtensionManifest> getBridgeExtensions() {
    	// Read once into a local for the same reason as in the constructor: the check and the use
    	// must see one value.
    	ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // List.class is passed as the expected return type, and the proxy result carries both
            // a handled flag and the value to return.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", List.class);
            // When isSupported is false, the redirect declined the call, and the cached or freshly
            // built list below is returned instead.
            if (proxy.isSupported) {
                // The result is cast to a raw List, so the element type is not checked here; a
                // wrong element type would only show up later where entries are read.
                return (List) proxy.result;
            }
        }
        // the list is built once on first access
        if (this.mInited) {
            return this.mExtensionList;
        }
        // The flag is set before the build. So if initExtension throws, later calls skip the build
        // and return the field as it was left: null if the superclass call failed, or a partly
        // filled list if a later add failed.
        this.mInited = true;
        // The result comes back through the mExtensionList field, because initExtension returns
        // nothing.
        initExtension();
        // On the first call, this returns the list that initExtension has just filled: superclass
        // entries first, then the 116 added below.
        return this.mExtensionList;
    }

    /**
     * Public and final, so subclasses cannot replace it, but any caller can run it directly
     * without the mInited guard. Each direct run fetches the superclass list again and appends all
     * 116 entries to it once more.
     */
    public final void initExtension() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // The && skips the proxy call entirely when no redirect is set; when one is set and
        // reports it handled the call, the whole build is skipped and mExtensionList keeps its
        // earlier value.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The superclass result is stored and then grown with add, so it must be non-null and must
        // accept add. A null list makes the first add below throw NullPointerException, and an
        // unmodifiable one makes it throw UnsupportedOperationException.
        this.mExtensionList = super.getBridgeExtensions();

        // Every entry is built the same way: a new manifest object, isRawType set to true, a meta
        // info object with six constructor arguments, then one add. Only the argument values
        // change from entry to entry.
        ExtHubBridgeExtensionManifest extensionMainfest = new ExtHubBridgeExtensionManifest();
        // isRawType is set to true on each of the 116 entries; no entry here leaves it at its
        // default.
        extensionMainfest.isRawType = true;
        // The argument pattern is the same for every entry: a module label, a fully qualified
        // class name, one or more API names, a word such as Page, App or Service, the text
        // "bridge", and true. The last two are identical in all 116 entries.
        extensionMainfest.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.ability.openplatform.CheckJSAPIBridgeExtension", "checkJSAPI", "Page", "bridge", true);
        // After this first add, the list size is the superclass count plus 1; each later add
        // raises it by exactly one.
        this.mExtensionList.add(extensionMainfest);
        ExtHubBridgeExtensionManifest extensionMainfest2 = new ExtHubBridgeExtensionManifest();
        extensionMainfest2.isRawType = true;
        // The same class is listed three times in a row, here and in the next two entries, each
        // time with a single API name, rather than once with the names joined by a vertical bar.
        // Both layouts appear in this list.
        extensionMainfest2.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.calendar.jsapi.CalendarBridgeExtension", "addPhoneCalendar", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest2);
        ExtHubBridgeExtensionManifest extensionMainfest3 = new ExtHubBridgeExtensionManifest();
        extensionMainfest3.isRawType = true;
        // Same class and same fourth argument as the entry before it, with a different API name;
        // each such entry is a separate list element.
        extensionMainfest3.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.calendar.jsapi.CalendarBridgeExtension", "requestCalendarPermission", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest3);
        ExtHubBridgeExtensionManifest extensionMainfest4 = new ExtHubBridgeExtensionManifest();
        extensionMainfest4.isRawType = true;
        // Third entry for this class; together with the two before it, the class is added three
        // times with one name each.
        extensionMainfest4.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.calendar.jsapi.CalendarBridgeExtension", "checkCalendarEvent", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest4);
        ExtHubBridgeExtensionManifest extensionMainfest5 = new ExtHubBridgeExtensionManifest();
        extensionMainfest5.isRawType = true;
        // This class gets Page for getSystemSetting, while the next entry gives the same class App
        // for getAppBaseInfo; the fourth argument is set per entry, not per class.
        extensionMainfest5.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.device.jsapi.system.BasicSystemInfoExtension", "getSystemSetting", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest5);
        ExtHubBridgeExtensionManifest extensionMainfest6 = new ExtHubBridgeExtensionManifest();
        extensionMainfest6.isRawType = true;
        // Second entry for the same class as the one above, with a different API name and App
        // instead of Page as the fourth argument.
        extensionMainfest6.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.device.jsapi.system.BasicSystemInfoExtension", "getAppBaseInfo", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest6);
        ExtHubBridgeExtensionManifest extensionMainfest7 = new ExtHubBridgeExtensionManifest();
        extensionMainfest7.isRawType = true;
        extensionMainfest7.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.device.jsapi.system.GetBatteryInfoBridgeExtension", "getBatteryInfo", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest7);
        ExtHubBridgeExtensionManifest extensionMainfest8 = new ExtHubBridgeExtensionManifest();
        extensionMainfest8.isRawType = true;
        // The module label differs from the earlier entries, so entries from several modules sit
        // side by side in one flat list, in the order of these add calls.
        extensionMainfest8.extensionMetaInfo = new ExtensionMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver.commonability.file.jsapi.FSManageExtension", "fsManage", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest8);
        ExtHubBridgeExtensionManifest extensionMainfest9 = new ExtHubBridgeExtensionManifest();
        extensionMainfest9.isRawType = true;
        // The first entry that packs several API names into one string, joined with a vertical bar
        // and no spaces; its fourth argument is lowercase "service", which is passed exactly as
        // written.
        extensionMainfest9.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-gloptioncenter", "com.alipay.android.gloptioncenter.jsapi.GLOOptionsCenterExtension", "getGlobalOptionData|getAllGlobalOptionData|updateGlobalOptionData", "service", "bridge", true);
        this.mExtensionList.add(extensionMainfest9);
        ExtHubBridgeExtensionManifest extensionMainfest10 = new ExtHubBridgeExtensionManifest();
        extensionMainfest10.isRawType = true;
        extensionMainfest10.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-globalsearch", "com.alipay.android.phone.globalsearch.SearchBridgeExtension", "globalSearchFrontModuleStatus", "service", "bridge", true);
        // With this add, the list holds the superclass count plus 10.
        this.mExtensionList.add(extensionMainfest10);
        ExtHubBridgeExtensionManifest extensionMainfest11 = new ExtHubBridgeExtensionManifest();
        extensionMainfest11.isRawType = true;
        // Capitalized "Service" here, while the entry two above uses lowercase "service"; this
        // method does no case folding, so both spellings reach the meta info as given.
        extensionMainfest11.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformhome", "com.alipay.android.phone.home.jsapi.HJsApiGetHomeGridConfig", "getHomeGridConfig", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest11);
        ExtHubBridgeExtensionManifest extensionMainfest12 = new ExtHubBridgeExtensionManifest();
        extensionMainfest12.isRawType = true;
        extensionMainfest12.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformhome", "com.alipay.android.phone.home.jsapi.HJsApiGetUsualDataExtension", "getUsualAppLists", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest12);
        ExtHubBridgeExtensionManifest extensionMainfest13 = new ExtHubBridgeExtensionManifest();
        extensionMainfest13.isRawType = true;
        // removeHomeApp also appears further down, in an entry for a different class with the name
        // replaceHomeApp. Both entries are added, and this method does not check for repeated API
        // names.
        extensionMainfest13.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformhome", "com.alipay.android.phone.home.jsapi.HomeGridJsExtension", "removeHomeApp", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest13);
        ExtHubBridgeExtensionManifest extensionMainfest14 = new ExtHubBridgeExtensionManifest();
        extensionMainfest14.isRawType = true;
        // Two API names in one string: "changeAccount|logOut" gives two names for one class and
        // one list element.
        extensionMainfest14.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformhome", "com.alipay.android.phone.home.setting.MySettingExtension", "changeAccount|logOut", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest14);
        ExtHubBridgeExtensionManifest extensionMainfest15 = new ExtHubBridgeExtensionManifest();
        extensionMainfest15.isRawType = true;
        extensionMainfest15.extensionMetaInfo = new ExtensionMetaInfo("android-phone-aompmiddleware", "com.alipay.android.phone.mobilesdk.monitorsdk.jsapi.MonitorNativeExtension", "monitorReport|getATGrayTag", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest15);
        ExtHubBridgeExtensionManifest extensionMainfest16 = new ExtHubBridgeExtensionManifest();
        extensionMainfest16.isRawType = true;
        // Ten API names for one class, joined by bars, for example checkBizPermission first and
        // checkScenePermission last.
        extensionMainfest16.extensionMetaInfo = new ExtensionMetaInfo("android-phone-mobilesdk-permission", "com.alipay.android.phone.mobilesdk.permission.fortress.jsapi.PermissionFortressBridgeExtension", "checkBizPermission|getBizPermissionList|getBizPermissionAuthList|updateBizPermission|requestBizPermission|policyAgreePrivacy|policyGetPrivacyResult|updateScenePermission|getScenePermissionList|checkScenePermission", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest16);
        ExtHubBridgeExtensionManifest extensionMainfest17 = new ExtHubBridgeExtensionManifest();
        extensionMainfest17.isRawType = true;
        // Same class and the same ten names as the entry above, but with a different module label,
        // so the class is added twice, once per label, as two separate list elements.
        extensionMainfest17.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.android.phone.mobilesdk.permission.fortress.jsapi.PermissionFortressBridgeExtension", "checkBizPermission|getBizPermissionList|getBizPermissionAuthList|updateBizPermission|requestBizPermission|policyAgreePrivacy|policyGetPrivacyResult|updateScenePermission|getScenePermissionList|checkScenePermission", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest17);
        ExtHubBridgeExtensionManifest extensionMainfest18 = new ExtHubBridgeExtensionManifest();
        extensionMainfest18.isRawType = true;
        // Same class-twice pattern as the permission entries above: this class appears here and in
        // the next entry, with identical names and fourth argument and only the module label
        // changed.
        extensionMainfest18.extensionMetaInfo = new ExtensionMetaInfo("android-phone-mobilesdk-permission", "com.alipay.android.phone.mobilesdk.permission.guide.jsapi.PermissionGuideBridgeExtension", "goSettingPage", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest18);
        ExtHubBridgeExtensionManifest extensionMainfest19 = new ExtHubBridgeExtensionManifest();
        extensionMainfest19.isRawType = true;
        // Pair of the entry above; after these two adds, the list holds the superclass count plus
        // 19.
        extensionMainfest19.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.android.phone.mobilesdk.permission.guide.jsapi.PermissionGuideBridgeExtension", "goSettingPage", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest19);
        ExtHubBridgeExtensionManifest extensionMainfest20 = new ExtHubBridgeExtensionManifest();
        extensionMainfest20.isRawType = true;
        extensionMainfest20.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.android.phone.seauthenticator.iotauth.DIDBridgeExtension", "didProcessCmd", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest20);
        ExtHubBridgeExtensionManifest extensionMainfest21 = new ExtHubBridgeExtensionManifest();
        extensionMainfest21.isRawType = true;
        extensionMainfest21.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.android.phone.seauthenticator.iotauth.DigitalKeyBridgeExtension", "digitalCarKey", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest21);
        ExtHubBridgeExtensionManifest extensionMainfest22 = new ExtHubBridgeExtensionManifest();
        extensionMainfest22.isRawType = true;
        // Four names share one entry, from antTranslate to setAntTranslateTargetLanguage, so one
        // list element covers all four.
        extensionMainfest22.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-anttranslation", "com.alipay.android.phone.wallet.anttranslation.biz.jsbridge.ATranslateBridgeExtension", "antTranslate|setAntTranslateOption|getAntTranslateOption|setAntTranslateTargetLanguage", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest22);
        ExtHubBridgeExtensionManifest extensionMainfest23 = new ExtHubBridgeExtensionManifest();
        extensionMainfest23.isRawType = true;
        extensionMainfest23.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompnetwork", "com.alipay.android.phone.wallet.aompnetwork.securitybodywua.SecurityBodyWuaBridgeExtension", "getSecurityBodyWua", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest23);
        ExtHubBridgeExtensionManifest extensionMainfest24 = new ExtHubBridgeExtensionManifest();
        extensionMainfest24.isRawType = true;
        extensionMainfest24.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompnetwork", "com.alipay.android.phone.wallet.aompnetwork.sync.SyncBridgeExtension", "sendSyncMessage|registerSync|unregisterSync|refreshSyncSkey", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest24);
        ExtHubBridgeExtensionManifest extensionMainfest25 = new ExtHubBridgeExtensionManifest();
        extensionMainfest25.isRawType = true;
        extensionMainfest25.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompnetwork", "com.alipay.android.phone.wallet.aompnetwork.tool.NetworkToolExtension", "getSofaGroup|getLocalIPAddress|setSofaGroup", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest25);
        ExtHubBridgeExtensionManifest extensionMainfest26 = new ExtHubBridgeExtensionManifest();
        extensionMainfest26.isRawType = true;
        extensionMainfest26.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-outdomainlauncher", "com.alipay.android.phone.wallet.outlauncher.extension.OutDomainLauncherExtension", "checkEverJumpToApp", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest26);
        ExtHubBridgeExtensionManifest extensionMainfest27 = new ExtHubBridgeExtensionManifest();
        extensionMainfest27.isRawType = true;
        // Eleven names in one entry, from ttsPlayerInit through ttsPlayerSetVolume, in the same
        // bar-joined form as the shorter lists.
        extensionMainfest27.extensionMetaInfo = new ExtensionMetaInfo("android-stream-apmtts", "com.alipay.android.stream.apmtts.jsapi.TTSPlayerExtension", "ttsPlayerInit|ttsPlayerAddText|ttsPlayerPlay|ttsPlayerStop|ttsPlayerPause|ttsPlayerResume|ttsPlayerGetState|ttsPlayerSeekTo|ttsPlayerSetSpeed|ttsPlayerSetMute|ttsPlayerSetVolume", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest27);
        ExtHubBridgeExtensionManifest extensionMainfest28 = new ExtHubBridgeExtensionManifest();
        extensionMainfest28.isRawType = true;
        extensionMainfest28.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.edge.face.CaptchaBridgeExtension", "getRiskDataForCaptcha|onCaptchaVerify", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest28);
        ExtHubBridgeExtensionManifest extensionMainfest29 = new ExtHubBridgeExtensionManifest();
        extensionMainfest29.isRawType = true;
        extensionMainfest29.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-accountauthbiz", "com.alipay.mobile.about.service.UniversalUpdateJsFun", "checkClientVersion|updateClientVersion", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest29);
        ExtHubBridgeExtensionManifest extensionMainfest30 = new ExtHubBridgeExtensionManifest();
        extensionMainfest30.isRawType = true;
        extensionMainfest30.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompdevice", "com.alipay.mobile.aompdevice.memory.H5GetMemoryInfoExtension", "getMemoryInfo", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest30);
        ExtHubBridgeExtensionManifest extensionMainfest31 = new ExtHubBridgeExtensionManifest();
        extensionMainfest31.isRawType = true;
        extensionMainfest31.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompdevice", "com.alipay.mobile.aompdevice.systeminfo.extension.AppModeBridgeExtension", "getAppMode", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest31);
        ExtHubBridgeExtensionManifest extensionMainfest32 = new ExtHubBridgeExtensionManifest();
        extensionMainfest32.isRawType = true;
        extensionMainfest32.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompdevice", "com.alipay.mobile.aompdevice.wifi.extensions.AliPayWifiBridgeExtension", "decryptAlipayWifiPassword|encryptAlipayWifiPassword", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest32);
        ExtHubBridgeExtensionManifest extensionMainfest33 = new ExtHubBridgeExtensionManifest();
        extensionMainfest33.isRawType = true;
        extensionMainfest33.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompfilemanager", "com.alipay.mobile.aompfilemanager.extension.H5OfficeViewerExtension", "openDocument", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest33);
        ExtHubBridgeExtensionManifest extensionMainfest34 = new ExtHubBridgeExtensionManifest();
        extensionMainfest34.isRawType = true;
        // Lowercase "page" here, against the capitalized "Page" used by most entries; the text is
        // passed to the meta info constructor unchanged.
        extensionMainfest34.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompfilemanager", "com.alipay.mobile.aompfilemanager.h5plugin.DownloadFileBridgeExtension", "downloadFile|operateDownloadTask", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest34);
        ExtHubBridgeExtensionManifest extensionMainfest35 = new ExtHubBridgeExtensionManifest();
        extensionMainfest35.isRawType = true;
        extensionMainfest35.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.AlertExtension", "showAlert|limitAlert|alertImage", "Page", "bridge", true);
        // After this add, the list holds the superclass count plus 35.
        this.mExtensionList.add(extensionMainfest35);
        ExtHubBridgeExtensionManifest extensionMainfest36 = new ExtHubBridgeExtensionManifest();
        extensionMainfest36.isRawType = true;
        extensionMainfest36.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.AppLogExtension", "uploadLog|getAppLogSize", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest36);
        ExtHubBridgeExtensionManifest extensionMainfest37 = new ExtHubBridgeExtensionManifest();
        extensionMainfest37.isRawType = true;
        extensionMainfest37.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.CommonDeviceInfoExtension", "queryCommonDeviceInfo", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest37);
        ExtHubBridgeExtensionManifest extensionMainfest38 = new ExtHubBridgeExtensionManifest();
        extensionMainfest38.isRawType = true;
        extensionMainfest38.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.DTSchemeExtension", "getDTSchemeValue|setDTSchemeValue", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest38);
        ExtHubBridgeExtensionManifest extensionMainfest39 = new ExtHubBridgeExtensionManifest();
        extensionMainfest39.isRawType = true;
        extensionMainfest39.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.DeviceTokenExtension", "getAppToken", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest39);
        ExtHubBridgeExtensionManifest extensionMainfest40 = new ExtHubBridgeExtensionManifest();
        extensionMainfest40.isRawType = true;
        extensionMainfest40.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.H5QRCodeExtension", "generateImageFromCode", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest40);
        ExtHubBridgeExtensionManifest extensionMainfest41 = new ExtHubBridgeExtensionManifest();
        extensionMainfest41.isRawType = true;
        extensionMainfest41.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.MyBankLoginExtension", "myBankAutoLogin", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest41);
        ExtHubBridgeExtensionManifest extensionMainfest42 = new ExtHubBridgeExtensionManifest();
        extensionMainfest42.isRawType = true;
        extensionMainfest42.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.NativeLoadingBridgeExtension", "showLoading|hideLoading", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest42);
        ExtHubBridgeExtensionManifest extensionMainfest43 = new ExtHubBridgeExtensionManifest();
        extensionMainfest43.isRawType = true;
        extensionMainfest43.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.PermissionExtension", "getCameraAuthorizedStatus", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest43);
        ExtHubBridgeExtensionManifest extensionMainfest44 = new ExtHubBridgeExtensionManifest();
        extensionMainfest44.isRawType = true;
        extensionMainfest44.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.RiskExtension", "riskAnalyze", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest44);
        ExtHubBridgeExtensionManifest extensionMainfest45 = new ExtHubBridgeExtensionManifest();
        extensionMainfest45.isRawType = true;
        // A single short API name, "rsa", with Service as the fourth argument; single-name entries
        // and bar-joined lists are built the same way.
        extensionMainfest45.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.SecureExtension", "rsa", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest45);
        ExtHubBridgeExtensionManifest extensionMainfest46 = new ExtHubBridgeExtensionManifest();
        extensionMainfest46.isRawType = true;
        extensionMainfest46.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.ServiceExtension", "getThirdPartyAuthcode|thirdPartyAuth", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest46);
        ExtHubBridgeExtensionManifest extensionMainfest47 = new ExtHubBridgeExtensionManifest();
        extensionMainfest47.isRawType = true;
        extensionMainfest47.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.ShareDataExtension", "getSharedData|setSharedData|removeSharedData", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest47);
        ExtHubBridgeExtensionManifest extensionMainfest48 = new ExtHubBridgeExtensionManifest();
        extensionMainfest48.isRawType = true;
        extensionMainfest48.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.ShareImageUrlExtension", "getShareImageUrl", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest48);
        ExtHubBridgeExtensionManifest extensionMainfest49 = new ExtHubBridgeExtensionManifest();
        extensionMainfest49.isRawType = true;
        extensionMainfest49.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.ShortCutExtension", "setShortCut|removeShortCut|haveShortCut|isSupportShortCut", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest49);
        ExtHubBridgeExtensionManifest extensionMainfest50 = new ExtHubBridgeExtensionManifest();
        extensionMainfest50.isRawType = true;
        extensionMainfest50.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.TinyAppAlipayUpdataExtension", "updateAlipayClient", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest50);
        ExtHubBridgeExtensionManifest extensionMainfest51 = new ExtHubBridgeExtensionManifest();
        extensionMainfest51.isRawType = true;
        extensionMainfest51.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.TinyAppUpdateExtension", "updateApp", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest51);
        ExtHubBridgeExtensionManifest extensionMainfest52 = new ExtHubBridgeExtensionManifest();
        extensionMainfest52.isRawType = true;
        extensionMainfest52.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.TinyAppUpdateManagerExtension", "registerUpdateManager|applyUpdate", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest52);
        ExtHubBridgeExtensionManifest extensionMainfest53 = new ExtHubBridgeExtensionManifest();
        extensionMainfest53.isRawType = true;
        extensionMainfest53.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.extension.TinyNavigatorToAlipayExtension", "navigateToAlipayPage", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest53);
        ExtHubBridgeExtensionManifest extensionMainfest54 = new ExtHubBridgeExtensionManifest();
        extensionMainfest54.isRawType = true;
        extensionMainfest54.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.NewRouterExtension", "openOtherApp", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest54);
        ExtHubBridgeExtensionManifest extensionMainfest55 = new ExtHubBridgeExtensionManifest();
        extensionMainfest55.isRawType = true;
        extensionMainfest55.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompservice", "com.alipay.mobile.aompservice.navigator.extension.SystemRouterExtension", "openOtherApplication", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest55);
        ExtHubBridgeExtensionManifest extensionMainfest56 = new ExtHubBridgeExtensionManifest();
        extensionMainfest56.isRawType = true;
        extensionMainfest56.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatform", "com.alipay.mobile.appstoreapp.jsapi.PlatformApiExtension", "getStageInfos|requestStageInfos|getAppInfo", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest56);
        ExtHubBridgeExtensionManifest extensionMainfest57 = new ExtHubBridgeExtensionManifest();
        extensionMainfest57.isRawType = true;
        // Nine names in one entry, all following the same play, pause, seek, stop, monitor and
        // option pattern for one class.
        extensionMainfest57.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beeaudio", "com.alipay.mobile.beehive.audio.extension.AudioForegroundPlayExtension", "playForegroundAudio|pauseForegroundAudio|seekForegroundAudio|stopForegroundAudio|destroyForegroundAudio|startMonitorForegroundAudio|stopMonitorForegroundAudio|setForegroundAudioOption|getForegroundAudioOption", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest57);
        ExtHubBridgeExtensionManifest extensionMainfest58 = new ExtHubBridgeExtensionManifest();
        extensionMainfest58.isRawType = true;
        // The API name contains a dot ("beehive.getProvinceCitys"); since the names are plain
        // string content, the dot stays part of the name text.
        extensionMainfest58.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beecitypicker", "com.alipay.mobile.beehive.cityselect.impl.H5PickCityExtension", "beehive.getProvinceCitys", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest58);
        ExtHubBridgeExtensionManifest extensionMainfest59 = new ExtHubBridgeExtensionManifest();
        extensionMainfest59.isRawType = true;
        extensionMainfest59.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beeimageedit", "com.alipay.mobile.beehive.imageedit.extension.ImageEditExtension", "editImage", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest59);
        ExtHubBridgeExtensionManifest extensionMainfest60 = new ExtHubBridgeExtensionManifest();
        extensionMainfest60.isRawType = true;
        // Two names for one class, one of them the generic-sounding chooseImage; nothing in this
        // method checks whether another entry also uses a name.
        extensionMainfest60.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beephoto", "com.alipay.mobile.beehive.plugin.extension.ChooseUserAvatarExtension", "chooseUserAvatar|chooseImage", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest60);
        ExtHubBridgeExtensionManifest extensionMainfest61 = new ExtHubBridgeExtensionManifest();
        extensionMainfest61.isRawType = true;
        extensionMainfest61.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beephoto", "com.alipay.mobile.beehive.plugin.extension.IcExtension", "icPreviewMedias", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest61);
        ExtHubBridgeExtensionManifest extensionMainfest62 = new ExtHubBridgeExtensionManifest();
        extensionMainfest62.isRawType = true;
        // Four names with Service as the fourth argument, although most nearby entries in this
        // group use Page; the word is chosen per entry.
        extensionMainfest62.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beephoto", "com.alipay.mobile.beehive.plugin.extension.MediaApiExtension", "imageViewer|compressImage|saveImageToPhotosAlbum|saveVideoToPhotosAlbum", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest62);
        ExtHubBridgeExtensionManifest extensionMainfest63 = new ExtHubBridgeExtensionManifest();
        extensionMainfest63.isRawType = true;
        extensionMainfest63.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beehive", "com.alipay.mobile.beehive.plugins.ShowModalExtension", "showModal", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest63);
        ExtHubBridgeExtensionManifest extensionMainfest64 = new ExtHubBridgeExtensionManifest();
        extensionMainfest64.isRawType = true;
        extensionMainfest64.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beehive", "com.alipay.mobile.beehive.plugins.darkmode.DarkModeExtension", "getSupportDarkMode|getDarkModeSetting|setDarkMode", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest64);
        ExtHubBridgeExtensionManifest extensionMainfest65 = new ExtHubBridgeExtensionManifest();
        extensionMainfest65.isRawType = true;
        extensionMainfest65.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beevideo", "com.alipay.mobile.beehive.plugins.video.GetVideoInfoExtension", "getVideoInfo|getPosterFromVideoUrl|preloadWithSrc", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest65);
        ExtHubBridgeExtensionManifest extensionMainfest66 = new ExtHubBridgeExtensionManifest();
        extensionMainfest66.isRawType = true;
        // Another lowercase "page"; the list mixes "page" and "Page" spellings throughout.
        extensionMainfest66.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beelocationpicker", "com.alipay.mobile.beehive.poiselect.service.Impl.POIPickBridgeExtension", "beehiveGetPOI", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest66);
        ExtHubBridgeExtensionManifest extensionMainfest67 = new ExtHubBridgeExtensionManifest();
        extensionMainfest67.isRawType = true;
        extensionMainfest67.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-aompexthub", "com.alipay.mobile.exthub.ScanCodeBridgeExtension", "scanCode", "App", "bridge", true);
        // With this add, the list holds the superclass count plus 67.
        this.mExtensionList.add(extensionMainfest67);
        ExtHubBridgeExtensionManifest extensionMainfest68 = new ExtHubBridgeExtensionManifest();
        extensionMainfest68.isRawType = true;
        // This names string has spaces around the bar ("getGradeSwitchState |
        // setGradeSwitchState"). The spaces are part of the string, so split pieces keep them
        // unless whoever reads the meta info trims them.
        extensionMainfest68.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.grade.TaskGradeInfoExtension", "getGradeSwitchState | setGradeSwitchState", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest68);
        ExtHubBridgeExtensionManifest extensionMainfest69 = new ExtHubBridgeExtensionManifest();
        extensionMainfest69.isRawType = true;
        // Three names with spaces around each bar, the same spacing as the entry above.
        extensionMainfest69.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.grade.UEGradeInfoExtension", "getGradeInfo | addGradeInfoListener | removeGradeInfoListener", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest69);
        ExtHubBridgeExtensionManifest extensionMainfest70 = new ExtHubBridgeExtensionManifest();
        extensionMainfest70.isRawType = true;
        extensionMainfest70.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.lowpower.LowPowerExtension", "getLowPowerModeState", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest70);
        ExtHubBridgeExtensionManifest extensionMainfest71 = new ExtHubBridgeExtensionManifest();
        extensionMainfest71.isRawType = true;
        // Spaced bars again, with three names and App as the fourth argument, for example
        // "queryMetaData | updateMetaData | queryUnifiedConfig".
        extensionMainfest71.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.meta.MetaDataManagerExtension", "queryMetaData | updateMetaData | queryUnifiedConfig", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest71);
        ExtHubBridgeExtensionManifest extensionMainfest72 = new ExtHubBridgeExtensionManifest();
        extensionMainfest72.isRawType = true;
        // Unspaced bars with lowercase "page"; spacing and capitalization vary from entry to entry
        // within the same module label.
        extensionMainfest72.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.nfc.NfcTapShareExtension", "isSupportKnockShare|registerKnockShare|unRegisterKnockShare", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest72);
        ExtHubBridgeExtensionManifest extensionMainfest73 = new ExtHubBridgeExtensionManifest();
        extensionMainfest73.isRawType = true;
        // Three spaced names with lowercase "page", combining both spelling variants seen in this
        // list.
        extensionMainfest73.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.settings.H5AppModeSwitchExtension", "updateAppMode | editionPolicyCenterSwitch | queryEditionInfo", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest73);
        ExtHubBridgeExtensionManifest extensionMainfest74 = new ExtHubBridgeExtensionManifest();
        extensionMainfest74.isRawType = true;
        extensionMainfest74.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.settings.H5LanguageExtension", "getLanguageInfo | updateLanguage", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest74);
        ExtHubBridgeExtensionManifest extensionMainfest75 = new ExtHubBridgeExtensionManifest();
        extensionMainfest75.isRawType = true;
        extensionMainfest75.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.framework.settings.H5TagQueryExtension", "getTagValue", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest75);
        ExtHubBridgeExtensionManifest extensionMainfest76 = new ExtHubBridgeExtensionManifest();
        extensionMainfest76.isRawType = true;
        extensionMainfest76.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.h5plugin.CacheCleanerExtension", "getAppStorageInfo | clearAppStorage", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest76);
        ExtHubBridgeExtensionManifest extensionMainfest77 = new ExtHubBridgeExtensionManifest();
        extensionMainfest77.isRawType = true;
        extensionMainfest77.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.h5plugin.GuideAliveExtension", "getAuthStatus|showAuthPage", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest77);
        ExtHubBridgeExtensionManifest extensionMainfest78 = new ExtHubBridgeExtensionManifest();
        extensionMainfest78.isRawType = true;
        extensionMainfest78.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.h5plugin.H5ContinueLocationExtension", "startNewContinuousLocation|stopNewContinuousLocation", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest78);
        ExtHubBridgeExtensionManifest extensionMainfest79 = new ExtHubBridgeExtensionManifest();
        extensionMainfest79.isRawType = true;
        // The only entry whose fourth argument is "session"; every other entry uses a form of
        // Page, App or Service.
        extensionMainfest79.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.h5plugin.H5GeoCodeExtension", "geoCode", "session", "bridge", true);
        this.mExtensionList.add(extensionMainfest79);
        ExtHubBridgeExtensionManifest extensionMainfest80 = new ExtHubBridgeExtensionManifest();
        extensionMainfest80.isRawType = true;
        // Two spaced names, "getCurrentLocation | getLocation", passed as one string like the
        // other spaced entries.
        extensionMainfest80.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.h5plugin.H5LocationExtension", "getCurrentLocation | getLocation", "page", "bridge", true);
        this.mExtensionList.add(extensionMainfest80);
        ExtHubBridgeExtensionManifest extensionMainfest81 = new ExtHubBridgeExtensionManifest();
        extensionMainfest81.isRawType = true;
        extensionMainfest81.extensionMetaInfo = new ExtensionMetaInfo("android-phone-product_mediafileeditor", "com.alipay.mobile.middle.mediafileeditor.draft.extension.MyStudioDraftExtension", "getMyStudioDraftInfo|getMyStudioLatestDraft", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest81);
        ExtHubBridgeExtensionManifest extensionMainfest82 = new ExtHubBridgeExtensionManifest();
        extensionMainfest82.isRawType = true;
        // A long API list in one entry.
        extensionMainfest82.extensionMetaInfo = new ExtensionMetaInfo("android-phone-product_mediafileeditor", "com.alipay.mobile.middle.mediafileeditor.h5plugin.MediaFileCreatorPlugin", "openMediaFileCreator|addMediaCreatorTaskAction|chooseVideoCover|mediaFileCreatorFeedback|sendMessageToMediaFileCreator|getMediaFileExtraData|isMediaCreatorTaskRunning|GetSmartAuthorizeInfo|activateStatusView|deactivateStatusView|startMediaCreatorTaskMonitor|beeMediaFileCreatorCommonInterface", "Service", "bridge", true);
        // This one entry holds twelve API names, from openMediaFileCreator to
        // beeMediaFileCreatorCommonInterface; one of them, GetSmartAuthorizeInfo, starts with a
        // capital letter, and names are kept exactly as spelled.
        this.mExtensionList.add(extensionMainfest82);
        ExtHubBridgeExtensionManifest extensionMainfest83 = new ExtHubBridgeExtensionManifest();
        extensionMainfest83.isRawType = true;
        extensionMainfest83.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-phone-xriver_integration", "com.alipay.mobile.nebulaappproxy.plugin.auth.AliAutoLoginBridgeExtension", "aliAutoLogin", "Page", "bridge", true);
        // After this add, the list holds the superclass count plus 83.
        this.mExtensionList.add(extensionMainfest83);
        ExtHubBridgeExtensionManifest extensionMainfest84 = new ExtHubBridgeExtensionManifest();
        extensionMainfest84.isRawType = true;
        extensionMainfest84.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-phone-xriver_integration", "com.alipay.mobile.nebulax.integration.base.jsapi.AppMiniProgramBridgeExtension", "openEmbeddedMiniProgram", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest84);
        ExtHubBridgeExtensionManifest extensionMainfest85 = new ExtHubBridgeExtensionManifest();
        extensionMainfest85.isRawType = true;
        extensionMainfest85.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-phone-xriver_integration", "com.alipay.mobile.nebulax.integration.base.jsapi.ScreenRecordingBridgeExtension", "getScreenRecordingState|addScreenRecordingStateListener|removeScreenRecordingStateListener", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest85);
        ExtHubBridgeExtensionManifest extensionMainfest86 = new ExtHubBridgeExtensionManifest();
        extensionMainfest86.isRawType = true;
        // A single name, getConfig, with Service as the fourth argument; single names need no bar.
        extensionMainfest86.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-phone-xriver_integration", "com.alipay.mobile.nebulax.integration.wallet.extensions.WalletGetConfigBridgeExtension", "getConfig", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest86);
        ExtHubBridgeExtensionManifest extensionMainfest87 = new ExtHubBridgeExtensionManifest();
        extensionMainfest87.isRawType = true;
        // The three names in this entry also appear at the end of the twenty-name list two entries
        // below. Both entries are added, so those names show up under two classes in the resulting
        // list.
        extensionMainfest87.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.mobile.openplatform.biz.home.jsapi.AddToHomeExtension", "homeIsAppInMyApps|homeCanAddAppToMyApps|homeAddAppToMyApps", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest87);
        ExtHubBridgeExtensionManifest extensionMainfest88 = new ExtHubBridgeExtensionManifest();
        extensionMainfest88.isRawType = true;
        extensionMainfest88.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.mobile.openplatform.biz.home.jsapi.AddToHomeWithDialogExtension", "addToHomeWithGuideDialog", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest88);
        ExtHubBridgeExtensionManifest extensionMainfest89 = new ExtHubBridgeExtensionManifest();
        extensionMainfest89.isRawType = true;
        // This removeHomeApp repeats the name from an earlier entry under a different class; the
        // list keeps both, in the order they were added.
        extensionMainfest89.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.mobile.openplatform.biz.homegrid.HomeGridExtension", "replaceHomeApp|removeHomeApp", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest89);
        ExtHubBridgeExtensionManifest extensionMainfest90 = new ExtHubBridgeExtensionManifest();
        extensionMainfest90.isRawType = true;
        extensionMainfest90.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.mobile.openplatform.biz.kingkong.KingKongSortExtension", "getHomeKingKongList|updateHomeKingKongList|getHomeKingKongSortEnable", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest90);
        ExtHubBridgeExtensionManifest extensionMainfest91 = new ExtHubBridgeExtensionManifest();
        extensionMainfest91.isRawType = true;
        // Five names in one entry, all about the add-to-home flow, with Page as the fourth
        // argument.
        extensionMainfest91.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.mobile.openplatform.biz.marketjs.MarketAddTopHomeV2Extension", "canShowAddToHomeTips|canShowAddToHomeComponent|updateAddToHomeComponentFatigue|updateAddToHomeTipsFatigue|addToHomeWithComponentV2", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest91);
        ExtHubBridgeExtensionManifest extensionMainfest92 = new ExtHubBridgeExtensionManifest();
        extensionMainfest92.isRawType = true;
        // Twenty names in one entry, from feedGlobalRecommend to homeAddAppToMyApps. The last
        // three repeat the names in the add-to-home entry above.
        extensionMainfest92.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.mobile.openplatform.biz.marketjs.MarketJsExtension", "feedGlobalRecommend|removeRecentUsedItems|getRecentUsedItems|resetTips|resetTravelTipShow|getAppClickTimes|getDynamicInfos|dynamicInfoFeedback|recordRecentAppClick|getMarketApps|startMarketApp|updateHomeAppRank|marketAppRecommend|removeRecentUseItem|addToHomeFromMarket|isAppInMyApps|removeAppFromMyApps|homeIsAppInMyApps|homeCanAddAppToMyApps|homeAddAppToMyApps", "Page", "bridge", true);
        // With this add, the list holds the superclass count plus 92.
        this.mExtensionList.add(extensionMainfest92);
        ExtHubBridgeExtensionManifest extensionMainfest93 = new ExtHubBridgeExtensionManifest();
        extensionMainfest93.isRawType = true;
        // Lowercase "service" again, as in the option center entry earlier; only these two entries
        // use that spelling.
        extensionMainfest93.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-mob", "com.alipay.mobile.plugin.ScanBridgeExtension", "scan", "service", "bridge", true);
        this.mExtensionList.add(extensionMainfest93);
        ExtHubBridgeExtensionManifest extensionMainfest94 = new ExtHubBridgeExtensionManifest();
        extensionMainfest94.isRawType = true;
        extensionMainfest94.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beecitypicker", "com.alipay.mobile.regionpicker.impl.H5RegionPickerExtension", "regionPicker", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest94);
        ExtHubBridgeExtensionManifest extensionMainfest95 = new ExtHubBridgeExtensionManifest();
        extensionMainfest95.isRawType = true;
        extensionMainfest95.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-beehive", "com.alipay.mobile.reminder.ShowReminderExtension", "showReminder", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest95);
        ExtHubBridgeExtensionManifest extensionMainfest96 = new ExtHubBridgeExtensionManifest();
        extensionMainfest96.isRawType = true;
        // Two names with App as the fourth argument; the module label here has no "phone" segment,
        // unlike most labels in this list.
        extensionMainfest96.extensionMetaInfo = new ExtensionMetaInfo("android-wallet-pushservice", "com.alipay.mobile.rome.pushservice.jsapi.PushH5Extension", "checkPushOpenState|showPushOpenGuide", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest96);
        ExtHubBridgeExtensionManifest extensionMainfest97 = new ExtHubBridgeExtensionManifest();
        extensionMainfest97.isRawType = true;
        extensionMainfest97.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-securityapp", "com.alipay.mobile.security.widget.service.WidgetExtension", "isAddedWidget|addAlipayWidget|getAddWidgetIdsByType", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest97);
        ExtHubBridgeExtensionManifest extensionMainfest98 = new ExtHubBridgeExtensionManifest();
        extensionMainfest98.isRawType = true;
        // A single name, zimIdentity, with Service; the class name ends in Plugin rather than
        // Extension, and nothing here depends on that suffix.
        extensionMainfest98.extensionMetaInfo = new ExtensionMetaInfo("android-phone-biometric", "com.alipay.mobile.security.zim.plugin.ZIMNativePlugin", "zimIdentity", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest98);
        ExtHubBridgeExtensionManifest extensionMainfest99 = new ExtHubBridgeExtensionManifest();
        extensionMainfest99.isRawType = true;
        // Ten names, each with the same dotted prefix before the method part, for example
        // "APSocialNebulaPlugin.showShareDialog"; the prefix is part of each name string.
        extensionMainfest99.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.api.extension.SocialH5ChatExtension", "APSocialNebulaPlugin.mockChatMessage|APSocialNebulaPlugin.shareMessageDirect|APSocialNebulaPlugin.sendSocialMsgDialog|APSocialNebulaPlugin.socialChatScene|APSocialNebulaPlugin.showShareDialog|APSocialNebulaPlugin.updateMockChatMessage|APSocialNebulaPlugin.getGeneralPageSettings|APSocialNebulaPlugin.setGeneralPageSetting|APSocialNebulaPlugin.sendSocialMsgDialogWithAddFriend|APSocialNebulaPlugin.verifyUserInfoSetting", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest99);
        ExtHubBridgeExtensionManifest extensionMainfest100 = new ExtHubBridgeExtensionManifest();
        extensionMainfest100.isRawType = true;
        // Mixes seven prefixed names with two unprefixed ones at the end, so a single entry can
        // hold names of both forms.
        extensionMainfest100.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.api.extension.SocialH5ContactExtension", "APSocialNebulaPlugin.queryRecentStatusExternal|APSocialNebulaPlugin.addFriend|APSocialNebulaPlugin.updateBizMemo|APSocialNebulaPlugin.updateToRead|APSocialNebulaPlugin.readCreateRelationAndShow|APSocialNebulaPlugin.querySubscription|APSocialNebulaPlugin.updateSubscription|SocialUpdateSessionSubscribeStatus|SocialShowDialogForSessionSubscribeGuide", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest100);
        ExtHubBridgeExtensionManifest extensionMainfest101 = new ExtHubBridgeExtensionManifest();
        extensionMainfest101.isRawType = true;
        extensionMainfest101.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.api.extension.SocialH5QueryAccountExtension", "APSocialNebulaPlugin.queryAndSelectAccount|APSocialNebulaPlugin.queryExistingAccounts", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest101);
        ExtHubBridgeExtensionManifest extensionMainfest102 = new ExtHubBridgeExtensionManifest();
        extensionMainfest102.isRawType = true;
        // A single prefixed name with Page, while the other entries for this module label use App.
        extensionMainfest102.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.api.extension.SocialRewardExtension", "APSocialNebulaPlugin.rewardJsApi", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest102);
        ExtHubBridgeExtensionManifest extensionMainfest103 = new ExtHubBridgeExtensionManifest();
        extensionMainfest103.isRawType = true;
        // Three plain names followed by three prefixed ones, all in one entry for one class.
        extensionMainfest103.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.bizdata.extension.H5ContactExtension", "chooseContact|contact|alipayContact|APSocialNebulaPlugin.saveSocialSettings|APSocialNebulaPlugin.getSocialSettings|APSocialNebulaPlugin.getPrivacySettingByRpc", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest103);
        ExtHubBridgeExtensionManifest extensionMainfest104 = new ExtHubBridgeExtensionManifest();
        extensionMainfest104.isRawType = true;
        // The longest names string in the list: 44 API names for one class, from
        // queryBlackedListAsync to socialVerifyRealName, joined by bars with no spaces.
        extensionMainfest104.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.bizdata.extension.SocialBundleExtension", "queryBlackedListAsync|setBlackedListAsync|saveChatBackup|queryChatBackup|queryGlobalChatBg|getContactAccountById|insertGroupInfoByGroupVO|deleteAllChatMsgs|updateRecentForClearMsg|updateCertainFriendStatus|getGroupInfoWithAccount|syncGroupConfig|refreshGroupInfo|deleteGroupManagers|deleteGroupMemberNicks|updateCertainGroupStatus|deleteRecentSession|deleteGroupById|deletePreDownloadByTarget|addGroupManagers|setMyAccountInfoModelToLocal|getMyAccountInfoModelByLocal|getRecommendationFriendById|queryMobileRecordByUserId|queryGroupMemberNick|queryLoginIdForUserId|forceRefreshMyFriends|deleteContactAccountById|deleteFriendsAndUpdateRecent|createOrUpdateContactAccount|getProfileSignature|setProfileSignature|getZhiCode|doSocialCertify|socialTextPicker|queryAndLoadGroupProfile|queryUserLabelNames|getMyAccountBasicInfoModelByRpc|socialInputDialog|getChatLbsState|closeShareLocation|getMyAccountLogonId|chatMsgDbScan|socialVerifyRealName", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest104);
        ExtHubBridgeExtensionManifest extensionMainfest105 = new ExtHubBridgeExtensionManifest();
        extensionMainfest105.isRawType = true;
        // This class has the same simple name as an earlier entry, but a different package; the
        // second argument is the fully qualified name, so the two entries name different classes.
        extensionMainfest105.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.bizdata.extension.SocialH5ContactExtension", "APSocialNebulaPlugin.selectContactJSAPI|APSocialNebulaPlugin.queryBCChatSchema|APSocialNebulaPlugin.addContactStatus|APSocialNebulaPlugin.queryCommonUserConfig|APSocialNebulaPlugin.saveCommonUserConfig|contactGetNewFriends|contactOperateNewFriend|tabMessageRevisionPlanAvalue", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest105);
        ExtHubBridgeExtensionManifest extensionMainfest106 = new ExtHubBridgeExtensionManifest();
        extensionMainfest106.isRawType = true;
        // Eight names, six prefixed and two plain, with App as the fourth argument.
        extensionMainfest106.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.mobile.socialcommonsdk.bizdata.extension.SocialH5HiChatExtension", "APSocialNebulaPlugin.getHiChatSessionInfo|APSocialNebulaPlugin.getHiChatItemInfo|APSocialNebulaPlugin.setHiChatSessionInfo|APSocialNebulaPlugin.setHiChatItemInfo|APSocialNebulaPlugin.clearHiChatSessionMsg|APSocialNebulaPlugin.setHiChatSessionBlacked|shouldShowSocialInAppPush|getFloatStyleChatLink", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest106);
        ExtHubBridgeExtensionManifest extensionMainfest107 = new ExtHubBridgeExtensionManifest();
        extensionMainfest107.isRawType = true;
        extensionMainfest107.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.stream.jsapi.AIStreamBridgeExtension", "streamRpcCreate|streamRpcNext|streamRpcComplete", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest107);
        ExtHubBridgeExtensionManifest extensionMainfest108 = new ExtHubBridgeExtensionManifest();
        extensionMainfest108.isRawType = true;
        // Seven names that start with a capital R ("RtsCreate" through "RtsUnsub"); names are kept
        // exactly as spelled.
        extensionMainfest108.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.mobile.streamingrpc.rts.jsapi.RtsBridgeExtension", "RtsCreate|RtsJoin|RtsSend|RtsLeave|RtsConnect|RtsSub|RtsUnsub", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest108);
        ExtHubBridgeExtensionManifest extensionMainfest109 = new ExtHubBridgeExtensionManifest();
        extensionMainfest109.isRawType = true;
        extensionMainfest109.extensionMetaInfo = new ExtensionMetaInfo("android-phone-securitycommon-verifyidentitybiz", "com.alipay.mobile.verifyidentity.alipay.H5Plugin.VerifyIdentityBridgeExtension", "verifyIdentity", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest109);
        ExtHubBridgeExtensionManifest extensionMainfest110 = new ExtHubBridgeExtensionManifest();
        extensionMainfest110.isRawType = true;
        extensionMainfest110.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining", "com.alipay.mobileaix.act.common.nativeExtension.ActBridgeExtension", "doActAction|postActXResult", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest110);
        ExtHubBridgeExtensionManifest extensionMainfest111 = new ExtHubBridgeExtensionManifest();
        extensionMainfest111.isRawType = true;
        // Three names for one class, listed as remove, download, add; within a string the order is
        // as written.
        extensionMainfest111.extensionMetaInfo = new ExtensionMetaInfo("android-phone-wallet-mobileaix", "com.alipay.mobileaix.h5.extension.MobileAiXTriggerExtension", "removeAIXRunListener|downloadAIXModel|addAIXRunListener", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest111);
        ExtHubBridgeExtensionManifest extensionMainfest112 = new ExtHubBridgeExtensionManifest();
        extensionMainfest112.isRawType = true;
        extensionMainfest112.extensionMetaInfo = new ExtensionMetaInfo("multimedia-jsbridge", "com.alipay.multimedia.js.file.H5FileDownloadExtension", "downloadXFile", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest112);
        ExtHubBridgeExtensionManifest extensionMainfest113 = new ExtHubBridgeExtensionManifest();
        extensionMainfest113.isRawType = true;
        // Three names with App as the fourth argument; this class and the one in the entry above
        // share a module label.
        extensionMainfest113.extensionMetaInfo = new ExtensionMetaInfo("multimedia-jsbridge", "com.alipay.multimedia.js.image.H5ImageExtension", "uploadImage|downloadImage|compositeImage", "App", "bridge", true);
        this.mExtensionList.add(extensionMainfest113);
        ExtHubBridgeExtensionManifest extensionMainfest114 = new ExtHubBridgeExtensionManifest();
        extensionMainfest114.isRawType = true;
        // Four prefixed names, where the class is in a different package from the other classes
        // whose names carry that same prefix.
        extensionMainfest114.extensionMetaInfo = new ExtensionMetaInfo("multiplatform-phone-chat_rtc_api", "com.alipay.multiplatform.phone.ringtone.RingtoneExtension", "APSocialNebulaPlugin.downloadRingtone|APSocialNebulaPlugin.isRingtoneDownloaded|APSocialNebulaPlugin.playRingtone|APSocialNebulaPlugin.stopRingtone", "Service", "bridge", true);
        this.mExtensionList.add(extensionMainfest114);
        ExtHubBridgeExtensionManifest extensionMainfest115 = new ExtHubBridgeExtensionManifest();
        extensionMainfest115.isRawType = true;
        // This module label has a different form from the hyphenated labels above, as it contains
        // dots as well; like every argument, it is passed through unchanged.
        extensionMainfest115.extensionMetaInfo = new ExtensionMetaInfo("com.alipay.multiplatform.phone-product_xui", "com.alipay.xui.monitor.track.impl.MonitorJSExtension", "sendMonitorForXUI", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest115);
        ExtHubBridgeExtensionManifest extensionMainfest116 = new ExtHubBridgeExtensionManifest();
        extensionMainfest116.isRawType = true;
        // The last entry: five names, including two dotted ones ("xuiChatComponent.query" and
        // others). After this add, the list holds the superclass count plus 116, and initExtension
        // ends, leaving the result in mExtensionList.
        extensionMainfest116.extensionMetaInfo = new ExtensionMetaInfo("com.alipay.multiplatform.phone-product_xui", "com.alipay.xui.runtime.jsapi.XUILiteBridgeExtension", "xuiChatComponent.query|xuiChatComponent.cancel|xuiChatComponent.destroy|addXUIStreamListener|XUICardStatusChange", "Page", "bridge", true);
        this.mExtensionList.add(extensionMainfest116);
    }
}
