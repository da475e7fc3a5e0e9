/*
 * Pull-to-refresh listener that refreshes the selected tab and blocks tab switching while a
 * refresh runs. onRefreshStart sets the global PullRefreshState flag, asks the family pager to
 * refresh the multi-tab pager's current tab and disables switching. onRefreshEnd re-enables
 * switching, so the two calls must come in pairs or switching stays locked. onPreRefresh only
 * gives the redirect a chance to act.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.biz.PullRefreshState;
import com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$3
  implements AUV2PullRefreshView.OnRefreshListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$3(ALPMainPage63 mainPage)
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
  public void onPreRefresh()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxy.proxy(this, redirect, "1", void.class);
    }
  }

  @Override
  public void onRefreshStart(String s)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(s, this, redirect, "3", String.class, void.class).isSupported)
    {
      return;
    }
    // Both pagers are needed to pick and refresh a tab; if either is missing, no refresh is
    // requested and the flag is left as it was.
    if (ALPMainPage63.getFamilyPager(this.mainPage) != null && ALPMainPage63.getPtrMultiTabPager(this.mainPage) != null)
    {
      PullRefreshState.setPullRefreshing(true);
      ALPMainPage63.getFamilyPager(this.mainPage).refreshTab(ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos());
    }
    // Switching is disabled whenever the multi-tab pager exists, even when the refresh itself was
    // skipped because the family pager is missing.
    if (ALPMainPage63.getPtrMultiTabPager(this.mainPage) != null)
      ALPMainPage63.getPtrMultiTabPager(this.mainPage).disableSwitch();
  }

  @Override
  public void onRefreshEnd()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    if (ALPMainPage63.getPtrMultiTabPager(this.mainPage) != null)
      ALPMainPage63.getPtrMultiTabPager(this.mainPage).enableSwitch();
  }
}
