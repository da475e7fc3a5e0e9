/*
 * Plays the collapse animation on the more-apps holder: the plain app icon and favorite view are
 * hidden, the collapse icon view is shown at zero alpha, and one animation set is built on first
 * use and cached on the holder as recentAnimSet. The holder is reached through the
 * MoreImageLoadCallback passed in, which creates this runnable on a successful image download.
 * run() either hands itself to DexAOPEntry or calls __run_stub_private() directly, and
 * __run_stub() calls it directly too.
 */
package home.collapse;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreCollapseRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final MoreImageLoadCallback callback;

    public MoreCollapseRunnable(MoreImageLoadCallback callback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                this.callback = (MoreImageLoadCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeMoreViewHolder holder = this.callback.holder;
        // The icon keeps its layout space while hidden.
        if (holder.appIconView != null) {
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim mIconView INVISIBLE,currentPage = " + holder.currentPage);
            holder.appIconView.setVisibility(View.INVISIBLE);
        }
        if (holder.favoriteView != null) {
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim mFavoriteView INVISIBLE,currentPage = " + holder.currentPage);
            // Unlike the icon above, the favorite view gives up its space.
            holder.favoriteView.setVisibility(View.GONE);
        }
        // Without a collapse icon view nothing is animated, but the two views above have already
        // been hidden.
        if (holder.collapseIconView == null) {
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim mRecentIcon == null,currentPage = " + holder.currentPage);
            return;
        }
        holder.collapseIconView.setVisibility(View.VISIBLE);
        Torch.visibilityChanged(holder.collapseIconView);
        // Zero alpha matches where the fade-in starts, so the icon does not show at full opacity
        // before the first frame.
        holder.collapseIconView.setAlpha(0.0f);
        // The set is built once per holder and reused on later runs; its animators stay bound to
        // the collapseIconView that existed when it was built.
        if (holder.recentAnimSet == null) {
            // fade in, pulse twice, then fade out
            holder.recentAnimSet = new AnimatorSet();
            // The listener is attached to the outer set, so it sees the start and end of the whole
            // sequence rather than of each phase.
            holder.recentAnimSet.addListener(new CollapseAnimListener(holder));
            AnimatorSet in = new AnimatorSet();
            in.playTogether(ObjectAnimator.ofFloat(holder.collapseIconView, "scaleX", 0.3f, 1.0f), ObjectAnimator.ofFloat(holder.collapseIconView, "scaleY", 0.3f, 1.0f), ObjectAnimator.ofFloat(holder.collapseIconView, "alpha", 0.0f, 1.0f));
            in.setDuration(400L);
            long duration = 530;
            AnimatorSet beat = new AnimatorSet();
            AnimatorSet oneSplit = new AnimatorSet();
            // Each pulse scales both axes from 1.0 to 1.1 and back, so the icon grows by 10
            // percent and returns to resting size before the next step.
            ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleX", 1.0f, 1.1f);
            ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleY", 1.0f, 1.1f);
            oneSplit.setDuration(duration);
            oneSplit.playTogether(scaleXUp, scaleYUp);
            AnimatorSet reScaleSet = new AnimatorSet();
            ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleX", 1.1f, 1.0f);
            ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleY", 1.1f, 1.0f);
            reScaleSet.setDuration(duration);
            reScaleSet.playTogether(scaleXDown, scaleYDown);
            AnimatorSet oneSplit2 = new AnimatorSet();
            ObjectAnimator scaleX2Up = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleX", 1.0f, 1.1f);
            ObjectAnimator scaleY2Up = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleY", 1.0f, 1.1f);
            oneSplit2.setDuration(duration);
            oneSplit2.playTogether(scaleX2Up, scaleY2Up);
            AnimatorSet reScaleSet2 = new AnimatorSet();
            ObjectAnimator scaleX2Down = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleX", 1.1f, 1.0f);
            ObjectAnimator scaleY2Down = ObjectAnimator.ofFloat(holder.collapseIconView, "scaleY", 1.1f, 1.0f);
            reScaleSet2.setDuration(duration);
            reScaleSet2.playTogether(scaleX2Down, scaleY2Down);
            // Back to back, the four steps make the beat phase 4 × 530 = 2120 ms.
            beat.playSequentially(oneSplit, reScaleSet, oneSplit2, reScaleSet2);
            AnimatorSet out = new AnimatorSet();
            out.playTogether(ObjectAnimator.ofFloat(holder.collapseIconView, "scaleX", 1.0f, 0.3f), ObjectAnimator.ofFloat(holder.collapseIconView, "scaleY", 1.0f, 0.3f), ObjectAnimator.ofFloat(holder.collapseIconView, "alpha", 1.0f, 0.0f));
            out.setDuration(400L);
            // In, beat and out follow each other, so a full run lasts 400 + 2120 + 400 = 2920 ms
            // and ends at scale 0.3 and alpha 0.
            holder.recentAnimSet.playSequentially(in, beat, out);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim playSequentially,currentPage = " + holder.currentPage);
        }
        HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim recentSet.isRunning() = " + holder.recentAnimSet.isRunning() + ",currentPage = " + holder.currentPage);
        // Starts only when this set is idle and favoriteAnimSet is absent or idle. A repeated call
        // therefore neither restarts a running pulse nor overlaps favoriteAnimSet. The visibility and
        // alpha changes above still apply when it does not start.
        if (!holder.recentAnimSet.isRunning() && (holder.favoriteAnimSet == null || !holder.favoriteAnimSet.isRunning())) {
            // A start failure is logged and swallowed, so the exception does not propagate out of
            // the runnable.
            try {
                holder.recentAnimSet.start();
            } catch (Exception e) {
                HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim start error " + e.getMessage() + ",currentPage = " + holder.currentPage);
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit value 2 of DexAOPCenter.sFlag is set and this object is exactly
        // MoreCollapseRunnable, not a subclass, run is handed to DexAOPEntry with the class and
        // instance instead of running the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MoreCollapseRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(MoreCollapseRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
