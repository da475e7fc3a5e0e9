/*
 * Runnable that calls FavoriteHelperComponent.addSectionToList with one MiddleSection, a helper
 * component and a raw ArrayList of sections, all fixed when the task is built. run checks the
 * static changeQuickRedirect hook first. It then routes through DexAOPEntry when the 2 bit of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private directly. __run_stub is the
 * other way in and also ends at __run_stub_private.
 */
package com.pelrilia.leopard.favorite.listener;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;
import com.pelrilia.leopard.favorite.component.FavoriteHelperComponent;

import java.util.ArrayList;

public final class SectionAppendTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public MiddleSection section;
  public FavoriteHelperComponent component;
  /**
   * The list is held by reference, not copied, so changes made to it before the task runs are what
   * addSectionToList sees.
   */
  public ArrayList sections;

  public SectionAppendTask(MiddleSection section, FavoriteHelperComponent component, ArrayList sections) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{section, component, sections});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.section = section;
    this.component = component;
    this.sections = sections;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    FavoriteHelperComponent.addSectionToList(this.section, this.component, this.sections);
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
        // The return keeps the task from also running __run_stub_private directly after the proxy
        // call.
        DexAOPEntry.java_lang_Runnable_run_proxy(SectionAppendTask.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // Any throwable, checked or not, leaves run unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without wrapping it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
