package home.usualview;

import android.os.CountDownTimer;
import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;

/** Hides the right scroll arrow of the usual apps once it has shown for the configured time. */
public class ArrowHideTimer extends CountDownTimer {
    public final GridUsualView gridView;

    public ArrowHideTimer(GridUsualView gridView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.gridView = gridView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (GridUsualView.access$1500(gridView) != null) {
            GridUsualView.access$1500(gridView).setVisibility(View.GONE);
        }
    }
}
