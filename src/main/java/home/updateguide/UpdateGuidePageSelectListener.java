/*
 * Page change listener for the update guide dialog's main pages. It logs the change, moves the
 * page indicator, then dispatches to one of the dialog's page handlers depending on the guide
 * layout.
 */
package home.updateguide;

import com.alipay.android.phone.home.update.UpdateGuideDialog;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;

/**
 * @ClassName: UpdateGuidePageSelectListener
 */
public final class UpdateGuidePageSelectListener implements PageLinearSnapHelper.PageChangeListener {
    public UpdateGuideDialog updateGuideDialog;

    public UpdateGuidePageSelectListener(UpdateGuideDialog updateGuideDialog) {
        this.updateGuideDialog = updateGuideDialog;
    }

    @Override
    public void onPageChanged(boolean pageSnapEnable, int currentPage) {
        UpdateGuideDialog dialog = updateGuideDialog;
        HomeLoggerUtils.debug("UpdateGuideDialog", "onPageChange pageSnapEnable:" + pageSnapEnable + " currentPage:" + currentPage);
        dialog.pageIndicator.selectedPage(currentPage);
        // In a two-page guide, page 0 and page 1 each get their own handler; any other index only
        // updates the indicator.
        if (dialog.twoPageGuide) {
            if (currentPage == 0) {
                dialog.onFirstPageSelected();
                return;
            }
            if (currentPage == 1) {
                dialog.onSecondPageSelected();
            }
            return;
        }
        // Guides that are not two-page call this one handler for every page index.
        dialog.onPageSelected();
    }

}
