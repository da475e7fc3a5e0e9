/*
 * Deletes entries from a profile history list when a confirmation dialog's positive button is
 * pressed. It scans the holder's historyList for HistoryItems whose favorite flag is set and drops
 * their keys from selectedHistoryIds. It removes those items from the list, together with section
 * headers that would be left with no history beneath them, then hands the removed history items to
 * the HistoryViewModel in a submitted task. Finally it may swap the list for one EmptyItem,
 * refreshes the adapter, and resets the selection and buttons, all through the ProfileNestedHolder
 * passed in.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

import java.util.ArrayList;

public final class HistoryDeleteClickListener implements APNoticePopDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ProfileNestedHolder holder;

    public HistoryDeleteClickListener(ProfileNestedHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override
    public final void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        
        int defaultIndex = ProfileNestedHolder.DEFAULT_INDEX;
        ProfileNestedHolder holder = this.holder;
        ArrayList<Object> itemsToRemove = new ArrayList<>();

        ArrayList list;
        int i = 0;
        // Items are queued during the scan and removed only after it, so indexes stay stable. For
        // example, with * marking favorite, [SectionA, H1*, SectionB, H2, H3*] queues SectionA and
        // H1, but only H3 because H2 precedes it, which leaves [SectionB, H2].
        while (true) {
            list = holder.historyList;
            if (i >= list.size()) {
                break;
            }
            Object baseItemModel = list.get(i);
            if (baseItemModel instanceof HistoryItem) {
                HistoryItem historyItem = (HistoryItem) list.get(i);
                if (historyItem.favorite) {
                    holder.selectedHistoryIds.remove(historyItem.key);
                    if (i < list.size()) {
                        int p = i - 1;
                        // This skips back over items already queued. In [Section, H1*, H2*], the
                        // check for H1 keeps Section because H2 follows it; the check for H2 then
                        // reaches Section past the queued H1 and removes it.
                        while (p >= 0 && itemsToRemove.contains(list.get(p))) { p--; }
                        Object prevModel = (p < 0 || p >= list.size()) ? null : list.get(p);
                        Object nextModel = (i + 1 >= list.size()) ? null : list.get(i + 1);
                        // A section header left without history items below it is removed as well
                        if ((prevModel instanceof SectionItem) && !(nextModel instanceof HistoryItem)) {
                            itemsToRemove.add(prevModel);
                        }
                    }
                    itemsToRemove.add(baseItemModel);
                }
            }
            i++;
        }
        
        list.removeAll(itemsToRemove);
        
        // Section headers are only taken out of the list; just the HistoryItems go to the delete
        // task.
        ArrayList<HistoryItem> historyItemsToDelete = new ArrayList<>();
        for (final Object model : itemsToRemove) {
            if (model instanceof HistoryItem) {
                historyItemsToDelete.add((HistoryItem) model);
            }
        }
        
        HistoryViewModel viewModel = holder.historyViewModel;
        if (viewModel != null) {
            BitmapPostRunnable task = new BitmapPostRunnable(viewModel, historyItemsToDelete, 28);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            HistoryViewModel.submit(task);
        }
        
        // An empty selection set replaces everything left in the list with a single EmptyItem that
        // has no top margin.
        if (holder.selectedHistoryIds.isEmpty()) {
            LogCatLog.d("ProfileNestedHolder", "onDeleteHistoryItem, show empty view");
            list.clear();
            EmptyItem emptyItem = new EmptyItem(698679786, 698875989, null);
            emptyItem.topMargin = 0;
            list.add(emptyItem);
        }
        
        // One adapter refresh covers all the list changes, and any button that is null is left
        // alone.
        holder.historyAdapter.notifyDataSetChanged();
        holder.deselectAllHistory();
        
        if (holder.cancelButton != null) {
            holder.cancelButton.setVisibility(View.GONE);
        }
        if (holder.operateButton != null) {
            holder.operateButton.setVisibility(View.VISIBLE);
        }
    }
}
