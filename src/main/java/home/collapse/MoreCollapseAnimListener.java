/*
 * Follows the fade-in set built by MiniAppCollapseUpdateListener and reaches the view holder
 * through that listener's viewHolder field. It shows the icon and title as the fade begins and
 * calls finishMiniCollapseAnim(true) whether the set ends or is cancelled.
 * MiniCollapseAnimListener skips its own finish once this set has started, so this listener
 * supplies the finish call whenever the fade runs.
 */
package home.collapse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class MoreCollapseAnimListener
  extends AnimatorListenerAdapter
{
  public static ChangeQuickRedirect quickRedirect;
  public final MiniAppCollapseUpdateListener updateListener;
  
  public MoreCollapseAnimListener(MiniAppCollapseUpdateListener paramMiniAppCollapseUpdateListener)
  {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramMiniAppCollapseUpdateListener });
      if (code != null)
      {
        this.updateListener = (MiniAppCollapseUpdateListener)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.updateListener = paramMiniAppCollapseUpdateListener;
  }
  
  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramAnimator, this, quickRedirect, "1", Animator.class, void.class).isSupported)) {
      return;
    }
    super.onAnimationCancel(paramAnimator);
    HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "mAnimatorSetMiniCollapseMore onAnimationCancel");
    // Cancel and end both pass true, so the holder gets the same call either way; only the log
    // level differs.
    this.updateListener.viewHolder.finishMiniCollapseAnim(true);
  }
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramAnimator, this, quickRedirect, "2", Animator.class, void.class).isSupported)) {
      return;
    }
    super.onAnimationEnd(paramAnimator);
    HomeLoggerUtils.debug("HomeMoreViewHolderMiniAppCollapseHelper", "mAnimatorSetMiniCollapseMore onAnimationEnd");
    // A normal end finishes with true as well, the same as a cancel; this call is how the collapse
    // sequence finishes when the fade has run.
    this.updateListener.viewHolder.finishMiniCollapseAnim(true);
  }
  
  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramAnimator, this, quickRedirect, "3", Animator.class, void.class).isSupported)) {
      return;
    }
    super.onAnimationStart(paramAnimator);
    HomeLoggerUtils.debug("HomeMoreViewHolderMiniAppCollapseHelper", "mAnimatorSetMiniCollapseMore onAnimationStart");
    // The views are shown here so the fade from alpha 0 can be seen.
    // moreIconView was checked for null before this set was built; moreLabelView was not.
    this.updateListener.viewHolder.appIconView.setVisibility(View.VISIBLE);
    this.updateListener.viewHolder.titleText.setVisibility(View.VISIBLE);
  }
}
