/*
 * Item-click listener for the action-sheet dialog that forwards the tapped index to the JS
 * callback of the ActionSheetFunc reached through its parent runnable.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ActionSheetFunc$1$1
  implements AUListDialog.OnItemClickListener
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Parent runnable; its sheetFunc field leads to the callback.
   */
  final ActionSheetFunc$1 parentTask;
  
  public ActionSheetFunc$1$1(ActionSheetFunc$1 paramV)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramV });
      if (localConstructorCode != null)
      {
        this.parentTask = ((ActionSheetFunc$1)localConstructorCode.getFieldValue(0));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.parentTask = paramV;
  }
  
  @Override
  public void onItemClick(int paramInt)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    // Hook id 1 receives the index boxed; when supported, the click is not forwarded.
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(Integer.valueOf(paramInt), this, localChangeQuickRedirect, "1", int.class, void.class).isSupported)) {
      return;
    }
    // The callback is read through access$100 on each click, so the value current at click time is
    // used; once onDestory has cleared it to null, the click is dropped. The index is passed to
    // invoke exactly as the dialog reports it.
    if (ActionSheetFunc.access$100(this.parentTask.sheetFunc) != null) {
      ActionSheetFunc.access$100(this.parentTask.sheetFunc).invoke(paramInt);
    }
  }
}
