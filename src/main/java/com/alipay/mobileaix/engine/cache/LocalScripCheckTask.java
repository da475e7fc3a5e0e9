/*
 * Prunes stale Python library records from shared preferences, at most once per interval.
 * PythonLibCheck creates this task with itself as owner and queues it on an IO thread; the owner
 * supplies checkIntervalDays and the per-library directory test hasBizLibFiles. Records whose
 * library directory holds no files are removed from two stores: the version-keyed biz_lib_configs
 * object and the sp_python_config_biz array. The last-run timestamp is written only after both
 * stores have been processed.
 */
package com.alipay.mobileaix.engine.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.engine.pkgmng.VersionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 检查本地py库完整性
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "container", Product = "MaiDecision", BundleName = "android-phone-wallet-mobileaix")
public class LocalScripCheckTask implements Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by every method here: when set and the proxy reports a call as supported,
     * the proxy result replaces the method body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Read when the task runs, so the interval comes from the owner's field at that moment, not at
     * construction.
     */
    public final PythonLibCheck owner;

    public LocalScripCheckTask(PythonLibCheck pythonLibCheck) {
        if (changeRedirect != null) {
            // A patched constructor supplies the owner through the returned code object instead of
            // taking the argument.
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", new Object[]{pythonLibCheck});
            if (code != null) {
                this.owner = (PythonLibCheck) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = pythonLibCheck;
    }

    /**
     * Body of run(). Any throwable is logged and swallowed here, so a failure never reaches the
     * thread pool.
     */
    private void __run_stub_private() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            try {
                SharedPreferences prefs = Util.getSp(false);
                // The cast to long keeps the product from overflowing int: 25 days is
                // 2,160,000,000 ms, above the int maximum. With the default 2 days the gate is
                // 172,800,000 ms. A missing timestamp reads as 0, so the first run passes unless
                // the interval exceeds the whole time since the epoch.
                if (System.currentTimeMillis() - prefs.getLong("local_scrip_check_latest_time", 0) >= ((long) this.owner.checkIntervalDays) * 86400000) {
                    // The key carries the current version, so records stored under another
                    // version's key are neither read nor pruned.
                    String configKey = String.format("biz_lib_configs_%s", VersionUtils.getVersion());
                    String json = prefs.getString(configKey, "");
                    // An empty or missing value becomes an empty object, giving zero totals and no
                    // rewrite.
                    JSONObject storedConfigs = TextUtils.isEmpty(json) ? new JSONObject() : JSON.parseObject(json);
                    JSONObject keptConfigs = new JSONObject();
                    Iterator<String> iterator = storedConfigs.keySet().iterator();
                    int keptCount = 0;
                    int totalCount = 0;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Each key holds an array of library configs; a library survives only if
                        // its directory holds at least one file.
                        List<PythonLibConfig> libConfigs = PythonLibConfig.parsePythonLibConfigs(storedConfigs.getJSONArray(key), true);
                        JSONArray keptLibs = new JSONArray();
                        totalCount += libConfigs.size();
                        for (PythonLibConfig pythonLibConfig : libConfigs) {
                            if (PythonLibCheck.hasBizLibFiles(this.owner, pythonLibConfig)) {
                                keptLibs.add(pythonLibConfig.serialize());
                            }
                        }
                        keptCount += keptLibs.size();
                        // Keys left with no surviving libraries are dropped entirely rather than
                        // stored as empty arrays.
                        if (keptLibs.size() > 0) {
                            keptConfigs.put(key, (Object) keptLibs);
                        }
                    }
                    // Rewrites only when something was removed; for example, 5 stored and 5 kept
                    // means no write.
                    if (keptCount != totalCount) {
                        prefs.edit().putString(configKey, keptConfigs.toJSONString()).apply();
                    }
                    // Second store: a flat array whose entries carry sceneCode, cloudId and md5.
                    // The null check covers a stored string that does not parse to an array.
                    JSONArray bizConfigs = JSON.parseArray(prefs.getString("sp_python_config_biz", ""));
                    JSONArray keptBizConfigs = new JSONArray();
                    if (bizConfigs != null && bizConfigs.size() > 0) {
                        int size = bizConfigs.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject bizConfig = bizConfigs.getJSONObject(i);
                            // This config is built from just three fields only to feed
                            // hasBizLibFiles; the original JSON entry, not this object, is what
                            // gets kept.
                            PythonLibConfig bizLibConfig = new PythonLibConfig();
                            bizLibConfig.libName = bizConfig.getString("sceneCode");
                            bizLibConfig.cloudId = bizConfig.getString("cloudId");
                            bizLibConfig.md5 = bizConfig.getString("md5");
                            if (PythonLibCheck.hasBizLibFiles(this.owner, bizLibConfig)) {
                                keptBizConfigs.add(bizConfig);
                            }
                        }
                    }
                    // Writes only when some entry was dropped; nothing is written when bizConfigs
                    // is null.
                    if (bizConfigs != null && keptBizConfigs.size() != bizConfigs.size()) {
                        prefs.edit().putString("sp_python_config_biz", keptBizConfigs.toJSONString()).apply();
                    }
                    // Stamped last, so an exception in either pruning pass skips it and the next
                    // call retries the full check.
                    prefs.edit().putLong("local_scrip_check_latest_time", System.currentTimeMillis()).apply();
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("PythonConfigCheck.checkLocalScripIntact", th);
            }
        }
    }

    @Override
    public void __run_stub() {
        // Entry point of the stub interface; it skips the AOP routing done in run().
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 1 of the AOP flag is set and this is exactly this class, not a subclass,
            // execution is handed to the DexAOP proxy instead of running directly.
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == LocalScripCheckTask.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(LocalScripCheckTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked throwable from run() without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
