/*
 * Holds no state or behavior of its own; its only code is the constructor. When the static
 * changeQuickRedirect is set and PatchProxy returns code for key "0", the constructor calls
 * afterSuper on it. Otherwise the constructor does nothing.
 */
package io.noties.markwon.ext.tables;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext", BundleName = "android-phone-wallet-markwon_ext")
public class TableSpan {
  public static ChangeQuickRedirect changeQuickRedirect;

  public TableSpan() {
    ChangeQuickRedirect changeQuickRedirect = TableSpan.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
