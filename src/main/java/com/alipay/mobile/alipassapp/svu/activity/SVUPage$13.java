/*
 * Pushes new template data into a card: run calls modifyTemplateData on the card instance with the
 * JSON captured when the runnable was built. The card and data references are fixed at
 * construction, so a queued instance always targets the card it was created for. run passes
 * through the patch redirect. When bit 2 of DexAOPCenter.sFlag is set and the instance is exactly
 * this class, it goes through DexAOPEntry; otherwise it calls the private body.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$13
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final CSCardInstance val$cardInstance;
  final JSONObject val$templateData;
  final SVUPage this$0;

  public SVUPage$13(SVUPage page, CSCardInstance cardInstance, JSONObject templateData)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page, cardInstance, templateData });
      if (code != null) {
        // On the patched path the fields are read by index in the order card, data, page, which
        // differs from the constructor's argument order. Keep both orders in step when adding a
        // captured value.
        val$cardInstance = (CSCardInstance) code.getFieldValue(0);
        val$templateData = (JSONObject) code.getFieldValue(1);
        this$0 = (SVUPage) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = page;
    val$cardInstance = cardInstance;
    val$templateData = templateData;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Neither captured value is null-checked here; a null card instance throws when this runs.
    val$cardInstance.modifyTemplateData(val$templateData);
  }

  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SVUPage$13.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(SVUPage$13.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
