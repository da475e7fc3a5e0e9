/*
 * Kotlin one-argument callback that takes a CreativeDetailVOPB and passes it, together with the
 * CreationItem captured at construction, to MyCreativeCreationListFragment.onCreationDetailLoaded,
 * returning whatever that call returns. The constructor and invoke both first check the static
 * changeQuickRedirect. When it is set and PatchProxy takes the call, the local body is skipped.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.cognicore.biz.service.rpc.creative.model.CreativeDetailVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment;
import com.pelrilia.leopard.creative.my.item.CreationItem;

import kotlin.jvm.functions.Function1;

public final class CreationItemDetailFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public CreationItem item;

  public CreationItemDetailFunction(CreationItem item) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // When a redirect is set and PatchProxy returns ConstructorCode, that code is run against
      // this instance and the constructor returns early, so the item assignment below is skipped.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.item = item;
  }

  @Override
  public final Object invoke(Object obj) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Key "1" gets the argument and this instance first. A supported result is returned as is,
      // and onCreationDetailLoaded is never reached.
      PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // The cast lets null through but throws ClassCastException for any argument that is not a
    // CreativeDetailVOPB.
    return MyCreativeCreationListFragment.onCreationDetailLoaded(this.item, (CreativeDetailVOPB) obj);
  }
}
