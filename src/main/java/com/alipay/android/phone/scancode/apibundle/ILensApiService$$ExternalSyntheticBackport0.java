/*
 * Concatenates tokens with the delimiter between each adjacent pair, as used for the query string
 * in ILensApiService, unless a supported PatchProxy result supplies the string instead.
 */
package com.alipay.android.phone.scancode.apibundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Iterator;

public final class ILensApiService$$ExternalSyntheticBackport0 {
  public static ChangeQuickRedirect quickRedirect$;

  public static String join(CharSequence delimiter, Iterable tokens) {
    ChangeQuickRedirect quickRedirect = quickRedirect$;
    if (quickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{delimiter, tokens,
          CharSequence.class, Iterable.class, String.class},
          null, quickRedirect, "0");
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
    }
    // Only the delimiter is null-checked here; no tokens give an empty string.
    if (delimiter == null) throw new NullPointerException("delimiter");
    StringBuilder sb = new StringBuilder();
    Iterator<? extends CharSequence> it = tokens.iterator();
    if (it.hasNext()) {
      // Appending the first token before the loop keeps any delimiter from leading, e.g. a, b with
      // & gives a&b.
      sb.append(it.next());
      while (it.hasNext()) {
        sb.append(delimiter);
        sb.append(it.next());
      }
    }
    return sb.toString();
  }
}
