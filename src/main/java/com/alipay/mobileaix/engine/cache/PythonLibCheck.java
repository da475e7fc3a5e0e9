/*
 * Decides whether a Python library must be downloaded and schedules a periodic clean-up of stored
 * library records. One shared instance, created lazily through the holder, reads the
 * aix_skip_intact_all config in its constructor to set skipIntactCheck. checkLocalScripIntact may
 * refresh skipIntactCheck and checkIntervalDays from the latest config, then queues a
 * LocalScripCheckTask on an IO thread. That task calls back into hasBizLibFiles for each stored
 * record. needDownloadLib gives the per-library answer, and its path depends on skipIntactCheck.
 */
package com.alipay.mobileaix.engine.cache;

import android.app.Application;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.control.config.AbstractConfig;
import com.alipay.mobileaix.engine.config.GlobalEngineConfigProvider;
import com.alipay.mobileaix.engine.model.GPyScheduleConfig;
import com.alipay.mobileaix.engine.model.PythonLibConfig;
import com.alipay.mobileaix.engine.pkgmng.PythonLibEvn;
import com.alipay.mobileaix.thread.ThreadHelper;

import java.io.File;

/**
 * py库检测
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "container", Product = "MaiDecision", BundleName = "android-phone-wallet-mobileaix")
public class PythonLibCheck extends AbstractConfig {
    /**
     * Patch hook: when set and a call is reported as supported, the proxy result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * 跳过py库完整性检测
     */
    public boolean skipIntactCheck = false;

    /**
     * 本地py库文件完整性检测间隔
     */
    public int checkIntervalDays = 2;

    /**
     * True only when the package's sub-directory path is non-empty, names an existing directory,
     * and lists at least one entry. A null from list(), as on an I/O error, counts as no files.
     */
    public static boolean hasBizLibFiles(PythonLibCheck pythonLibCheck, PythonLibConfig pythonLibConfig) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pythonLibCheck, pythonLibConfig, PythonLibCheck.class, PythonLibConfig.class, boolean.class}, null, changeRedirect, "4");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Application context = ContextHolder.getContext();
        // A fresh PythonLibEvn is built on each call, and the directory is resolved from the
        // application context and the config's package ID.
        String bizLibSubDir = new PythonLibEvn().getBizLibSubDir(context, pythonLibConfig.getPackageID());
        if (!TextUtils.isEmpty(bizLibSubDir)) {
            File dir = new File(bizLibSubDir);
            if (dir.exists() && dir.isDirectory()) {
                String[] files = dir.list();
                if (files != null && files.length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static PythonLibCheck getInstance() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeRedirect, "5", PythonLibCheck.class);
            if (proxy.isSupported) {
                return (PythonLibCheck) proxy.result;
            }
        }
        // Holder idiom: the instance is created when PythonLibCheckHolder is first initialised,
        // which the JVM does once and thread-safely.
        return PythonLibCheckHolder.instance;
    }

    @Override
    public String getConfigKey() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // This is the same config name the constructor reads through Util.getConfig, so both refer
        // to one setting.
        return "aix_skip_intact_all";
    }

    /**
     * Runs only when skipIntactCheck is true; otherwise it returns without scheduling anything.
     */
    public void checkLocalScripIntact() throws Throwable {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            if (!this.skipIntactCheck) {
                return;
            }
            // When a newer config value is available, both fields are reset from it. "3" gives a
            // 3-day interval and skip true. "0" gives interval 0 and skip false, although the task
            // is still queued this time. A non-numeric value makes parseInt throw before either
            // field changes, so both keep their old values.
            if (shouldUpdateConfig()) {
                try {
                    this.checkIntervalDays = Integer.parseInt(this.lastConfig);
                    this.skipIntactCheck = !TextUtils.isEmpty(this.lastConfig) && !TextUtils.equals("0", this.lastConfig);
                } catch (Throwable th) {
                    LoggerFactory.getTraceLogger().error("PythonLibCheck.parseConfig", th);
                }
            }
            // The task holds this instance and reads checkIntervalDays when it runs on the IO
            // pool. The AOP hook is told about the new Runnable before it is queued.
            LocalScripCheckTask task = new LocalScripCheckTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            ThreadHelper.execute(task, TaskScheduleService.ScheduleType.IO);
        }
    }

    /**
     * Returns true when the library must be downloaded. With skipIntactCheck set, only a null
     * config forces a download. Otherwise the files on disk are inspected, and any exception
     * counts as not intact.
     */
    public boolean needDownloadLib(PythonLibConfig pythonLibConfig, String libPath) {
        boolean intact;
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pythonLibConfig, libPath, PythonLibConfig.class, String.class, boolean.class}, this, changeRedirect, "6");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (!this.skipIntactCheck) {
            LoggerFactory.getTraceLogger().info("PythonLibCheck.needDownloadLib>> ", "cacheConfig is null : " + (pythonLibConfig == null));
            if (pythonLibConfig == null) {
                return true;
            }
            try {
                GPyScheduleConfig configV2 = GlobalEngineConfigProvider.getInstance().getConfigV2();
                // The disk check is skipped only when the library has a positive install time and
                // its name is on the skip-intact whitelist. For example, installTime 0 still goes
                // to the disk check even if the name is whitelisted.
                if (pythonLibConfig.installTime <= 0 || configV2 == null || configV2.getSkipIntactCheckWl() == null || !configV2.getSkipIntactCheckWl().contains(pythonLibConfig.getLibName())) {
                    String logPrefix = "PythonPackageManager::isLibIntact >> " + pythonLibConfig.getLibName();
                    // An empty path, a missing path or a plain file all mean not intact. A
                    // directory counts as intact only if it lists at least one entry, so an empty
                    // directory triggers a download.
                    if (!TextUtils.isEmpty(libPath)) {
                        File file = new File(libPath);
                        if (!file.exists()) {
                            LoggerFactory.getTraceLogger().info("PythonLibCheck", logPrefix + " not exists: " + libPath);
                            intact = false;
                        } else if (file.isDirectory()) {
                            String[] list = file.list();
                            intact = list != null && list.length > 0;
                            LoggerFactory.getTraceLogger().info("PythonLibCheck", logPrefix + " dir not empty: " + intact + ", dir: " + libPath);
                        } else {
                            LoggerFactory.getTraceLogger().info("PythonLibCheck", logPrefix + " not dir: " + libPath);
                            intact = false;
                        }
                    } else {
                        intact = false;
                    }
                } else {
                    LoggerFactory.getTraceLogger().info("PythonLibCheck", " skip lib intact check:");
                    intact = true;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("PythonLibCheck", th);
                intact = false;
            }
            // Inverted because intact means no download is needed.
            return !intact;
        } else if (pythonLibConfig == null) {
            return true;
        } else {
            return false;
        }
    }

    public PythonLibCheck() {
        super();
        if (changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // True for any non-empty value other than "0", such as "1" or "7". An empty value or "0"
        // keeps needDownloadLib checking the disk and makes checkLocalScripIntact return at once.
        this.skipIntactCheck = !TextUtils.isEmpty(Util.getConfig("aix_skip_intact_all")) && !TextUtils.equals("0", Util.getConfig("aix_skip_intact_all"));
    }

    @MpaasClassInfo(ExportJarName = "unknown", Level = "container", Product = "MaiDecision", BundleName = "android-phone-wallet-mobileaix")
    public static class PythonLibCheckHolder {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Initialised together with the holder class, giving one shared instance per class loader.
         */
        public static final PythonLibCheck instance = new PythonLibCheck();

        public PythonLibCheckHolder() {
            if (changeRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeRedirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
