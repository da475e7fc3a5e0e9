/*
 * Keeps a sticky-header layout manager in step with its adapter by turning every adapter change
 * notification into a call to resetHeaderPositions. A full data change always asks it to reset the
 * pinned header. An item range change asks for a reset only when that range covers the current
 * header. Inserts, moves and removals only have the header position list rebuilt.
 */
package com.alipay.android.phone.businesscommon.globalsearch.widget.sticky;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class StickyLinearManager$1 extends RecyclerView.AdapterDataObserver {
    /**
     * When this static field is non-null, each callback first passes its arguments to PatchProxy;
     * if the returned result reports isSupported, the callback returns at once, skipping both the
     * super call and the manager update.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The manager whose header positions and pinned header these callbacks refresh; set once by
     * the constructor.
     */
    final StickyLinearManager stickyManager;

    public StickyLinearManager$1(StickyLinearManager manager) {
        super();
        stickyManager = manager;
    }

    @Override
    public void onChanged() {
        if (patchRedirect != null) {
            boolean supported = PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        super.onChanged();
        // Any item may have changed, so the header list is rebuilt and the pinned copy is forced
        // to be recreated and rebound.
        this.stickyManager.resetHeaderPositions(true);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        if (patchRedirect != null) {
            boolean supported = PatchProxy.proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "2").isSupported;
            if (supported) {
                return;
            }
        }
        super.onItemRangeChanged(positionStart, itemCount);
        // The range is half-open, [positionStart, positionStart + itemCount). Example: header at
        // 5, start 3, count 4 covers 3 to 6, so the result is true; with count 2 it covers only 3
        // and 4, so the result is false.
        boolean headerContain = this.stickyManager.curHeaderPosition >= positionStart && this.stickyManager.curHeaderPosition < positionStart + itemCount;
        this.stickyManager.resetHeaderPositions(headerContain);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (patchRedirect != null) {
            boolean supported = PatchProxy.proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "3").isSupported;
            if (supported) {
                return;
            }
        }
        super.onItemRangeInserted(positionStart, itemCount);
        // Shifted positions only need a rescan of header positions; passing false leaves the
        // pinned view as it is until updateStickyHeaders next runs.
        this.stickyManager.resetHeaderPositions(false);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (patchRedirect != null) {
            boolean supported = PatchProxy.proxy(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(itemCount), Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "4").isSupported;
            if (supported) {
                return;
            }
        }
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        this.stickyManager.resetHeaderPositions(false);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (patchRedirect != null) {
            boolean supported = PatchProxy.proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "5").isSupported;
            if (supported) {
                return;
            }
        }
        super.onItemRangeRemoved(positionStart, itemCount);
        this.stickyManager.resetHeaderPositions(false);
    }
}
