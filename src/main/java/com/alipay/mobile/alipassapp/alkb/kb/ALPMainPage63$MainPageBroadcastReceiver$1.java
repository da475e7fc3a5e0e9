/*
 * Runnable created by the page's broadcast receiver to bring a card into view. It scrolls the
 * page's main list to position 1, then positions the given tab page's feed so the item at the
 * captured index sits at the top. The tab view and position are fixed at construction. run chooses
 * between the AOP proxy and the direct body; __run_stub_private holds the logic and logs any
 * failure.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.multitab.FlexTabCardFeedView;
import com.alipay.mobile.alipassapp.alkb.frag.TabPageView63;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedStaggeredGridLayoutManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$MainPageBroadcastReceiver$1
  implements Runnable, Runnable_run__stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Tab page whose feed is scrolled; a redirect supplies it as field index 0.
   */
  final TabPageView63 tabView;
  /**
   * Target feed index; a redirect supplies it as field index 1, unboxed from Integer.
   */
  final int position;
  /**
   * Receiver whose mainPage supplies the main list; a redirect supplies it as field index 2.
   */
  final ALPMainPage63.MainPageBroadcastReceiver receiver;

  public ALPMainPage63$MainPageBroadcastReceiver$1(ALPMainPage63.MainPageBroadcastReceiver receiver, TabPageView63 tabView, int position)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { receiver, tabView, Integer.valueOf(position) });
      if (code != null)
      {
        this.tabView = (TabPageView63) code.getFieldValue(0);
        this.position = (Integer) code.getFieldValue(1);
        this.receiver = (ALPMainPage63.MainPageBroadcastReceiver) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.receiver = receiver;
    this.tabView = tabView;
    this.position = position;
  }

  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      {
        return;
      }
      // Same gate as the other runnables: bit 2 of DexAOPCenter.sFlag plus an exact class match
      // routes through the proxy.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ALPMainPage63$MainPageBroadcastReceiver$1.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(ALPMainPage63$MainPageBroadcastReceiver$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
    {
      return;
    }
    __run_stub_private();
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    try
    {
      FlexTabCardFeedView feedView = this.tabView.getFeedView();
      // The position must lie in [0, child count of the feed view). With 5 children, 4 scrolls,
      // while 5 or -1 does nothing. A missing main list also skips the scroll.
      if (this.position >= 0 && this.position < feedView.getChildCount() && ALPMainPage63.getMainRecyclerView(this.receiver.mainPage) != null)
      {
        // The main list animates to position 1 first; then the feed jumps without animation so the
        // target's top meets the feed's top. The feed's layout manager must be a
        // NestedStaggeredGridLayoutManager; otherwise the cast throws and is logged.
        ALPMainPage63.getMainRecyclerView(this.receiver.mainPage).smoothScrollToPosition(1);
        ((NestedStaggeredGridLayoutManager) feedView.getLayoutManager()).scrollToPositionWithOffset(this.position, 0);
      }
    }
    catch (Exception e)
    {
      AlipassLogger.exception("MainPageBroadcastReceiver", e);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
