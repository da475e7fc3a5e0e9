/*
 * Builds and starts the two-stage collapse animation for a view holder's single mini-app icon and
 * its label. run either hands the call to the DexAOP runnable proxy or calls __run_stub_private
 * directly, and __run_stub reaches the same body. The body prepares the holder, builds a pulse
 * stage and a collapse stage, stores the combined set in the holder's miniCollapseSet and starts
 * it. MiniAppCollapseUpdateListener and MiniCollapseAnimListener, attached here, carry the
 * sequence on to the follow-up fade and the finish call.
 */
package home.collapse;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class MiniAppCollapseAnimRunnable
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect quickRedirect;
  public final HomeMoreViewHolder viewHolder;
  
  public MiniAppCollapseAnimRunnable(HomeMoreViewHolder paramHomeMoreViewHolder)
  {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeMoreViewHolder });
      if (code != null)
      {
        this.viewHolder = (HomeMoreViewHolder)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.viewHolder = paramHomeMoreViewHolder;
  }
  
  private void __run_stub_private()
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported)) {
      return;
    }
    HomeMoreViewHolder localHomeMoreViewHolder = this.viewHolder;
    try
    {
      // Preparation runs before any animator is built; if it or any later step throws, the catch
      // block logs the error and still calls finishMiniCollapseAnim(true) on the holder.
      localHomeMoreViewHolder.prepareMiniCollapseAnim();
      HomeLoggerUtils.info("HomeMoreViewHolderMiniAppCollapseHelper", "startMiniCollapseAnim");
      Property alphaProperty = View.ALPHA;
      // Pulse stage: the icon and the label dip to half opacity and back (1 to 0.5 to 1) over 520
      // ms, in step.
      ObjectAnimator iconPulseAnimator = ObjectAnimator.ofFloat(localHomeMoreViewHolder.singleIconView, alphaProperty, new float[] { 1.0F, 0.5F, 1.0F });
      iconPulseAnimator.setDuration(520L);
      ObjectAnimator labelPulseAnimator = ObjectAnimator.ofFloat(localHomeMoreViewHolder.miniAppText, alphaProperty, new float[] { 1.0F, 0.5F, 1.0F });
      labelPulseAnimator.setDuration(520L);
      // Collapse stage: the icon scales to zero on both axes while the label fades to 0, each
      // taking 300 ms, so all three end together.
      ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(localHomeMoreViewHolder.singleIconView, View.SCALE_X, new float[] { 1.0F, 0.0F });
      scaleXAnimator.setDuration(300L);
      ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(localHomeMoreViewHolder.singleIconView, View.SCALE_Y, new float[] { 1.0F, 0.0F });
      scaleYAnimator.setDuration(300L);
      ObjectAnimator labelFadeAnimator = ObjectAnimator.ofFloat(localHomeMoreViewHolder.miniAppText, alphaProperty, new float[] { 1.0F, 0.0F });
      labelFadeAnimator.setDuration(300L);
      // Only the scale-X animator carries the update listener; its animated value, falling from 1
      // to 0, is the progress that triggers the follow-up fade.
      scaleXAnimator.addUpdateListener(new MiniAppCollapseUpdateListener(localHomeMoreViewHolder, scaleXAnimator));
      // Pulse first, then shrink the icon and fade the label 800 ms later
      localHomeMoreViewHolder.miniCollapseSet = new AnimatorSet();
      localHomeMoreViewHolder.miniCollapseSet.play(iconPulseAnimator).with(labelPulseAnimator);
      AnimatorSet collapseSet = new AnimatorSet();
      collapseSet.play(scaleXAnimator).with(scaleYAnimator).with(labelFadeAnimator);
      // The collapse set waits for both the pulse (done at 520 ms) and an 800 ms delay counted
      // from the set's start; the delay is the later of the two, so the collapse runs from about
      // 800 to 1100 ms.
      localHomeMoreViewHolder.miniCollapseSet.play(collapseSet).after(iconPulseAnimator).after(800L);
      // This listener hears start, end and cancel for the whole sequence, and it also gets
      // scaleXAnimator so it can clear that animator's listeners on cancel.
      localHomeMoreViewHolder.miniCollapseSet.addListener(new MiniCollapseAnimListener(localHomeMoreViewHolder, scaleXAnimator));
      localHomeMoreViewHolder.miniCollapseSet.start();
    }
    catch (Exception localException)
    {
      HomeLoggerUtils.error("MiniAppCollapseHelper", localException);
      localHomeMoreViewHolder.finishMiniCollapseAnim(true);
    }
  }
  
  @Override
  public void __run_stub()
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported)) {
      return;
    }
    // Route through the DexAOP proxy when runnable hooking is enabled
    if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == MiniAppCollapseAnimRunnable.class))
    {
      // The proxy takes the call, and this method returns without running the body itself.
      DexAOPEntry.java_lang_Runnable_run_proxy(MiniAppCollapseAnimRunnable.class, this);
      return;
    }
    __run_stub_private();
  }
}
