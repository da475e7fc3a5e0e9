/*
 * Runnable that sets typed text on a WaterDropTextLayoutV3, passing the text and its
 * EmeraldLiveCardTrackData to setTypeText. All four values are fixed at construction. run defers
 * to a supported redirect, then hands off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise runs the body itself. __run_stub reaches the same body through the stub interface.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveCardTrackData;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class WaterDropTextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final int mode;
    public final WaterDropTextLayoutV3 layout;
    public final CharSequence text;
    public final EmeraldLiveCardTrackData trackData;

    public WaterDropTextRunnable(WaterDropTextLayoutV3 waterDropTextLayoutV3, CharSequence charSequence, EmeraldLiveCardTrackData emeraldLiveCardTrackData, int mode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{waterDropTextLayoutV3, charSequence, emeraldLiveCardTrackData, Integer.valueOf(mode)});
            if (code != null) {
                // Redirect path order: field 0 mode, 1 layout, 2 text, 3 track data, unlike the
                // constructor's parameter order.
                this.mode = (Integer) code.getFieldValue(0);
                this.layout = (WaterDropTextLayoutV3) code.getFieldValue(1);
                this.text = (CharSequence) code.getFieldValue(2);
                this.trackData = (EmeraldLiveCardTrackData) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.layout = waterDropTextLayoutV3;
        this.text = charSequence;
        this.trackData = emeraldLiveCardTrackData;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldLiveCardTrackData emeraldLiveCardTrackData = this.trackData;
        CharSequence charSequence = this.text;
        WaterDropTextLayoutV3 waterDropTextLayoutV3 = this.layout;
        // Both branches make the same setTypeText call with the same arguments, so the mode value
        // does not change what happens here.
        if (this.mode != 0) {
            int i = WaterDropTextLayoutV3.ZERO;
            // The text and track data are passed exactly as captured with no null check on either,
            // and a null layout throws NullPointerException.
            waterDropTextLayoutV3.setTypeText(charSequence, emeraldLiveCardTrackData);
            return;
        }
        int i2 = WaterDropTextLayoutV3.ZERO;
        waterDropTextLayoutV3.setTypeText(charSequence, emeraldLiveCardTrackData);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // For example sFlag 2 hands the call to DexAOPEntry, while sFlag 0 or 1 runs the body
            // here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WaterDropTextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow always throws, so the original throwable leaves run unchanged and the outer
            // throw is never reached.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
