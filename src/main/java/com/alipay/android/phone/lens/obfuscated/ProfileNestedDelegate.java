/*
 * Holds one ProfileNestedHolder so that a single object can be handed to the history, creation and
 * favorite adapters as their view holder creation delegate. The shown code only stores the holder
 * reference, which comes from the ConstructorCode's first field when a redirect handles
 * construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.creation.CreationAdapter;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteAdapter;
import com.alipay.android.phone.lens.emerald.history.HistoryAdapter;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ProfileNestedDelegate implements HistoryAdapter.OnCreateViewHolderDelegate, CreationAdapter.OnCreateViewHolderDelegate, FavoriteAdapter.OnCreateViewHolderDelegate {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Never reassigned after construction and shared by all three adapter roles.
     */
    public final ProfileNestedHolder holder;

    public ProfileNestedDelegate(ProfileNestedHolder profileNestedHolder) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{profileNestedHolder});
            if (code != null) {
                this.holder = (ProfileNestedHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.holder = profileNestedHolder;
    }
}
