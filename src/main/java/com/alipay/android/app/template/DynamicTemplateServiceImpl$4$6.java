/*
 * Stops a parent view from taking over the gesture while this view is being dragged. On each move
 * event it asks the parent not to intercept touch events, and it lifts that request again on up or
 * cancel. It always lets the view's own handling continue. onTouch runs __onTouch_stub_private
 * directly for subclasses and routes the exact class through DexAOPEntry. __onTouch_stub runs the
 * same body.
 */
package com.alipay.android.app.template;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-templatemanager", ExportJarName="api", Level="base-component", Product="鸟巢")
public class DynamicTemplateServiceImpl$4$6
  implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public ViewParent parent;

  /**
   * The parent is fixed at construction. If the view is later moved to another parent, requests
   * still go to this one.
   */
  public DynamicTemplateServiceImpl$4$6(ViewParent parent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { parent });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.parent = parent;
  }

  private final boolean __onTouch_stub_private(View view, MotionEvent event)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { view, event, View.class, MotionEvent.class, boolean.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
	
    // Keep the parent from intercepting while moving; release it on up or cancel
	switch (event.getAction())
    {
    // getAction() is not masked, so pointer events on a second finger, such as ACTION_POINTER_DOWN
    // with index bits, land here and leave the parent's state as it was.
    default: 
      break;
    // 2 is MotionEvent.ACTION_MOVE. The request is repeated on every move so the parent keeps
    // getting it for the whole drag.
    case 2: 
      if (this.parent != null) {
        this.parent.requestDisallowInterceptTouchEvent(true);
      }
      break;
    // 1 is ACTION_UP and 3 is ACTION_CANCEL. Releasing on both makes sure the parent can intercept
    // again once the gesture ends in either way.
    case 1: 
    case 3: 
      if (this.parent != null) {
        this.parent.requestDisallowInterceptTouchEvent(false);
      }
      break;
    }
    
    // Returning false means the event is not consumed here, so the view's own touch handling still
    // runs.
    return false;
  }

  @Override
  public final boolean __onTouch_stub(View view, MotionEvent event)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { view, event, View.class, MotionEvent.class, boolean.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    return __onTouch_stub_private(view, event);
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { view, event, View.class, MotionEvent.class, boolean.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Subclasses skip the DexAOPEntry route and run the body directly. Unlike $4$5 and $4$7, this
    // check does not look at DexAOPCenter.sFlag.
    if (getClass() != DynamicTemplateServiceImpl$4$6.class) {
      return __onTouch_stub_private(view, event);
    }
    return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(DynamicTemplateServiceImpl$4$6.class, this, view, event);
  }
}
