/*
 * Watches the icon's scale-X collapse frame by frame and, once the icon has shrunk far enough,
 * fades the holder's regular icon and title back in and may show a collapse tip. It acts once:
 * after its checks pass it removes every update listener from the collapse animator, so later
 * frames no longer reach it. The fade set it makes is stored in the holder's miniCollapseMoreSet,
 * which MiniCollapseAnimListener checks to leave the finish call to MoreCollapseAnimListener.
 */
package home.collapse;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.actions.MiniAppCollapseCallback;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class MiniAppCollapseUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public static ChangeQuickRedirect quickRedirect;
  public final ObjectAnimator collapseAnimator;
  public final HomeMoreViewHolder viewHolder;
  
  public MiniAppCollapseUpdateListener(HomeMoreViewHolder paramHomeMoreViewHolder, ObjectAnimator paramObjectAnimator)
  {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeMoreViewHolder, paramObjectAnimator });
      if (code != null)
      {
        this.collapseAnimator = (ObjectAnimator)code.getFieldValue(0);
        this.viewHolder = (HomeMoreViewHolder)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.viewHolder = paramHomeMoreViewHolder;
    this.collapseAnimator = paramObjectAnimator;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(paramValueAnimator, this, quickRedirect, "1", ValueAnimator.class, void.class).isSupported)) {
      return;
    }
    // Waits until the scale falls to 0.66 or below; a frame at 0.8 returns early, one at 0.6 goes
    // on. A false canShowMoreCollapse or a null appIconView also returns with the listener still
    // attached, so the check repeats on each later frame.
    if ((((Float)paramValueAnimator.getAnimatedValue()).floatValue() > 0.66F) || (!this.viewHolder.canShowMoreCollapse()) || (this.viewHolder.appIconView == null)) {
      return;
    }
    // Removing the listeners before the fade starts stops the next frame from building a second
    // fade set.
    this.collapseAnimator.removeAllUpdateListeners();
    AUImageView moreIconView = this.viewHolder.appIconView;
    Property alphaProperty = View.ALPHA;
    // Icon and title fade from 0 to 1 together, each taking the set's 300 ms duration;
    // MoreCollapseAnimListener makes both views visible when the set starts.
    ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(moreIconView, alphaProperty, new float[] { 0.0F, 1.0F });
    ObjectAnimator labelAnimator = ObjectAnimator.ofFloat(this.viewHolder.titleText, alphaProperty, new float[] { 0.0F, 1.0F });
    this.viewHolder.miniCollapseMoreSet = new AnimatorSet();
    this.viewHolder.miniCollapseMoreSet.setDuration(300L);
    this.viewHolder.miniCollapseMoreSet.playTogether(iconAnimator, labelAnimator);
    this.viewHolder.miniCollapseMoreSet.addListener(new MoreCollapseAnimListener(this));
    this.viewHolder.miniCollapseMoreSet.start();
    ItemEventCallback itemEventCallback = this.viewHolder.eventCallback;
    if (itemEventCallback != null)
    {
      // The cast assumes the holder's callback is an AnimatorEventHandler; any other
      // ItemEventCallback would throw ClassCastException here.
      AnimatorEventHandler eventHandler = (AnimatorEventHandler)itemEventCallback;
      HomeLoggerUtils.info(HomeHeadV2View.access$600() + "MiniAppCollapseHelper", "onMiniAppCollapseTipShow isShowing:" + eventHandler.homeView.isShowing);
      // A tip is built only while the home view reports isShowing; otherwise the fade still runs
      // but no tip is shown.
      if (eventHandler.homeView.isShowing)
      {
        TipTargetModel model = new TipTargetModel();
        model.appId = "20000081";
        // The tip is forced to show, has no mask and is not dismissed by a tap.
        model.forceShow = true;
        model.type = TipTargetModel.TYPE.MINI_APP_COLLAPSE_TIP;
        model.tips = HomeHeadV2View.getCollapseMiniTips(HomeHeadV2View.access$1000(eventHandler.homeView));
        model.showMask = false;
        model.clickDismiss = false;
        HomeHeadV2View headView = eventHandler.homeView;
        // The manager is fetched and stored on the view before use, and any tip already showing is
        // dismissed so that the collapse tip replaces it.
        headView.tipManager = headView.getTipManager();
        eventHandler.homeView.tipManager.dismissTip();
        model.tipCallback = new MiniAppCollapseCallback(eventHandler);
        eventHandler.homeView.tipManager.showTip(true, model);
      }
    }
  }
}
