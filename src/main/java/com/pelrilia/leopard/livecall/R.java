package com.pelrilia.leopard.livecall;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class R {
    public static ChangeQuickRedirect instantRunRedirect;

    public R() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class anim {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int livecall_dialog_fade_in = 698417172;
        public static int livecall_dialog_fade_out = 698417173;
        public static int slide_in_bottom = 698417174;
        public static int slide_out_bottom = 698417175;

        public anim() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class attr {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int aspectRatio = 698482688;
        public static int autoClose = 698482689;
        public static int bgColor = 698482692;
        public static int bg_color = 698482693;
        public static int bg_radius = 698482694;
        public static int blur_color = 698482695;
        public static int blur_radius = 698482696;
        public static int borderWidth = 698482697;
        public static int bottomLeftRadius = 698482698;
        public static int bottomRightRadius = 698482699;
        public static int clipMargin = 698482700;
        public static int content_favorite_add_image_color = 698482701;
        public static int content_favorite_image_height = 698482702;
        public static int content_favorite_image_width = 698482703;
        public static int content_favorite_lottie_height = 698482704;
        public static int content_favorite_lottie_width = 698482705;
        public static int content_favorite_remove_image_color = 698482706;
        public static int cornerRadius = 698482707;
        public static int corners_radius = 698482708;
        public static int corners_radius_left_bottom = 698482709;
        public static int corners_radius_left_top = 698482710;
        public static int corners_radius_right_bottom = 698482711;
        public static int corners_radius_right_top = 698482712;
        public static int designer = 698482713;
        public static int disable_solid_color = 698482714;
        public static int dislike_image_color = 698482715;
        public static int horizontalSpace = 698482716;
        public static int image_height = 698482717;
        public static int image_width = 698482718;
        public static int lottie_add_favorite = 698482719;
        public static int lottie_content_favorite_add_dark = 698482720;
        public static int lottie_content_favorite_add_light = 698482721;
        public static int lottie_content_favorite_remove_dark = 698482722;
        public static int lottie_content_favorite_remove_light = 698482723;
        public static int lottie_dislike_dark = 698482724;
        public static int lottie_dislike_light = 698482725;
        public static int lottie_height = 698482726;
        public static int lottie_like_dark = 698482727;
        public static int lottie_like_light = 698482728;
        public static int lottie_remove_favorite = 698482729;
        public static int lottie_width = 698482730;
        public static int maxHintLineRatio = 698482731;
        public static int maxLineHeightRatio = 698482732;
        public static int overlayShadowAlpha = 698482733;
        public static int overlayShadowColor = 698482734;
        public static int preview = 698482735;
        public static int ratingIsSupportDrag = 698482736;
        public static int ratingMinSelectedCount = 698482737;
        public static int ratingNotSelectImg = 698482738;
        public static int ratingPadding = 698482739;
        public static int ratingSelectedImg = 698482740;
        public static int ratingSelectedScore = 698482741;
        public static int ratingStep = 698482742;
        public static int ratingTotalScore = 698482743;
        public static int solid_color = 698482744;
        public static int strokeColor = 698482745;
        public static int strokeWidth = 698482746;
        public static int stroke_color = 698482747;
        public static int stroke_width = 698482748;
        public static int topLeftRadius = 698482749;
        public static int topRightRadius = 698482750;
        public static int verticalSpace = 698482751;
        public static int windowShape = 698482752;

        public attr() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class color {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int emerald_eyes_alert_dialog_button_text_color = 698548263;
        public static int emerald_eyes_alert_dialog_container_divider_color = 698548265;

        public color() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class dimen {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int chat_bubble_paddingH = 698613760;
        public static int chat_bubble_paddingV = 698613761;
        public static int dp_0 = 698613766;
        public static int dp_0_5 = 698613767;
        public static int dp_1 = 698613768;
        public static int dp_10 = 698613769;
        public static int dp_100 = 698613770;
        public static int dp_104 = 698613771;
        public static int dp_105 = 698613772;
        public static int dp_106 = 698613773;
        public static int dp_11 = 698613774;
        public static int dp_110 = 698613775;
        public static int dp_111 = 698613776;
        public static int dp_112 = 698613777;
        public static int dp_115 = 698613778;
        public static int dp_116 = 698613779;
        public static int dp_12 = 698613780;
        public static int dp_13 = 698613781;
        public static int dp_130 = 698613782;
        public static int dp_138 = 698613783;
        public static int dp_14 = 698613784;
        public static int dp_140 = 698613785;
        public static int dp_142 = 698613786;
        public static int dp_15 = 698613787;
        public static int dp_150 = 698613788;
        public static int dp_151 = 698613789;
        public static int dp_159 = 698613790;
        public static int dp_16 = 698613791;
        public static int dp_164 = 698613792;
        public static int dp_17 = 698613793;
        public static int dp_18 = 698613794;
        public static int dp_180 = 698613795;
        public static int dp_185 = 698613796;
        public static int dp_187 = 698613797;
        public static int dp_188 = 698613798;
        public static int dp_19 = 698613799;
        public static int dp_197 = 698613800;
        public static int dp_1_5 = 698613801;
        public static int dp_2 = 698613802;
        public static int dp_20 = 698613803;
        public static int dp_21 = 698613804;
        public static int dp_218 = 698613805;
        public static int dp_22 = 698613806;
        public static int dp_23 = 698613807;
        public static int dp_237 = 698613808;
        public static int dp_24 = 698613809;
        public static int dp_25 = 698613810;
        public static int dp_250 = 698613811;
        public static int dp_26 = 698613812;
        public static int dp_27 = 698613813;
        public static int dp_28 = 698613814;
        public static int dp_280 = 698613815;
        public static int dp_29 = 698613816;
        public static int dp_3 = 698613817;
        public static int dp_30 = 698613818;
        public static int dp_300 = 698613819;
        public static int dp_31 = 698613820;
        public static int dp_318 = 698613821;
        public static int dp_32 = 698613822;
        public static int dp_34 = 698613823;
        public static int dp_35 = 698613824;
        public static int dp_350 = 698613825;
        public static int dp_36 = 698613826;
        public static int dp_370 = 698613827;
        public static int dp_38 = 698613828;
        public static int dp_380 = 698613829;
        public static int dp_4 = 698613830;
        public static int dp_40 = 698613831;
        public static int dp_41 = 698613832;
        public static int dp_42 = 698613833;
        public static int dp_43 = 698613834;
        public static int dp_44 = 698613835;
        public static int dp_45 = 698613836;
        public static int dp_47 = 698613837;
        public static int dp_48 = 698613838;
        public static int dp_49 = 698613839;
        public static int dp_5 = 698613840;
        public static int dp_50 = 698613841;
        public static int dp_500 = 698613842;
        public static int dp_51 = 698613843;
        public static int dp_52 = 698613844;
        public static int dp_54 = 698613845;
        public static int dp_55 = 698613846;
        public static int dp_58 = 698613847;
        public static int dp_6 = 698613848;
        public static int dp_60 = 698613849;
        public static int dp_61 = 698613850;
        public static int dp_62 = 698613851;
        public static int dp_65 = 698613852;
        public static int dp_7 = 698613853;
        public static int dp_72 = 698613854;
        public static int dp_75 = 698613855;
        public static int dp_7_5 = 698613856;
        public static int dp_8 = 698613857;
        public static int dp_81 = 698613858;
        public static int dp_9 = 698613859;
        public static int dp_90 = 698613860;
        public static int dp_99 = 698613861;
        public static int edit_text_max_height = 698613862;
        public static int emerald_eyes_alert_dialog_button_text_padding = 698613886;
        public static int emerald_eyes_alert_dialog_button_text_size = 698613887;
        public static int emerald_eyes_alert_dialog_container_height = 698613888;
        public static int emerald_eyes_alert_dialog_container_offset = 698613889;
        public static int emerald_eyes_alert_dialog_container_radius = 698613890;
        public static int emerald_eyes_alert_dialog_container_text_line_height = 698613891;
        public static int emerald_eyes_alert_dialog_container_text_margin_top = 698613892;
        public static int emerald_eyes_alert_dialog_container_text_padding_bottom_with_button = 698613893;
        public static int emerald_eyes_alert_dialog_container_text_padding_bottom_without_button = 698613894;
        public static int emerald_eyes_alert_dialog_container_text_padding_horizontal = 698613895;
        public static int emerald_eyes_alert_dialog_container_text_padding_top = 698613896;
        public static int emerald_eyes_alert_dialog_container_text_size = 698613897;
        public static int emerald_eyes_alert_dialog_container_width = 698613898;
        public static int emerald_eyes_alert_dialog_icon_size = 698613899;
        public static int flash_app_home_page_title_bar_height = 698614179;
        public static int flash_app_home_page_user_info_avatar_margin_top = 698614180;
        public static int flash_app_home_page_user_info_avatar_size = 698614181;
        public static int flash_app_home_page_user_info_height = 698614182;
        public static int flash_app_home_page_user_info_panel_action_height = 698614183;
        public static int flash_app_home_page_user_info_panel_author_container_margin_top = 698614184;
        public static int flash_app_home_page_user_info_panel_margin_top = 698614185;
        public static int flash_app_home_page_user_info_panel_relation_info_height = 698614186;
        public static int flash_app_mine_title_bar_thumb_height = 698614187;
        public static int flash_app_mine_title_bar_thumb_width = 698614188;
        public static int flash_app_playground_tab_container_margin_end = 698614189;
        public static int flash_app_playground_tab_container_margin_start = 698614190;
        public static int flash_app_playground_title_bar_avatar_container_margin_end = 698614191;
        public static int flash_app_playground_title_bar_avatar_container_size = 698614192;
        public static int flash_app_playground_title_bar_thumb_height = 698614193;
        public static int flash_app_playground_title_bar_thumb_width = 698614194;
        public static int home_top_cover_height = 698614195;
        public static int image_preview_top_scrim_height = 698614196;
        public static int input_area_btn_size = 698614198;
        public static int input_area_height = 698614199;
        public static int input_area_send_size = 698614200;
        public static int input_area_top_margin = 698614201;
        public static int input_dp_height = 698614202;
        public static int input_dp_padding_10 = 698614203;
        public static int input_dp_padding_12 = 698614204;
        public static int input_dp_padding_15 = 698614205;
        public static int input_dp_padding_16 = 698614206;
        public static int input_dp_padding_20 = 698614207;
        public static int input_dp_padding_22 = 698614208;
        public static int input_dp_padding_24 = 698614209;
        public static int input_dp_padding_30 = 698614210;
        public static int input_dp_padding_4 = 698614211;
        public static int input_dp_padding_5 = 698614212;
        public static int input_dp_size = 698614213;
        public static int input_dp_width = 698614214;
        public static int input_small_bottom_margin = 698614215;
        public static int input_text_size_15sp = 698614216;
        public static int item_chat_bg_bottom_radius = 698614217;
        public static int item_chat_bg_top_radius = 698614218;
        public static int item_common_padding = 698614219;
        public static int item_common_padding_horizontal = 698614220;
        public static int item_common_padding_vertical = 698614221;
        public static int item_content_top_margin = 698614222;
        public static int item_cot_ref_height = 698614223;
        public static int item_cot_ref_icon_above_margin = 698614224;
        public static int item_cot_ref_icon_size = 698614225;
        public static int item_cot_ref_layout_pl = 698614226;
        public static int item_cot_ref_layout_pr = 698614227;
        public static int item_cot_ref_layout_text_ml = 698614228;
        public static int item_cot_ref_radius = 698614229;
        public static int item_footer_action_size = 698614230;
        public static int item_layout_retry_padding_bottom = 698614231;
        public static int item_reverse_bottom_top_margin = 698614232;
        public static int item_reverse_left_right_margin = 698614233;
        public static int item_reverse_margin = 698614234;
        public static int item_status_padding_bt = 698614235;
        public static int item_status_padding_lr = 698614236;
        public static int item_user_message_top_image_margin = 698614237;
        public static int item_user_message_top_image_margin_creative = 698614238;
        public static int item_user_message_top_margin = 698614239;
        public static int lp_main_host_bottom_nav_bar_height = 698614241;
        public static int lp_main_host_bottom_nav_margin_bottom = 698614242;
        public static int my_creative_recycler_padding_horizontal = 698614247;
        public static int my_favorite_recycler_margin_bottom = 698614248;
        public static int quality_item_decoration = 698614249;
        public static int quality_panel_margin_bottom = 698614250;
        public static int share_clipboard_feedback_text_size = 698614254;
        public static int share_clipboard_flash_app_name_text_size = 698614255;
        public static int share_clipboard_non_flash_content_padding_end = 698614256;
        public static int share_clipboard_non_flash_content_padding_start = 698614257;
        public static int share_clipboard_non_flash_quote_icon_size = 698614258;
        public static int share_clipboard_non_flash_quote_margin_end = 698614259;
        public static int share_clipboard_non_flash_quote_margin_top = 698614260;
        public static int share_clipboard_primary_button_text_size = 698614261;
        public static int share_clipboard_subtitle_text_size = 698614262;
        public static int sp_15 = 698614263;
        public static int sp_20 = 698614264;
        public static int stream_text_view_min_height = 698614265;

        public dimen() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class drawable {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int bg_live_call_alert_dialog_container = 698679700;
        public static int bg_shape_history_list_mask_live_call = 698679702;
        public static int biz_ic_live_call_thumb_down = 698679717;
        public static int biz_ic_live_call_thumb_up = 698679718;
        public static int biz_img_live_call_ended_wink = 698679719;
        public static int biz_live_call_connected_flash = 698679720;
        public static int biz_shape_live_call_ended_duration_pill = 698679721;
        public static int btn_livecall = 698679722;
        public static int custom_cursor = 698679724;
        public static int ic_live_cal_audio_panel_action_interrupt = 698679876;
        public static int ic_live_cal_audio_panel_action_ready = 698679877;
        public static int ic_live_call_ai_voice_failure = 698679878;
        public static int ic_live_call_clone_auth = 698679879;
        public static int ic_live_call_clone_loading = 698679880;
        public static int ic_live_call_clone_result_progress = 698679881;
        public static int ic_live_call_clone_result_selected = 698679882;
        public static int ic_live_call_clone_result_unselected = 698679883;
        public static int ic_live_call_close = 698679884;
        public static int ic_live_call_delete_voice = 698679885;
        public static int ic_live_call_feedback = 698679886;
        public static int ic_live_call_feedback_dislike = 698679887;
        public static int ic_live_call_feedback_like = 698679888;
        public static int ic_live_call_listening_outline = 698679889;
        public static int ic_live_call_modify_voice = 698679890;
        public static int ic_live_call_modify_voice_name = 698679891;
        public static int ic_live_call_no_permission = 698679892;
        public static int ic_live_call_playing_bg = 698679893;
        public static int ic_live_call_record_again = 698679894;
        public static int ic_live_call_record_done = 698679895;
        public static int ic_live_call_right_arrow = 698679896;
        public static int ic_live_call_small_camera = 698679897;
        public static int ic_live_call_update_outline = 698679898;
        public static int ic_live_call_upload_avatar_placeholder = 698679899;
        public static int ic_live_call_upload_img = 698679900;
        public static int ic_live_call_voice_clone_content = 698679901;
        public static int ic_live_call_voice_clone_content_light = 698679902;
        public static int ic_live_call_voice_clone_more = 698679903;
        public static int ic_live_call_voice_clone_play = 698679904;
        public static int ic_live_call_voice_origin_play = 698679905;
        public static int ic_live_call_voice_select = 698679906;
        public static int ic_live_call_voice_unselect = 698679907;
        public static int ic_livecall_navigation_tab_select = 698679908;
        public static int ic_livecall_navigation_tab_select2 = 698679909;
        public static int ic_livecall_unsupported_content = 698679910;
        public static int ic_multi_modal_bad_network = 698679911;
        public static int ic_multi_modal_content_missed_v3 = 698679913;
        public static int ic_multi_modal_disconnect_v3 = 698679915;
        public static int icon_default_header = 698679932;
        public static int icon_exclamation = 698679935;
        public static int icon_green_select = 698679936;
        public static int icon_live_call_ai_clone_start_record = 698679937;
        public static int icon_live_call_ai_clone_stop_record = 698679938;
        public static int icon_live_call_call_up = 698679939;
        public static int icon_live_call_role_check = 698679940;
        public static int icon_live_call_role_more = 698679941;
        public static int icon_live_call_tag = 698679942;
        public static int lg_live_call_background_guide_icon = 698679943;
        public static int live_call_bg_gs = 698679944;
        public static int live_call_pause = 698679945;
        public static int live_call_selected_outline = 698679946;
        public static int live_call_silence_bg = 698679947;
        public static int live_call_trash_outline = 698679948;
        public static int live_call_welcome_place_holder = 698679949;
        public static int livecall_ai_avator = 698679950;
        public static int livecall_clone_voice_bg_light = 698679951;
        public static int livecall_clone_voice_card_bg_light = 698679952;
        public static int livecall_create_role_avatar_bg = 698679953;
        public static int livecall_create_role_bg = 698679954;
        public static int livecall_create_role_bg_light = 698679955;
        public static int livecall_create_role_btn_active_bg = 698679956;
        public static int livecall_create_role_btn_bg = 698679957;
        public static int livecall_create_role_btn_disabled_bg = 698679958;
        public static int livecall_create_role_btn_unactive_bg = 698679959;
        public static int livecall_create_role_card_bg = 698679960;
        public static int livecall_create_role_card_item_bg = 698679961;
        public static int livecall_create_role_card_item_bg_light = 698679962;
        public static int livecall_create_role_input_bg = 698679963;
        public static int livecall_entry_capsule_bg = 698679964;
        public static int livecall_entry_capsule_bg_light = 698679965;
        public static int livecall_generating_btn_active_bg = 698679966;
        public static int livecall_generating_btn_unactive_bg = 698679967;
        public static int livecall_icon_back = 698679968;
        public static int livecall_icon_camera = 698679969;
        public static int livecall_icon_camera_no_permission = 698679970;
        public static int livecall_icon_camera_off = 698679971;
        public static int livecall_icon_camera_switch = 698679972;
        public static int livecall_icon_check_black = 698679973;
        public static int livecall_icon_clone_voice = 698679974;
        public static int livecall_icon_close = 698679975;
        public static int livecall_icon_create_role = 698679976;
        public static int livecall_icon_leftarrow_outline = 698679977;
        public static int livecall_icon_microphone_fill = 698679978;
        public static int livecall_icon_microphone_off = 698679979;
        public static int livecall_icon_pause = 698679980;
        public static int livecall_icon_play = 698679981;
        public static int livecall_icon_switch_camera = 698679982;
        public static int livecall_member_selected_border = 698679983;
        public static int livecall_member_selected_border_outer = 698679984;
        public static int livecall_notification_icon_microphone = 698679985;
        public static int livecall_play_circle_bg = 698679986;
        public static int livecall_realtime_activity_guide_button_bg = 698679987;
        public static int livecall_rename_dialog_bg = 698679988;
        public static int livecall_rename_input_bg = 698679989;
        public static int livecall_role_avatar_bg = 698679990;
        public static int livecall_role_confirm_bg = 698679991;
        public static int livecall_role_switch_bg = 698679992;
        public static int livecall_role_switch_bg_light = 698679993;
        public static int livecall_role_switch_bg_v1 = 698679994;
        public static int livecall_role_switch_icon = 698679995;
        public static int livecall_role_switch_icon_dark = 698679996;
        public static int livecall_scene_card_bg = 698679997;
        public static int livecall_scene_card_bg_selected = 698679998;
        public static int livecall_scene_pill_bg = 698679999;
        public static int livecall_scene_pill_bg_light = 698680000;
        public static int livecall_select_role_bg = 698680001;
        public static int livecall_select_scene_icon_bg = 698680002;
        public static int livecall_shape_chat_ai_bg = 698680003;
        public static int livecall_shape_chat_user_bg = 698680004;
        public static int livecall_shape_circle = 698680005;
        public static int livecall_subtitle_on = 698680006;
        public static int livecall_switch_btn_bg = 698680007;
        public static int livecall_video_bottom_gradient = 698680008;
        public static int livecall_video_top_gradient = 698680009;
        public static int livecall_voice_confirm_unactive_bg = 698680010;
        public static int livecall_voice_play_circle_bg = 698680011;
        public static int livecall_voice_play_circle_playing_bg = 698680012;
        public static int livecall_voice_select_bg = 698680013;
        public static int transparent_text_handle = 698680017;

        public drawable() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class id {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int btn_clone_voice = 698744875;
        public static int btn_clone_voice_record = 698744876;
        public static int btn_complete = 698744877;
        public static int btn_confirm_role = 698744878;
        public static int btn_create_role = 698744879;
        public static int btn_create_role_submit = 698744880;
        public static int btn_re_record = 698744881;
        public static int btn_voice_confirm = 698744882;
        public static int button = 698744883;
        public static int chat_live_container = 698744884;
        public static int container = 698744892;
        public static int divider = 698744912;
        public static int end = 698744943;
        public static int et_create_role_desc = 698744949;
        public static int et_create_role_name = 698744950;
        public static int et_rename_input = 698744951;
        public static int exactly = 698744956;
        public static int fl_clone_loading_lottie = 698744965;
        public static int fl_clone_play = 698744966;
        public static int fl_clone_voice_dim = 698744967;
        public static int fl_create_role_avatar = 698744968;
        public static int fl_create_role_dim = 698744969;
        public static int fl_delete_confirm_dim = 698744970;
        public static int fl_generating_voice_dim = 698744971;
        public static int fl_live_call_container = 698744974;
        public static int fl_live_call_pre_call = 698744975;
        public static int fl_live_call_root = 698744976;
        public static int fl_livecall_pause_bottom_bar_slot = 698744977;
        public static int fl_livecall_pause_status_slot = 698744978;
        public static int fl_member_avatar_container = 698744979;
        public static int fl_member_mars_container = 698744980;
        public static int fl_origin_play = 698744981;
        public static int fl_pre_call_phone_mars = 698744982;
        public static int fl_role_dim = 698744983;
        public static int fl_scene_dim = 698744984;
        public static int fl_tag_root = 698744985;
        public static int fl_voice_dim = 698744986;
        public static int fl_voice_list_container = 698744987;
        public static int full = 698744989;
        public static int half = 698744993;
        public static int hsv_scene_member_bar = 698745006;
        public static int icon = 698745007;
        public static int interrupt = 698745016;
        public static int interruptText = 698745017;
        public static int iv_btn_complete_icon = 698745022;
        public static int iv_btn_re_record_icon = 698745023;
        public static int iv_clone_state = 698745024;
        public static int iv_clone_voice_back = 698745025;
        public static int iv_create_role_avatar = 698745026;
        public static int iv_create_role_close = 698745027;
        public static int iv_generating_back = 698745028;
        public static int iv_icon = 698745029;
        public static int iv_listening_no_anim = 698745032;
        public static int iv_live_call_ended_avatar = 698745033;
        public static int iv_live_call_ended_duration_lead = 698745034;
        public static int iv_live_call_ended_thumb_down = 698745035;
        public static int iv_live_call_ended_thumb_up = 698745036;
        public static int iv_live_call_pre_call_welcome = 698745037;
        public static int iv_member_avatar = 698745038;
        public static int iv_origin_state = 698745039;
        public static int iv_ready = 698745040;
        public static int iv_role_avatar = 698745041;
        public static int iv_role_check = 698745042;
        public static int iv_role_close = 698745043;
        public static int iv_role_more = 698745044;
        public static int iv_scene_check = 698745045;
        public static int iv_scene_close = 698745046;
        public static int iv_scene_icon = 698745047;
        public static int iv_small_camera = 698745048;
        public static int iv_voice_back = 698745049;
        public static int iv_voice_check = 698745050;
        public static int iv_voice_confirm_icon = 698745051;
        public static int iv_voice_more = 698745052;
        public static int iv_voice_play_state = 698745053;
        public static int layout_chat_live_root = 698745061;
        public static int layout_history_head = 698745062;
        public static int left = 698745063;
        public static int listening = 698745064;
        public static int listening_anim = 698745065;
        public static int listening_anim_clone = 698745066;
        public static int listening_text = 698745068;
        public static int livacall_indicator = 698745069;
        public static int live_call_bottom_stack = 698745070;
        public static int livecall_bg_animation = 698745071;
        public static int livecall_bg_animation_chat = 698745072;
        public static int livecall_bg_animation_container = 698745073;
        public static int livecall_bg_animation_mask = 698745074;
        public static int livecall_bottom_control_bar = 698745075;
        public static int livecall_realtime_activity_guide_slot = 698745076;
        public static int livecall_scene_member_bar_slot = 698745077;
        public static int livecall_subtitle_ai_avatar = 698745078;
        public static int livecall_subtitle_chat_slot = 698745079;
        public static int livecall_subtitle_container = 698745080;
        public static int livecall_subtitle_recycler = 698745081;
        public static int livecall_subtitle_swipe_refresh = 698745082;
        public static int livecall_subtitle_user_avatar = 698745083;
        public static int livecall_topic_guide_tag_slot = 698745084;
        public static int livecall_video_bottom_gradient = 698745085;
        public static int livecall_video_top_gradient = 698745086;
        public static int ll_clone_voice_area = 698745087;
        public static int ll_clone_voice_card = 698745088;
        public static int ll_create_role_card = 698745089;
        public static int ll_create_role_voice = 698745090;
        public static int ll_delete_confirm_card = 698745091;
        public static int ll_generating_voice_card = 698745092;
        public static int ll_livecall_pause_bottom_area = 698745093;
        public static int ll_origin_voice_area = 698745094;
        public static int ll_pre_call_phone = 698745095;
        public static int ll_rename_card = 698745096;
        public static int ll_role_card = 698745097;
        public static int ll_role_card_root = 698745098;
        public static int ll_scene_card = 698745099;
        public static int ll_scene_card_root = 698745100;
        public static int ll_scene_list = 698745101;
        public static int ll_scene_member_container = 698745102;
        public static int ll_voice_card = 698745103;
        public static int ll_voice_card_root = 698745104;
        public static int load_more_load_end_view = 698745105;
        public static int load_more_load_fail_view = 698745106;
        public static int load_more_loading_view = 698745107;
        public static int marsUserSpeaking = 698745112;
        public static int none = 698745118;
        public static int right = 698745144;
        public static int rv_role_list = 698745148;
        public static int rv_topic_tags = 698745149;
        public static int rv_voice_list = 698745150;
        public static int start = 698745168;
        public static int text = 698745178;
        public static int tips = 698745179;
        public static int tips_icon = 698745181;
        public static int tips_text = 698745183;
        public static int tvAiContent = 698745192;
        public static int tvAiGeneratedHeader = 698745193;
        public static int tvUserContent = 698745194;
        public static int tv_btn_complete_text = 698745195;
        public static int tv_btn_re_record_text = 698745196;
        public static int tv_cancel = 698745197;
        public static int tv_clone_subtitle = 698745198;
        public static int tv_clone_voice_name = 698745199;
        public static int tv_clone_voice_status = 698745200;
        public static int tv_clone_voice_text = 698745201;
        public static int tv_create_role_desc_count = 698745202;
        public static int tv_create_role_name_count = 698745203;
        public static int tv_create_role_voice_name = 698745204;
        public static int tv_delete = 698745205;
        public static int tv_history_head = 698745206;
        public static int tv_live_call_ended_duration_message = 698745208;
        public static int tv_member_name = 698745209;
        public static int tv_origin_subtitle = 698745210;
        public static int tv_pre_call_call_tip = 698745211;
        public static int tv_pre_call_greeting = 698745212;
        public static int tv_pre_call_subtitle = 698745213;
        public static int tv_prompt = 698745214;
        public static int tv_rename_cancel = 698745215;
        public static int tv_rename_confirm = 698745216;
        public static int tv_rename_count = 698745217;
        public static int tv_rename_title = 698745218;
        public static int tv_role_desc = 698745219;
        public static int tv_role_name = 698745220;
        public static int tv_role_section_title = 698745221;
        public static int tv_role_title = 698745222;
        public static int tv_scene_desc = 698745223;
        public static int tv_scene_title = 698745224;
        public static int tv_tag_text = 698745225;
        public static int tv_title = 698745226;
        public static int tv_voice_confirm_text = 698745227;
        public static int tv_voice_desc = 698745228;
        public static int tv_voice_name = 698745229;
        public static int tv_voice_quality = 698745230;
        public static int tv_voice_rank = 698745231;
        public static int tv_voice_section_title = 698745232;
        public static int tv_voice_timbre = 698745233;
        public static int tv_voice_title = 698745234;
        public static int userContentContainer = 698745238;
        public static int v_member_avatar_bg = 698745239;
        public static int view_role_list_fade = 698745242;
        public static int view_voice_list_fade = 698745243;

        public id() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class layout {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int biz_block_chat_live_call_container = 698810369;
        public static int biz_cmp_live_call_pre_call = 698810370;
        public static int biz_cmp_livecall_scene_member_bar = 698810371;
        public static int biz_cmp_topic_guide_tag = 698810372;
        public static int biz_dialog_delete_voice_confirm = 698810373;
        public static int biz_dialog_livecall_clone_voice = 698810374;
        public static int biz_dialog_livecall_create_role = 698810375;
        public static int biz_dialog_livecall_generating_voice = 698810376;
        public static int biz_dialog_livecall_role_select = 698810377;
        public static int biz_dialog_livecall_scene_select = 698810378;
        public static int biz_dialog_livecall_voice_rename = 698810379;
        public static int biz_dialog_livecall_voice_select = 698810380;
        public static int biz_fragment_live_call = 698810381;
        public static int biz_item_live_call_history_head = 698810382;
        public static int biz_item_livecall_role_card = 698810383;
        public static int biz_item_livecall_role_section = 698810384;
        public static int biz_item_livecall_scene_card = 698810385;
        public static int biz_item_livecall_scene_member = 698810386;
        public static int biz_item_livecall_voice_card = 698810387;
        public static int biz_item_livecall_voice_section = 698810388;
        public static int biz_item_topic_guide_tag = 698810389;
        public static int biz_item_user_speaking_layout = 698810390;
        public static int biz_layout_live_call_ended_duration_prompt = 698810391;
        public static int biz_layout_live_call_ended_duration_prompt_v2 = 698810392;
        public static int biz_live_call_tips_layout = 698810393;
        public static int biz_loading_more_live_call = 698810394;
        public static int emerald_eyes_live_ama_silence_dialog = 698810426;
        public static int layout_livecall_shadow_imageview = 698810452;
        public static int livecall_alert_dialog = 698810455;
        public static int livecall_chat_bg_anmation = 698810456;
        public static int livecall_pause_overlay = 698810457;
        public static int livecall_subtitle_ai_generated_header = 698810458;
        public static int livecall_subtitle_ai_message = 698810459;
        public static int livecall_subtitle_chat = 698810460;
        public static int livecall_subtitle_user_message = 698810461;

        public layout() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class string {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int brvah_load_end = 698875906;
        public static int brvah_load_failed = 698875907;
        public static int brvah_loading = 698875908;
        public static int history_load_no_more = 698876143;
        public static int live_call_ai_generated = 698876149;
        public static int live_call_audio_panel_action_bad_network = 698876150;
        public static int live_call_audio_panel_action_disconnected = 698876151;
        public static int live_call_audio_panel_action_interrupt = 698876152;
        public static int live_call_audio_panel_action_interrupt_duplex = 698876153;
        public static int live_call_audio_panel_action_listening = 698876154;
        public static int live_call_audio_panel_action_muted = 698876155;
        public static int live_call_audio_panel_action_no_audio_permission = 698876156;
        public static int live_call_audio_panel_action_preparing = 698876157;
        public static int live_call_audio_panel_action_ready = 698876158;
        public static int live_call_ended_duration_message = 698876159;
        public static int live_call_ended_duration_message_v2 = 698876160;
        public static int live_call_feedback_title = 698876161;
        public static int live_call_live_ama_silence_text = 698876162;
        public static int live_call_no_camera_permission = 698876163;
        public static int live_call_pre_call_hero_cd = 698876164;
        public static int live_call_pre_call_subtitle = 698876165;
        public static int live_call_role_switch = 698876166;
        public static int live_call_silence_text = 698876167;
        public static int live_call_tips_content_missed_v3 = 698876168;
        public static int live_call_tips_limit_traffic = 698876169;
        public static int live_call_unsupported_content = 698876170;
        public static int live_call_unsupported_content_917 = 698876171;
        public static int live_call_voice = 698876172;

        public string() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class style {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int BottomDialogAnimation = 698941440;
        public static int BottomDialogTheme = 698941441;
        public static int ImmersiveBottomDialogAnimation = 698941447;
        public static int ImmersiveBottomDialogTheme = 698941448;
        public static int LiveCallAlertDialog = 698941449;

        public style() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static final class styleable {
        public static ChangeQuickRedirect instantRunRedirect;
        public static int[] ClipWindowView = new int[]{698482692, 698482697, 698482700, 698482752};
        public static int ClipWindowView_bgColor = 0;
        public static int ClipWindowView_borderWidth = 1;
        public static int ClipWindowView_clipMargin = 2;
        public static int ClipWindowView_windowShape = 3;
        public static int[] ContentFavoriteLottieLayout = new int[]{698482701, 698482702, 698482703, 698482704, 698482705, 698482706, 698482720, 698482721, 698482722, 698482723};
        public static int ContentFavoriteLottieLayout_content_favorite_add_image_color = 0;
        public static int ContentFavoriteLottieLayout_content_favorite_image_height = 1;
        public static int ContentFavoriteLottieLayout_content_favorite_image_width = 2;
        public static int ContentFavoriteLottieLayout_content_favorite_lottie_height = 3;
        public static int ContentFavoriteLottieLayout_content_favorite_lottie_width = 4;
        public static int ContentFavoriteLottieLayout_content_favorite_remove_image_color = 5;
        public static int ContentFavoriteLottieLayout_lottie_content_favorite_add_dark = 6;
        public static int ContentFavoriteLottieLayout_lottie_content_favorite_add_light = 7;
        public static int ContentFavoriteLottieLayout_lottie_content_favorite_remove_dark = 8;
        public static int ContentFavoriteLottieLayout_lottie_content_favorite_remove_light = 9;
        public static int[] CornerImageView = new int[]{698482708, 698482709, 698482710, 698482711, 698482712};
        public static int CornerImageView_corners_radius = 0;
        public static int CornerImageView_corners_radius_left_bottom = 1;
        public static int CornerImageView_corners_radius_left_top = 2;
        public static int CornerImageView_corners_radius_right_bottom = 3;
        public static int CornerImageView_corners_radius_right_top = 4;
        public static int[] CustomEditText = new int[]{698482731, 698482732};
        public static int CustomEditText_maxHintLineRatio = 0;
        public static int CustomEditText_maxLineHeightRatio = 1;
        public static int[] FlashAppDetailTitleBarButtonLayout = new int[]{698482693, 698482694, 698482695, 698482696};
        public static int FlashAppDetailTitleBarButtonLayout_bg_color = 0;
        public static int FlashAppDetailTitleBarButtonLayout_bg_radius = 1;
        public static int FlashAppDetailTitleBarButtonLayout_blur_color = 2;
        public static int FlashAppDetailTitleBarButtonLayout_blur_radius = 3;
        public static int[] FlashAppFavoriteLottieLayout = new int[]{698482719, 698482729};
        public static int FlashAppFavoriteLottieLayout_lottie_add_favorite = 0;
        public static int FlashAppFavoriteLottieLayout_lottie_remove_favorite = 1;
        public static int[] FlashAppLikeLottieLayout = new int[]{698482715, 698482717, 698482718, 698482724, 698482725, 698482726, 698482727, 698482728, 698482730};
        public static int FlashAppLikeLottieLayout_dislike_image_color = 0;
        public static int FlashAppLikeLottieLayout_image_height = 1;
        public static int FlashAppLikeLottieLayout_image_width = 2;
        public static int FlashAppLikeLottieLayout_lottie_dislike_dark = 3;
        public static int FlashAppLikeLottieLayout_lottie_dislike_light = 4;
        public static int FlashAppLikeLottieLayout_lottie_height = 5;
        public static int FlashAppLikeLottieLayout_lottie_like_dark = 6;
        public static int FlashAppLikeLottieLayout_lottie_like_light = 7;
        public static int FlashAppLikeLottieLayout_lottie_width = 8;
        public static int[] PercentRatingBar = new int[]{698482736, 698482737, 698482738, 698482739, 698482740, 698482741, 698482742, 698482743};
        public static int PercentRatingBar_ratingIsSupportDrag = 0;
        public static int PercentRatingBar_ratingMinSelectedCount = 1;
        public static int PercentRatingBar_ratingNotSelectImg = 2;
        public static int PercentRatingBar_ratingPadding = 3;
        public static int PercentRatingBar_ratingSelectedImg = 4;
        public static int PercentRatingBar_ratingSelectedScore = 5;
        public static int PercentRatingBar_ratingStep = 6;
        public static int PercentRatingBar_ratingTotalScore = 7;
        public static int[] RoundImageView = new int[]{698482688, 698482698, 698482699, 698482707, 698482749, 698482750};
        public static int RoundImageView_aspectRatio = 0;
        public static int RoundImageView_bottomLeftRadius = 1;
        public static int RoundImageView_bottomRightRadius = 2;
        public static int RoundImageView_cornerRadius = 3;
        public static int RoundImageView_topLeftRadius = 4;
        public static int RoundImageView_topRightRadius = 5;
        public static int[] RoundedBorderImageView = new int[]{698482733, 698482734, 698482745, 698482746};
        public static int RoundedBorderImageView_overlayShadowAlpha = 0;
        public static int RoundedBorderImageView_overlayShadowColor = 1;
        public static int RoundedBorderImageView_strokeColor = 2;
        public static int RoundedBorderImageView_strokeWidth = 3;
        public static int[] ShapeFrameLayout = new int[]{698482708, 698482709, 698482710, 698482711, 698482712, 698482714, 698482744, 698482747, 698482748};
        public static int ShapeFrameLayout_corners_radius = 0;
        public static int ShapeFrameLayout_corners_radius_left_bottom = 1;
        public static int ShapeFrameLayout_corners_radius_left_top = 2;
        public static int ShapeFrameLayout_corners_radius_right_bottom = 3;
        public static int ShapeFrameLayout_corners_radius_right_top = 4;
        public static int ShapeFrameLayout_disable_solid_color = 5;
        public static int ShapeFrameLayout_solid_color = 6;
        public static int ShapeFrameLayout_stroke_color = 7;
        public static int ShapeFrameLayout_stroke_width = 8;
        public static int[] ShapeLinearLayout = new int[]{698482708, 698482744, 698482747, 698482748};
        public static int ShapeLinearLayout_corners_radius = 0;
        public static int ShapeLinearLayout_solid_color = 1;
        public static int ShapeLinearLayout_stroke_color = 2;
        public static int ShapeLinearLayout_stroke_width = 3;
        public static int[] ShapeRelativeLayout = new int[]{698482708, 698482709, 698482710, 698482711, 698482712, 698482714, 698482744, 698482747, 698482748};
        public static int ShapeRelativeLayout_corners_radius = 0;
        public static int ShapeRelativeLayout_corners_radius_left_bottom = 1;
        public static int ShapeRelativeLayout_corners_radius_left_top = 2;
        public static int ShapeRelativeLayout_corners_radius_right_bottom = 3;
        public static int ShapeRelativeLayout_corners_radius_right_top = 4;
        public static int ShapeRelativeLayout_disable_solid_color = 5;
        public static int ShapeRelativeLayout_solid_color = 6;
        public static int ShapeRelativeLayout_stroke_color = 7;
        public static int ShapeRelativeLayout_stroke_width = 8;
        public static int[] ShapeTextView = new int[]{698482708, 698482710, 698482712, 698482714, 698482744, 698482747, 698482748};
        public static int ShapeTextView_corners_radius = 0;
        public static int ShapeTextView_corners_radius_left_top = 1;
        public static int ShapeTextView_corners_radius_right_top = 2;
        public static int ShapeTextView_disable_solid_color = 3;
        public static int ShapeTextView_solid_color = 4;
        public static int ShapeTextView_stroke_color = 5;
        public static int ShapeTextView_stroke_width = 6;
        public static int[] StreamLayout = new int[]{698482716, 698482751};
        public static int StreamLayout_horizontalSpace = 0;
        public static int StreamLayout_verticalSpace = 1;
        public static int[] SwipeLayout = new int[]{698482689, 698482713, 698482735};
        public static int SwipeLayout_autoClose = 0;
        public static int SwipeLayout_designer = 1;
        public static int SwipeLayout_preview = 2;

        public styleable() {
            ChangeQuickRedirect redirect = instantRunRedirect;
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
