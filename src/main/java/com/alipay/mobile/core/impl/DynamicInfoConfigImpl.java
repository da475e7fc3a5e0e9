/*
 * Supplies DynamicInfoConfig with a fixed, in-code table of dynamically delivered features. Each
 * feature is a DynamicInfoPB holding a feature name, its bundle names, a network level, a stage, a
 * retry limit, a retry time and, for a few, dependencies. getDynamicInfoCfg is the read path: it
 * takes this object's monitor, calls initDynamicInfoCfg, which fills the shared dynamicInfoCfg
 * once under the guard of mInited, and then returns that same object on every call. hasStartStage
 * answers a constant and checkInitStartSyncStageBundles only flips a flag. Every method, and the
 * constructor through proxyConstructor, first consults the static changeQuickRedirect, and a
 * supported patch result replaces the method's own body.
 */
package com.alipay.mobile.core.impl;

import com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.DynamicInfoConfig;
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.pb.DynamicInfoCfg;
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.pb.DynamicInfoPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds three pieces of per-instance state, reached only through this class's own methods: the
 * one-shot build flag, the table itself and the start-sync flag. Nothing here resets either flag
 * or clears the table, so one instance builds its table at most once in its lifetime unless a
 * patch takes over the build.
 */
public class DynamicInfoConfigImpl extends DynamicInfoConfig {

    /**
     * Public and static so a patch can be installed from outside the class; while it is null,
     * every method runs its own body. Each method copies it into a local before testing it, so a
     * value installed partway through a call does not change which path that call takes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to true by the first initDynamicInfoCfg call that gets past the patch check, before any
     * entry is added. Every later call sees true and returns at once, which keeps the entries from
     * being appended to the table a second time.
     */
    private AtomicBoolean mInited = new AtomicBoolean(false);

    /**
     * The one table that getDynamicInfoCfg hands out. It is created empty with the instance and
     * never reassigned, so every caller gets the same object and sees any change another caller
     * makes to its list. The build below relies on a new DynamicInfoCfg already holding a non-null
     * dynamicInfoList.
     */
    private DynamicInfoCfg dynamicInfoCfg = new DynamicInfoCfg();

    /**
     * Moves from false to true on the first checkInitStartSyncStageBundles call and then stays
     * true; nothing in this class sets it back.
     */
    private AtomicBoolean mStartSyncInited = new AtomicBoolean(false);

    /**
     * The patch code has to be passed through this(...) because Java allows no statement before
     * the call to another constructor; proxyConstructor is static, so it can run before the object
     * exists.
     */
    public DynamicInfoConfigImpl(){
        this(proxyConstructor());
    }

    /**
     * Receives whatever proxyConstructor returned, which is null whenever no redirect is
     * installed.
     */
    private DynamicInfoConfigImpl(ConstructorCode code) {
        super();
        // afterSuper runs after super() has returned, and Java runs the field initialisers at that
        // same point, so the code sees both flags already false and the empty table already
        // created. With a null code the instance simply starts in that state.
        if (code != null) {
            code.afterSuper(this);
        }
    }

    // Asks the patch redirect for constructor code before super() runs
    private static ConstructorCode proxyConstructor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the method calls below, this passes no instance, since none exists yet. Each
            // member of the class passes its own key string to PatchProxy, "0" here and "1" to "4"
            // in the methods, together with its return type where it has one.
            return PatchProxy.proxy(redirect, "0");
        }
        // No redirect means no constructor code, which the private constructor treats as nothing
        // to run.
        return null;
    }

    /**
     * Marks the start-sync stage as initialised. A supported patch replaces the body entirely and
     * the flag is left as it was. Otherwise the flag changes while this object's monitor is held,
     * the same lock getDynamicInfoCfg keeps during the build, so a call made while the table is
     * being built waits until the build is finished. A second call finds the flag already true;
     * compareAndSet then fails, and nothing changes. The table is not touched by this method.
     */
    @Override
    public void checkInitStartSyncStageBundles() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        synchronized (this) {
            mStartSyncInited.compareAndSet(false, true);
        }
    }

    /**
     * Answers true unless a supported patch supplies another value. The patched result is cast to
     * Boolean and then unboxed for the boolean return, so a patch that yields null here raises a
     * NullPointerException and one that yields another type raises a ClassCastException. The
     * default answer does not look at the table, although the table built below does contain
     * entries whose stage is "start", the global search and verify-identity entries.
     */
    @Override
    public boolean hasStartStage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return true;
    }

    /**
     * Returns the shared table, building it first if needed. A supported patch short-circuits the
     * whole method, build included, so under such a patch this call leaves the local table
     * unbuilt. Otherwise the monitor is held across both the build and the return, so a second
     * thread calling here during the first build blocks until every entry has been added instead
     * of reading a partly filled list.
     */
    @Override
    public DynamicInfoCfg getDynamicInfoCfg() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", DynamicInfoCfg.class);
            if (result.isSupported) {
                // The cast accepts a DynamicInfoCfg or null from the patch; any other type throws
                // ClassCastException.
                return (DynamicInfoCfg) result.result;
            }
        }
        synchronized (this) {
            // Cheap after the first run: mInited makes every later call return at once, so calling
            // it on each read costs only a patch check and one compareAndSet.
            initDynamicInfoCfg();
            // Returns the live object, not a copy, so entries a caller adds or removes are what
            // every later caller sees.
            return dynamicInfoCfg;
        }
    }

    /**
     * Appends every built-in feature entry to dynamicInfoCfg, at most once per instance. It is
     * public and final, so a subclass cannot replace it, and it can also be called without going
     * through getDynamicInfoCfg; in either case the compareAndSet alone decides which call does
     * the appending.
     */
    public final void initDynamicInfoCfg() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch returns here before mInited is touched, so the flag stays false and a
        // later call made once the patch no longer claims the call would still run the full build.
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // compareAndSet tests and sets in one atomic step: the first call sees false, stores true
        // and continues; every later call sees true and returns. Because the flag is set before
        // the first entry is added, an exception partway down would leave the table with the
        // entries added so far, and no later call would try again.
        if (!mInited.compareAndSet(false, true)) {
            return;
        }

        // Every entry below follows one pattern: create a DynamicInfoPB, set featureName, add one
        // or more bundleNames, set networkLevel, stage, retryLimit and retryTime, and add the
        // object to dynamicInfoList. Entries go in in the order written. The values are plain
        // strings and ints with no check against an allowed set, so a misspelt stage would be
        // stored as written. The code relies on a new DynamicInfoPB already holding non-null
        // bundleNames and dependencies lists.
        DynamicInfoPB pbxnn = new DynamicInfoPB();
        pbxnn.featureName = "android-common-lib_xnn_llm_api";
        pbxnn.bundleNames.add("android-common-lib_xnn_llm");
        pbxnn.networkLevel = "mobile";
        pbxnn.stage = "idle";
        pbxnn.retryLimit = 3;
        pbxnn.retryTime = "immediately";
        // add stores this same object rather than a copy of its fields, so any later change made
        // through pbxnn would also show through the table.
        dynamicInfoCfg.dynamicInfoList.add(pbxnn);

        // Two bundles under one feature. The settings repeat the first entry's: mobile, stage
        // idle, three retries and retryTime immediately, the combination shared by most entries in
        // this method.
        DynamicInfoPB pbismis = new DynamicInfoPB();
        pbismis.featureName = "android-common-mpaas_multimodal_api";
        pbismis.bundleNames.add("android-phone-mobilecommon-ismis");
        pbismis.bundleNames.add("android-stream-apmtts");
        pbismis.networkLevel = "mobile";
        pbismis.stage = "idle";
        pbismis.retryLimit = 3;
        pbismis.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbismis);

        // Bundle names need not share the feature name's prefix: this feature sits under
        // android-dynamic-language while both of its bundles sit under android-phone.
        DynamicInfoPB pbdynamiclanguage = new DynamicInfoPB();
        pbdynamiclanguage.featureName = "android-dynamic-language-DynamicLanguage_api";
        pbdynamiclanguage.bundleNames.add("android-phone-mobilesdk-dynamic_language");
        pbdynamiclanguage.bundleNames.add("android-phone-wallet-anttranslation");
        pbdynamiclanguage.networkLevel = "mobile";
        pbdynamiclanguage.stage = "idle";
        pbdynamiclanguage.retryLimit = 3;
        pbdynamiclanguage.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbdynamiclanguage);

        // Five bundles, added in the order written, so afterwards bundleNames runs from the paibei
        // effect-creation bundle to the xmedia editor bundle. Their prefixes differ
        // (android-phone, common, xmedia), which this code does not check.
        DynamicInfoPB pbmediaeditor = new DynamicInfoPB();
        pbmediaeditor.featureName = "android-mediaeditor-mediaeditor_api";
        pbmediaeditor.bundleNames.add("android-phone-paibei-mpaas_effect_creation_biz");
        pbmediaeditor.bundleNames.add("common-APNLEEngine");
        pbmediaeditor.bundleNames.add("common-EffectCreationEngine");
        pbmediaeditor.bundleNames.add("xmedia-capture-mediacapture");
        pbmediaeditor.bundleNames.add("xmedia-editor-mediaeditor");
        pbmediaeditor.networkLevel = "mobile";
        pbmediaeditor.stage = "idle";
        pbmediaeditor.retryLimit = 3;
        pbmediaeditor.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmediaeditor);

        // Eight bundles spread over the android-phone and multiplatform-phone prefixes, all on the
        // common mobile, idle, three-retry, immediately settings.
        DynamicInfoPB pbalppass = new DynamicInfoPB();
        pbalppass.featureName = "android-phone-alppass_api";
        pbalppass.bundleNames.add("android-phone-cardmanager");
        pbalppass.bundleNames.add("android-phone-mobilecommon-falconcamerabase");
        pbalppass.bundleNames.add("android-phone-mobilecommon-falconocridcardauth");
        pbalppass.bundleNames.add("android-phone-securitycommon-namecertify");
        pbalppass.bundleNames.add("android-phone-securitycommon-namecertifybiz");
        pbalppass.bundleNames.add("android-phone-wallet-alipassapp");
        pbalppass.bundleNames.add("android-phone-wallet-myarchivesapp");
        pbalppass.bundleNames.add("multiplatform-phone-product_alppass");
        pbalppass.networkLevel = "mobile";
        pbalppass.stage = "idle";
        pbalppass.retryLimit = 3;
        pbalppass.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbalppass);

        // Eight bundles again, all under android-phone; the entry uses the same common settings as
        // the one before it.
        DynamicInfoPB pbantvision = new DynamicInfoPB();
        pbantvision.featureName = "android-phone-antvision_api";
        pbantvision.bundleNames.add("android-phone-mobilecommon-falcon");
        pbantvision.bundleNames.add("android-phone-mobilecommon-falconarkit");
        pbantvision.bundleNames.add("android-phone-mobilecommon-falconlooks");
        pbantvision.bundleNames.add("android-phone-wallet-ant3d");
        pbantvision.bundleNames.add("android-phone-wallet-arrecmanager");
        pbantvision.bundleNames.add("android-phone-wallet-bloxjsi");
        pbantvision.bundleNames.add("android-phone-wallet-expar");
        pbantvision.bundleNames.add("android-phone-wallet-exparstatic");
        pbantvision.networkLevel = "mobile";
        pbantvision.stage = "idle";
        pbantvision.retryLimit = 3;
        pbantvision.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbantvision);

        // The feature name ends in _static rather than the _api seen elsewhere; the suffix is
        // simply part of the stored string and nothing here reads it.
        DynamicInfoPB pbapbgaudiobiz = new DynamicInfoPB();
        pbapbgaudiobiz.featureName = "android-phone-apbgaudiobiz_static";
        pbapbgaudiobiz.bundleNames.add("android-phone-wallet-bgaudiobiz");
        pbapbgaudiobiz.bundleNames.add("android-phone-wallet-bgservicebiz");
        pbapbgaudiobiz.networkLevel = "mobile";
        pbapbgaudiobiz.stage = "idle";
        pbapbgaudiobiz.retryLimit = 3;
        pbapbgaudiobiz.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbapbgaudiobiz);

        // The feature name and its single bundle name are the same string. They are stored in
        // separate fields, so changing one of them here does not change the other.
        DynamicInfoPB pblanguage = new DynamicInfoPB();
        pblanguage.featureName = "android-phone-businesscommon-language";
        pblanguage.bundleNames.add("android-phone-businesscommon-language");
        pblanguage.networkLevel = "mobile";
        pblanguage.stage = "idle";
        pblanguage.retryLimit = 3;
        pblanguage.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pblanguage);

        // First entry to leave the common settings: wifi network level, stage non and retryTime
        // idle. The same three values recur later in entries such as myjsi, paladin, antkv and
        // transfer.
        DynamicInfoPB pbnfc = new DynamicInfoPB();
        pbnfc.featureName = "android-phone-businesscommon-nfc_api";
        pbnfc.bundleNames.add("android-phone-businesscommon-nfc");
        pbnfc.bundleNames.add("android-phone-businesscommon-nfcbiz");
        pbnfc.bundleNames.add("android-phone-nfc-nfc_native");
        pbnfc.bundleNames.add("android-phone-nfc-product_nfc");
        pbnfc.bundleNames.add("android-phone-wallet-aomppassport");
        pbnfc.networkLevel = "wifi";
        pbnfc.stage = "non";
        pbnfc.retryLimit = 3;
        pbnfc.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbnfc);

        // Four bundles with stage idle_10s, mobile network level and retryTime idle. The time-like
        // suffix is just part of the stage string; nothing in this class parses it.
        DynamicInfoPB pbcanvas = new DynamicInfoPB();
        pbcanvas.featureName = "android-phone-canvas_api";
        pbcanvas.bundleNames.add("android-phone-wallet-antgraphic");
        pbcanvas.bundleNames.add("android-phone-wallet-antgraphic-skia");
        pbcanvas.bundleNames.add("android-phone-wallet-canvas");
        pbcanvas.bundleNames.add("android-phone-wallet-canvas-extension");
        pbcanvas.networkLevel = "mobile";
        pbcanvas.stage = "idle_10s";
        pbcanvas.retryLimit = 3;
        pbcanvas.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbcanvas);

        // Stage idle_20s paired with retryTime immediately, unlike the canvas entry, which pairs
        // its timed stage with retryTime idle.
        DynamicInfoPB pbmpaas_fusionrt_api = new DynamicInfoPB();
        pbmpaas_fusionrt_api.featureName = "android-phone-fusionrt-mpaas_fusionrt_api";
        pbmpaas_fusionrt_api.bundleNames.add("android-phone-fusionrt-mpaas_fusionrt_impl");
        pbmpaas_fusionrt_api.networkLevel = "mobile";
        pbmpaas_fusionrt_api.stage = "idle_20s";
        pbmpaas_fusionrt_api.retryLimit = 3;
        pbmpaas_fusionrt_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_fusionrt_api);

        // Four bundles, three of them sharing the beelottieplayer stem; each is a separate entry
        // in bundleNames, so nothing here links the three.
        DynamicInfoPB pbmarsnative = new DynamicInfoPB();
        pbmarsnative.featureName = "android-phone-marsnative_api";
        pbmarsnative.bundleNames.add("android-phone-wallet-beelottieplayer");
        pbmarsnative.bundleNames.add("android-phone-wallet-beelottieplayeradapter");
        pbmarsnative.bundleNames.add("android-phone-wallet-beelottieplayerbiz");
        pbmarsnative.bundleNames.add("android-phone-wallet-marsnative");
        pbmarsnative.networkLevel = "mobile";
        pbmarsnative.stage = "idle";
        pbmarsnative.retryLimit = 3;
        pbmarsnative.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmarsnative);

        // Six bundles spanning three prefixes (android-phone-mobilecommon, multimedia, xmedia)
        // under one feature on the common settings.
        DynamicInfoPB pbmultimedia = new DynamicInfoPB();
        pbmultimedia.featureName = "android-phone-mobilecommon-multimedia";
        pbmultimedia.bundleNames.add("android-phone-mobilecommon-multimediabiz");
        pbmultimedia.bundleNames.add("android-phone-mobilecommon-multimediaext");
        pbmultimedia.bundleNames.add("multimedia-apwidget");
        pbmultimedia.bundleNames.add("multimedia-jsbridge");
        pbmultimedia.bundleNames.add("xmedia-cache-cachebiz");
        pbmultimedia.bundleNames.add("xmedia-task-taskmanager");
        pbmultimedia.networkLevel = "mobile";
        pbmultimedia.stage = "idle";
        pbmultimedia.retryLimit = 3;
        pbmultimedia.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmultimedia);

        // The feature sits under mobilesdk while its one bundle sits under wallet. Settings: wifi,
        // idle_10s, retryTime idle.
        DynamicInfoPB pbapm = new DynamicInfoPB();
        pbapm.featureName = "android-phone-mobilesdk-apm";
        pbapm.bundleNames.add("android-phone-wallet-memoryanalysis");
        pbapm.networkLevel = "wifi";
        pbapm.stage = "idle_10s";
        pbapm.retryLimit = 3;
        pbapm.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbapm);

        // Same wifi, idle_10s and idle settings as the apm entry above, again with a single bundle
        // whose name differs from the feature name.
        DynamicInfoPB pbmonitor = new DynamicInfoPB();
        pbmonitor.featureName = "android-phone-mobilesdk-monitor";
        pbmonitor.bundleNames.add("android-phone-dump");
        pbmonitor.networkLevel = "wifi";
        pbmonitor.stage = "idle_10s";
        pbmonitor.retryLimit = 3;
        pbmonitor.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmonitor);

        // Stage login, used by this entry, the rtnet entry and the health entry; the network
        // level, retry limit and retry time stay at the common values.
        DynamicInfoPB pbptn_adapter = new DynamicInfoPB();
        pbptn_adapter.featureName = "android-phone-mobilesdk-ptn_adapter";
        pbptn_adapter.bundleNames.add("common-ptn_client");
        pbptn_adapter.networkLevel = "mobile";
        pbptn_adapter.stage = "login";
        pbptn_adapter.retryLimit = 3;
        pbptn_adapter.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbptn_adapter);

        // Another entry whose feature name and only bundle name are identical strings.
        DynamicInfoPB pbrouter = new DynamicInfoPB();
        pbrouter.featureName = "android-phone-mobilesdk-router";
        pbrouter.bundleNames.add("android-phone-mobilesdk-router");
        pbrouter.networkLevel = "mobile";
        pbrouter.stage = "idle";
        pbrouter.retryLimit = 3;
        pbrouter.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbrouter);

        // Two network bundles with stage login, matching the ptn_adapter entry's settings.
        DynamicInfoPB pbrtnet = new DynamicInfoPB();
        pbrtnet.featureName = "android-phone-mobilesdk-rtnet";
        pbrtnet.bundleNames.add("network-common-rtm");
        pbrtnet.bundleNames.add("network-common-xquic");
        pbrtnet.networkLevel = "mobile";
        pbrtnet.stage = "login";
        pbrtnet.retryLimit = 3;
        pbrtnet.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbrtnet);

        // Three bundles on the common settings; the feature name is under mobilesdk while one
        // bundle is under fulllinktracker.
        DynamicInfoPB pbtracker_api = new DynamicInfoPB();
        pbtracker_api.featureName = "android-phone-mobilesdk-tracker_api";
        pbtracker_api.bundleNames.add("android-phone-fulllinktracker-fulllinktracker");
        pbtracker_api.bundleNames.add("android-phone-mobilesdk-abtest");
        pbtracker_api.bundleNames.add("android-phone-mobilesdk-autotracker");
        pbtracker_api.networkLevel = "mobile";
        pbtracker_api.stage = "idle";
        pbtracker_api.retryLimit = 3;
        pbtracker_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbtracker_api);

        // First entry with a retryLimit of 5 instead of 3, together with stage idle_20s and
        // retryTime idle. The int literal is stored unchanged.
        DynamicInfoPB pbmpaas_rtc_api = new DynamicInfoPB();
        pbmpaas_rtc_api.featureName = "android-phone-multimedia-mpaas_rtc_api";
        pbmpaas_rtc_api.bundleNames.add("mobile-artvcs-arm");
        pbmpaas_rtc_api.bundleNames.add("mobile-artvcs-dynamic-loader");
        pbmpaas_rtc_api.networkLevel = "mobile";
        pbmpaas_rtc_api.stage = "idle_20s";
        pbmpaas_rtc_api.retryLimit = 5;
        pbmpaas_rtc_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_rtc_api);

        // Wifi, stage non and retryTime idle, the same three values as the nfc entry, with one
        // bundle.
        DynamicInfoPB pbmyjsi = new DynamicInfoPB();
        pbmyjsi.featureName = "android-phone-myjsi_api";
        pbmyjsi.bundleNames.add("multiplatform-phone-myjsi");
        pbmyjsi.networkLevel = "wifi";
        pbmyjsi.stage = "non";
        pbmyjsi.retryLimit = 3;
        pbmyjsi.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmyjsi);

        // Wifi like the myjsi entry but with stage idle instead of non, and retryTime idle.
        DynamicInfoPB pbmypdf = new DynamicInfoPB();
        pbmypdf.featureName = "android-phone-mypdf_api";
        pbmypdf.bundleNames.add("mobile-mypdf");
        pbmypdf.networkLevel = "wifi";
        pbmypdf.stage = "idle";
        pbmypdf.retryLimit = 3;
        pbmypdf.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmypdf);

        // Its bundle name also appears later under the xriver_integration feature. Nothing here
        // rejects a bundle listed under two features, so the table holds both entries.
        DynamicInfoPB pbmyweb_api = new DynamicInfoPB();
        pbmyweb_api.featureName = "android-phone-myweb_api";
        pbmyweb_api.bundleNames.add("mywebview-android-sdk");
        pbmyweb_api.networkLevel = "wifi";
        pbmyweb_api.stage = "non";
        pbmyweb_api.retryLimit = 3;
        pbmyweb_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmyweb_api);

        // The feature name ends in _sdk while its single bundle name does not; the two are
        // separate strings.
        DynamicInfoPB pbmyweb_core_alpha = new DynamicInfoPB();
        pbmyweb_core_alpha.featureName = "android-phone-myweb_core_alpha_sdk";
        pbmyweb_core_alpha.bundleNames.add("android-phone-myweb_core_alpha");
        pbmyweb_core_alpha.networkLevel = "wifi";
        pbmyweb_core_alpha.stage = "non";
        pbmyweb_core_alpha.retryLimit = 3;
        pbmyweb_core_alpha.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmyweb_core_alpha);

        // Back to mobile and immediately straight after two wifi entries; each entry's settings
        // are independent of its neighbours.
        DynamicInfoPB pbmyweb_sandbox_linker = new DynamicInfoPB();
        pbmyweb_sandbox_linker.featureName = "android-phone-myweb_sandbox_linker";
        pbmyweb_sandbox_linker.bundleNames.add("android-phone-myweb_sandbox_linker");
        pbmyweb_sandbox_linker.networkLevel = "mobile";
        pbmyweb_sandbox_linker.stage = "idle";
        pbmyweb_sandbox_linker.retryLimit = 3;
        pbmyweb_sandbox_linker.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmyweb_sandbox_linker);

        // One bundle on the common mobile, idle, three-retry, immediately settings.
        DynamicInfoPB pboutdomain = new DynamicInfoPB();
        pboutdomain.featureName = "android-phone-outdomain_api";
        pboutdomain.bundleNames.add("android-phone-wallet-outdomainlauncher");
        pboutdomain.networkLevel = "mobile";
        pboutdomain.stage = "idle";
        pboutdomain.retryLimit = 3;
        pboutdomain.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pboutdomain);

        // Three bundles on the wifi, non, idle settings, the same combination as the nfc and myjsi
        // entries.
        DynamicInfoPB pbpaladin = new DynamicInfoPB();
        pbpaladin.featureName = "android-phone-paladin_api";
        pbpaladin.bundleNames.add("android-phone-wallet-paladin");
        pbpaladin.bundleNames.add("android-phone-wallet-paladin-xengine");
        pbpaladin.bundleNames.add("android-phone-wallet-paladinstatic");
        pbpaladin.networkLevel = "wifi";
        pbpaladin.stage = "non";
        pbpaladin.retryLimit = 3;
        pbpaladin.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbpaladin);

        // Three bundles mixing android-phone and multiplatform-phone prefixes on the common
        // settings.
        DynamicInfoPB pbproduct_mbox_api = new DynamicInfoPB();
        pbproduct_mbox_api.featureName = "android-phone-product_mbox_api";
        pbproduct_mbox_api.bundleNames.add("android-phone-wallet-messageboxapp");
        pbproduct_mbox_api.bundleNames.add("multiplatform-phone-product_msgbox_teclabilities");
        pbproduct_mbox_api.bundleNames.add("multiplatform-phone-product_msgboxbase");
        pbproduct_mbox_api.networkLevel = "mobile";
        pbproduct_mbox_api.stage = "idle";
        pbproduct_mbox_api.retryLimit = 3;
        pbproduct_mbox_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbproduct_mbox_api);

        // A single bundle under wallet for a feature under android-phone, on the common settings.
        DynamicInfoPB pbproduct_mbox_home_api = new DynamicInfoPB();
        pbproduct_mbox_home_api.featureName = "android-phone-product_mbox_home_api";
        pbproduct_mbox_home_api.bundleNames.add("android-phone-wallet-homemsg");
        pbproduct_mbox_home_api.networkLevel = "mobile";
        pbproduct_mbox_home_api.stage = "idle";
        pbproduct_mbox_home_api.retryLimit = 3;
        pbproduct_mbox_home_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbproduct_mbox_home_api);

        // Mobile with stage idle but retryTime idle rather than immediately, a mix that differs
        // from both the common settings and the wifi entries.
        DynamicInfoPB pbmediafileeditor = new DynamicInfoPB();
        pbmediafileeditor.featureName = "android-phone-product_mediafileeditor";
        pbmediafileeditor.bundleNames.add("android-phone-wallet-mediafileeditor");
        pbmediafileeditor.networkLevel = "mobile";
        pbmediafileeditor.stage = "idle";
        pbmediafileeditor.retryLimit = 3;
        pbmediafileeditor.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmediafileeditor);

        // Five bundles spanning android-phone and multiplatform-phone, on the common settings.
        DynamicInfoPB pbproduct_mylive_api = new DynamicInfoPB();
        pbproduct_mylive_api.featureName = "android-phone-product_mylive_api";
        pbproduct_mylive_api.bundleNames.add("android-phone-product_myLiveCommon");
        pbproduct_mylive_api.bundleNames.add("android-phone-product_myLivePusher");
        pbproduct_mylive_api.bundleNames.add("android-phone-wallet-mylive");
        pbproduct_mylive_api.bundleNames.add("android-phone-wallet-myliveasset");
        pbproduct_mylive_api.bundleNames.add("multiplatform-phone-product_mylive");
        pbproduct_mylive_api.networkLevel = "mobile";
        pbproduct_mylive_api.stage = "idle";
        pbproduct_mylive_api.retryLimit = 3;
        pbproduct_mylive_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbproduct_mylive_api);

        // Three bundles with three unrelated prefixes (android-phone, com-android, mobile); a
        // feature's bundles are listed by their own names only.
        DynamicInfoPB pbproduct_tradeplugin_api = new DynamicInfoPB();
        pbproduct_tradeplugin_api.featureName = "android-phone-product_tradeplugin_api";
        pbproduct_tradeplugin_api.bundleNames.add("android-phone-wallet-financepot");
        pbproduct_tradeplugin_api.bundleNames.add("com-android-mobile-tradeplugin");
        pbproduct_tradeplugin_api.bundleNames.add("mobile-stocktrade");
        pbproduct_tradeplugin_api.networkLevel = "mobile";
        pbproduct_tradeplugin_api.stage = "idle";
        pbproduct_tradeplugin_api.retryLimit = 3;
        pbproduct_tradeplugin_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbproduct_tradeplugin_api);

        // A single bundle whose name is the feature name without its _api suffix, on the common
        // settings.
        DynamicInfoPB pbproduct_voiceshortcut_api = new DynamicInfoPB();
        pbproduct_voiceshortcut_api.featureName = "android-phone-product_voiceshortcut_api";
        pbproduct_voiceshortcut_api.bundleNames.add("android-phone-product_voiceshortcut");
        pbproduct_voiceshortcut_api.networkLevel = "mobile";
        pbproduct_voiceshortcut_api.stage = "idle";
        pbproduct_voiceshortcut_api.retryLimit = 3;
        pbproduct_voiceshortcut_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbproduct_voiceshortcut_api);

        // Retry limit 5, like the rtc entry, but with stage idle and retryTime immediately.
        DynamicInfoPB pbscancodelens_api = new DynamicInfoPB();
        pbscancodelens_api.featureName = "android-phone-scancode-lens_api";
        pbscancodelens_api.bundleNames.add("android-phone-scancode-lens");
        pbscancodelens_api.networkLevel = "mobile";
        pbscancodelens_api.stage = "idle";
        pbscancodelens_api.retryLimit = 5;
        pbscancodelens_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbscancodelens_api);

        // The feature name repeats schemelauncher_api; it is stored exactly as written.
        DynamicInfoPB pbschemelauncher_api = new DynamicInfoPB();
        pbschemelauncher_api.featureName = "android-phone-schemelauncher_api-schemelauncher_api";
        pbschemelauncher_api.bundleNames.add("android-phone-wallet-appback");
        pbschemelauncher_api.bundleNames.add("android-phone-wallet-mpaas_schemelauncherbiz");
        pbschemelauncher_api.networkLevel = "mobile";
        pbschemelauncher_api.stage = "idle";
        pbschemelauncher_api.retryLimit = 3;
        pbschemelauncher_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbschemelauncher_api);

        // Two bundles under the secauthenticator prefix on the common settings.
        DynamicInfoPB pbdecentralized_identifiers_api = new DynamicInfoPB();
        pbdecentralized_identifiers_api.featureName = "android-phone-secauthenticator-decentralized_identifiers_api";
        pbdecentralized_identifiers_api.bundleNames.add("android-phone-secauthenticator-mpaas_decentralized_identifiers");
        pbdecentralized_identifiers_api.bundleNames.add("android-phone-secauthenticator-mpaas_dynamic_decentralized_identifiers");
        pbdecentralized_identifiers_api.networkLevel = "mobile";
        pbdecentralized_identifiers_api.stage = "idle";
        pbdecentralized_identifiers_api.retryLimit = 3;
        pbdecentralized_identifiers_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbdecentralized_identifiers_api);

        // Wifi, non and idle again, with two bundles from different prefixes.
        DynamicInfoPB pbiotauth = new DynamicInfoPB();
        pbiotauth.featureName = "android-phone-secauthenticator-iotauth";
        pbiotauth.bundleNames.add("android-phone-mobilesdk-iot-security");
        pbiotauth.bundleNames.add("android-phone-secauthenticator-iotauth-logic");
        pbiotauth.networkLevel = "wifi";
        pbiotauth.stage = "non";
        pbiotauth.retryLimit = 3;
        pbiotauth.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbiotauth);

        // Four bundles on the common settings.
        DynamicInfoPB pbshare_api = new DynamicInfoPB();
        pbshare_api.featureName = "android-phone-share_api";
        pbshare_api.bundleNames.add("android-phone-mobilecommon-share");
        pbshare_api.bundleNames.add("android-phone-mobilecommon-weibosharesdk");
        pbshare_api.bundleNames.add("android-phone-mobilecommon-xhssharesdk");
        pbshare_api.bundleNames.add("android-phone-wallet-sharetoken");
        pbshare_api.networkLevel = "mobile";
        pbshare_api.stage = "idle";
        pbshare_api.retryLimit = 3;
        pbshare_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbshare_api);

        // Eight bundles with stage idle_30s. This is the first entry in the method to fill
        // dependencies.
        DynamicInfoPB pbsocialchat_api = new DynamicInfoPB();
        pbsocialchat_api.featureName = "android-phone-socialchat_api";
        pbsocialchat_api.bundleNames.add("android-phone-chatRTC");
        pbsocialchat_api.bundleNames.add("android-phone-favoritebiz");
        pbsocialchat_api.bundleNames.add("android-phone-wallet-chatapp");
        pbsocialchat_api.bundleNames.add("android-phone-wallet-chatuisdk");
        pbsocialchat_api.bundleNames.add("android-phone-wallet-emotionsearch");
        pbsocialchat_api.bundleNames.add("android-phone-wallet-favorite");
        pbsocialchat_api.bundleNames.add("android-phone-wallet-legotoolkit");
        pbsocialchat_api.bundleNames.add("android-phone-wallet-profileapp");
        pbsocialchat_api.networkLevel = "mobile";
        pbsocialchat_api.stage = "idle_30s";
        pbsocialchat_api.retryLimit = 3;
        pbsocialchat_api.retryTime = "immediately";
        // The dependency names the feature of the socialcommonsdk entry, which is added further
        // down. The table can therefore list a feature before the one it depends on; this code
        // neither reorders entries nor checks that the named feature exists.
        pbsocialchat_api.dependencies.add("android-phone-wallet-socialcommonsdk");
        dynamicInfoCfg.dynamicInfoList.add(pbsocialchat_api);

        // The feature name holds upper-case letters and is stored exactly as written; the settings
        // are wifi, non and idle.
        DynamicInfoPB pbapphomestatuscenter_api = new DynamicInfoPB();
        pbapphomestatuscenter_api.featureName = "android-phone-wallet-APHomeStatusCenter_api";
        pbapphomestatuscenter_api.bundleNames.add("android-phone-wallet-APHomeStatusCenter");
        pbapphomestatuscenter_api.networkLevel = "wifi";
        pbapphomestatuscenter_api.stage = "non";
        pbapphomestatuscenter_api.retryLimit = 3;
        pbapphomestatuscenter_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbapphomestatuscenter_api);

        // One bundle ending in biz under a feature without that suffix, on the common settings.
        DynamicInfoPB pbaccountauth = new DynamicInfoPB();
        pbaccountauth.featureName = "android-phone-wallet-accountauth";
        pbaccountauth.bundleNames.add("android-phone-wallet-accountauthbiz");
        pbaccountauth.networkLevel = "mobile";
        pbaccountauth.stage = "idle";
        pbaccountauth.retryLimit = 3;
        pbaccountauth.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbaccountauth);

        // Feature and bundle names differ in letter case (addisplayfoundation against
        // ADDisplayFoundation) as well as by the _api suffix.
        DynamicInfoPB pbaddisplayfoundation_api = new DynamicInfoPB();
        pbaddisplayfoundation_api.featureName = "android-phone-wallet-addisplayfoundation_api";
        pbaddisplayfoundation_api.bundleNames.add("android-phone-wallet-ADDisplayFoundation");
        pbaddisplayfoundation_api.networkLevel = "mobile";
        pbaddisplayfoundation_api.stage = "idle";
        pbaddisplayfoundation_api.retryLimit = 3;
        pbaddisplayfoundation_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbaddisplayfoundation_api);

        // Feature and bundle names are equal. The settings combine wifi with stage idle, retryTime
        // immediately and a retry limit of 5.
        DynamicInfoPB pbalipaymointercept = new DynamicInfoPB();
        pbalipaymointercept.featureName = "android-phone-wallet-alipaymointercept";
        pbalipaymointercept.bundleNames.add("android-phone-wallet-alipaymointercept");
        pbalipaymointercept.networkLevel = "wifi";
        pbalipaymointercept.stage = "idle";
        pbalipaymointercept.retryLimit = 5;
        pbalipaymointercept.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbalipaymointercept);

        // Feature and bundle names are equal, on the wifi, non and idle settings.
        DynamicInfoPB pbantkv = new DynamicInfoPB();
        pbantkv.featureName = "android-phone-wallet-antkv";
        pbantkv.bundleNames.add("android-phone-wallet-antkv");
        pbantkv.networkLevel = "wifi";
        pbantkv.stage = "non";
        pbantkv.retryLimit = 3;
        pbantkv.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbantkv);

        // The feature name and bundle name are both antui_xui, although the variable name is
        // shorter; only the strings are stored.
        DynamicInfoPB pbantui = new DynamicInfoPB();
        pbantui.featureName = "android-phone-wallet-antui_xui";
        pbantui.bundleNames.add("android-phone-wallet-antui_xui");
        pbantui.networkLevel = "wifi";
        pbantui.stage = "non";
        pbantui.retryLimit = 3;
        pbantui.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbantui);

        // The feature name uses hyphens and its one bundle is named booster; stage idle_10s is
        // paired here with retryTime immediately.
        DynamicInfoPB pbaomp_dynamic_loader = new DynamicInfoPB();
        pbaomp_dynamic_loader.featureName = "android-phone-wallet-aomp-dynamic-loader";
        pbaomp_dynamic_loader.bundleNames.add("android-phone-wallet-booster");
        pbaomp_dynamic_loader.networkLevel = "mobile";
        pbaomp_dynamic_loader.stage = "idle_10s";
        pbaomp_dynamic_loader.retryLimit = 3;
        pbaomp_dynamic_loader.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbaomp_dynamic_loader);

        // This entry and the next three each pair an _api feature with a single bundle whose name
        // is the feature's without the suffix, all on the common settings.
        DynamicInfoPB pbaompfavorite_api = new DynamicInfoPB();
        pbaompfavorite_api.featureName = "android-phone-wallet-aompfavorite_api";
        pbaompfavorite_api.bundleNames.add("android-phone-wallet-aompfavorite");
        pbaompfavorite_api.networkLevel = "mobile";
        pbaompfavorite_api.stage = "idle";
        pbaompfavorite_api.retryLimit = 3;
        pbaompfavorite_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbaompfavorite_api);

        DynamicInfoPB pbaompnetwork_api = new DynamicInfoPB();
        pbaompnetwork_api.featureName = "android-phone-wallet-aompnetwork_api";
        pbaompnetwork_api.bundleNames.add("android-phone-wallet-aompnetwork");
        pbaompnetwork_api.networkLevel = "mobile";
        pbaompnetwork_api.stage = "idle";
        pbaompnetwork_api.retryLimit = 3;
        pbaompnetwork_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbaompnetwork_api);

        DynamicInfoPB pbapaccessibility_api = new DynamicInfoPB();
        pbapaccessibility_api.featureName = "android-phone-wallet-apaccessibility_api";
        pbapaccessibility_api.bundleNames.add("android-phone-wallet-apaccessibility");
        pbapaccessibility_api.networkLevel = "mobile";
        pbapaccessibility_api.stage = "idle";
        pbapaccessibility_api.retryLimit = 3;
        pbapaccessibility_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbapaccessibility_api);

        DynamicInfoPB pbapbcs_api = new DynamicInfoPB();
        pbapbcs_api.featureName = "android-phone-wallet-apbcs_api";
        pbapbcs_api.bundleNames.add("android-phone-wallet-apbcs");
        pbapbcs_api.networkLevel = "mobile";
        pbapbcs_api.stage = "idle";
        pbapbcs_api.retryLimit = 3;
        pbapbcs_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbapbcs_api);

        // Here the api marker comes first in the feature name, as api_antcloudrender, and the
        // second bundle carries a com-ant prefix.
        DynamicInfoPB pbapi_antcloudrender = new DynamicInfoPB();
        pbapi_antcloudrender.featureName = "android-phone-wallet-api_antcloudrender";
        pbapi_antcloudrender.bundleNames.add("android-phone-wallet-antcloudrender");
        pbapi_antcloudrender.bundleNames.add("com-ant-xic-antcloud-android-xic-sdk");
        pbapi_antcloudrender.networkLevel = "mobile";
        pbapi_antcloudrender.stage = "idle";
        pbapi_antcloudrender.retryLimit = 3;
        pbapi_antcloudrender.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbapi_antcloudrender);

        // Feature and bundle names are equal, on the common settings.
        DynamicInfoPB pbapiexecutor = new DynamicInfoPB();
        pbapiexecutor.featureName = "android-phone-wallet-apiexecutor";
        pbapiexecutor.bundleNames.add("android-phone-wallet-apiexecutor");
        pbapiexecutor.networkLevel = "mobile";
        pbapiexecutor.stage = "idle";
        pbapiexecutor.retryLimit = 3;
        pbapiexecutor.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbapiexecutor);

        // Two bundles with retry limit 5, the same limit as the lens and rtc entries.
        DynamicInfoPB pbarplatform_api = new DynamicInfoPB();
        pbarplatform_api.featureName = "android-phone-wallet-arplatform_api";
        pbarplatform_api.bundleNames.add("android-phone-wallet-arility");
        pbarplatform_api.bundleNames.add("android-phone-wallet-arplatform");
        pbarplatform_api.networkLevel = "mobile";
        pbarplatform_api.stage = "idle";
        pbarplatform_api.retryLimit = 5;
        pbarplatform_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbarplatform_api);

        // Two bundles on the wifi, non and idle settings.
        DynamicInfoPB pbauthorization = new DynamicInfoPB();
        pbauthorization.featureName = "android-phone-wallet-authorization";
        pbauthorization.bundleNames.add("android-phone-wallet-authorizationbiz");
        pbauthorization.bundleNames.add("android-phone-wallet-widauth");
        pbauthorization.networkLevel = "wifi";
        pbauthorization.stage = "non";
        pbauthorization.retryLimit = 3;
        pbauthorization.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbauthorization);

        // A single bundle, the feature name minus _api, on the common settings.
        DynamicInfoPB pbbeecitypicker_api = new DynamicInfoPB();
        pbbeecitypicker_api.featureName = "android-phone-wallet-beecitypicker_api";
        pbbeecitypicker_api.bundleNames.add("android-phone-wallet-beecitypicker");
        pbbeecitypicker_api.networkLevel = "mobile";
        pbbeecitypicker_api.stage = "idle";
        pbbeecitypicker_api.retryLimit = 3;
        pbbeecitypicker_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbbeecitypicker_api);

        // Eleven bundles, the longest bundle list in this method, with wifi, idle_10s and
        // retryTime idle.
        DynamicInfoPB pbbeevideo_player_api = new DynamicInfoPB();
        pbbeevideo_player_api.featureName = "android-phone-wallet-beevideo_player_api";
        pbbeevideo_player_api.bundleNames.add("android-phone-wallet-beeaudio");
        pbbeevideo_player_api.bundleNames.add("android-phone-wallet-beecapture");
        pbbeevideo_player_api.bundleNames.add("android-phone-wallet-beecontentsecurity");
        pbbeevideo_player_api.bundleNames.add("android-phone-wallet-beedynamicso");
        pbbeevideo_player_api.bundleNames.add("android-phone-wallet-beevideo");
        pbbeevideo_player_api.bundleNames.add("android-phone-wallet-universalcamera");
        pbbeevideo_player_api.bundleNames.add("common-MediaFlow");
        pbbeevideo_player_api.bundleNames.add("common-antaienhance");
        pbbeevideo_player_api.bundleNames.add("multimedia-apxmmusic");
        pbbeevideo_player_api.bundleNames.add("xmedia-audio-audio");
        pbbeevideo_player_api.bundleNames.add("xmedia-video-videobiz");
        pbbeevideo_player_api.networkLevel = "wifi";
        pbbeevideo_player_api.stage = "idle_10s";
        pbbeevideo_player_api.retryLimit = 3;
        pbbeevideo_player_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbbeevideo_player_api);

        // Three bill bundles on the common settings.
        DynamicInfoPB pbbill_api = new DynamicInfoPB();
        pbbill_api.featureName = "android-phone-wallet-bill_api";
        pbbill_api.bundleNames.add("android-phone-wallet-billdetail");
        pbbill_api.bundleNames.add("android-phone-wallet-billhome");
        pbbill_api.bundleNames.add("android-phone-wallet-billlist");
        pbbill_api.networkLevel = "mobile";
        pbbill_api.stage = "idle";
        pbbill_api.retryLimit = 3;
        pbbill_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbbill_api);

        // The feature sits under wallet while its bundle sits under multimedia.
        DynamicInfoPB pbblox_api = new DynamicInfoPB();
        pbblox_api.featureName = "android-phone-wallet-blox_api";
        pbblox_api.bundleNames.add("android-phone-multimedia-Blox");
        pbblox_api.networkLevel = "mobile";
        pbblox_api.stage = "idle";
        pbblox_api.retryLimit = 3;
        pbblox_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbblox_api);

        // Two bundles on the common settings.
        DynamicInfoPB pbbluetooth_api = new DynamicInfoPB();
        pbbluetooth_api.featureName = "android-phone-wallet-bluetooth_api";
        pbbluetooth_api.bundleNames.add("android-phone-wallet-apble");
        pbbluetooth_api.bundleNames.add("android-phone-wallet-bluetooth");
        pbbluetooth_api.networkLevel = "mobile";
        pbbluetooth_api.stage = "idle";
        pbbluetooth_api.retryLimit = 3;
        pbbluetooth_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbbluetooth_api);

        // Four bundles on the common settings.
        DynamicInfoPB pbcdp_api = new DynamicInfoPB();
        pbcdp_api.featureName = "android-phone-wallet-cdp_api";
        pbcdp_api.bundleNames.add("android-phone-wallet-advertisement");
        pbcdp_api.bundleNames.add("android-phone-wallet-badgesdk");
        pbcdp_api.bundleNames.add("android-phone-wallet-mcdp");
        pbcdp_api.bundleNames.add("android-phone-wallet-ucdp");
        pbcdp_api.networkLevel = "mobile";
        pbcdp_api.stage = "idle";
        pbcdp_api.retryLimit = 3;
        pbcdp_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbcdp_api);

        // A single bundle, the feature name minus _api.
        DynamicInfoPB pbcompliance_api = new DynamicInfoPB();
        pbcompliance_api.featureName = "android-phone-wallet-compliance_api";
        pbcompliance_api.bundleNames.add("android-phone-wallet-compliance");
        pbcompliance_api.networkLevel = "mobile";
        pbcompliance_api.stage = "idle";
        pbcompliance_api.retryLimit = 3;
        pbcompliance_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbcompliance_api);

        // The feature name has no _api suffix; its three bundles span wallet and multiplatform
        // prefixes.
        DynamicInfoPB pbcontentsupport = new DynamicInfoPB();
        pbcontentsupport.featureName = "android-phone-wallet-content-support";
        pbcontentsupport.bundleNames.add("android-phone-wallet-living");
        pbcontentsupport.bundleNames.add("android-phone-wallet-living-dynamic");
        pbcontentsupport.bundleNames.add("multiplatform-phone-product_living");
        pbcontentsupport.networkLevel = "mobile";
        pbcontentsupport.stage = "idle";
        pbcontentsupport.retryLimit = 3;
        pbcontentsupport.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbcontentsupport);

        // Two bundles on the common settings.
        DynamicInfoPB pbcube = new DynamicInfoPB();
        pbcube.featureName = "android-phone-wallet-cube_api";
        pbcube.bundleNames.add("android-phone-wallet-cube");
        pbcube.bundleNames.add("android-phone-wallet-cubeui");
        pbcube.networkLevel = "mobile";
        pbcube.stage = "idle";
        pbcube.retryLimit = 3;
        pbcube.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbcube);

        // Stage non with mobile network level and retryTime immediately, unlike the other
        // stage-non entries, which pair it with wifi and retryTime idle.
        DynamicInfoPB pbdtx = new DynamicInfoPB();
        pbdtx.featureName = "android-phone-wallet-dtx_service_sdk";
        pbdtx.bundleNames.add("android-phone-wallet-dtxexchange");
        pbdtx.networkLevel = "mobile";
        pbdtx.stage = "non";
        pbdtx.retryLimit = 3;
        pbdtx.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbdtx);

        // One bundle on the common settings, the bundle named as the feature without _api.
        DynamicInfoPB pbemotion = new DynamicInfoPB();
        pbemotion.featureName = "android-phone-wallet-emotion_api";
        pbemotion.bundleNames.add("android-phone-wallet-emotion");
        pbemotion.networkLevel = "mobile";
        pbemotion.stage = "idle";
        pbemotion.retryLimit = 3;
        pbemotion.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbemotion);

        // Same shape as the emotion entry above.
        DynamicInfoPB pbfloating = new DynamicInfoPB();
        pbfloating.featureName = "android-phone-wallet-floating_api";
        pbfloating.bundleNames.add("android-phone-wallet-floating");
        pbfloating.networkLevel = "mobile";
        pbfloating.stage = "idle";
        pbfloating.retryLimit = 3;
        pbfloating.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbfloating);

        // Three bundles across android-phone, wallet and multiplatform-common prefixes.
        DynamicInfoPB pbfortunehome = new DynamicInfoPB();
        pbfortunehome.featureName = "android-phone-wallet-fortunehome_api";
        pbfortunehome.bundleNames.add("android-phone-product_fortunehome_cardcontainer");
        pbfortunehome.bundleNames.add("android-phone-wallet-fortunehome");
        pbfortunehome.bundleNames.add("multiplatform-common-mpass_fortune_home");
        pbfortunehome.networkLevel = "mobile";
        pbfortunehome.stage = "idle";
        pbfortunehome.retryLimit = 3;
        pbfortunehome.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbfortunehome);

        // The single bundle's name shares nothing with the feature name beyond the
        // android-phone-wallet prefix; features and bundles are matched only through these
        // strings.
        DynamicInfoPB pbgesture = new DynamicInfoPB();
        pbgesture.featureName = "android-phone-wallet-gesture";
        pbgesture.bundleNames.add("android-phone-wallet-brasanix");
        pbgesture.networkLevel = "mobile";
        pbgesture.stage = "idle";
        pbgesture.retryLimit = 3;
        pbgesture.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbgesture);

        // Three bundles with stage start, one of two entries here using that stage, the other
        // being verifyidentity.
        DynamicInfoPB pbglobalsearchbase = new DynamicInfoPB();
        pbglobalsearchbase.featureName = "android-phone-wallet-globalsearchbase";
        pbglobalsearchbase.bundleNames.add("android-phone-wallet-LocalSearchEngine");
        pbglobalsearchbase.bundleNames.add("android-phone-wallet-globalsearch");
        pbglobalsearchbase.bundleNames.add("multiplatform-phone-product_aisearch_page");
        pbglobalsearchbase.networkLevel = "mobile";
        pbglobalsearchbase.stage = "start";
        pbglobalsearchbase.retryLimit = 3;
        pbglobalsearchbase.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbglobalsearchbase);

        // Nine bundles with stage login and retryTime idle; the ptn_adapter and rtnet entries
        // share the login stage but use retryTime immediately.
        DynamicInfoPB pbhealth_api = new DynamicInfoPB();
        pbhealth_api.featureName = "android-phone-wallet-health_api";
        pbhealth_api.bundleNames.add("android-phone-businesscommon-healthcommon");
        pbhealth_api.bundleNames.add("android-phone-wallet-honorhealthauth");
        pbhealth_api.bundleNames.add("android-phone-wallet-huaweihealthauth");
        pbhealth_api.bundleNames.add("android-phone-wallet-manufactureauth");
        pbhealth_api.bundleNames.add("android-phone-wallet-oppohealthauth");
        pbhealth_api.bundleNames.add("android-phone-wallet-pedometer-sdk");
        pbhealth_api.bundleNames.add("android-phone-wallet-pedometerCore");
        pbhealth_api.bundleNames.add("android-phone-wallet-sportbiz");
        pbhealth_api.bundleNames.add("android-phone-wallet-vivohealthauth");
        pbhealth_api.networkLevel = "mobile";
        pbhealth_api.stage = "login";
        pbhealth_api.retryLimit = 3;
        pbhealth_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbhealth_api);

        // Two bundles on the common settings.
        DynamicInfoPB pbhomefeeds = new DynamicInfoPB();
        pbhomefeeds.featureName = "android-phone-wallet-homefeeds_api";
        pbhomefeeds.bundleNames.add("android-phone-wallet-homePopTipManager");
        pbhomefeeds.bundleNames.add("android-phone-wallet-homefeeds");
        pbhomefeeds.networkLevel = "mobile";
        pbhomefeeds.stage = "idle";
        pbhomefeeds.retryLimit = 3;
        pbhomefeeds.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbhomefeeds);

        // Eight bundles on the common settings, one of them under a preinstall prefix rather than
        // wallet.
        DynamicInfoPB pbmanufacturebiz = new DynamicInfoPB();
        pbmanufacturebiz.featureName = "android-phone-wallet-manufacturebiz_api";
        pbmanufacturebiz.bundleNames.add("android-phone-preinstall-env");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-honorservice");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-huaweiservice");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-manufacturebiz");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-opposervice");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-shortcuts");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-vivoservice");
        pbmanufacturebiz.bundleNames.add("android-phone-wallet-xiaomiservice");
        pbmanufacturebiz.networkLevel = "mobile";
        pbmanufacturebiz.stage = "idle";
        pbmanufacturebiz.retryLimit = 3;
        pbmanufacturebiz.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmanufacturebiz);

        // Five bundles from mobilecommon, thirdparty and wallet prefixes under one feature.
        DynamicInfoPB pbmap_api = new DynamicInfoPB();
        pbmap_api.featureName = "android-phone-wallet-map_api";
        pbmap_api.bundleNames.add("android-phone-mobilecommon-adaptermap");
        pbmap_api.bundleNames.add("android-phone-mobilecommon-map");
        pbmap_api.bundleNames.add("android-phone-thirdparty-amap3dmap");
        pbmap_api.bundleNames.add("android-phone-wallet-beelocationpicker");
        pbmap_api.bundleNames.add("android-phone-wallet-mpaas_map");
        pbmap_api.networkLevel = "mobile";
        pbmap_api.stage = "idle";
        pbmap_api.retryLimit = 3;
        pbmap_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmap_api);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbminizxing = new DynamicInfoPB();
        pbminizxing.featureName = "android-phone-wallet-minizxing_api";
        pbminizxing.bundleNames.add("android-phone-wallet-minizxing");
        pbminizxing.networkLevel = "mobile";
        pbminizxing.stage = "idle";
        pbminizxing.retryLimit = 3;
        pbminizxing.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbminizxing);

        // Four bundles with stage idle_10s and retryTime immediately.
        DynamicInfoPB pbmobileaix_api = new DynamicInfoPB();
        pbmobileaix_api.featureName = "android-phone-wallet-mobileaix_api";
        pbmobileaix_api.bundleNames.add("android-phone-mobileaix-mobileaixdatacenter");
        pbmobileaix_api.bundleNames.add("android-phone-mobilesdk-tsdb");
        pbmobileaix_api.bundleNames.add("android-phone-wallet-maipython");
        pbmobileaix_api.bundleNames.add("android-phone-wallet-mobileaix");
        pbmobileaix_api.networkLevel = "mobile";
        pbmobileaix_api.stage = "idle_10s";
        pbmobileaix_api.retryLimit = 3;
        pbmobileaix_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmobileaix_api);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbmobileaixedgemining_api = new DynamicInfoPB();
        pbmobileaixedgemining_api.featureName = "android-phone-wallet-mobileaixedgemining_api";
        pbmobileaixedgemining_api.bundleNames.add("android-phone-wallet-mobileaixedgemining");
        pbmobileaixedgemining_api.networkLevel = "mobile";
        pbmobileaixedgemining_api.stage = "idle";
        pbmobileaixedgemining_api.retryLimit = 3;
        pbmobileaixedgemining_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmobileaixedgemining_api);

        // Feature under wallet, bundle under mobilecommon, on the common settings.
        DynamicInfoPB pbmpaas_lbs_api = new DynamicInfoPB();
        pbmpaas_lbs_api.featureName = "android-phone-wallet-mpaas_lbs_api";
        pbmpaas_lbs_api.bundleNames.add("android-phone-mobilecommon-lbs");
        pbmpaas_lbs_api.networkLevel = "mobile";
        pbmpaas_lbs_api.stage = "idle";
        pbmpaas_lbs_api.retryLimit = 3;
        pbmpaas_lbs_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_lbs_api);

        // Eight bundles, five of them under the thirdparty prefix, on the common settings.
        DynamicInfoPB pbmpaas_push_api = new DynamicInfoPB();
        pbmpaas_push_api.featureName = "android-phone-wallet-mpaas_push_api";
        pbmpaas_push_api.bundleNames.add("android-phone-thirdparty-huaweipush");
        pbmpaas_push_api.bundleNames.add("android-phone-thirdparty-meizupush");
        pbmpaas_push_api.bundleNames.add("android-phone-thirdparty-oppopush");
        pbmpaas_push_api.bundleNames.add("android-phone-thirdparty-vivopush");
        pbmpaas_push_api.bundleNames.add("android-phone-thirdparty-xiaomipush");
        pbmpaas_push_api.bundleNames.add("android-phone-wallet-pushipp");
        pbmpaas_push_api.bundleNames.add("android-phone-wallet-pushsdk");
        pbmpaas_push_api.bundleNames.add("android-phone-wallet-pushservice");
        pbmpaas_push_api.networkLevel = "mobile";
        pbmpaas_push_api.stage = "idle";
        pbmpaas_push_api.retryLimit = 3;
        pbmpaas_push_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_push_api);

        // Seven bundles spanning wallet and multiplatform prefixes.
        DynamicInfoPB pbopenplatformhome = new DynamicInfoPB();
        pbopenplatformhome.featureName = "android-phone-wallet-openplatformhome_api";
        pbopenplatformhome.bundleNames.add("android-phone-wallet-guestrouter");
        pbopenplatformhome.bundleNames.add("android-phone-wallet-homeleftdrawer");
        pbopenplatformhome.bundleNames.add("android-phone-wallet-homemarket");
        pbopenplatformhome.bundleNames.add("android-phone-wallet-openplatformapp_kmp");
        pbopenplatformhome.bundleNames.add("android-phone-wallet-openplatformbiz");
        pbopenplatformhome.bundleNames.add("android-phone-wallet-openplatformhome");
        pbopenplatformhome.bundleNames.add("multiplatform-phone-mpaas_homegridbase");
        pbopenplatformhome.networkLevel = "mobile";
        pbopenplatformhome.stage = "idle";
        pbopenplatformhome.retryLimit = 3;
        pbopenplatformhome.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbopenplatformhome);

        // Two bundles on the common settings.
        DynamicInfoPB pbpublicplatformapi = new DynamicInfoPB();
        pbpublicplatformapi.featureName = "android-phone-wallet-publicplatformapi";
        pbpublicplatformapi.bundleNames.add("android-phone-wallet-ppchat");
        pbpublicplatformapi.bundleNames.add("android-phone-wallet-publicplatformcommon");
        pbpublicplatformapi.networkLevel = "mobile";
        pbpublicplatformapi.stage = "idle";
        pbpublicplatformapi.retryLimit = 3;
        pbpublicplatformapi.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbpublicplatformapi);

        // Two bundles on the common settings.
        DynamicInfoPB pbquestionnaire_api = new DynamicInfoPB();
        pbquestionnaire_api.featureName = "android-phone-wallet-questionnaire_api";
        pbquestionnaire_api.bundleNames.add("android-phone-wallet-columbusmrt");
        pbquestionnaire_api.bundleNames.add("android-phone-wallet-questionnaire");
        pbquestionnaire_api.networkLevel = "mobile";
        pbquestionnaire_api.stage = "idle";
        pbquestionnaire_api.retryLimit = 3;
        pbquestionnaire_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbquestionnaire_api);

        // Nine bundles with retry limit 5.
        DynamicInfoPB pbscan_api = new DynamicInfoPB();
        pbscan_api.featureName = "android-phone-wallet-scan_api";
        pbscan_api.bundleNames.add("android-phone-easyab");
        pbscan_api.bundleNames.add("android-phone-fusionscan");
        pbscan_api.bundleNames.add("android-phone-masdk");
        pbscan_api.bundleNames.add("android-phone-scancode-bqcscanservice");
        pbscan_api.bundleNames.add("android-phone-scancode-mascanengine");
        pbscan_api.bundleNames.add("android-phone-wallet-gazesdk");
        pbscan_api.bundleNames.add("android-phone-wallet-mob");
        pbscan_api.bundleNames.add("android-phone-wallet-scan");
        pbscan_api.bundleNames.add("android-phone-wallet-scanexport");
        pbscan_api.networkLevel = "mobile";
        pbscan_api.stage = "idle";
        pbscan_api.retryLimit = 5;
        pbscan_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbscan_api);

        // One bundle ending in biz under a feature without that suffix.
        DynamicInfoPB pbsecurityapp = new DynamicInfoPB();
        pbsecurityapp.featureName = "android-phone-wallet-securityapp";
        pbsecurityapp.bundleNames.add("android-phone-wallet-securityappbiz");
        pbsecurityapp.networkLevel = "mobile";
        pbsecurityapp.stage = "idle";
        pbsecurityapp.retryLimit = 3;
        pbsecurityapp.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbsecurityapp);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbskincenter_api = new DynamicInfoPB();
        pbskincenter_api.featureName = "android-phone-wallet-skincenter_api";
        pbskincenter_api.bundleNames.add("android-phone-wallet-skincenter");
        pbskincenter_api.networkLevel = "mobile";
        pbskincenter_api.stage = "idle";
        pbskincenter_api.retryLimit = 3;
        pbskincenter_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbskincenter_api);

        // Its feature name is the string named in the dependencies of the socialchat, chat_rtc and
        // socialmsgtab entries. Renaming it here without changing those three would leave them
        // naming a feature no entry in this table has.
        DynamicInfoPB pbsocialcommonsdk = new DynamicInfoPB();
        pbsocialcommonsdk.featureName = "android-phone-wallet-socialcommonsdk";
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-contactsapp");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-personalbase");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-profilesetting");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-socialchatsdk");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-socialcontactsdk");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-socialgroupsdk");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-socialpayee");
        pbsocialcommonsdk.bundleNames.add("android-phone-wallet-socialshare");
        pbsocialcommonsdk.networkLevel = "mobile";
        pbsocialcommonsdk.stage = "idle";
        pbsocialcommonsdk.retryLimit = 3;
        pbsocialcommonsdk.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbsocialcommonsdk);

        // Seven bundles across wallet, mobileapi and multiplatform prefixes.
        DynamicInfoPB pbstock_api = new DynamicInfoPB();
        pbstock_api.featureName = "android-phone-wallet-stock_api";
        pbstock_api.bundleNames.add("android-phone-wallet-finchartcases");
        pbstock_api.bundleNames.add("android-phone-wallet-portfolio");
        pbstock_api.bundleNames.add("android-phone-wallet-qengine");
        pbstock_api.bundleNames.add("android-phone-wallet-stock");
        pbstock_api.bundleNames.add("android-phone-wallet-stockcommon");
        pbstock_api.bundleNames.add("mobileapi-stockapi");
        pbstock_api.bundleNames.add("multiplatform-phone-b2h_stock");
        pbstock_api.networkLevel = "mobile";
        pbstock_api.stage = "idle";
        pbstock_api.retryLimit = 3;
        pbstock_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbstock_api);

        // Two bundles on the common settings.
        DynamicInfoPB pbstocksdk_api = new DynamicInfoPB();
        pbstocksdk_api.featureName = "android-phone-wallet-stocksdk_api";
        pbstocksdk_api.bundleNames.add("android-phone-wallet-financechart");
        pbstocksdk_api.bundleNames.add("multiplatform-phone-product_stock_biz");
        pbstocksdk_api.networkLevel = "mobile";
        pbstocksdk_api.stage = "idle";
        pbstocksdk_api.retryLimit = 3;
        pbstocksdk_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbstocksdk_api);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbtaskmanager_api = new DynamicInfoPB();
        pbtaskmanager_api.featureName = "android-phone-wallet-taskmanager_api";
        pbtaskmanager_api.bundleNames.add("android-phone-wallet-taskmanager");
        pbtaskmanager_api.networkLevel = "mobile";
        pbtaskmanager_api.stage = "idle";
        pbtaskmanager_api.retryLimit = 3;
        pbtaskmanager_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbtaskmanager_api);

        // Two bundles, one of them sharing the feature's name.
        DynamicInfoPB pbtemplatemanager = new DynamicInfoPB();
        pbtemplatemanager.featureName = "android-phone-wallet-templatemanager";
        pbtemplatemanager.bundleNames.add("android-phone-wallet-birdnest");
        pbtemplatemanager.bundleNames.add("android-phone-wallet-templatemanager");
        pbtemplatemanager.networkLevel = "mobile";
        pbtemplatemanager.stage = "idle";
        pbtemplatemanager.retryLimit = 3;
        pbtemplatemanager.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbtemplatemanager);

        // Five bundles on the wifi, non and idle settings.
        DynamicInfoPB pbtransfer_api = new DynamicInfoPB();
        pbtransfer_api.featureName = "android-phone-wallet-transfer_api";
        pbtransfer_api.bundleNames.add("android-phone-wallet-transferapp");
        pbtransfer_api.bundleNames.add("android-phone-wallet-transferbiz");
        pbtransfer_api.bundleNames.add("android-phone-wallet-transfercore");
        pbtransfer_api.bundleNames.add("android-phone-wallet-transfersdk");
        pbtransfer_api.bundleNames.add("multiplatform-phone-product_transfer");
        pbtransfer_api.networkLevel = "wifi";
        pbtransfer_api.stage = "non";
        pbtransfer_api.retryLimit = 3;
        pbtransfer_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbtransfer_api);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbunify_api = new DynamicInfoPB();
        pbunify_api.featureName = "android-phone-wallet-unify_api";
        pbunify_api.bundleNames.add("android-phone-wallet-unify");
        pbunify_api.networkLevel = "mobile";
        pbunify_api.stage = "idle";
        pbunify_api.retryLimit = 3;
        pbunify_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbunify_api);

        // One bundle whose name extends the feature's stem, on the wifi, non and idle settings.
        DynamicInfoPB pbunifynumberauth_api = new DynamicInfoPB();
        pbunifynumberauth_api.featureName = "android-phone-wallet-unifynumberauth_api";
        pbunifynumberauth_api.bundleNames.add("android-phone-wallet-unifynumberauthenticationsdk");
        pbunifynumberauth_api.networkLevel = "wifi";
        pbunifynumberauth_api.stage = "non";
        pbunifynumberauth_api.retryLimit = 3;
        pbunifynumberauth_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbunifynumberauth_api);

        // Seven bundles with stage start and retry limit 5, pairing this entry's stage with the
        // globalsearchbase entry and its retry limit with the scan entry.
        DynamicInfoPB pbverifyidentity = new DynamicInfoPB();
        pbverifyidentity.featureName = "android-phone-wallet-verifyidentity_api";
        pbverifyidentity.bundleNames.add("android-mobile-verifyidentity-fpbase-fpbase");
        pbverifyidentity.bundleNames.add("android-phone-securitycommon-alertsentry");
        pbverifyidentity.bundleNames.add("android-phone-securitycommon-intelligentdecision");
        pbverifyidentity.bundleNames.add("android-phone-securitycommon-offlinepay");
        pbverifyidentity.bundleNames.add("android-phone-securitycommon-verifyidentity");
        pbverifyidentity.bundleNames.add("android-phone-securitycommon-verifyidentitybiz");
        pbverifyidentity.bundleNames.add("com-zoloz-hummer-zolozhummer");
        pbverifyidentity.networkLevel = "mobile";
        pbverifyidentity.stage = "start";
        pbverifyidentity.retryLimit = 5;
        pbverifyidentity.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbverifyidentity);

        // Two bundles, the second being the first with a -dynamic suffix; each is stored as its
        // own name.
        DynamicInfoPB pbvoicebroadcast_api = new DynamicInfoPB();
        pbvoicebroadcast_api.featureName = "android-phone-wallet-voicebroadcast_api";
        pbvoicebroadcast_api.bundleNames.add("android-phone-wallet-voicebroadcast");
        pbvoicebroadcast_api.bundleNames.add("android-phone-wallet-voicebroadcast-dynamic");
        pbvoicebroadcast_api.networkLevel = "mobile";
        pbvoicebroadcast_api.stage = "idle";
        pbvoicebroadcast_api.retryLimit = 3;
        pbvoicebroadcast_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbvoicebroadcast_api);

        // Retry limit 5 with wifi, idle_10s and retryTime idle.
        DynamicInfoPB pbwasppreload = new DynamicInfoPB();
        pbwasppreload.featureName = "android-phone-wallet-wasppreload";
        pbwasppreload.bundleNames.add("android-phone-wallet-wasp");
        pbwasppreload.networkLevel = "wifi";
        pbwasppreload.stage = "idle_10s";
        pbwasppreload.retryLimit = 5;
        pbwasppreload.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbwasppreload);

        // Two bundles on the common settings.
        DynamicInfoPB pbwealth_anna_api = new DynamicInfoPB();
        pbwealth_anna_api.featureName = "android-phone-wallet-wealth_anna_api";
        pbwealth_anna_api.bundleNames.add("android-phone-wallet-LuiContainer");
        pbwealth_anna_api.bundleNames.add("android-phone-wallet-ichat");
        pbwealth_anna_api.networkLevel = "mobile";
        pbwealth_anna_api.stage = "idle";
        pbwealth_anna_api.retryLimit = 3;
        pbwealth_anna_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbwealth_anna_api);

        // One bundle on the common settings.
        DynamicInfoPB pbwealthcamera_api = new DynamicInfoPB();
        pbwealthcamera_api.featureName = "android-phone-wallet-wealthcamera_api";
        pbwealthcamera_api.bundleNames.add("android-phone-wallet-wealthcamera");
        pbwealthcamera_api.networkLevel = "mobile";
        pbwealthcamera_api.stage = "idle";
        pbwealthcamera_api.retryLimit = 3;
        pbwealthcamera_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbwealthcamera_api);

        // Same shape as the wealthcamera entry above.
        DynamicInfoPB pbwealthsearch_api = new DynamicInfoPB();
        pbwealthsearch_api.featureName = "android-phone-wallet-wealthsearch_api";
        pbwealthsearch_api.bundleNames.add("android-phone-wallet-wealthsearch");
        pbwealthsearch_api.networkLevel = "mobile";
        pbwealthsearch_api.stage = "idle";
        pbwealthsearch_api.retryLimit = 3;
        pbwealthsearch_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbwealthsearch_api);

        // Seven bundles on the common settings.
        DynamicInfoPB pbxmedia_api = new DynamicInfoPB();
        pbxmedia_api.featureName = "android-phone-wallet-xmedia_api";
        pbxmedia_api.bundleNames.add("android-phone-multimedia-apmmodelmanager");
        pbxmedia_api.bundleNames.add("android-phone-multimedia-xmediacorebiz");
        pbxmedia_api.bundleNames.add("android-phone-wallet-beeaicomponent");
        pbxmedia_api.bundleNames.add("android-phone-wallet-slam");
        pbxmedia_api.bundleNames.add("multimedia-airecognize");
        pbxmedia_api.bundleNames.add("multimedia-ocr");
        pbxmedia_api.bundleNames.add("multimedia-xmedia");
        pbxmedia_api.networkLevel = "mobile";
        pbxmedia_api.stage = "idle";
        pbxmedia_api.retryLimit = 3;
        pbxmedia_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbxmedia_api);

        // One bundle ending in _build under a feature ending in _api.
        DynamicInfoPB pbzolozbiometric_api = new DynamicInfoPB();
        pbzolozbiometric_api.featureName = "android-phone-zoloz-zolozbiometric_api";
        pbzolozbiometric_api.bundleNames.add("android-phone-zoloz-zolozbiometric_build");
        pbzolozbiometric_api.networkLevel = "mobile";
        pbzolozbiometric_api.stage = "idle";
        pbzolozbiometric_api.retryLimit = 3;
        pbzolozbiometric_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbzolozbiometric_api);

        // Feature and bundle names are equal, on the wifi, non and idle settings.
        DynamicInfoPB pbexthub = new DynamicInfoPB();
        pbexthub.featureName = "com-alibaba-exthub-exthub";
        pbexthub.bundleNames.add("com-alibaba-exthub-exthub");
        pbexthub.networkLevel = "wifi";
        pbexthub.stage = "non";
        pbexthub.retryLimit = 3;
        pbexthub.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbexthub);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbiot_android_magnetdetector_api = new DynamicInfoPB();
        pbiot_android_magnetdetector_api.featureName = "iot-android-magnetdetector_api";
        pbiot_android_magnetdetector_api.bundleNames.add("iot-android-magnetdetector");
        pbiot_android_magnetdetector_api.networkLevel = "mobile";
        pbiot_android_magnetdetector_api.stage = "idle";
        pbiot_android_magnetdetector_api.retryLimit = 3;
        pbiot_android_magnetdetector_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbiot_android_magnetdetector_api);

        // Two bundles under common and mobile prefixes.
        DynamicInfoPB pbccdn = new DynamicInfoPB();
        pbccdn.featureName = "mobile-network-ccdn_api";
        pbccdn.bundleNames.add("common-ccdn_common");
        pbccdn.bundleNames.add("mobile-network-ccdn");
        pbccdn.networkLevel = "mobile";
        pbccdn.stage = "idle";
        pbccdn.retryLimit = 3;
        pbccdn.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbccdn);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbclientdatabase = new DynamicInfoPB();
        pbclientdatabase.featureName = "mobile-phone-wallet-mpaas_clientdatabase_api";
        pbclientdatabase.bundleNames.add("mobile-phone-wallet-mpaas_clientdatabase");
        pbclientdatabase.networkLevel = "mobile";
        pbclientdatabase.stage = "idle";
        pbclientdatabase.retryLimit = 3;
        pbclientdatabase.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbclientdatabase);

        // Three bundles on the common settings.
        DynamicInfoPB pbfortune_common_api = new DynamicInfoPB();
        pbfortune_common_api.featureName = "multiplatform-common-fortune_common_api";
        pbfortune_common_api.bundleNames.add("android-phone-wallet-fortunealertsdk");
        pbfortune_common_api.bundleNames.add("android-phone-wallet-fortunecardsdk");
        pbfortune_common_api.bundleNames.add("multiplatform-common-mpass_kmp_alert");
        pbfortune_common_api.networkLevel = "mobile";
        pbfortune_common_api.stage = "idle";
        pbfortune_common_api.retryLimit = 3;
        pbfortune_common_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbfortune_common_api);

        // The first bundle equals the feature name; there are three bundles in all, on the wifi,
        // non and idle settings.
        DynamicInfoPB pbkmp_framework_ui = new DynamicInfoPB();
        pbkmp_framework_ui.featureName = "multiplatform-common-kmp_framework_ui";
        pbkmp_framework_ui.bundleNames.add("multiplatform-common-kmp_framework_ui");
        pbkmp_framework_ui.bundleNames.add("multiplatform-common-kmp_framework_ui_skin");
        pbkmp_framework_ui.bundleNames.add("multiplatform-common-kmp_lottie");
        pbkmp_framework_ui.networkLevel = "wifi";
        pbkmp_framework_ui.stage = "non";
        pbkmp_framework_ui.retryLimit = 3;
        pbkmp_framework_ui.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbkmp_framework_ui);

        // One bundle on the common settings.
        DynamicInfoPB pbmpaas_content_api = new DynamicInfoPB();
        pbmpaas_content_api.featureName = "multiplatform-common-mpaas_content_api";
        pbmpaas_content_api.bundleNames.add("multiplatform-common-mpaas_content_service");
        pbmpaas_content_api.networkLevel = "mobile";
        pbmpaas_content_api.stage = "idle";
        pbmpaas_content_api.retryLimit = 3;
        pbmpaas_content_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_content_api);

        // The third bundle equals the feature name; wifi, non and idle again.
        DynamicInfoPB pbeventregistry = new DynamicInfoPB();
        pbeventregistry.featureName = "multiplatform-common-product_eventregistry";
        pbeventregistry.bundleNames.add("multiplatform-common-kmp_framework_auto_tracker");
        pbeventregistry.bundleNames.add("multiplatform-common-kmp_framework_compose");
        pbeventregistry.bundleNames.add("multiplatform-common-product_eventregistry");
        pbeventregistry.networkLevel = "wifi";
        pbeventregistry.stage = "non";
        pbeventregistry.retryLimit = 3;
        pbeventregistry.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbeventregistry);

        // Feature under multiplatform, bundle under wallet.
        DynamicInfoPB pbuep_kmp = new DynamicInfoPB();
        pbuep_kmp.featureName = "multiplatform-common-uep_kmp_api";
        pbuep_kmp.bundleNames.add("android-phone-wallet-uep");
        pbuep_kmp.networkLevel = "mobile";
        pbuep_kmp.stage = "idle";
        pbuep_kmp.retryLimit = 3;
        pbuep_kmp.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbuep_kmp);

        // One bundle, the feature name minus _api.
        DynamicInfoPB pbmpaas_framework_abilities_api = new DynamicInfoPB();
        pbmpaas_framework_abilities_api.featureName = "multiplatform-framework-ability-mpaas_framework_abilities_api";
        pbmpaas_framework_abilities_api.bundleNames.add("multiplatform-framework-ability-mpaas_framework_abilities");
        pbmpaas_framework_abilities_api.networkLevel = "mobile";
        pbmpaas_framework_abilities_api.stage = "idle";
        pbmpaas_framework_abilities_api.retryLimit = 3;
        pbmpaas_framework_abilities_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_framework_abilities_api);

        // Same shape as the entry above.
        DynamicInfoPB pbmpaas_multimediakmp_api = new DynamicInfoPB();
        pbmpaas_multimediakmp_api.featureName = "multiplatform-multimediakmp-mpaas_multimediakmp_api";
        pbmpaas_multimediakmp_api.bundleNames.add("multiplatform-multimediakmp-mpaas_multimediakmp");
        pbmpaas_multimediakmp_api.networkLevel = "mobile";
        pbmpaas_multimediakmp_api.stage = "idle";
        pbmpaas_multimediakmp_api.retryLimit = 3;
        pbmpaas_multimediakmp_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_multimediakmp_api);

        // Feature under multiplatform-open, bundle under wallet.
        DynamicInfoPB pbmpaas_open_device_api = new DynamicInfoPB();
        pbmpaas_open_device_api.featureName = "multiplatform-open-device-mpaas_open_device_api";
        pbmpaas_open_device_api.bundleNames.add("android-phone-wallet-aompdevice");
        pbmpaas_open_device_api.networkLevel = "mobile";
        pbmpaas_open_device_api.stage = "idle";
        pbmpaas_open_device_api.retryLimit = 3;
        pbmpaas_open_device_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_open_device_api);

        // Same shape as the open-device entry above.
        DynamicInfoPB pbmpaas_open_file_api = new DynamicInfoPB();
        pbmpaas_open_file_api.featureName = "multiplatform-open-file-mpaas_open_file_api";
        pbmpaas_open_file_api.bundleNames.add("android-phone-wallet-aompfilemanager");
        pbmpaas_open_file_api.networkLevel = "mobile";
        pbmpaas_open_file_api.stage = "idle";
        pbmpaas_open_file_api.retryLimit = 3;
        pbmpaas_open_file_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbmpaas_open_file_api);

        // One bundle on the common settings.
        DynamicInfoPB pbaccount_certify_api = new DynamicInfoPB();
        pbaccount_certify_api.featureName = "multiplatform-phone-account_certify_api";
        pbaccount_certify_api.bundleNames.add("multiplatform-phone-ralvalix");
        pbaccount_certify_api.networkLevel = "mobile";
        pbaccount_certify_api.stage = "idle";
        pbaccount_certify_api.retryLimit = 3;
        pbaccount_certify_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbaccount_certify_api);

        // Stage idle_30s and a dependency on the socialcommonsdk feature, like the socialchat
        // entry; this entry comes after the one it depends on.
        DynamicInfoPB pbchat_rtc_api = new DynamicInfoPB();
        pbchat_rtc_api.featureName = "multiplatform-phone-chat_rtc_api";
        pbchat_rtc_api.bundleNames.add("multiplatform-phone-chat_rtc_kmp");
        pbchat_rtc_api.networkLevel = "mobile";
        pbchat_rtc_api.stage = "idle_30s";
        pbchat_rtc_api.retryLimit = 3;
        pbchat_rtc_api.retryTime = "immediately";
        pbchat_rtc_api.dependencies.add("android-phone-wallet-socialcommonsdk");
        dynamicInfoCfg.dynamicInfoList.add(pbchat_rtc_api);

        // Also depends on the socialcommonsdk feature, but with stage idle rather than the
        // idle_30s used by the other two dependents.
        DynamicInfoPB pbsocialmsgtab_api = new DynamicInfoPB();
        pbsocialmsgtab_api.featureName = "multiplatform-phone-social_msgtab_api";
        pbsocialmsgtab_api.bundleNames.add("android-phone-wallet-socialwidget");
        pbsocialmsgtab_api.bundleNames.add("multiplatform-phone-product_socialmsgtab");
        pbsocialmsgtab_api.networkLevel = "mobile";
        pbsocialmsgtab_api.stage = "idle";
        pbsocialmsgtab_api.retryLimit = 3;
        pbsocialmsgtab_api.retryTime = "immediately";
        pbsocialmsgtab_api.dependencies.add("android-phone-wallet-socialcommonsdk");
        dynamicInfoCfg.dynamicInfoList.add(pbsocialmsgtab_api);

        // One bundle on the common settings.
        DynamicInfoPB pbuser_growth_api = new DynamicInfoPB();
        pbuser_growth_api.featureName = "multiplatform-phone-user_growth_api";
        pbuser_growth_api.bundleNames.add("multiplatform-phone-product_user_growth");
        pbuser_growth_api.networkLevel = "mobile";
        pbuser_growth_api.stage = "idle";
        pbuser_growth_api.retryLimit = 3;
        pbuser_growth_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbuser_growth_api);

        // Stage idle_30s without any dependencies; a timed stage and dependencies are set
        // independently.
        DynamicInfoPB pbuserflow_api = new DynamicInfoPB();
        pbuserflow_api.featureName = "multiplatform-phone-userflow_api";
        pbuserflow_api.bundleNames.add("multiplatform-phone-product_userflow");
        pbuserflow_api.networkLevel = "mobile";
        pbuserflow_api.stage = "idle_30s";
        pbuserflow_api.retryLimit = 3;
        pbuserflow_api.retryTime = "immediately";
        dynamicInfoCfg.dynamicInfoList.add(pbuserflow_api);

        // Its only bundle is the one already listed under the myweb_api feature, with the same
        // wifi, non and idle settings.
        DynamicInfoPB pbxriver_integration = new DynamicInfoPB();
        pbxriver_integration.featureName = "multiplatform-phone-xriver_integration";
        pbxriver_integration.bundleNames.add("mywebview-android-sdk");
        pbxriver_integration.networkLevel = "wifi";
        pbxriver_integration.stage = "non";
        pbxriver_integration.retryLimit = 3;
        pbxriver_integration.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbxriver_integration);

        // Its first bundle name is the same string as the feature name of the next entry; the two
        // fields are compared nowhere in this class.
        DynamicInfoPB pbmobileaspectbundle_api = new DynamicInfoPB();
        pbmobileaspectbundle_api.featureName = "phone-android-security-mobileaspectbundle_api";
        pbmobileaspectbundle_api.bundleNames.add("security-mobileaspectbundle");
        pbmobileaspectbundle_api.bundleNames.add("security-mobileaspectbundlebiz");
        pbmobileaspectbundle_api.networkLevel = "mobile";
        pbmobileaspectbundle_api.stage = "idle_10s";
        pbmobileaspectbundle_api.retryLimit = 3;
        pbmobileaspectbundle_api.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbmobileaspectbundle_api);

        // Same mobile, idle_10s and idle settings as the entry above.
        DynamicInfoPB pbsecuritymobileaspectbundle = new DynamicInfoPB();
        pbsecuritymobileaspectbundle.featureName = "security-mobileaspectbundle";
        pbsecuritymobileaspectbundle.bundleNames.add("security-mamonitor");
        pbsecuritymobileaspectbundle.networkLevel = "mobile";
        pbsecuritymobileaspectbundle.stage = "idle_10s";
        pbsecuritymobileaspectbundle.retryLimit = 3;
        pbsecuritymobileaspectbundle.retryTime = "idle";
        dynamicInfoCfg.dynamicInfoList.add(pbsecuritymobileaspectbundle);

        // The last entry added; once it is in, the table holds 122 entries for the life of this
        // instance.
        DynamicInfoPB pbalgorithm_api = new DynamicInfoPB();
        pbalgorithm_api.featureName = "xmedia-algorithm-algorithm_api";
        pbalgorithm_api.bundleNames.add("common-antaudio-antaudio");
        pbalgorithm_api.bundleNames.add("common-antimage-antimage");
        pbalgorithm_api.bundleNames.add("common-antmediacodec-antmediacodec");
        pbalgorithm_api.bundleNames.add("multimedia-base-basic");
        pbalgorithm_api.bundleNames.add("xmedia-algorithm-algorithm");
        pbalgorithm_api.networkLevel = "mobile";
        pbalgorithm_api.stage = "idle";
        pbalgorithm_api.retryLimit = 3;
        pbalgorithm_api.retryTime = "immediately";
        // The method ends without returning a value; callers read the filled table through
        // getDynamicInfoCfg.
        dynamicInfoCfg.dynamicInfoList.add(pbalgorithm_api);
    }
}
