/*
 * Wraps a byte array so that AudioUploader.upload can run as a Callable, for example on an
 * executor, and returns whatever upload returns. When the static changeQuickRedirect is set,
 * PatchProxy is asked first in both the constructor and call, and a supported patch result
 * replaces the normal path.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.speechservice.log.AudioUploader;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class AudioUploadTask implements Callable {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bytes handed to the upload. This stays null if a patch took over construction, because the
     * assignment in the constructor is then skipped.
     */
    public byte[] data;

    public AudioUploadTask(byte[] data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{data});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.data = data;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException, ExecutionException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // If the patch does not support this call, isSupported is false and the upload below
            // runs instead.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The upload result is returned unchanged, and anything upload throws propagates to
        // whoever invokes call, such as a Future.
        return AudioUploader.upload(this.data);
    }
}
