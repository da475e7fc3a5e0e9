package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapterV2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionItemData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;
import java.util.function.IntPredicate;

/**
 * Predicate over adapter positions. It is true when the item at index i shares itemData's
 * sessionId and the same non-null viewType.
 */
public final class SessionItemMatcher implements IntPredicate {
    public static ChangeQuickRedirect redirect;
    public MultiSessionAdapterV2 adapter;
    public MultiSessionItemData itemData;

    public SessionItemMatcher(MultiSessionAdapterV2 multiSessionAdapterV2, MultiSessionItemData multiSessionItemData) {
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{multiSessionAdapterV2, multiSessionItemData});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.adapter = multiSessionAdapterV2;
        this.itemData = multiSessionItemData;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, redirect, "1", Integer.TYPE, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // i must be a valid index into adapter.items, or get throws IndexOutOfBoundsException.
        ArrayList items = this.adapter.items;
        // A list item whose sessionId is null never matches, even when itemData.sessionId is also
        // null.
        if (((MultiSessionItemData) items.get(i)).sessionId != null) {
            String sessionId = ((MultiSessionItemData) items.get(i)).sessionId;
            // itemData must be non-null here. View types are compared by reference, and a null view
            // type never matches.
            MultiSessionItemData itemData = this.itemData;
            // same session id and the same view type
            if (sessionId.equals(itemData.sessionId) && ((MultiSessionItemData) items.get(i)).viewType != null
                    && ((MultiSessionItemData) items.get(i)).viewType == itemData.viewType) {
                return true;
            }
        }
        return false;
    }
}
