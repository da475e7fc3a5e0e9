/*
 * Reloads the page when a broadcast names the pass it shows. The receiver reads the "passId"
 * string extra and, when it equals the page's pass id, calls refrshData(false) on the page's data
 * helper. onReceive first consults the patch redirect. It routes through DexAOPEntry only when bit
 * 2 of DexAOPCenter.sFlag is set and the instance is exactly this class; otherwise it calls the
 * private body, which __onReceive_stub also reaches.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$9
  extends BroadcastReceiver
  implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final SVUPage this$0;

  public SVUPage$9(SVUPage page)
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

  private void __onReceive_stub_private(Context context, Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Arguments occupy slots 0 and 1, their types slots 2 and 3, and the return type slot 4.
      Object[] args = new Object[5];
      args[0] = context;
      args[2] = Context.class;
      args[1] = intent;
      args[3] = Intent.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    // A null intent, an intent without extras, or one without a passId string is ignored.
    if ((intent != null) && (intent.getExtras() != null) && (intent.getExtras().getString("passId") != null))
    {
      String passId = intent.getExtras().getString("passId");
      // For example, with the page on pass "P1", a broadcast carrying "P1" refreshes and one
      // carrying "P2" is ignored. A page whose pass id is null never refreshes.
      if ((SVUPage.getPassId(this.this$0) != null) && (StringUtils.equals(passId, SVUPage.getPassId(this.this$0)))) {
        // The data helper is not null-checked here, so it must exist before the receiver can fire.
        SVUPage.getDataHelper(this.this$0).refrshData(false);
      }
    }
  }

  @Override
  public void __onReceive_stub(Context context, Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      args[0] = context;
      args[2] = Context.class;
      args[1] = intent;
      args[3] = Intent.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    __onReceive_stub_private(context, intent);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        Object[] args = new Object[5];
        args[0] = context;
        args[2] = Context.class;
        args[1] = intent;
        args[3] = Intent.class;
        args[4] = void.class;
        if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
          return;
        }
      }
      // A subclass, or a cleared flag bit, skips the proxy and runs the body directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SVUPage$9.class) {
        DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(SVUPage$9.class, this, context, intent);
        return;
      }
      __onReceive_stub_private(context, intent);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Rethrows whatever onReceive raised, checked or not, without wrapping it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
