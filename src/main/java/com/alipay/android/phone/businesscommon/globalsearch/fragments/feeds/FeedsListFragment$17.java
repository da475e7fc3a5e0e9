/*
 * Listener called when the second-floor adapter removes an item. Once that adapter reports no
 * items, it turns off the second floor on the touch layout and resets the feed list's background
 * using access$1400 with false.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.data.SecondFloorAdapter;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$17 implements SecondFloorAdapter.OnRemoveItemListener {
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ FeedsListFragment owner;

    /**
     * Stores the owning fragment, or takes it from the ConstructorCode when a redirect supplies
     * one.
     */
    public FeedsListFragment$17(FeedsListFragment feedsListFragment) {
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

    @Override // com.alipay.android.phone.businesscommon.globalsearch.data.SecondFloorAdapter.OnRemoveItemListener
    public void onRemoveItem(JSONObject removedItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        // The removed item is only handed to PatchProxy; the check reads the adapter's current
        // item count. Nothing changes while even one item remains, and access$1300 must be
        // non-null here.
        if ((redirect == null || !PatchProxy.proxy(removedItem, this, redirect, "1", JSONObject.class, void.class).isSupported) && FeedsListFragment.access$1300(this.owner).getSecondFloorAdapter().getItemCount() == 0) {
            this.owner.touchRelativeLayout.setSecondFloorCanShow(false);
            this.owner.feedsListView.setBackground(FeedsListFragment.access$1400(this.owner, this.owner.getContext(), false));
        }
    }
}
