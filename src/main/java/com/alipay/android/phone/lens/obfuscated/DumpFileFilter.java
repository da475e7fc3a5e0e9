/*
 * Accepts exactly the files that FusionDumpUploader.isDumpArtifact accepts, for use wherever a
 * FileFilter is expected, such as File.listFiles.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.rtc.FusionDumpUploader;

import java.io.File;
import java.io.FileFilter;

public final class DumpFileFilter implements FileFilter {
    public static ChangeQuickRedirect redirectTarget;

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(file, this, changeQuickRedirect, "0", File.class, boolean.class);
            if (proxy.isSupported) {
                // A supported proxy call returns its own boolean, unboxed, in place of the
                // artifact check.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return FusionDumpUploader.isDumpArtifact(file);
    }
}
