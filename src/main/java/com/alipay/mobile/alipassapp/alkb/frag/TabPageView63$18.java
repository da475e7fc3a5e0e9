/*
 * Runnable that switches card templates into a loading state. It builds a params map with
 * dataStatus set to "loading" and posts an "updateTemplateData" notification to the captured card
 * instance. If a non-empty targetId was also captured, it looks that card up through the page's
 * findCardInstance and posts the same notification and map to it. Nothing is sent when the
 * captured instance is null, even if targetId names a card.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabPageView63$18
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final CSCardInstance val$instance;
  final String val$targetId;
  final TabPageView63 this$0;
  
  /**
   * On the patch path the instance comes from slot 0, targetId from slot 1 and the page from slot
   * 2, and afterSuper completes construction.
   */
  public TabPageView63$18(TabPageView63 pageView, CSCardInstance instance, String targetId)
  {
    if ($redirectTarget != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[] { pageView, instance, targetId });
      if (code != null)
      {
        this.val$instance = ((CSCardInstance)code.getFieldValue(0));
        this.val$targetId = ((String)code.getFieldValue(1));
        this.this$0 = ((TabPageView63)code.getFieldValue(2));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = pageView;
    this.val$instance = instance;
    this.val$targetId = targetId;
  }
  
  private void __run_stub_private()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "2", Void.TYPE).isSupported)) {
      return;
    }
    AlipassLogger.debug("ArcScrollHelper", "updateLoadingStateRunnable ");
    // One map is shared by both notifications, so the captured card and the target card receive
    // the same dataStatus value.
    HashMap params = new HashMap();
    params.put("dataStatus", "loading");
    // The target update is nested inside this check, so a null instance also suppresses the lookup
    // by targetId.
    if (this.val$instance != null)
    {
      this.val$instance.postNotification("updateTemplateData", params);
      AlipassLogger.debug("ArcScrollHelper", "updateFilterState");
      // TextUtils.isEmpty treats both null and "" as empty, so either value skips the target
      // lookup.
      if (!TextUtils.isEmpty(this.val$targetId))
      {
        CSCardInstance targetInstance = this.this$0.findCardInstance(this.val$targetId);
        // When the lookup yields null, the target is skipped without any log line, and only the
        // first card has been updated.
        if (targetInstance != null)
        {
          targetInstance.postNotification("updateTemplateData", params);
          AlipassLogger.debug("ArcScrollHelper", "updateFilterState, updateTarget");
        }
      }
    }
  }
  
  @Override
  public void __run_stub()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "3", Void.TYPE).isSupported)) {
      return;
    }
    // Route through the DexAOP hook when Runnable interception is enabled
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabPageView63$18.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$18.class, this);
      return;
    }
    __run_stub_private();
  }
}
