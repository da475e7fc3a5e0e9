package com.pelrilia.leopard.token;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public final class R {

  public static ChangeQuickRedirect changeQuickRedirect;

  public R() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
  public static final class color {

    public static int color_bg_cards = 1193345112;

    public static int color_bg_dialog = 1193345028;

    public static int color_bg_loading = 1193345034;

    public static int color_bg_menu = 1193345036;

    public static int color_bg_pre_dialog = 1193345031;

    public static int color_bg_pre_tertiary = 1193345032;

    public static int color_bg_primary = 1193345025;

    public static int color_bg_pull_down = 1193345029;

    public static int color_bg_query = 1193345030;

    public static int color_bg_quoted = 1193345035;

    public static int color_bg_secondary = 1193345026;

    public static int color_bg_sheet = 1193345037;

    public static int color_bg_sheet_cards = 1193345113;

    public static int color_bg_tertiary = 1193345027;

    public static int color_bg_toast = 1193345038;

    public static int color_bg_toast2 = 1193345111;

    public static int color_black1 = 1193345079;

    public static int color_black2 = 1193345080;

    public static int color_black3 = 1193345081;

    public static int color_black4 = 1193345082;

    public static int color_black5 = 1193345083;

    public static int color_blue1 = 1193345105;

    public static int color_blue2 = 1193345106;

    public static int color_blue3 = 1193345107;

    public static int color_blue_hover = 1193345108;

    public static int color_blue_press = 1193345109;

    public static int color_border_hard = 1193345069;

    public static int color_border_light = 1193345068;

    public static int color_border_open = 1193345071;

    public static int color_button_important = 1193345041;

    public static int color_button_primary = 1193345042;

    public static int color_button_switch = 1193345043;

    public static int color_button_top = 1193345040;

    public static int color_gray1 = 1193345084;

    public static int color_green = 1193345090;

    public static int color_green2 = 1193345091;

    public static int color_green3 = 1193345092;

    public static int color_green_hover = 1193345093;

    public static int color_green_press = 1193345094;

    public static int color_icon_caption = 1193345062;

    public static int color_icon_disable = 1193345063;

    public static int color_icon_open = 1193345064;

    public static int color_icon_point = 1193345065;

    public static int color_icon_primary = 1193345059;

    public static int color_icon_secondary = 1193345060;

    public static int color_icon_tertiary = 1193345061;

    public static int color_line_hard = 1193345066;

    public static int color_line_light = 1193345067;

    public static int color_link = 1193345056;

    public static int color_link_hover = 1193345057;

    public static int color_link_press = 1193345058;

    public static int color_orange1 = 1193345095;

    public static int color_orange2 = 1193345096;

    public static int color_orange3 = 1193345097;

    public static int color_orange_hover = 1193345098;

    public static int color_orange_press = 1193345099;

    public static int color_overlay = 1193345044;

    public static int color_overlay_blur = 1193345045;

    public static int color_purple = 1193345085;

    public static int color_purple2 = 1193345086;

    public static int color_purple3 = 1193345087;

    public static int color_purple4 = 1193345110;

    public static int color_purple_hover = 1193345088;

    public static int color_purple_press = 1193345089;

    public static int color_red1 = 1193345100;

    public static int color_red2 = 1193345101;

    public static int color_red3 = 1193345102;

    public static int color_red_hover = 1193345103;

    public static int color_red_press = 1193345104;

    public static int color_shadow1 = 1193345072;

    public static int color_shadow2 = 1193345073;

    public static int color_text_body = 1193345049;

    public static int color_text_brand = 1193345055;

    public static int color_text_caption = 1193345052;

    public static int color_text_deep = 1193345054;

    public static int color_text_description = 1193345051;

    public static int color_text_disable = 1193345053;

    public static int color_text_primary = 1193345048;

    public static int color_text_secondary = 1193345050;

    public static int color_white1 = 1193345074;

    public static int color_white2 = 1193345075;

    public static int color_white3 = 1193345076;

    public static int color_white4 = 1193345077;

    public static int color_white5 = 1193345078;

    public static ChangeQuickRedirect changeQuickRedirect;

    public color() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
  public static final class dimen {

    public static int font_action = 1193410566;

    public static int font_body = 1193410565;

    public static int font_description = 1193410567;

    public static int font_footnote = 1193410568;

    public static int font_height = 1193410564;

    public static int font_large_title = 1193410562;

    public static int font_title = 1193410563;

    public static int size_font_top = 1193410561;

    public static ChangeQuickRedirect changeQuickRedirect;

    public dimen() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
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
