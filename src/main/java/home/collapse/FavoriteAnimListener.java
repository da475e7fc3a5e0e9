/*
 * Listener attached to the holder's cached favorite AnimatorSet. It logs start, cancel and end
 * with the holder's current page. On end it returns the holder to its resting state: the overlay
 * container leaves the layout, the corner badge turns transparent, the app icon shows again and
 * the grid background is gone. Each view is null-checked separately, so a holder missing some of
 * them is still partly restored. Each callback body is skipped when the redirect target is set and
 * the proxy reports the call as supported.
 */
package home.collapse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class FavoriteAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeMoreViewHolder viewHolder;

    public FavoriteAnimListener(HomeMoreViewHolder homeMoreViewHolder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeMoreViewHolder});
            if (code != null) {
                this.viewHolder = (HomeMoreViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = homeMoreViewHolder;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if ($redirectTarget == null || !PatchProxy.proxy(animator, this, $redirectTarget, "1", Animator.class, void.class).isSupported) {
            // Cancel only logs. Cancelling an Animator also delivers onAnimationEnd, so the
            // restore below still runs after a cancel.
            super.onAnimationCancel(animator);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "startMoreFavoriteAnim onAnimationCancel,currentPage = " + this.viewHolder.currentPage);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if ($redirectTarget == null || !PatchProxy.proxy(animator, this, $redirectTarget, "2", Animator.class, void.class).isSupported) {
            super.onAnimationEnd(animator);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "startMoreFavoriteAnim onAnimationEnd,currentPage = " + this.viewHolder.currentPage);
            HomeMoreViewHolder holder = this.viewHolder;
            if (holder.containerView != null) {
                // The container gives up its layout space.
                holder.containerView.setVisibility(View.GONE);
            }
            if (holder.cornerBadge != null) {
                // The badge is reset by alpha rather than visibility. This leaves it at the value
                // its animators start from on the next run.
                holder.cornerBadge.setAlpha(0.0f);
            }
            if (holder.appIconView != null) {
                // Undoes the INVISIBLE that CollapseAnimRunnable set before the animation began.
                holder.appIconView.setVisibility(View.VISIBLE);
            }
            if (holder.gridBackgroundView != null) {
                holder.gridBackgroundView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if ($redirectTarget == null || !PatchProxy.proxy(animator, this, $redirectTarget, "3", Animator.class, void.class).isSupported) {
            super.onAnimationStart(animator);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "startMoreFavoriteAnim onAnimationStart,currentPage = " + this.viewHolder.currentPage);
        }
    }
}
