/*
 * Handles the setPickUpClickable JS event. isMatch recognises a FlexJSApiDataEvent with that
 * eventId and stores its clickable value, and execute then posts ClickableFloatPickUpBtnFun$1 to
 * the activity's UI thread, which sets the pick-up button's alpha from that value. The flag lives
 * in the clickable field, so isMatch must run before execute for a new value to take effect;
 * otherwise the last stored value, initially true, is applied. Nothing is updated unless the
 * context given at construction is an ALPMainPage63.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.kb.ALPMainPage63;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.data.FlexJSApiDataEvent;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ClickableFloatPickUpBtnFun
  implements FuncInterface
{
  private static final String TAG = "ClickableFloatPickUpBtnFun";
  private static final String TYPE_CLICK = "setPickUpClickable";
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Starts true in the normal constructor and is overwritten by every matching isMatch; read on
   * the UI thread through access$000.
   */
  boolean clickable;
  Context context;
  /**
   * Last FlexJSApiDataEvent passed to isMatch, stored even when its eventId does not match.
   */
  private FlexJSApiDataEvent dataEvent;
  
  public ClickableFloatPickUpBtnFun(Context paramContext)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramContext });
      if (localConstructorCode != null)
      {
        // A hook-supplied ConstructorCode skips both assignments, so clickable keeps Java's
        // default false and context stays null.
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.clickable = true;
    this.context = paramContext;
  }
  
  /**
   * Static accessor for the flag; when hook id 1 is supported its result replaces the field value.
   */
  public static boolean access$000(ClickableFloatPickUpBtnFun paramClickableFloatPickUpBtnFun)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramClickableFloatPickUpBtnFun, null, localChangeQuickRedirect, "1", ClickableFloatPickUpBtnFun.class, boolean.class);
      if (localPatchProxyResult.isSupported) {
        return ((Boolean)localPatchProxyResult.result).booleanValue();
      }
    }
    return paramClickableFloatPickUpBtnFun.clickable;
  }
  
  /**
   * Static accessor for the context that the runnable casts; when hook id 2 is supported its
   * result replaces the field value.
   */
  public static Context access$100(ClickableFloatPickUpBtnFun paramClickableFloatPickUpBtnFun)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramClickableFloatPickUpBtnFun, null, localChangeQuickRedirect, "2", ClickableFloatPickUpBtnFun.class, Context.class);
      if (localPatchProxyResult.isSupported) {
        return (Context)localPatchProxyResult.result;
      }
    }
    return paramClickableFloatPickUpBtnFun.context;
  }
  
  @Override
  @TargetApi(11)
  public boolean execute(Object paramObject, CardViewHanderInterface paramCardViewHanderInterface)
  {
    try
    {
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
      if (localChangeQuickRedirect != null)
      {
        // Arguments packed for hook id 4: slots 0 and 1 hold the two arguments, 2 and 3 their
        // declared types, and 4 the return type.
        Object[] arrayOfObject = new Object[5];
        arrayOfObject[0] = paramObject;
        arrayOfObject[2] = Object.class;
        arrayOfObject[1] = paramCardViewHanderInterface;
        arrayOfObject[3] = CardViewHanderInterface.class;
        arrayOfObject[4] = boolean.class;
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(arrayOfObject, this, localChangeQuickRedirect, "4");
        if (localPatchProxyResult.isSupported) {
          return ((Boolean)localPatchProxyResult.result).booleanValue();
        }
      }
      try
      {
        Context localContext = this.context;
        // Only an ALPMainPage63 context leads to an update; any other context, including null, is
        // skipped while execute still returns true.
        if ((localContext instanceof ALPMainPage63))
        {
          Activity localActivity = (ALPMainPage63)localContext;
          ClickableFloatPickUpBtnFun$1 localRunnable = new ClickableFloatPickUpBtnFun$1(this);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
          // runOnUiThread runs the runnable at once when already on the UI thread, otherwise
          // queues it.
          localActivity.runOnUiThread(localRunnable);
        }
      }
      catch (Exception localException)
      {
        // Exceptions caught here are logged under the class tag, and true is still returned.
        AlipassLogger.error("ClickableFloatPickUpBtnFun", localException);
      }
      return true;
    }
    catch (Throwable localThrowable)
    {
      throw rethrow$(localThrowable);
    }
  }
  
  @Override
  public boolean isMatch(Object paramObject)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramObject, this, localChangeQuickRedirect, "5", Object.class, boolean.class);
      if (localPatchProxyResult.isSupported) {
        return ((Boolean)localPatchProxyResult.result).booleanValue();
      }
    }
    // dataEvent is replaced by any FlexJSApiDataEvent before its eventId is checked.
    if ((paramObject instanceof FlexJSApiDataEvent))
    {
      this.dataEvent = ((FlexJSApiDataEvent)paramObject);
      JSONObject localJSONObject = this.dataEvent.jsonObject;
      try
      {
        if ("setPickUpClickable".equals(localJSONObject.getString("eventId")))
        {
          AlipassLogger.debug("ClickableFloatPickUpBtnFun", "matched");
          // getBooleanValue gives false when the key is absent, so a matching event without
          // clickable leads to alpha 0.0.
          this.clickable = localJSONObject.getBooleanValue("clickable");
          return true;
        }
      }
      catch (Exception localException)
      {
        AlipassLogger.error("ClickableFloatPickUpBtnFun", localException);
      }
    }
    AlipassLogger.debug("ClickableFloatPickUpBtnFun", "dont match");
    return false;
  }
  
  @Override
  public String eventType()
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "3", String.class);
      if (localPatchProxyResult.isSupported) {
        return (String)localPatchProxyResult.result;
      }
    }
    return "EVENT_CS_JS";
  }
  
  @Override
  public void onDestory()
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null) {
      // Only consults the hook; no state is released, so the context stays referenced.
      boolean isSupported = PatchProxy.proxy(this, localChangeQuickRedirect, "6", void.class).isSupported;
    }
  }
  
  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
