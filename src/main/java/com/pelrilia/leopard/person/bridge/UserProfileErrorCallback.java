/*
 * Function1 that reports an image load failure. When invoked with an ImageLoadException, it calls
 * UserProfileComponent.onAvatarLoadFailed with the component and key stored at construction plus
 * that exception, and it returns the call's result.
 */
package com.pelrilia.leopard.person.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.person.component.UserProfileComponent;

import kotlin.jvm.functions.Function1;

public final class UserProfileErrorCallback implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public UserProfileComponent component;
  /**
   * Read at each invocation and passed through unchanged as the middle argument.
   */
  public String key;

  public UserProfileErrorCallback(UserProfileComponent component, String key) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, key});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
    this.key = key;
  }

  @Override
  public final Object invoke(Object value) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // ClassCastException results if the value is not an ImageLoadException, while null is
    // forwarded as it is.
    return UserProfileComponent.onAvatarLoadFailed(component, key, (ImageLoadException) value);
  }
}
