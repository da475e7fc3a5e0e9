/*
 * Applies one page of query results to a ProfileNestedHolder on whatever thread runs the task. The
 * type fixed at construction picks the branch: zero reads creation results through a
 * CreationViewModel, and any other value reads favorite results through a FavoriteViewModel. Each
 * branch gets the callback from the view model's callbackRef, clears placeholders, records item
 * ids, then either adds a single empty item or appends month-grouped headers, items and a footer.
 * It finishes by notifying the adapter. If the callback reference is empty, the task does nothing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FooterLoadingItem;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class QueryResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Branch selector: 0 for creation results, any other value for favorite results; it also
     * decides how viewModel and items are cast.
     */
    public final int type;
    public final long baseId;
    /**
     * Raw list whose elements must be FavoriteItem or CreationItem to match type, or the loops
     * throw ClassCastException.
     */
    public final List items;
    public final boolean hasNext;
    public final Object viewModel;

    /**
     * The last argument n becomes type; list is stored as is, so later changes to it by the caller
     * are seen when the task runs.
     */
    public QueryResultTask(final Object viewModel, final long baseId, final ArrayList list, final boolean hasNext, final int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, Long.valueOf(baseId), list, Boolean.valueOf(hasNext), Integer.valueOf(n)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.baseId = (Long) code.getFieldValue(1);
                this.items = (List) code.getFieldValue(2);
                this.hasNext = (Boolean) code.getFieldValue(3);
                this.viewModel = code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.type = n;
        this.viewModel = viewModel;
        this.baseId = baseId;
        this.items = list;
        this.hasNext = hasNext;
    }

    @SuppressWarnings("unchecked")
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // viewModel is cast to FavoriteViewModel here and to CreationViewModel in the else branch,
        // so a mismatched pair throws ClassCastException.
        if (this.type != 0) {
            final FavoriteViewModel.Callback callback = ((FavoriteViewModel) this.viewModel).callbackRef.get();
            // A cleared reference means there is no holder to update, and the task returns without
            // touching any list.
            if (callback != null) {
                final ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder) callback;
                final long baseId = this.baseId;
                final boolean hasNext = this.hasNext;
                LogCatLog.i("ProfileNestedHolder", "onQueryFavoriteSuccess, baseId=" + baseId + ", hasNext=" + hasNext);
                // Placeholders are removed before the list size is read, so positionStart below
                // counts only entries that remain.
                profileNestedHolder.removeFavoriteHeaderPlaceholders();
                profileNestedHolder.removeFavoriteFooterPlaceholders();
                profileNestedHolder.favoriteEditing = false;
                profileNestedHolder.historyEditing = hasNext;
                final List items = this.items;
                for (final FavoriteItem item : (List<FavoriteItem>) items) {
                    // Ids of every item in the page are added, even when the page is empty and the
                    // method returns early below.
                    profileNestedHolder.selectedFavoriteIds.add(item.collectId);
                }
                final ArrayList favoriteList = profileNestedHolder.favoriteList;
                final boolean wasEmpty = favoriteList.isEmpty();
                final RecyclerView.Adapter favoriteAdapter = profileNestedHolder.favoriteAdapter;
                // The empty item appears only when the list was empty, the page is empty and no
                // more pages exist; an empty page with hasNext true falls through and appends only
                // a loading footer.
                if (wasEmpty && items.isEmpty() && !hasNext) {
                    final EmptyItem emptyItem = new EmptyItem(698679786, 698875961, null);
                    emptyItem.topMargin = 0;
                    favoriteList.add(emptyItem);
                    // The early return uses a full refresh, while the normal path below reports an
                    // exact inserted range.
                    favoriteAdapter.notifyDataSetChanged();
                    return;
                }
                // Group the items by month, newest month first
                final Calendar instance = Calendar.getInstance();
                // Keys are the formatted month strings sorted in descending string order, so
                // groups come out newest first only if the format's text sorts in time order;
                // within a month, items keep their page order.
                final TreeMap<String, List<FavoriteItem>> treeMap = new TreeMap<String, List<FavoriteItem>>(Collections.reverseOrder());
                for (final FavoriteItem item : (List<FavoriteItem>) items) {
                    instance.setTimeInMillis(item.timestamp);
                    final String month = profileNestedHolder.monthFormat.format(instance.getTime());
                    List<FavoriteItem> monthItems = treeMap.get(month);
                    if (monthItems == null) {
                        monthItems = new ArrayList<FavoriteItem>();
                        treeMap.put(month, monthItems);
                    }
                    monthItems.add(item);
                }
                // Captured after placeholder removal and before any append, so it is the adapter
                // position of the first new entry.
                final int positionStart = favoriteList.size();
                boolean groupAdded = false;
                for (final Map.Entry<String, List<FavoriteItem>> entry : treeMap.entrySet()) {
                    final List<FavoriteItem> monthItems = entry.getValue();
                    if (monthItems.isEmpty()) {
                        continue;
                    }
                    final FavoriteItem firstItem = monthItems.get(0);
                    // Looked up for every group but consulted only while no group has been added
                    // yet.
                    final FavoriteItem lastFavoriteItem = profileNestedHolder.findLastFavoriteItem();
                    // The first group only gets a header when it starts a new month
                    if (!favoriteList.isEmpty() && lastFavoriteItem != null && !groupAdded) {
                        if (!ProfileNestedHolder.isSameMonth(firstItem.timestamp, lastFavoriteItem.timestamp)) {
                            favoriteList.add(new SectionItem(firstItem.timestamp));
                        }
                    } else {
                        favoriteList.add(new SectionItem(firstItem.timestamp));
                    }
                    favoriteList.addAll(monthItems);
                    groupAdded = true;
                }
                // Exactly one footer is appended per page: a loading footer while more pages
                // exist, otherwise an end footer built from a string resource with the flag true.
                if (hasNext) {
                    favoriteList.add(new FooterLoadingItem());
                } else {
                    favoriteList.add(new FooterItem(profileNestedHolder.context.getString(698875962), true));
                }
                // Count is everything appended, e.g. a list of 10 entries that gains a header, 3
                // items and a footer yields notifyItemRangeInserted(10, 5).
                favoriteAdapter.notifyItemRangeInserted(positionStart, favoriteList.size() - positionStart);
                return;
            }
        } else {
            // Mirrors the favorite branch, but groups by createTime, uses the creation list,
            // adapter and ids, and clears historyLoading while setting creationLoading to hasNext.
            final CreationViewModel.Callback callback = (CreationViewModel.Callback) ((CreationViewModel) this.viewModel).callbackRef.get();
            if (callback != null) {
                final ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder) callback;
                final long baseId = this.baseId;
                final List items = this.items;
                final int size = items.size();
                final boolean hasNext = this.hasNext;
                LogCatLog.i("ProfileNestedHolder", "onQueryCreationSuccess baseId=" + baseId + " size=" + size + " hasNext=" + hasNext);
                profileNestedHolder.removeCreationHeaderPlaceholders();
                profileNestedHolder.removeCreationFooterPlaceholders();
                profileNestedHolder.historyLoading = false;
                profileNestedHolder.creationLoading = hasNext;
                for (final CreationItem item : (List<CreationItem>) items) {
                    profileNestedHolder.selectedCreationIds.add(item.collectId);
                }
                final ArrayList creationList = profileNestedHolder.creationList;
                final boolean wasEmpty = creationList.isEmpty();
                final RecyclerView.Adapter creationAdapter = profileNestedHolder.creationAdapter;
                // Same rule as the favorite branch: an empty item only for an empty list, an empty
                // page and no further pages.
                if (wasEmpty && items.isEmpty() && !hasNext) {
                    final EmptyItem emptyItem = new EmptyItem(698679786, 698875944, null);
                    emptyItem.topMargin = 0;
                    creationList.add(emptyItem);
                    creationAdapter.notifyDataSetChanged();
                    return;
                }
                // Group the items by month, newest month first
                final Calendar instance = Calendar.getInstance();
                final TreeMap<String, List<CreationItem>> treeMap = new TreeMap<String, List<CreationItem>>(Collections.reverseOrder());
                for (final CreationItem item : (List<CreationItem>) items) {
                    instance.setTimeInMillis(item.createTime);
                    final String month = profileNestedHolder.monthFormat.format(instance.getTime());
                    List<CreationItem> monthItems = treeMap.get(month);
                    if (monthItems == null) {
                        monthItems = new ArrayList<CreationItem>();
                        treeMap.put(month, monthItems);
                    }
                    monthItems.add(item);
                }
                final int positionStart = creationList.size();
                boolean groupAdded = false;
                for (final Map.Entry<String, List<CreationItem>> entry : treeMap.entrySet()) {
                    final List<CreationItem> monthItems = entry.getValue();
                    if (monthItems.isEmpty()) {
                        continue;
                    }
                    final CreationItem firstItem = monthItems.get(0);
                    final CreationItem lastCreationItem = profileNestedHolder.findLastCreationItem();
                    // The first group only gets a header when it starts a new month
                    if (!creationList.isEmpty() && lastCreationItem != null && !groupAdded) {
                        if (!ProfileNestedHolder.isSameMonth(firstItem.createTime, lastCreationItem.createTime)) {
                            creationList.add(new SectionItem(firstItem.createTime));
                        }
                    } else {
                        creationList.add(new SectionItem(firstItem.createTime));
                    }
                    creationList.addAll(monthItems);
                    groupAdded = true;
                }
                if (hasNext) {
                    creationList.add(new FooterLoadingItem());
                } else {
                    // The end footer here passes false where the favorite branch passes true.
                    creationList.add(new FooterItem(profileNestedHolder.context.getString(698876148), false));
                }
                creationAdapter.notifyItemRangeInserted(positionStart, creationList.size() - positionStart);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(QueryResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast rethrows any Throwable unchanged, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
