/*
 * Posted to the holder's handler once an image download succeeds, and plays a one-shot showcase
 * animation. The app icon and grid background are hidden. An overlay container fades and grows in,
 * a corner badge pops, the favorite view shrinks away and the recent view pops in. After a pause
 * the container shrinks out. The AnimatorSet is built once and cached on the holder as
 * favoriteAnimSet, with a FavoriteAnimListener that restores the views when it ends. run() and
 * __run_stub() both lead to __run_stub_private(). A start is skipped while the favorite set or the
 * holder's recent set is running.
 */
package home.collapse;

import android.animation.Animator;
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

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class CollapseAnimRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Used only to reach the view holder the callback was created with.
     */
    public final MoreImageCallback callback;

    public CollapseAnimRunnable(MoreImageCallback moreImageCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{moreImageCallback});
            if (code != null) {
                this.callback = (MoreImageCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = moreImageCallback;
    }

    /**
     * Hides the icon and background first, then checks for the container, favorite and recent
     * views before touching any animation.
     */
    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            HomeMoreViewHolder holder = this.callback.viewHolder;
            if (holder.appIconView != null) {
                HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "startMoreFavoriteAnim mIconView INVISIBLE,currentPage = " + holder.currentPage);
                // The icon keeps its layout space while the container
                // animates over it.
                holder.appIconView.setVisibility(View.INVISIBLE);
            }
            if (holder.gridBackgroundView != null) {
                HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "startMoreFavoriteAnim mRecentIcon != null,currentPage = " + holder.currentPage);
                holder.gridBackgroundView.setVisibility(View.INVISIBLE);
            }
            // On this early exit the icon and background stay INVISIBLE. No listener has been
            // attached yet, and nothing in this method restores them.
            if (holder.containerView == null || holder.favoriteView == null || holder.recentView == null) {
                HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "startMoreFavoriteAnim mFavoriteView == null,currentPage = " + holder.currentPage);
                return;
            }
            // The container is then set to alpha 0, so nothing flashes before
            // the first frame.
            holder.containerView.setVisibility(View.VISIBLE);
            Torch.visibilityChanged(holder.containerView);
            holder.containerView.setAlpha(0.0f);
            // recentView starts hidden and favoriteView starts fully shown at normal scale. These
            // match the start values of the animators below, so rerunning the cached set begins
            // from a known state.
            holder.recentView.setAlpha(0.0f);
            holder.favoriteView.setAlpha(1.0f);
            holder.favoriteView.setScaleX(1.0f);
            holder.favoriteView.setScaleY(1.0f);
            // Built only on first use. Later runs reuse the same set and its single listener, so
            // changing durations or targets here has no effect on a holder whose set already
            // exists.
            if (holder.favoriteAnimSet == null) {
                holder.favoriteAnimSet = new AnimatorSet();
                holder.favoriteAnimSet.addListener(new FavoriteAnimListener(holder));
                AnimatorSet containerShowSet = new AnimatorSet();
                // The container grows from 0.3 to full scale while fading in, over 360 ms.
                containerShowSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(holder.containerView, "scaleX", new float[]{0.3f, 1.0f}), ObjectAnimator.ofFloat(holder.containerView, "scaleY", new float[]{0.3f, 1.0f}), ObjectAnimator.ofFloat(holder.containerView, "alpha", new float[]{0.0f, 1.0f})});
                containerShowSet.setDuration(360);
                AnimatorSet badgeShowSet = new AnimatorSet();
                // cornerBadge overshoots to 1.1 in 165 ms, then settles back to 1.0 in another 165
                // ms. It is not null-checked, so the code assumes it is set whenever the three
                // views above are.
                badgeShowSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(holder.cornerBadge, "scaleX", new float[]{0.0f, 1.1f}), ObjectAnimator.ofFloat(holder.cornerBadge, "scaleY", new float[]{0.0f, 1.1f}), ObjectAnimator.ofFloat(holder.cornerBadge, "alpha", new float[]{0.0f, 1.0f})});
                badgeShowSet.setDuration(165);
                AnimatorSet badgeSettleSet = new AnimatorSet();
                badgeSettleSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(holder.cornerBadge, "scaleX", new float[]{1.1f, 1.0f}), ObjectAnimator.ofFloat(holder.cornerBadge, "scaleY", new float[]{1.1f, 1.0f})});
                badgeSettleSet.setDuration(165);
                AnimatorSet favoriteHideSet = new AnimatorSet();
                ObjectAnimator favoriteScaleX = ObjectAnimator.ofFloat(holder.favoriteView, "scaleX", new float[]{1.0f, 0.0f});
                ObjectAnimator favoriteScaleY = ObjectAnimator.ofFloat(holder.favoriteView, "scaleY", new float[]{1.0f, 0.0f});
                ObjectAnimator favoriteAlpha = ObjectAnimator.ofFloat(holder.favoriteView, "alpha", new float[]{1.0f, 0.0f});
                // Inside a sequential set, a child's start delay counts from the end of the
                // previous child. The favorite view therefore holds for 100 ms before shrinking.
                favoriteHideSet.setStartDelay(100);
                favoriteHideSet.playTogether(new Animator[]{favoriteScaleX, favoriteScaleY, favoriteAlpha});
                favoriteHideSet.setDuration(165);
                AnimatorSet recentShowSet = new AnimatorSet();
                recentShowSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(holder.recentView, "scaleX", new float[]{0.0f, 1.1f}), ObjectAnimator.ofFloat(holder.recentView, "scaleY", new float[]{0.0f, 1.1f}), ObjectAnimator.ofFloat(holder.recentView, "alpha", new float[]{0.0f, 1.0f})});
                recentShowSet.setDuration(165);
                AnimatorSet recentSettleSet = new AnimatorSet();
                recentSettleSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(holder.recentView, "scaleX", new float[]{1.1f, 1.0f}), ObjectAnimator.ofFloat(holder.recentView, "scaleY", new float[]{1.1f, 1.0f})});
                recentSettleSet.setDuration(165);
                AnimatorSet containerHideSet = new AnimatorSet();
                ObjectAnimator containerScaleX = ObjectAnimator.ofFloat(holder.containerView, "scaleX", new float[]{1.0f, 0.0f});
                ObjectAnimator containerScaleY = ObjectAnimator.ofFloat(holder.containerView, "scaleY", new float[]{1.0f, 0.0f});
                ObjectAnimator containerAlpha = ObjectAnimator.ofFloat(holder.containerView, "alpha", new float[]{1.0f, 0.0f});
                // The container stays fully shown for 1500 ms, then shrinks out over 360 ms.
                containerHideSet.setStartDelay(1500);
                containerHideSet.playTogether(new Animator[]{containerScaleX, containerScaleY, containerAlpha});
                containerHideSet.setDuration(360);
                // The children play one after another: 360 + 165 + 165 + (100 + 165) + 165 + 165 +
                // (1500 + 360) = 3145 ms from start until the listener's end callback.
                holder.favoriteAnimSet.playSequentially(new Animator[]{containerShowSet, badgeShowSet, badgeSettleSet, favoriteHideSet, recentShowSet, recentSettleSet, containerHideSet});
            }
            // These two checks keep the favorite sequence from restarting mid-run or overlapping
            // the recent animation. If either set is running, this call does nothing more.
            if (!holder.favoriteAnimSet.isRunning()) {
                AnimatorSet recentAnimator = holder.recentAnimSet;
                if (recentAnimator == null || !recentAnimator.isRunning()) {
                    try {
                        holder.favoriteAnimSet.start();
                    } catch (Exception e) {
                        HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim start error " + e.getMessage() + ",currentPage = " + holder.currentPage);
                    }
                }
            }
        }
    }

    @Override
    public void __run_stub() {
        // Interface method of Runnable_run__stub. It goes through its own redirect check before
        // the shared private body.
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of DexAOPCenter.sFlag is set and this object is exactly this class
            // rather than a subclass, the run is handed to DexAOPEntry instead of calling the body
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CollapseAnimRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CollapseAnimRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable leaves run() unchanged through rethrow, including checked ones that
            // Runnable cannot declare.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
