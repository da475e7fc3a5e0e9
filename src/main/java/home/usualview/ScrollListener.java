package home.usualview;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;

/**
 * While the usual apps are dragged, shows the arrow of each side the list can still scroll to and
 * restarts that arrow's hide timer.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final GridUsualView gridView;

    public ScrollListener(GridUsualView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0) {
            return;
        }
        show(GridUsualView.access$1300(gridView), GridUsualView.access$1400(gridView), recyclerView.canScrollHorizontally(-1));
        show(GridUsualView.access$1500(gridView), GridUsualView.access$1600(gridView), recyclerView.canScrollHorizontally(1));
    }

    private static void show(View arrow, CountDownTimer timer, boolean canScroll) {
        if (arrow == null) {
            return;
        }
        arrow.setVisibility(canScroll ? View.VISIBLE : View.GONE);
        if (timer != null) {
            timer.cancel();
            if (canScroll) {
                timer.start();
            }
        }
    }
}
