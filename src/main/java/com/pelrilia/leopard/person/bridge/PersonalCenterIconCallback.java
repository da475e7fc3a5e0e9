/*
 * Adapts a PersonalCenterInfoComponent to Kotlin's Function1 so that a loaded Drawable can be
 * delivered to PersonalCenterInfoComponent.applyAvatarDrawable, and whatever that call returns
 * becomes the result of invoke.
 */
package com.pelrilia.leopard.person.bridge;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.component.PersonalCenterInfoComponent;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterIconCallback implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public PersonalCenterInfoComponent component;

  public PersonalCenterIconCallback(PersonalCenterInfoComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // When the static redirect is set and returns constructor code, that code is applied to this
      // instance and the component field is left unassigned on this path.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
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
    // The cast throws ClassCastException for a value that is not a Drawable, while null passes
    // through to the component.
    return PersonalCenterInfoComponent.applyAvatarDrawable(component, (Drawable) value);
  }
}
