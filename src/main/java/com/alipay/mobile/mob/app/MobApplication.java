/*
 * Micro-application that opens an activity chosen by a Bundle's "bizType" and passes along its
 * "bizData". onCreate must run before the other methods: it stores the context and the creation
 * Bundle, and builds the table mapping "activity" to OperationCodeActivity and "goods" to
 * GoodsPurchaseActivity. onStart dispatches the stored Bundle, while onRestart dispatches the
 * Bundle it receives. Dispatching decodes the data with decodeBizData and launches the matched
 * class through openActivity. Most methods first ask the static patchRedirect and return early
 * when a patch claims the call.
 */
package com.alipay.mobile.mob.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.mob.components.goods.GoodsPurchaseActivity;
import com.alipay.mobile.mob.components.operation.OperationCodeActivity;

import java.util.HashMap;
import java.util.Locale;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-mob", Level="product", Product="扫一扫")
public class MobApplication
  extends ActivityApplication
{
  public static ChangeQuickRedirect patchRedirect;
  private MicroApplicationContext microContext = null;
  private Bundle savedBundle = null;
  private HashMap<String, Class> activityClasses = null;
  
  /**
   * Decodes only when both strings are non-null and the encoding equals "base64" ignoring case,
   * such as "BASE64". Base64 with default flags then yields bytes that are read back in the
   * platform charset, and malformed input throws IllegalArgumentException. Any other encoding, or
   * a null one, returns the data unchanged, including null.
   */
  private static String decodeBizData(String paramString1, String paramString2)
  {
    if (patchRedirect != null) {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString1, paramString2, String.class, String.class, String.class }, null, patchRedirect, "1");
      if (localResult.isSupported) {
        return (String)localResult.result;
      }
    }
    if ((paramString1 != null) && (paramString2 != null) && (paramString1.equalsIgnoreCase("base64")))
    {
      String str = new String(Base64.decode(paramString2, 0));
      return str;
    }
    return paramString2;
  }
  
  // Opens the activity registered for the bundle's biz type, passing the decoded biz data.
  private void dispatchBundle(Bundle paramBundle)
  {
    if (patchRedirect != null) {
      if (PatchProxy.proxy(paramBundle, this, patchRedirect, "2", Bundle.class, void.class).isSupported) {
        return;
      }
    }
    if (paramBundle != null)
    {
      String str1 = paramBundle.getString("bizType");
      String str2 = decodeBizData(paramBundle.getString("bizEncoding"), paramBundle.getString("bizData"));
      if (str1 != null) {
        // Lowercasing with Locale.ROOT lets "Goods" or "GOODS" match the "goods" key whatever the
        // device locale. A type missing from the table opens nothing. This step requires onCreate
        // to have built activityClasses.
        Class localClass = (Class)this.activityClasses.get(str1.toLowerCase(Locale.ROOT));
        if (localClass != null) {
          openActivity(localClass, str2);
        }
      }
    }
  }
  
  public final void openActivity(Class paramClass, String paramString)
  {
    if (patchRedirect != null) {
      if (PatchProxy.proxy(new Object[] { paramClass, paramString, Class.class, String.class, void.class }, this, patchRedirect, "3").isSupported) {
        return;
      }
    }
    Activity localActivity = (Activity)this.microContext.getTopActivity().get();
    // If the top-activity reference yields null, nothing is started.
    if (localActivity != null)
    {
      Intent localIntent = new Intent();
      // The target is named within the top activity's application package, and the decoded data,
      // possibly null, travels as the "bizData" extra.
      localIntent.setClassName(localActivity.getApplicationContext().getPackageName(), paramClass.getName());
      localIntent.putExtra("bizData", paramString);
      this.microContext.startActivity(this, localIntent);
    }
  }
  
  public MobApplication()
  {
    super();
    if (patchRedirect != null) {
      ConstructorCode localCode = PatchProxy.proxy(patchRedirect, "0");
      if (localCode != null) {
        localCode.afterSuper(this);
      }
    }
  }
  
  @Override
  public String getEntryClassName()
  {
    if (patchRedirect != null) {
      PatchProxyResult localResult = PatchProxy.proxy(this, patchRedirect, "4", String.class);
      if (localResult.isSupported) {
        return (String)localResult.result;
      }
    }
    // Without a patch, no entry class name is given.
    return null;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    if (patchRedirect != null) {
      if (PatchProxy.proxy(paramBundle, this, patchRedirect, "5", Bundle.class, void.class).isSupported) {
        return;
      }
    }
    this.microContext = getMicroApplicationContext();
    this.savedBundle = paramBundle;
    this.activityClasses = new HashMap();
    this.activityClasses.put("activity", OperationCodeActivity.class);
    this.activityClasses.put("goods", GoodsPurchaseActivity.class);
  }
  
  @Override
  public void onDestroy(Bundle paramBundle)
  {
    if (patchRedirect != null) {
      // The patch result is ignored, and the method does nothing else.
      PatchProxy.proxy(paramBundle, this, patchRedirect, "6", Bundle.class, void.class);
    }
  }
  
  @Override
  public void onRestart(Bundle paramBundle)
  {
    if (patchRedirect != null) {
      if (PatchProxy.proxy(paramBundle, this, patchRedirect, "7", Bundle.class, void.class).isSupported) {
        return;
      }
    }
    // Uses the Bundle passed to this restart and leaves savedBundle as it was, so a later onStart
    // still dispatches the creation Bundle.
    dispatchBundle(paramBundle);
  }
  
  @Override
  public void onStart()
  {
    if (patchRedirect != null) {
      if (PatchProxy.proxy(this, patchRedirect, "8", void.class).isSupported) {
        return;
      }
    }
    // Dispatches the Bundle given to onCreate, so each start re-sends that same bizType and
    // bizData; a null Bundle does nothing.
    dispatchBundle(this.savedBundle);
  }
  
  @Override
  public void onStop()
  {
    if (patchRedirect != null) {
      PatchProxy.proxy(this, patchRedirect, "9", void.class);
    }
  }
}
