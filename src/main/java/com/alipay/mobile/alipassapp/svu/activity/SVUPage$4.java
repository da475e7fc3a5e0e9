/*
 * Opens the overflow menu of the "more" control. onClick passes the captured MoreView's
 * moreItemInfoList to the page's showMoreMenu, then logs the click via SpmTracker2 with the page's
 * SPM business id, pass id and voucher key. The patch redirect is consulted first. A subclass then
 * runs the body directly, while this exact class goes through DexAOPEntry. __onClick_stub reaches
 * the same body.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.MoreView;
import com.alipay.mobile.alipassapp.ui.base.log.spm.SpmTracker2;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$4
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final MoreView val$moreView;
  final SVUPage this$0;

  public SVUPage$4(SVUPage page, MoreView moreView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page, moreView });
      if (code != null) {
        // The patched path fills moreView from index 0 and the page from index 1, the reverse of
        // the argument order.
        val$moreView = (MoreView) code.getFieldValue(0);
        this$0 = (SVUPage) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = page;
    val$moreView = moreView;
  }

  private void __onClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    // moreView is read without a null check, so it must be non-null when the listener is built;
    // its item list is passed on as it stands.
    SVUPage.showMoreMenu(this$0, val$moreView.moreItemInfoList);
    SpmTracker2.logClick("a144.b21304.c69233", SVUPage.getSpmBizId(this$0), SVUPage.getPassId(this$0), SVUPage.getVoucherKey(this$0));
  }

  @Override
  public void __onClick_stub(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }
    __onClick_stub_private(view);
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      if (getClass() != SVUPage$4.class) {
        __onClick_stub_private(view);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SVUPage$4.class, this, view);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
