/*
 * Page change listener for the update guide dialog's edit pages. On each page change it logs the
 * event, moves the edit page indicator to that page, and resets the page container's state unless
 * the user has edited.
 */
package home.updateguide;

import com.alipay.android.phone.home.update.UpdateGuideDialog;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;

/**
 * @ClassName: UpdateGuidePageChangeListener
 */
public final class UpdateGuidePageChangeListener implements PageLinearSnapHelper.PageChangeListener {
    public UpdateGuideDialog updateGuideDialog;

    public UpdateGuidePageChangeListener(UpdateGuideDialog updateGuideDialog) {
        this.updateGuideDialog = updateGuideDialog;
    }

    @Override
    public void onPageChanged(boolean pageSnapEnable, int currentPage) {
        UpdateGuideDialog dialog = updateGuideDialog;
        HomeLoggerUtils.debug("UpdateGuideDialog", "onPageChange pageSnapEnable:" + pageSnapEnable + " currentPage:" + currentPage);
        dialog.editPageIndicator.selectedPage(currentPage);
        // Once userEdited is true, later page changes leave the container state alone.
        if (!dialog.userEdited) {
            dialog.pageContainer.setPageState(false, 0);
        }
    }

}
