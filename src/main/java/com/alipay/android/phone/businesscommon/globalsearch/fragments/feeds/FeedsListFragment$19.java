/*
 * Scroll listener that measures each drag of the feed list and reports it. Dragging records a
 * start time and clears the distance, and onScrolled sums the vertical deltas. Returning to idle
 * starts an animation and sends direction, duration, count and start time through access$4200. Its
 * counters persist across gestures for the life of this listener instance.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$19 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ FeedsListFragment owner;
    /**
     * 0 when the last gesture's net movement had positive dy, 1 when negative; a zero net keeps
     * the previous value.
     */
    private int scrollDirection = 0;
    /**
     * Counts every return to idle while the adapter and layout manager exist; it is never reset.
     */
    private int scrollCount = 0;
    private long touchDuration = 0;
    private int scrollDistance = 0;
    private long touchStartTimestamp = 0;

    public FeedsListFragment$19(FeedsListFragment feedsListFragment) {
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
        if (redirect == null || !PatchProxy.proxy(new Object[]{recyclerView, newState, RecyclerView.class, int.class, void.class}, this, redirect, "1").isSupported) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtils.w("FeedsListFragmentTag", "onScrollStateChanged newState:" + newState);
            // Without both an adapter and a layout manager, the state change is only logged.
            if (this.owner.feedsAdapter != null && this.owner.layoutManager != null) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; settling (2)
                // is only logged.
                if (newState == 0) {
                    FeedsListFragment.access$4000(this.owner).startIaAnimation(FeedsListFragment.access$3900(this.owner));
                    this.scrollCount++;
                    // A start time below 10000000, such as the initial 0 when no drag was seen, is
                    // replaced by the current time, so the reported duration is about 0.
                    if (this.touchStartTimestamp < 10000000) {
                        this.touchStartTimestamp = System.currentTimeMillis();
                    }
                    this.touchDuration = System.currentTimeMillis() - this.touchStartTimestamp;
                    // Example: deltas of 30, 20 and -10 sum to 40, giving direction 0.
                    if (this.scrollDistance > 0) {
                        this.scrollDirection = 0;
                    } else if (this.scrollDistance < 0) {
                        this.scrollDirection = 1;
                    }
                    FeedsListFragment.access$4200(this.owner, FeedsListFragment.access$4100(this.owner), this.scrollDirection, this.touchDuration, this.scrollCount, this.touchStartTimestamp);
                } else if (newState == 1) {
                    // Reset at each drag so the direction reflects only this gesture and the
                    // scrolling that follows it.
                    this.touchStartTimestamp = System.currentTimeMillis();
                    this.scrollDistance = 0;
                }
            }
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{recyclerView, dx, dy, RecyclerView.class, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
            super.onScrolled(recyclerView, dx, dy);
            LogUtils.w("FeedsListFragmentTag", "onScrolled dx:" + dx + "\uff0cdy:" + dy);
            // Accumulates every callback since the last drag, settling included.
            this.scrollDistance = this.scrollDistance + dy;
        }
    }
}
