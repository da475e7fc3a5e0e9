/*
 * Click listener that, when its private body runs, calls HistoryListLongPressLayout.onSecondClick
 * with the stored layout and the clicked view. onClick always delegates to DexAOPEntry's onClick
 * proxy rather than calling the body itself, and __onClick_stub is another path into that body.
 * The constructor and each of the three click methods check the static changeQuickRedirect hook
 * first, and a supported result replaces the rest of that method.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.HistoryListLongPressLayout;

public final class HistoryLongPressSecondClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public HistoryListLongPressLayout layout;

  public HistoryLongPressSecondClickListener(HistoryListLongPressLayout layout)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A non-null ConstructorCode is applied to this instance, and the layout assignment below is
      // skipped.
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
    // The layout travels as an explicit argument to the static handler, paired with the clicked
    // view.
    HistoryListLongPressLayout.onSecondClick(this.layout, view);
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
      // Every click that no patch claims goes through the proxy, because no sFlag test applies
      // here.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistoryLongPressSecondClickListener.class, this, view);
    }
    catch (Throwable throwable)
    {
      // Any throwable escapes onClick unchanged, even a checked one that onClick does not declare.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
