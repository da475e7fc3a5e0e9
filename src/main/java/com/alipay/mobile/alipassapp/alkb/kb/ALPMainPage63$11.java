/*
 * Tab-strip listener for a tab tap. It logs the position, resets the shared AlipassBizScope,
 * stamps the tap time in ConfigStore and asks the family pager to switch to the tapped tab.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.os.SystemClock;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.widget.AlipassSegment;
import com.alipay.mobile.alipassapp.biz.monitor.AlipassBizScope;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$11
  implements AlipassSegment.TabSwitchListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$11(ALPMainPage63 mainPage)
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
  public void onTabClick(int position, View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { position, view, int.class, View.class, void.class }, this, redirect, "1").isSupported)
    {
      return;
    }
    ALPMainPage63.getLogger(this.mainPage).log("onTabClick-" + position);
    // The scope reset and the timestamp happen even when no family pager exists; in that case the
    // tap switches nothing.
    AlipassBizScope.getInstance().reset();
    // Stores monotonic time since boot, which wall-clock changes do not affect, under this key.
    ConfigStore.getInstance().put("ALPPASS_HOME_TAB_PAGE_SKIPOUT", SystemClock.elapsedRealtime());
    if (ALPMainPage63.getFamilyPager(this.mainPage) != null)
      ALPMainPage63.getFamilyPager(this.mainPage).switchTab(position);
  }
}
