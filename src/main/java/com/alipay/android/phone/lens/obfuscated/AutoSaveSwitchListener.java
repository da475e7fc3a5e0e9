/*
 * Reacts to the auto-save switch on the settings screen. Switching it on starts a screenshot
 * permission request with two follow-up tasks. Switching it off records a tracking click and
 * stores false as the save-origin setting. The listener keeps the switch view and a callback whose
 * target must be the SettingsActivity; it reads the tracking page and common parameters from that
 * activity.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.CompoundButton;

import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.settings.SettingsSwitchItemView;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ScreenshotUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AutoSaveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    public SettingsSwitchItemView.OnCheckedChangedListener checkedListener;
    public SettingsSwitchItemView switchItemView;

    /**
     * When the static redirect hook is set and returns constructor code, that code finishes
     * construction and the two fields are not assigned here.
     */
    public AutoSaveSwitchListener(SettingsSwitchItemView settingsSwitchItemView, SettingsSwitchItemView.OnCheckedChangedListener onCheckedChangedListener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{settingsSwitchItemView, onCheckedChangedListener});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.switchItemView = settingsSwitchItemView;
        this.checkedListener = onCheckedChangedListener;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchToggleRunnable switchToggleRunnable;
        SwitchToggleRunnable switchToggleRunnable2;
        // The body runs unless the static quickRedirect is set and the proxy reports this call as
        // handled, in which case nothing else happens.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{compoundButton, Boolean.valueOf(z), CompoundButton.class, boolean.class, void.class}, this, quickRedirect, "1").isSupported) {
            int i = SettingsSwitchItemView.classLoadMarker;
            SettingsSwitchItemView settingsSwitchItemView = this.switchItemView;
            // The stored callback must be a TypewriterCallbackAdapter whose target is a
            // SettingsActivity; any other type makes these casts throw ClassCastException.
            TypewriterCallbackAdapter typewriterCallbackAdapter = (TypewriterCallbackAdapter) this.checkedListener;
            int i2 = SettingsActivity.classLoadMarker;
            SettingsActivity settingsActivity = (SettingsActivity) typewriterCallbackAdapter.target;
            LogCatLog.d("SettingsActivity", "autoSaveItemView.onCheckedChanged, isChecked=" + z);
            if (z) {
                // The enable path writes no setting itself. The two tasks, built with flags 1 and
                // 0, are handed to requestPermission, which decides which of them runs.
                switchToggleRunnable = new SwitchToggleRunnable(settingsActivity, settingsSwitchItemView, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(switchToggleRunnable);
                switchToggleRunnable2 = new SwitchToggleRunnable(settingsActivity, settingsSwitchItemView, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(switchToggleRunnable2);
                ScreenshotUtils.requestPermission(settingsActivity, switchToggleRunnable, switchToggleRunnable2);
            } else {
                // On disable the click is logged with toggle_action "0" before the stored flag is
                // cleared, and no permission request is made.
                AutoTrackerUtils.newClickEvent(settingsSwitchItemView, settingsActivity.trackerPage).spm("a4435.b118664.c400362.d533583").addParams(settingsActivity.commonTrackParams).addParams("toggle_action", "0").click();
                SP.INSTANCE.setSaveOrigin(false);
            }
        }
    }
}
