/*
 * Binds a regex context and a token so that a ShareInfoQueryResultPB arriving later can be handed
 * to ClipboardShareLinkRecognizer.handleContentRegex through a one-argument function. Both
 * captured values are fixed at construction and reused on every invoke(), so only the query result
 * varies from call to call.
 */
package com.pelrilia.leopard.share.sharetoken;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class ShareLinkQueryFunction implements Function1 {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The regex context passed as the first argument on every invoke().
   */
  public ClipboardShareLinkRecognizer.ContentRegexContext context;
  
  /**
   * The token that travels with the context into handleContentRegex.
   */
  public String token;
  
  public ShareLinkQueryFunction(ClipboardShareLinkRecognizer.ContentRegexContext context,
      String token) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, token});
      if (code != null) {
        code.afterSuper(this);
        // Returning here skips both assignments below, so context and token stay null unless the
        // patch sets them.
        return;
      }
    }
    this.context = context;
    this.token = token;
  }
  
  @Override
  public final Object invoke(Object queryResult) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(queryResult, this, redirect, "1", Object.class, Object.class);
      // A supported patch result replaces the handler call and its result.
      if (result.isSupported) {
        return result.result;
      }
    }
    // The incoming value is cast to ShareInfoQueryResultPB, which throws ClassCastException for
    // any other type, and is then combined with the stored context and token.
    return ClipboardShareLinkRecognizer.handleContentRegex(context, token, (ShareInfoQueryResultPB) queryResult);
  }
}
