/*
 * Click listener bound to one history session row. It holds the adapter, the session item, the
 * row's ShapeLinearLayout container and a title TextView. When its private body runs, it passes
 * all four plus the clicked view to HistorySectionAdapter.onSessionClick. onClick always goes
 * through DexAOPEntry's onClick proxy, and __onClick_stub leads into the private body. The
 * constructor and each of the three click methods check the static changeQuickRedirect hook before
 * doing anything else.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.HistorySectionAdapter;
import com.pelrilia.leopard.chat.history.HistorySessionItem;
import com.pelrilia.leopard.view.ShapeLinearLayout;

public final class HistorySectionClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * These four values are captured when the listener is built and forwarded on every click, so one
   * instance belongs to one item and its views.
   */
  public HistorySectionAdapter adapter;
  public ShapeLinearLayout container;
  public HistorySessionItem item;
  public TextView titleView;

  public HistorySectionClickListener(HistorySectionAdapter adapter, HistorySessionItem item, ShapeLinearLayout container, TextView titleView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Constructor arguments go to the patch in declaration order: adapter, item, container,
      // titleView. If constructor code comes back, the field assignments below are skipped.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { adapter, item, container, titleView });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.adapter = adapter;
    this.item = item;
    this.container = container;
    this.titleView = titleView;
  }

  private final void __onClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
    {
      return;
    }
    // The argument order differs from the constructor's: the adapter comes first and the clicked
    // view last.
    HistorySectionAdapter.onSessionClick(this.adapter, this.item, this.container, this.titleView, view);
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
      // Unpatched clicks always go through the proxy, which receives this class and this instance.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistorySectionClickListener.class, this, view);
    }
    catch (Throwable throwable)
    {
      // Rethrows the original throwable without wrapping it.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
