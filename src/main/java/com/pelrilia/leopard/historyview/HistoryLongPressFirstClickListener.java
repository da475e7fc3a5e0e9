/*
 * Click listener that, once a click reaches its private body, calls
 * HistoryListLongPressLayout.onFirstClick with the stored layout and the clicked view. onClick
 * does not call that body itself; it always hands the event to DexAOPEntry's onClick proxy, and
 * __onClick_stub is the other route into the private body. The constructor and each of the three
 * click methods consult the static changeQuickRedirect hook first, and a supported patch result
 * ends that method.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.HistoryListLongPressLayout;

public final class HistoryLongPressFirstClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public HistoryListLongPressLayout layout;

  public HistoryLongPressFirstClickListener(HistoryListLongPressLayout layout)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // When the patch supplies constructor code, that code runs and layout is not assigned by the
      // line below.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { layout });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.layout = layout;
  }

  private final void __onClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
    {
      return;
    }
    // The handler is static, so the stored layout is passed in alongside the view that was
    // clicked.
    HistoryListLongPressLayout.onFirstClick(this.layout, view);
  }

  @Override
  public final void __onClick_stub(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported)
    {
      return;
    }
    __onClick_stub_private(view);
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported)
      {
        return;
      }
      // There is no sFlag check here, unlike the Runnable tasks: every unpatched click goes
      // through the proxy with this class and instance.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistoryLongPressFirstClickListener.class, this, view);
    }
    catch (Throwable throwable)
    {
      // The original throwable is rethrown as is, so exceptions from the proxy or the handler
      // reach the view system unwrapped.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
