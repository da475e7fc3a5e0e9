/*
 * Holds one lazily filled map from a category key ("slinks", "dynamic" or "remote") to an inner
 * map from bundle name to BundleMetaInfo, and hands out either that whole map or the names under
 * "slinks". getInstance returns a shared instance built through the nested SingletonHelper holder,
 * while the constructor only creates an empty outer map and an unset flag. Both getters call
 * checkInitBundleMetaInfos first, and that method fills the three inner maps with literal entries
 * at most once per instance, sizing each inner map through its own static create method. Every
 * method first offers its call to PatchProxy through a static quickRedirect field, and when the
 * redirect reports support, its result replaces the normal body.
 */
package com.alipay.mobile.core.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.quinox.bundle.BundleMetaInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/**
 * Callers are expected to share the instance from getInstance, but the constructor is public, so
 * further instances can be created. Each such instance owns its own outer map and its own flag,
 * and it loads its own full copy of the literal table on its first getter call. Nothing in the
 * class ties a separately constructed instance to the one held by SingletonHelper, and entries
 * added to one instance are not visible through another.
 */
public class FactoryBundleConfig {
    /**
     * Static hook read at the top of every method of the outer class. While it is null, every
     * method runs its normal body. When it is set, PatchProxy.proxy is called with a per-method
     * string key, and a result whose isSupported flag is true ends the method early, returning
     * that result cast to the method's return type. Each method copies the field into a local
     * before testing it, so assigning the field while a call is running does not change the path
     * that call has already taken.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Turned to true by the single caller that wins compareAndSet in checkInitBundleMetaInfos,
     * before any entry is put. No code here sets it back to false, so the literal table is loaded
     * at most once per instance and there is no path that clears the maps and reloads them. A true
     * value does not by itself mean loading has finished; the synchronized modifier on that method
     * is what makes later callers wait for the puts to complete.
     */
    private AtomicBoolean mInited;
    /**
     * The outer key is a category string and the inner map is keyed by bundle name. In the literal
     * entries the inner key is passed again as the BundleMetaInfo's first constructor argument and
     * the outer key as its last, so a record found in an inner map also carries the name and
     * category it was filed under. After a normal load the outer map holds three keys; callers of
     * getAllBundleMetaInfo get this same object and can add or remove keys.
     */
    private Map<String, Map<String, BundleMetaInfo>> mFactoryBundleMetaInfo;

    /**
     * Lazy holder: INSTANCE is built when the JVM initializes this nested class, which happens the
     * first time getInstance reads SingletonHelper.INSTANCE, not when FactoryBundleConfig itself
     * is loaded. The JVM runs class initialization once and makes other threads that touch the
     * class wait for it, so concurrent first calls to getInstance all see the same object without
     * explicit locking. Building the instance only creates empty structures; the large table is
     * deferred again, to the first getter call on it.
     */
    public static final class SingletonHelper {
        /**
         * A separate hook from the outer class's quickRedirect. Only the constructor of this
         * nested class reads it, and setting one field does not affect the other.
         */
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Created through the public constructor, so the outer constructor's redirect check runs
         * during this class's initialization and whatever it does is what the shared instance
         * keeps. The field is final and is never reassigned, so every normal-path getInstance call
         * returns this same object for the life of the class.
         */
        public static final FactoryBundleConfig INSTANCE = new FactoryBundleConfig();

        /**
         * Nothing shown here constructs SingletonHelper; the class is used only for its static
         * INSTANCE. The constructor does nothing but run its redirect hook, since the class has no
         * instance fields to assign.
         */
        public SingletonHelper() {
            ChangeQuickRedirect chRedir = quickRedirect;
            if (chRedir != null) {
                // When PatchProxy hands back a ConstructorCode, afterSuper is called with the new
                // object and the constructor returns at once; with a null result it simply falls
                // through to the end, which has the same effect here because nothing follows.
                ConstructorCode code = PatchProxy.proxy(chRedir, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * Returns the shared instance. The normal path only reads SingletonHelper.INSTANCE, which
     * triggers that class's one-time initialization on the first call. It does not load any bundle
     * entries, so a caller must go through one of the getters to see populated data. When the
     * redirect reports support, the returned object is whatever the redirect supplies, cast to
     * FactoryBundleConfig, and it need not be the object held in SingletonHelper.
     */
    public static FactoryBundleConfig getInstance() {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            // The receiver slot is null because the method is static, and
            // FactoryBundleConfig.class is passed as the return type that the redirect's result
            // will be cast to.
            PatchProxyResult chain = PatchProxy.proxy(null, chRedir, "4", FactoryBundleConfig.class);
            if (chain.isSupported) {
                return (FactoryBundleConfig) chain.result;
            }
        }
        // Reached whenever quickRedirect is null or the redirect reports no support; this read is
        // the point at which the holder class is first initialized.
        return SingletonHelper.INSTANCE;
    }

    /**
     * Creates an instance with an empty outer map and mInited false. No entries are loaded here,
     * so construction stays cheap and the cost of the table is paid on the first getter call
     * instead.
     */
    public FactoryBundleConfig() {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            // When PatchProxy yields a ConstructorCode, afterSuper runs with this object and the
            // constructor returns, skipping the two field assignments below. The fields then hold
            // whatever that code assigned, and both getters and checkInitBundleMetaInfos read them
            // directly.
            ConstructorCode code = PatchProxy.proxy(chRedir, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starts unset so that the first call to checkInitBundleMetaInfos wins
        // compareAndSet(false, true) and loads the table. An instance that started with true here
        // would never load any entries, and both getters would then work on an empty outer map.
        this.mInited = new AtomicBoolean(false);
        // A plain HashMap with default capacity, which after loading holds the three category
        // keys. The map itself is not synchronized: writes made here happen only inside the
        // synchronized checkInitBundleMetaInfos, but getAllBundleMetaInfo hands out this same
        // object, so any changes a caller makes afterwards are made outside that lock.
        this.mFactoryBundleMetaInfo = new HashMap<>();
    }

    /**
     * Factory for the "slinks" inner map, used as the mapping function's body in
     * checkInitBundleMetaInfos. It receives the category key, but the normal path ignores it and
     * only the redirect sees it. The raw Map return type lets the result be stored where a
     * Map<String, BundleMetaInfo> is expected.
     */
    public static Map createSlinksBundleMap(String s) {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            // Unlike the instance methods, the receiver slot is null and the key s is passed
            // along, so the redirect receives the category key; String.class and Map.class
            // describe the parameter type and the return type.
            PatchProxyResult chain = PatchProxy.proxy(s, null, chRedir, "6", String.class, Map.class);
            if (chain.isSupported) {
                return (Map) chain.result;
            }
        }
        // Initial capacity 614 makes HashMap round its table up to 1024 buckets, with a resize
        // threshold of 768 at the default load factor of 0.75. The slinks block puts 460 entries,
        // so the map never grows while loading; it would take more than 308 additional keys to
        // trigger a resize.
        return new HashMap<>(614);
    }

    /**
     * Factory for the "dynamic" inner map. As with the other two create methods, its string
     * argument is ignored on the normal path and reaches only the redirect, and the method exists
     * so this category gets its own initial capacity.
     */
    public static Map createDynamicBundleMap(String s) {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            // Same redirect call shape as createSlinksBundleMap: null receiver, the key s as the
            // only argument, and String.class and Map.class as parameter and return types.
            PatchProxyResult chain = PatchProxy.proxy(s, null, chRedir, "7", String.class, Map.class);
            if (chain.isSupported) {
                return (Map) chain.result;
            }
        }
        // Capacity 11 rounds up to 16 buckets with a threshold of 12. The dynamic block puts 8
        // entries, so up to 4 more fit before the table doubles.
        return new HashMap<>(11);
    }

    /**
     * Factory for the "remote" inner map; the string argument reaches only the redirect, and the
     * normal path always builds a fresh map.
     */
    public static Map createRemoteBundleMap(String s) {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            PatchProxyResult chain = PatchProxy.proxy(s, null, chRedir, "8", String.class, Map.class);
            if (chain.isSupported) {
                return (Map) chain.result;
            }
        }
        // Capacity 35 rounds up to 64 buckets with a threshold of 48. The remote block puts 26
        // entries, which leaves room for 22 more before a resize.
        return new HashMap<>(35);
    }

    /**
     * Loads the literal table into the three inner maps and returns nothing; callers reach the
     * data through the two getters, which call this method first. The lock is this instance's
     * monitor, so separate instances do not block each other. Once the body has run, each later
     * call costs one lock acquisition, a read of quickRedirect and a failed compareAndSet. If a
     * put throws part way through, mInited is already true, so the entries after it are never
     * loaded by a later call.
     */
    public final synchronized void checkInitBundleMetaInfos() {
        ChangeQuickRedirect chRedir = quickRedirect;
        // When a redirect is installed and reports itself supported, the compareAndSet is never
        // evaluated, so mInited stays false and no map is filled here. Otherwise compareAndSet
        // lets exactly one caller run the body. The method is synchronized, so a caller that
        // arrives while the first one is still putting entries waits until filling is complete;
        // every caller after that returns at once.
        if ((chRedir == null || !PatchProxy.proxy(this, chRedir, "2", void.class).isSupported) && this.mInited.compareAndSet(false, true)) {
            // computeIfAbsent stores the map made by createSlinksBundleMap under "slinks" and
            // returns that same map, so the puts that follow write straight into the stored inner
            // map. If "slinks" already maps to a non-null map, that map is returned unchanged and
            // the entries below are added to it, replacing any that share a key.
            Map<String, BundleMetaInfo> slinksMap = this.mFactoryBundleMetaInfo.computeIfAbsent("slinks", new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        // The Function is a raw anonymous class, so apply receives the outer key
                        // as Object and casts it to String before passing it to the factory.
                        return FactoryBundleConfig.createSlinksBundleMap((String) obj);
                    }
                });
            // Each slinks entry uses the six-argument BundleMetaInfo constructor: the put key
            // repeated as the first argument, three further strings, a string of digits, and the
            // category "slinks" last. HashMap.put returns the earlier value for a repeated key and
            // that value is discarded here, so a key that appeared twice would keep only its last
            // record. The order of these puts has no effect on the order in which
            // getSlinksBundleNames later iterates the names.
            slinksMap.put("com-alibaba-ariver-commonability", new BundleMetaInfo("com-alibaba-ariver-commonability", "com.alibaba.ariver", "commonability", "1.0.0.260104121625", "254835", "slinks"));
            slinksMap.put("com-alibaba-exthub-exthub", new BundleMetaInfo("com-alibaba-exthub-exthub", "com.alibaba.exthub", "exthub", "1.0.0.260330175245", "153762", "slinks"));
            // The two entries above keep every segment of their second argument in the key, while
            // from here on the keys drop the leading segments that the second argument starts
            // with. Because of this mix, code looking up a bundle must use the exact key string
            // and cannot rebuild it from the second and third arguments.
            slinksMap.put("android-common-BruteLinker", new BundleMetaInfo("android-common-BruteLinker", "com.alipay.android.common", "BruteLinker", "1.0.0.251219145414", "390385", "slinks"));
            slinksMap.put("android-common-lib_xnn_llm_api", new BundleMetaInfo("android-common-lib_xnn_llm_api", "com.alipay.android.common", "lib_xnn_llm_api", "1.0.0.251121100209", "95268", "slinks"));
            slinksMap.put("android-common-mpaas_multimodal_api", new BundleMetaInfo("android-common-mpaas_multimodal_api", "com.alipay.android.common", "mpaas_multimodal_api", "1.0.0.260227104241", "39715", "slinks"));
            slinksMap.put("android-dynamic-language-DynamicLanguage_api", new BundleMetaInfo("android-dynamic-language-DynamicLanguage_api", "com.alipay.android.dynamic.language", "DynamicLanguage_api", "1.0.0.251205094026", "17760", "slinks"));
            slinksMap.put("android-mediaeditor-mediaeditor_api", new BundleMetaInfo("android-mediaeditor-mediaeditor_api", "com.alipay.android.mediaeditor", "mediaeditor_api", "1.0.0.260312144517", "101589", "slinks"));
            slinksMap.put("android-mobile-verifyidentity-fpbase-fpbase", new BundleMetaInfo("android-mobile-verifyidentity-fpbase-fpbase", "com.alipay.android.mobile.verifyidentity.fpbase", "fpbase", "1.0.2.251118142525", "50214", "slinks"));
            slinksMap.put("android-phone-alppass_api", new BundleMetaInfo("android-phone-alppass_api", "com.alipay.android.phone", "alppass_api", "1.0.0.251023143400", "12581", "slinks"));
            slinksMap.put("android-phone-antvision_api", new BundleMetaInfo("android-phone-antvision_api", "com.alipay.android.phone", "antvision_api", "1.0.0.251219104436", "119566", "slinks"));
            slinksMap.put("android-phone-apbgaudiobiz_static", new BundleMetaInfo("android-phone-apbgaudiobiz_static", "com.alipay.android.phone", "apbgaudiobiz_static", "1.0.0.260226172227", "6894", "slinks"));
            slinksMap.put("android-phone-berserker", new BundleMetaInfo("android-phone-berserker", "com.alipay.android.phone", "berserker", "1.0.0.251204160732", "78533", "slinks"));
            slinksMap.put("android-phone-canvas_api", new BundleMetaInfo("android-phone-canvas_api", "com.alipay.android.phone", "canvas_api", "1.0.0.260312202100", "361607", "slinks"));
            slinksMap.put("android-phone-easyab", new BundleMetaInfo("android-phone-easyab", "com.alipay.android.phone", "easyab", "1.0.0.251106194052", "13150", "slinks"));
            slinksMap.put("android-phone-fusionscan", new BundleMetaInfo("android-phone-fusionscan", "com.alipay.android.phone", "fusionscan", "10.5.56.251106165933", "83213", "slinks"));
            slinksMap.put("android-phone-marsnative_api", new BundleMetaInfo("android-phone-marsnative_api", "com.alipay.android.phone", "marsnative_api", "1.0.0.251110143101", "39089", "slinks"));
            slinksMap.put("android-phone-masdk", new BundleMetaInfo("android-phone-masdk", "com.alipay.android.phone", "masdk", "1.0.0.260327171126", "1504113", "slinks"));
            slinksMap.put("android-phone-myjsi_api", new BundleMetaInfo("android-phone-myjsi_api", "com.alipay.android.phone", "myjsi_api", "1.3.0.250523110421", "5072", "slinks"));
            slinksMap.put("android-phone-mypdf_api", new BundleMetaInfo("android-phone-mypdf_api", "com.alipay.android.phone", "mypdf_api", "1.0.0.251020154614", "7594", "slinks"));
            slinksMap.put("android-phone-myweb_api", new BundleMetaInfo("android-phone-myweb_api", "com.alipay.android.phone", "myweb_api", "1.8.0.260327113528", "110169", "slinks"));
            slinksMap.put("android-phone-myweb_core_alpha_sdk", new BundleMetaInfo("android-phone-myweb_core_alpha_sdk", "com.alipay.android.phone", "myweb_core_alpha_sdk", "1.0.0.250508200040", "5107", "slinks"));
            slinksMap.put("android-phone-myweb_sandbox_linker", new BundleMetaInfo("android-phone-myweb_sandbox_linker", "com.alipay.android.phone", "myweb_sandbox_linker", "1.0.0.251203142528", "54464", "slinks"));
            slinksMap.put("android-phone-outdomain_api", new BundleMetaInfo("android-phone-outdomain_api", "com.alipay.android.phone", "outdomain_api", "1.0.0.250912171341", "18008", "slinks"));
            slinksMap.put("android-phone-paladin_api", new BundleMetaInfo("android-phone-paladin_api", "com.alipay.android.phone", "paladin_api", "1.0.0.251218145239", "7749", "slinks"));
            slinksMap.put("android-phone-preinstall-env", new BundleMetaInfo("android-phone-preinstall-env", "com.alipay.android.phone", "preinstall-env", "1.0.0.251107120203", "78863", "slinks"));
            slinksMap.put("android-phone-product_mbox_api", new BundleMetaInfo("android-phone-product_mbox_api", "com.alipay.android.phone", "product_mbox_api", "1.0.0.260327142452", "10156", "slinks"));
            slinksMap.put("android-phone-product_mbox_home_api", new BundleMetaInfo("android-phone-product_mbox_home_api", "com.alipay.android.phone", "product_mbox_home_api", "1.0.0.251219170035", "28762", "slinks"));
            slinksMap.put("android-phone-product_mediafileeditor", new BundleMetaInfo("android-phone-product_mediafileeditor", "com.alipay.android.phone", "product_mediafileeditor", "1.0.0.260228103009", "99013", "slinks"));
            slinksMap.put("android-phone-product_mylive_api", new BundleMetaInfo("android-phone-product_mylive_api", "com.alipay.android.phone", "product_mylive_api", "1.0.0.251230112046", "26868", "slinks"));
            slinksMap.put("android-phone-product_tradeplugin_api", new BundleMetaInfo("android-phone-product_tradeplugin_api", "com.alipay.android.phone", "product_tradeplugin_api", "1.0.0.260326192423", "185687", "slinks"));
            // The fourth argument here has three dot-separated parts, while most of its neighbours
            // have four. This class stores it exactly as written and never parses it, so nothing
            // here checks its format.
            slinksMap.put("android-phone-product_voiceshortcut_api", new BundleMetaInfo("android-phone-product_voiceshortcut_api", "com.alipay.android.phone", "product_voiceshortcut_api", "1.0.260327162518", "25396", "slinks"));
            slinksMap.put("android-phone-share_api", new BundleMetaInfo("android-phone-share_api", "com.alipay.android.phone", "share_api", "1.0.0.260314120947", "55689", "slinks"));
            slinksMap.put("android-phone-socialchat_api", new BundleMetaInfo("android-phone-socialchat_api", "com.alipay.android.phone", "socialchat_api", "1.0.0.260327213817", "18908", "slinks"));
            slinksMap.put("android-phone-businesscommon-commonbiz", new BundleMetaInfo("android-phone-businesscommon-commonbiz", "com.alipay.android.phone.businesscommon", "commonbiz", "1.3.3.260707153629", "1229945", "slinks"));
            slinksMap.put("android-phone-businesscommon-language", new BundleMetaInfo("android-phone-businesscommon-language", "com.alipay.android.phone.businesscommon", "language", "1.3.3.251218204339", "177447", "slinks"));
            slinksMap.put("android-phone-businesscommon-nfc_api", new BundleMetaInfo("android-phone-businesscommon-nfc_api", "com.alipay.android.phone.businesscommon", "nfc_api", "1.0.0.260331105715", "102177", "slinks"));
            slinksMap.put("android-phone-businesscommon-tablauncher", new BundleMetaInfo("android-phone-businesscommon-tablauncher", "com.alipay.android.phone.businesscommon", "tablauncher", "10.2.12.260421182731", "388860", "slinks"));
            // The third argument ends in "-build" while the key ends at the name before that
            // suffix, so the key's last segment and the third argument do not always match.
            // Several later entries follow the same pattern.
            slinksMap.put("android-phone-common-changeprotection", new BundleMetaInfo("android-phone-common-changeprotection", "com.alipay.android.phone.common", "changeprotection-build", "1.0.0.250710110416", "33310", "slinks"));
            slinksMap.put("android-phone-framework-fusion", new BundleMetaInfo("android-phone-framework-fusion", "com.alipay.android.phone.framework", "fusion", "1.0.0.260410110025", "808459", "slinks"));
            slinksMap.put("android-phone-fulllinktracker-fulllinktracker", new BundleMetaInfo("android-phone-fulllinktracker-fulllinktracker", "com.alipay.android.phone.fulllinktracker", "fulllinktracker", "1.0.0.260327172816", "94900", "slinks"));
            slinksMap.put("android-phone-fusionrt-mpaas_fusionrt_api", new BundleMetaInfo("android-phone-fusionrt-mpaas_fusionrt_api", "com.alipay.android.phone.fusionrt", "mpaas_fusionrt_api", "1.0.0.260715164803", "20657", "slinks"));
            slinksMap.put("android-phone-fusionrt-mpaas_fusionrt_impl", new BundleMetaInfo("android-phone-fusionrt-mpaas_fusionrt_impl", "com.alipay.android.phone.fusionrt", "mpaas_fusionrt_impl", "1.0.0.260715164803", "37648", "slinks"));
            slinksMap.put("android-phone-mobileaix-mobileaixdatacenter", new BundleMetaInfo("android-phone-mobileaix-mobileaixdatacenter", "com.alipay.android.phone.mobileaix", "mobileaixdatacenter-build", "1.0.0.260327145114", "33630", "slinks"));
            slinksMap.put("android-phone-mobilecommon-adaptermap", new BundleMetaInfo("android-phone-mobilecommon-adaptermap", "com.alipay.android.phone.mobilecommon", "adaptermap", "1.0.0.260311172658", "288311", "slinks"));
            slinksMap.put("android-phone-mobilecommon-badge", new BundleMetaInfo("android-phone-mobilecommon-badge", "com.alipay.android.phone.mobilecommon", "badge", "1.7.0.251106174629", "30511", "slinks"));
            slinksMap.put("android-phone-mobilecommon-cloudfix", new BundleMetaInfo("android-phone-mobilecommon-cloudfix", "com.alipay.android.phone.mobilecommon", "cloudfix", "2.4.6.260225115745", "177068", "slinks"));
            slinksMap.put("android-phone-mobilecommon-dynamicrelease", new BundleMetaInfo("android-phone-mobilecommon-dynamicrelease", "com.alipay.android.phone.mobilecommon", "dynamicrelease", "2.5.7.260227175912", "545992", "slinks"));
            slinksMap.put("android-phone-mobilecommon-ismis", new BundleMetaInfo("android-phone-mobilecommon-ismis", "com.alipay.android.phone.mobilecommon", "ismis", "1.0.0.260330203912", "1293323", "slinks"));
            slinksMap.put("android-phone-mobilecommon-lbs", new BundleMetaInfo("android-phone-mobilecommon-lbs", "com.alipay.android.phone.mobilecommon", "lbs", "1.9.0.260311172658", "484251", "slinks"));
            slinksMap.put("android-phone-mobilecommon-map", new BundleMetaInfo("android-phone-mobilecommon-map", "com.alipay.android.phone.mobilecommon", "map", "1.8.0.260311172658", "130789", "slinks"));
            slinksMap.put("android-phone-mobilecommon-multimedia", new BundleMetaInfo("android-phone-mobilecommon-multimedia", "com.alipay.android.phone.mobilecommon", "multimedia", "1.19.0.260601175829", "69296", "slinks"));
            slinksMap.put("android-phone-mobilecommon-multimediabiz", new BundleMetaInfo("android-phone-mobilecommon-multimediabiz", "com.alipay.android.phone.mobilecommon", "multimediabiz", "1.19.0.260601175829", "539800", "slinks"));
            slinksMap.put("android-phone-mobilecommon-multimediaext", new BundleMetaInfo("android-phone-mobilecommon-multimediaext", "com.alipay.android.phone.mobilecommon", "multimediaext", "1.11.0.251107153138", "34161", "slinks"));
            slinksMap.put("android-phone-mobilecommon-tag", new BundleMetaInfo("android-phone-mobilecommon-tag", "com.alipay.android.phone.mobilecommon", "tag-build", "1.4.0.180714121448", "61890", "slinks"));
            slinksMap.put("android-phone-mobilecommon-ui", new BundleMetaInfo("android-phone-mobilecommon-ui", "com.alipay.android.phone.mobilecommon", "ui", "10.1.38.251121101529", "748446", "slinks"));
            slinksMap.put("android-phone-mobilecommon-xnn", new BundleMetaInfo("android-phone-mobilecommon-xnn", "com.alipay.android.phone.mobilecommon", "xnn", "1.0.0.251205144734", "2593874", "slinks"));
            slinksMap.put("android-phone-mobilesdk-abtest", new BundleMetaInfo("android-phone-mobilesdk-abtest", "com.alipay.android.phone.mobilesdk", "abtest", "1.0.0.251106172006", "25344", "slinks"));
            slinksMap.put("android-phone-mobilesdk-amnet", new BundleMetaInfo("android-phone-mobilesdk-amnet", "com.alipay.android.phone.mobilesdk", "amnet", "1.8.6.260325151103", "160453", "slinks"));
            slinksMap.put("android-phone-mobilesdk-ant_monitor", new BundleMetaInfo("android-phone-mobilesdk-ant_monitor", "com.alipay.android.phone.mobilesdk", "ant_monitor", "1.0.0.260327180254", "283667", "slinks"));
            slinksMap.put("android-phone-mobilesdk-apm", new BundleMetaInfo("android-phone-mobilesdk-apm", "com.alipay.android.phone.mobilesdk", "apm", "1.9.0.251205141144", "170959", "slinks"));
            slinksMap.put("android-phone-mobilesdk-aspect", new BundleMetaInfo("android-phone-mobilesdk-aspect", "com.alipay.android.phone.mobilesdk", "aspect", "1.4.1.251106170937", "4956", "slinks"));
            slinksMap.put("android-phone-mobilesdk-autotracker", new BundleMetaInfo("android-phone-mobilesdk-autotracker", "com.alipay.android.phone.mobilesdk", "autotracker-build", "1.0.0.260420163732", "78839", "slinks"));
            slinksMap.put("android-phone-mobilesdk-clipboard", new BundleMetaInfo("android-phone-mobilesdk-clipboard", "com.alipay.android.phone.mobilesdk", "clipboard", "1.0.0.251029134318", "12409", "slinks"));
            slinksMap.put("android-phone-mobilesdk-common", new BundleMetaInfo("android-phone-mobilesdk-common", "com.alipay.android.phone.mobilesdk", "common", "1.8.3.251218204339", "193383", "slinks"));
            slinksMap.put("android-phone-mobilesdk-commonbizservice", new BundleMetaInfo("android-phone-mobilesdk-commonbizservice", "com.alipay.android.phone.mobilesdk", "commonbizservice", "1.7.0.260501195046", "99324", "slinks"));
            slinksMap.put("android-phone-mobilesdk-commonservice", new BundleMetaInfo("android-phone-mobilesdk-commonservice", "com.alipay.android.phone.mobilesdk", "commonservice", "1.9.0.260104114847", "70572", "slinks"));
            slinksMap.put("android-phone-mobilesdk-crypto", new BundleMetaInfo("android-phone-mobilesdk-crypto", "com.alipay.android.phone.mobilesdk", "crypto", "1.0.1.251121182255", "2388839", "slinks"));
            // This entry's fourth argument is the same text that most remote entries further down
            // append to their own fourth argument. They are separate string literals, so editing
            // one of them leaves the others unchanged.
            slinksMap.put("android-phone-mobilesdk-dexaop", new BundleMetaInfo("android-phone-mobilesdk-dexaop", "com.alipay.android.phone.mobilesdk", "dexaop-build", "111.11.1.251219165311", "307661", "slinks"));
            slinksMap.put("android-phone-mobilesdk-dexaop_runtime", new BundleMetaInfo("android-phone-mobilesdk-dexaop_runtime", "com.alipay.android.phone.mobilesdk", "dexaop_runtime", "1.0.0.251110105822", "309617", "slinks"));
            slinksMap.put("android-phone-mobilesdk-dtnadapter", new BundleMetaInfo("android-phone-mobilesdk-dtnadapter", "com.alipay.android.phone.mobilesdk", "dtnadapter", "1.0.0.251121182255", "37573", "slinks"));
            slinksMap.put("android-phone-mobilesdk-dynamic_language", new BundleMetaInfo("android-phone-mobilesdk-dynamic_language", "com.alipay.android.phone.mobilesdk", "dynamic_language", "1.0.0.251205165256", "428552", "slinks"));
            slinksMap.put("android-phone-mobilesdk-dynamicgateway", new BundleMetaInfo("android-phone-mobilesdk-dynamicgateway", "com.alipay.android.phone.mobilesdk", "dynamicgateway", "1.0.1.251204153023", "54094", "slinks"));
            slinksMap.put("android-phone-mobilesdk-eastereggs", new BundleMetaInfo("android-phone-mobilesdk-eastereggs", "com.alipay.android.phone.mobilesdk", "eastereggs", "1.0.0.260312172217", "46241", "slinks"));
            slinksMap.put("android-phone-mobilesdk-edgenetwork", new BundleMetaInfo("android-phone-mobilesdk-edgenetwork", "com.alipay.android.phone.mobilesdk", "edgenetwork", "1.0.0.260330214034", "78533", "slinks"));
            slinksMap.put("android-phone-mobilesdk-eventcenter", new BundleMetaInfo("android-phone-mobilesdk-eventcenter", "com.alipay.android.phone.mobilesdk", "eventcenter", "1.0.0.241106191423", "39731", "slinks"));
            slinksMap.put("android-phone-mobilesdk-forerunner", new BundleMetaInfo("android-phone-mobilesdk-forerunner", "com.alipay.android.phone.mobilesdk", "forerunner", "1.0.0.251105141052", "7138", "slinks"));
            slinksMap.put("android-phone-mobilesdk-framework", new BundleMetaInfo("android-phone-mobilesdk-framework", "com.alipay.android.phone.mobilesdk", "framework", "3.8.7.260520205546", "529716", "slinks"));
            slinksMap.put("android-phone-mobilesdk-iot-security", new BundleMetaInfo("android-phone-mobilesdk-iot-security", "com.alipay.android.phone.mobilesdk", "iot-security", "1.0.0.251204103035", "144255", "slinks"));
            slinksMap.put("android-phone-mobilesdk-ipc", new BundleMetaInfo("android-phone-mobilesdk-ipc", "com.alipay.android.phone.mobilesdk", "ipc", "1.8.6.260325150756", "33477", "slinks"));
            slinksMap.put("android-phone-mobilesdk-lnsctr", new BundleMetaInfo("android-phone-mobilesdk-lnsctr", "com.alipay.android.phone.mobilesdk", "lnsctr", "1.0.0.251208160307", "18806", "slinks"));
            slinksMap.put("android-phone-mobilesdk-logging", new BundleMetaInfo("android-phone-mobilesdk-logging", "com.alipay.android.phone.mobilesdk", "logging-build", "2.0.2.260327111817", "365589", "slinks"));
            slinksMap.put("android-phone-mobilesdk-memoryguard", new BundleMetaInfo("android-phone-mobilesdk-memoryguard", "com.alipay.android.phone.mobilesdk", "memoryguard", "1.0.0.251106111947", "4337", "slinks"));
            slinksMap.put("android-phone-mobilesdk-monitor", new BundleMetaInfo("android-phone-mobilesdk-monitor", "com.alipay.android.phone.mobilesdk", "monitor", "2.1.4.260410164959", "276586", "slinks"));
            slinksMap.put("android-phone-mobilesdk-mtop", new BundleMetaInfo("android-phone-mobilesdk-mtop", "com.alipay.android.phone.mobilesdk", "mtop", "2.1.0.260501195046", "381866", "slinks"));
            slinksMap.put("android-phone-mobilesdk-mtopbiz", new BundleMetaInfo("android-phone-mobilesdk-mtopbiz", "com.alipay.android.phone.mobilesdk", "mtopbiz", "2.0.1.251106141623", "5546", "slinks"));
            slinksMap.put("android-phone-mobilesdk-myhook", new BundleMetaInfo("android-phone-mobilesdk-myhook", "com.alipay.android.phone.mobilesdk", "myhook", "1.0.0.251107135807", "90981", "slinks"));
            slinksMap.put("android-phone-mobilesdk-nbnet", new BundleMetaInfo("android-phone-mobilesdk-nbnet", "com.alipay.android.phone.mobilesdk", "nbnet", "1.1.7.260312160407", "76531", "slinks"));
            slinksMap.put("android-phone-mobilesdk-netsdkextdepend", new BundleMetaInfo("android-phone-mobilesdk-netsdkextdepend", "com.alipay.android.phone.mobilesdk", "netsdkextdepend-build", "1.8.6.260501204312", "37571", "slinks"));
            slinksMap.put("android-phone-mobilesdk-netsdkextdependapi", new BundleMetaInfo("android-phone-mobilesdk-netsdkextdependapi", "com.alipay.android.phone.mobilesdk", "netsdkextdependapi", "1.8.6.260325144847", "28778", "slinks"));
            slinksMap.put("android-phone-mobilesdk-permission", new BundleMetaInfo("android-phone-mobilesdk-permission", "com.alipay.android.phone.mobilesdk", "permission-build", "1.0.2.260206141018", "295398", "slinks"));
            slinksMap.put("android-phone-mobilesdk-ptn_adapter", new BundleMetaInfo("android-phone-mobilesdk-ptn_adapter", "com.alipay.android.phone.mobilesdk", "ptn_adapter", "1.0.0.260211150303", "23136", "slinks"));
            slinksMap.put("android-phone-mobilesdk-quinox", new BundleMetaInfo("android-phone-mobilesdk-quinox", "com.alipay.android.phone.mobilesdk", "quinox", "3.1.2.260423201757", "853067", "slinks"));
            slinksMap.put("android-phone-mobilesdk-router", new BundleMetaInfo("android-phone-mobilesdk-router", "com.alipay.android.phone.mobilesdk", "router", "1.0.2.251211151909", "13719", "slinks"));
            slinksMap.put("android-phone-mobilesdk-rpc", new BundleMetaInfo("android-phone-mobilesdk-rpc", "com.alipay.android.phone.mobilesdk", "rpc", "1.8.6.260203164138", "66245", "slinks"));
            slinksMap.put("android-phone-mobilesdk-rtnet", new BundleMetaInfo("android-phone-mobilesdk-rtnet", "com.alipay.android.phone.mobilesdk", "rtnet", "1.0.0.260330105213", "46375", "slinks"));
            slinksMap.put("android-phone-mobilesdk-sieve", new BundleMetaInfo("android-phone-mobilesdk-sieve", "com.alipay.android.phone.mobilesdk", "sieve", "1.0.0.251107135845", "369507", "slinks"));
            slinksMap.put("android-phone-mobilesdk-socketcraft", new BundleMetaInfo("android-phone-mobilesdk-socketcraft", "com.alipay.android.phone.mobilesdk", "socketcraft", "1.1.2.251105142301", "61402", "slinks"));
            slinksMap.put("android-phone-mobilesdk-stability", new BundleMetaInfo("android-phone-mobilesdk-stability", "com.alipay.android.phone.mobilesdk", "stability", "1.0.0.251212155744", "70341", "slinks"));
            slinksMap.put("android-phone-mobilesdk-storage", new BundleMetaInfo("android-phone-mobilesdk-storage", "com.alipay.android.phone.mobilesdk", "storage", "1.7.0.260416094556", "1623138", "slinks"));
            slinksMap.put("android-phone-mobilesdk-storagecenter", new BundleMetaInfo("android-phone-mobilesdk-storagecenter", "com.alipay.android.phone.mobilesdk", "storagecenter", "1.0.0.251107135030", "54115", "slinks"));
            slinksMap.put("android-phone-mobilesdk-streamingrpc", new BundleMetaInfo("android-phone-mobilesdk-streamingrpc", "com.alipay.android.phone.mobilesdk", "streamingrpc", "1.0.0.260415160812", "180931", "slinks"));
            slinksMap.put("android-phone-mobilesdk-tianyanadapter", new BundleMetaInfo("android-phone-mobilesdk-tianyanadapter", "com.alipay.android.phone.mobilesdk", "tianyanadapter", "1.0.4.251107135030", "39748", "slinks"));
            slinksMap.put("android-phone-mobilesdk-tracker_api", new BundleMetaInfo("android-phone-mobilesdk-tracker_api", "com.alipay.android.phone.mobilesdk", "tracker_api", "1.0.0.260420163732", "63438", "slinks"));
            slinksMap.put("android-phone-mobilesdk-transport", new BundleMetaInfo("android-phone-mobilesdk-transport", "com.alipay.android.phone.mobilesdk", "transport", "1.8.6.260325151811", "434885", "slinks"));
            slinksMap.put("android-phone-mobilesdk-transportext", new BundleMetaInfo("android-phone-mobilesdk-transportext", "com.alipay.android.phone.mobilesdk", "transportext", "1.8.6.260330111408", "107205", "slinks"));
            slinksMap.put("android-phone-mobilesdk-unifynetcontrol", new BundleMetaInfo("android-phone-mobilesdk-unifynetcontrol", "com.alipay.android.phone.mobilesdk", "unifynetcontrol", "1.8.6.260312160207", "140141", "slinks"));
            slinksMap.put("android-phone-multimedia-apmmodelmanager", new BundleMetaInfo("android-phone-multimedia-apmmodelmanager", "com.alipay.android.phone.multimedia", "apmmodelmanager", "1.0.0.251107140200", "23026", "slinks"));
            slinksMap.put("android-phone-multimedia-mpaas_rtc_api", new BundleMetaInfo("android-phone-multimedia-mpaas_rtc_api", "com.alipay.android.phone.multimedia", "mpaas_rtc_api", "1.0.0.260630094032", "50613", "slinks"));
            slinksMap.put("android-phone-multimedia-xmediacorebiz", new BundleMetaInfo("android-phone-multimedia-xmediacorebiz", "com.alipay.android.phone.multimedia", "xmediacorebiz", "1.0.0.251217151213", "369588", "slinks"));
            slinksMap.put("android-phone-rome-syncmpaasapi", new BundleMetaInfo("android-phone-rome-syncmpaasapi", "com.alipay.android.phone.rome", "syncmpaasapi", "1.3.5.251105142201", "8140", "slinks"));
            slinksMap.put("android-phone-scancode-bqcscanservice", new BundleMetaInfo("android-phone-scancode-bqcscanservice", "com.alipay.android.phone.scancode", "bqcscanservice-build", "2.0.0.260420201326", "209834", "slinks"));
            slinksMap.put("android-phone-scancode-lens_api", new BundleMetaInfo("android-phone-scancode-lens_api", "com.alipay.android.phone.scancode", "lens_api", "1.0.0.260420195846", "11615", "slinks"));
            slinksMap.put("android-phone-scancode-mascanengine", new BundleMetaInfo("android-phone-scancode-mascanengine", "com.alipay.android.phone.scancode", "mascanengine-build", "10.5.56.260715170427", "119722", "slinks"));
            slinksMap.put("android-phone-schemelauncher_api-schemelauncher_api", new BundleMetaInfo("android-phone-schemelauncher_api-schemelauncher_api", "com.alipay.android.phone.schemelauncher_api", "schemelauncher_api", "1.0.0.260313113841", "21499", "slinks"));
            slinksMap.put("android-phone-secauthenticator-decentralized_identifiers_api", new BundleMetaInfo("android-phone-secauthenticator-decentralized_identifiers_api", "com.alipay.android.phone.secauthenticator", "decentralized_identifiers_api", "1.0.0.260130173651", "7275", "slinks"));
            slinksMap.put("android-phone-secauthenticator-iotauth", new BundleMetaInfo("android-phone-secauthenticator-iotauth", "com.alipay.android.phone.secauthenticator", "iotauth", "1.3.3.260228102702", "829056", "slinks"));
            slinksMap.put("android-phone-secauthenticator-iotauth-logic", new BundleMetaInfo("android-phone-secauthenticator-iotauth-logic", "com.alipay.android.phone.secauthenticator", "iotauth-logic", "1.0.0.251121174922", "228978", "slinks"));
            slinksMap.put("android-phone-secauthenticator-kcart", new BundleMetaInfo("android-phone-secauthenticator-kcart", "com.alipay.android.phone.secauthenticator", "kcart", "1.3.3.251120203405", "16095", "slinks"));
            slinksMap.put("android-phone-secauthenticator-mpaas_decentralized_identifiers", new BundleMetaInfo("android-phone-secauthenticator-mpaas_decentralized_identifiers", "com.alipay.android.phone.secauthenticator", "mpaas_decentralized_identifiers", "1.0.0.260313112823", "95094", "slinks"));
            slinksMap.put("android-phone-securitycommon-alertsentry", new BundleMetaInfo("android-phone-securitycommon-alertsentry", "com.alipay.android.phone.securitycommon", "alertsentry", "1.0.0.251121173224", "25377", "slinks"));
            slinksMap.put("android-phone-securitycommon-aliauth", new BundleMetaInfo("android-phone-securitycommon-aliauth", "com.alipay.android.phone.securitycommon", "aliauth", "1.0.0.260313185955", "66386", "slinks"));
            slinksMap.put("android-phone-securitycommon-aliautologin_api", new BundleMetaInfo("android-phone-securitycommon-aliautologin_api", "com.alipay.android.phone.securitycommon", "aliautologin_api", "1.0.0.251205204957", "17170", "slinks"));
            slinksMap.put("android-phone-securitycommon-aliuser", new BundleMetaInfo("android-phone-securitycommon-aliuser", "com.alipay.android.phone.securitycommon", "aliuser", "1.13.0.260418182722", "1099521", "slinks"));
            slinksMap.put("android-phone-securitycommon-antuser_api", new BundleMetaInfo("android-phone-securitycommon-antuser_api", "com.alipay.android.phone.securitycommon", "antuser_api", "1.0.0.260417172234", "143762", "slinks"));
            slinksMap.put("android-phone-securitycommon-deviceauth", new BundleMetaInfo("android-phone-securitycommon-deviceauth", "com.alipay.android.phone.securitycommon", "deviceauth", "1.1.38.251205173657", "28383", "slinks"));
            slinksMap.put("android-phone-securitycommon-flowcustoms", new BundleMetaInfo("android-phone-securitycommon-flowcustoms", "com.alipay.android.phone.securitycommon", "flowcustoms", "1.0.0.260417152731", "349485", "slinks"));
            slinksMap.put("android-phone-securitycommon-intelligentdecision", new BundleMetaInfo("android-phone-securitycommon-intelligentdecision", "com.alipay.android.phone.securitycommon", "intelligentdecision", "1.2.0.251121114209", "72463", "slinks"));
            slinksMap.put("android-phone-securitycommon-taobaobind", new BundleMetaInfo("android-phone-securitycommon-taobaobind", "com.alipay.android.phone.securitycommon", "taobaobind", "1.0.0.260313185955", "49516", "slinks"));
            slinksMap.put("android-phone-securitycommon-verifyidentity", new BundleMetaInfo("android-phone-securitycommon-verifyidentity", "com.alipay.android.phone.securitycommon", "verifyidentity", "3.2.3.251122201604", "66769", "slinks"));
            slinksMap.put("android-phone-securitycommon-verifyidentitybiz", new BundleMetaInfo("android-phone-securitycommon-verifyidentitybiz", "com.alipay.android.phone.securitycommon", "verifyidentitybiz", "3.2.58.260327135114", "1527304", "slinks"));
            slinksMap.put("android-phone-things-thingsbiz", new BundleMetaInfo("android-phone-things-thingsbiz", "com.alipay.android.phone.things", "thingsbiz", "1.0.0.251104185750", "23605", "slinks"));
            slinksMap.put("android-phone-thirdparty-androidannotations", new BundleMetaInfo("android-phone-thirdparty-androidannotations", "com.alipay.android.phone.thirdparty", "androidannotations", "9.6.6.251029160713", "25191", "slinks"));
            slinksMap.put("android-phone-thirdparty-androidsupport", new BundleMetaInfo("android-phone-thirdparty-androidsupport", "com.alipay.android.phone.thirdparty", "androidsupport", "13.23.2.260329195233", "336311", "slinks"));
            slinksMap.put("android-phone-thirdparty-androidsupportrecyclerview", new BundleMetaInfo("android-phone-thirdparty-androidsupportrecyclerview", "com.alipay.android.phone.thirdparty", "androidsupportrecyclerview", "7.23.2.251029134318", "111641", "slinks"));
            slinksMap.put("android-phone-thirdparty-fastjson", new BundleMetaInfo("android-phone-thirdparty-fastjson", "com.alipay.android.phone.thirdparty", "fastjson", "1.1.76.251029141157", "105816", "slinks"));
            slinksMap.put("android-phone-thirdparty-gson", new BundleMetaInfo("android-phone-thirdparty-gson", "com.alipay.android.phone.thirdparty", "gson", "2.10.1.251029134315", "94823", "slinks"));
            slinksMap.put("android-phone-thirdparty-huaweipush", new BundleMetaInfo("android-phone-thirdparty-huaweipush", "com.alipay.android.phone.thirdparty", "huaweipush", "1.0.0.251226103625", "2095450", "slinks"));
            slinksMap.put("android-phone-thirdparty-luaj", new BundleMetaInfo("android-phone-thirdparty-luaj", "com.alipay.android.phone.thirdparty", "luaj", "1.0.0.220215171147", "137154", "slinks"));
            slinksMap.put("android-phone-thirdparty-meizupush", new BundleMetaInfo("android-phone-thirdparty-meizupush", "com.alipay.android.phone.thirdparty", "meizupush", "1.0.0.251226103614", "96343", "slinks"));
            slinksMap.put("android-phone-thirdparty-mobilesecuritysdk", new BundleMetaInfo("android-phone-thirdparty-mobilesecuritysdk", "com.alipay.android.phone.thirdparty", "mobilesecuritysdk", "3.6.2.260525200520", "468519", "slinks"));
            slinksMap.put("android-phone-thirdparty-oppopush", new BundleMetaInfo("android-phone-thirdparty-oppopush", "com.alipay.android.phone.thirdparty", "oppopush", "1.0.0.251226103614", "194933", "slinks"));
            slinksMap.put("android-phone-thirdparty-patrons", new BundleMetaInfo("android-phone-thirdparty-patrons", "com.alipay.android.phone.thirdparty", "patrons", "1.0.6.251106195401", "29461", "slinks"));
            slinksMap.put("android-phone-thirdparty-securityguard", new BundleMetaInfo("android-phone-thirdparty-securityguard", "com.alipay.android.phone.thirdparty", "securityguard", "6.6.230507.260328145816", "5459600", "slinks"));
            slinksMap.put("android-phone-thirdparty-utdid", new BundleMetaInfo("android-phone-thirdparty-utdid", "com.alipay.android.phone.thirdparty", "utdid", "2.1.2.251029134315", "55667", "slinks"));
            slinksMap.put("android-phone-thirdparty-vivopush", new BundleMetaInfo("android-phone-thirdparty-vivopush", "com.alipay.android.phone.thirdparty", "vivopush", "1.0.0.251226103625", "260573", "slinks"));
            slinksMap.put("android-phone-thirdparty-wire", new BundleMetaInfo("android-phone-thirdparty-wire", "com.alipay.android.phone.thirdparty", "wire", "1.5.3.251105141623", "53992", "slinks"));
            slinksMap.put("android-phone-thirdparty-xiaomipush", new BundleMetaInfo("android-phone-thirdparty-xiaomipush", "com.alipay.android.phone.thirdparty", "xiaomipush", "2.2.21.251121173916", "390697", "slinks"));
            slinksMap.put("android-phone-wallet-ADDisplayFoundation", new BundleMetaInfo("android-phone-wallet-ADDisplayFoundation", "com.alipay.android.phone.wallet", "ADDisplayFoundation", "1.0.0.260313185955", "61268", "slinks"));
            slinksMap.put("android-phone-wallet-APHomeStatusCenter_api", new BundleMetaInfo("android-phone-wallet-APHomeStatusCenter_api", "com.alipay.android.phone.wallet", "APHomeStatusCenter_api", "1.0.0.260327164930", "7454", "slinks"));
            slinksMap.put("android-phone-wallet-ComponentService", new BundleMetaInfo("android-phone-wallet-ComponentService", "com.alipay.android.phone.wallet", "ComponentService", "1.0.0.260228151729", "308089", "slinks"));
            slinksMap.put("android-phone-wallet-accountauth", new BundleMetaInfo("android-phone-wallet-accountauth", "com.alipay.android.phone.wallet", "accountauth", "1.3.6.260327090842", "97680", "slinks"));
            slinksMap.put("android-phone-wallet-accountauthbiz", new BundleMetaInfo("android-phone-wallet-accountauthbiz", "com.alipay.android.phone.wallet", "accountauthbiz", "1.4.0.260331203058", "750254", "slinks"));
            slinksMap.put("android-phone-wallet-addisplayfoundation_api", new BundleMetaInfo("android-phone-wallet-addisplayfoundation_api", "com.alipay.android.phone.wallet", "addisplayfoundation_api", "1.0.0.251023162009", "5780", "slinks"));
            slinksMap.put("android-phone-wallet-alipaymointercept", new BundleMetaInfo("android-phone-wallet-alipaymointercept", "com.alipay.android.phone.wallet", "alipaymointercept", "1.0.0.251124163247", "32864", "slinks"));
            slinksMap.put("android-phone-wallet-antcardsdk_api", new BundleMetaInfo("android-phone-wallet-antcardsdk_api", "com.alipay.android.phone.wallet", "antcardsdk_api", "1.0.0.251017144455", "262930", "slinks"));
            slinksMap.put("android-phone-wallet-antcommonresource", new BundleMetaInfo("android-phone-wallet-antcommonresource", "com.alipay.android.phone.wallet", "antcommonresource", "1.0.0.251120150646", "15062", "slinks"));
            slinksMap.put("android-phone-wallet-antdynamic", new BundleMetaInfo("android-phone-wallet-antdynamic", "com.alipay.android.phone.wallet", "antdynamic", "1.0.0.231115162131", "25146", "slinks"));
            slinksMap.put("android-phone-wallet-antgraphic", new BundleMetaInfo("android-phone-wallet-antgraphic", "com.alipay.android.phone.wallet", "antgraphic", "1.0.0.260327112157", "23152963", "slinks"));
            slinksMap.put("android-phone-wallet-antgraphic-skia", new BundleMetaInfo("android-phone-wallet-antgraphic-skia", "com.alipay.android.phone.wallet", "antgraphic-skia", "1.0.0.251121111830", "3113924", "slinks"));
            slinksMap.put("android-phone-wallet-antkv", new BundleMetaInfo("android-phone-wallet-antkv", "com.alipay.android.phone.wallet", "antkv", "1.1.0.260326151808", "70301", "slinks"));
            slinksMap.put("android-phone-wallet-antquickjs", new BundleMetaInfo("android-phone-wallet-antquickjs", "com.alipay.android.phone.wallet", "antquickjs", "1.0.0.251204164851", "734057", "slinks"));
            slinksMap.put("android-phone-wallet-antui", new BundleMetaInfo("android-phone-wallet-antui", "com.alipay.android.phone.wallet", "antui", "10.1.50.260416173705", "1183957", "slinks"));
            slinksMap.put("android-phone-wallet-antui_xui", new BundleMetaInfo("android-phone-wallet-antui_xui", "com.alipay.android.phone.wallet", "antui_xui", "1.0.0.251121181325", "103903", "slinks"));
            slinksMap.put("android-phone-wallet-antuitoken", new BundleMetaInfo("android-phone-wallet-antuitoken", "com.alipay.android.phone.wallet", "antuitoken", "1.0.0.251204162107", "41831", "slinks"));
            slinksMap.put("android-phone-wallet-aomp-dynamic-loader", new BundleMetaInfo("android-phone-wallet-aomp-dynamic-loader", "com.alipay.android.phone.wallet", "aomp-dynamic-loader", "1.0.0.251117182606", "5144", "slinks"));
            slinksMap.put("android-phone-wallet-aompdevice", new BundleMetaInfo("android-phone-wallet-aompdevice", "com.alipay.android.phone.wallet", "aompdevice", "1.0.0.260226172206", "137087", "slinks"));
            slinksMap.put("android-phone-wallet-aompexthub", new BundleMetaInfo("android-phone-wallet-aompexthub", "com.alipay.android.phone.wallet", "aompexthub", "1.0.0.260612223235", "74910", "slinks"));
            slinksMap.put("android-phone-wallet-aompfavorite_api", new BundleMetaInfo("android-phone-wallet-aompfavorite_api", "com.alipay.android.phone.wallet", "aompfavorite_api", "1.0.0.251028174802", "20067", "slinks"));
            slinksMap.put("android-phone-wallet-aompfilemanager", new BundleMetaInfo("android-phone-wallet-aompfilemanager", "com.alipay.android.phone.wallet", "aompfilemanager", "1.0.0.260327171441", "212395", "slinks"));
            slinksMap.put("android-phone-wallet-aompmiddleware", new BundleMetaInfo("android-phone-wallet-aompmiddleware", "com.alipay.android.phone.wallet", "aompmiddleware", "1.0.0.251209170812", "111600", "slinks"));
            slinksMap.put("android-phone-wallet-aompnetwork", new BundleMetaInfo("android-phone-wallet-aompnetwork", "com.alipay.android.phone.wallet", "aompnetwork", "1.0.0.260501195046", "140365", "slinks"));
            slinksMap.put("android-phone-wallet-aompnetwork_api", new BundleMetaInfo("android-phone-wallet-aompnetwork_api", "com.alipay.android.phone.wallet", "aompnetwork_api", "1.0.0.260327182137", "41411", "slinks"));
            slinksMap.put("android-phone-wallet-aompprerpc", new BundleMetaInfo("android-phone-wallet-aompprerpc", "com.alipay.android.phone.wallet", "aompprerpc-build", "1.0.0.230506101937", "20021", "slinks"));
            slinksMap.put("android-phone-wallet-aompservice", new BundleMetaInfo("android-phone-wallet-aompservice", "com.alipay.android.phone.wallet", "aompservice", "1.0.0.251230170251", "127849", "slinks"));
            slinksMap.put("android-phone-wallet-apaccessibility_api", new BundleMetaInfo("android-phone-wallet-apaccessibility_api", "com.alipay.android.phone.wallet", "apaccessibility_api", "1.0.0.260212102839", "6802", "slinks"));
            slinksMap.put("android-phone-wallet-apbcs", new BundleMetaInfo("android-phone-wallet-apbcs", "com.alipay.android.phone.wallet", "apbcs-build", "1.0.0.251121090848", "81355", "slinks"));
            slinksMap.put("android-phone-wallet-apbcs_api", new BundleMetaInfo("android-phone-wallet-apbcs_api", "com.alipay.android.phone.wallet", "apbcs_api", "1.0.0.250630140010", "18105", "slinks"));
            slinksMap.put("android-phone-wallet-apble", new BundleMetaInfo("android-phone-wallet-apble", "com.alipay.android.phone.wallet", "apble", "1.0.0.260311172658", "86866", "slinks"));
            slinksMap.put("android-phone-wallet-api_antcloudrender", new BundleMetaInfo("android-phone-wallet-api_antcloudrender", "com.alipay.android.phone.wallet", "api_antcloudrender", "1.0.0.251022170723", "19899", "slinks"));
            slinksMap.put("android-phone-wallet-apiexecutor", new BundleMetaInfo("android-phone-wallet-apiexecutor", "com.alipay.android.phone.wallet", "apiexecutor", "10.1.30.260113105832", "24637", "slinks"));
            slinksMap.put("android-phone-wallet-appback", new BundleMetaInfo("android-phone-wallet-appback", "com.alipay.android.phone.wallet", "appback", "1.0.0.251203141751", "25421", "slinks"));
            slinksMap.put("android-phone-wallet-arplatform_api", new BundleMetaInfo("android-phone-wallet-arplatform_api", "com.alipay.android.phone.wallet", "arplatform_api", "1.0.0.251218195434", "6256", "slinks"));
            slinksMap.put("android-phone-wallet-authorization", new BundleMetaInfo("android-phone-wallet-authorization", "com.alipay.android.phone.wallet", "authorization", "1.3.5.260210104134", "7446", "slinks"));
            slinksMap.put("android-phone-wallet-authorizationbiz", new BundleMetaInfo("android-phone-wallet-authorizationbiz", "com.alipay.android.phone.wallet", "authorizationbiz", "1.3.5.260313185955", "76786", "slinks"));
            slinksMap.put("android-phone-wallet-basicstl", new BundleMetaInfo("android-phone-wallet-basicstl", "com.alipay.android.phone.wallet", "basicstl", "1.0.0.251204161104", "766829", "slinks"));
            slinksMap.put("android-phone-wallet-beeaicomponent", new BundleMetaInfo("android-phone-wallet-beeaicomponent", "com.alipay.android.phone.wallet", "beeaicomponent", "10.2.33.260130135443", "78692", "slinks"));
            slinksMap.put("android-phone-wallet-beeaudio", new BundleMetaInfo("android-phone-wallet-beeaudio", "com.alipay.android.phone.wallet", "beeaudio", "12.2.15.260326134826", "162085", "slinks"));
            slinksMap.put("android-phone-wallet-beecapture", new BundleMetaInfo("android-phone-wallet-beecapture", "com.alipay.android.phone.wallet", "beecapture", "10.1.68.260104112216", "272887", "slinks"));
            slinksMap.put("android-phone-wallet-beecitypicker", new BundleMetaInfo("android-phone-wallet-beecitypicker", "com.alipay.android.phone.wallet", "beecitypicker", "1.0.0.260311172658", "416998", "slinks"));
            slinksMap.put("android-phone-wallet-beecitypicker_api", new BundleMetaInfo("android-phone-wallet-beecitypicker_api", "com.alipay.android.phone.wallet", "beecitypicker_api", "1.0.0.260311172658", "20280", "slinks"));
            slinksMap.put("android-phone-wallet-beehive", new BundleMetaInfo("android-phone-wallet-beehive", "com.alipay.android.phone.wallet", "beehive", "10.5.56.260515105504", "520614", "slinks"));
            slinksMap.put("android-phone-wallet-beeimageedit", new BundleMetaInfo("android-phone-wallet-beeimageedit", "com.alipay.android.phone.wallet", "beeimageedit", "1.0.0.251113143335", "108291", "slinks"));
            slinksMap.put("android-phone-wallet-beelocationpicker", new BundleMetaInfo("android-phone-wallet-beelocationpicker", "com.alipay.android.phone.wallet", "beelocationpicker", "1.0.0.260311172658", "113728", "slinks"));
            slinksMap.put("android-phone-wallet-beelottieplayer", new BundleMetaInfo("android-phone-wallet-beelottieplayer", "com.alipay.android.phone.wallet", "beelottieplayer", "1.0.0.251110172820", "144146", "slinks"));
            slinksMap.put("android-phone-wallet-beelottieplayeradapter", new BundleMetaInfo("android-phone-wallet-beelottieplayeradapter", "com.alipay.android.phone.wallet", "beelottieplayeradapter", "1.0.0.260210141404", "29458", "slinks"));
            slinksMap.put("android-phone-wallet-beelottieplayerbiz", new BundleMetaInfo("android-phone-wallet-beelottieplayerbiz", "com.alipay.android.phone.wallet", "beelottieplayerbiz", "1.0.0.251110142004", "8978", "slinks"));
            slinksMap.put("android-phone-wallet-beephoto", new BundleMetaInfo("android-phone-wallet-beephoto", "com.alipay.android.phone.wallet", "beephoto", "10.2.56.260511170934", "452099", "slinks"));
            slinksMap.put("android-phone-wallet-beertcroom", new BundleMetaInfo("android-phone-wallet-beertcroom", "com.alipay.android.phone.wallet", "beertcroom", "10.2.20.260330174420", "111784", "slinks"));
            slinksMap.put("android-phone-wallet-beevideo", new BundleMetaInfo("android-phone-wallet-beevideo", "com.alipay.android.phone.wallet", "beevideo", "10.6.66.260327122549", "587309", "slinks"));
            slinksMap.put("android-phone-wallet-beevideo_camera", new BundleMetaInfo("android-phone-wallet-beevideo_camera", "com.alipay.android.phone.wallet", "beevideo_camera", "1.0.0.251219180858", "90727", "slinks"));
            slinksMap.put("android-phone-wallet-beevideo_player_api", new BundleMetaInfo("android-phone-wallet-beevideo_player_api", "com.alipay.android.phone.wallet", "beevideo_player_api", "1.0.0.260327122549", "301705", "slinks"));
            slinksMap.put("android-phone-wallet-bill_api", new BundleMetaInfo("android-phone-wallet-bill_api", "com.alipay.android.phone.wallet", "bill_api", "1.0.0.251104135337", "7033", "slinks"));
            slinksMap.put("android-phone-wallet-birdnest", new BundleMetaInfo("android-phone-wallet-birdnest", "com.alipay.android.phone.wallet", "birdnest", "10.5.0.260227203231", "141062", "slinks"));
            slinksMap.put("android-phone-wallet-blox_api", new BundleMetaInfo("android-phone-wallet-blox_api", "com.alipay.android.phone.wallet", "blox_api", "1.0.0.251107140327", "25566", "slinks"));
            slinksMap.put("android-phone-wallet-bloxjsi", new BundleMetaInfo("android-phone-wallet-bloxjsi", "com.alipay.android.phone.wallet", "bloxjsi", "1.0.0.260227123343", "132192", "slinks"));
            slinksMap.put("android-phone-wallet-bluetooth_api", new BundleMetaInfo("android-phone-wallet-bluetooth_api", "com.alipay.android.phone.wallet", "bluetooth_api", "1.0.0.251023170405", "21668", "slinks"));
            slinksMap.put("android-phone-wallet-canvas", new BundleMetaInfo("android-phone-wallet-canvas", "com.alipay.android.phone.wallet", "canvas", "1.0.0.260324144122", "234424", "slinks"));
            slinksMap.put("android-phone-wallet-canvas-extension", new BundleMetaInfo("android-phone-wallet-canvas-extension", "com.alipay.android.phone.wallet", "canvas-extension", "1.0.0.251110094244", "21348", "slinks"));
            slinksMap.put("android-phone-wallet-cashierh5container", new BundleMetaInfo("android-phone-wallet-cashierh5container", "com.alipay.android.phone.wallet", "cashierh5container-build", "1.0.0.211207190011", "42906", "slinks"));
            slinksMap.put("android-phone-wallet-cdp_api", new BundleMetaInfo("android-phone-wallet-cdp_api", "com.alipay.android.phone.wallet", "cdp_api", "1.0.0.250501203047", "64062", "slinks"));
            slinksMap.put("android-phone-wallet-compliance", new BundleMetaInfo("android-phone-wallet-compliance", "com.alipay.android.phone.wallet", "compliance", "1.0.0.251224102851", "149352", "slinks"));
            slinksMap.put("android-phone-wallet-compliance_api", new BundleMetaInfo("android-phone-wallet-compliance_api", "com.alipay.android.phone.wallet", "compliance_api", "1.0.0.251224102940", "9036", "slinks"));
            slinksMap.put("android-phone-wallet-content-support", new BundleMetaInfo("android-phone-wallet-content-support", "com.alipay.android.phone.wallet", "content-support", "1.0.0.260311111110", "125865", "slinks"));
            slinksMap.put("android-phone-wallet-cube_api", new BundleMetaInfo("android-phone-wallet-cube_api", "com.alipay.android.phone.wallet", "cube_api", "1.0.0.260326171704", "11897", "slinks"));
            slinksMap.put("android-phone-wallet-downgrade", new BundleMetaInfo("android-phone-wallet-downgrade", "com.alipay.android.phone.wallet", "downgrade", "1.0.0.260226160742", "70660", "slinks"));
            slinksMap.put("android-phone-wallet-dtx_service_sdk", new BundleMetaInfo("android-phone-wallet-dtx_service_sdk", "com.alipay.android.phone.wallet", "dtx_service_sdk", "1.0.0.251118134834", "197535", "slinks"));
            slinksMap.put("android-phone-wallet-emotion_api", new BundleMetaInfo("android-phone-wallet-emotion_api", "com.alipay.android.phone.wallet", "emotion_api", "1.0.0.260313174545", "33954", "slinks"));
            slinksMap.put("android-phone-wallet-exparstatic", new BundleMetaInfo("android-phone-wallet-exparstatic", "com.alipay.android.phone.wallet", "exparstatic", "1.0.0.251106122517", "1067673", "slinks"));
            slinksMap.put("android-phone-wallet-floating_api", new BundleMetaInfo("android-phone-wallet-floating_api", "com.alipay.android.phone.wallet", "floating_api", "1.0.0.251110113234", "19094", "slinks"));
            slinksMap.put("android-phone-wallet-fortunehome_api", new BundleMetaInfo("android-phone-wallet-fortunehome_api", "com.alipay.android.phone.wallet", "fortunehome_api", "1.0.0.260104114644", "5732", "slinks"));
            slinksMap.put("android-phone-wallet-gazesdk", new BundleMetaInfo("android-phone-wallet-gazesdk", "com.alipay.android.phone.wallet", "gazesdk", "1.0.0.260715135034", "197560", "slinks"));
            slinksMap.put("android-phone-wallet-gesture", new BundleMetaInfo("android-phone-wallet-gesture", "com.alipay.android.phone.wallet", "gesture", "1.3.7.260210104134", "24260", "slinks"));
            slinksMap.put("android-phone-wallet-brasanix", new BundleMetaInfo("android-phone-wallet-brasanix", "com.alipay.android.phone.wallet", "brasanix", "1.3.7.260313185955", "258543", "slinks"));
            slinksMap.put("android-phone-wallet-globalsearch", new BundleMetaInfo("android-phone-wallet-globalsearch", "com.alipay.android.phone.wallet", "globalsearch", "1.3.3.260401203954", "1419619", "slinks"));
            slinksMap.put("android-phone-wallet-globalsearchbase", new BundleMetaInfo("android-phone-wallet-globalsearchbase", "com.alipay.android.phone.wallet", "globalsearchbase", "1.3.3.251205172956", "26534", "slinks"));
            slinksMap.put("android-phone-wallet-gloptioncenter", new BundleMetaInfo("android-phone-wallet-gloptioncenter", "com.alipay.android.phone.wallet", "gloptioncenter", "1.0.0.251230183328", "18095", "slinks"));
            slinksMap.put("android-phone-wallet-health_api", new BundleMetaInfo("android-phone-wallet-health_api", "com.alipay.android.phone.wallet", "health_api-build", "1.0.0.250523224006", "30991", "slinks"));
            slinksMap.put("android-phone-wallet-homefeeds_api", new BundleMetaInfo("android-phone-wallet-homefeeds_api", "com.alipay.android.phone.wallet", "homefeeds_api", "1.0.0.251219224750", "12231", "slinks"));
            slinksMap.put("android-phone-wallet-loggingjsextension", new BundleMetaInfo("android-phone-wallet-loggingjsextension", "com.alipay.android.phone.wallet", "loggingjsextension", "1.0.0.251119153354", "10393", "slinks"));
            slinksMap.put("android-phone-wallet-lottie", new BundleMetaInfo("android-phone-wallet-lottie", "com.alipay.android.phone.wallet", "lottie", "3.0.7.251110142004", "167389", "slinks"));
            slinksMap.put("android-phone-wallet-manufactureauth", new BundleMetaInfo("android-phone-wallet-manufactureauth", "com.alipay.android.phone.wallet", "manufactureauth", "1.0.0.250624140156", "23109", "slinks"));
            slinksMap.put("android-phone-wallet-manufacturebiz", new BundleMetaInfo("android-phone-wallet-manufacturebiz", "com.alipay.android.phone.wallet", "manufacturebiz", "1.0.0.260302152734", "120622", "slinks"));
            slinksMap.put("android-phone-wallet-manufacturebiz_api", new BundleMetaInfo("android-phone-wallet-manufacturebiz_api", "com.alipay.android.phone.wallet", "manufacturebiz_api", "1.0.0.251205101445", "23071", "slinks"));
            slinksMap.put("android-phone-wallet-map_api", new BundleMetaInfo("android-phone-wallet-map_api", "com.alipay.android.phone.wallet", "map_api", "1.0.0.260226171228", "30464", "slinks"));
            slinksMap.put("android-phone-wallet-marsnative", new BundleMetaInfo("android-phone-wallet-marsnative", "com.alipay.android.phone.wallet", "marsnative", "1.0.0.260327154337", "1504597", "slinks"));
            slinksMap.put("android-phone-wallet-minizxing", new BundleMetaInfo("android-phone-wallet-minizxing", "com.alipay.android.phone.wallet", "minizxing", "1.3.3.260228105150", "119740", "slinks"));
            slinksMap.put("android-phone-wallet-minizxing_api", new BundleMetaInfo("android-phone-wallet-minizxing_api", "com.alipay.android.phone.wallet", "minizxing_api", "1.0.0.260228105150", "11928", "slinks"));
            slinksMap.put("android-phone-wallet-mob", new BundleMetaInfo("android-phone-wallet-mob", "com.alipay.android.phone.wallet", "mob-build", "1.0.0.251204173343", "34455", "slinks"));
            slinksMap.put("android-phone-wallet-mobileaix", new BundleMetaInfo("android-phone-wallet-mobileaix", "com.alipay.android.phone.wallet", "mobileaix", "1.0.0.260325152249", "492452", "slinks"));
            slinksMap.put("android-phone-wallet-mobileaix_api", new BundleMetaInfo("android-phone-wallet-mobileaix_api", "com.alipay.android.phone.wallet", "mobileaix_api", "1.0.0.260306161531", "59654", "slinks"));
            slinksMap.put("android-phone-wallet-mobileaixedgemining_api", new BundleMetaInfo("android-phone-wallet-mobileaixedgemining_api", "com.alipay.android.phone.wallet", "mobileaixedgemining_api", "1.0.0.260210172141", "75475", "slinks"));
            slinksMap.put("android-phone-wallet-mpaas_lbs_api", new BundleMetaInfo("android-phone-wallet-mpaas_lbs_api", "com.alipay.android.phone.wallet", "mpaas_lbs_api", "1.0.0.251119165304", "15817", "slinks"));
            slinksMap.put("android-phone-wallet-mpaas_map", new BundleMetaInfo("android-phone-wallet-mpaas_map", "com.alipay.android.phone.wallet", "mpaas_map", "1.0.0.260310103026", "364826", "slinks"));
            slinksMap.put("android-phone-wallet-mpaas_minicore_jsapi_api", new BundleMetaInfo("android-phone-wallet-mpaas_minicore_jsapi_api", "com.alipay.android.phone.wallet", "mpaas_minicore_jsapi_api", "1.0.0.251217170128", "13074", "slinks"));
            slinksMap.put("android-phone-wallet-mpaas_push_api", new BundleMetaInfo("android-phone-wallet-mpaas_push_api", "com.alipay.android.phone.wallet", "mpaas_push_api", "1.0.0.251226110952", "12474", "slinks"));
            slinksMap.put("android-phone-wallet-myarchivesapp", new BundleMetaInfo("android-phone-wallet-myarchivesapp", "com.alipay.android.phone.wallet", "myarchivesapp", "1.0.0.250828153836", "109290", "slinks"));
            slinksMap.put("android-phone-wallet-onsitepay", new BundleMetaInfo("android-phone-wallet-onsitepay", "com.alipay.android.phone.wallet", "onsitepay", "1.3.3.260327152823", "365239", "slinks"));
            slinksMap.put("android-phone-wallet-onsitepayservice", new BundleMetaInfo("android-phone-wallet-onsitepayservice", "com.alipay.android.phone.wallet", "onsitepayservice", "1.0.0.260330140416", "32225", "slinks"));
            slinksMap.put("android-phone-wallet-onsitepaystatic", new BundleMetaInfo("android-phone-wallet-onsitepaystatic", "com.alipay.android.phone.wallet", "onsitepaystatic", "1.3.3.260327152754", "48747", "slinks"));
            slinksMap.put("android-phone-wallet-openplatform", new BundleMetaInfo("android-phone-wallet-openplatform", "com.alipay.android.phone.wallet", "openplatform", "1.3.3.260331171900", "210494", "slinks"));
            slinksMap.put("android-phone-wallet-openplatformadapter", new BundleMetaInfo("android-phone-wallet-openplatformadapter", "com.alipay.android.phone.wallet", "openplatformadapter", "1.0.0.251117203310", "430498", "slinks"));
            slinksMap.put("android-phone-wallet-openplatformapp_kmp", new BundleMetaInfo("android-phone-wallet-openplatformapp_kmp", "com.alipay.android.phone.wallet", "openplatformapp_kmp", "1.0.260327211420", "146782", "slinks"));
            slinksMap.put("android-phone-wallet-openplatformbiz", new BundleMetaInfo("android-phone-wallet-openplatformbiz", "com.alipay.android.phone.wallet", "openplatformbiz", "1.0.0.260311113810", "64766", "slinks"));
            slinksMap.put("android-phone-wallet-openplatformcommon", new BundleMetaInfo("android-phone-wallet-openplatformcommon", "com.alipay.android.phone.wallet", "openplatformcommon", "1.3.3.260327194445", "62297", "slinks"));
            slinksMap.put("android-phone-wallet-openplatformhome", new BundleMetaInfo("android-phone-wallet-openplatformhome", "com.alipay.android.phone.wallet", "openplatformhome", "10.1.80.260402114651", "1209542", "slinks"));
            slinksMap.put("android-phone-wallet-openplatformhome_api", new BundleMetaInfo("android-phone-wallet-openplatformhome_api", "com.alipay.android.phone.wallet", "openplatformhome_api", "1.0.0.260327134739", "20332", "slinks"));
            slinksMap.put("android-phone-wallet-orderprinter", new BundleMetaInfo("android-phone-wallet-orderprinter", "com.alipay.android.phone.wallet", "orderprinter-build", "1.0.0.260210141235", "18364", "slinks"));
            slinksMap.put("android-phone-wallet-otp", new BundleMetaInfo("android-phone-wallet-otp", "com.alipay.android.phone.wallet", "otp", "1.3.3.260313145259", "42969", "slinks"));
            slinksMap.put("android-phone-wallet-outdomainlauncher", new BundleMetaInfo("android-phone-wallet-outdomainlauncher", "com.alipay.android.phone.wallet", "outdomainlauncher", "1.0.0.260116153849", "166374", "slinks"));
            slinksMap.put("android-phone-wallet-payanotherapp", new BundleMetaInfo("android-phone-wallet-payanotherapp", "com.alipay.android.phone.wallet", "payanotherapp-build", "1.3.3.220128185931", "4689", "slinks"));
            slinksMap.put("android-phone-wallet-payoptim", new BundleMetaInfo("android-phone-wallet-payoptim", "com.alipay.android.phone.wallet", "payoptim", "1.0.0.260331212143", "37573", "slinks"));
            slinksMap.put("android-phone-wallet-pedometerCore", new BundleMetaInfo("android-phone-wallet-pedometerCore", "com.alipay.android.phone.wallet", "pedometerCore", "1.0.0.251229163829", "90898", "slinks"));
            slinksMap.put("android-phone-wallet-personalbase", new BundleMetaInfo("android-phone-wallet-personalbase", "com.alipay.android.phone.wallet", "personalbase", "10.7.50.251205204611", "165789", "slinks"));
            slinksMap.put("android-phone-wallet-phonecashier", new BundleMetaInfo("android-phone-wallet-phonecashier", "com.alipay.android.phone.wallet", "phonecashier", "26.3.3.260528103748", "2274977", "slinks"));
            slinksMap.put("android-phone-wallet-publicplatformapi", new BundleMetaInfo("android-phone-wallet-publicplatformapi", "com.alipay.android.phone.wallet", "publicplatformapi", "1.0.0.251231152826", "9184", "slinks"));
            slinksMap.put("android-phone-wallet-pushipp", new BundleMetaInfo("android-phone-wallet-pushipp", "com.alipay.android.phone.wallet", "pushipp", "1.3.160727151928.251121173808", "10211", "slinks"));
            slinksMap.put("android-phone-wallet-pushsdk", new BundleMetaInfo("android-phone-wallet-pushsdk", "com.alipay.android.phone.wallet", "pushsdk", "10.3.70.251230233545", "209680", "slinks"));
            slinksMap.put("android-phone-wallet-pushservice", new BundleMetaInfo("android-phone-wallet-pushservice", "com.alipay.android.phone.wallet", "pushservice", "1.3.3.260715104502", "141104", "slinks"));
            slinksMap.put("android-phone-wallet-questionnaire_api", new BundleMetaInfo("android-phone-wallet-questionnaire_api", "com.alipay.android.phone.wallet", "questionnaire_api", "1.0.0.260226172241", "14750", "slinks"));
            slinksMap.put("android-phone-wallet-safepaybase", new BundleMetaInfo("android-phone-wallet-safepaybase", "com.alipay.android.phone.wallet", "safepaybase", "23.12.1.251106190214", "102101", "slinks"));
            slinksMap.put("android-phone-wallet-scan", new BundleMetaInfo("android-phone-wallet-scan", "com.alipay.android.phone.wallet", "scan-build", "10.5.56.260629171132", "50337", "slinks"));
            slinksMap.put("android-phone-wallet-scan_api", new BundleMetaInfo("android-phone-wallet-scan_api", "com.alipay.android.phone.wallet", "scan_api", "1.0.0.260420201914", "7171", "slinks"));
            slinksMap.put("android-phone-wallet-scanexport", new BundleMetaInfo("android-phone-wallet-scanexport", "com.alipay.android.phone.wallet", "scanexport-build", "1.3.3.250926174656", "5060", "slinks"));
            slinksMap.put("android-phone-wallet-securityapp", new BundleMetaInfo("android-phone-wallet-securityapp", "com.alipay.android.phone.wallet", "securityapp", "1.3.4.260518164527", "216285", "slinks"));
            slinksMap.put("android-phone-wallet-securityappbiz", new BundleMetaInfo("android-phone-wallet-securityappbiz", "com.alipay.android.phone.wallet", "securityappbiz", "1.3.4.260327211513", "260739", "slinks"));
            slinksMap.put("android-phone-wallet-skincenter_api", new BundleMetaInfo("android-phone-wallet-skincenter_api", "com.alipay.android.phone.wallet", "skincenter_api", "1.0.0.251023152915", "28150", "slinks"));
            slinksMap.put("android-phone-wallet-socialcommonsdk", new BundleMetaInfo("android-phone-wallet-socialcommonsdk", "com.alipay.android.phone.wallet", "socialcommonsdk", "10.7.86.260331194346", "890479", "slinks"));
            slinksMap.put("android-phone-wallet-spmtracker", new BundleMetaInfo("android-phone-wallet-spmtracker", "com.alipay.android.phone.wallet", "spmtracker", "1.0.0.260227134416", "82535", "slinks"));
            slinksMap.put("android-phone-wallet-stock_api", new BundleMetaInfo("android-phone-wallet-stock_api", "com.alipay.android.phone.wallet", "stock_api", "1.0.0.260326191420", "58859", "slinks"));
            slinksMap.put("android-phone-wallet-stocksdk_api", new BundleMetaInfo("android-phone-wallet-stocksdk_api", "com.alipay.android.phone.wallet", "stocksdk_api", "1.0.0.251106143011", "19577", "slinks"));
            slinksMap.put("android-phone-wallet-syncadapter", new BundleMetaInfo("android-phone-wallet-syncadapter", "com.alipay.android.phone.wallet", "syncadapter", "1.0.0.251106141754", "8673", "slinks"));
            slinksMap.put("android-phone-wallet-syncadapterapi", new BundleMetaInfo("android-phone-wallet-syncadapterapi", "com.alipay.android.phone.wallet", "syncadapterapi", "1.0.0.251105142220", "5333", "slinks"));
            slinksMap.put("android-phone-wallet-syncsdk", new BundleMetaInfo("android-phone-wallet-syncsdk", "com.alipay.android.phone.wallet", "syncsdk", "1.4.6.260204141039", "62055", "slinks"));
            slinksMap.put("android-phone-wallet-syncservice", new BundleMetaInfo("android-phone-wallet-syncservice", "com.alipay.android.phone.wallet", "syncservice", "1.4.4.260312160758", "140038", "slinks"));
            slinksMap.put("android-phone-wallet-taskmanager", new BundleMetaInfo("android-phone-wallet-taskmanager", "com.alipay.android.phone.wallet", "taskmanager", "1.0.0.260123153242", "131427", "slinks"));
            slinksMap.put("android-phone-wallet-taskmanager_api", new BundleMetaInfo("android-phone-wallet-taskmanager_api", "com.alipay.android.phone.wallet", "taskmanager_api", "1.0.0.251023152915", "8315", "slinks"));
            slinksMap.put("android-phone-wallet-templatemanager", new BundleMetaInfo("android-phone-wallet-templatemanager", "com.alipay.android.phone.wallet", "templatemanager", "25.8.2.260509191634", "1053147", "slinks"));
            slinksMap.put("android-phone-wallet-transfer_api", new BundleMetaInfo("android-phone-wallet-transfer_api", "com.alipay.android.phone.wallet", "transfer_api", "1.0.0.251104152604", "24461", "slinks"));
            slinksMap.put("android-phone-wallet-uep", new BundleMetaInfo("android-phone-wallet-uep", "com.alipay.android.phone.wallet", "uep", "1.0.0.260401143154", "230085", "slinks"));
            slinksMap.put("android-phone-wallet-unify", new BundleMetaInfo("android-phone-wallet-unify", "com.alipay.android.phone.wallet", "unify", "1.0.0.260310135804", "47300", "slinks"));
            slinksMap.put("android-phone-wallet-unify_api", new BundleMetaInfo("android-phone-wallet-unify_api", "com.alipay.android.phone.wallet", "unify_api", "1.0.0.260310135741", "32378", "slinks"));
            slinksMap.put("android-phone-wallet-unifynumberauth_api", new BundleMetaInfo("android-phone-wallet-unifynumberauth_api", "com.alipay.android.phone.wallet", "unifynumberauth_api", "1.0.0.260415193446", "16707", "slinks"));
            slinksMap.put("android-phone-wallet-universalcamera", new BundleMetaInfo("android-phone-wallet-universalcamera", "com.alipay.android.phone.wallet", "universalcamera", "1.0.0.250908163356", "26456", "slinks"));
            slinksMap.put("android-phone-wallet-verifyidentity_api", new BundleMetaInfo("android-phone-wallet-verifyidentity_api", "com.alipay.android.phone.wallet", "verifyidentity_api", "1.0.0.260327135030", "14616", "slinks"));
            slinksMap.put("android-phone-wallet-voicebroadcast_api", new BundleMetaInfo("android-phone-wallet-voicebroadcast_api", "com.alipay.android.phone.wallet", "voicebroadcast_api", "1.0.0.251107134617", "10518", "slinks"));
            slinksMap.put("android-phone-wallet-wasppreload", new BundleMetaInfo("android-phone-wallet-wasppreload", "com.alipay.android.phone.wallet", "wasppreload-build", "1.0.0.260206181740", "12957", "slinks"));
            slinksMap.put("android-phone-wallet-wealth_anna_api", new BundleMetaInfo("android-phone-wallet-wealth_anna_api", "com.alipay.android.phone.wallet", "wealth_anna_api", "1.0.0.260401195129", "66882", "slinks"));
            slinksMap.put("android-phone-wallet-wealthcamera_api", new BundleMetaInfo("android-phone-wallet-wealthcamera_api", "com.alipay.android.phone.wallet", "wealthcamera_api", "1.0.0.260226172206", "5932", "slinks"));
            slinksMap.put("android-phone-wallet-wealthsearch_api", new BundleMetaInfo("android-phone-wallet-wealthsearch_api", "com.alipay.android.phone.wallet", "wealthsearch_api", "1.0.0.260104114627", "28424", "slinks"));
            slinksMap.put("android-phone-wallet-widauth", new BundleMetaInfo("android-phone-wallet-widauth", "com.alipay.android.phone.wallet", "widauth", "1.0.0.260227151113", "21254", "slinks"));
            slinksMap.put("android-phone-wallet-xiaomiservice", new BundleMetaInfo("android-phone-wallet-xiaomiservice", "com.alipay.android.phone.wallet", "xiaomiservice", "1.0.0.250502112528", "43880", "slinks"));
            slinksMap.put("android-phone-wallet-xmedia_api", new BundleMetaInfo("android-phone-wallet-xmedia_api", "com.alipay.android.phone.wallet", "xmedia_api", "1.0.0.260105181421", "167189", "slinks"));
            slinksMap.put("android-phone-zoloz-zolozbiometric_api", new BundleMetaInfo("android-phone-zoloz-zolozbiometric_api", "com.alipay.android.phone.zoloz", "zolozbiometric_api", "1.0.0.251106153647", "109779", "slinks"));
            slinksMap.put("android-phone-zoloz-zolozbiometric_build", new BundleMetaInfo("android-phone-zoloz-zolozbiometric_build", "com.alipay.android.phone.zoloz", "zolozbiometric_build", "1.0.0.260327104129", "3497492", "slinks"));
            slinksMap.put("android-stream-apmtts", new BundleMetaInfo("android-stream-apmtts", "com.alipay.android.stream", "apmtts", "1.0.0.260120123522", "160953", "slinks"));
            // From this point through the multiplatform entries, several fourth arguments have
            // three dot-separated parts instead of four; as elsewhere, they are stored as given.
            slinksMap.put("common-Bifrost", new BundleMetaInfo("common-Bifrost", "com.alipay.common", "Bifrost", "1.0.260325151252", "4862979", "slinks"));
            slinksMap.put("common-MediaFlow", new BundleMetaInfo("common-MediaFlow", "com.alipay.common", "MediaFlow", "10.6.260401110747", "4840720", "slinks"));
            slinksMap.put("common-ccdn_common", new BundleMetaInfo("common-ccdn_common", "com.alipay.common", "ccdn_common", "1.0.260316153409", "1065972", "slinks"));
            slinksMap.put("common-lib_crosser", new BundleMetaInfo("common-lib_crosser", "com.alipay.common", "lib_crosser", "1.0.251120104356", "9625923", "slinks"));
            slinksMap.put("common-aliauth-aliauth_core", new BundleMetaInfo("common-aliauth-aliauth_core", "com.alipay.common.aliauth", "aliauth_core", "1.0.260312150921", "384375", "slinks"));
            slinksMap.put("common-antaudio-antaudio", new BundleMetaInfo("common-antaudio-antaudio", "com.alipay.common.antaudio", "antaudio", "1.0.260715114052", "1549424", "slinks"));
            slinksMap.put("common-antuser-antuser_core", new BundleMetaInfo("common-antuser-antuser_core", "com.alipay.common.antuser", "antuser_core", "1.0.260327183101", "15244025", "slinks"));
            slinksMap.put("common-antuser-antuser_kmp", new BundleMetaInfo("common-antuser-antuser_kmp", "com.alipay.common.antuser", "antuser_kmp", "1.0.260227160706", "319452", "slinks"));
            slinksMap.put("common-mediaflowtools-mediaflowtools", new BundleMetaInfo("common-mediaflowtools-mediaflowtools", "com.alipay.common.mediaflowtools", "mediaflowtools", "1.0.260313105247", "1750760", "slinks"));
            slinksMap.put("ios-phone-common_componentservice", new BundleMetaInfo("ios-phone-common_componentservice", "com.alipay.ios.phone", "common_componentservice", "1.0.251029173931", "381594", "slinks"));
            slinksMap.put("iot-android-magnetdetector_api", new BundleMetaInfo("iot-android-magnetdetector_api", "com.alipay.iot.android", "magnetdetector_api", "1.0.0.250829144200", "6160", "slinks"));
            slinksMap.put("mobile-alipaycookie", new BundleMetaInfo("mobile-alipaycookie", "com.alipay.mobile", "alipaycookie-build", "1.0.0.251121105504", "3111", "slinks"));
            slinksMap.put("mobile-artvcs-dynamic-loader", new BundleMetaInfo("mobile-artvcs-dynamic-loader", "com.alipay.mobile", "artvcs-dynamic-loader", "1.0.0.260716110721", "107433", "slinks"));
            slinksMap.put("mobile-rtc-biz", new BundleMetaInfo("mobile-rtc-biz", "com.alipay.mobile", "rtc-biz", "1.0.0.251120163519", "54164", "slinks"));
            slinksMap.put("mobile-android-multiapp-core-mpaas_multi_app_core", new BundleMetaInfo("mobile-android-multiapp-core-mpaas_multi_app_core", "com.alipay.mobile.android.multiapp.core", "mpaas_multi_app_core", "1.0.0.251226110318", "17250", "slinks"));
            slinksMap.put("mobile-network-ccdn", new BundleMetaInfo("mobile-network-ccdn", "com.alipay.mobile.network", "ccdn", "1.0.0.260327124213", "377694", "slinks"));
            slinksMap.put("mobile-network-ccdn_api", new BundleMetaInfo("mobile-network-ccdn_api", "com.alipay.mobile.network", "ccdn_api", "1.0.0.260228150256", "39168", "slinks"));
            slinksMap.put("mobile-phone-wallet-mpaas_clientdatabase_api", new BundleMetaInfo("mobile-phone-wallet-mpaas_clientdatabase_api", "com.alipay.mobile.phone.wallet", "mpaas_clientdatabase_api", "1.0.0.260331171530", "5975", "slinks"));
            // In the block of keys starting with "mobileapi-" that begins here, the third argument
            // ends in "-build", and the key is "mobileapi-" followed by that name without the
            // suffix. The fourth arguments in this block vary in how many dot-separated parts they
            // have, and none of them is checked here.
            slinksMap.put("mobileapi-aisearchchat", new BundleMetaInfo("mobileapi-aisearchchat", "com.alipay.mobileapi", "aisearchchat-build", "1.0.0.202512122", "17305", "slinks"));
            slinksMap.put("mobileapi-barcodeprod", new BundleMetaInfo("mobileapi-barcodeprod", "com.alipay.mobileapi", "barcodeprod-build", "1.0.0.20160111", "4728", "slinks"));
            slinksMap.put("mobileapi-basement", new BundleMetaInfo("mobileapi-basement", "com.alipay.mobileapi", "basement-build", "1.0.0.6", "4573", "slinks"));
            slinksMap.put("mobileapi-codeapp", new BundleMetaInfo("mobileapi-codeapp", "com.alipay.mobileapi", "codeapp-build", "1.0.0.202408131940", "11160", "slinks"));
            slinksMap.put("mobileapi-cognicore", new BundleMetaInfo("mobileapi-cognicore", "com.alipay.mobileapi", "cognicore-build", "2.0.0.2026071501", "70770", "slinks"));
            slinksMap.put("mobileapi-contentcreation", new BundleMetaInfo("mobileapi-contentcreation", "com.alipay.mobileapi", "contentcreation-build", "1.0.0.202306300003", "3337", "slinks"));
            slinksMap.put("mobileapi-couriercore", new BundleMetaInfo("mobileapi-couriercore", "com.alipay.mobileapi", "couriercore-build", "1.0.0.20160324", "4738", "slinks"));
            slinksMap.put("mobileapi-csmobiledata", new BundleMetaInfo("mobileapi-csmobiledata", "com.alipay.mobileapi", "csmobiledata-build", "1.0.0.20210708", "2862", "slinks"));
            slinksMap.put("mobileapi-csprod", new BundleMetaInfo("mobileapi-csprod", "com.alipay.mobileapi", "csprod-build", "1.0.0.2021052701", "4007", "slinks"));
            slinksMap.put("mobileapi-distinguishprod", new BundleMetaInfo("mobileapi-distinguishprod", "com.alipay.mobileapi", "distinguishprod-build", "1.0.0.20251205", "55287", "slinks"));
            slinksMap.put("mobileapi-dynatms", new BundleMetaInfo("mobileapi-dynatms", "com.alipay.mobileapi", "dynatms-build", "1.0.0.20230930.1", "6030", "slinks"));
            slinksMap.put("mobileapi-ebppprod", new BundleMetaInfo("mobileapi-ebppprod", "com.alipay.mobileapi", "ebppprod-build", "1.0.0.20160623", "7579", "slinks"));
            slinksMap.put("mobileapi-gotone", new BundleMetaInfo("mobileapi-gotone", "com.alipay.mobileapi", "gotone-build", "1.0.0.2022081801", "5782", "slinks"));
            slinksMap.put("mobileapi-govbizprodsys", new BundleMetaInfo("mobileapi-govbizprodsys", "com.alipay.mobileapi", "govbizprodsys-build", "1.0.0.20200417", "2480", "slinks"));
            slinksMap.put("mobileapi-indcodep", new BundleMetaInfo("mobileapi-indcodep", "com.alipay.mobileapi", "indcodep-build", "1.0.0.20230619", "8367", "slinks"));
            slinksMap.put("mobileapi-livetradeprod", new BundleMetaInfo("mobileapi-livetradeprod", "com.alipay.mobileapi", "livetradeprod-build", "1.0.1.202112281611", "19975", "slinks"));
            slinksMap.put("mobileapi-loggw", new BundleMetaInfo("mobileapi-loggw", "com.alipay.mobileapi", "loggw-build", "1.0.5.20170704", "3365", "slinks"));
            slinksMap.put("mobileapi-ltp", new BundleMetaInfo("mobileapi-ltp", "com.alipay.mobileapi", "ltp-build", "1.0.0.202303152223", "4420", "slinks"));
            slinksMap.put("mobileapi-marsmng", new BundleMetaInfo("mobileapi-marsmng", "com.alipay.mobileapi", "marsmng-build", "1.0.2.20241113", "5518", "slinks"));
            slinksMap.put("mobileapi-mdistinguish", new BundleMetaInfo("mobileapi-mdistinguish", "com.alipay.mobileapi", "mdistinguish-build", "1.0.0.2017120701", "11636", "slinks"));
            slinksMap.put("mobileapi-mediactrl", new BundleMetaInfo("mobileapi-mediactrl", "com.alipay.mobileapi", "mediactrl-build", "1.0.0.20250515", "5442", "slinks"));
            slinksMap.put("mobileapi-medsmartp", new BundleMetaInfo("mobileapi-medsmartp", "com.alipay.mobileapi", "medsmartp-build", "1.0.7", "4611", "slinks"));
            slinksMap.put("mobileapi-membertangram", new BundleMetaInfo("mobileapi-membertangram", "com.alipay.mobileapi", "membertangram-build", "1.0.4.20201008", "3648", "slinks"));
            slinksMap.put("mobileapi-messagefusion", new BundleMetaInfo("mobileapi-messagefusion", "com.alipay.mobileapi", "messagefusion-build", "2.0.0.2025072215", "29402", "slinks"));
            slinksMap.put("mobileapi-miecprod", new BundleMetaInfo("mobileapi-miecprod", "com.alipay.mobileapi", "miecprod-build", "1.0.0.2024081601", "6960", "slinks"));
            slinksMap.put("mobileapi-mobileaec", new BundleMetaInfo("mobileapi-mobileaec", "com.alipay.mobileapi", "mobileaec-build", "1.0.0.20250318.02", "7529", "slinks"));
            slinksMap.put("mobileapi-mobileaix", new BundleMetaInfo("mobileapi-mobileaix", "com.alipay.mobileapi", "mobileaix-build", "1.0.0.202002260130", "13225", "slinks"));
            slinksMap.put("mobileapi-mobileapp", new BundleMetaInfo("mobileapi-mobileapp", "com.alipay.mobileapi", "mobileapp-build", "1.0.0.20170307", "29610", "slinks"));
            slinksMap.put("mobileapi-mobileappcommon", new BundleMetaInfo("mobileapi-mobileappcommon", "com.alipay.mobileapi", "mobileappcommon-build", "1.0.10.202506110003", "54404", "slinks"));
            slinksMap.put("mobileapi-mobileappconfig", new BundleMetaInfo("mobileapi-mobileappconfig", "com.alipay.mobileapi", "mobileappconfig-build", "1.0.0.202603250006", "55407", "slinks"));
            slinksMap.put("mobileapi-mobilebeehive", new BundleMetaInfo("mobileapi-mobilebeehive", "com.alipay.mobileapi", "mobilebeehive-build", "1.0.0.20170830", "5385", "slinks"));
            slinksMap.put("mobileapi-mobilebill", new BundleMetaInfo("mobileapi-mobilebill", "com.alipay.mobileapi", "mobilebill-build", "1.0.0.20220902", "39039", "slinks"));
            slinksMap.put("mobileapi-mobilechat", new BundleMetaInfo("mobileapi-mobilechat", "com.alipay.mobileapi", "mobilechat-build", "2.0.0.2026032805", "123026", "slinks"));
            slinksMap.put("mobileapi-mobilecodec", new BundleMetaInfo("mobileapi-mobilecodec", "com.alipay.mobileapi", "mobilecodec-build", "1.0.0.2026010041858", "62972", "slinks"));
            slinksMap.put("mobileapi-mobilecommunity", new BundleMetaInfo("mobileapi-mobilecommunity", "com.alipay.mobileapi", "mobilecommunity-build", "1.4.1.20190409", "38676", "slinks"));
            slinksMap.put("mobileapi-mobilecsa", new BundleMetaInfo("mobileapi-mobilecsa", "com.alipay.mobileapi", "mobilecsa-build", "2.0.9.20181218", "80936", "slinks"));
            slinksMap.put("mobileapi-mobiledataprod", new BundleMetaInfo("mobileapi-mobiledataprod", "com.alipay.mobileapi", "mobiledataprod-build", "1.0.0.20160616", "5512", "slinks"));
            slinksMap.put("mobileapi-mobileemotion", new BundleMetaInfo("mobileapi-mobileemotion", "com.alipay.mobileapi", "mobileemotion-build", "1.0.1.20170309", "9879", "slinks"));
            slinksMap.put("mobileapi-mobilefun", new BundleMetaInfo("mobileapi-mobilefun", "com.alipay.mobileapi", "mobilefun-build", "1.0.0.202511181431", "4748", "slinks"));
            slinksMap.put("mobileapi-mobilegw", new BundleMetaInfo("mobileapi-mobilegw", "com.alipay.mobileapi", "mobilegw-build", "1.0.0.20160602", "7226", "slinks"));
            slinksMap.put("mobileapi-mobileinno", new BundleMetaInfo("mobileapi-mobileinno", "com.alipay.mobileapi", "mobileinno-build", "1.0.0.20151230", "5021", "slinks"));
            slinksMap.put("mobileapi-mobilelbs", new BundleMetaInfo("mobileapi-mobilelbs", "com.alipay.mobileapi", "mobilelbs-build", "1.0.2.20230317001", "65834", "slinks"));
            slinksMap.put("mobileapi-mobileops", new BundleMetaInfo("mobileapi-mobileops", "com.alipay.mobileapi", "mobileops-build", "1.0.0.20181219", "6289", "slinks"));
            slinksMap.put("mobileapi-mobileprod", new BundleMetaInfo("mobileapi-mobileprod", "com.alipay.mobileapi", "mobileprod-build", "1.0.0.20200720", "5827", "slinks"));
            slinksMap.put("mobileapi-mobilerelation", new BundleMetaInfo("mobileapi-mobilerelation", "com.alipay.mobileapi", "mobilerelation-build", "2.0.0.2024042511", "67725", "slinks"));
            slinksMap.put("mobileapi-mobilesearch", new BundleMetaInfo("mobileapi-mobilesearch", "com.alipay.mobileapi", "mobilesearch-build", "1.0.0.20160818", "8986", "slinks"));
            slinksMap.put("mobileapi-paygrowth", new BundleMetaInfo("mobileapi-paygrowth", "com.alipay.mobileapi", "paygrowth-build", "1.0.0.20180801", "7050", "slinks"));
            slinksMap.put("mobileapi-payline", new BundleMetaInfo("mobileapi-payline", "com.alipay.mobileapi", "payline-build", "1.0.0.202201100003", "4372", "slinks"));
            slinksMap.put("mobileapi-publictest", new BundleMetaInfo("mobileapi-publictest", "com.alipay.mobileapi", "publictest-build", "1.0.1.2024071217", "40766", "slinks"));
            slinksMap.put("mobileapi-pushcore", new BundleMetaInfo("mobileapi-pushcore", "com.alipay.mobileapi", "pushcore-build", "7.0.0.20230921", "11779", "slinks"));
            slinksMap.put("mobileapi-secuprod", new BundleMetaInfo("mobileapi-secuprod", "com.alipay.mobileapi", "secuprod-build", "1.0.0.20170209", "11667", "slinks"));
            slinksMap.put("mobileapi-smartcode", new BundleMetaInfo("mobileapi-smartcode", "com.alipay.mobileapi", "smartcode-build", "1.0.0.20260422", "43990", "slinks"));
            slinksMap.put("mobileapi-tallycore", new BundleMetaInfo("mobileapi-tallycore", "com.alipay.mobileapi", "tallycore-build", "1.0.0.20190830", "11752", "slinks"));
            slinksMap.put("mpaas-integration", new BundleMetaInfo("mpaas-integration", "com.alipay.mpaas", "integration", "1.0.0.251204160828", "16999", "slinks"));
            slinksMap.put("multimedia-airecognize", new BundleMetaInfo("multimedia-airecognize", "com.alipay.multimedia", "airecognize", "1.0.1.251107140120", "4911", "slinks"));
            slinksMap.put("multimedia-apwidget", new BundleMetaInfo("multimedia-apwidget", "com.alipay.multimedia", "apwidget", "1.19.0.251107153203", "29364", "slinks"));
            slinksMap.put("multimedia-apxmmusic", new BundleMetaInfo("multimedia-apxmmusic", "com.alipay.multimedia", "apxmmusic", "1.19.0.260330200518", "135227", "slinks"));
            slinksMap.put("multimedia-jsbridge", new BundleMetaInfo("multimedia-jsbridge", "com.alipay.multimedia", "jsbridge", "1.19.0.251121141808", "58200", "slinks"));
            slinksMap.put("multimedia-ocr", new BundleMetaInfo("multimedia-ocr", "com.alipay.multimedia", "ocr-build", "1.0.0.251024171147", "61953", "slinks"));
            slinksMap.put("multimedia-xmedia", new BundleMetaInfo("multimedia-xmedia", "com.alipay.multimedia", "xmedia", "1.0.0.260701182312", "6485738", "slinks"));
            slinksMap.put("multimedia-base-basic", new BundleMetaInfo("multimedia-base-basic", "com.alipay.multimedia.base", "basic", "1.19.0.251120153433", "21266", "slinks"));
            slinksMap.put("multimedia-common-multimedia-common", new BundleMetaInfo("multimedia-common-multimedia-common", "com.alipay.multimedia.common", "multimedia-common", "1.0.0.260601175829", "111376", "slinks"));
            slinksMap.put("multiplatform-common-antcardsdk_kmp_api", new BundleMetaInfo("multiplatform-common-antcardsdk_kmp_api", "com.alipay.multiplatform.common", "antcardsdk_kmp_api", "1.0.260326224123", "99198", "slinks"));
            slinksMap.put("multiplatform-common-antdlog", new BundleMetaInfo("multiplatform-common-antdlog", "com.alipay.multiplatform.common", "antdlog", "1.0.260416152534", "2497908", "slinks"));
            slinksMap.put("multiplatform-common-antdlog_utils", new BundleMetaInfo("multiplatform-common-antdlog_utils", "com.alipay.multiplatform.common", "antdlog_utils", "1.0.260416160541", "127857", "slinks"));
            slinksMap.put("multiplatform-common-blueshieldsdk", new BundleMetaInfo("multiplatform-common-blueshieldsdk", "com.alipay.multiplatform.common", "blueshieldsdk", "1.0.260327134444", "4068207", "slinks"));
            slinksMap.put("multiplatform-common-edgemining_kmp_api", new BundleMetaInfo("multiplatform-common-edgemining_kmp_api", "com.alipay.multiplatform.common", "edgemining_kmp_api", "1.0.260210172155", "50046", "slinks"));
            slinksMap.put("multiplatform-common-fortune_common_api", new BundleMetaInfo("multiplatform-common-fortune_common_api", "com.alipay.multiplatform.common", "fortune_common_api", "1.0.260227142754", "79588", "slinks"));
            slinksMap.put("multiplatform-common-kmp_changeprotection", new BundleMetaInfo("multiplatform-common-kmp_changeprotection", "com.alipay.multiplatform.common", "kmp_changeprotection", "1.0.250731143442", "25191", "slinks"));
            slinksMap.put("multiplatform-common-kmp_framework", new BundleMetaInfo("multiplatform-common-kmp_framework", "com.alipay.multiplatform.common", "kmp_framework", "1.0.260228144123", "66398", "slinks"));
            slinksMap.put("multiplatform-common-kmp_framework_auto_tracker", new BundleMetaInfo("multiplatform-common-kmp_framework_auto_tracker", "com.alipay.multiplatform.common", "kmp_framework_auto_tracker", "1.0.251121180613", "54150", "slinks"));
            slinksMap.put("multiplatform-common-kmp_framework_compose", new BundleMetaInfo("multiplatform-common-kmp_framework_compose", "com.alipay.multiplatform.common", "kmp_framework_compose", "1.0.260401144526", "304318", "slinks"));
            slinksMap.put("multiplatform-common-kmp_framework_ui", new BundleMetaInfo("multiplatform-common-kmp_framework_ui", "com.alipay.multiplatform.common", "kmp_framework_ui", "1.0.260325215103", "876242", "slinks"));
            slinksMap.put("multiplatform-common-kmp_framework_ui_skin", new BundleMetaInfo("multiplatform-common-kmp_framework_ui_skin", "com.alipay.multiplatform.common", "kmp_framework_ui_skin", "1.0.260228142725", "66322", "slinks"));
            slinksMap.put("multiplatform-common-kmp_lottie", new BundleMetaInfo("multiplatform-common-kmp_lottie", "com.alipay.multiplatform.common", "kmp_lottie", "1.0.251224155509", "213878", "slinks"));
            slinksMap.put("multiplatform-common-lib_xnn_api", new BundleMetaInfo("multiplatform-common-lib_xnn_api", "com.alipay.multiplatform.common", "lib_xnn_api", "1.0.251106205428", "642165", "slinks"));
            slinksMap.put("multiplatform-common-minicore_compomentservices", new BundleMetaInfo("multiplatform-common-minicore_compomentservices", "com.alipay.multiplatform.common", "minicore_compomentservices", "1.0.260212174014", "58053", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_common_teclabilities", new BundleMetaInfo("multiplatform-common-mpaas_common_teclabilities", "com.alipay.multiplatform.common", "mpaas_common_teclabilities", "1.0.260312200357", "239544", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_common_teclabilities_api", new BundleMetaInfo("multiplatform-common-mpaas_common_teclabilities_api", "com.alipay.multiplatform.common", "mpaas_common_teclabilities_api", "1.0.260313140159", "4581935", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_components_teclabilities", new BundleMetaInfo("multiplatform-common-mpaas_components_teclabilities", "com.alipay.multiplatform.common", "mpaas_components_teclabilities", "1.0.260327155240", "123671", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_content_api", new BundleMetaInfo("multiplatform-common-mpaas_content_api", "com.alipay.multiplatform.common", "mpaas_content_api", "1.0.260327133150", "108448", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_cppbase", new BundleMetaInfo("multiplatform-common-mpaas_cppbase", "com.alipay.multiplatform.common", "mpaas_cppbase", "1.0.260210155107", "11446458", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_eventcenter", new BundleMetaInfo("multiplatform-common-mpaas_eventcenter", "com.alipay.multiplatform.common", "mpaas_eventcenter", "1.0.251204160315", "33521", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_framework_corebiz", new BundleMetaInfo("multiplatform-common-mpaas_framework_corebiz", "com.alipay.multiplatform.common", "mpaas_framework_corebiz", "1.0.260430172844", "115784", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_minicore_jsapi", new BundleMetaInfo("multiplatform-common-mpaas_minicore_jsapi", "com.alipay.multiplatform.common", "mpaas_minicore_jsapi", "1.0.260318210327", "210000", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_multiplatform_database", new BundleMetaInfo("multiplatform-common-mpaas_multiplatform_database", "com.alipay.multiplatform.common", "mpaas_multiplatform_database", "1.0.260225175719", "58363", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_storage", new BundleMetaInfo("multiplatform-common-mpaas_storage", "com.alipay.multiplatform.common", "mpaas_storage", "1.0.251217195914", "2307916", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_teclability", new BundleMetaInfo("multiplatform-common-mpaas_teclability", "com.alipay.multiplatform.common", "mpaas_teclability", "1.0.260327112658", "4169733", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_teclability_bridge", new BundleMetaInfo("multiplatform-common-mpaas_teclability_bridge", "com.alipay.multiplatform.common", "mpaas_teclability_bridge", "1.0.260209182809", "21303", "slinks"));
            slinksMap.put("multiplatform-common-mpaas_teclability_interface", new BundleMetaInfo("multiplatform-common-mpaas_teclability_interface", "com.alipay.multiplatform.common", "mpaas_teclability_interface", "1.0.260330171633", "1915080", "slinks"));
            slinksMap.put("multiplatform-common-product_eventregistry", new BundleMetaInfo("multiplatform-common-product_eventregistry", "com.alipay.multiplatform.common", "product_eventregistry", "1.0.251121193657", "5782", "slinks"));
            slinksMap.put("multiplatform-common-product_xui_api", new BundleMetaInfo("multiplatform-common-product_xui_api", "com.alipay.multiplatform.common", "product_xui_api", "1.0.251103204007", "37571", "slinks"));
            slinksMap.put("multiplatform-common-uep_kmp_api", new BundleMetaInfo("multiplatform-common-uep_kmp_api", "com.alipay.multiplatform.common", "uep_kmp_api", "1.0.260401160110", "153492", "slinks"));
            slinksMap.put("multiplatform-framework-ability-mpaas_framework_abilities_api", new BundleMetaInfo("multiplatform-framework-ability-mpaas_framework_abilities_api", "com.alipay.multiplatform.framework.ability", "mpaas_framework_abilities_api", "1.0.251210162248", "77072", "slinks"));
            slinksMap.put("multiplatform-multimediakmp-mpaas_multimediakmp", new BundleMetaInfo("multiplatform-multimediakmp-mpaas_multimediakmp", "com.alipay.multiplatform.multimediakmp", "mpaas_multimediakmp", "1.0.260328001010", "58099", "slinks"));
            slinksMap.put("multiplatform-multimediakmp-mpaas_multimediakmp_api", new BundleMetaInfo("multiplatform-multimediakmp-mpaas_multimediakmp_api", "com.alipay.multiplatform.multimediakmp", "mpaas_multimediakmp_api", "1.0.260314172758", "79702", "slinks"));
            slinksMap.put("multiplatform-open-device-mpaas_open_device_api", new BundleMetaInfo("multiplatform-open-device-mpaas_open_device_api", "com.alipay.multiplatform.open.device", "mpaas_open_device_api", "1.0.260327160342", "657283", "slinks"));
            slinksMap.put("multiplatform-open-file-mpaas_open_file_api", new BundleMetaInfo("multiplatform-open-file-mpaas_open_file_api", "com.alipay.multiplatform.open.file", "mpaas_open_file_api", "1.0.260312180735", "52979", "slinks"));
            slinksMap.put("multiplatform-phone-account_certify_api", new BundleMetaInfo("multiplatform-phone-account_certify_api", "com.alipay.multiplatform.phone", "account_certify_api", "1.0.260330160502", "19700", "slinks"));
            slinksMap.put("multiplatform-phone-ralvalix", new BundleMetaInfo("multiplatform-phone-ralvalix", "com.alipay.multiplatform.phone", "ralvalix", "1.0.260331201618", "29689", "slinks"));
            slinksMap.put("multiplatform-phone-chat_rtc_api", new BundleMetaInfo("multiplatform-phone-chat_rtc_api", "com.alipay.multiplatform.phone", "chat_rtc_api", "1.0.251205164954", "70563", "slinks"));
            slinksMap.put("multiplatform-phone-chat_rtc_kmp", new BundleMetaInfo("multiplatform-phone-chat_rtc_kmp", "com.alipay.multiplatform.phone", "chat_rtc_kmp", "1.0.260210104853", "360440", "slinks"));
            slinksMap.put("multiplatform-phone-drilling", new BundleMetaInfo("multiplatform-phone-drilling", "com.alipay.multiplatform.phone", "drilling", "1.0.251114145844", "111921", "slinks"));
            slinksMap.put("multiplatform-phone-kmp_componentservice", new BundleMetaInfo("multiplatform-phone-kmp_componentservice", "com.alipay.multiplatform.phone", "kmp_componentservice", "1.0.251106192219", "29545", "slinks"));
            slinksMap.put("multiplatform-phone-mpaas_network_kotlin_adapter", new BundleMetaInfo("multiplatform-phone-mpaas_network_kotlin_adapter", "com.alipay.multiplatform.phone", "mpaas_network_kotlin_adapter", "1.0.251023220644", "41746", "slinks"));
            slinksMap.put("multiplatform-phone-mpaas_verify_kmp", new BundleMetaInfo("multiplatform-phone-mpaas_verify_kmp", "com.alipay.multiplatform.phone", "mpaas_verify_kmp", "1.0.251222161124", "25468", "slinks"));
            slinksMap.put("multiplatform-phone-product_lens", new BundleMetaInfo("multiplatform-phone-product_lens", "com.alipay.multiplatform.phone", "product_lens", "1.0.260719121330", "10384536", "slinks"));
            slinksMap.put("multiplatform-phone-product_multimodalcamera", new BundleMetaInfo("multiplatform-phone-product_multimodalcamera", "com.alipay.multiplatform.phone", "product_multimodalcamera", "1.0.260601145752", "480622", "slinks"));
            slinksMap.put("multiplatform-phone-product_teclabilities", new BundleMetaInfo("multiplatform-phone-product_teclabilities", "com.alipay.multiplatform.phone", "product_teclabilities", "1.0.260327195647", "17039", "slinks"));
            slinksMap.put("multiplatform-phone-product_xui", new BundleMetaInfo("multiplatform-phone-product_xui", "com.alipay.multiplatform.phone", "product_xui", "1.0.260123141547", "132032", "slinks"));
            slinksMap.put("multiplatform-phone-social_msgtab_api", new BundleMetaInfo("multiplatform-phone-social_msgtab_api", "com.alipay.multiplatform.phone", "social_msgtab_api", "1.0.260105111254", "36036", "slinks"));
            slinksMap.put("multiplatform-phone-trip_tecla_api", new BundleMetaInfo("multiplatform-phone-trip_tecla_api", "com.alipay.multiplatform.phone", "trip_tecla_api", "1.0.260210175524", "17274", "slinks"));
            slinksMap.put("multiplatform-phone-user_growth_api", new BundleMetaInfo("multiplatform-phone-user_growth_api", "com.alipay.multiplatform.phone", "user_growth_api", "1.0.260317104609", "16201", "slinks"));
            slinksMap.put("multiplatform-phone-userflow_api", new BundleMetaInfo("multiplatform-phone-userflow_api", "com.alipay.multiplatform.phone", "userflow_api", "1.0.251205205553", "6776", "slinks"));
            slinksMap.put("multiplatform-phone-xriver_integration", new BundleMetaInfo("multiplatform-phone-xriver_integration", "com.alipay.multiplatform.phone", "xriver_integration", "1.0.260512114709", "10055684", "slinks"));
            slinksMap.put("multiplatform-phone-xriver_integration_api", new BundleMetaInfo("multiplatform-phone-xriver_integration_api", "com.alipay.multiplatform.phone", "xriver_integration_api", "1.0.260327170211", "226072", "slinks"));
            slinksMap.put("phone-android-security-mobileaspectbundle_api", new BundleMetaInfo("phone-android-security-mobileaspectbundle_api", "com.alipay.phone.android.security", "mobileaspectbundle_api", "1.0.0.260228102747", "7990", "slinks"));
            slinksMap.put("security-mobileaspectbundle", new BundleMetaInfo("security-mobileaspectbundle", "com.alipay.security", "mobileaspectbundle", "1.0.0.260327194236", "80586", "slinks"));
            slinksMap.put("xmedia-algorithm-algorithm", new BundleMetaInfo("xmedia-algorithm-algorithm", "com.alipay.xmedia.algorithm", "algorithm", "10.5.70.260224134631", "10139736", "slinks"));
            slinksMap.put("xmedia-algorithm-algorithm_api", new BundleMetaInfo("xmedia-algorithm-algorithm_api", "com.alipay.xmedia.algorithm", "algorithm_api", "1.0.0.260713101838", "646571", "slinks"));
            slinksMap.put("xmedia-audio-audio", new BundleMetaInfo("xmedia-audio-audio", "com.alipay.xmedia.audio", "audio", "1.0.0.251218114201", "291919", "slinks"));
            slinksMap.put("xmedia-cache-cachebiz", new BundleMetaInfo("xmedia-cache-cachebiz", "com.alipay.xmedia.cache", "cachebiz", "1.0.0.260327124213", "74420", "slinks"));
            slinksMap.put("xmedia-task-taskmanager", new BundleMetaInfo("xmedia-task-taskmanager", "com.alipay.xmedia.task", "taskmanager", "1.0.0.251107112908", "21172", "slinks"));
            slinksMap.put("xmedia-video-videobiz", new BundleMetaInfo("xmedia-video-videobiz", "com.alipay.xmedia.video", "videobiz", "1.0.0.260212151539", "218105", "slinks"));
            // These keys keep their leading "com-" segment, unlike most of the keys above, which
            // again shows that a key cannot be rebuilt from the second and third arguments alone.
            slinksMap.put("com-pelrilia-aijk-android-aijknebulaintegration", new BundleMetaInfo("com-pelrilia-aijk-android-aijknebulaintegration", "com.pelrilia.aijk.android", "aijknebulaintegration", "1.0.0.260507111536", "16997", "slinks"));
            slinksMap.put("com-pelrilia-aijk-android-ijkbiz", new BundleMetaInfo("com-pelrilia-aijk-android-ijkbiz", "com.pelrilia.aijk.android", "ijkbiz", "1.0.0.251113210829", "231822", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-infra-integration", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-infra-integration", "com.pelrilia.android.phone.lifeassistant", "infra-integration", "1.0.0.260717150350", "173053", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-leopard", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-leopard", "com.pelrilia.android.phone.lifeassistant", "leopard", "1.0.0.260721002946", "32960799", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-leopard_bizext", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-leopard_bizext", "com.pelrilia.android.phone.lifeassistant", "leopard_bizext", "1.0.0.260718110527", "4493977", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-leopard_extapi", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-leopard_extapi", "com.pelrilia.android.phone.lifeassistant", "leopard_extapi", "1.0.0.260612205857", "45532", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-leopardaccount", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-leopardaccount", "com.pelrilia.android.phone.lifeassistant", "leopardaccount", "1.0.0.260717150330", "2189388", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-middleware-integration", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-middleware-integration", "com.pelrilia.android.phone.lifeassistant", "middleware-integration", "1.0.0.260612203104", "518989", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-product_lensdetail", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-product_lensdetail", "com.pelrilia.android.phone.lifeassistant", "product_lensdetail", "1.0.0.260323153927", "673135", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-product_leopard_api", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-product_leopard_api", "com.pelrilia.android.phone.lifeassistant", "product_leopard_api", "1.0.0.260629171540", "21093", "slinks"));
            slinksMap.put("com-pelrilia-android-phone-lifeassistant-service-loader", new BundleMetaInfo("com-pelrilia-android-phone-lifeassistant-service-loader", "com.pelrilia.android.phone.lifeassistant", "service-loader", "1.0.0.260124173412", "21093", "slinks"));
            slinksMap.put("com-pelrilia-multiplatform-phone-product_leopardcamera", new BundleMetaInfo("com-pelrilia-multiplatform-phone-product_leopardcamera", "com.pelrilia.multiplatform.phone", "product_leopardcamera", "1.0.260717172707", "223867", "slinks"));
            // This is the last slinks entry. The dynamic block below goes into a separate inner
            // map, so the same bundle name could appear under two categories without one put
            // replacing the other.
            slinksMap.put("com-zoloz-hummer-zolozhummer", new BundleMetaInfo("com-zoloz-hummer-zolozhummer", "com.zoloz.hummer", "zolozhummer-build", "1.0.1.251121180533", "417531", "slinks"));
            // Same computeIfAbsent pattern as for "slinks", this time under the key "dynamic",
            // with createDynamicBundleMap supplying an inner map sized for the eight puts that
            // follow.
            Map<String, BundleMetaInfo> dynamicMap = this.mFactoryBundleMetaInfo.computeIfAbsent("dynamic", new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        // As above, the raw Function casts the outer key to String before passing
                        // it to the factory.
                        return FactoryBundleConfig.createDynamicBundleMap((String) obj);
                    }
                });
            // Dynamic entries use the same six-argument constructor as slinks entries, with
            // "dynamic" as the last argument so that each record names the inner map it was put
            // in.
            dynamicMap.put("android-phone-myweb_core_alpha", new BundleMetaInfo("android-phone-myweb_core_alpha", "com.alipay.android.phone", "myweb_core_alpha", "1.8.126.260327123353", "113158258", "dynamic"));
            dynamicMap.put("android-phone-perf-dynamictrigger", new BundleMetaInfo("android-phone-perf-dynamictrigger", "com.alipay.android.phone.perf", "dynamictrigger", "1.0.0.251121165508", "16999", "dynamic"));
            dynamicMap.put("android-phone-securitycommon-offlinepay", new BundleMetaInfo("android-phone-securitycommon-offlinepay", "com.alipay.android.phone.securitycommon", "offlinepay", "1.0.0.251107164600", "227062", "dynamic"));
            dynamicMap.put("android-phone-wallet-mobileaixedgemining", new BundleMetaInfo("android-phone-wallet-mobileaixedgemining", "com.alipay.android.phone.wallet", "mobileaixedgemining", "10.5.56.260326133919", "193462", "dynamic"));
            dynamicMap.put("android-phone-wallet-tracedebug", new BundleMetaInfo("android-phone-wallet-tracedebug", "com.alipay.android.phone.wallet", "tracedebug", "1.0.0.251124143035", "24437", "dynamic"));
            dynamicMap.put("mobile-artvcs-arm", new BundleMetaInfo("mobile-artvcs-arm", "com.alipay.mobile", "artvcs-arm", "1.0.0.260717161910", "9413889", "dynamic"));
            dynamicMap.put("multiplatform-phone-myjsi", new BundleMetaInfo("multiplatform-phone-myjsi", "com.alipay.multiplatform.phone", "myjsi", "2.12.251219105018", "23258285", "dynamic"));
            // This is the last dynamic entry; the remote block below uses a different, longer
            // constructor.
            dynamicMap.put("mywebview-android-sdk", new BundleMetaInfo("mywebview-android-sdk", "com.alipay.mywebview", "android-sdk", "1.0.0.260423144715", "152541", "dynamic"));
            // Same computeIfAbsent pattern again, under the key "remote", with
            // createRemoteBundleMap supplying the inner map.
            Map<String, BundleMetaInfo> remoteMap = this.mFactoryBundleMetaInfo.computeIfAbsent("remote", new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        return FactoryBundleConfig.createRemoteBundleMap((String) obj);
                    }
                });
            // Remote entries use an eleven-argument constructor: the same first five arguments as
            // above, then four slots that are null here, then the category "remote" last. In the
            // entries below, only the first two of those four slots ever hold a value, and then it
            // is a List.of list of class names.
            remoteMap.put("android-phone-dump", new BundleMetaInfo("android-phone-dump", "com.alipay.android.phone", "dump", "1.0.0.251119142208.111.11.1.251219165311.2", "545633", null, null, null, null, "remote"));
            remoteMap.put("android-phone-mobilecommon-falcon", new BundleMetaInfo("android-phone-mobilecommon-falcon", "com.alipay.android.phone.mobilecommon", "falcon", "1.6.41.260228170934.111.11.1.251219165311.2", "341183", null, null, null, null, "remote"));
            remoteMap.put("android-phone-mobilecommon-falconarkit", new BundleMetaInfo("android-phone-mobilecommon-falconarkit", "com.alipay.android.phone.mobilecommon", "falconarkit", "1.0.0.260228163813.111.11.1.251219165311.2", "1135558", null, null, null, null, "remote"));
            remoteMap.put("android-phone-mobilecommon-falconlooks", new BundleMetaInfo("android-phone-mobilecommon-falconlooks", "com.alipay.android.phone.mobilecommon", "falconlooks", "1.6.64.260228163813.111.11.1.251219165311.2", "50598", null, null, null, null, "remote"));
            // The seventh argument here is a List.of list of class names ending in "Activity".
            // List.of returns an unmodifiable list and rejects null elements, so these names
            // cannot be changed through the record afterwards.
            remoteMap.put("android-phone-mobilecommon-weibosharesdk", new BundleMetaInfo("android-phone-mobilecommon-weibosharesdk", "com.alipay.android.phone.mobilecommon", "weibosharesdk", "1.0.0.260210141443.111.11.1.251219165311.2", "58705", List.of("com.alipay.android.phone.mobilecommon.weibosharesdk.WeiboShareActivity", "com.sina.weibo.sdk.share.ShareTransActivity", "com.sina.weibo.sdk.web.WebActivity"), null, null, null, "remote"));
            remoteMap.put("android-phone-mobilecommon-xnnext", new BundleMetaInfo("android-phone-mobilecommon-xnnext", "com.alipay.android.phone.mobilecommon", "xnnext", "1.0.0.251121153805.111.11.1.251219165311.2", "1549234", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-anttranslation", new BundleMetaInfo("android-phone-wallet-anttranslation", "com.alipay.android.phone.wallet", "anttranslation", "1.0.0.250807104749.111.11.1.251219165311.2", "62372", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-beecontentsecurity", new BundleMetaInfo("android-phone-wallet-beecontentsecurity", "com.alipay.android.phone.wallet", "beecontentsecurity", "10.3.96.251106150759.111.11.1.251219165311.2", "37650", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-beedynamicso", new BundleMetaInfo("android-phone-wallet-beedynamicso", "com.alipay.android.phone.wallet", "beedynamicso", "10.2.60.260326164655.111.11.1.251219165311.2", "2360570", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-booster", new BundleMetaInfo("android-phone-wallet-booster", "com.alipay.android.phone.wallet", "booster", "1.0.0.251117182434.111.11.1.251219165311.2", "50445", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-dtxexchange", new BundleMetaInfo("android-phone-wallet-dtxexchange", "com.alipay.android.phone.wallet", "dtxexchange", "1.0.0.250912171248.111.11.1.251219165311.2", "459606", null, null, null, null, "remote"));
            // Unlike the other remote entries, this one's fourth argument does not end with the
            // shared trailing suffix and matches the short form used in the slinks entries; it is
            // stored as written.
            remoteMap.put("android-phone-wallet-expar", new BundleMetaInfo("android-phone-wallet-expar", "com.alipay.android.phone.wallet", "expar", "10.5.0.251106122517", "46069714", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-honorservice", new BundleMetaInfo("android-phone-wallet-honorservice", "com.alipay.android.phone.wallet", "honorservice", "1.0.0.251023135154.111.11.1.251219165311.2", "29634", null, null, null, null, "remote"));
            // Here the seventh slot is null and the eighth holds one class name ending in
            // "Service", so the two slots can be filled independently of each other.
            remoteMap.put("android-phone-wallet-huaweiservice", new BundleMetaInfo("android-phone-wallet-huaweiservice", "com.alipay.android.phone.wallet", "huaweiservice", "1.0.0.250819173747.111.11.1.251219165311.2", "131774", null, List.of("com.alipay.mobile.wallet.huaweiservice.service.PushTokenService"), null, null, "remote"));
            remoteMap.put("android-phone-wallet-memoryanalysis", new BundleMetaInfo("android-phone-wallet-memoryanalysis", "com.alipay.android.phone.wallet", "memoryanalysis", "1.0.0.251121140634.111.11.1.251219165311.2", "185189", null, null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-pedometer-sdk", new BundleMetaInfo("android-phone-wallet-pedometer-sdk", "com.alipay.android.phone.wallet", "pedometer-sdk-build", "1.0.0.251020174307.111.11.1.251219165311.2", "187437", null, null, null, null, "remote"));
            // A single activity name in the seventh slot with the eighth left null, the opposite
            // of the entry three puts above.
            remoteMap.put("android-phone-wallet-swear-dynamic", new BundleMetaInfo("android-phone-wallet-swear-dynamic", "com.alipay.android.phone.wallet", "swear-dynamic", "1.0.0.250522170123.111.11.1.251219165311.2", "44734", List.of("com.huawei.wearengine.ClientHubActivity"), null, null, null, "remote"));
            remoteMap.put("android-phone-wallet-vivoservice", new BundleMetaInfo("android-phone-wallet-vivoservice", "com.alipay.android.phone.wallet", "vivoservice", "1.0.0.251023135154.111.11.1.251219165311.2", "13203", null, null, null, null, "remote"));
            // The only remote entry that fills both list slots: fourteen class names ending in
            // "Activity" in the seventh argument and one ending in "Service" in the eighth.
            remoteMap.put("android-phone-wallet-wasp", new BundleMetaInfo("android-phone-wallet-wasp", "com.alipay.android.phone.wallet", "wasp-build", "1.0.0.260130152659.111.11.1.251219165311.2", "472677", List.of("com.alipay.android.phone.wallet.wasp.activity.CreateDefectActivity", "com.alipay.android.phone.wallet.wasp.activity.EditImageActivity", "com.alipay.android.phone.wallet.wasp.activity.MockLbsActivity", "com.alipay.android.phone.wallet.wasp.activity.TaskActivity", "com.alipay.android.phone.wallet.wasp.activity.TemplateActivity", "com.alipay.android.phone.wallet.wasp.activity.UpgradeActivity", "com.alipay.android.phone.wallet.wasp.agreement.SignActivity", "com.alipay.android.phone.wallet.wasp.inspect.InspectActivity", "com.alipay.android.phone.wallet.wasp.inspect.TaskPageActivity", "com.alipay.android.phone.wallet.wasp.inspect.cardsdk.InspectCardSDKActivity", "com.alipay.android.phone.wallet.wasp.restore.RestorePcActivity", "com.alipay.android.phone.wallet.wasp.ui.imagePicker.ui.activity.ImageCropActivity", "com.alipay.android.phone.wallet.wasp.ui.imagePicker.ui.activity.ImagePreviewActivity", "com.alipay.android.phone.wallet.wasp.ui.imagePicker.ui.activity.ImagesGridActivity"), List.of("com.alipay.android.phone.wallet.wasp.share.DataProviderService"), null, null, "remote"));
            remoteMap.put("common-antaienhance", new BundleMetaInfo("common-antaienhance", "com.alipay.common", "antaienhance", "1.0.260304161544.111.11.1.251219165311.2", "590782", null, null, null, null, "remote"));
            remoteMap.put("common-ptn_client", new BundleMetaInfo("common-ptn_client", "com.alipay.common", "ptn_client", "1.0.260325144257.111.11.1.251219165311.2", "1676127", null, null, null, null, "remote"));
            remoteMap.put("common-antmediacodec-antmediacodec", new BundleMetaInfo("common-antmediacodec-antmediacodec", "com.alipay.common.antmediacodec", "antmediacodec", "1.0.260629162045.111.11.1.251219165311.2", "672702", null, null, null, null, "remote"));
            remoteMap.put("network-common-rtm", new BundleMetaInfo("network-common-rtm", "com.alipay.network.common", "rtm", "1.0.260331114401.111.11.1.251219165311.2", "873311", null, null, null, null, "remote"));
            remoteMap.put("network-common-xquic", new BundleMetaInfo("network-common-xquic", "com.alipay.network.common", "xquic", "1.0.260330102023.111.11.1.251219165311.2", "963427", null, null, null, null, "remote"));
            remoteMap.put("security-mamonitor", new BundleMetaInfo("security-mamonitor", "com.alipay.security", "mamonitor", "1.0.0.260228102747.111.11.1.251219165311.2", "17246", null, null, null, null, "remote"));
            // This is the last remote entry. After it the three inner maps remain plain, mutable
            // HashMaps; nothing wraps them as unmodifiable, so later changes made through
            // getAllBundleMetaInfo go straight into them.
            remoteMap.put("security-mobileaspectbundlebiz", new BundleMetaInfo("security-mobileaspectbundlebiz", "com.alipay.security", "mobileaspectbundlebiz", "1.0.0.260325150955.111.11.1.251219165311.2", "574563", null, null, null, null, "remote"));
        }
    }

    /**
     * Returns the whole category map, loading the table first when this instance has not yet done
     * so. With a redirect that reports support, the redirect's map is returned and the loading
     * step is skipped altogether.
     */
    public Map<String, Map<String, BundleMetaInfo>> getAllBundleMetaInfo() {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            // Instance method, so this is passed as the receiver, and Map.class gives the type the
            // redirect's result is cast to.
            PatchProxyResult chain = PatchProxy.proxy(this, chRedir, "3", Map.class);
            if (chain.isSupported) {
                return (Map) chain.result;
            }
        }
        // This call must come before the return; without it, a first call would hand back the
        // empty outer map. Because checkInitBundleMetaInfos is synchronized, a call that arrives
        // while another thread is still loading waits here, and the map returned afterwards is
        // fully loaded.
        checkInitBundleMetaInfos();
        // Returns the live outer map, not a copy. The inner maps are the same HashMaps that
        // checkInitBundleMetaInfos filled, so a caller that puts or removes entries changes what
        // every later caller sees, including getSlinksBundleNames. Reads through this reference
        // are not guarded by the instance lock.
        return this.mFactoryBundleMetaInfo;
    }

    /**
     * Returns the bundle names filed under "slinks", loading the table first when needed. With a
     * redirect that reports support, the redirect's Set is returned and neither the loading step
     * nor the map is touched.
     */
    public Set<String> getSlinksBundleNames() {
        ChangeQuickRedirect chRedir = quickRedirect;
        if (chRedir != null) {
            PatchProxyResult chain = PatchProxy.proxy(this, chRedir, "5", Set.class);
            if (chain.isSupported) {
                return (Set) chain.result;
            }
        }
        // Ensures the "slinks" inner map exists and is filled before it is read on the next line.
        checkInitBundleMetaInfos();
        // keySet is a view backed by the slinks inner map, not a copy: it reflects later changes
        // to that map, and removing a name through it removes that entry from the map. For the map
        // created with capacity 614, iteration follows the order of its 1024 buckets, not the
        // order of the puts. After a normal load, get finds the map stored under "slinks" unless a
        // caller has removed that key through getAllBundleMetaInfo.
        return this.mFactoryBundleMetaInfo.get("slinks").keySet();
    }
}
