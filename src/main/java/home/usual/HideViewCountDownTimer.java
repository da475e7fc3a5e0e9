/*
 * Counts down for a time the caller chooses and, when it finishes, hides the grid view's guide
 * container by setting its visibility to 8 (View.GONE). The public constructor packs its arguments
 * into an array so the patch lookup can run before super, because Java requires super to be the
 * first statement. The private constructors then take either the patch's field value or the passed
 * view. Ticks do no work unless a patch takes them.
 */
package home.usual;

import android.os.CountDownTimer;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideViewCountDownTimer extends CountDownTimer {
    // Set when a hot patch takes over methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, and assigned on exactly one of the two constructor paths.
     */
    public final GridUsualView gridView;

    public HideViewCountDownTimer(GridUsualView gridUsualView, long millisInFuture, long countDownInterval) {
        this(new Object[]{gridUsualView, millisInFuture, countDownInterval});
    }

    private HideViewCountDownTimer(Object[] args) {
        this(args, patchConstructor(args));
    }

    // With a patch in place, the field value and the super arguments come from the patch
    private HideViewCountDownTimer(Object[] args, ConstructorCode code) {
        // args is {view, millis, interval}, so (view, 3000, 1000) gives super(3000, 1000).
        super((Long) args[1], (Long) args[2]);
        if (code != null) {
            this.gridView = (GridUsualView) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        this.gridView = (GridUsualView) args[0];
    }

    /**
     * Returns null when no redirect is set, which sends the constructor down the plain path.
     */
    private static ConstructorCode patchConstructor(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "0", args) : null;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Long.valueOf(millisUntilFinished), this, redirect, "2", long.class, void.class).isSupported) {
            return;
        }
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // guideContainer is read when the timer ends rather than when it is built, so whatever
        // container the grid holds at that moment is the one hidden.
        this.gridView.guideContainer.setVisibility(8);
    }
}
