/*
 * Counts down and hides the grid's scene card when the time runs out; ticks do no work beyond the
 * patch hook. Once start() is called, CountDownTimer calls onTick every countDownInterval and
 * onFinish after millisInFuture, so the caller chooses both durations.
 */
package home.usual;

import android.os.CountDownTimer;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridUsualHideTimer extends CountDownTimer {
    public final GridUsualView gridView;
    public static ChangeQuickRedirect patchRedirect;

    public GridUsualHideTimer(GridUsualView gridUsualView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{gridUsualView, millisInFuture, countDownInterval});
            if (proxy != null) {
                this.gridView = (GridUsualView) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.gridView = gridUsualView;
    }

    @Override
    public void onFinish() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            // Visibility 8 is View.GONE, so the card leaves the layout entirely rather than only
            // becoming invisible.
            GridUsualView.getSceneCardView(this.gridView).setVisibility(8);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Intermediate ticks change nothing on screen; the only work is forwarding the remaining
        // time to patchRedirect when one is set.
        if (patchRedirect != null) {
            PatchProxy.proxy(Long.valueOf(millisUntilFinished), this, patchRedirect, "2", Long.TYPE, Void.TYPE);
        }
    }
}
