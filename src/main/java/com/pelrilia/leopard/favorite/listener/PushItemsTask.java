/*
 * Runnable that calls FavoriteHelperComponent.dispatchPushItems with an item list, a section list,
 * a helper component and a LuiList, all captured at construction. run first checks the static
 * changeQuickRedirect hook. It then either hands itself to DexAOPEntry when the 2 bit of
 * DexAOPCenter.sFlag is set, or calls __run_stub_private directly. __run_stub also leads to
 * __run_stub_private. The task does not touch the lists itself; what happens to them is up to
 * dispatchPushItems.
 */
package com.pelrilia.leopard.favorite.listener;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.lui.api.LuiList;
import com.pelrilia.leopard.favorite.component.FavoriteHelperComponent;

import java.util.ArrayList;
import java.util.List;

public final class PushItemsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * These are raw List and ArrayList types, so element types are not checked here; both lists are
   * passed to dispatchPushItems as given.
   */
  public List items;
  public ArrayList sections;
  public FavoriteHelperComponent component;
  public LuiList list;

  public PushItemsTask(List items, ArrayList sections, FavoriteHelperComponent component, LuiList list) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, sections, component, list});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.items = items;
    this.sections = sections;
    this.component = component;
    this.list = list;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    FavoriteHelperComponent.dispatchPushItems(this.items, this.sections, this.component, this.list);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // Route through the AOP proxy when runnable hooking is enabled
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(PushItemsTask.class, this);
        return;
      }
      // With the flag bit clear, the hook chain is shorter: __run_stub is bypassed and only the
      // private layer's check remains.
      __run_stub_private();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without wrapping it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
