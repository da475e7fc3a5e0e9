/*
 * Implements CreationHolder.Delegate by keeping a reference to a ProfileNestedHolder, assigned in
 * the constructor unless a patch takes over construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.creation.CreationHolder;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ProfileHolderDelegate2 implements CreationHolder.Delegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the patch path returns early, since only the normal path assigns it.
     */
    public ProfileNestedHolder holder;

    public ProfileHolderDelegate2(ProfileNestedHolder handler) {
        // A hot patch may take over construction
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        holder = handler;
    }
}
