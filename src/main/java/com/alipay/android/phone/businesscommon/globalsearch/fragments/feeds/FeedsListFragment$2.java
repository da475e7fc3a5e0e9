/*
 * Scroll listener that forwards each scroll-state change and scroll delta of a RecyclerView to the
 * owning fragment's csRecycleLifeControl, after the base class has handled it.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$2 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owning fragment; its csRecycleLifeControl must be non-null whenever scroll events arrive,
     * since it is used without a check.
     */
    final /* synthetic */ FeedsListFragment owner;

    /**
     * Stores the owning fragment, or takes it from the ConstructorCode when a redirect supplies
     * one.
     */
    public FeedsListFragment$2(FeedsListFragment feedsListFragment) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedsListFragment});
            if (code != null) {
                this.owner = (FeedsListFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = feedsListFragment;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ChangeQuickRedirect redirect = patchRedirect;
        // When PatchProxy reports the call as supported, neither the base class nor
        // csRecycleLifeControl sees this state change.
        if (redirect == null || !PatchProxy.proxy(new Object[]{recyclerView, newState, RecyclerView.class, int.class, void.class}, this, redirect, "1").isSupported) {
            super.onScrollStateChanged(recyclerView, newState);
            this.owner.csRecycleLifeControl.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChangeQuickRedirect redirect = patchRedirect;
        // Deltas are passed through unchanged, dx and dy in the order received.
        if (redirect == null || !PatchProxy.proxy(new Object[]{recyclerView, dx, dy, RecyclerView.class, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
            super.onScrolled(recyclerView, dx, dy);
            this.owner.csRecycleLifeControl.onScrolled(recyclerView, dx, dy);
        }
    }
}
