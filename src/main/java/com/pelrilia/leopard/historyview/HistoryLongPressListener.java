/*
 * Long-click listener with no state of its own. It decides whether a long click is consumed by
 * calling the static HistoryListLongPressLayout.consumeLongClick with only the view. onLongClick
 * always routes through DexAOPEntry's long-click proxy and returns its answer. __onLongClick_stub
 * leads to the private body that makes the call. The constructor and each of the three long-click
 * methods check the static changeQuickRedirect hook. A supported patch supplies the boolean to
 * return in place of the normal result.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.history.HistoryListLongPressLayout;

public final class HistoryLongPressListener
  implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public HistoryLongPressListener()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // This constructor has no arguments, so the patch is asked without an argument array.
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  private final boolean __onLongClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
      if (result.isSupported)
      {
        // The patch's result is unboxed from Boolean and returned as the method's answer, so the
        // patch alone decides whether the long click is consumed.
        return (Boolean) result.result;
      }
    }
    // Android treats true as consumed, which stops further handling of the long press, such as a
    // following click.
    return HistoryListLongPressLayout.consumeLongClick(view);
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
      // The boolean from the proxy becomes the listener's result, so whatever the proxy returns
      // decides consumption.
      boolean handled = DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(HistoryLongPressListener.class, this, view);
      return handled;
    }
    catch (Throwable throwable)
    {
      // Rethrows the caught throwable as the same object, checked or not.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
