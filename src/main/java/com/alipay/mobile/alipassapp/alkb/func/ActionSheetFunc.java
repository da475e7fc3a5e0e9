/*
 * Handles the showActionSheet JS event from a card. isMatch recognises a FlexJSApiDataEvent with
 * that eventId and stores its buttonList and callback; execute then turns the stored list into
 * button texts and posts ActionSheetFunc$1 to the main looper to show the sheet. The two calls
 * share state through buttonListJson and callback, so isMatch must run before execute for the same
 * event. The chosen index reaches the caller through callback.invoke from the dialog's item
 * listener, and onDestory drops the context and callback so later posts or clicks do nothing.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.data.FlexJSApiDataEvent;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.antcardsdk.api.CSJSCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ActionSheetFunc
  implements FuncInterface
{
  private static final String ACTION_SHEET_EVENT = "showActionSheet";
  private static final String TAG = "ActionSheetFunc";
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Set by each matching isMatch, possibly to null when the event has no buttonList; execute only
   * posts a sheet while it is non-null.
   */
  private JSONArray buttonListJson;
  /**
   * JS callback of the last matched event that had a buttonList; read by the item listener through
   * access$100 and cleared by onDestory.
   */
  CSJSCallback callback;
  /**
   * Context used to build the dialog; cleared by onDestory.
   */
  Context context;
  
  public ActionSheetFunc(Context paramContext)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      // When the hook supplies a ConstructorCode, context is not assigned from the argument and
      // stays null.
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramContext });
      if (localConstructorCode != null)
      {
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.context = paramContext;
  }
  
  /**
   * Static accessor used by ActionSheetFunc$1; when hook id 1 is supported its result replaces the
   * field value.
   */
  public static Context access$000(ActionSheetFunc paramActionSheetFunc)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramActionSheetFunc, null, localChangeQuickRedirect, "1", ActionSheetFunc.class, Context.class);
      if (localPatchProxyResult.isSupported) {
        return (Context)localPatchProxyResult.result;
      }
    }
    return paramActionSheetFunc.context;
  }
  
  /**
   * Static accessor used by the item listener; when hook id 2 is supported its result replaces the
   * field value.
   */
  public static CSJSCallback access$100(ActionSheetFunc paramActionSheetFunc)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramActionSheetFunc, null, localChangeQuickRedirect, "2", ActionSheetFunc.class, CSJSCallback.class);
      if (localPatchProxyResult.isSupported) {
        return (CSJSCallback)localPatchProxyResult.result;
      }
    }
    return paramActionSheetFunc.callback;
  }
  
  @Override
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
      ArrayList localArrayList = new ArrayList();
      // Without a stored buttonList nothing is posted, yet execute still returns true.
      if (this.buttonListJson != null)
      {
        int i = 0;
        try
        {
          // Entries that are null or lack a text key are skipped, so positions can shift:
          // buttonList [{text:A},{},{text:B}] yields [A, B], with B at position 1 instead of 2.
          for (; i < this.buttonListJson.size(); i++)
          {
            JSONObject localJSONObject = this.buttonListJson.getJSONObject(i);
            if ((localJSONObject != null) && (localJSONObject.containsKey("text"))) {
              localArrayList.add(localJSONObject.getString("text"));
            }
          }
        }
        catch (Exception localException)
        {
          // A failure part way through keeps the texts collected so far and still posts the sheet.
          AlipassLogger.error("ActionSheetFunc", localException);
        }
        // The dialog work runs later on the main looper, after execute has already returned true.
        Handler localHandler = new Handler(Looper.getMainLooper());
        ActionSheetFunc$1 localRunnable = new ActionSheetFunc$1(this, localArrayList);
        // The new runnable is reported to DexAOPEntry before being posted through its Handler
        // proxy.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
        DexAOPEntry.hanlerPostProxy(localHandler, localRunnable);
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
    // Only a FlexJSApiDataEvent can match; anything else, including null, falls through to false.
    if ((paramObject instanceof FlexJSApiDataEvent))
    {
      JSONObject localJSONObject = ((FlexJSApiDataEvent)paramObject).jsonObject;
      try
      {
        // Calling equals on the literal keeps a missing eventId from throwing; a null jsonObject
        // throws instead, is logged below, and the method returns false.
        if ("showActionSheet".equals(localJSONObject.getString("eventId")))
        {
          AlipassLogger.debug("ActionSheetFunc", "matched");
          this.buttonListJson = localJSONObject.getJSONArray("buttonList");
          // The callback is only replaced when buttonList exists, so an event without one keeps
          // the previous callback while buttonListJson becomes null; the method still returns true
          // for it.
          if (this.buttonListJson != null) {
            this.callback = ((FlexJSApiDataEvent)paramObject).jsCallback;
          }
          return true;
        }
      }
      catch (Exception localException)
      {
        AlipassLogger.error("ActionSheetFunc", localException);
      }
    }
    AlipassLogger.debug("ActionSheetFunc", "dont match");
    return false;
  }
  
  @Override
  public void onDestory()
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "6", void.class).isSupported)) {
      return;
    }
    // buttonListJson is left as it is.
    this.context = null;
    this.callback = null;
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
    // Event type string returned to the caller; ClickableFloatPickUpBtnFun returns the same value.
    return "EVENT_CS_JS";
  }
  
  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
