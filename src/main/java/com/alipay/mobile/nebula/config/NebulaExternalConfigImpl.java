/*
 * Provides a fixed registry of extension and H5 plugin descriptors, all built from constants
 * inside initPluginAndExtension. Nothing is built in the constructor; the first call to
 * getExtensions or getPlugins takes the instance lock, sets mInited and builds both lists
 * together, and every later call to either getter returns those same list objects. Entries are
 * appended in source order, so each list's order is exactly the order of its add calls here. Each
 * method and the constructor first offer the call to the static quickRedirect hook through
 * PatchProxy, and a result the hook marks as supported replaces the normal body.
 */
package com.alipay.mobile.nebula.config;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the two list getters of NebulaExternalConfig. Each instance keeps its own pair of
 * lists and its own init flag, while quickRedirect is static and shared by all instances.
 */
public class NebulaExternalConfigImpl extends NebulaExternalConfig {
    /**
     * Static hook consulted at the start of every method and by the constructor; nothing in this
     * class assigns it, so it stays null unless set from outside.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Plugin descriptors. Null until initPluginAndExtension first runs, then a fresh ArrayList.
     * getPlugins hands out this object itself, so a caller that adds to or removes from it changes
     * what every later getPlugins call returns.
     */
    private List<H5PluginConfig> mList;
    /**
     * Extension descriptors, filled in the same pass as mList and shared with callers in the same
     * way: getExtensions returns this list object, not a copy.
     */
    private List<ExtensionMetaInfo> mExtensionList;


    /**
     * Belongs to this instance, so each instance builds its own lists once. This class only ever
     * sets it to true and never resets it.
     */
    private boolean mInited = false;

    /**
     * Java evaluates the argument proxyConstructor() before the private constructor runs, and so
     * before NebulaExternalConfig's constructor runs; with no hook installed the argument is
     * simply null.
     */
    public NebulaExternalConfigImpl(){
        this(proxyConstructor());
    }

    /**
     * Takes the hook's ConstructorCode, or null, and calls afterSuper only once super() has
     * returned, so the hook sees an object whose superclass part is already initialised. The lists
     * are not built here.
     */
    private NebulaExternalConfigImpl(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    // Lets an installed patch hook construction before the superclass constructor runs.
    private static ConstructorCode proxyConstructor() {
        // Copying the static field into a local means the null check and the proxy call work on
        // one value, even if another thread replaces quickRedirect between them.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // No instance is passed because none exists yet. The string key here differs from the
            // keys used by the getters and by initPluginAndExtension, so each call site is told
            // apart.
            return PatchProxy.proxy(redirect, "1");
        }
        // With no hook installed, the private constructor receives null and skips afterSuper
        // entirely.
        return null;
    }

    /**
     * Returns the extension list and builds both lists on the first call to either getter.
     * Example: a fresh instance calls getExtensions, finds mInited false, builds, and returns a
     * list whose index 0 is the TapShareExtension record and whose index 1 is the
     * TabLauncherBridgeExtension record.
     */
    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        // The hook is checked before the lock is taken, so a supported hook result returns without
        // reading or changing mInited and without building anything.
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "2", List.class);
            // When the hook reports the call as unsupported, control falls through to the lazy
            // build below.
            if (result.isSupported) {
                // The raw cast is not checked against ExtensionMetaInfo at run time; a wrong
                // element type in the hook's list would only show up when a caller reads an
                // element.
                return (List) result.result;
            }
        }
        // Holding the instance monitor while testing and setting mInited stops two threads from
        // both seeing false and building twice. getPlugins locks the same object, so the two
        // getters share one build.
        synchronized (this) {
            if (!mInited) {
                // The flag is set before the build starts. If initPluginAndExtension throws, later
                // calls skip the build and return whatever the fields hold: null if the throw came
                // before they were assigned, or a partly filled list if it came during the adds.
                mInited = true;
                initPluginAndExtension();
            }
            // Returned while the lock is held, but the caller then uses the list without any lock.
            return mExtensionList;
        }
    }


    /**
     * Mirror of getExtensions for the plugin list. Whichever getter runs first fills both lists,
     * so after getExtensions has built them, a first getPlugins call finds mInited true and
     * returns mList at once.
     */
    @Override
    public List<H5PluginConfig> getPlugins() {
        // Same pre-lock hook check as getExtensions, with its own key.
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "3", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Uses the same monitor and the same flag as getExtensions, so the two getters can never
        // build at the same time.
        synchronized (this) {
            if (!mInited) {
                mInited = true;
                initPluginAndExtension();
            }
            // The list object itself, in insertion order; index 0 is the WifiPlugin record because
            // it is the first plugin block added below.
            return mList;
        }
    }

    /**
     * Builds both lists from literals. It is public and final but not synchronized: the getters
     * call it under their lock, while a direct call builds new lists and replaces both fields
     * without the lock and without touching mInited.
     */
    public final void initPluginAndExtension() {
        if (quickRedirect != null) {
            // Passes Void.TYPE where the getters pass List.class, matching this method's void
            // return.
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "4", Void.TYPE);
            if (result.isSupported) {
                // A supported hook ends the method before the fields are assigned. On a first
                // build through a getter that leaves both lists null while mInited is already
                // true, so that getter and every later one return null.
                return;
            }
        }
        // Each call allocates new lists. A list a caller got from an earlier call is not cleared
        // or changed; it just stops being the one the getters return.
        mList = new ArrayList<>();
        // Both lists are filled in one pass below, with extension and plugin blocks interleaved;
        // each list's order depends only on the relative order of its own adds.
        mExtensionList = new ArrayList<>();
        {
            // Each bare brace block scopes its local, so the names extension and plugin can be
            // reused block after block. The arguments are, in order: a bundle string of the kind
            // plugin blocks store in bundleName, the class name, names joined by '|', a fourth
            // string, the fifth string "bridge" or "normal", and a boolean. This record mixes
            // short call names with two point interface names under the "bridge" kind.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-businesscommon-nfc_api",
                    "com.alipay.nfc.extension.TapShareExtension",
                    "startTapShare|stopTapShare|com.alibaba.ariver.app.api.point.app.AppPausePoint|com.alibaba.ariver.app.api.point.app.AppResumePoint",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The fourth argument is lowercase "service", while most service-level records use
            // "Service". This code passes each spelling through unchanged, so any matching between
            // the two is left to whoever reads the list.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-businesscommon-tablauncher",
                    "com.alipay.android.tablauncher.TabLauncherBridgeExtension",
                    "queryLauncherTabShow",
                    "service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "scene" appears as the fourth argument in this record and in no other record of this
            // method.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-mobilecommon-ismis",
                    "com.alipay.multimedia.ismis.asr.jsapi.ASRServiceExtension",
                    "asrServiceInit|asrServiceStart|asrServiceStop|asrServiceCancel",
                    "scene",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Same first argument as the ASR record above; one bundle string with two classes
            // needs two separate records, one per class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-mobilecommon-ismis",
                    "com.alipay.multimodal.MultiModalExtension",
                    "multimodalServiceInit|multimodalServiceRelease|multimodalServiceCmd",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two call names joined by '|' map to one class through one record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-mobilesdk-commonbizservice",
                    "com.alipay.mobile.base.config.jsapi.ConfigServiceJsapiExtension",
                    "configGetPullReq|configSetRuleValue",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // This class is registered again near the end of this method under the minicore bundle
            // string, with a different name list: that record adds requestBizPermission and leaves
            // out getPermissionBizList, getPermissionFortressCutFlow and
            // getUserPermissionInvokeRecordList. ArrayList keeps both records.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-mobilesdk-permission",
                    "com.alipay.android.phone.mobilesdk.permission.fortress.jsapi.PermissionFortressBridgeExtension",
                    "checkBizPermission|getPermissionBizList|getBizPermissionList|getBizPermissionAuthList|updateBizPermission|getPermissionFortressCutFlow|getUserPermissionInvokeRecordList|policyAgreePrivacy|policyGetPrivacyResult|updateScenePermission|getScenePermissionList|checkScenePermission",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Registered again later under the minicore bundle string with the same single name
            // goSettingPage, so getExtensions returns two records for this class that differ only
            // in their first argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-mobilesdk-permission",
                    "com.alipay.android.phone.mobilesdk.permission.guide.jsapi.PermissionGuideBridgeExtension",
                    "goSettingPage",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Empty fourth argument: an empty string is stored, not null, and no scope word is
            // given for this record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-product_mediafileeditor",
                    "com.alipay.mobile.middle.mediafileeditor.draft.extension.MyStudioDraftExtension",
                    "getMyStudioDraftInfo|getMyStudioLatestDraft",
                    "",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The class name ends in Plugin, yet it is built as an ExtensionMetaInfo, so it
            // appears in getExtensions and never in getPlugins; which list a class lands in
            // depends only on which kind of block adds it.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-product_mediafileeditor",
                    "com.alipay.mobile.middle.mediafileeditor.h5plugin.MediaFileCreatorPlugin",
                    "openMediaFileCreator|sendMessageToMediaFileCreator|chooseVideoCover|mediaFileCreatorFeedback|getMediaFileEditorResult|getMediaFileEditorCapability|getMediaFileExtraData|startMediaCreatorTaskMonitor|addMediaCreatorTaskAction|activateStatusView|isMediaCreatorTaskRunning|deactivateStatusView|GetSmartAuthorizeInfo|beeMediaFileCreatorCommonInterface",
                    "",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Five call names share one App-level bridge record; adding a sixth name means
            // extending this '|'-joined string, not adding a block.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-securitycommon-aliauth",
                    "com.alipay.mobile.securitycommon.havana.plugin.HavanaLoginExtension",
                    "aliAutoLoginHavana|taobaoAuthorizationLogin|havanaContinueLogin|bindAccount|getTaobaoAuthCode",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The first argument is the short string "deviceauth" rather than the longer
            // android-phone form most neighbours use; it is stored as written, and the fourth
            // argument is empty as well.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("deviceauth",
                    "com.alipay.mobile.phone.deviceauth.plugin.DeviceAuthExtension",
                    "deviceAuthByTerminalType",
                    "",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three call names, "Service" level, "bridge" kind; like most records here the last
            // argument is true.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-securitycommon-verifyidentitybiz",
                    "com.alipay.mobile.verifyidentity.alipay.H5Plugin.VerifyIdentityBridgeExtension",
                    "checkIsSupportIfaaAuthentication|checkIsIfaaEnrolledInDevice|startIfaaAuthentication",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // First of three consecutive records sharing one first argument, each with its own
            // class; their relative order in getExtensions follows this source order.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-things-thingsbiz",
                    "com.alipay.mobile.things.jsapi.http.LanHttpExtension",
                    "sendLanHttpRequest",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-things-thingsbiz",
                    "com.alipay.mobile.things.jsapi.report.ReportIotEventExtension",
                    "reportIotEvent",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Four names for starting and stopping two kinds of monitoring, all routed to one
            // class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-things-thingsbiz",
                    "com.alipay.mobile.things.jsapi.sync.IotMessageExtension",
                    "startMonitorIotRawMessage|stopMonitorIotRawMessage|startMonitorIotNotify|stopMonitorIotNotify",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The class name does not end in Extension, yet it is registered through the same
            // constructor as every other record here, so it is treated the same way as they are.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-accountauthbiz",
                    "com.alipay.mobile.about.service.UniversalUpdateJsFun",
                    "checkClientVersion|updateClientVersion",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Kind "normal" with a single point interface name as the third argument. In every
            // "normal" record of this method the third argument lists only names ending in Point,
            // while "bridge" records mostly list short call names.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-accountauthbiz",
                    "com.alipay.mobile.security.accountmanager.service.ipc.point.RemoteUserSessionExtension",
                    "com.alipay.mobile.security.accountmanager.service.ipc.point.RemoteUserSessionPoint",
                    "service",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Same first argument as the RemoteUserSession record above but with kind "bridge" and
            // a single call name.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-accountauthbiz",
                    "com.alipay.mobile.security.h5.plugin.LoginExtension",
                    "securityWebviewCallback",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The call name starts with a capital letter; this code passes names exactly as
            // written and does not change their case.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-accountauthbiz",
                    "com.alipay.mobile.security.region.UserRegionExtension",
                    "UpdateUserInfoNationalVersion",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Translation calls with "Page" as the fourth argument; together with the get and set
            // option names, all three names go to one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-anttranslation",
                    "com.alipay.android.phone.wallet.anttranslation.biz.jsbridge.ATranslateBridgeExtension",
                    "antTranslate|setAntTranslateOption|getAntTranslateOption",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Starts a run of aompdevice records. Plugin blocks further down use the same string
            // as bundleName, so one bundle string feeds both getExtensions and getPlugins.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alibaba.nearby.jsapi.NearbyMessageExtension",
                    "publishNearbyMessage|unpublishNearbyMessage|subscribeNearbyMessage|unsubscribeNearbyMessage",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two call names for one class; the record is independent of its neighbours and can be
            // moved without affecting them, apart from the list indexes callers see.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.common.BluetoothPermissionExtension",
                    "showBLEPermissionGuide|getBLEDeviceStatus",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "Page" here while most aompdevice records use "App"; the fourth argument is set per
            // record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.common.SMBridgeExtension",
                    "smEncrypt",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single name, "App" level; the hardware, device ID and memory records that follow
            // have the same shape.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.deviceinfo.HardwareInfoExtension",
                    "getHardwareInfo",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.deviceinfo.h5plugin.DeviceIdBridgeExtension",
                    "getDeviceID",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Memory-info record; the next block passes exactly the same arguments.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.memory.H5GetMemoryInfoExtension",
                    "getMemoryInfo",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Same arguments as the record just above. ArrayList.add does not remove repeats, so
            // getExtensions holds two equal-looking records for H5GetMemoryInfoExtension at
            // adjacent indexes.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.memory.H5GetMemoryInfoExtension",
                    "getMemoryInfo",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Bridge record for readPassport; the next block registers the same class again as a
            // "normal" record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.passport.jsapi.PassportBridgeExtension",
                    "readPassport",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Same class as the block above, now with kind "normal" and a point name. Registering
            // one class both for call names and for a point takes two separate records, one per
            // kind.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.passport.jsapi.PassportBridgeExtension",
                    "com.alibaba.ariver.app.api.point.activity.ActivityOnNewIntentPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Four TCP call names for one class; the UDP record that follows has the same shape
            // with its own class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.socket.tcp.TCPSocketBridgeExtension",
                    "createTCPSocket|connectTCPSocket|sendTCPMessage|closeTCPSocket",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.socket.udp.UDPSocketBridgeExtension",
                    "createUDPSocket|bindUDPSocket|closeUDPSocket|sendUDPMessage",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "Page" level for getAppMode, while the two system-info records after it use "App".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.systeminfo.extension.AppModeBridgeExtension",
                    "getAppMode",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.systeminfo.extension.BuildProductBridgeExtension",
                    "getBuildProduct",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Last aompdevice extension record before the first plugin blocks.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompdevice",
                    "com.alipay.mobile.aompdevice.systeminfo.extension.WebViewInfoBridgeExtension",
                    "getWebViewInfo",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin blocks are built field by field instead of through a constructor. This
            // WifiPlugin becomes index 0 of getPlugins even though many extension records were
            // added before it, because the two lists are filled independently.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-things-thingsbiz";
            plugin.className = "com.alipay.mobile.things.jsapi.wifi.WifiPlugin";
            // Every plugin block in this method sets scope to one of the lowercase strings "page",
            // "service" or "session".
            plugin.scope = "page";
            // Events go in through the setEvents method, while the other settings are direct field
            // writes; a single name without '|' is passed the same way as a joined list.
            plugin.setEvents("getWifiBroadcastInfo");
            // Most plugin blocks set lazyInit to true; the aompfilemanager blocks and the
            // SocialH5HiChatPlugin block further down set it to false.
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Index 1 of getPlugins. Its bundleName matches the aompdevice extension records
            // above.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompdevice";
            plugin.className = "com.alipay.mobile.aompdevice.assistant.AssistantPlugin";
            plugin.scope = "page";
            plugin.setEvents("isScreenReaderEnabled");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Index 2 of getPlugins; same bundleName as the block above.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompdevice";
            plugin.className = "com.alipay.mobile.aompdevice.userdata.TinyOpenUserDataPlugin";
            plugin.scope = "page";
            plugin.setEvents("getOpenUserData");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // "normal" record on AppStartPoint. Other records later name the same point, including
            // JsapiCollectionExtension, MiniTipsLifeCycle, DarkModeExtension and
            // DrillingExtension, and each keeps its own entry.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompexthub",
                    "com.alibaba.exthub.extension.ExtInterceptorUtilExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Empty fourth argument combined with two point names joined by '|'; both are page and
            // app destroy points.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompexthub",
                    "com.alibaba.tecla.scope.point.TeclaJSAPIMergeScope",
                    "com.alibaba.ariver.app.api.point.page.PageDestroyPoint|com.alibaba.ariver.app.api.point.app.AppDestroyPoint",
                    "",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name scanCode, kind "bridge", "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompexthub",
                    "com.alipay.mobile.exthub.ScanCodeBridgeExtension",
                    "scanCode",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single point name from a resource package rather than the app point package; other
            // point names are written in full in the same way.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompexthub",
                    "com.alipay.mobile.exthub.manager.TinyAppStartServiceExtension",
                    "com.alibaba.ariver.resource.api.extension.AppModelInitPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // openDocument is also the event of H5OfficeViewerPlugin a few blocks below. The same
            // name is carried by an extension record and a plugin record, and this method does
            // nothing to choose between them.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompfilemanager",
                    "com.alipay.mobile.aompfilemanager.extension.H5OfficeViewerExtension",
                    "openDocument",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // One of the few records here that pass false as the last argument; the other fields
            // follow the usual "normal" pattern of one point name.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompfilemanager",
                    "com.alipay.mobile.aompfilemanager.h5plugin.PreloadLocalStorageExtension",
                    "com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint",
                    "App",
                    "normal", false);
            mExtensionList.add(extension);
        }
        {
            // First of five aompfilemanager plugin blocks that all set lazyInit to false. Four
            // event names go to one plugin class.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompfilemanager";
            plugin.className = "com.alipay.mobile.aompfilemanager.h5plugin.H5UploadPlugin";
            plugin.scope = "page";
            plugin.setEvents("upload|uploadFile|operateUploadTask|uploadFileToAliCloud");
            plugin.lazyInit = false;
            mList.add(plugin);
        }
        {
            // downloadFile is listed here with scope "page" and again in H5FileClearPlugin with
            // scope "session"; both plugin records are kept.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompfilemanager";
            plugin.className = "com.alipay.mobile.aompfilemanager.h5plugin.H5FilePlugin";
            plugin.scope = "page";
            plugin.setEvents("downloadFile|h5PageClose|operateDownloadTask");
            plugin.lazyInit = false;
            mList.add(plugin);
        }
        {
            // Scope "service" where the neighbouring aompfilemanager plugins use "page" or
            // "session".
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompfilemanager";
            plugin.className = "com.alipay.mobile.aompfilemanager.h5plugin.H5OfficeViewerPlugin";
            plugin.scope = "service";
            plugin.setEvents("openDocument");
            plugin.lazyInit = false;
            mList.add(plugin);
        }
        {
            // Single event chooseFileFromDisk, page scope, lazyInit false like its neighbours.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompfilemanager";
            plugin.className = "com.alipay.mobile.aompfilemanager.h5plugin.H5FilePickerPlugin";
            plugin.scope = "page";
            plugin.setEvents("chooseFileFromDisk");
            plugin.lazyInit = false;
            mList.add(plugin);
        }
        {
            // Scope "session", the only plugin scope in this aompfilemanager group that is neither
            // "page" nor "service".
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompfilemanager";
            plugin.className = "com.alipay.mobile.aompfilemanager.h5plugin.H5FileClearPlugin";
            plugin.scope = "session";
            plugin.setEvents("downloadFile");
            plugin.lazyInit = false;
            mList.add(plugin);
        }
        {
            // The first argument here leaves out the wallet part that most neighbouring records
            // carry; bundle strings are stored exactly as written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-aompmiddleware",
                    "com.alipay.android.phone.mobilesdk.monitorsdk.jsapi.MonitorNebulaExtension",
                    "monitorReport|getATGrayTag",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Eight cloud call names map to one class through a single record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.cloud.TinyAppCloudExtension",
                    "cloudInit|cloudCallContainer|cloudUploadFile|cloudCallFunction|cloudDownloadFile|cloudDeleteFile|cloudGetTempFileURL|cloudRequest",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // A class and the point interface it is registered for share one package; the kind
            // "normal" marks the point-based record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.cloud.TinyCloudAompFilePointImpl",
                    "com.alipay.android.phone.wallet.aompnetwork.cloud.TinyCloudAompFilePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // "Service" level for a point-based record; the fourth argument is not tied to the
            // kind.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.prefetch.prejsapi.PreJsapiPointImpl",
                    "com.alipay.android.phone.wallet.aompnetwork.prefetch.prejsapi.PreJsapiPoint",
                    "Service",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name, "App" level, "bridge" kind.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.request.AOMPSecurityCloudJudgementExtension",
                    "isUseSecurityCloudRequest",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two call names joined by '|'; both go to the same class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.request.TinyAppRequestExtension",
                    "request|httpRequest",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // This record and the next both name TinyAppRequestPoint. They stay in the list in
            // this order, TinyAppRequestProxyExtension first and TinyTlsWhiteListExtension second,
            // so reordering these blocks changes their order for anyone iterating the list.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.request.intercepter.TinyAppRequestProxyExtension",
                    "com.alipay.android.phone.wallet.aompnetwork.request.intercepter.TinyAppRequestPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Second record for TinyAppRequestPoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.request.intercepter.TinyTlsWhiteListExtension",
                    "com.alipay.android.phone.wallet.aompnetwork.request.intercepter.TinyAppRequestPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name, same shape as the surrounding aompnetwork bridge records.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.securitybodywua.SecurityBodyWuaBridgeExtension",
                    "getSecurityBodyWua",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "Page" level where the surrounding aompnetwork records use "App".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.sync.SyncBridgeExtension",
                    "sendSyncMessage",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "normal" record on AppDestroyPoint that passes false as the last argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.tool.AOMPCheckJSAPIManager",
                    "com.alibaba.ariver.app.api.point.app.AppDestroyPoint",
                    "App",
                    "normal", false);
            mExtensionList.add(extension);
        }
        {
            // Four network tool names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompnetwork",
                    "com.alipay.android.phone.wallet.aompnetwork.tool.NetworkToolExtension",
                    "getSofaGroup|getLocalIPAddress|setSofaGroup|isVpnUsed",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin with scope "session" and four event names joined by '|'.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompprerpc";
            plugin.className = "com.alipay.mobile.aompprerpc.biz.jsapi.PreRpcPlugin";
            plugin.scope = "session";
            plugin.setEvents("startPreRPC|preRPC|getPreRPC|removePreRPC");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Starts a long run of aompservice records. Each block is independent, so one can be
            // added, removed or moved without touching the others; only the list indexes that
            // callers see shift.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.AlertExtension",
                    "showAlert|limitAlert|alertImage",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two call names, "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.AppLogExtension",
                    "uploadLog|getAppLogSize",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.DTSchemeExtension",
                    "getDTSchemeValue|setDTSchemeValue",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name, "Page" level, same shape as the neighbours.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.DeviceTokenExtension",
                    "getAppToken",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "App" level where most records in this aompservice run use "Page".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.GamePaymentExtension",
                    "requestGamePayment",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.H5QRCodeExtension",
                    "generateImageFromCode",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.H5SystemExtension",
                    "openInBrowser",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Point-based record inside a run of bridge records; it names AppStartPoint like
            // several other records here.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.JsapiCollectionExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // "Service" level for a single bridge name.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.MyBankLoginExtension",
                    "myBankAutoLogin",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.PermissionExtension",
                    "getCameraAuthorizedStatus",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "App" level bridge record for audio pre-caching.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.PreCacheAudiosExtension",
                    "preCacheAudios",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.RiskExtension",
                    "riskAnalyze",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single short call name rsa; names are plain strings and are not checked here.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.SecureExtension",
                    "rsa",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two auth call names for one class at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.ServiceExtension",
                    "getThirdPartyAuthcode|thirdPartyAuth",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.ShareImageUrlExtension",
                    "getShareImageUrl",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "page" as the fourth argument while most records in this aompservice run
            // use "Page"; each spelling is stored as written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.TinyAppAlipayUpdataExtension",
                    "updateAlipayClient",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "Page" with a capital P, unlike the record just above.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.TinyAppUpdateExtension",
                    "updateApp",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two update-manager names joined by '|'.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.TinyAppUpdateManagerExtension",
                    "registerUpdateManager|applyUpdate",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Bridge record for myBankUserGuide; the next block registers the same class again for
            // six page and embed-view points.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.bank.MyBankUserGuideExtension",
                    "myBankUserGuide",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Same class as the block above with kind "normal". Its third argument joins six point
            // names with '|', and it keeps "Service" as its fourth argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.extension.bank.MyBankUserGuideExtension",
                    "com.alibaba.ariver.app.api.point.page.PagePausePoint|com.alibaba.ariver.app.api.point.embedview.EmbedWebviewLoadPoint|com.alibaba.ariver.app.api.point.page.PageEnterPoint|com.alibaba.ariver.app.api.point.page.PageResumePoint|com.alibaba.ariver.app.api.point.page.PageDestroyPoint|com.alibaba.ariver.app.api.point.page.PageExitPoint",
                    "Service",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name at "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-aompservice",
                    "com.alipay.mobile.aompservice.navigator.extension.NewRouterExtension",
                    "openOtherApp",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Tenth plugin block, so index 9 of getPlugins: nine plugin blocks come before it.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-aompservice";
            plugin.className = "com.alipay.mobile.aompservice.navigator.h5plugin.TinyNavigatorToAlipayPagePlugin";
            plugin.scope = "page";
            plugin.setEvents("navigateToAlipayPage");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Long '|'-joined list of peripheral names; every one maps to this single class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-apble",
                    "com.alipay.android.phone.bluetoothsdk.BLEPeripheralBridgeExtension",
                    "openBLEPeripheral|closeBLEPeripheral|addPeripheralService|startBLEAdvertising|stopBLEAdvertising|updateCharacteristic|updateCharacteristicBigData|characteristicBigDataWrite|removePeripheralService|startBeaconDiscoveryTest|getBeaconListadb",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // "normal" record for three app lifecycle points that passes false as the last
            // argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-apble",
                    "com.alipay.android.phone.bluetoothsdk.BluetoothActiveExtension",
                    "com.alibaba.ariver.app.api.point.app.AppResumePoint|com.alibaba.ariver.app.api.point.app.AppPausePoint|com.alibaba.ariver.app.api.point.app.AppExitPoint",
                    "App",
                    "normal", false);
            mExtensionList.add(extension);
        }
        {
            // Two scanner names for one class, "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-apble",
                    "com.alipay.android.phone.bluetoothsdk.BluetoothScannerExtension",
                    "registerBLEScanner|unregisterBLEScanner",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name, "App" level; the cloud-render check record that follows has the
            // same shape.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-antcloudrender",
                    "com.alipay.mobile.phone.antcloudrender.jsapi.ACRMcpExtension",
                    "createMCPTask",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-antcloudrender",
                    "com.alipay.mobile.phone.antcloudrender.jsapi.CloudRenderCheckExtension",
                    "isSupportCloudRender",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The class name ends in Plugin, but this is an ExtensionMetaInfo record, so it
            // appears only in getExtensions.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beeaicomponent",
                    "com.alipay.wallet.beeai.h5plugin.photo.MediaFilterPlugin",
                    "startSmartQueryPhoto|stopSmartQueryPhoto|mediaRecord|chooseMediaFile",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // A "bridge" record that passes false as the last argument; the only other bridge
            // record with false is the H5DslCodeGenPlugin entry further down.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beeaudio",
                    "com.alipay.mobile.beehive.audio.extension.StreamAudioPlayExtension",
                    "startStreamAudio|pauseStreamAudio|stopStreamAudio|destroyStreamAudio|appendStreamAudioData|getStreamAudioOption|setStreamAudioOption",
                    "App",
                    "bridge", false);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "page" as the fourth argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beecitypicker",
                    "com.alipay.mobile.beehive.cityselect.impl.H5ChooseDistrictExtension",
                    "chooseDistrict",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Same first argument as the district record above, "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beecitypicker",
                    "com.alipay.mobile.beehive.cityselect.impl.H5HomeCityExtension",
                    "getMainSelectedCity",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin block whose bundleName matches the two beecitypicker extension records just
            // above; this bundle string appears in both lists.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-beecitypicker";
            plugin.className = "com.alipay.mobile.regionpicker.plugin.H5PickRegionPlugin";
            plugin.scope = "page";
            plugin.setEvents("regionPicker");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Its class sits in the same package as the H5ChooseDistrictExtension record above but
            // is registered as a plugin, not as an extension.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-beecitypicker";
            plugin.className = "com.alipay.mobile.beehive.cityselect.impl.H5PickCityPlugin";
            plugin.scope = "page";
            // Event names may contain a dot, as beehive.getProvinceCitys does; '|' is the only
            // separator character used in this string.
            plugin.setEvents("getCities|getCustomCities|beehive.getProvinceCitys|setLocatedCity");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Three picker names at lowercase "page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.compositeui.app.BeehivePickerExtension",
                    "beehiveMultilevelSelect|beehiveOptionsPicker|beehiveLimitedHoursPicker",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Point-based record on AppStartPoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.compositeui.menu.view.MiniTipsLifeCycle",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Three snapshot names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.compositeui.screenshot.extension.APSnapshotExtension",
                    "getAlipaySnapshot|registerSnapshotConfig|unregisterSnapshotConfig",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name showModal, "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.plugins.ShowModalExtension",
                    "showModal",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Bridge record for three dark-mode names; the next block registers the same class
            // again on AppStartPoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.plugins.darkmode.DarkModeExtension",
                    "getSupportDarkMode|getDarkModeSetting|setDarkMode",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Same class as the block above, kind "normal". Getting both calls and a point for one
            // class again takes two records.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.plugins.darkmode.DarkModeExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "page" as the fourth argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.plugins.tinygame.TinyGameExtension",
                    "setTinyGameReflowEntrance",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Implementation class registered for the point interface of the same package, kind
            // "normal".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.plugins.tinygame.TinyGameJumpPointImpl",
                    "com.alipay.mobile.beehive.plugins.tinygame.TinyGameJumpPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.beehive.service.rarename.RareNameExtension",
                    "installRareNameFont",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Bridge record for showReminder; the next block adds the same class for
            // AppPausePoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.reminder.ShowReminderExtension",
                    "showReminder",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Second record for ShowReminderExtension, kind "normal".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beehive",
                    "com.alipay.mobile.reminder.ShowReminderExtension",
                    "com.alibaba.ariver.app.api.point.app.AppPausePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // beehiveGetPOI is also the event of H5POIPickPlugin a few blocks below, so one name
            // is carried by both an extension record and a plugin record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beelocationpicker",
                    "com.alipay.mobile.beehive.poiselect.service.Impl.POIPickBridgeExtension",
                    "beehiveGetPOI",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "page", one call name.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beelocationpicker",
                    "com.alipay.mobile.location.openlocation.H5OpenLocationExtension",
                    "openLocation",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin carrying the same beehiveGetPOI name as the POIPickBridgeExtension record
            // above.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-beelocationpicker";
            plugin.className = "com.alipay.mobile.beehive.poiselect.service.Impl.H5POIPickPlugin";
            plugin.scope = "page";
            plugin.setEvents("beehiveGetPOI");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Single call name at "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beephoto",
                    "com.alipay.mobile.beehive.plugin.extension.ChooseUserAvatarExtension",
                    "chooseUserAvatar",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beephoto",
                    "com.alipay.mobile.beehive.plugin.extension.IcExtension",
                    "icPreviewMedias",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Empty fourth argument with two call names.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beephoto",
                    "com.alipay.mobile.beehive.plugin.extension.MediaApiExtension",
                    "imageViewer|compressImage",
                    "",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin at page scope with one event; it goes to getPlugins, not getExtensions.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-beephoto";
            plugin.className = "com.alipay.mobile.beehive.plugin.SaveImageToAlbum";
            plugin.scope = "page";
            plugin.setEvents("saveImageToPhotosAlbum");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Same shape as the block above: one event, page scope, lazyInit true.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-beertcroom";
            plugin.className = "com.alipay.mobile.beehive.rtcroom.jsapi.H5CheckRtcEnvPlugin";
            plugin.scope = "page";
            plugin.setEvents("checkRtcEnv");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Empty fourth argument again.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-beevideo",
                    "com.alipay.mobile.beehive.plugins.video.GetVideoInfoExtension",
                    "getVideoInfo",
                    "",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin with scope "session" and three floating-window event names.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-beevideo";
            plugin.className = "com.alipay.mobile.beehive.plugins.video.FloatingWindowPlugin";
            plugin.scope = "session";
            plugin.setEvents("checkFloatingWindowPermission|openFloatingWindowPermission|closeAllFloatingWindow");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Point-based record on AppOnLoadResultPoint; several other records below name the
            // same point, and each keeps its own entry.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-canvas-extension",
                    "com.alipay.mobile.canvas.extension.CanvasNebulaExtension",
                    "com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "service" as the fourth argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-globalsearch",
                    "com.alipay.android.phone.globalsearch.SearchBridgeExtension",
                    "globalSearchFrontModuleStatus",
                    "service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin whose bundleName matches the SearchBridgeExtension record just above; its
            // class package differs from its bundle string, which this code does not check.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-globalsearch";
            plugin.className = "com.alibaba.android.babylon.search.SearchH5Plugin";
            plugin.scope = "page";
            plugin.setEvents("showGlobalSearchTransH5|removeGlobalSearchTransH5");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Three names for one class at "Service" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-manufacturebiz",
                    "com.alipay.mobile.wallet.manufacture.extention.ManufactureMinorModeExtension",
                    "startMinorModePage|getDeviceMinorState|startMinorsInterceptedApp",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The class name ends in Plugin, yet it is an extension record with an empty fourth
            // argument and false as the last argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mob",
                    "com.alipay.mobile.plugin.H5DslCodeGenPlugin",
                    "genDslCode",
                    "",
                    "bridge", false);
            mExtensionList.add(extension);
        }
        {
            // Three model-related names at "Service" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaix",
                    "com.alipay.mobileaix.h5.extension.MobileAiXTriggerExtension",
                    "removeAIXRunListener|downloadAIXModel|addAIXRunListener",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The point string names PagePausePoint twice; this code stores the string as written
            // and removes no repeats.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaix",
                    "com.alipay.mobileaix.uidetect.UIDetectRoutingInspection",
                    "com.alibaba.ariver.app.api.point.view.TinyAppLifecyclePoint|com.alibaba.ariver.app.api.point.embedview.EmbedWebviewLoadPoint|com.alibaba.ariver.app.api.point.page.PageEnterPoint|com.alibaba.ariver.app.api.point.page.PageExitPoint|com.alibaba.ariver.app.api.point.page.PagePausePoint|com.alibaba.ariver.app.api.point.page.PageDestroyPoint|com.alibaba.ariver.app.api.point.page.PagePausePoint|com.alibaba.ariver.app.api.point.page.PageResumePoint",
                    "Page",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // First of several edge-mining records sharing one first argument and mixing "normal"
            // and "bridge" kinds.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.act.common.nativeExtension.ActAppExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Bridge record in the middle of point-based records for the same bundle.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.act.common.nativeExtension.ActBridgeExtension",
                    "doActAction|postActXResult",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Its point list includes a name from a nebulax package alongside ariver point names;
            // names from any package are written in full.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.act.common.nativeExtension.ActPageExtension",
                    "com.alibaba.ariver.app.api.point.page.PagePausePoint|com.alibaba.ariver.app.api.point.page.PageResumePoint|com.alibaba.ariver.app.api.point.view.TinyAppLifecyclePoint|com.alibaba.ariver.app.api.point.embedview.EmbedWebviewLoadPoint|com.alipay.mobile.nebulax.engine.api.extensions.page.PageFinishedPoint|com.alibaba.ariver.app.api.point.page.PageExitPoint",
                    "Page",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Point list that begins with a name from an h5container package.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.edgemining.allScreen.MiningDataDistributionCenter",
                    "com.alipay.mobile.h5container.api.RenderStartParamsPoint|com.alibaba.ariver.app.api.point.page.PageCreateRenderPoint|com.alibaba.ariver.app.api.point.page.PageExitPoint|com.alibaba.ariver.app.api.point.page.PagePausePoint",
                    "Page",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Two bridge names at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.edgemining.h5Extension.EdgeMiningBridgeExtension",
                    "postEdgeMining|getEdgeMiningConfig",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single fragment point, kind "normal".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.edgemining.h5Extension.EdgeMiningH5Utils",
                    "com.alibaba.ariver.app.api.point.fragment.FragmentPausePoint",
                    "Page",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Two fragment points joined by '|'.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-mobileaixedgemining",
                    "com.alipay.mobileaix.simulateexcutor.callback.ClickResultExtension",
                    "com.alibaba.ariver.app.api.point.fragment.FragmentPausePoint|com.alibaba.ariver.app.api.point.fragment.FragmentResumePoint",
                    "Page",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name; the bundle string contains a capital letter and is kept as
            // written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-myArchives",
                    "com.alipay.mobile.myarchivesapp.jsapicore.JsApiHandlerArchiveRpc",
                    "archiveService",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Short first argument, as in the deviceauth record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("onsitepay",
                    "com.alipay.mobile.onsitepay9.plugin.H5ScenePayBridgeExtension",
                    "syncScenePayToken|applyScenePayToken",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatform",
                    "com.alipay.mobile.appstoreapp.jsapi.PlatformApiExtension",
                    "getStageInfos|requestStageInfos",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three home-related names at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz",
                    "com.alipay.mobile.openplatform.biz.home.jsapi.AddToHomeExtension",
                    "homeIsAppInMyApps|homeCanAddAppToMyApps|homeAddAppToMyApps",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz",
                    "com.alipay.mobile.openplatform.biz.home.jsapi.AddToHomeWithDialogExtension",
                    "addToHomeWithGuideDialog",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // removeHomeApp also appears in HomeGridJsExtension under the openplatformhome bundle
            // string, and both records are kept.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz",
                    "com.alipay.mobile.openplatform.biz.homegrid.HomeGridExtension",
                    "replaceHomeApp|removeHomeApp",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three names at "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz",
                    "com.alipay.mobile.openplatform.biz.kingkong.KingKongSortExtension",
                    "getHomeKingKongList|updateHomeKingKongList|getHomeKingKongSortEnable",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Five names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformbiz",
                    "com.alipay.mobile.openplatform.biz.marketjs.MarketAddTopHomeV2Extension",
                    "canShowAddToHomeTips|canShowAddToHomeComponent|updateAddToHomeComponentFatigue|updateAddToHomeTipsFatigue|addToHomeWithComponentV2",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin with two favourite-status events, page scope.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-openplatformcommon";
            plugin.className = "com.alipay.mobile.favorite.FavoritePlugin";
            plugin.scope = "page";
            plugin.setEvents("updateFavoriteStatus|queryFavoriteStatus");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Single call name, "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformhome",
                    "com.alipay.android.phone.home.jsapi.HJsApiGetHomeGridConfig",
                    "getHomeGridConfig",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformhome",
                    "com.alipay.android.phone.home.jsapi.HJsApiGetUsualDataExtension",
                    "getUsualAppLists",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Second record carrying removeHomeApp, with "App" where the first record uses "Page".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-openplatformhome",
                    "com.alipay.android.phone.home.jsapi.HomeGridJsExtension",
                    "removeHomeApp",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Bridge record; the next block registers a different class under the same bundle
            // string for a point.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-outdomainlauncher",
                    "com.alipay.android.phone.wallet.outlauncher.extension.OutDomainLauncherExtension",
                    "checkEverJumpToApp",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Point name from a nebulax url package.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-outdomainlauncher",
                    "com.alipay.android.phone.wallet.outlauncher.launcher.extension.OutDomainLaunchExtension",
                    "com.alipay.mobile.nebulax.engine.api.extensions.url.OutLaunchPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Two point names from different packages joined by '|'.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-phonecashier",
                    "com.alipay.mobile.framework.service.ext.phonecashier.MspPayUrlInterceptExtension",
                    "com.alipay.mobile.nebulax.engine.api.extensions.url.ShouldLoadUrlPoint|com.alipay.mobile.nebulax.integration.base.points.UrlPaymentPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name; the bind-card and pre-channel records that follow have the same
            // shape.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-phonecashier",
                    "com.alipay.mobile.phonecashier.AgentDelegationBridgeExtension",
                    "agentDelegation",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-phonecashier",
                    "com.alipay.mobile.phonecashier.BindCardBridgeExtension",
                    "bindCard",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-phonecashier",
                    "com.alipay.mobile.phonecashier.PreChannelBridgeExtension",
                    "openPreChannel",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two push-related names, "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-wallet-pushservice",
                    "com.alipay.mobile.rome.pushservice.jsapi.PushH5Extension",
                    "checkPushOpenState|showPushOpenGuide",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three names for one class at "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-columbusmrt",
                    "com.alipay.mobile.rapidsurvey.plugin.RapidSurveyBridgeExtension",
                    "questionaireJSAPI|questionaireH5Close|questionaireInProcessJSAPI",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Empty fourth argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-securityapp",
                    "com.alipay.mobile.security.feedback.FeedBackSetMsgExtension",
                    "feedbackh5SetMsgJSAPI",
                    "",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Six widget names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-securityapp",
                    "com.alipay.mobile.security.widget.service.WidgetExtension",
                    "addAlipayWidget|isAddedWidget|updateAlipayWidget|getInstalledWidgets|bindWidgetSmartCode|getAddWidgetIdsByType",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-securityappbiz",
                    "com.alipay.mobile.security.securitycenter.biz.SecurityUserInfoExtension",
                    "updateLocalUserInfo",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name, "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-securityappbiz",
                    "com.alipay.mobile.security.securitycenter.biz.UpdateUserAvatarExtension",
                    "updateUserAvatar",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Every name here carries the prefix APSocialNebulaPlugin. followed by the call name;
            // the prefix is part of each stored name.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.api.extension.SocialH5ChatExtension",
                    "APSocialNebulaPlugin.mockChatMessage|APSocialNebulaPlugin.shareMessageDirect|APSocialNebulaPlugin.sendSocialMsgDialog|APSocialNebulaPlugin.socialChatScene|APSocialNebulaPlugin.showShareDialog|APSocialNebulaPlugin.updateMockChatMessage|APSocialNebulaPlugin.getGeneralPageSettings|APSocialNebulaPlugin.setGeneralPageSetting|APSocialNebulaPlugin.sendSocialMsgDialogWithAddFriend|APSocialNebulaPlugin.verifyUserInfoSetting",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Mixes prefixed names with unprefixed ones such as
            // SocialUpdateSessionSubscribeStatus; each is stored exactly as written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.api.extension.SocialH5ContactExtension",
                    "APSocialNebulaPlugin.queryRecentStatusExternal|APSocialNebulaPlugin.addFriend|APSocialNebulaPlugin.readCreateRelationAndShow|APSocialNebulaPlugin.querySubscription|APSocialNebulaPlugin.updateSubscription|APSocialNebulaPlugin.updateBizMemo|APSocialNebulaPlugin.updateToRead|SocialUpdateSessionSubscribeStatus|SocialShowDialogForSessionSubscribeGuide",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two prefixed names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.api.extension.SocialH5QueryAccountExtension",
                    "APSocialNebulaPlugin.queryAndSelectAccount|APSocialNebulaPlugin.queryExistingAccounts",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.api.extension.SocialRewardExtension",
                    "APSocialNebulaPlugin.rewardJsApi",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Unprefixed names such as chooseContact come first, followed by prefixed ones.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.bizdata.extension.H5ContactExtension",
                    "chooseContact|contact|alipayContact|APSocialNebulaPlugin.saveSocialSettings|APSocialNebulaPlugin.getSocialSettings|APSocialNebulaPlugin.getPrivacySettingByRpc",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Very long '|'-joined list, all routed to this one class; adding a name means editing
            // this single string.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.bizdata.extension.SocialBundleExtension",
                    "queryBlackedListAsync|setBlackedListAsync|saveChatBackup|queryChatBackup|queryGlobalChatBg|getContactAccountById|insertGroupInfoByGroupVO|deleteAllChatMsgs|updateRecentForClearMsg|updateCertainFriendStatus|getGroupInfoWithAccount|syncGroupConfig|refreshGroupInfo|deleteGroupManagers|deleteGroupMemberNicks|updateCertainGroupStatus|deleteRecentSession|deleteGroupById|deletePreDownloadByTarget|addGroupManagers|setMyAccountInfoModelToLocal|getMyAccountInfoModelByLocal|getRecommendationFriendById|queryMobileRecordByUserId|queryGroupMemberNick|queryLoginIdForUserId|forceRefreshMyFriends|deleteContactAccountById|deleteFriendsAndUpdateRecent|createOrUpdateContactAccount|getProfileSignature|setProfileSignature|getZhiCode|doSocialCertify|socialTextPicker|queryAndLoadGroupProfile|queryUserLabelNames|getMyAccountBasicInfoModelByRpc|socialInputDialog|getChatLbsState|closeShareLocation|getMyAccountLogonId|chatMsgDbScan|socialVerifyRealName",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.bizdata.extension.SocialH5ContactExtension",
                    "APSocialNebulaPlugin.selectContactJSAPI|APSocialNebulaPlugin.queryBCChatSchema|APSocialNebulaPlugin.addContactStatus|APSocialNebulaPlugin.queryCommonUserConfig|APSocialNebulaPlugin.saveCommonUserConfig|contactGetNewFriends|contactOperateNewFriend|tabMessageRevisionPlanAvalue|tabMessageRevisionPlanAUpgradeValue",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Its first four names are the same four events that SocialH5HiChatPlugin registers in
            // the next block; it adds four more names of its own.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-socialcommonsdk",
                    "com.alipay.mobile.socialcommonsdk.bizdata.extension.SocialH5HiChatExtension",
                    "APSocialNebulaPlugin.getHiChatSessionInfo|APSocialNebulaPlugin.getHiChatItemInfo|APSocialNebulaPlugin.setHiChatSessionInfo|APSocialNebulaPlugin.setHiChatItemInfo|APSocialNebulaPlugin.clearHiChatSessionMsg|APSocialNebulaPlugin.setHiChatSessionBlacked|shouldShowSocialInAppPush|getFloatStyleChatLink",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin with scope "session" and lazyInit false, carrying four of the names from the
            // extension record above.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-socialcommonsdk";
            plugin.className = "com.alipay.mobile.socialcommonsdk.bizdata.hichat.plugin.SocialH5HiChatPlugin";
            plugin.scope = "session";
            plugin.setEvents("APSocialNebulaPlugin.getHiChatSessionInfo|APSocialNebulaPlugin.getHiChatItemInfo|APSocialNebulaPlugin.setHiChatSessionInfo|APSocialNebulaPlugin.setHiChatItemInfo");
            plugin.lazyInit = false;
            mList.add(plugin);
        }
        {
            // Point name from a tracedebug package, kind "normal".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-tracedebug",
                    "com.alipay.android.phone.wallet.tracedebug.extension.TinyAppTraceDebugExtension",
                    "com.alibaba.ariver.tracedebug.point.TraceDebugPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Six names at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-wasp",
                    "com.alipay.android.phone.wallet.wasp.WaspTaskExtension",
                    "pushTaskDataToWasp|updateLocalProjectInfo|deleteOfflinePkgs|getH5DomUrlFromWasp|jsDetectionReport|pushH5DataToWasp",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single short call name ncidas.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallet-widauth",
                    "com.alipay.android.phone.wallet.widauth.jsfun.NcidasJsFun",
                    "ncidas",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "page" with eleven player names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-stream-apmtts",
                    "com.alipay.android.stream.apmtts.jsapi.TTSPlayerExtension",
                    "ttsPlayerInit|ttsPlayerAddText|ttsPlayerPlay|ttsPlayerStop|ttsPlayerPause|ttsPlayerResume|ttsPlayerGetState|ttsPlayerSeekTo|ttsPlayerSetSpeed|ttsPlayerSetMute|ttsPlayerSetVolume",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // First of three multimedia-jsbridge plugin blocks, all with scope "session" and
            // lazyInit true.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "multimedia-jsbridge";
            plugin.className = "com.alipay.multimedia.js.ccdn.H5PreloadPlugin";
            plugin.scope = "session";
            plugin.setEvents("ccdnPrepareResource|ccdnRemoveResource|ccdnIsResourceCached");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Single event, same settings as the block above.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "multimedia-jsbridge";
            plugin.className = "com.alipay.multimedia.js.cache.H5SaveCachePlugin";
            plugin.scope = "session";
            plugin.setEvents("saveToMultimediaCache");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Last of the three multimedia plugin blocks.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "multimedia-jsbridge";
            plugin.className = "com.alipay.multimedia.js.image.H5PaintImageFilterPlugin";
            plugin.scope = "session";
            plugin.setEvents("paintImage");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // "normal" record for app resume and pause points that passes false as the last
            // argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("mpaas_components_teclabilities",
                    "com.alipay.multiplatform.phone.components_teclabilities.wifi.TeclaWifiAbilityImpl",
                    "com.alibaba.ariver.app.api.point.app.AppResumePoint|com.alibaba.ariver.app.api.point.app.AppPausePoint",
                    "App",
                    "normal", false);
            mExtensionList.add(extension);
        }
        {
            // Its class and point live in an hk package; the point name is written in full like
            // the others.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-wallethk-hkcommonbiz",
                    "hk.alipay.wallet.myfollow.MyFollowOptionMenuExtension",
                    "hk.alipay.wallet.nebula.HKJsInterceptPoint",
                    "Page",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin whose single event is h5PageFinished rather than a call name.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallethk-hkcommonbiz";
            plugin.className = "hk.alipay.wallet.guide.permission.ShowGuidePlugin";
            plugin.scope = "page";
            plugin.setEvents("h5PageFinished");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Its events mix the page event h5PageStarted with call names.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallethk-hkcommonbiz";
            plugin.className = "hk.alipay.wallet.plugin.HkMyFollowPlugin";
            plugin.scope = "page";
            plugin.setEvents("h5PageStarted|hkConsultFollow|hkAddFollow|hkRemoveFollow|hkCanShowFollow|hkHideFollow");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Starts a run of minicore records mixing "bridge" and "normal" kinds.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.iot.security.framework.SecurityExtension",
                    "iotSecurity",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // This record and the next both name AppExitPoint, and both stay in the list in this
            // order.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.compliance.certify.CertifyExitChecker",
                    "com.alibaba.ariver.app.api.point.app.AppExitPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Second AppExitPoint record in this run.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.compliance.childlock.certify.ChildLockCertifyExitChecker",
                    "com.alibaba.ariver.app.api.point.app.AppExitPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Pause listener; the next block is the matching resume listener.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.compliance.childlock.listener.AppPauseListener",
                    "com.alibaba.ariver.app.api.point.app.AppPausePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Resume listener for AppResumePoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.compliance.childlock.listener.AppResumeListener",
                    "com.alibaba.ariver.app.api.point.app.AppResumePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Three compliance names at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.compliance.jsapi.ComplianceExtension",
                    "cmplEEIsManageRuleExist|cmplEEEnterScene|cmplEELeaveScene",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name for content verification.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.compliance.jsapi.ContentVerifyExtension",
                    "cmplCVVerifyContent",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Its first argument breaks the run of minicore bundle strings, and the fourth
            // argument is empty.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-businesscommon-commonbiz",
                    "com.alipay.android.phone.event.ariver.network.HttpRequestResponseTrigger",
                    "com.alibaba.ariver.engine.api.point.network.HttpRequestResponseHandlePoint",
                    "",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Same shape as the block above, for a different point.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-businesscommon-commonbiz",
                    "com.alipay.android.phone.event.ariver.network.WebResourceResponseTrigger",
                    "com.alibaba.ariver.engine.api.point.network.WebResourceResponseHandlePoint",
                    "",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Second record for PermissionFortressBridgeExtension, under a different bundle string
            // and with a different name list; both records stay in the list.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.mobilesdk.permission.fortress.jsapi.PermissionFortressBridgeExtension",
                    "checkBizPermission|getBizPermissionList|getBizPermissionAuthList|updateBizPermission|requestBizPermission|policyAgreePrivacy|policyGetPrivacyResult|updateScenePermission|getScenePermissionList|checkScenePermission",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Second record for PermissionGuideBridgeExtension, differing from the first only in
            // its first argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.mobilesdk.permission.guide.jsapi.PermissionGuideBridgeExtension",
                    "goSettingPage",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.android.phone.seauthenticator.iotauth.phoneotp.ViBridgeExtension",
                    "secVerifyCmd",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Four app lifecycle points for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.edge.contentsecurity.extension.TinyAppEdgeAppExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint|com.alibaba.ariver.app.api.point.app.AppExitPoint|com.alibaba.ariver.app.api.point.app.AppPausePoint|com.alibaba.ariver.app.api.point.app.AppResumePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Page enter and exit points, with "App" as the fourth argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.edge.contentsecurity.extension.TinyAppEdgePageExtension",
                    "com.alibaba.ariver.app.api.point.page.PageEnterPoint|com.alibaba.ariver.app.api.point.page.PageExitPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Two names at "Service" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.edge.face.BlueShieldBridgeExtension",
                    "bsStaticCrypto|bsSecureSign",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Two captcha names at "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.edge.face.CaptchaBridgeExtension",
                    "getRiskDataForCaptcha|onCaptchaVerify",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Spaces surround each '|' in this string. Nothing here trims them, so the stored
            // value keeps the spaces.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.edge.tinyappcloud.TinyAppCloudHttpInterceptor",
                    "com.alibaba.ariver.app.api.point.app.AppLoadInterceptorPoint | com.alibaba.ariver.app.api.point.app.AppDestroyPoint | com.alipay.mobile.nebulax.engine.api.extensions.page.ReceivedTitlePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name at "Service" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.fusion.jsapi.flare.FlareBridgeExtension",
                    "getUserPrivacyRecords",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Another record on AppOnLoadResultPoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.downgrade.js.DowngradePreCacheExtension",
                    "com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.dtxservice.dis.DTXDISBridgeExtension",
                    "dtxDISProcess",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Spaces around '|' again; the string is stored unchanged.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.grade.TaskGradeInfoExtension",
                    "getGradeSwitchState | setGradeSwitchState",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three names separated by '|' with surrounding spaces, stored as written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.grade.UEGradeInfoExtension",
                    "getGradeInfo | addGradeInfoListener | removeGradeInfoListener",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Lowercase "page" with a single name.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.lowpower.LowPowerExtension",
                    "getLowPowerModeState",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three names with spaces around each separator.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.meta.MetaDataManagerExtension",
                    "queryMetaData | updateMetaData | queryUnifiedConfig",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Three knock-share names at lowercase "page"; a different class from the
            // TapShareExtension record at the start of the list.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.nfc.NfcTapShareExtension",
                    "isSupportKnockShare|registerKnockShare|unRegisterKnockShare",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Spaced separators, three names, "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.settings.H5AppModeSwitchExtension",
                    "updateAppMode | editionPolicyCenterSwitch | queryEditionInfo",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Spaced separators with lowercase "page".
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.settings.H5LanguageExtension",
                    "getLanguageInfo | updateLanguage",
                    "page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Single call name at "App" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.framework.settings.H5TagQueryExtension",
                    "getTagValue",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Spaced separators, "Service" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.h5plugin.CacheCleanerExtension",
                    "getAppStorageInfo | clearAppStorage",
                    "Service",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Point name from a nebulax webview package.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.h5plugin.ExtSchemeLifeStatusExtension",
                    "com.alipay.mobile.nebulax.engine.webview.v8.RenderLoadingStatusChangePoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Two location names for one class.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.h5plugin.H5LocationExtension",
                    "getCurrentLocation|getFuzzyLocation",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The first argument switches back to the commonbiz bundle string inside the minicore
            // run; bundle strings need not be grouped together in this method.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-businesscommon-commonbiz",
                    "com.alipay.mobile.h5plugin.H5LocationLoadResultPoint",
                    "com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Empty fourth argument and false as the last argument on an AppExitPoint record.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-businesscommon-commonbiz",
                    "com.alipay.mobile.performance.TinyAppExitPoint",
                    "com.alibaba.ariver.app.api.point.app.AppExitPoint",
                    "",
                    "normal", false);
            mExtensionList.add(extension);
        }
        {
            // Yet another bundle string, a PackageParsedPoint, and false as the last argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("android-phone-commonbiz-git",
                    "com.alipay.mobile.scheme.prefetch.PreSchemePackageParsedPoint",
                    "com.alibaba.ariver.resource.api.extension.PackageParsedPoint",
                    "App",
                    "normal", false);
            mExtensionList.add(extension);
        }
        {
            // Three stream names at "Page" level.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.stream.jsapi.AIStreamBridgeExtension",
                    "streamRpcCreate|streamRpcNext|streamRpcComplete",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Seven names, each starting with a capital R; case is kept as written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.streamingrpc.rts.jsapi.RtsBridgeExtension",
                    "RtsCreate|RtsJoin|RtsSend|RtsLeave|RtsConnect|RtsSub|RtsUnsub",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Another record on AppOnLoadResultPoint.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.mobile.uep.jsapi.UEPAppExtension",
                    "com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // Two points, one app-level and one page-level, joined by '|'.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.multiplatform.phone.drilling.DrillingExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint|com.alibaba.ariver.app.api.point.page.PageEnterPoint",
                    "App",
                    "normal", true);
            mExtensionList.add(extension);
        }
        {
            // "session" as the fourth argument, used by this record and no other extension record
            // in this method.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-common-mpaas_minicore_jsapi",
                    "com.alipay.security.mobileaspectbundle.jsapi.JsSecAspectBridgeExtension",
                    "jsSecAspect",
                    "session",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Plugin with scope "service" whose two events are page lifecycle names.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-businesscommon-commonbiz";
            plugin.className = "com.alipay.android.phone.event.h5.page.H5PageEventTrigger";
            plugin.scope = "service";
            plugin.setEvents("h5PageStartedSync|h5PageClosed");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Scope "service" with the single event h5PageStarted, which HkMyFollowPlugin above
            // also lists.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-businesscommon-commonbiz";
            plugin.className = "com.alipay.dexaop.power.PowerMonitorPlugin";
            plugin.scope = "service";
            plugin.setEvents("h5PageStarted");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Event names start with capital letters and are stored as written.
            H5PluginConfig plugin = new H5PluginConfig();
            plugin.bundleName = "android-phone-wallet-orderprinter";
            plugin.className = "com.alipay.android.phone.wallet.printer.h5plugin.H5PrinterPlugin";
            plugin.scope = "page";
            plugin.setEvents("StartBluetooth|StopBluetooth|GetBluetooth|PrintDemo|PrintOrderList|GetServiceStatus|RegisterOrderEvent|UnregisterOrderEvent");
            plugin.lazyInit = true;
            mList.add(plugin);
        }
        {
            // Names carry the APSocialNebulaPlugin. prefix even though the bundle string differs
            // from the social records above.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-phone-chat_rtc_api",
                    "com.alipay.multiplatform.phone.ringtone.RingtoneExtension",
                    "APSocialNebulaPlugin.downloadRingtone|APSocialNebulaPlugin.isRingtoneDownloaded|APSocialNebulaPlugin.playRingtone|APSocialNebulaPlugin.stopRingtone",
                    "App",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // The first argument contains dots as well as a hyphen; it is stored exactly as
            // written.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("com.alipay.multiplatform.phone-product_xui",
                    "com.alipay.xui.monitor.track.impl.MonitorJSExtension",
                    "sendMonitorForXUI",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Names such as xuiChatComponent.query contain a dot; '|' alone separates them.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("com.alipay.multiplatform.phone-product_xui",
                    "com.alipay.xui.runtime.jsapi.XUILiteBridgeExtension",
                    "xuiChatComponent.query|xuiChatComponent.cancel|xuiChatComponent.destroy|addXUIStreamListener|XUICardStatusChange",
                    "Page",
                    "bridge", true);
            mExtensionList.add(extension);
        }
        {
            // Last add of the method, so this record ends up at the highest index of
            // getExtensions. Its class package belongs to aompfilemanager while its bundle string
            // differs, and it passes false as the last argument.
            ExtensionMetaInfo extension = new ExtensionMetaInfo("multiplatform-phone-xriver_integration",
                    "com.alipay.mobile.aompfilemanager.h5plugin.TinyAppStorageBridgeExtension",
                    "com.alibaba.ariver.app.api.point.app.AppStartPoint|com.alibaba.ariver.resource.api.extension.AppModelInitPoint",
                    "App",
                    "normal", false);
            mExtensionList.add(extension);
        }
    }

}
