/*
 * No-argument callback that calls MyCreativeCreationListFragment.onItemAction with the fragment
 * and CreationItem fixed at construction, and returns its result. Because nothing is passed in at
 * call time, the pair captured here alone decides what the call acts on.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment;
import com.pelrilia.leopard.creative.my.item.CreationItem;

import kotlin.jvm.functions.Function0;

public final class CreationSupplier implements Function0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MyCreativeCreationListFragment fragment;
  public CreationItem item;

  public CreationSupplier(MyCreativeCreationListFragment fragment, CreationItem item) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Both constructor arguments go to PatchProxy in declaration order. A non-null
      // ConstructorCode skips both field assignments.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, item});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Key "1" receives only this instance and Object.class, because invoke takes no argument to
      // forward.
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // The captured fragment and item are passed as they are, including null if either was null at
    // construction.
    return MyCreativeCreationListFragment.onItemAction(this.fragment, this.item);
  }
}
