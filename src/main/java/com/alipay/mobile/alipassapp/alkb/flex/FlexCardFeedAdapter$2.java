/*
 * Logs exceptions reported by the card SDK for the flex card feed. Unless a redirect handles the
 * call, each exception goes first to AlipassLogger under the value of
 * FlexCardFeedAdapter.access$000(), then to LogUtils as a card-view exception.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.logging.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.CSCardExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Product="卡包", Level="product")
public class FlexCardFeedAdapter$2
  implements CSCardExceptionListener
{
  public static ChangeQuickRedirect instantRunRedirect;
  final FlexCardFeedAdapter this$0;
  
  public FlexCardFeedAdapter$2(FlexCardFeedAdapter adapter)
  {
    if (instantRunRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[] { adapter });
      if (code != null)
      {
        this.this$0 = ((FlexCardFeedAdapter)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = adapter;
  }
  
  public void onException(CSException e)
  {
    // Logging runs when no redirect is installed, or when the proxy reports the call unsupported;
    // either way both log calls run.
    if ((instantRunRedirect == null) || (!PatchProxy.proxy(e, this, instantRunRedirect, "1", CSException.class, Void.TYPE).isSupported))
    {
      AlipassLogger.logException(FlexCardFeedAdapter.access$000(), e);
      LogUtils.logCSViewException(e);
    }
  }
}
