/*
 * Reacts to the stages of a collapse animation on a HomeMoreViewHolder. It logs each stage with
 * the holder's current page. When the animation ends or is cancelled, it shows the app icon again
 * and hides the grid background. The end and cancel handlers restore the same state, so the icon
 * comes back however the animation stops. Each handler runs its body only when no redirect target
 * is set or the proxy reports the call as not supported.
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
public class CollapseAnimListener extends AnimatorListenerAdapter {
    /**
     * Static redirect hook checked at the top of every method here. While it is null, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeMoreViewHolder viewHolder;

    public CollapseAnimListener(HomeMoreViewHolder homeMoreViewHolder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If a redirect target is set and the proxy returns constructor code, the field comes
            // from that code and the plain assignment below is skipped.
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
            super.onAnimationCancel(animator);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim onAnimationCancel,currentPage = " + this.viewHolder.currentPage);
            HomeMoreViewHolder holder = this.viewHolder;
            // The background is hidden only when the icon view exists. gridBackgroundView gets no
            // check of its own, so the code assumes it is present whenever appIconView is.
            if (holder.appIconView != null) {
                holder.appIconView.setVisibility(View.VISIBLE);
                holder.gridBackgroundView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if ($redirectTarget == null || !PatchProxy.proxy(animator, this, $redirectTarget, "2", Animator.class, void.class).isSupported) {
            super.onAnimationEnd(animator);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim onAnimationEnd,currentPage = " + this.viewHolder.currentPage);
            HomeMoreViewHolder holder = this.viewHolder;
            if (holder.appIconView != null) {
                holder.appIconView.setVisibility(View.VISIBLE);
                holder.gridBackgroundView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Start only logs. No view changes happen until the animation ends or is cancelled.
        if ($redirectTarget == null || !PatchProxy.proxy(animator, this, $redirectTarget, "3", Animator.class, void.class).isSupported) {
            super.onAnimationStart(animator);
            HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "showMoreCollapseAnim onAnimationStart,currentPage = " + this.viewHolder.currentPage);
        }
    }
}
