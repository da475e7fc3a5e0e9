/*
 * Long-click listener bound to one history session row. It holds the adapter, the session item and
 * the row's BaseViewHolder. Its private body asks HistorySectionAdapter.onSessionLongClick whether
 * the long click is consumed and returns that answer. onLongClick always passes through
 * DexAOPEntry's long-click proxy and returns the proxy's boolean. __onLongClick_stub reaches the
 * private body. The constructor and each of the three long-click methods check the static
 * changeQuickRedirect hook, and a supported patch supplies the return value instead.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.history.HistorySectionAdapter;
import com.pelrilia.leopard.chat.history.HistorySessionItem;
import com.chad.library.adapter.base.BaseViewHolder;

public final class HistorySectionLongClickListener
  implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public HistorySectionAdapter adapter;
  public HistorySessionItem item;
  /**
   * The view holder is kept alongside the item, so the handler receives both the data and the
   * row's holder on every long click.
   */
  public BaseViewHolder viewHolder;

  public HistorySectionLongClickListener(HistorySectionAdapter adapter, HistorySessionItem item, BaseViewHolder viewHolder)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Arguments are given to the patch in constructor order: adapter, item, viewHolder.
      // Constructor code from the patch replaces the three assignments below.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { adapter, item, viewHolder });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.adapter = adapter;
    this.item = item;
    this.viewHolder = viewHolder;
  }

  private final boolean __onLongClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
      if (result.isSupported)
      {
        // The patch's Boolean is unboxed and returned directly, so it alone decides consumption
        // when the patch claims method "2".
        return (Boolean) result.result;
      }
    }
    // The adapter's return value is the listener's result. In Android, true marks the long click
    // as consumed.
    return HistorySectionAdapter.onSessionLongClick(this.adapter, this.item, this.viewHolder, view);
  }

  @Override
  public final boolean __onLongClick_stub(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
      if (result.isSupported)
      {
        return (Boolean) result.result;
      }
    }
    // Without a supported patch for "1", the result comes from the private body.
    return __onLongClick_stub_private(view);
  }

  @Override
  public final boolean onLongClick(View view)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
        if (result.isSupported)
        {
          return (Boolean) result.result;
        }
      }
      // The proxy's boolean is what the view system sees, so consumption depends on what the proxy
      // returns.
      boolean handled = DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(HistorySectionLongClickListener.class, this, view);
      return handled;
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The erased cast makes this a plain throw of the argument. The return type only lets callers
    // write throw.
    throw (T) thrown;
  }
}
