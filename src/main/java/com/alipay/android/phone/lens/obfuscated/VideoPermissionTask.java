/*
 * Runs one of two follow-up actions on a VideoFileDownloadManager, chosen by a type fixed at
 * construction. Type 0 closes the manager's downloading dialog; any other type logs and handles a
 * failed permission request. run passes the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set, and otherwise runs the action itself. __run_stub also reaches the action, and an
 * installed patch redirect that reports isSupported can take over at each entry.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.VideoFileDownloadManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class VideoPermissionTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * 0 dismisses the dialog, and every other value, including negatives, takes the
     * permission-failure path.
     */
    public final int type;
    public final VideoFileDownloadManager manager;

    public VideoPermissionTask(VideoFileDownloadManager videoFileDownloadManager, int i) {
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{videoFileDownloadManager, Integer.valueOf(i)});
            if (proxy != null) {
                this.type = ((Integer) proxy.getFieldValue(0)).intValue();
                this.manager = (VideoFileDownloadManager) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.manager = videoFileDownloadManager;
    }

    private final void __run_stub_private() {
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        switch (this.type) {
            case 0: {
                VideoFileDownloadManager manager = this.manager;
                // downloadingDialog must be non-null here, or this throws NullPointerException.
                // Clearing the field afterwards drops the manager's reference to the dismissed
                // dialog, so a second run of type 0 throws the same way.
                manager.downloadingDialog.dismiss();
                manager.downloadingDialog = null;
                return;
            }
            default: {
                VideoFileDownloadManager manager = this.manager;
                LogCatLog.d("VideoFileDownloadManager", "requestPermission failed");
                // The failure is logged before it is handled, and the log entry carries no details
                // about the cause.
                manager.handlePermissionFailed();
                return;
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // With bit 2 set, the run is delegated with this class and this instance, and the
            // action is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoPermissionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the original Throwable unwrapped; the RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
