/*
 * Watches process foreground and background changes and clears the setting service's UEP info once
 * for each return from the background. onMoveToBackground only sets a flag. onMoveToForeground
 * clears the info and resets the flag only when that flag is set, so a foreground event with no
 * background event before it does nothing.
 */
package ap.ps.guide;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.rome.pushservice.adapter.service.PushSettingServiceImpl;

public final class PushFgBgCallback implements ProcessFgBgWatcher.FgBgCallback {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;
    public PushSettingServiceImpl settingService;
    /**
     * Starts false, so the first foreground event after construction clears nothing.
     */
    public boolean wasBackground;

    public PushFgBgCallback(PushSettingServiceImpl pushSettingServiceImpl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pushSettingServiceImpl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.settingService = pushSettingServiceImpl;
        this.wasBackground = false;
    }

    @Override
    public final void onMoveToForeground(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        if (this.wasBackground) {
            // The flag is reset before the clear, so several foreground events after a single
            // background event lead to only one clearUepInfo call.
            this.wasBackground = false;
            this.settingService.clearUepInfo();
        }
    }

    @Override
    public final void onMoveToBackground(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        this.wasBackground = true;
    }
}
