/*
 * Links an ImaginationModeContainer to a preview container's listener slot. The recording button
 * follows this link to reach the mode container's listener when sending start and stop record
 * requests.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ModeContainerListener implements ImaginationPreviewContainer.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; its listener is read, not checked for null here.
     */
    public ImaginationModeContainer modeContainer;

    public ModeContainerListener(ImaginationModeContainer modeContainer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modeContainer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.modeContainer = modeContainer;
    }
}
