/*
 * A Runnable that calls FlashAppMyCreationPreviewCoordinator.loadPreviewWeb with a coordinator, a
 * WebViewCompat, a container, a string and a BridgeDispatcher, all captured at construction and
 * passed in that order. run checks the static changeQuickRedirect first. It then dispatches
 * through DexAOPEntry when DexAOPCenter.sFlag has the bit with value 2 set, and otherwise calls
 * __run_stub_private. __run_stub implements the Runnable_run__stub interface and runs its own
 * redirect check before the same private method. The constructor also defers to a patch, which
 * leaves every field null.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;

public final class PreviewWebRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // Hot-patch redirect; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each of these five fields is written only on the unpatched constructor path and read only in
   * __run_stub_private.
   */
  public FlashAppMyCreationPreviewCoordinator coordinator;
  public com.pelrilia.leopard.webkit.WebViewCompat webView;
  public ViewGroup container;
  public String url;
  public BridgeDispatcher dispatcher;

  public PreviewWebRunnable(
      FlashAppMyCreationPreviewCoordinator paramFlashAppMyCreationPreviewCoordinator,
      com.pelrilia.leopard.webkit.WebViewCompat paramWebViewCompat,
      ViewGroup paramViewGroup,
      String paramString,
      BridgeDispatcher paramBridgeDispatcher) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The five arguments go to the proxy in parameter order, from the coordinator at index 0 to
      // the dispatcher at index 4.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationPreviewCoordinator, paramWebViewCompat, paramViewGroup, paramString, paramBridgeDispatcher});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.coordinator = paramFlashAppMyCreationPreviewCoordinator;
    this.webView = paramWebViewCompat;
    this.container = paramViewGroup;
    this.url = paramString;
    this.dispatcher = paramBridgeDispatcher;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported result for key "2" skips only the loadPreviewWeb call.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The fields are passed without null checks, so a null captured at construction reaches
    // loadPreviewWeb unchanged.
    FlashAppMyCreationPreviewCoordinator.loadPreviewWeb(coordinator, webView, container, url, dispatcher);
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
      // Routed through the AOP entry when run hooks are enabled.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(PreviewWebRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // rethrow$ rethrows the caught throwable itself, so checked exceptions from loadPreviewWeb
      // escape run unchanged even though run declares none.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
