/*
 * Wraps a Bundle as a one-argument Kotlin function. Each invoke casts its argument to String and
 * passes the stored Bundle and that string to ValueSource.checkBundleKey, returning its result
 * unchanged. The constructor and invoke both check the shared static redirect first and skip their
 * own body when it handles the call.
 */
package app.navigation;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class BundleKeyInvoker
  implements Function1
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public Bundle bundle;
  
  public BundleKeyInvoker(Bundle bundle)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { bundle });
      if (code != null) {
        // When the redirect supplies constructor code, the constructor returns here and leaves
        // bundle unassigned, so invoke would then see null unless that code sets it.
        code.afterSuper(this);
        return;
      }
    }
    this.bundle = bundle;
  }
  
  @Override
  public final Object invoke(Object value)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // A non-String argument fails this cast with a ClassCastException.
    return ValueSource.checkBundleKey(this.bundle, (String)value);
  }
}
