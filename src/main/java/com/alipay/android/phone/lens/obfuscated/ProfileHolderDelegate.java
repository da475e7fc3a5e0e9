/*
 * Gives a FavoriteHolder a Delegate that keeps a reference to one ProfileNestedHolder, set once in
 * the constructor.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.favorite.FavoriteHolder;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ProfileHolderDelegate implements FavoriteHolder.Delegate {
    public static ChangeQuickRedirect patchRedirect;
    public ProfileNestedHolder profileHolder;

    public ProfileHolderDelegate(ProfileNestedHolder profileNestedHolder) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{profileNestedHolder});
            // If the redirect returns a ConstructorCode, only afterSuper runs and profileHolder
            // stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.profileHolder = profileNestedHolder;
    }
}
