/*
 * Deferred check posted by TabCardBroadcastReceiver.checkLoadMore after cards are deleted. If more
 * pages exist and the feed's last completely visible item sits at the captured last index, or that
 * index is 0, it asks the data interface for the next page; otherwise a zero index triggers a full
 * refresh.
 */
package com.alipay.mobile.alipassapp.helper;

import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FetchMoreDataInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

/** Loads the next page or refreshes the feed after cards were removed. */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabCardBroadcastReceiver$1 implements Runnable {
	final TabCardBroadcastReceiver outer;
	final boolean val$hasMore;
	final int val$integer;

	public TabCardBroadcastReceiver$1(final TabCardBroadcastReceiver receiver,
			final boolean hasMore, final int lastIndex) {
		super();
		outer = receiver;
		val$hasMore = hasMore;
		val$integer = lastIndex;
	}

	public void run() {
		if (this.val$hasMore) {
			int lastCompleteItem = TabCardBroadcastReceiver.getFeedView(this.outer).findLastCompleteItem();
			// A captured index of 0 means the adapter held exactly one item when the check was
			// posted.
			if ((lastCompleteItem == this.val$integer)
					|| (this.val$integer == 0)) {
				((FetchMoreDataInterface)TabCardBroadcastReceiver.getDataInterface(this.outer)).loadMore();
				return;
			}
		}

		// Reached when no more pages exist or the list still fills past the visible area, so only
		// a nearly empty list is reloaded.
		if (this.val$integer == 0) {
			TabCardBroadcastReceiver.refreshFromReceiver(this.outer);
		}

	}
}
