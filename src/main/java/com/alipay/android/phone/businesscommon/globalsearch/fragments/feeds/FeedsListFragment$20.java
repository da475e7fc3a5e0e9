/*
 * Listener that adopts a newly ready spacer view as the fragment's height-change view. The new
 * view inherits the previous view's height-change listener, and the previous view may be collapsed
 * once. The new view is brought to the height from access$1600 and then handed to access$1502.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import android.view.View;

import com.alipay.android.phone.globalsearch.base.HeightChangeView;
import com.alipay.android.phone.globalsearch.model.ISpaceViewChangeListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$20 implements ISpaceViewChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ FeedsListFragment owner;

    /**
     * Stores the owning fragment, or takes it from the ConstructorCode when a redirect supplies
     * one.
     */
    public FeedsListFragment$20(FeedsListFragment feedsListFragment) {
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

    @Override // com.alipay.android.phone.globalsearch.model.ISpaceViewChangeListener
    public void onSpaceViewReady(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        // Views that are not HeightChangeView are ignored.
        if ((redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) && (view instanceof HeightChangeView)) {
            if (FeedsListFragment.access$1500(this.owner) != null) {
                ((HeightChangeView) view).setHeightChangeListener(FeedsListFragment.access$1500(this.owner).getHeightChangeListener());
                // The previous view is collapsed to 0 and re-laid-out only while the access$4300
                // flag is still false. The flag is set true below, so later calls skip this
                // collapse.
                if (FeedsListFragment.access$4300(this.owner) != null && !FeedsListFragment.access$4300(this.owner).get()) {
                    FeedsListFragment.access$1500(this.owner).onlyChangeHeight(0);
                    FeedsListFragment.access$1500(this.owner).invalidate();
                    FeedsListFragment.access$1500(this.owner).requestLayout();
                }
            }
            if (FeedsListFragment.access$4300(this.owner) != null) {
                FeedsListFragment.access$4300(this.owner).set(true);
            }
            // onlyChangeHeight is called only when the heights differ; for example, a target of
            // 120 against a current height of 120 does nothing.
            if (FeedsListFragment.access$1600(this.owner) != ((HeightChangeView) view).getCurrentHeight()) {
                ((HeightChangeView) view).onlyChangeHeight(FeedsListFragment.access$1600(this.owner));
            }
            // Done last, after the previous view has been read through access$1500 above.
            FeedsListFragment.access$1502(this.owner, (HeightChangeView) view);
        }
    }
}
