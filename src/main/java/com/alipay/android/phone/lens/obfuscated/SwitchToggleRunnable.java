/*
 * Handles one change of the settings switch tied to SP's save-origin flag. Each run records a
 * click event on the switch view, using the activity's tracker page and common parameters, and
 * then writes the new choice to SP. A nonzero action records "1" and stores true; zero records
 * "0", stores false and also unchecks the view. run() forwards to the DexAOP run proxy when bit 2
 * of DexAOPCenter.sFlag is set, and otherwise calls the private body directly; __run_stub()
 * reaches the same body.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.settings.SettingsSwitchItemView;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SwitchToggleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final int action;
    public final SettingsActivity activity;
    public final SettingsSwitchItemView switchView;

    public SwitchToggleRunnable(SettingsActivity activity, SettingsSwitchItemView switchView, int action) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // With patch constructor code, the final fields come from that code in the order
            // action, activity, switch view.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, switchView, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.activity = (SettingsActivity) code.getFieldValue(1);
                this.switchView = (SettingsSwitchItemView) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.activity = activity;
        this.switchView = switchView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Any nonzero action counts as switching on, and it is always tracked as toggle_action
        // "1".
        if (this.action != 0) {
            AutoTrackerUtils.newClickEvent(this.switchView, this.activity.trackerPage).spm("a4435.b118664.c400362.d533583").addParams(this.activity.commonTrackParams).addParams("toggle_action", "1").click();
            // The on branch leaves the view's checked state unchanged.
            SP.INSTANCE.setSaveOrigin(true);
            return;
        }
        AutoTrackerUtils.newClickEvent(this.switchView, this.activity.trackerPage).spm("a4435.b118664.c400362.d533583").addParams(this.activity.commonTrackParams).addParams("toggle_action", "0").click();
        SP.INSTANCE.setSaveOrigin(false);
        // The off branch unchecks the view only after false has been saved, so the stored value is
        // already updated when the view changes.
        this.switchView.setChecked(false);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag hands the call to DexAOPEntry's run proxy instead of running the body
            // here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SwitchToggleRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
