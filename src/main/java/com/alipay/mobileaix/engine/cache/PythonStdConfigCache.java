/*
 * Binds the inherited Python library config cache operations to a single preferences key for
 * standard libraries. Each override, unless a patch redirect handles it, forwards to a
 * PythonConfigCache helper with stdConfigKey, so reads, writes, removals and overdue clean-up all
 * share one version-specific store. The constructor loads that store right away, so an instance is
 * usable as soon as it is built. Bulk set and attribute update report false and change nothing.
 */
package com.alipay.mobileaix.engine.cache;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.engine.pkgmng.VersionUtils;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "container", Product = "MaiDecision", BundleName = "android-phone-wallet-mobileaix")
public class PythonStdConfigCache extends PythonConfigCache {
    public static final String TAG = "MobileAiX-Engine-PyScc";
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Computed once at class initialisation from the current version, so the key stays fixed for
     * the process. It follows the same pattern as the biz_lib_configs_ key pruned by
     * LocalScripCheckTask, but that task never touches this std key.
     */
    public static final String stdConfigKey = String.format("std_lib_configs_%s", VersionUtils.getVersion());

    public PythonStdConfigCache() {
        super();
        if (changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patched constructor takes over, so loading then depends on the patch.
        loadConfig();
    }

    @Override
    public boolean loadConfig() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "9", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The false flag is passed to the base loader unchanged, and the loader's result is
        // returned as-is.
        return loadConfigs(stdConfigKey, false);
    }

    @Override
    public PythonLibConfig getLibCache(String str, boolean z) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, z, String.class, boolean.class, PythonLibConfig.class}, this, changeRedirect, "5");
            if (proxy.isSupported) {
                return (PythonLibConfig) proxy.result;
            }
        }
        // Looks up a config by name in the std store, passing the flag straight through.
        return findConfig(stdConfigKey, str, z);
    }

    @Override
    public PythonLibConfig getLibCache(String str) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, changeRedirect, "4", String.class, PythonLibConfig.class);
            if (proxy.isSupported) {
                return (PythonLibConfig) proxy.result;
            }
        }
        // Matches getLibCache(str, true) when neither overload is patched.
        return findConfig(stdConfigKey, str, true);
    }

    @Override
    public List<PythonLibConfig> getLibCaches(boolean z) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(z), this, changeRedirect, "7", boolean.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        return findConfigs(stdConfigKey, z);
    }

    @Override
    public List<PythonLibConfig> getLibCaches() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "6", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Matches getLibCaches(true) when neither overload is patched.
        return findConfigs(stdConfigKey, true);
    }

    @Override
    public boolean setLibCache(PythonLibConfig pythonLibConfig) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pythonLibConfig, this, changeRedirect, "11", PythonLibConfig.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Saves one config under the std key and returns the helper's result.
        return saveConfig(stdConfigKey, pythonLibConfig);
    }

    @Override
    public boolean setLibCaches(List<PythonLibConfig> list) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(list, this, changeRedirect, "12", List.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Bulk replacement writes nothing to the std store and reports false unless patched.
        return false;
    }

    @Override
    public boolean updateConfigAttr(PythonLibConfig pythonLibConfig, String str, Object obj) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pythonLibConfig, str, obj, PythonLibConfig.class, String.class, Object.class, boolean.class}, this, changeRedirect, "13");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Attribute updates are not persisted here either; the result is false unless patched.
        return false;
    }

    @Override
    public boolean removeLibCache(PythonLibConfig pythonLibConfig) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pythonLibConfig, this, changeRedirect, "10", PythonLibConfig.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        removeConfig(stdConfigKey, pythonLibConfig);
        // Returns true whether or not the config was present in the store.
        return true;
    }

    @Override
    public Map<String, List<PythonLibConfig>> getOverdueConfigs() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "8", Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        // Returns overdue std configs grouped by key, in the shape that clearLibCache(Map)
        // accepts.
        return findOverdueConfigs(stdConfigKey);
    }

    @Override
    public void clearLibCache(Map<String, List<PythonLibConfig>> map) {
        if (changeRedirect == null || !PatchProxy.proxy(map, this, changeRedirect, "3", Map.class, void.class).isSupported) {
            clearConfigs(stdConfigKey, map);
        }
    }

    @Override
    public void clearLibCache() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            // Finds overdue entries first, then clears exactly those. Both steps go through
            // overridable methods, so patching either one changes what gets cleared.
            clearLibCache(getOverdueConfigs());
        }
    }
}
