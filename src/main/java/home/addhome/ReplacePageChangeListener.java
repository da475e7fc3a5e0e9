/*
 * Keeps an AddHomeReplaceV5View's paging controls in step with its snap helper. Each page change
 * is logged, the page indicator moves to the new page, and the previous and next icons are
 * toggled.
 */
package home.addhome;

import android.view.View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV5View;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ReplacePageChangeListener implements PageLinearSnapHelper.PageChangeListener {
    public static ChangeQuickRedirect redirectTarget;
    public AddHomeReplaceV5View replaceView;

    public ReplacePageChangeListener(AddHomeReplaceV5View addHomeReplaceV5View) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addHomeReplaceV5View});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.replaceView = addHomeReplaceV5View;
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
            // A patch that reports support replaces the whole update, including the logging.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        AddHomeReplaceV5View addHomeReplaceV5View = this.replaceView;
        // pageSnapEnable appears only in this log line and does not affect the update.
        HomeLoggerUtils.debug("AddHomeReplaceV5View", "onPageChange pageSnapEnable:" + pageSnapEnable + " currentPage:" + currentPage);
        // The indicator may be absent; prevIcon and nextIcon may not.
        if (addHomeReplaceV5View.pageIndicator != null) {
            addHomeReplaceV5View.pageIndicator.selectedPage(currentPage);
        }
        // On the first page only the next icon shows, and the early return keeps the lines below
        // from undoing that. For currentPage 3 this branch is skipped, so prev shows and next
        // hides.
        if (currentPage == 0) {
            addHomeReplaceV5View.prevIcon.setVisibility(View.GONE);
            addHomeReplaceV5View.nextIcon.setVisibility(View.VISIBLE);
            return;
        }
        addHomeReplaceV5View.prevIcon.setVisibility(View.VISIBLE);
        addHomeReplaceV5View.nextIcon.setVisibility(View.GONE);
    }
}
