package com.pelrilia.aijk.android.ijkbiz.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class anim {
    public static final int slide_in_bottom = 0x75a10000;
    public static final int slide_in_center = 0x75a10001;
    public static final int slide_in_top = 0x75a10002;
    public static final int slide_out_bottom = 0x75a10003;
    public static final int slide_out_center = 0x75a10004;
    public static final int slide_out_top = 0x75a10005;
    public static ChangeQuickRedirect changeQuickRedirect;

    public anim() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class attr {
    public static final int bottomLeftRadius = 0x75a20000;
    public static final int bottomRightRadius = 0x75a20001;
    public static final int containerCornerRadius = 0x75a20002;
    public static final int containerShadowColor = 0x75a20003;
    public static final int containerShadowRadius = 0x75a20004;
    public static final int customLoadingHeight = 0x75a20005;
    public static final int deltaX = 0x75a20006;
    public static final int deltaY = 0x75a20007;
    public static final int enable = 0x75a20008;
    public static final int topLeftRadius = 0x75a20009;
    public static final int topRightRadius = 0x75a2000a;
    public static ChangeQuickRedirect changeQuickRedirect;

    public attr() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class color {
    public static final int add_patient_text_color = 0x75a30000;
    public static final int alipay_blue = 0x75a30001;
    public static final int cancel_text_color_error = 0x75a30002;
    public static final int cancel_text_color_normal = 0x75a30003;
    public static final int color_white = 0x75a30004;
    public static final int conversation_selected_color = 0x75a30005;
    public static final int delete_text_color = 0x75a30006;
    public static final int dialog_btn_blue = 0x75a30007;
    public static final int dialog_btn_blue_50_alpha = 0x75a30008;
    public static final int dialog_title = 0x75a30009;
    public static final int dialog_user_certified_bg = 0x75a3000a;
    public static final int feedback_divider_line_color = 0x75a3000b;
    public static final int input_agent_name_color = 0x75a3000c;
    public static final int input_agent_text_color = 0x75a3000d;
    public static final int input_media_dialog_color = 0x75a3000e;
    public static final int patient_relationship_others = 0x75a3000f;
    public static final int patient_relationship_self = 0x75a30010;
    public static final int patient_relationship_self_text = 0x75a30011;
    public static final int popup_item_text_normal_color = 0x75a30012;
    public static final int popup_item_text_selected_color = 0x75a30013;
    public static final int share_loading_black_mask = 0x75a30014;
    public static final int subtitle_text_color = 0x75a30015;
    public static final int tab_color_selected = 0x75a30016;
    public static final int tab_color_unselected = 0x75a30017;
    public static final int title_color = 0x75a30018;
    public static final int tq_bg_color_end = 0x75a30019;
    public static final int tq_bg_color_end2 = 0x75a3001a;
    public static final int tq_bg_color_start = 0x75a3001b;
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class drawable {
    public static final int bg_blue_24 = 0x75a40000;
    public static final int bg_blue_24_50_alpha = 0x75a40001;
    public static final int bg_cube_mask = 0x75a40002;
    public static final int bg_dialog_btn = 0x75a40003;
    public static final int bg_feedback_selected_bottom_radius = 0x75a40004;
    public static final int bg_feedback_selected_no_radius = 0x75a40005;
    public static final int bg_feedback_selected_top_radius = 0x75a40006;
    public static final int bg_feedback_selector_first = 0x75a40007;
    public static final int bg_feedback_selector_last = 0x75a40008;
    public static final int bg_feedback_selector_normal = 0x75a40009;
    public static final int bg_hollow_blue_24 = 0x75a4000a;
    public static final int bg_menu_shadow = 0x75a4000b;
    public static final int bg_msg_bubble_arrow_down = 0x75a4000c;
    public static final int bg_msg_bubble_arrow_up = 0x75a4000d;
    public static final int bg_share_loading = 0x75a4000e;
    public static final int bg_top_tips_red_dot = 0x75a4000f;
    public static final int bg_top_tips_tv_title = 0x75a40010;
    public static final int bg_white_20 = 0x75a40011;
    public static final int bg_white_24 = 0x75a40012;
    public static final int icon_about = 0x75a40013;
    public static final int icon_broadcast = 0x75a40014;
    public static final int icon_choose_word = 0x75a40015;
    public static final int icon_copy = 0x75a40016;
    public static final int icon_delete = 0x75a40017;
    public static final int icon_edit = 0x75a40018;
    public static final int icon_font_scale = 0x75a40019;
    public static final int icon_msg_bubble_tips = 0x75a4001a;
    public static final int icon_msg_bubble_tips_arrow_down = 0x75a4001b;
    public static final int icon_msg_bubble_tips_arrow_up = 0x75a4001c;
    public static final int icon_msg_bubble_tips_close = 0x75a4001d;
    public static final int icon_multi_choose = 0x75a4001e;
    public static final int icon_red_delete = 0x75a4001f;
    public static final int icon_scan = 0x75a40020;
    public static final int icon_share = 0x75a40021;
    public static final int icon_useful = 0x75a40022;
    public static final int icon_useful_selected = 0x75a40023;
    public static final int icon_useless = 0x75a40024;
    public static final int icon_useless_selected = 0x75a40025;
    public static final int icon_voice_close = 0x75a40026;
    public static final int pull_refresh_fail_placeholder = 0x75a40027;
    public static ChangeQuickRedirect changeQuickRedirect;

    public drawable() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class id {
    public static final int btn_negative = 0x75a50000;
    public static final int btn_positive = 0x75a50001;
    public static final int cardContainer = 0x75a50002;
    public static final int container = 0x75a50003;
    public static final int container_rv = 0x75a50004;
    public static final int contentLayout = 0x75a50005;
    public static final int font_default_size = 0x75a50006;
    public static final int ivIcon = 0x75a50007;
    public static final int iv_close = 0x75a50008;
    public static final int iv_icon = 0x75a50009;
    public static final int layout_dialog = 0x75a5000a;
    public static final int ll_content = 0x75a5000b;
    public static final int lottieContainer = 0x75a5000c;
    public static final int lottie_content = 0x75a5000d;
    public static final int patent = 0x75a5000e;
    public static final int recyclerView = 0x75a5000f;
    public static final int root_layout = 0x75a50010;
    public static final int share_loading_lottie_container = 0x75a50011;
    public static final int tvText = 0x75a50012;
    public static final int tv_message = 0x75a50013;
    public static final int tv_title = 0x75a50014;
    public static final int view_arrow = 0x75a50015;
    public static ChangeQuickRedirect changeQuickRedirect;

    public id() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class layout {
    public static final int dialog_bottom_cube = 0x75a60000;
    public static final int dialog_notice = 0x75a60001;
    public static final int dialog_root_view = 0x75a60002;
    public static final int fragment_base = 0x75a60003;
    public static final int item_feedback = 0x75a60004;
    public static final int item_menu = 0x75a60005;
    public static final int layout_loading = 0x75a60006;
    public static final int layout_msg_bubble_tips = 0x75a60007;
    public static final int layout_refresh_loading = 0x75a60008;
    public static final int popup_menu_list = 0x75a60009;
    public static final int popup_menu_msg_tips = 0x75a6000a;
    public static ChangeQuickRedirect changeQuickRedirect;

    public layout() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class string {
    public static final int IJKChat_HomeMoreMenu_FontSize = 0x75a70000;
    public static final int IJKChat_HomeMoreMenu_Scan = 0x75a70001;
    public static final int IJKChat_HomeMoreMenu_Share = 0x75a70002;
    public static final int IJKChat_HomeMoreMenu_VoiceOff = 0x75a70003;
    public static final int IJKChat_HomeMoreMenu_VoiceOn = 0x75a70004;
    public static final int IJKLauncher_Common_Delete = 0x75a70005;
    public static final int IJKLauncher_Drawer_MultiSelect = 0x75a70006;
    public static final int about = 0x75a70007;
    public static final int broadcast = 0x75a70008;
    public static final int choose_word = 0x75a70009;
    public static final int copy = 0x75a7000a;
    public static final int edit = 0x75a7000b;
    public static final int ijk_share_loading = 0x75a7000c;
    public static final int share = 0x75a7000d;
    public static final int test_page = 0x75a7000e;
    public static final int useful = 0x75a7000f;
    public static final int useless = 0x75a70010;
    public static ChangeQuickRedirect changeQuickRedirect;

    public string() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class style {
    public static final int popup_dialog = 0x75a80000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public style() {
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

  @MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
  public static final class styleable {
    public static final int AIJKShadowContainer_bottomLeftRadius = 0x00000000;
    public static final int[] AIJKRefreshLayout = {
      0x75a20005
    };
    public static final int AIJKRefreshLayout_customLoadingHeight = 0x00000000;
    public static final int[] AIJKShadowContainer = {
      0x75a20000, 0x75a20001, 0x75a20002, 0x75a20003, 0x75a20004, 
      0x75a20006, 0x75a20007, 0x75a20008, 0x75a20009, 0x75a2000a
    };
    public static final int AIJKShadowContainer_bottomRightRadius = 0x00000001;
    public static final int AIJKShadowContainer_containerCornerRadius = 0x00000002;
    public static final int AIJKShadowContainer_containerShadowColor = 0x00000003;
    public static final int AIJKShadowContainer_containerShadowRadius = 0x00000004;
    public static final int AIJKShadowContainer_deltaX = 0x00000005;
    public static final int AIJKShadowContainer_deltaY = 0x00000006;
    public static final int AIJKShadowContainer_enable = 0x00000007;
    public static final int AIJKShadowContainer_topLeftRadius = 0x00000008;
    public static final int AIJKShadowContainer_topRightRadius = 0x00000009;
    public static ChangeQuickRedirect changeQuickRedirect;

    public styleable() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "1");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }
}
