/*
 * Tests positions in a MultiSessionAdapterV2's item list. An item matches only when its view type
 * is QUESTION and its session id is the string "-1". The adapter's items list is read at each
 * test, so the predicate sees the list as it is at call time.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapterV2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionItemData;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.ViewType;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;
import java.util.function.IntPredicate;

public final class QuestionItemPredicate implements IntPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiSessionAdapterV2 adapter;

    public QuestionItemPredicate(MultiSessionAdapterV2 multiSessionAdapterV2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{multiSessionAdapterV2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = multiSessionAdapterV2;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(i), this, redirect, "1", int.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        ArrayList items = this.adapter.items;
        // Each call looks the item up by index four times. An index outside the list throws
        // IndexOutOfBoundsException from ArrayList.get, and a null item throws
        // NullPointerException. Example: viewType QUESTION with sessionId "-1" gives true;
        // sessionId "7" gives false; a null viewType or sessionId gives false without error.
        return ((MultiSessionItemData) items.get(i)).viewType != null && ((MultiSessionItemData) items.get(i)).viewType == ViewType.QUESTION && ((MultiSessionItemData) items.get(i)).sessionId != null && ((MultiSessionItemData) items.get(i)).sessionId.equals("-1");
    }
}
