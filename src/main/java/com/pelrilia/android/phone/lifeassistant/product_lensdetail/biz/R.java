package com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public final class R {
    public static ChangeQuickRedirect instantRunRedirect;

    public R() {
        if (instantRunRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class anim {
        public static int slide_in_bottom = 1591803912;
        public static int slide_out_bottom = 1591803913;
        public static ChangeQuickRedirect instantRunRedirect;

        public anim() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class attr {
        public static int animAlphaStart = 1591869479;
        public static int animDuration = 1591869480;
        public static int aspectRatio = 1591869483;
        public static int bottomLeftRadius = 1591869496;
        public static int bottomRightRadius = 1591869497;
        public static int centerColor = 1591869510;
        public static int collapseIndicator = 1591869517;
        public static int cornerRadius = 1591869536;
        public static int endColor = 1591869558;
        public static int expandCollapseToggleId = 1591869562;
        public static int expandIndicator = 1591869563;
        public static int expandToggleOnTextClick = 1591869564;
        public static int expandToggleType = 1591869565;
        public static int expandableTextId = 1591869566;
        public static int fontType = 1591869576;
        public static int maxCollapsedLines = 1591869624;
        public static int round_corner = 1591869651;
        public static int startColor = 1591869667;
        public static int stroke_color = 1591869671;
        public static int stroke_width = 1591869672;
        public static int topLeftRadius = 1591869725;
        public static int topRightRadius = 1591869726;
        public static ChangeQuickRedirect instantRunRedirect;

        public attr() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class color {
        public static int color_content_text = 1592000540;
        public static ChangeQuickRedirect instantRunRedirect;

        public color() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class dimen {
        public static int emerald_eyes_ama_suggest_item_view_icon_size = 1592066146;
        public static int emerald_eyes_ama_suggest_item_view_margin_horizontal = 1592066147;
        public static int emerald_eyes_ama_suggest_item_view_padding_vertical = 1592066148;
        public static int emerald_eyes_ama_suggest_item_view_text_size = 1592066149;
        public static int stream_text_view_min_height = 1592066156;
        public static ChangeQuickRedirect instantRunRedirect;

        public dimen() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class drawable {
        public static int bg_choice_language = 1592131659;
        public static int bg_emerald_eyes_suggest_item_view = 1592131660;
        public static int bg_emerald_eyes_suggest_item_view_mid = 1592131661;
        public static int bg_item = 1592131662;
        public static int bg_item_multi_result = 1592131663;
        public static int bg_item_param_info_item_1_line = 1592131664;
        public static int bg_item_param_info_paragraphs_item_line = 1592131665;
        public static int bg_item_similar_species_item_nickname = 1592131666;
        public static int bg_item_text = 1592131667;
        public static int bg_item_text_dashed_line = 1592131668;
        public static int bg_mask = 1592131669;
        public static int bg_mask2 = 1592131670;
        public static int bg_number = 1592131671;
        public static int bg_synopsis = 1592131672;
        public static int bg_text_btn = 1592131673;
        public static int bg_title_pic = 1592131674;
        public static int bg_top_mask = 1592131675;
        public static int default_image = 1592131676;
        public static int default_image_error = 1592131677;
        public static int design_fab_background = 1592131678;
        public static int design_snackbar_background = 1592131679;
        public static int ic_ama_default = 1592131680;
        public static int ic_expand_less_black_12dp = 1592131681;
        public static int ic_expand_more_black_12dp = 1592131682;
        public static int ic_toolbar_down = 1592131683;
        public static int icon_ant_forest_energy_16 = 1592131684;
        public static int icon_arrow_down_black = 1592131685;
        public static int icon_close_black = 1592131686;
        public static int icon_copy_black = 1592131687;
        public static int icon_green_select = 1592131688;
        public static int icon_play_voice_placeholder = 1592131689;
        public static ChangeQuickRedirect instantRunRedirect;

        public drawable() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class id {
        public static int ImageButton = 1592197120;
        public static int TextView = 1592197121;
        public static int alibaba = 1592197134;
        public static int cd_lens_detail = 1592197140;
        public static int container = 1592197148;
        public static int container_layout = 1592197149;
        public static int design_bottom_sheet = 1592197154;
        public static int dingTalk = 1592197155;
        public static int expand_collapse = 1592197163;
        public static int expandable_text = 1592197164;
        public static int first_suggest_list = 1592197168;
        public static int fl_ant_forest_energy_container = 1592197170;
        public static int fl_container = 1592197171;
        public static int fl_dialog_change_translate_language = 1592197172;
        public static int fl_input_panel = 1592197173;
        public static int fl_list = 1592197174;
        public static int fl_list_arrow = 1592197175;
        public static int fl_root = 1592197176;
        public static int fl_sync_video_container = 1592197177;
        public static int fl_title_info_desc = 1592197178;
        public static int fl_title_info_property = 1592197179;
        public static int hsv_result = 1592197182;
        public static int icon = 1592197183;
        public static int iv_dialog_change_translate_language_close = 1592197186;
        public static int iv_image_list_close = 1592197187;
        public static int iv_image_text_introduction_item = 1592197188;
        public static int iv_item_ant_forest_energy = 1592197189;
        public static int iv_item_param_info_item_2_pic = 1592197190;
        public static int iv_item_param_info_paragraphs = 1592197191;
        public static int iv_item_similar_species_item = 1592197192;
        public static int iv_item_title_header = 1592197193;
        public static int iv_layout_error = 1592197194;
        public static int iv_lens_detail_text_tab1 = 1592197195;
        public static int iv_lens_detail_text_tab2 = 1592197196;
        public static int iv_music_control = 1592197197;
        public static int iv_preview_image_item = 1592197198;
        public static int iv_reference_source_expand = 1592197199;
        public static int iv_related_products_item_img = 1592197200;
        public static int iv_sync_star = 1592197201;
        public static int iv_title_info_item_wine_tag = 1592197202;
        public static int iv_top_bg = 1592197203;
        public static int lens_detail_app_bar = 1592197205;
        public static int lens_detail_fl_custom = 1592197206;
        public static int lens_detail_fl_text = 1592197207;
        public static int lens_detail_fl_title_bar = 1592197208;
        public static int lens_detail_fragment_id = 1592197209;
        public static int lens_detail_iv_top_bg = 1592197210;
        public static int lens_detail_markdown_textview_data = 1592197211;
        public static int lens_detail_markdown_textview_data_item = 1592197212;
        public static int lens_detail_multi_result = 1592197213;
        public static int lens_detail_top_empty = 1592197214;
        public static int lens_detail_viewpager = 1592197215;
        public static int lens_text_fragment_choice_language_iv = 1592197216;
        public static int ll_base_info = 1592197220;
        public static int ll_dialog_change_translate_language = 1592197221;
        public static int ll_evaluation_bad = 1592197222;
        public static int ll_evaluation_good = 1592197223;
        public static int ll_image_list_link = 1592197224;
        public static int ll_item_ant_forest_energy_root = 1592197225;
        public static int ll_item_image_text_introduction = 1592197226;
        public static int ll_item_param_info = 1592197227;
        public static int ll_item_param_info_concise = 1592197228;
        public static int ll_item_param_info_item_2 = 1592197229;
        public static int ll_item_param_info_muscle = 1592197230;
        public static int ll_item_param_info_paragraphs = 1592197231;
        public static int ll_item_param_info_root = 1592197232;
        public static int ll_item_similar_species_item_name = 1592197233;
        public static int ll_item_text = 1592197234;
        public static int ll_item_text_origin = 1592197235;
        public static int ll_item_text_translate = 1592197236;
        public static int ll_lens_detail_text_bottom2 = 1592197237;
        public static int ll_lens_detail_text_copy_translation = 1592197238;
        public static int ll_lens_detail_text_tab = 1592197239;
        public static int ll_lens_detail_text_tab1 = 1592197240;
        public static int ll_lens_detail_text_tab2 = 1592197241;
        public static int ll_reference_source = 1592197242;
        public static int ll_reference_source_expand = 1592197243;
        public static int ll_related_products = 1592197244;
        public static int ll_title_info_animation_tag = 1592197245;
        public static int ll_title_info_animation_title = 1592197246;
        public static int ll_title_info_nickname = 1592197247;
        public static int ll_title_info_title = 1592197248;
        public static int ll_title_info_wine_tag = 1592197249;
        public static int rl_chat_content = 1592197263;
        public static int rl_dialog_change_translate_language = 1592197264;
        public static int rl_layout_error_retry = 1592197265;
        public static int rl_lens_detail_text_bottom1 = 1592197266;
        public static int rl_lens_detail_text_change_language = 1592197267;
        public static int root = 1592197268;
        public static int rv_item_fragment_text = 1592197269;
        public static int rv_similar_species = 1592197270;
        public static int second_suggest_list = 1592197287;
        public static int skeleton_layout = 1592197293;
        public static int song = 1592197295;
        public static int sync_loading = 1592197304;
        public static int text = 1592197306;
        public static int title_info_images = 1592197311;
        public static int title_info_tvTitle = 1592197312;
        public static int touch_outside = 1592197316;
        public static int tv_evaluation_bad = 1592197317;
        public static int tv_evaluation_good = 1592197318;
        public static int tv_image_list_pre_index = 1592197319;
        public static int tv_image_text_introduction_item_content = 1592197320;
        public static int tv_image_text_introduction_item_title = 1592197321;
        public static int tv_item_ant_forest_energy = 1592197322;
        public static int tv_item_base_info_content = 1592197323;
        public static int tv_item_base_info_title = 1592197324;
        public static int tv_item_dialog_change_translate_language_translated = 1592197325;
        public static int tv_item_dialog_change_translate_language_zh = 1592197326;
        public static int tv_item_param_info_item_1_content = 1592197327;
        public static int tv_item_param_info_item_1_title = 1592197328;
        public static int tv_item_param_info_item_2_pic = 1592197329;
        public static int tv_item_param_info_item_2_title = 1592197330;
        public static int tv_item_param_info_muscle_title = 1592197331;
        public static int tv_item_similar_species_item_content = 1592197332;
        public static int tv_item_similar_species_item_name = 1592197333;
        public static int tv_item_similar_species_item_nickname = 1592197334;
        public static int tv_item_text_origin = 1592197335;
        public static int tv_item_text_origin_copy = 1592197336;
        public static int tv_item_text_translate = 1592197337;
        public static int tv_item_text_translate_copy = 1592197338;
        public static int tv_item_title_header = 1592197339;
        public static int tv_layout_error = 1592197340;
        public static int tv_layout_error_retry = 1592197341;
        public static int tv_lens_detail_text_tab1 = 1592197342;
        public static int tv_lens_detail_text_tab2 = 1592197343;
        public static int tv_muscle_desc1 = 1592197344;
        public static int tv_muscle_desc2 = 1592197345;
        public static int tv_muscle_desc3 = 1592197346;
        public static int tv_muscle_title = 1592197347;
        public static int tv_param_info_concise_item_content = 1592197348;
        public static int tv_param_info_concise_item_title = 1592197349;
        public static int tv_param_info_muscle_content = 1592197350;
        public static int tv_param_info_muscle_title = 1592197351;
        public static int tv_param_info_paragraphs_item_content = 1592197352;
        public static int tv_param_info_paragraphs_item_title = 1592197353;
        public static int tv_reference_source = 1592197354;
        public static int tv_reference_source_expand = 1592197355;
        public static int tv_reference_source_number = 1592197356;
        public static int tv_reference_source_title = 1592197357;
        public static int tv_related_products_item_money = 1592197358;
        public static int tv_related_products_item_title = 1592197359;
        public static int tv_related_products_title = 1592197360;
        public static int tv_related_products_title_about = 1592197361;
        public static int tv_similar_species = 1592197362;
        public static int tv_sync = 1592197363;
        public static int tv_sync_star = 1592197364;
        public static int tv_title_info_animation_item_tag = 1592197365;
        public static int tv_title_info_item_nickname = 1592197366;
        public static int tv_title_info_item_wine_tag = 1592197367;
        public static int tv_title_info_synopsis = 1592197368;
        public static int v_image_text_introduction_item_line = 1592197371;
        public static int v_item_base_info_line = 1592197372;
        public static int v_item_param_info_item_1_line = 1592197373;
        public static int v_item_text_line = 1592197374;
        public static int v_param_info_paragraphs_item_line = 1592197375;
        public static int v_sync_mask_1 = 1592197376;
        public static int v_sync_mask_2 = 1592197377;
        public static int vev_audio = 1592197378;
        public static int view_line = 1592197379;
        public static int view_reference_source_mask = 1592197380;
        public static int vp_image_list = 1592197381;
        public static int vp_lens_detail_text = 1592197382;
        public static ChangeQuickRedirect instantRunRedirect;

        public id() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class layout {
        public static int biz_activity_image_list_preview = 1592328205;
        public static int biz_activity_main = 1592328206;
        public static int biz_dialog_change_translate_language = 1592328207;
        public static int biz_fragment_lens_detail = 1592328208;
        public static int biz_fragment_lens_detail_ama_funfact = 1592328209;
        public static int biz_fragment_lens_detail_ama_funfact_input = 1592328210;
        public static int biz_fragment_lens_detail_content = 1592328211;
        public static int biz_fragment_lens_detail_text = 1592328212;
        public static int biz_image_list_preview_item = 1592328213;
        public static int biz_item_ant_forest_energy = 1592328214;
        public static int biz_item_base_info = 1592328215;
        public static int biz_item_base_info_item = 1592328216;
        public static int biz_item_evaluate = 1592328217;
        public static int biz_item_fragment_text = 1592328218;
        public static int biz_item_image_text_introduction = 1592328219;
        public static int biz_item_image_text_introduction_item = 1592328220;
        public static int biz_item_lens_detail_text = 1592328221;
        public static int biz_item_multi_result = 1592328222;
        public static int biz_item_param_info = 1592328223;
        public static int biz_item_param_info_concise = 1592328224;
        public static int biz_item_param_info_concise_item = 1592328225;
        public static int biz_item_param_info_item_1 = 1592328226;
        public static int biz_item_param_info_item_2 = 1592328227;
        public static int biz_item_param_info_item_2_pic = 1592328228;
        public static int biz_item_param_info_muscle = 1592328229;
        public static int biz_item_param_info_muscle_item = 1592328230;
        public static int biz_item_param_info_paragraphs = 1592328231;
        public static int biz_item_param_info_paragraphs_item = 1592328232;
        public static int biz_item_reference_source = 1592328233;
        public static int biz_item_reference_source_item = 1592328234;
        public static int biz_item_related_products = 1592328235;
        public static int biz_item_related_products_item = 1592328236;
        public static int biz_item_similar_species = 1592328237;
        public static int biz_item_similar_species_item = 1592328238;
        public static int biz_item_skeleton_title = 1592328239;
        public static int biz_item_sync = 1592328240;
        public static int biz_item_sync_loading = 1592328241;
        public static int biz_item_sync_title_header = 1592328242;
        public static int biz_item_title_header = 1592328243;
        public static int biz_item_title_info = 1592328244;
        public static int biz_item_title_info_animation = 1592328245;
        public static int biz_item_title_info_animation_item_tag = 1592328246;
        public static int biz_item_title_info_item_nickname = 1592328247;
        public static int biz_item_title_info_item_wine_tag = 1592328248;
        public static int biz_item_top_image = 1592328249;
        public static int biz_view_layout_ama_suggest = 1592328250;
        public static int biz_view_layout_error = 1592328251;
        public static int design_bottom_sheet_dialog = 1592328252;
        public static int item_dialog_change_translate_language = 1592328253;
        public static int lens_detail_ama_suggest_item_view = 1592328254;
        public static ChangeQuickRedirect instantRunRedirect;

        public layout() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class mipmap {
        public static int bg_button_text_center = 1592393728;
        public static int bg_button_text_left = 1592393729;
        public static int bg_button_text_right = 1592393730;
        public static int bg_change_translate_language_center = 1592393731;
        public static int bg_change_translate_language_top = 1592393732;
        public static int bg_error = 1592393733;
        public static int bg_item_voice = 1592393734;
        public static int icon_ai = 1592393735;
        public static int icon_ama_book = 1592393736;
        public static int icon_ama_pen = 1592393737;
        public static int icon_ama_question = 1592393738;
        public static int icon_arrow = 1592393739;
        public static int icon_arrow2 = 1592393740;
        public static int icon_bad = 1592393741;
        public static int icon_belt = 1592393742;
        public static int icon_close = 1592393743;
        public static int icon_frown_fill = 1592393744;
        public static int icon_good = 1592393745;
        public static int icon_image_default = 1592393746;
        public static int icon_image_error = 1592393747;
        public static int icon_link = 1592393748;
        public static int icon_play_voice = 1592393749;
        public static int icon_sound_off = 1592393750;
        public static int icon_sound_on = 1592393751;
        public static int icon_star = 1592393752;
        public static int icon_text = 1592393753;
        public static int icon_text_copy = 1592393754;
        public static int icon_title_header = 1592393755;
        public static int icon_wifi_off = 1592393756;
        public static ChangeQuickRedirect instantRunRedirect;

        public mipmap() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class string {
        public static int chat_item_footer_copy = 1592459286;
        public static int chat_please_new_session = 1592459287;
        public static int chat_text_hit_response = 1592459288;
        public static int collapse_indicator = 1592459289;
        public static int expand_indicator = 1592459290;
        public static ChangeQuickRedirect instantRunRedirect;

        public string() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class style {
        public static int BottomDialogAnimation = 1592524946;
        public static int TextAppearance_Design_CollapsingToolbar_Expanded = 1592525015;
        public static int TextAppearance_Design_Counter = 1592525016;
        public static int TextAppearance_Design_Counter_Overflow = 1592525017;
        public static int TextAppearance_Design_Error = 1592525018;
        public static int TextAppearance_Design_Hint = 1592525019;
        public static int TextAppearance_Design_Snackbar_Message = 1592525020;
        public static int TextAppearance_Design_Tab = 1592525021;
        public static int Theme_Design = 1592525051;
        public static int Theme_Design_Light = 1592525052;
        public static int Theme_Design_Light_NoActionBar = 1592525053;
        public static int Theme_Design_NoActionBar = 1592525054;
        public static int Widget_Design_AppBarLayout = 1592525130;
        public static int Widget_Design_BottomSheet_Modal = 1592525131;
        public static int Widget_Design_CollapsingToolbar = 1592525132;
        public static int Widget_Design_CoordinatorLayout = 1592525133;
        public static int Widget_Design_FloatingActionButton = 1592525134;
        public static int Widget_Design_NavigationView = 1592525135;
        public static int Widget_Design_ScrimInsetsFrameLayout = 1592525136;
        public static int Widget_Design_Snackbar = 1592525137;
        public static int Widget_Design_TextInputLayout = 1592525138;
        public static int dialog_style = 1592525139;
        public static ChangeQuickRedirect instantRunRedirect;

        public style() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    public static final class styleable {
        public static int ExpandableTextView_animAlphaStart = 0;
        public static int ExpandableTextView_animDuration = 1;
        public static int ExpandableTextView_collapseIndicator = 2;
        public static int ExpandableTextView_expandCollapseToggleId = 3;
        public static int ExpandableTextView_expandIndicator = 4;
        public static int ExpandableTextView_expandToggleOnTextClick = 5;
        public static int ExpandableTextView_expandToggleType = 6;
        public static int ExpandableTextView_expandableTextId = 7;
        public static int ExpandableTextView_maxCollapsedLines = 8;
        public static int GradientTextView_centerColor = 0;
        public static int GradientTextView_endColor = 1;
        public static int GradientTextView_startColor = 2;
        public static int RoundImageView_aspectRatio = 0;
        public static int RoundImageView_bottomLeftRadius = 1;
        public static int RoundImageView_bottomRightRadius = 2;
        public static int RoundImageView_cornerRadius = 3;
        public static int RoundImageView_topLeftRadius = 4;
        public static int RoundImageView_topRightRadius = 5;
        public static int RoundLinearLayout_round_corner = 0;
        public static int RoundLinearLayout_stroke_color = 1;
        public static int RoundLinearLayout_stroke_width = 2;
        public static int RoundRelativeLayout_round_corner = 0;
        public static int RoundRelativeLayout_stroke_color = 1;
        public static int RoundRelativeLayout_stroke_width = 2;
        public static int TypeFaceTextView_fontType = 0;
        public static ChangeQuickRedirect instantRunRedirect;
        public static int[] ExpandableTextView = {1591869479, 1591869480, 1591869517, 1591869562, 1591869563,
                1591869564, 1591869565, 1591869566, 1591869624};
        public static int[] GradientTextView = {1591869510, 1591869558, 1591869667};
        public static int[] RoundImageView = {1591869483, 1591869496, 1591869497, 1591869536, 1591869725, 1591869726};
        public static int[] RoundLinearLayout = {1591869651, 1591869671, 1591869672};
        public static int[] RoundRelativeLayout = {1591869651, 1591869671, 1591869672};
        public static int[] TypeFaceTextView = {1591869576};

        public styleable() {
            if (instantRunRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(instantRunRedirect, "1");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }
}
