/*
 * Reports an analytics click event for a button in an audio action layout, using the integer
 * action the listener was built with to pick the tracking code. onClick first asks PatchProxy
 * whether the static quickRedirect hook takes the call, then passes control to DexAOPEntry.
 * __onClick_stub repeats the patch check and then runs the private handler. At each of these three
 * entry points, a patch that reports the call as supported causes the local body to be skipped.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AudioActionClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public final EmeraldEyesAudioActionLayout2 audioLayout;
    /**
     * Picks the tracking code: 0 and 1 each have their own spm value, and every other value takes
     * the default one.
     */
    public final int clickAction;
    /**
     * Hot-patch hook shared by all instances. While it is null, every method runs its own body.
     * Otherwise PatchProxy may take over a call.
     */
    public static ChangeQuickRedirect quickRedirect;

    public AudioActionClickListener2(EmeraldEyesAudioActionLayout2 audioLayout, int clickAction) {
        ChangeQuickRedirect redirect = quickRedirect;
        // If a patch returns a ConstructorCode, clickAction comes from its value at index 0 and
        // audioLayout from index 1, and afterSuper completes construction. The constructor
        // arguments are then not stored directly.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{audioLayout, Integer.valueOf(clickAction)});
            if (code != null) {
                this.clickAction = (Integer) code.getFieldValue(0);
                this.audioLayout = (EmeraldEyesAudioActionLayout2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.clickAction = clickAction;
        this.audioLayout = audioLayout;
    }

    // Routed through DexAOP, which calls back into __onClick_stub.
    @Override
    public final void onClick(View view) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, void.class).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AudioActionClickListener2.class, this, view);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the throw keyword only satisfies the compiler. The
            // original Throwable, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Reports the click of the tapped action button.
    private void __onClick_stub_private(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            // The three cases differ only in the spm string. Each event also carries the current
            // live id and a fixed version parameter before click() sends it.
            switch (this.clickAction) {
                case 0:
                    AutoTrackerUtils.newClickEvent(view).spm("a5053.b128181.c423842.d636140").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("ama_version", "V1").click();
                    return;
                case 1:
                    AutoTrackerUtils.newClickEvent(view).spm("a5053.b128181.c423842.d592014").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("ama_version", "V1").click();
                    return;
                default:
                    AutoTrackerUtils.newClickEvent(view).spm("a5053.b128181.c423842.d636141").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("ama_version", "V1").click();
                    return;
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked exception passes through methods that
     * declare none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
