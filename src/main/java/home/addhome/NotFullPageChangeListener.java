/*
 * Keeps an AddHomeNotFullV4View's paging controls in step with its snap helper. On each page
 * change it logs the event, moves the page indicator, flips the previous and next arrows, and
 * records the page as the view's initialPage.
 */
package home.addhome;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AddHomeNotFullV4View;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class NotFullPageChangeListener implements PageLinearSnapHelper.PageChangeListener {
    public static ChangeQuickRedirect redirectTarget;
    public AddHomeNotFullV4View notFullView;

    public NotFullPageChangeListener(AddHomeNotFullV4View addHomeNotFullV4View) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addHomeNotFullV4View});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.notFullView = addHomeNotFullV4View;
    }

    @Override
    public final void onPageChanged(boolean pageSnapEnable, int currentPage) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = pageSnapEnable;
            args[2] = boolean.class;
            args[1] = currentPage;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        AddHomeNotFullV4View addHomeNotFullV4View = this.notFullView;
        HomeLoggerUtils.debug("AddHomeNotFullV4View", "onPageChange pageSnapEnable:" + pageSnapEnable + " currentPage:" + currentPage);
        // The indicator is optional, but both arrows must exist.
        if (addHomeNotFullV4View.pageIndicator != null) {
            addHomeNotFullV4View.pageIndicator.selectedPage(currentPage);
        }
        // Page 0 hides prevArrow (GONE, 8) and shows nextArrow (VISIBLE, 0); any other page, for
        // example 2, does the reverse. The arrows therefore depend only on whether this is the
        // first page.
        if (currentPage == 0) {
            addHomeNotFullV4View.prevArrow.setVisibility(8);
            addHomeNotFullV4View.nextArrow.setVisibility(0);
        } else {
            addHomeNotFullV4View.prevArrow.setVisibility(0);
            addHomeNotFullV4View.nextArrow.setVisibility(8);
        }
        // This is stored after the arrows are updated, so initialPage tracks the last reported
        // page whatever pageSnapEnable was; that flag is only logged.
        addHomeNotFullV4View.initialPage = currentPage;
    }
}
