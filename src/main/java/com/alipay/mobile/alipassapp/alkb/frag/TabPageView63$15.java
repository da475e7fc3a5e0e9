/*
 * Drives the page's loading flag from load-more events. onLoading sets TabPageView63's loading
 * state to true, and every other outcome (cancel, empty, error, no more, result) sets it back to
 * false, so the flag is cleared however a load ends. None of the callbacks use their arguments,
 * and result cards are not added to any list here. Each method first offers the call to PatchProxy
 * under its own index and skips its body when the proxy reports it as supported.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabPageView63$15
  implements LoadmoreDataHander
{
  /**
   * This is the static patch target for all instances. When it is null, the patch checks are
   * skipped and each body runs directly.
   */
  public static ChangeQuickRedirect $redirectTarget;
  final TabPageView63 this$0;
  
  /**
   * If the patch proxy returns a ConstructorCode, this$0 comes from slot 0 and afterSuper
   * completes the object instead of the normal assignment below.
   */
  public TabPageView63$15(TabPageView63 pageView)
  {
    if ($redirectTarget != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[] { pageView });
      if (code != null)
      {
        this.this$0 = ((TabPageView63)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = pageView;
  }
  
  @Override
  public void onCancel()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "1", Void.TYPE).isSupported)) {
      return;
    }
    TabPageView63.setLoadingState(this.this$0, false);
  }
  
  @Override
  public void onEmpty(String message)
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(message, this, $redirectTarget, "2", String.class, Void.TYPE).isSupported)) {
      return;
    }
    TabPageView63.setLoadingState(this.this$0, false);
  }
  
  @Override
  public void onError(int code, String message)
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(code), message, Integer.TYPE, String.class, Void.TYPE }, this, $redirectTarget, "3").isSupported)) {
      return;
    }
    TabPageView63.setLoadingState(this.this$0, false);
  }
  
  @Override
  public void onLoading()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "4", Void.TYPE).isSupported)) {
      return;
    }
    // This is the only callback that sets the state to true. If a load never reaches one of the
    // other five callbacks, the flag stays on.
    TabPageView63.setLoadingState(this.this$0, true);
  }
  
  @Override
  public void onNomore()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "5", Void.TYPE).isSupported)) {
      return;
    }
    TabPageView63.setLoadingState(this.this$0, false);
  }
  
  @Override
  public void onResult(List<CSCardInstance> cards, Object data, Object extra)
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(new Object[] { cards, data, extra, List.class, Object.class, Object.class, Void.TYPE }, this, $redirectTarget, "6").isSupported)) {
      return;
    }
    // Cards, data and extra are ignored, so delivering a result only ends the loading state here.
    TabPageView63.setLoadingState(this.this$0, false);
  }
}
