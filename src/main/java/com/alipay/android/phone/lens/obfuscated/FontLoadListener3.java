/*
 * Stores a typeface delivered by a resource load into one of two fields of an
 * EmeraldEyesEditorContainer, chosen by the type fixed at construction: 0 fills heavyTypeface, and
 * any other value fills dingTypeface.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Typeface;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FontLoadListener3 implements ResourceManager.OnResourceLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final EmeraldEyesEditorContainer container;

    public FontLoadListener3(EmeraldEyesEditorContainer container, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, both fields come from it by index and the
            // arguments are ignored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesEditorContainer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.container = container;
    }

    @Override
    public final void onFontLoadSuccess(Typeface typeface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(typeface, this, redirect, "1", Typeface.class, void.class).isSupported) {
            return;
        }
        // Any nonzero type, negatives included, selects dingTypeface; the typeface is stored as
        // given, so a later load replaces an earlier one.
        if (this.type != 0) {
            this.container.dingTypeface = typeface;
        } else {
            this.container.heavyTypeface = typeface;
        }
    }
}
