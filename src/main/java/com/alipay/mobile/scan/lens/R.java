package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public final class R {

  public R() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class color {

    public color() {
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
     * These fields are not final, so callers read the ids at run time rather than inlining them.
     */
    public static int black = 0x48010000;
    public static int purple_200 = 0x48010001;
    public static int purple_500 = 0x48010002;
    public static int purple_700 = 0x48010003;
    public static int teal_200 = 0x48010004;
    public static int teal_700 = 0x48010005;
    public static int white = 0x48010006;
  }

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class dimen {

    /**
     * A non-null ConstructorCode replaces this constructor's body.
     */
    public dimen() {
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

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class drawable {

    /**
     * A patched constructor returns early here.
     */
    public drawable() {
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
     * Ids are read at run time, not inlined. They share the 0x4803 prefix and count up from zero.
     */
    public static int bg_lens_top_mask = 0x48030000;
    public static int bg_mask_view = 0x48030001;
    public static int cancel_new = 0x48030002;
  }

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class id {

    /**
     * Patched constructors return early.
     */
    public id() {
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
     * Each value must differ from every other id in these R classes. They count up from 0x48040000.
     */
    public static int lens_frag_container = 0x48040000;
    public static int title_bar_back = 0x48040001;
  }

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class layout {

    /**
     * The patch hook may skip the body.
     */
    public layout() {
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
     * These fields are non-final, so callers pick up the value at run time instead of a copy inlined
     * at compile time.
     */
    public static int lens_eyes_top_mask_layout = 0x48050000;
    public static int lens_layout = 0x48050001;
  }

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class string {

    /**
     * Returns early when a patch supplies a ConstructorCode.
     */
    public string() {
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
     * String ids run sequentially from 0x48060000. They are read at run time because the fields are
     * not final.
     */
    public static int camera_no_permission = 0x48060000;
    public static int confirm = 0x48060001;
    public static int scan_back = 0x48060002;
  }

  @MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
  public static final class style {

    /**
     * The patch hook can bypass this.
     */
    public style() {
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
     * This is the only style id here. It is non-final, so its value is read at run time, not
     * inlined.
     */
    public static int ScanStyle = 0x48070000;
  }
}
