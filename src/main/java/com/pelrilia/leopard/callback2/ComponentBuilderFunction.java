/*
 * Wraps InputPanelComponent.buildSubComponent as a stateless Kotlin Function1, so it can be passed
 * wherever a one-argument function is expected.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class ComponentBuilderFunction implements Function1 {
   /**
    * This is static, so one value serves every instance; while it is null, each method goes
    * straight to its own body.
    */
   public static ChangeQuickRedirect $redirectTarget;

   public ComponentBuilderFunction() {
      ChangeQuickRedirect $redirect = ComponentBuilderFunction.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
   }

   @Override
   public final Object invoke(Object input) {
      // When the hook reports isSupported, its result is returned in place of the normal call.
      ChangeQuickRedirect $redirect = ComponentBuilderFunction.$redirectTarget;
      if ($redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(input, this, $redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }

      // An input that is not a ComponentBuilder fails here with ClassCastException; null passes
      // the cast unchanged.
      return InputPanelComponent.buildSubComponent((ComponentBuilder)input);
   }
}
