/*
 * Gives the recording button a path back to its ImaginationPreviewContainer. The button casts its
 * press listener to this type and uses the stored container for timing, tracking and record
 * requests.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PreviewContainerPressListener implements ImaginationRecordingButton.OnPressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and read by the button on every start and stop.
     */
    public ImaginationPreviewContainer previewContainer;

    public PreviewContainerPressListener(ImaginationPreviewContainer previewContainer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewContainer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.previewContainer = previewContainer;
    }
}
