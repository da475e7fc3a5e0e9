/*
 * Live search for the region list: every edit of the search box reruns the filter through
 * updateView. Only afterTextChanged does any work; the other two TextWatcher callbacks just offer
 * the call to the changeQuickRedirect hook.
 */
package com.evdetra.account.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$4 implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$4(RegisterRegionCodeDialog dialog) {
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after),
                    CharSequence.class, int.class, int.class, int.class, void.class}, this, redirect, "2");
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count),
                    CharSequence.class, int.class, int.class, int.class, void.class}, this, redirect, "3");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(s, this, redirect, "1", Editable.class, void.class).isSupported) {
            return;
        }
        // Trimming makes spaces-only input count as empty, which restores the full list. For
        // example, typed " 86 " becomes "86", and updateView sends it to the number filter because
        // it is all digits. Clearing the box with the cancel button also lands here, with an empty
        // keyword.
        String keyword = s.toString().trim();
        dialog.updateView(keyword);
    }
}
