/*
 * Handles a click on a history row for one of three actions, chosen by the action code. It works
 * on the row's HistoryItem, its HistoryHolder and the holder's delegate, which is cast to
 * ProfileHistoryDelegate. Action 0 toggles the favorite state while the row's actions are visible,
 * and otherwise opens the item through an app URL. Action 1 hides the action layer and reports the
 * item as selected, and any other action deletes the item. Deleting updates the owning
 * ProfileNestedHolder: it drops the id from the selection, submits the delete to HistoryViewModel,
 * removes the row and any orphaned section header with adapter notifications, and shows an empty
 * placeholder when no selected ids remain.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.HistoryHolder;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public final class HistoryItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect installed by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HistoryItem item;
    public final HistoryHolder holder;
    /**
     * 0 means a primary tap, 1 means select and hide the actions, and any other value means
     * delete.
     */
    public final int action;

    public HistoryItemClickListener(HistoryHolder historyHolder, HistoryItem item, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction takes the field values by index: 0 is action, 1 is holder and 2
            // is item.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{historyHolder, item, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.holder = (HistoryHolder) code.getFieldValue(1);
                this.item = (HistoryItem) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.holder = historyHolder;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            HistoryItem historyItem = this.item;
            HistoryHolder historyHolder = this.holder;
            int i = this.action;
            if (i == 0) {
                int i2 = HistoryHolder.DEFAULT_VALUE;
                // While the actions are visible, a tap flips favorite, mirrors it in the status
                // icon and then tells the delegate. For example, favorite true becomes false, and
                // onUnselectHistoryItem receives the item and its adapter position.
                if (historyItem.actionsVisible) {
                    if (historyItem.favorite) {
                        historyItem.favorite = false;
                        historyHolder.setStatusIcon(false);
                        HistoryHolder.Delegate delegate = historyHolder.delegate;
                        if (delegate != null) {
                            // The position is read at click time rather than stored, so it
                            // reflects any moves since binding. RecyclerView returns NO_POSITION
                            // (-1) when the holder has no adapter position.
                            int adapterPosition = historyHolder.getAdapterPosition();
                            ((ProfileHistoryDelegate) delegate).onUnselectHistoryItem(historyItem, adapterPosition);
                            return;
                        }
                        return;
                    }
                    historyItem.favorite = true;
                    historyHolder.setStatusIcon(true);
                    HistoryHolder.Delegate delegate2 = historyHolder.delegate;
                    if (delegate2 != null) {
                        int adapterPosition = historyHolder.getAdapterPosition();
                        ((ProfileHistoryDelegate) delegate2).onSelectHistoryItem(historyItem, adapterPosition);
                        return;
                    }
                    return;
                }
                // With the actions hidden, the tap opens the item. A click event is tracked first,
                // and if clearStaleHistorySelection returns true the click ends before any URL is
                // opened.
                HistoryHolder.Delegate delegate3 = historyHolder.delegate;
                if (delegate3 != null) {
                    int adapterPosition = historyHolder.getAdapterPosition();
                    ProfileHistoryDelegate profileHistoryDelegate = (ProfileHistoryDelegate) delegate3;
                    LogCatLog.d("ProfileNestedHolder", "onClickHistoryItem, id=" + historyItem.key + ", position=" + adapterPosition);
                    ProfileNestedHolder profileNestedHolder = profileHistoryDelegate.holder;
                    AutoTrackerUtils.newClickEvent(profileNestedHolder.itemView, profileNestedHolder.trackPosition).spm("a4435.b118664.c400360.d533578").click();
                    if (ProfileNestedHolder.clearStaleHistorySelection(profileNestedHolder, historyItem)) {
                        return;
                    }
                    // Builds the startApp URL from the item's title and raw file name and from the
                    // holder's lastValue and lastKey, then opens it through openUrl.
                    AlipayUtils.openUrl(new Uri.Builder().scheme("alipays").authority("platformapi").appendPath("startApp").appendQueryParameter("appId", "20002154").appendQueryParameter("appEntryType", "history").appendQueryParameter("scanSourceId", profileNestedHolder.lastValue).appendQueryParameter("sourceId", "20002154").appendQueryParameter("schemeBmpMode", historyItem.title).appendQueryParameter("schemeBmpDir", "raw").appendQueryParameter("schemeBmpName", historyItem.rawFileName).appendQueryParameter("schemeLatestTabType", profileNestedHolder.lastKey).build().toString());
                    return;
                }
                return;
            }
            if (i == 1) {
                int i3 = HistoryHolder.DEFAULT_VALUE;
                // INVISIBLE hides the actions but keeps their space in the layout, unlike
                // GONE.
                historyItem.actionsVisible = false;
                historyHolder.actionLayer.setVisibility(View.INVISIBLE);
                // The delegate is told the item was selected. Without a delegate, only the item
                // flag and the layer visibility change.
                HistoryHolder.Delegate delegate4 = historyHolder.delegate;
                if (delegate4 != null) {
                    int adapterPosition = historyHolder.getAdapterPosition();
                    ((ProfileHistoryDelegate) delegate4).onSelectHistoryItem(historyItem, adapterPosition);
                    return;
                }
                return;
            }
            // Delete path. When the holder has no delegate nothing happens at all, not even the
            // local removal from the list.
            HistoryHolder.Delegate delegate5 = historyHolder.delegate;
            if (delegate5 != null) {
                int adapterPosition2 = historyHolder.getAdapterPosition();
                ProfileHistoryDelegate profileHistoryDelegate = (ProfileHistoryDelegate) delegate5;
                LogCatLog.d("ProfileNestedHolder", "onDeleteHistoryItem, id=" + historyItem.key + ", position=" + adapterPosition2);
                ProfileNestedHolder profileNestedHolder2 = profileHistoryDelegate.holder;
                // The id leaves the selection set before the list is edited, so the emptiness
                // check further down sees the state after the delete.
                profileNestedHolder2.selectedHistoryIds.remove(historyItem.key);
                String str = historyItem.key;
                HistoryViewModel historyViewModel = profileNestedHolder2.historyViewModel;
                if (historyViewModel != null) {
                    LogCatLog.i("HistoryViewModel", "delete, id=" + str);
                    // The delete itself is wrapped in a RunnableDispatcher with code 0 and passed
                    // to HistoryViewModel.submit. That step is skipped when the holder has no view
                    // model, but the list below still changes locally.
                    RunnableDispatcher runnableDispatcher = new RunnableDispatcher(historyViewModel, historyItem, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnableDispatcher);
                    HistoryViewModel.submit(runnableDispatcher);
                }
                ArrayList arrayList = profileNestedHolder2.historyList;
                int size = arrayList.size();
                RecyclerView.Adapter adapter = profileNestedHolder2.historyAdapter;
                // A position outside historyList, including -1, leaves the list and the adapter
                // untouched.
                if (adapterPosition2 >= 0 && adapterPosition2 < size) {
                    int i4 = adapterPosition2 - 1;
                    int i5 = adapterPosition2 + 1;
                    Object obj = null;
                    // Both neighbours are read with bounds checks, and a neighbour past either end
                    // counts as null.
                    Object obj2 = (i4 < 0 || i4 >= arrayList.size()) ? null : arrayList.get(i4);
                    if (i5 < arrayList.size()) {
                        obj = arrayList.get(i5);
                    }
                    // Drop the section header as well when its last history item goes
                    if ((obj2 instanceof SectionItem) && !(obj instanceof HistoryItem)) {
                        arrayList.remove(i4);
                        adapter.notifyItemRemoved(i4);
                        // Example: a header is at 3, the item is at 4, and index 5 is another
                        // header or does not exist. The header at 3 is removed first, so the item
                        // shifts to 3 and is removed from 3 next.
                        adapterPosition2 = i4;
                    }
                    // Removes the clicked row, and notifyItemRemoved updates just that single row
                    // in the adapter.
                    arrayList.remove(adapterPosition2);
                    adapter.notifyItemRemoved(adapterPosition2);
                }
                HistoryItem historyItem2 = profileNestedHolder2.selectedHistoryItem;
                // Matching by key, if the deleted item was the one recorded as selected, that
                // selection is cleared and its position is set to -1.
                if (historyItem2 != null && TextUtils.equals(historyItem2.key, str)) {
                    profileNestedHolder2.selectedHistoryItem = null;
                    profileNestedHolder2.selectedHistoryPosition = -1;
                }
                // Once no selected ids remain, the whole list is replaced by a single EmptyItem
                // with no top margin, and the adapter is fully refreshed.
                if (profileNestedHolder2.selectedHistoryIds.isEmpty()) {
                    LogCatLog.d("ProfileNestedHolder", "onDeleteHistoryItem, show empty view");
                    arrayList.clear();
                    EmptyItem emptyItem = new EmptyItem(698679786, 698875989, null);
                    emptyItem.topMargin = 0;
                    arrayList.add(emptyItem);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Checked exceptions from the handling above leave unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Every click the patch does not handle goes to DexAOPEntry's onClick proxy with this
            // class and instance. The click logic lives in __onClick_stub_private, which only
            // __onClick_stub calls in this class.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistoryItemClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass through without being wrapped, and
        // the return type only allows the throw rethrow$(...) form at call sites.
        throw (T) thrown;
    }
}
