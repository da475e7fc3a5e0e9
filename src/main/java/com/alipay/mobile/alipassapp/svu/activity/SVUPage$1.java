/*
 * Bridges a refresh request from the data helper back to the owning page: onRefresh reloads the
 * page's data by calling refrshData(false) on the page's data helper. Like the other methods here,
 * it first offers the call to the static patch redirect and returns early when that reports the
 * call as handled.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$1
  implements DataProcessorHelper.RefreshCallBack
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final SVUPage this$0;

  public SVUPage$1(SVUPage page)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page });
      if (code != null) {
        this$0 = (SVUPage) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = page;
  }

  @Override
  public void onRefresh()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    // A page without a data helper ignores the refresh instead of throwing.
    if (SVUPage.getDataHelper(this$0) != null) {
      SVUPage.getDataHelper(this$0).refrshData(false);
    }
  }
}
