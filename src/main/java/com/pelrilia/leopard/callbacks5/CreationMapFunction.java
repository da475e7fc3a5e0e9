/*
 * One-argument callback that treats its input as a Map and passes it, with the CreationItem
 * captured at construction, to MyCreativeCreationListFragment.handleItemMap, returning that call's
 * result. When changeQuickRedirect is set, a supported PatchProxy result under key "1" replaces
 * the call.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment;
import com.pelrilia.leopard.creative.my.item.CreationItem;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CreationMapFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public CreationItem item;

  public CreationMapFunction(CreationItem item) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode ends the constructor early, so item is not assigned on that
      // path.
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
      PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // The cast is to a raw Map. A non-Map argument fails here with ClassCastException, and key and
    // value types are not checked at this point.
    return MyCreativeCreationListFragment.handleItemMap(this.item, (Map) obj);
  }
}
