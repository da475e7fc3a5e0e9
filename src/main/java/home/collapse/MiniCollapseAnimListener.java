/*
 * Follows the whole mini-app collapse set: it reports the start to the holder and decides where
 * the finish call comes from. On end it steps aside if the follow-up fade set has started, leaving
 * the finish to MoreCollapseAnimListener, and otherwise calls finishMiniCollapseAnim(false)
 * itself. On cancel it clears the scale-X animator's listeners and calls
 * finishMiniCollapseAnim(true).
 */
package home.collapse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class MiniCollapseAnimListener
  extends AnimatorListenerAdapter
{
  public static ChangeQuickRedirect quickRedirect;
  public final ObjectAnimator animator;
  public final HomeMoreViewHolder viewHolder;
  
  public MiniCollapseAnimListener(HomeMoreViewHolder paramHomeMoreViewHolder, ObjectAnimator paramObjectAnimator)
  {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeMoreViewHolder, paramObjectAnimator });
      if (code != null)
      {
        this.animator = (ObjectAnimator)code.getFieldValue(0);
        this.viewHolder = (HomeMoreViewHolder)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.viewHolder = paramHomeMoreViewHolder;
    this.animator = paramObjectAnimator;
  }
  
  @Override
  public void onAnimationCancel(Animator paramAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramAnimator, this, quickRedirect, "1", Animator.class, void.class).isSupported)) {
      return;
    }
    super.onAnimationCancel(paramAnimator);
    HomeLoggerUtils.warn("HomeMoreViewHolderMiniAppCollapseHelper", "onAnimationCancel");
    // Clears the listeners registered on the scale-X collapse animator before the holder is
    // finished with true.
    this.animator.removeAllListeners();
    this.viewHolder.finishMiniCollapseAnim(true);
  }
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramAnimator, this, quickRedirect, "2", Animator.class, void.class).isSupported)) {
      return;
    }
    super.onAnimationEnd(paramAnimator);
    HomeLoggerUtils.debug("HomeMoreViewHolderMiniAppCollapseHelper", "onAnimationEnd");
    // A started fade set means MoreCollapseAnimListener will call finishMiniCollapseAnim(true) on
    // that set's own end or cancel, so returning here leaves the finish to it.
    if ((this.viewHolder.miniCollapseMoreSet != null) && (this.viewHolder.miniCollapseMoreSet.isStarted())) {
      return;
    }
    // Reached when the fade never started, for example when canShowMoreCollapse stayed false or
    // appIconView was null on every frame.
    this.viewHolder.finishMiniCollapseAnim(false);
  }
  
  @Override
  public void onAnimationStart(Animator paramAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramAnimator, this, quickRedirect, "3", Animator.class, void.class).isSupported)) {
      return;
    }
    super.onAnimationStart(paramAnimator);
    HomeLoggerUtils.debug("HomeMoreViewHolderMiniAppCollapseHelper", "onAnimationStart");
    this.viewHolder.onMiniCollapseAnimStart();
  }
}
