/*
 * Runnable that, when run, asks the multimedia file service to download the file for fileKey and
 * report to the given callback, passing the fixed string "EmeraldEyes" as the third argument. It
 * holds no other state, and run passes through the patch proxy and the DexAOP switch before the
 * private body that makes the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FileDownloadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fields are public and not final, so whatever values they hold when the task runs are the
     * ones used.
     */
    public MultimediaFileService fileService;
    public String fileKey;
    public APFileDownCallback callback;


    public FileDownloadTask(MultimediaFileService fileService, String fileKey,
                            APFileDownCallback callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The patch proxy receives the three arguments under key "0"; when it returns
            // constructor code, afterSuper runs in place of the plain assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fileService, fileKey, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fileService = fileService;
        this.fileKey = fileKey;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This method returns nothing, so the outcome of the download reaches the caller only
        // through the callback passed here.
        APFileDownCallback callback = this.callback;
        this.fileService.downLoad(fileKey, callback, "EmeraldEyes");
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the bit with value 2 in DexAOPCenter.sFlag is set, the run goes to the DexAOP
            // run proxy instead of the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FileDownloadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The erased cast rethrows the original Throwable without wrapping, so a checked exception
     * from the body escapes run unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
