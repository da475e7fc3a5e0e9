/*
 * Cleans native library files out of the app-private "scan_plugins_lib" directory and starts a
 * download of the configured one when it is not already there. run() gives a hot-patch hook first
 * claim, then an AOP proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the private
 * body; __run_stub skips the AOP check. The body shares lastScanTime and the downloadStarted flag
 * with SoDynamicManager, and hands the download result to SoDownloadCallback.
 */
package com.alipay.ma.dynamic;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.ma.config.DynamicSoConfig;
import com.alipay.ma.config.DynamicSoConfigModel;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SoPluginScanTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        // If a patch handles key "2", it replaces the whole run and nothing below executes.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // With bit 2 set the proxy gets the class and this instance, and the body is not called
        // from here.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SoPluginScanTask.class, this);
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "0", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        // The body runs only when no patch claims key "1".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            DynamicSoConfigModel dynamicSoConfig = SoDynamicManager.getDynamicSoConfig();
            String configSo = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("notDeleteUnusualDynamicSo");
            // Work is skipped only when the switch equals "yes" in any case and no config exists;
            // with any config present the scan always proceeds, e.g. "YES" plus a null config only
            // logs.
            if (!"yes".equalsIgnoreCase(configSo) || dynamicSoConfig != null) {
                // A missing, disabled or empty config makes every file in the directory count as
                // unusual, and it also stops the download step below.
                boolean cleanAll = dynamicSoConfig == null || !dynamicSoConfig.enabled || dynamicSoConfig.subSoConfigs == null || dynamicSoConfig.subSoConfigs.size() < 1;
                File dir = DexAOPEntry.android_content_Context_getDir_proxy(LauncherApplicationAgent.getInstance().getApplicationContext(), "scan_plugins_lib", 0);
                if (dir == null) {
                    dir.mkdirs();
                }
                // The scan time is recorded before listing, so it is updated even when the
                // directory does not exist.
                SoDynamicManager.lastScanTime = System.currentTimeMillis();
                boolean configSoExists = false;
                int deletedCount = 0;
                if (dir.exists() && dir.isDirectory()) {
                    File[] listFiles = dir.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        // Keep only the configured so file, delete everything else
                        for (File file : listFiles) {
                            String name = file.getName();
                            // Only the first sub-config's soName is kept, matched by exact file
                            // name; e.g. with soName "a.so" and files a.so and b.so, b.so is
                            // deleted, the count becomes 1 and configSoExists becomes true.
                            if (cleanAll || !((DynamicSoConfig.SubSoConfigParam) dynamicSoConfig.subSoConfigs.get(0)).soName.equals(name)) {
                                LoggerFactory.getTraceLogger().debug("SoDynamicManager", "delete unusual so, file path=" + file.getAbsolutePath());
                                DexAOPEntry.java_io_File_delete_proxy_all(file);
                                deletedCount++;
                            } else {
                                configSoExists = true;
                            }
                        }
                    }
                }
                if (cleanAll) {
                    LoggerFactory.getTraceLogger().debug("SoDynamicManager", "asyncScheduleScanPluginSoFile cleanAllDynSo success");
                    // An event is reported only when files were removed, with the count in its
                    // name, e.g. "CleanAllDymSo_num_3".
                    if (deletedCount > 0) {
                        SoDynamicManager.reportEvent("CleanAllDymSo_num_" + deletedCount, "NoConfigured");
                        return;
                    }
                    return;
                }
                // The list is non-empty here because cleanAll was false.
                DynamicSoConfig.SubSoConfigParam subSoConfigParam = (DynamicSoConfig.SubSoConfigParam) dynamicSoConfig.subSoConfigs.get(0);
                final String productABI = LoggerFactory.getLogContext().getProductABI();
                LoggerFactory.getTraceLogger().debug("SoDynamicManager", "asyncScheduleScanPluginSoFile start download, productABI: " + productABI);
                // The flag is shared with SoDynamicManager and is set even when the file already
                // exists, so later runs still delete files but never request a download again.
                AtomicBoolean atomicBoolean = SoDynamicManager.downloadStarted;
                if (atomicBoolean.get()) {
                    LoggerFactory.getTraceLogger().debug("SoDynamicManager", "Runnable, file is downloading or done");
                    return;
                }
                atomicBoolean.set(true);
                LoggerFactory.getTraceLogger().debug("SoDynamicManager", "Runnable, file is configSoIsExisted=" + configSoExists);
                // The request carries the cloud id and md5 from the config entry, and the callback
                // receives that same entry.
                if (!configSoExists) {
                    APFileReq aPFileReq = new APFileReq();
                    aPFileReq.setCloudId(subSoConfigParam.cloudId);
                    aPFileReq.setBizType("ma_scan_biz");
                    aPFileReq.setMd5(subSoConfigParam.soMd5);
                    MicroServiceUtil.getExtServiceByInterface(MultimediaFileService.class).downLoad(aPFileReq, new SoDownloadCallback(subSoConfigParam), "ma_scan_biz");
                }
            } else {
                LoggerFactory.getTraceLogger().debug("SoDynamicManager", "config is no config AND do not check delete so");
            }
        }
    }
}
