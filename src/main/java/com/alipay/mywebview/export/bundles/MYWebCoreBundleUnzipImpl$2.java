/*
 * Probe that finds the versioned SDK library, unpacks it with ZipUtils into the target directory,
 * and on success reports the controller's target file. The constructor takes everything the probe
 * needs, and probe() reads those fields only after they are set. A failed source lookup, a false
 * return from unzipping, and any exception each end the probe early with a failed result, so the
 * target file is reported only after a successful unzip.
 */
package com.alipay.mywebview.export.bundles;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.api.bundle.Probe;
import com.alipay.mywebview.api.bundle.Result;
import com.alipay.mywebview.api.utils.ZipUtils;

import java.io.File;

import myweb_api_jar.context;
import myweb_api_jar.openPlatformService;
import myweb_api_jar.spaceObjectInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-myweb_api", BundleName = "android-phone-myweb_api")
public class MYWebCoreBundleUnzipImpl$2 implements Probe<File> {

    /**
     * Supplies the file that probe() returns on success; it is read only after unzipping has
     * finished.
     */
    public final spaceObjectInfo controller;

    public final Context appContext;

    public final MYWebCoreBundleUnzipImpl owner;

    public final File targetDir;

    public final File rootDir;

    public final File guardDir;

    public MYWebCoreBundleUnzipImpl$2(final MYWebCoreBundleUnzipImpl owner, Context ctx, spaceObjectInfo controller, File targetDir, File rootDir, File guardDir) {
        this.owner = owner;
        this.appContext = ctx;
        this.controller = controller;
        this.targetDir = targetDir;
        this.rootDir = rootDir;
        this.guardDir = guardDir;
    }

    @NonNull
    public Result<File> probe() {
        LoggerFactory.getTraceLogger().info("MYWebAPI::MYWebProbe",
                "probe ICU with unzip");
        // The library name is derived from the owner's SDK version, so the lookup targets the file
        // for that exact version.
        final context x = new context.Builder(this.owner.getSdkVersion().getVersionedMYWebSdkSoName()).build(this.appContext);
        final Result<File> sourceProbeResult = x.probe();
        if(!sourceProbeResult.isSuccess()) {
            LoggerFactory.getTraceLogger().warn("MYWebAPI::MYWebProbe", "probe " + x.getFileName() + " is failed!");
            // The source failure is returned unchanged, so callers see the original result instead
            // of the generic FAILED value.
            return sourceProbeResult;
        }
        final ZipUtils ucUnzip = new ZipUtils(new MYWebCoreBundleUnzipImpl$2$1(this));
        boolean result;
        try {
            // The three directories are passed to ZipUtils exactly as the constructor received
            // them.
            result = ucUnzip.ensureUnzipDir(sourceProbeResult.get(), false, this.targetDir, this.rootDir, this.guardDir);
        } catch (Throwable s) {
            // Any Throwable, errors included, becomes FAILED without being logged, unlike the
            // false-return path below.
            return openPlatformService.FAILED;
        }
        if (!result) {
            LoggerFactory.getTraceLogger().warn("MYWebAPI::MYWebProbe",
                    "unzip " + x.getFileName() + " is failed!");
            return openPlatformService.FAILED;
        }
        LoggerFactory.getTraceLogger().info("MYWebAPI::MYWebProbe",
                "unzip " + sourceProbeResult.get() + " done!");
        // The success result wraps the controller's target file, not the archive that was
        // unzipped.
        return new openPlatformService(this.controller.getTargetFile());
    }
}
