package home.usualview;

import android.os.CountDownTimer;
import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;

/** Hides the left scroll arrow of the usual apps once it has shown for the configured time. */
public class ArrowShowTimer extends CountDownTimer {
    public final GridUsualView gridView;

    public ArrowShowTimer(GridUsualView gridView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.gridView = gridView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (GridUsualView.access$1300(gridView) != null) {
            GridUsualView.access$1300(gridView).setVisibility(View.GONE);
        }
    }
}
