/*
 * Keeps the phone-number page's controls in step with the number field. On each edit it shows or
 * hides the clear button, and it enables the login button only when the text length fits the
 * selected region. The fragment attaches one instance as its text watcher, and the region picker
 * re-runs it after a region change, so the enable rule reflects both the text and mRegionCode.
 */
package com.evdetra.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$1 implements TextWatcher {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$1(InputPhoneFragment fragment) {
        // When a redirect is installed and returns constructor code, the fragment comes from that
        // code's first field value instead of the argument. Otherwise the argument is stored.
        // Either path must assign the final field exactly once.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(editable, this, redirect, "1", Editable.class, void.class).isSupported) {
            return;
        }

        ImageView clearButton = this.fragment.ivClear;
        int visibility;
        // The clear button shows only while there is
        // text.
        if (editable.length() > 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        clearButton.setVisibility(visibility);
        // Region "+86" needs exactly 11 characters: 11 enables login, while 10 or 12 disable it.
        // Any other region, including a null code, only needs 6 or more, so 5 disables and 6
        // enables.
        if ("+86".equals(this.fragment.mRegionCode)) {
            boolean enabled = false;
            TextView loginButton = this.fragment.tvLogin;
            if (editable.length() == 11) {
                enabled = true;
            }

            loginButton.setEnabled(enabled);
        } else {
            boolean enabled = false;
            TextView loginButton = this.fragment.tvLogin;
            if (editable.length() >= 6) {
                enabled = true;
            }

            loginButton.setEnabled(enabled);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // These two callbacks only consult the redirect. Without one they do nothing, because all
        // the work happens in afterTextChanged once the edit is done.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = sequence;
            args[4] = CharSequence.class;
            args[1] = start;
            args[5] = int.class;
            args[2] = count;
            args[6] = int.class;
            args[3] = after;
            args[7] = int.class;
            args[8] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "2").isSupported;
        }
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = sequence;
            args[4] = CharSequence.class;
            args[1] = start;
            args[5] = int.class;
            args[2] = before;
            args[6] = int.class;
            args[3] = count;
            args[7] = int.class;
            args[8] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "3").isSupported;
        }
    }
}
