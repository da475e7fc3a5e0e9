/*
 * Scroll listener with no overrides, so every scroll callback falls through to the empty defaults
 * of RecyclerView.OnScrollListener; it only records the owning fragment.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$3 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ FeedsListFragment owner;

    /**
     * The owner comes from the ConstructorCode when a redirect supplies one, otherwise from the
     * argument.
     */
    public FeedsListFragment$3(FeedsListFragment feedsListFragment) {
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
}
