/*
 * Handles the scroll grid snapping to a new page. It reports a click event unless the grid's
 * selected flag is set, then resets that flag and refreshes the page indicator. It also forwards
 * the event to the grid's own listener, tells the adapter which page is selected, and clears the
 * mask's stored height. All state it reads and changes lives on the ScrollGridLayout passed in.
 */
package home.scrollgrid;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.HomeGridOverseasCacheUtil;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Objects;

public final class ScrollGridPageListener implements PageLinearSnapHelper.PageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollGridLayout gridLayout;

    public ScrollGridPageListener(ScrollGridLayout scrollGridLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scrollGridLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.gridLayout = scrollGridLayout;
    }

    @Override
    public final void onPageChanged(boolean descDue2Scroll, int page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{descDue2Scroll, page, boolean.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("OverseasDataHelper", "onPageChange pageSnapEnable:" + descDue2Scroll + " currentPage:" + page);
        // Throws NullPointerException when the cache singleton is null, which stops the rest of
        // this update.
        Objects.requireNonNull(HomeGridOverseasCacheUtil.getInstance());
        if (!gridLayout.selected) {
            new TorchClickEvent(gridLayout.recyclerView).bizCode("ALIPAYHOME")
                .spm("a14.b62.c588.d493654").addManualSpm(true).click();
        }
        // Cleared on every page change, so the next change is reported unless something sets
        // selected again before it.
        gridLayout.selected = false;
        gridLayout.refreshIndicator();
        // Optional: a null listener is skipped; when present it gets the same arguments, after the
        // indicator refresh.
        PageLinearSnapHelper.PageChangeListener pageChangeListener = gridLayout.pageChangeListener;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(descDue2Scroll, page);
        }
        // The adapter is told after the outer listener, and the mask height is cleared last, once
        // the new page is known everywhere.
        gridLayout.adapter.onPageSelected(page);
        gridLayout.maskLayout.clearLastHeight();
    }
}
