/*
 * Page-change listener for the tab pager. onPageSelected brings the whole page in line with the
 * newly selected tab, while the scroll callbacks only log or defer to the redirect. On selection
 * it updates the family pager, current group type, tab state holder, extension event manager and
 * floating pick-up button. It then reports the switch with the old and new indices and records the
 * new index. All these steps share one try, so a failure stops the remaining steps and is logged.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.BaseTabPageView63;
import com.alipay.mobile.alipassapp.alkb.data.TabInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$12
  implements ViewPager.OnPageChangeListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$12(ALPMainPage63 mainPage)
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
  public void onPageScrolled(int position, float offset, int offsetPixels)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { position, offset, offsetPixels, int.class, float.class, int.class, void.class }, this, redirect, "2").isSupported)
    {
      return;
    }
    ALPMainPage63.getLogger(this.mainPage).log("onPageScrolled  " + position + " offset:" + offset);
  }

  @Override
  public void onPageSelected(int position)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(Integer.valueOf(position), this, redirect, "3", int.class, void.class).isSupported)
      {
        return;
      }
      ALPMainPage63.getLogger(this.mainPage).log("tag5  onPageSelected  " + position);
      try
      {
        ALPMainPage63.getFamilyPager(this.mainPage).onPageSelected(position);
        // Group type is set only for an in-range position. The later calls index tabInfos without
        // this check, so an out-of-range position throws into the catch and skips the rest.
        if (ALPMainPage63.getTabInfos(this.mainPage) != null && position >= 0 && position < ALPMainPage63.getTabInfos(this.mainPage).size())
          ALPMainPage63.setCurrentGroupType(this.mainPage, ((TabInfo) ALPMainPage63.getTabInfos(this.mainPage).get(position)).groupType);
        ALPMainPage63.getTabStateHolder(this.mainPage).update(this.mainPage.getTabState(position));
        this.mainPage.onGroupTypeSelected(((TabInfo) ALPMainPage63.getTabInfos(this.mainPage).get(position)).groupType);
        if (ALPMainPage63.getFamilyPager(this.mainPage).getTabItems() != null
            && ALPMainPage63.getFamilyPager(this.mainPage).getTabItems().get(position) != null)
        {
          BaseTabPageView63 pageView = ((TabPagerAdapter.TabItem) ALPMainPage63.getFamilyPager(this.mainPage).getTabItems().get(position)).pageView;
          if (pageView != null)
            ALPMainPage63.getExtEventView(this.mainPage).setExtEventManager(pageView.getEventManager());
        }
        this.mainPage.onTabSelected(position);
        // A voucher tab rechecks the button. Any other tab cancels the pending check task on the
        // handler and hides the button with GONE (8).
        if (TextUtils.equals(((TabInfo) ALPMainPage63.getTabInfos(this.mainPage).get(position)).groupType, "voucher"))
        {
          ALPMainPage63.checkFloatPickUpBtn(this.mainPage);
        }
        else
        {
          if (ALPMainPage63.getHandler(this.mainPage) != null)
            DexAOPEntry.hanlerRemoveCallbacksProxy(ALPMainPage63.getHandler(this.mainPage), this.mainPage.checkFloatPickUpBtnTask);
          ALPMainPage63.getFloatPickUpBtn(this.mainPage).setVisibility(8);
        }
        // Must run before setCurrentTabIndex, because the third argument is the previously
        // selected index; swapping the two calls would pass the new position twice.
        ALPMainPage63.onTabSwitched(this.mainPage, position, ALPMainPage63.getCurrentTabIndex(this.mainPage));
        ALPMainPage63.setCurrentTabIndex(this.mainPage, position);
      }
      catch (Exception e)
      {
        ALPMainPage63.getLogger(this.mainPage).logException(e);
      }
    }
    catch (Throwable throwable)
    {
      // Only what escapes the inner Exception handler or the redirect, such as an Error, reaches
      // here, and it is rethrown unchanged.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    // Nothing happens here beyond giving the redirect a chance to see the new state.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxy.proxy(Integer.valueOf(state), this, redirect, "1", int.class, void.class);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
