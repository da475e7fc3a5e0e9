/*
 * Runnable that calls handleAigcSugSync on an EmeraldEyesEditorViewModel. It passes "IMAGE" for a
 * non-zero mediaType and "VIDEO" for zero, along with the stored params, dataId, sourceTag and
 * flags unchanged. When bit value 2 of DexAOPCenter.sFlag is set, run hands itself to
 * DexAOPEntry's Runnable proxy; otherwise it calls the private body directly, as __run_stub always
 * does. Each method first consults PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.json.JSONObject;

public final class MediaSendTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Non-zero sends as "IMAGE", zero as "VIDEO".
    public final int mediaType;
    public final EmeraldEyesEditorViewModel viewModel;
    public final JSONObject params;
    public final String dataId;
    public final String sourceTag;
    public final int flags;

    /**
     * On the redirected path field values are read in field order, mediaType at 0 and flags at 5,
     * unlike the parameter order, where mediaType comes last.
     */
    public MediaSendTask(EmeraldEyesEditorViewModel viewModel, JSONObject params, String dataId, String sourceTag, int flags, int mediaType) {
        ChangeQuickRedirect changeQuickRedirect = MediaSendTask.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{viewModel, params, dataId, sourceTag, Integer.valueOf(flags), Integer.valueOf(mediaType)});
            if (proxy != null) {
                this.mediaType = ((Integer) proxy.getFieldValue(0)).intValue();
                this.viewModel = (EmeraldEyesEditorViewModel) proxy.getFieldValue(1);
                this.params = (JSONObject) proxy.getFieldValue(2);
                this.dataId = (String) proxy.getFieldValue(3);
                this.sourceTag = (String) proxy.getFieldValue(4);
                this.flags = ((Integer) proxy.getFieldValue(5)).intValue();
                proxy.afterSuper(this);
                return;
            }
        }
        this.mediaType = mediaType;
        this.viewModel = viewModel;
        this.params = params;
        this.dataId = dataId;
        this.sourceTag = sourceTag;
        this.flags = flags;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = MediaSendTask.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Any non-zero value counts, e.g. 1 or -1 both choose the IMAGE call.
        if (this.mediaType != 0) {
            this.viewModel.handleAigcSugSync("IMAGE", this.params, this.dataId, this.sourceTag, this.flags);
            return;
        }
        this.viewModel.handleAigcSugSync("VIDEO", this.params, this.dataId, this.sourceTag, this.flags);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = MediaSendTask.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = MediaSendTask.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // The mask keeps only bit value 2: sFlag 3 gives 2 and goes through the proxy, while
            // sFlag 1 gives 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MediaSendTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable from the proxy or the view model leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape unwrapped; rethrow never returns
        // normally.
        throw (T) thrown;
    }
}
