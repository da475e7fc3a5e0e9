/*
 * Runnable that clears part of the feed adapter's list on TabPageView63 and then redraws it. It
 * holds a key, a type and a default key captured at construction. When the recommendJoinView
 * accessor is non-null and the feed view has an adapter, it calls clearList with those values. The
 * first argument depends on the global voucher version: for "up_down" an empty string takes the
 * place of defaultKey. notifyDataSetChanged follows so that the list redraws after clearing.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedAdapter;
import com.alipay.mobile.alipassapp.biz.global.MrchGroupVoucherGlobal;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabPageView63$17
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final String val$key;
  final String val$type;
  final String val$defaultKey;
  final TabPageView63 this$0;
  
  /**
   * On the patch path the three strings come from slots 0 to 2 and the page from slot 3. This slot
   * order differs from the parameter order, so the two must be kept in step if fields change.
   */
  public TabPageView63$17(TabPageView63 pageView, String key, String type, String defaultKey)
  {
    if ($redirectTarget != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[] { pageView, key, type, defaultKey });
      if (code != null)
      {
        this.val$key = ((String)code.getFieldValue(0));
        this.val$type = ((String)code.getFieldValue(1));
        this.val$defaultKey = ((String)code.getFieldValue(2));
        this.this$0 = ((TabPageView63)code.getFieldValue(3));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = pageView;
    this.val$key = key;
    this.val$type = type;
    this.val$defaultKey = defaultKey;
  }
  
  private void __run_stub_private()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "2", Void.TYPE).isSupported)) {
      return;
    }
    AlipassLogger.debug("ArcScrollHelper", "clearRunable ");
    // A null recommendJoinView or a null adapter ends the run with nothing cleared and no redraw.
    if (TabPageView63.recommendJoinView(this.this$0) != null)
    {
      FlexCardFeedAdapter adapter = TabPageView63.feedView(this.this$0).getAdapter();
      if (adapter != null)
      {
        // For example, with version "up_down", key "k" and type "t", the call is clearList("",
        // "k", "t"). Any other version, including a missing one, passes defaultKey as the first
        // argument instead.
        if (StringUtils.equals(MrchGroupVoucherGlobal.getInstance().getVersion(), "up_down")) {
          adapter.clearList("", this.val$key, this.val$type);
        } else {
          adapter.clearList(this.val$defaultKey, this.val$key, this.val$type);
        }
        // This is called only after clearList and only inside the adapter check, so the view is
        // asked to redraw once per run that actually cleared.
        adapter.notifyDataSetChanged();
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
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabPageView63$17.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$17.class, this);
      return;
    }
    __run_stub_private();
  }
}
