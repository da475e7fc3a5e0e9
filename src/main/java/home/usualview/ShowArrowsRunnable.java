package home.usualview;

import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;

/** After a refresh has laid out the usual apps, shows the arrow of each side the list can scroll to. */
public class ShowArrowsRunnable implements Runnable {
    public final GridUsualView gridView;

    public ShowArrowsRunnable(GridUsualView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        if (GridUsualView.access$900(gridView) == null) {
            return;
        }
        if (GridUsualView.access$1300(gridView) != null) {
            GridUsualView.access$1300(gridView).setVisibility(GridUsualView.access$900(gridView).canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
        }
        if (GridUsualView.access$1500(gridView) != null) {
            GridUsualView.access$1500(gridView).setVisibility(GridUsualView.access$900(gridView).canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
        }
    }
}
