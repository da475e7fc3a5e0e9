/*
 * Runnable that decides whether the current tab page's floating pick-up button should show. It
 * checks the family pager's current view; when that view is a TabPageView63 whose feed reports a
 * last visible position above 0 and whose group type is "voucher", it shows the button. Otherwise
 * it defers to ALPMainPage63.checkFloatPickUpBtn. run chooses between the AOP proxy and the direct
 * body, and __run_stub_private holds the logic.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.frag.TabPageView63;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$2
  implements Runnable, Runnable_run__stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$2(ALPMainPage63 mainPage)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mainPage });
      if (code != null)
      {
        this.mainPage = (ALPMainPage63) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.mainPage = mainPage;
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
      // Proxies only when bit 2 of DexAOPCenter.sFlag is set and the instance is exactly this
      // class. For example, sFlag 3 proxies, while sFlag 1 runs the body directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ALPMainPage63$2.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(ALPMainPage63$2.class, this);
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
      // A null or non-TabPageView63 current view leaves the button untouched.
      if (ALPMainPage63.getFamilyPager(this.mainPage).getCurrentView() instanceof TabPageView63)
      {
        TabPageView63 tabPageView = (TabPageView63) ALPMainPage63.getFamilyPager(this.mainPage).getCurrentView();
        int lastVisiblePosition = tabPageView.getFeedView().getLastVisiblePositionWithAlipass();
        AlipassLogger.debug("ALPMainPage63", "checkFloatPickUpBtnTask" + lastVisiblePosition);
        // Example: last visible position 3 on a voucher tab shows the button and returns; position
        // 0, or any other group type, falls through to the page's own check.
        if (lastVisiblePosition > 0 && TextUtils.equals(tabPageView.getGroupType(), "voucher"))
        {
          tabPageView.setFloatPickUpBtnVisible(true);
          return;
        }
        ALPMainPage63.checkFloatPickUpBtn(this.mainPage);
      }
    }
    catch (Exception e)
    {
      // Any failure, including a missing family pager or feed view, is only printed, so a
      // scheduled run never throws.
      e.printStackTrace();
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
