/*
 * Stores a loaded Typeface into one of two fields of an editor container: the primary field for
 * mode 0, the secondary field for any other mode.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Typeface;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FontLoadListener implements ResourceManager.OnResourceLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final EmeraldEyesEditorContainerV2 container;

    /**
     * A non-null ConstructorCode supplies mode and container from its slots 0 and 1 in place of
     * the arguments.
     */
    public FontLoadListener(EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesEditorContainerV2, Integer.valueOf(i)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesEditorContainerV2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.container = emeraldEyesEditorContainerV2;
    }

    @Override
    public final void onFontLoadSuccess(Typeface typeface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs when no redirect is set or the proxy declines; a supported proxy result
        // leaves both typeface fields untouched. The typeface is stored without a null check, so a
        // null argument overwrites the current value.
        if (redirect == null || !PatchProxy.proxy(typeface, this, redirect, "1", Typeface.class, void.class).isSupported) {
            EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2 = this.container;
            switch (this.mode) {
                case 0:
                    emeraldEyesEditorContainerV2.primaryTypeface = typeface;
                    return;
                default:
                    emeraldEyesEditorContainerV2.secondaryTypeface = typeface;
                    return;
            }
        }
    }
}
