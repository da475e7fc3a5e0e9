/*
 * Height-change listener that keeps scroll-linked effects in step with a resizing view. Each
 * change notifies access$400 of a scroll on the owning fragment. When the second floor may show,
 * it also sets that floor's alpha from access$3800.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import com.alipay.android.phone.globalsearch.base.HeightChangeView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$18 implements HeightChangeView.HeightChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ FeedsListFragment owner;

    /**
     * Stores the owning fragment, or takes it from the ConstructorCode when a redirect supplies
     * one.
     */
    public FeedsListFragment$18(FeedsListFragment feedsListFragment) {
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

    @Override // com.alipay.android.phone.globalsearch.base.HeightChangeView.HeightChangeListener
    public void onChange(int height) {
        ChangeQuickRedirect redirect = patchRedirect;
        // The new height is only forwarded to PatchProxy; the body works from the fragment's state
        // instead.
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(height), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // The scroll notice is sent even when the second floor is hidden.
        if (FeedsListFragment.access$400(this.owner) != null) {
            FeedsListFragment.access$400(this.owner).onScroll(this.owner);
        }
        // Alpha is left unchanged when access$1300 is null or the touch layout does not allow the
        // second floor.
        if (FeedsListFragment.access$1300(this.owner) == null || !this.owner.touchRelativeLayout.isSecondFloorCanShow()) {
            return;
        }
        FeedsListFragment.access$1300(this.owner).setAlpha(FeedsListFragment.access$3800(this.owner));
    }
}
