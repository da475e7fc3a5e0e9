/*
 * Static read/write bridge for per-app biz configuration and sync keys that reports results as
 * plain status values: 0 for success, -1 when no cache is returned, and 0, 0L or false for unknown
 * key types. Every method picks its backing store by the same rule: the current store when
 * enableSharedPreferenceMerge or closeCacheMutex is on, the legacy store otherwise. Biz objects
 * carry paired fields: index/bizIndex, maxDeleteMsgId/maxDeleteMsgId2 and bizDime/dimension. The
 * read paths fill the second field of each pair from the stored one, and updateConfig copies back
 * the other way, so callers work with bizIndex, maxDeleteMsgId2 and dimension.
 */
package com.alipay.mobile.rome.syncservice.jni;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncservice.synckey.SyncKeyStore;
import com.alipay.mobile.rome.syncservice.synckey.SyncKeyManager;
import com.alipay.mobile.rome.syncservice.store.AppSyncStore;
import com.alipay.mobile.rome.syncservice.store.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.sync.register.Biz;

import java.util.ArrayList;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class SyncConfigManager {
    /**
     * When a redirect is installed, each method first offers the call to PatchProxy under its own
     * index, "1" to "5", and returns the proxied result if it is supported.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SyncConfigManager() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Appends to the caller's list without clearing it first. Returns -1 only when the selected
     * store's cache gives back null; an empty map still returns 0 and adds nothing.
     */
    public static int queryAllConfig(String appName, ArrayList<Biz> bizList) throws Throwable {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appName, bizList, String.class, ArrayList.class, Integer.TYPE}, null, patchRedirect, "1");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        Map<String, Biz> bizs;
        if (SwitchStrategy.enableSharedPreferenceMerge() || SwitchStrategy.closeCacheMutex()) {
            bizs = BizConfigStoreFactory.getStore(appName).bizCache.getAll();
        } else {
            bizs = BizConfigStoreFactory.getLegacyStore(appName).bizCache.getAll();
        }
        if (bizs == null)
            return -1;
        for (Map.Entry<String, Biz> bean : bizs.entrySet()) {
            Biz biz = bean.getValue();
            // Entries without an index are left out of the result entirely.
            if (biz.index == null) {
                continue;
            } else {
                biz.bizIndex = biz.index;
            }
            // dimension is always recomputed from bizDime through
            // Biz.BizDimeEnum.getPrincipalIdType, so a value set on dimension earlier is
            // overwritten.
            biz.dimension = Biz.BizDimeEnum.getPrincipalIdType(biz.bizDime);
            // A null stored maxDeleteMsgId becomes 0 here. For example, a biz saved with no delete
            // mark is reported with maxDeleteMsgId2 = 0.
            if (biz.maxDeleteMsgId != null) {
                biz.maxDeleteMsgId2 = biz.maxDeleteMsgId;
            } else {
                biz.maxDeleteMsgId2 = 0L;
            }
            bizList.add(biz);
        }
        return 0;
    }

    /**
     * Returns null only when neither lookup finds bizName; otherwise it returns the Biz object
     * taken from bizMap, with its derived fields filled in.
     */
    public static Biz queryConfig(String appName, String bizName) throws Throwable {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appName, bizName, String.class, String.class, Biz.class}, null, patchRedirect, "2");
            if (proxyResult.isSupported) {
                return (Biz) proxyResult.result;
            }
        }
        Biz biz;
        if (SwitchStrategy.enableSharedPreferenceMerge() || SwitchStrategy.closeCacheMutex()) {
            biz = BizConfigStoreFactory.getStore(appName).bizMap.get(bizName);
        } else {
            biz = BizConfigStoreFactory.getLegacyStore(appName).bizMap.get(bizName);
        }
        // 未命中或没有索引时，回退到 getStore 再查一次
        if (biz == null || biz.index == null) {
            // The fallback always uses getStore. When the first lookup already used getStore, this
            // repeats the same lookup. A biz found here with a null index is still returned, and
            // its bizIndex is set to null below.
            AppSyncStore bizConfigStoreFactory = BizConfigStoreFactory.getStore(appName);
            biz = bizConfigStoreFactory.bizMap.get(bizName);
            if (biz == null) {
                return null;
            }
        }
        biz.bizIndex = biz.index;
        biz.dimension = Biz.BizDimeEnum.getPrincipalIdType(biz.bizDime);
        // Unlike queryAllConfig, a null maxDeleteMsgId leaves maxDeleteMsgId2 as it was instead of
        // setting 0.
        if (biz.maxDeleteMsgId != null)
            biz.maxDeleteMsgId2 = biz.maxDeleteMsgId;
        return biz;
    }

    /**
     * type 1 reads a key scoped by userId, biz and app. Type 2 ignores userId and reads by biz and
     * app. Any other type returns 0 without touching a store.
     */
    public static long querySyncKey(String appName, String bizName, String userId, int type) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appName, bizName, userId, Integer.valueOf(type), String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, null, patchRedirect, "3");
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        SyncKeyStore syncKeyStore;
        if (SwitchStrategy.enableSharedPreferenceMerge() || SwitchStrategy.closeCacheMutex()) {
            syncKeyStore = SyncKeyManager.getStore();
        } else {
            syncKeyStore = SyncKeyManager.getLegacyStore();
        }
        if (1 == type) {
            return syncKeyStore.getUserSyncKey(userId, bizName, appName);
        } else if (2 == type) {
            return syncKeyStore.getSyncKey(bizName, appName);
        } else {
            return 0L;
        }
    }

    /**
     * userId is used to select the store, in the place where the query methods use appName. Always
     * returns 0 when the write does not throw.
     */
    public static int updateConfig(String userId, Biz biz) throws Throwable {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, biz, String.class, Biz.class, Integer.TYPE}, null, patchRedirect, "4");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        AppSyncStore bizConfigStoreFactory;
        if (SwitchStrategy.enableSharedPreferenceMerge() || SwitchStrategy.closeCacheMutex()) {
            bizConfigStoreFactory = BizConfigStoreFactory.getStore(userId);
        } else {
            bizConfigStoreFactory = BizConfigStoreFactory.getLegacyStore(userId);
        }
        // Both copies run before the branch below, so the stored-side fields reflect the caller's
        // values for all three kinds of update.
        biz.index = biz.bizIndex;
        biz.maxDeleteMsgId = biz.maxDeleteMsgId2;
        // The flags are checked in order upBiz, then bucket, then plain. For example, a biz with
        // both upBiz and bucket true goes through updateUpBiz only, passing just its index and
        // name.
        if (biz.upBiz) {
            bizConfigStoreFactory.updateUpBiz(biz.index, biz.name);
        } else if (biz.bucket) {
            bizConfigStoreFactory.updateBucketBiz(biz.index, biz.name, biz.multiple, biz.dimension);
        } else {
            bizConfigStoreFactory.updateBiz(biz.index, biz.name, biz.multiple, biz.dimension, biz.persist, biz.ifDelete, biz.maxDeleteMsgId2);
        }
        return 0;
    }

    /**
     * Mirrors querySyncKey's type rule. An unknown type returns false and writes nothing.
     */
    public static boolean updateSyncKey(String appName, String bizName, String userId, int type, long syncKey) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appName, bizName, userId, Integer.valueOf(type), Long.valueOf(syncKey), String.class, String.class, String.class, Integer.TYPE, Long.TYPE, Boolean.TYPE}, null, patchRedirect, "5");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        SyncKeyStore syncKeyManager;
        if (SwitchStrategy.enableSharedPreferenceMerge() || SwitchStrategy.closeCacheMutex()) {
            syncKeyManager = SyncKeyManager.getStore();
        } else {
            syncKeyManager = SyncKeyManager.getLegacyStore();
        }
        if (1 == type) {
            return syncKeyManager.updateUserSyncKey(userId, bizName, syncKey, appName);
        } else if (2 == type) {
            return syncKeyManager.updateSyncKey(bizName, syncKey, appName);
        } else {
            return false;
        }
    }
}
