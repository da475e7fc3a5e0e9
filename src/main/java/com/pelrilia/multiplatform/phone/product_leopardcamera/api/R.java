package com.pelrilia.multiplatform.phone.product_leopardcamera.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
public final class R {
  public static ChangeQuickRedirect changeRedirect;

  public R() {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public static final class color {
    public static int camera_preview_layout_bg = 1403060224;
    public static int wheel_zoom_view_symbol = 1403060225;
    public static int wheel_zoom_view_white = 1403060226;
    public static int wheel_zoom_view_yellow = 1403060227;
    public static ChangeQuickRedirect changeRedirect;

    public color() {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public static final class dimen {
    public static int preview_bottom_container_default_height = 1403125760;
    public static ChangeQuickRedirect changeRedirect;

    public dimen() {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public static final class drawable {
    public static int biz_app_camera_album = 1403191296;
    public static int biz_app_camera_auto_flash = 1403191297;
    public static int biz_app_camera_close = 1403191298;

    public static int biz_app_camera_close_flash = 1403191299;

    public static int biz_app_camera_fanzhuan = 1403191300;
    public static int biz_app_camera_open_flash = 1403191301;
    public static int biz_app_camera_picture_outline = 1403191302;
    public static int mm_icon_close = 1403191303;
    public static int mm_icon_flash = 1403191304;
    public static int mm_icon_flash_auto = 1403191305;
    public static int mm_icon_flash_off = 1403191306;
    public static int mm_icon_flash_on = 1403191307;
    public static int mm_icon_gallery = 1403191308;
    public static int mm_switch_camera = 1403191309;
    public static int wheel_zoom_arrow = 1403191310;
    public static ChangeQuickRedirect changeRedirect;

    public drawable() {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public static final class id {
    public static int capture_preview_container = 1403256832;
    public static int root_layout = 1403256833;
    public static ChangeQuickRedirect changeRedirect;

    public id() {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public static final class layout {
    public static int activity_mmcapture = 1403322368;
    public static ChangeQuickRedirect changeRedirect;

    public layout() {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public static final class string {
    public static int album_permission_cancel = 1403387904;

    public static int album_permission_content_for_take_photo = 1403387905;

    public static int album_permission_denied_content = 1403387906;

    public static int album_permission_denied_title = 1403387907;

    public static int album_permission_go_open = 1403387908;

    public static int album_permission_title = 1403387909;

    public static int camera_no_permission = 1403387910;

    public static int camera_open_error = 1403387911;

    public static int camera_open_fail_title = 1403387912;

    public static int camera_permission_denied_title = 1403387913;

    public static int confirm = 1403387914;

    public static ChangeQuickRedirect changeRedirect;

    public string() {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }
}
