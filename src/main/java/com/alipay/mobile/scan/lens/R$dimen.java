package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public final class R$dimen {

  /**
   * A non-null ConstructorCode replaces this constructor's body.
   */
  public R$dimen() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;


  /**
   * These fields are non-final, so they are read at run time. Values must match the packaged
   * resource table, with the entry index in the low 16 bits.
   */
  public static int back_view_container_height = 0x48020000;
  public static int back_view_container_width = 0x48020001;
  public static int back_view_height = 0x48020002;
  public static int back_view_margin_left = 0x48020003;
  public static int back_view_margin_top = 0x48020004;
  public static int back_view_width = 0x48020005;
  public static int camera_info_view_margin_top = 0x48020006;
  public static int camera_info_view_size = 0x48020007;
  public static int mask_view_height = 0x48020008;
  public static int scan_title_widget_padding = 0x48020009;
}
