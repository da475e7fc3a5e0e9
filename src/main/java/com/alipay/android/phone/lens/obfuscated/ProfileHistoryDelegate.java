/*
 * Forwards selection changes from a history list to a ProfileNestedHolder, which keeps the
 * selected item and its position in two fields. Selecting clears any stale selection, stores the
 * new item and position, and refreshes the selection count. Unselecting resets those fields to
 * null and -1 before the same refresh. Each callback first offers itself to PatchProxy when the
 * static changeQuickRedirect is set, and skips its body if that reports isSupported.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.history.HistoryHolder;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ProfileHistoryDelegate implements HistoryHolder.Delegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProfileNestedHolder holder;

    public ProfileHistoryDelegate(ProfileNestedHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override // com.alipay.android.phone.lens.emerald.history.HistoryHolder$Delegate
    public final void onSelectHistoryItem(HistoryItem item, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Array layout for the proxy: item and position go in slots 0 and 1, their parameter
            // types in 2 and 3, and the void return type in 4.
            Object[] args = new Object[5];
            args[0] = item;
            args[2] = HistoryItem.class;
            args[1] = position;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // item must not be null, since its key is read for this log line.
        LogCatLog.d("ProfileNestedHolder", "onSelectHistoryItem, id=" + item.key + ", position=" + position);
        ProfileNestedHolder outer = this.holder;
        // Runs while the previous selection is still stored in the holder, before the lines below
        // overwrite it.
        ProfileNestedHolder.clearStaleHistorySelection(outer, item);
        outer.selectedHistoryItem = item;
        outer.selectedHistoryPosition = position;
        ProfileNestedHolder.updateHistorySelectionCount(outer);
    }

    @Override // com.alipay.android.phone.lens.emerald.history.HistoryHolder$Delegate
    public final void onUnselectHistoryItem(HistoryItem item, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = item;
            args[2] = HistoryItem.class;
            args[1] = position;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        LogCatLog.d("ProfileNestedHolder", "onUnselectHistoryItem, id=" + item.key + ", position=" + position);
        ProfileNestedHolder outer = this.holder;
        outer.selectedHistoryItem = null;
        // -1 marks that no history position is selected.
        outer.selectedHistoryPosition = -1;
        ProfileNestedHolder.updateHistorySelectionCount(outer);
    }
}
