/*
 * Watches the search edit view's text and keeps the clear and voice buttons in step with whether
 * the field holds any characters. AUSearchViewForFund.setTextChangedListner registers it during
 * inflation, so it is already listening when text from XML attributes is applied. Only
 * onTextChanged acts; the other two callbacks carry nothing beyond the redirect call.
 */
package com.alipay.android.phone.wallet.wealthserarch.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * text watcer
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", Level = "product", Product = ":android-phone-wallet-wealthsearch_api", ExportJarName = "unknown")
public class AUSearchViewForFund$2 implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AUSearchViewForFund searchView;

    public AUSearchViewForFund$2(AUSearchViewForFund searchView){
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchView});
            if (code != null) {
                // A ConstructorCode from the redirect supplies the field from slot 0, and
                // afterSuper must run before the early return.
                this.searchView = (AUSearchViewForFund) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(changeQuickRedirect != null){
            boolean isSupported = PatchProxy.proxy(new Object[]{s, start, count, after, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported;
        }
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        if(changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{str, start, before, count, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "3").isSupported;
            // A supported redirect replaces the toggle entirely, so neither button method runs for
            // this change.
            if(isSupported) {
                return;
            }
        }

        // Typing "a" into an empty box gives length 1 and calls setButtonActivity; deleting it
        // gives length 0 and calls setButtonUnActivity. Both return early unless the empty state
        // actually flips, so repeated calls on every keystroke do no extra work.
        if(str != null && str.length() != 0) {
            this.searchView.setButtonActivity();
        } else {
            this.searchView.setButtonUnActivity();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(s, this, changeQuickRedirect, "1", Editable.class, Void.TYPE).isSupported;
        }
    }
}
