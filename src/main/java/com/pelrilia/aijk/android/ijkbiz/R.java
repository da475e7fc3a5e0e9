package com.pelrilia.aijk.android.ijkbiz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
public final class R
{
  public static ChangeQuickRedirect changeQuickRedirect;

  public R()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class anim
  {
    public static final int slide_in_bottom = 1973485568;
    public static final int slide_in_center = 1973485569;
    public static final int slide_in_top = 1973485570;
    public static final int slide_out_bottom = 1973485571;
    public static final int slide_out_center = 1973485572;
    public static final int slide_out_top = 1973485573;
    public static ChangeQuickRedirect changeQuickRedirect;

    public anim()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class attr
  {
    public static final int bottomLeftRadius = 1973551104;
    public static final int bottomRightRadius = 1973551105;
    public static final int containerCornerRadius = 1973551106;
    public static final int containerShadowColor = 1973551107;
    public static final int containerShadowRadius = 1973551108;
    public static final int customLoadingHeight = 1973551109;
    public static final int deltaX = 1973551110;
    public static final int deltaY = 1973551111;
    public static final int enable = 1973551112;
    public static final int topLeftRadius = 1973551113;
    public static final int topRightRadius = 1973551114;
    public static ChangeQuickRedirect changeQuickRedirect;

    public attr()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class color
  {
    public static final int add_patient_text_color = 1973616640;
    public static final int alipay_blue = 1973616641;
    public static final int cancel_text_color_error = 1973616642;
    public static final int cancel_text_color_normal = 1973616643;
    public static final int color_white = 1973616644;
    public static final int conversation_selected_color = 1973616645;
    public static final int delete_text_color = 1973616646;
    public static final int dialog_btn_blue = 1973616647;
    public static final int dialog_btn_blue_50_alpha = 1973616648;
    public static final int dialog_title = 1973616649;
    public static final int dialog_user_certified_bg = 1973616650;
    public static final int feedback_divider_line_color = 1973616651;
    public static final int input_agent_name_color = 1973616652;
    public static final int input_agent_text_color = 1973616653;
    public static final int input_media_dialog_color = 1973616654;
    public static final int patient_relationship_others = 1973616655;
    public static final int patient_relationship_self = 1973616656;
    public static final int patient_relationship_self_text = 1973616657;
    public static final int popup_item_text_normal_color = 1973616658;
    public static final int popup_item_text_selected_color = 1973616659;
    public static final int share_loading_black_mask = 1973616660;
    public static final int subtitle_text_color = 1973616661;
    public static final int tab_color_selected = 1973616662;
    public static final int tab_color_unselected = 1973616663;
    public static final int title_color = 1973616664;
    public static final int tq_bg_color_end = 1973616665;
    public static final int tq_bg_color_end2 = 1973616666;
    public static final int tq_bg_color_start = 1973616667;
    public static ChangeQuickRedirect changeQuickRedirect;

    public color()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class drawable
  {
    public static final int bg_blue_24 = 1973682176;
    public static final int bg_blue_24_50_alpha = 1973682177;
    public static final int bg_cube_mask = 1973682178;
    public static final int bg_dialog_btn = 1973682179;
    public static final int bg_feedback_selected_bottom_radius = 1973682180;
    public static final int bg_feedback_selected_no_radius = 1973682181;
    public static final int bg_feedback_selected_top_radius = 1973682182;
    public static final int bg_feedback_selector_first = 1973682183;
    public static final int bg_feedback_selector_last = 1973682184;
    public static final int bg_feedback_selector_normal = 1973682185;
    public static final int bg_hollow_blue_24 = 1973682186;
    public static final int bg_menu_shadow = 1973682187;
    public static final int bg_msg_bubble_arrow_down = 1973682188;
    public static final int bg_msg_bubble_arrow_up = 1973682189;
    public static final int bg_share_loading = 1973682190;
    public static final int bg_top_tips_red_dot = 1973682191;
    public static final int bg_top_tips_tv_title = 1973682192;
    public static final int bg_white_20 = 1973682193;
    public static final int bg_white_24 = 1973682194;
    public static final int icon_about = 1973682195;
    public static final int icon_broadcast = 1973682196;
    public static final int icon_choose_word = 1973682197;
    public static final int icon_copy = 1973682198;
    public static final int icon_delete = 1973682199;
    public static final int icon_edit = 1973682200;
    public static final int icon_font_scale = 1973682201;
    public static final int icon_msg_bubble_tips = 1973682202;
    public static final int icon_msg_bubble_tips_arrow_down = 1973682203;
    public static final int icon_msg_bubble_tips_arrow_up = 1973682204;
    public static final int icon_msg_bubble_tips_close = 1973682205;
    public static final int icon_multi_choose = 1973682206;
    public static final int icon_red_delete = 1973682207;
    public static final int icon_scan = 1973682208;
    public static final int icon_share = 1973682209;
    public static final int icon_useful = 1973682210;
    public static final int icon_useful_selected = 1973682211;
    public static final int icon_useless = 1973682212;
    public static final int icon_useless_selected = 1973682213;
    public static final int icon_voice_close = 1973682214;
    public static final int pull_refresh_fail_placeholder = 1973682215;
    public static ChangeQuickRedirect changeQuickRedirect;

    public drawable()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class id
  {
    public static final int btn_negative = 1973747712;
    public static final int btn_positive = 1973747713;
    public static final int cardContainer = 1973747714;
    public static final int container = 1973747715;
    public static final int container_rv = 1973747716;
    public static final int contentLayout = 1973747717;
    public static final int font_default_size = 1973747718;
    public static final int ivIcon = 1973747719;
    public static final int iv_close = 1973747720;
    public static final int iv_icon = 1973747721;
    public static final int layout_dialog = 1973747722;
    public static final int ll_content = 1973747723;
    public static final int lottieContainer = 1973747724;
    public static final int lottie_content = 1973747725;
    public static final int patent = 1973747726;
    public static final int recyclerView = 1973747727;
    public static final int root_layout = 1973747728;
    public static final int share_loading_lottie_container = 1973747729;
    public static final int tvText = 1973747730;
    public static final int tv_message = 1973747731;
    public static final int tv_title = 1973747732;
    public static final int view_arrow = 1973747733;
    public static ChangeQuickRedirect changeQuickRedirect;

    public id()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class layout
  {
    public static final int dialog_bottom_cube = 1973813248;
    public static final int dialog_notice = 1973813249;
    public static final int dialog_root_view = 1973813250;
    public static final int fragment_base = 1973813251;
    public static final int item_feedback = 1973813252;
    public static final int item_menu = 1973813253;
    public static final int layout_loading = 1973813254;
    public static final int layout_msg_bubble_tips = 1973813255;
    public static final int layout_refresh_loading = 1973813256;
    public static final int popup_menu_list = 1973813257;
    public static final int popup_menu_msg_tips = 1973813258;
    public static ChangeQuickRedirect changeQuickRedirect;

    public layout()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class string
  {
    public static final int IJKChat_HomeMoreMenu_FontSize = 1973878784;
    public static final int IJKChat_HomeMoreMenu_Scan = 1973878785;
    public static final int IJKChat_HomeMoreMenu_Share = 1973878786;
    public static final int IJKChat_HomeMoreMenu_VoiceOff = 1973878787;
    public static final int IJKChat_HomeMoreMenu_VoiceOn = 1973878788;
    public static final int IJKLauncher_Common_Delete = 1973878789;
    public static final int IJKLauncher_Drawer_MultiSelect = 1973878790;
    public static final int about = 1973878791;
    public static final int broadcast = 1973878792;
    public static final int choose_word = 1973878793;
    public static final int copy = 1973878794;
    public static final int edit = 1973878795;
    public static final int ijk_share_loading = 1973878796;
    public static final int share = 1973878797;
    public static final int test_page = 1973878798;
    public static final int useful = 1973878799;
    public static final int useless = 1973878800;
    public static ChangeQuickRedirect changeQuickRedirect;

    public string()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class style
  {
    public static final int popup_dialog = 1973944320;
    public static ChangeQuickRedirect changeQuickRedirect;

    public style()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }

  @MpaasClassInfo(BundleName="com-pelrilia-aijk-android-ijkbiz", ExportJarName="unknown", Level="product", Product=":com-pelrilia-aijk-android-ijkbiz")
  public static final class styleable
  {
    public static final int[] AIJKRefreshLayout = { 2130837509 };
    public static final int[] AIJKShadowContainer = { 2130837504, 2130837505, 2130837506, 2130837507, 2130837508, 2130837510, 2130837511, 2130837512, 2130837513, 2130837514 };
    public static final int AIJKRefreshLayout_customLoadingHeight = 0;
    public static final int AIJKShadowContainer_bottomLeftRadius = 0;
    public static final int AIJKShadowContainer_bottomRightRadius = 1;
    public static final int AIJKShadowContainer_containerCornerRadius = 2;
    public static final int AIJKShadowContainer_containerShadowColor = 3;
    public static final int AIJKShadowContainer_containerShadowRadius = 4;
    public static final int AIJKShadowContainer_deltaX = 5;
    public static final int AIJKShadowContainer_deltaY = 6;
    public static final int AIJKShadowContainer_enable = 7;
    public static final int AIJKShadowContainer_topLeftRadius = 8;
    public static final int AIJKShadowContainer_topRightRadius = 9;
    public static ChangeQuickRedirect changeQuickRedirect;

    // Remaps attribute ids from package 0x7f into this bundle's package space
    static
    {
      for (int index = 0; index < AIJKRefreshLayout.length; index++)
      {
        int value = AIJKRefreshLayout[index];
        if (value >>> 24 == 127)
          AIJKRefreshLayout[index] = ((value & 0xff0000) >> 16) + 160 << 16 | 0x75000000 | 0xffff & value;
      }
      for (int index = 0; index < AIJKShadowContainer.length; index++)
      {
        int value = AIJKShadowContainer[index];
        if (value >>> 24 == 127)
          AIJKShadowContainer[index] = ((value & 0xff0000) >> 16) + 160 << 16 | 0x75000000 | value & 0xffff;
      }
    }

    public styleable()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "1");
        if (code != null)
        {
          code.afterSuper(this);
          return;
        }
      }
    }
  }
}
