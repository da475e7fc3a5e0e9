/*
 * Serializes the grid cache held by a HomeGridCacheUtil and stores it in that object's
 * preferences, under a key built from the current user id and product version.
 * HomeGridCacheUtil.setGridCache creates one instance per save and runs it on an executor, so the
 * cache object is read when the task runs, not when it is scheduled. run either calls
 * runStubPrivate directly or hands itself to DexAOPEntry, while __run_stub calls runStubPrivate
 * directly, unless an installed redirect handles the call first.
 */
package com.alipay.android.phone.home.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 将九宫格缓存序列化后写入SP
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",  ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome") 
public class GridCacheSaveTask implements Runnable_run__stub, Runnable {

    /**
     * Patch hook shared by all instances: when it is set and the proxy reports a call as
     * supported, that call returns early without running its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    private final HomeGridCacheUtil cacheUtil;
    /**
     * Does nothing when the user id or product version is empty, because the key would be
     * incomplete. Any exception while serializing or writing is logged and swallowed, so a failed
     * save leaves the previous stored entry in place.
     */
    private void runStubPrivate() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
try {
             final String uId = cacheUtil.getUserId();
             if (!TextUtils.isEmpty(uId)){
                 final String productVersion = AppInfo.getInstance().getmProductVersion();
                 if (!TextUtils.isEmpty(productVersion)) {
                     String cacheKey = cacheUtil.getGridCacheKey(uId, productVersion);
                     String cacheJson="";
                     if (cacheUtil.homeGridAppCache != null){
                         // Marks the cache as initialized before serializing, so a cache later
                         // parsed back from this JSON carries isInit true, and checkCacheChanged
                         // will not save an empty cache again just for that flag.
                         cacheUtil.homeGridAppCache.isInit=true;
                         // When the config switch is off and a pager model is present, the object
                         // is converted to a JSON tree and printed. Otherwise WriteClassName
                         // embeds each object's class name in the text. A null cache leaves
                         // cacheJson empty, and that empty string still overwrites the stored
                         // entry.
                         if (!HomeConfig.fixGridJsonConvertRb()
                             && cacheUtil.homeGridAppCache.pagerModel != null){
                             cacheJson = JSON.toJSON(cacheUtil.homeGridAppCache).toString();
                         } else {
                             cacheJson = JSON.toJSONString(cacheUtil.homeGridAppCache, SerializerFeature.WriteClassName);
                         }
                     }
                     HomeLoggerUtils.debug(HomeGridCacheUtil.TAG, "setGridCache, cache: " + cacheJson);
                     cacheUtil.gridCacheSP.putString(cacheKey, cacheJson);
                     cacheUtil.gridCacheSP.apply();
                 }
             }
         } catch (Exception e) {
             HomeLoggerUtils.error(HomeGridCacheUtil.TAG, "setGridCache error");
        }
    }
    /**
     * The redirect branch may supply the cacheUtil value and finish construction itself; otherwise
     * the given util is kept as passed.
     */
    public GridCacheSaveTask(HomeGridCacheUtil homeGridCacheUtil) {
        super();
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0",
                new Object[]{homeGridCacheUtil});
            if (constructorCode != null) {
                this.cacheUtil = (HomeGridCacheUtil) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.cacheUtil = homeGridCacheUtil;
    }

    @Override
    public void __run_stub() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Runs the body directly when bit 2 of DexAOPCenter.sFlag is clear or the object is a
        // subclass; only an exact GridCacheSaveTask with that bit set is passed to DexAOPEntry.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != GridCacheSaveTask.class) {
            runStubPrivate();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(GridCacheSaveTask.class, this);
        }
    }
}
