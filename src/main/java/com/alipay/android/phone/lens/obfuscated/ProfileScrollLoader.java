/*
 * Watches a grid list's scrolling and requests more items once the last visible item comes within
 * three positions of the end. listType picks the source: 0 queries the favourite view model, and
 * any other value submits a ViewModelTask to the creation view model. Both pass the collectId of
 * the last loaded item. Holder flags gate each request, and the flag set after requesting keeps
 * later scroll events from repeating it while it stays set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.widgets.recycler.FixGridLayoutManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Loads more profile items when the list is scrolled close to its end.
 */
public final class ProfileScrollLoader extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProfileNestedHolder holder;
    public final GridLayoutManager layoutManager;
    /**
     * Zero selects the favourite branch in onScrolled; every non-zero value selects the creation
     * branch.
     */
    public final int listType;

    public ProfileScrollLoader(ProfileNestedHolder holder, FixGridLayoutManager layoutManager, int listType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, layoutManager, Integer.valueOf(listType)});
            if (code != null) {
                this.listType = (Integer) code.getFieldValue(0);
                this.layoutManager = (GridLayoutManager) code.getFieldValue(1);
                this.holder = (ProfileNestedHolder) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.listType = listType;
        this.holder = holder;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(
                    new Object[]{rv, dx, dy, RecyclerView.class, int.class, int.class, void.class},
                    this, redirect, "1").isSupported) {
                return;
            }
            if (this.listType != 0) {
                int itemCount = this.layoutManager.getItemCount();
                // The threshold is last visible position >= itemCount - 3; with 20 items it fires
                // once position 17, 18 or 19 is visible. With no items,
                // findLastVisibleItemPosition returns -1, which also passes -3, and the null check
                // on the last item then decides.
                if (this.layoutManager.findLastVisibleItemPosition() >= itemCount - 3 && this.holder.creationLoading && !this.holder.historyLoading) {
                    LogCatLog.d("ProfileNestedHolder", "onScrolled, favorite, try load more");
                    CreationItem lastCreationItem = this.holder.findLastCreationItem();
                    if (this.holder.creationViewModel != null && lastCreationItem != null) {
                        // The task is reported to DexAOPEntry on creation and then submitted
                        // through the static CreationViewModel.submitTask.
                        ViewModelTask loadMoreTask = new ViewModelTask(this.holder.creationViewModel, lastCreationItem.collectId, 0);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(loadMoreTask);
                        CreationViewModel.submitTask(loadMoreTask);
                        // historyLoading is set only after a task was actually submitted, so a
                        // missing view model or last item lets a later scroll try again.
                        this.holder.historyLoading = true;
                    }
                }
            } else if (this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - 3 && this.holder.historyEditing && !this.holder.favoriteEditing) {
                LogCatLog.d("ProfileNestedHolder", "onScrolled, favorite, try load more");
                FavoriteItem findLastFavoriteItem = this.holder.findLastFavoriteItem();
                if (this.holder.favoriteViewModel != null && findLastFavoriteItem != null) {
                    this.holder.favoriteViewModel.query(findLastFavoriteItem.collectId);
                    // favoriteEditing is set only after query runs, which makes the guard above
                    // false for following scroll events.
                    this.holder.favoriteEditing = true;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
