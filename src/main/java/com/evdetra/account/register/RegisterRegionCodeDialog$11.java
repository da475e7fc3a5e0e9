/*
 * Bridges the side letter blade to the dialog. A letter click jumps the list through
 * onLetterItemClick, while touch-down and touch-up drive the floating letter bubble. The two
 * bubble callbacks act only when the dialog's isShowBladeBubbleConfig is true; that value is read
 * from RegionChoiceHelper in initView, before this listener is attached.
 */
package com.evdetra.account.register;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.register.widget.BladeView;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$11 implements BladeView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$11(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                this.dialog = (RegisterRegionCodeDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(String letter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(letter, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The letter is forwarded unchanged; a null letter is ignored inside onLetterItemClick.
        dialog.onLetterItemClick(letter);
    }

    @Override
    public void onItemTouchDown(String letter, float y) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[]{letter, Float.valueOf(y), String.class, float.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // The touch y is passed through so the bubble can be placed beside the touched letter.
        if (dialog.isShowBladeBubbleConfig) {
            dialog.onLetterItemTouchDown(letter, y);
        }
    }

    @Override
    public void onItemTouchUp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // This checks the same flag as touch-down, so a bubble that was never shown is never faded
        // out.
        if (dialog.isShowBladeBubbleConfig) {
            dialog.onLetterItemTouchUp();
        }

    }
}
