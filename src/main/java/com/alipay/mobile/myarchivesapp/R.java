package com.alipay.mobile.myarchivesapp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class attr {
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

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class color {
        public static final int bg_page;
        public static final int myarchives_dashboard_color;
        public static final int myarchives_dashboard_text_color;
        public static final int myarchives_guide_indicator_fillcolor = 1189412867;
        public static final int myarchives_guide_indicator_strokecolor = 1189412868;
        public static final int myarchives_open_led_alpha_end_color;
        public static final int myarchives_open_led_alpha_start_color;
        public static final int myarchives_open_led_static_end_color;
        public static final int myarchives_open_led_static_start_color;
        public static final int myarchives_open_top_text1_color;
        public static final int myarchives_open_top_text2_color;
        public static final int myarchives_save_boder_color = 1189412875;
        public static final int myarchives_save_circle_inner_color = 1189412876;
        public static final int myarchives_save_circle_middle_end_color = 1189412877;
        public static final int myarchives_save_circle_middle_lock_end_color = 1189412878;
        public static final int myarchives_save_circle_middle_lock_start_color = 1189412879;
        public static final int myarchives_save_circle_middle_start_color = 1189412880;
        public static final int myarchives_save_circle_outer_color = 1189412881;
        public static final int myarchives_save_finish_loading_text_color = 1189412882;
        public static final int myarchives_save_in_loading_text_color = 1189412883;
        public static final int myarchives_tag_text_check_color = 1189412884;
        public static final int myarchives_tag_text_uncheck_color = 1189412885;
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            bg_page = 1189412864;
            myarchives_dashboard_color = 1189412865;
            myarchives_dashboard_text_color = 1189412866;
            myarchives_open_led_alpha_end_color = 1189412869;
            myarchives_open_led_alpha_start_color = 1189412870;
            myarchives_open_led_static_end_color = 1189412871;
            myarchives_open_led_static_start_color = 1189412872;
            myarchives_open_top_text1_color = 1189412873;
            myarchives_open_top_text2_color = 1189412874;
        }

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

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class dimen {
        public static final int myarchives_detail_content_margain_left = 1189478400;
        public static final int myarchives_open_animation_blue_raduis;
        public static final int myarchives_open_animation_blue_stroke_width;
        public static final int myarchives_open_animation_center_blue_height;
        public static final int myarchives_open_animation_center_rotate_width;
        public static final int myarchives_open_animation_dash_text_size;
        public static final int myarchives_open_animation_dash_width;
        public static final int myarchives_open_animation_down_image_height = 1189478407;
        public static final int myarchives_open_animation_down_image_width = 1189478408;
        public static final int myarchives_open_animation_inner_circle_radius;
        public static final int myarchives_open_animation_led_raduis;
        public static final int myarchives_open_animation_up_image_height = 1189478411;
        public static final int myarchives_open_animation_up_image_width = 1189478412;
        public static final int myarchives_open_blue_pointer_height = 1189478413;
        public static final int myarchives_open_blue_pointer_width = 1189478414;
        public static final int myarchives_open_top_text1_top;
        public static final int myarchives_open_top_text2_top;
        public static final int myarchives_save_animation_dash_long_stroke;
        public static final int myarchives_save_animation_inner_radius = 1189478418;
        public static final int myarchives_save_animation_lock_down_height = 1189478419;
        public static final int myarchives_save_animation_lock_down_width = 1189478420;
        public static final int myarchives_save_animation_lock_header_height = 1189478421;
        public static final int myarchives_save_animation_lock_header_move_distance = 1189478422;
        public static final int myarchives_save_animation_lock_header_width = 1189478423;
        public static final int myarchives_save_animation_lock_height = 1189478424;
        public static final int myarchives_save_animation_lock_width = 1189478425;
        public static final int myarchives_save_animation_middle_radius = 1189478426;
        public static final int myarchives_save_animation_outer_radius = 1189478427;
        public static final int myarchives_save_circle_width = 1189478428;
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            myarchives_open_animation_blue_raduis = 1189478401;
            myarchives_open_animation_blue_stroke_width = 1189478402;
            myarchives_open_animation_center_blue_height = 1189478403;
            myarchives_open_animation_center_rotate_width = 1189478404;
            myarchives_open_animation_dash_text_size = 1189478405;
            myarchives_open_animation_dash_width = 1189478406;
            myarchives_open_animation_inner_circle_radius = 1189478409;
            myarchives_open_animation_led_raduis = 1189478410;
            myarchives_open_top_text1_top = 1189478415;
            myarchives_open_top_text2_top = 1189478416;
            myarchives_save_animation_dash_long_stroke = 1189478417;
        }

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

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class drawable {
        public static final int blue_pointer_bg = 1189216256;
        public static final int myarchives_down_circle = 1189216257;
        public static final int myarchives_open_center_blue;
        public static final int myarchives_up_circle = 1189216259;
        public static final int open_center_line_bg = 1189216260;
        public static final int verify_icon = 1189216261;
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            myarchives_open_center_blue = 1189216258;
        }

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

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class id {
        public static final int button_func_bar;
        public static final int cert_flex_extended_dialog;
        public static final int down_circle_center_left_line;
        public static final int down_circle_center_right_line;
        public static final int down_circle_img = 1189543942;
        public static final int flex_card_container;
        public static final int ll_verify = 1189543951;
        public static final int open_animation_view;
        public static final int root;
        public static final int root_view = 1189543948;
        public static final int title_bar;
        public static final int title_bar_verify;
        public static final int up_circle_center_left_line;
        public static final int up_circle_center_right_line;
        public static final int up_circle_img = 1189543945;
        public static final int v_advertisement;
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            button_func_bar = 1189543940;
            cert_flex_extended_dialog = 1189543941;
            down_circle_center_left_line = 1189543943;
            down_circle_center_right_line = 1189543944;
            flex_card_container = 1189543939;
            open_animation_view = 1189543950;
            root = 1189543936;
            title_bar = 1189543937;
            title_bar_verify = 1189543949;
            up_circle_center_left_line = 1189543946;
            up_circle_center_right_line = 1189543947;
            v_advertisement = 1189543938;
        }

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

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class layout {
        public static final int archives_main_page_activity;
        public static final int myarchives_blue_pointer_layout;
        public static final int myarchives_down_circle_layout;
        public static final int myarchives_up_circle_layout;
        public static final int verify_animation_activity;
        public static final int verify_simply_activity;
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            archives_main_page_activity = 1189281792;
            myarchives_blue_pointer_layout = 1189281793;
            myarchives_down_circle_layout = 1189281794;
            myarchives_up_circle_layout = 1189281795;
            verify_animation_activity = 1189281796;
            verify_simply_activity = 1189281797;
        }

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

    @MpaasClassInfo(BundleName="android-phone-wallet-myarchivesapp", ExportJarName="unknown", Level="product", Product="卡包")
    public static final class string {
        public static final int archives_back;
        public static final int bg_safe_hint = 1189347328;
        public static final int myarchives_album_finish = 1189347331;
        public static final int myarchives_copy_security_editext_remind = 1189347332;
        public static final int myarchives_decrypt_finish = 1189347333;
        public static final int myarchives_decrypt_loading = 1189347334;
        public static final int myarchives_delete = 1189347335;
        public static final int myarchives_delete_local2_negative = 1189347336;
        public static final int myarchives_delete_local2_positive = 1189347337;
        public static final int myarchives_delete_local_title1 = 1189347338;
        public static final int myarchives_delete_local_title2 = 1189347339;
        public static final int myarchives_delete_local_toast = 1189347340;
        public static final int myarchives_detail_back_cancel = 1189347341;
        public static final int myarchives_detail_back_leave = 1189347342;
        public static final int myarchives_detail_back_title_edit = 1189347343;
        public static final int myarchives_detail_back_title_new = 1189347344;
        public static final int myarchives_detail_content_hint = 1189347345;
        public static final int myarchives_detail_content_max_toast = 1189347346;
        public static final int myarchives_detail_empty_title_alert_title = 1189347347;
        public static final int myarchives_detail_i_know_hint = 1189347348;
        public static final int myarchives_detail_title = 1189347349;
        public static final int myarchives_detail_title_hint = 1189347350;
        public static final int myarchives_detail_title_max_toast = 1189347351;
        public static final int myarchives_do_not_appear_again = 1189347352;
        public static final int myarchives_fail = 1189347353;
        public static final int myarchives_guide1_text1 = 1189347354;
        public static final int myarchives_guide1_text2 = 1189347355;
        public static final int myarchives_guide2_text1 = 1189347356;
        public static final int myarchives_guide2_text2 = 1189347357;
        public static final int myarchives_i_know = 1189347358;
        public static final int myarchives_intro_get_my_myarchives = 1189347359;
        public static final int myarchives_intro_goto_verify = 1189347360;
        public static final int myarchives_intro_goto_verify_cancel = 1189347361;
        public static final int myarchives_intro_protocol_text = 1189347362;
        public static final int myarchives_mainpage_delete_cancel = 1189347363;
        public static final int myarchives_mainpage_delete_confirm = 1189347364;
        public static final int myarchives_mainpage_delete_title = 1189347365;
        public static final int myarchives_mainpage_empty_add = 1189347366;
        public static final int myarchives_mainpage_retry = 1189347367;
        public static final int myarchives_mainpage_retry_hint = 1189347368;
        public static final int myarchives_no_need_save = 1189347369;
        public static final int myarchives_open_top_text1;
        public static final int myarchives_open_top_text2;
        public static final int myarchives_query_local_error_button = 1189347372;
        public static final int myarchives_query_local_error_sub_title = 1189347373;
        public static final int myarchives_query_local_error_title = 1189347374;
        public static final int myarchives_query_local_system_error_confirm = 1189347375;
        public static final int myarchives_query_local_system_error_title = 1189347376;
        public static final int myarchives_record_count_uplimit = 1189347377;
        public static final int myarchives_record_example = 1189347378;
        public static final int myarchives_record_img_uplimit = 1189347379;
        public static final int myarchives_save = 1189347380;
        public static final int myarchives_save_fail = 1189347381;
        public static final int myarchives_save_finish = 1189347382;
        public static final int myarchives_save_loading = 1189347383;
        public static final int myarchives_save_success = 1189347384;
        public static final int myarchives_save_watermark = 1189347385;
        public static final int myarchives_save_watermark_text = 1189347386;
        public static final int myarchives_selected_max_hint = 1189347387;
        public static final int myarchives_session_invalidate = 1189347388;
        public static final int myarchives_storage_permission_fail = 1189347389;
        public static final int myarchives_titlebar_save = 1189347390;
        public static final int myarchives_titlebar_setting = 1189347391;
        public static final int myarchives_titlebar_title = 1189347392;
        public static final int myarchives_upload_file_not_exist = 1189347393;
        public static final int myarchives_upload_multimedia_error = 1189347394;
        public static final int myarchives_upload_too_large = 1189347395;
        public static final int myarchives_upload_wifi_tip = 1189347396;
        public static final int title_archives_main;
        public static final int verify_title;
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            archives_back = 1189347330;
            myarchives_open_top_text1 = 1189347370;
            myarchives_open_top_text2 = 1189347371;
            title_archives_main = 1189347397;
            verify_title = 1189347329;
        }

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
}
