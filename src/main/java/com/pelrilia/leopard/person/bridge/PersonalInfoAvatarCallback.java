/*
 * Wraps a PersonalInfoComponent as a Kotlin Function1 that receives a Drawable and forwards it
 * with the component to PersonalInfoComponent.onAvatarDrawableSet, returning whatever that call
 * returns.
 */
package com.pelrilia.leopard.person.bridge;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.component.PersonalInfoComponent;

import kotlin.jvm.functions.Function1;

public final class PersonalInfoAvatarCallback implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public PersonalInfoComponent component;

  public PersonalInfoAvatarCallback(PersonalInfoComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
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
      // A non-null redirect is consulted first; if it reports isSupported, its result is returned
      // and the component is never called.
      PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // Casting fails with ClassCastException if the value is not a Drawable, and a null value is
    // forwarded.
    return PersonalInfoComponent.onAvatarDrawableSet(component, (Drawable) value);
  }
}
