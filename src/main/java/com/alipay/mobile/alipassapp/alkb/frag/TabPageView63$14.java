/*
 * Adapts cache-aware load callbacks for TabPageView63. Both onCache and onResult pass the data
 * argument and the page's context to TabPageView63.refreshCards, so cached and freshly loaded
 * results refresh the page the same way. The card list and extra arguments are ignored. The
 * cancel, empty, error and loading callbacks do nothing beyond their patch check. Each method
 * first offers the call to PatchProxy under its own string index whenever $redirectTarget is set,
 * and it returns early if the proxy reports the call as supported.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.DataHanderWithCache;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabPageView63$14
  implements DataHanderWithCache
{
  /**
   * This static patch target is shared by every instance. While it is null, each method runs only
   * its own body and never consults PatchProxy.
   */
  public static ChangeQuickRedirect $redirectTarget;
  final TabPageView63 this$0;
  
  /**
   * When a patch target exists and returns a ConstructorCode, the page is read from field slot 0
   * and afterSuper completes construction, so the passed pageView is not used on that path.
   */
  public TabPageView63$14(TabPageView63 pageView)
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
  public void onCache(List<CSCardInstance> cards, Object data, Object extra)
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(new Object[] { cards, data, extra, List.class, Object.class, Object.class, Void.TYPE }, this, $redirectTarget, "1").isSupported)) {
      return;
    }
    // Only data is forwarded here, and cards and extra are dropped, so refreshCards has to find
    // everything it needs in data.
    TabPageView63.refreshCards(this.this$0, this.this$0.getContext(), data);
  }
  
  @Override
  public void onCancel()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "2", Void.TYPE).isSupported)) {
      return;
    }
  }
  
  @Override
  public void onEmpty(String message)
  {
    // Empty results are not handled here, so the page keeps whatever it was showing before.
    if (($redirectTarget != null) && (PatchProxy.proxy(message, this, $redirectTarget, "3", String.class, Void.TYPE).isSupported)) {
      return;
    }
  }
  
  @Override
  public void onError(int code, String message)
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(code), message, Integer.TYPE, String.class, Void.TYPE }, this, $redirectTarget, "4").isSupported)) {
      return;
    }
  }
  
  @Override
  public void onLoading()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "5", Void.TYPE).isSupported)) {
      return;
    }
  }
  
  @Override
  public void onResult(List<CSCardInstance> cards, Object data, Object extra)
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(new Object[] { cards, data, extra, List.class, Object.class, Object.class, Void.TYPE }, this, $redirectTarget, "6").isSupported)) {
      return;
    }
    TabPageView63.refreshCards(this.this$0, this.this$0.getContext(), data);
  }
}
