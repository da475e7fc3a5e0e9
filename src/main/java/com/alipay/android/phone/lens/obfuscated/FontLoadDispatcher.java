/*
 * Passes a font loaded by ResourceManager back to an OnGetTypefaceListener, together with the font
 * name given at construction. The mode value selects a switch branch, but every branch, including
 * default, makes the same onGetTypeface call, so mode does not change the outcome. Nothing is
 * reported when the listener is null.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Typeface;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.scancode.apibundle.interfaces.OnGetTypefaceListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class FontLoadDispatcher implements ResourceManager.OnResourceLoadListener {
    public static ChangeQuickRedirect redirectTarget;
    public final String fontName;
    public final OnGetTypefaceListener listener;
    public final int mode;

    public FontLoadDispatcher(OnGetTypefaceListener onGetTypefaceListener, String fontName, int type) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{onGetTypefaceListener, fontName, Integer.valueOf(type)});
            // When the proxy supplies constructor code, the final fields are read from it by index
            // (0 mode, 1 listener, 2 font name), because each final field must be assigned on
            // every path before the return.
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.listener = (OnGetTypefaceListener) code.getFieldValue(1);
                this.fontName = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = type;
        this.listener = onGetTypefaceListener;
        this.fontName = fontName;
    }

    @Override // com.alipay.android.phone.lens.emerald.tools.ResourceManager.OnResourceLoadListener
    public final void onFontLoadSuccess(Typeface typeface) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(typeface, this, changeQuickRedirect, "1", Typeface.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // For example, mode 7 takes the default branch and still calls onGetTypeface(fontName,
        // typeface), just as modes 0 and 1 do.
        switch (this.mode) {
            case 0:
                if (this.listener != null) {
                    this.listener.onGetTypeface(this.fontName, typeface);
                    return;
                }
                return;
            case 1:
                if (this.listener != null) {
                    this.listener.onGetTypeface(this.fontName, typeface);
                    return;
                }
                return;
            default:
                if (this.listener != null) {
                    this.listener.onGetTypeface(this.fontName, typeface);
                    return;
                }
                return;
        }
    }
}
