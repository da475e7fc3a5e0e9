/*
 * Applies text and tracking data to a WaterDropTextLayoutV2 by calling setTypeText with the values
 * captured at construction. The mode value selects a switch branch, but both branches read
 * WaterDropTextLayoutV2.STABILITY and make the same setTypeText call, so mode does not change the
 * result. run() either goes through the DexAOP Runnable proxy or calls the private body directly,
 * and __run_stub reaches the same body from the stub interface. Because every input is held in a
 * final field, the task carries all it needs and can be run later from a queue or handler.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class WaterDropTextTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The target layout is dereferenced without a null check, so a null layout throws when the
     * task runs.
     */
    public final WaterDropTextLayoutV2 layout;
    public final int mode;
    public final CharSequence text;
    public final EmeraldLiveCardTrackData trackData;

    public WaterDropTextTask(WaterDropTextLayoutV2 waterDropTextLayoutV2, CharSequence charSequence, EmeraldLiveCardTrackData emeraldLiveCardTrackData, int mode) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{waterDropTextLayoutV2, charSequence, emeraldLiveCardTrackData, Integer.valueOf(mode)});
            if (code != null) {
                // Proxy-supplied constructor code provides the final fields by index: 0 mode, 1
                // layout, 2 text, 3 track data.
                this.mode = (Integer) code.getFieldValue(0);
                this.layout = (WaterDropTextLayoutV2) code.getFieldValue(1);
                this.text = (CharSequence) code.getFieldValue(2);
                this.trackData = (EmeraldLiveCardTrackData) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.layout = waterDropTextLayoutV2;
        this.text = charSequence;
        this.trackData = emeraldLiveCardTrackData;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        EmeraldLiveCardTrackData emeraldLiveCardTrackData = this.trackData;
        CharSequence charSequence = this.text;
        WaterDropTextLayoutV2 waterDropTextLayoutV2 = this.layout;
        // For example, mode 0 and mode 2 both end in layout.setTypeText(text, trackData).
        switch (this.mode) {
            case 0:
                int i = WaterDropTextLayoutV2.STABILITY;
                waterDropTextLayoutV2.setTypeText(charSequence, emeraldLiveCardTrackData);
                return;
            default:
                int i2 = WaterDropTextLayoutV2.STABILITY;
                waterDropTextLayoutV2.setTypeText(charSequence, emeraldLiveCardTrackData);
                return;
        }
    }

    /**
     * Entry from the DexAOP stub interface; unless the proxy handles it, it runs the body directly
     * without checking sFlag.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // When bit 2 of DexAOPCenter.sFlag is set, DexAOPEntry receives this class and
            // instance and takes over the call; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WaterDropTextTask.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Throwables from the proxy lookup or from either path are rethrown as they are, so
            // run() neither wraps nor swallows them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
