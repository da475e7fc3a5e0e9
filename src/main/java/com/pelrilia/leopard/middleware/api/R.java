package com.pelrilia.leopard.middleware.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
   Level = "product",
   ExportJarName = "api",
   Product = "默认业务"
)
public final class R {
	// Hot-patch hook; when set, the constructor body may be replaced by the patch.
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class attr {
		public static int assetName = 1967259648;
		public static int panEnabled = 1967259649;
		public static int quickScaleEnabled = 1967259650;
		public static int src = 1967259651;
		public static int tileBackgroundColor = 1967259652;
		public static int zoomEnabled = 1967259653;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class color {
		public static int black_0C0C10 = 1967325184;
		public static int black_0E1F38 = 1967325185;
		public static int black_113060 = 1967325186;
		public static int black_131314 = 1967325187;
		public static int black_191A1C = 1967325188;
		public static int black_1A1A1A = 1967325189;
		public static int black_232327 = 1967325190;
		public static int black_525252 = 1967325191;
		public static int black_60 = 1967325192;
		public static int black_C7CBEC = 1967325193;
		public static int black_test = 1967325194;
		public static int blue_1677FF = 1967325195;
		public static int blue_1A3C6B = 1967325196;
		public static int blue_2B66C2 = 1967325197;
		public static int blue_BFCAFF = 1967325198;
		public static int color_bg_chat_ai_loading = 1967325199;
		public static int color_bg_chat_status_text = 1967325200;
		public static int color_bg_user_input_fill = 1967325201;
		public static int color_bg_user_input_solid = 1967325202;
		public static int color_black = 1967325203;
		public static int color_content_text = 1967325204;
		public static int color_hint = 1967325205;
		public static int color_input_dp_text_color = 1967325206;
		public static int color_orange = 1967325207;
		public static int color_query_stop_retry = 1967325208;
		public static int color_query_stop_retry_bg = 1967325209;
		public static int color_query_stop_retry_text_color = 1967325210;
		public static int color_query_think_text_color = 1967325211;
		public static int color_think_print_text_color = 1967325212;
		public static int color_think_ref_text_color = 1967325213;
		public static int color_think_status_complete = 1967325214;
		public static int color_think_status_thinking = 1967325215;
		public static int color_transparent = 1967325216;
		public static int color_white = 1967325217;
		public static int color_white90 = 1967325218;
		public static int cursor_9797FCF = 1967325219;
		public static int default_print_text_color = 1967325220;
		public static int gray_1AD8D8FF = 1967325221;
		public static int gray_222224 = 1967325222;
		public static int gray_242426 = 1967325223;
		public static int gray_282A2F = 1967325224;
		public static int gray_303136 = 1967325225;
		public static int gray_34353A = 1967325226;
		public static int gray_3E3E41 = 1967325227;
		public static int gray_414147 = 1967325228;
		public static int gray_46484E = 1967325229;
		public static int gray_73757A = 1967325230;
		public static int gray_9B9CA0 = 1967325231;
		public static int gray_A9AAAC = 1967325232;
		public static int gray_d8d8d8 = 1967325233;
		public static int red_FF0000F = 1967325234;
		public static int red_FF4D4F = 1967325235;
		public static int white_10 = 1967325236;
		public static int white_20 = 1967325237;
		public static int white_30 = 1967325238;
		public static int white_5 = 1967325239;
		public static int white_60 = 1967325240;
		public static int white_70 = 1967325241;
		public static int white_80FFFFFF = 1967325242;
		public static int white_B3FFFFFF = 1967325243;
		public static int white_D1D4ED = 1967325244;
		public static int white_FFFFFF = 1967325245;
		public static int white_tanicon = 1967325246;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class dimen {
		public static int chat_bubble_paddingH = 1967390720;
		public static int chat_bubble_paddingV = 1967390721;
		public static int dp_0 = 1967390722;
		public static int dp_1 = 1967390723;
		public static int dp_10 = 1967390724;
		public static int dp_100 = 1967390725;
		public static int dp_105 = 1967390726;
		public static int dp_106 = 1967390727;
		public static int dp_11 = 1967390728;
		public static int dp_110 = 1967390729;
		public static int dp_116 = 1967390730;
		public static int dp_12 = 1967390731;
		public static int dp_13 = 1967390732;
		public static int dp_136 = 1967390733;
		public static int dp_14 = 1967390734;
		public static int dp_140 = 1967390735;
		public static int dp_15 = 1967390736;
		public static int dp_150 = 1967390737;
		public static int dp_156 = 1967390738;
		public static int dp_16 = 1967390739;
		public static int dp_160 = 1967390740;
		public static int dp_17 = 1967390741;
		public static int dp_18 = 1967390742;
		public static int dp_184 = 1967390743;
		public static int dp_197 = 1967390744;
		public static int dp_2 = 1967390745;
		public static int dp_20 = 1967390746;
		public static int dp_21 = 1967390747;
		public static int dp_218 = 1967390748;
		public static int dp_24 = 1967390749;
		public static int dp_248 = 1967390750;
		public static int dp_25 = 1967390751;
		public static int dp_250 = 1967390752;
		public static int dp_26 = 1967390753;
		public static int dp_27 = 1967390754;
		public static int dp_28 = 1967390755;
		public static int dp_280 = 1967390756;
		public static int dp_3 = 1967390757;
		public static int dp_30 = 1967390758;
		public static int dp_300 = 1967390759;
		public static int dp_318 = 1967390760;
		public static int dp_32 = 1967390761;
		public static int dp_36 = 1967390762;
		public static int dp_4 = 1967390763;
		public static int dp_40 = 1967390764;
		public static int dp_42 = 1967390765;
		public static int dp_44 = 1967390766;
		public static int dp_448 = 1967390767;
		public static int dp_45 = 1967390768;
		public static int dp_47 = 1967390769;
		public static int dp_473 = 1967390770;
		public static int dp_48 = 1967390771;
		public static int dp_49 = 1967390772;
		public static int dp_5 = 1967390773;
		public static int dp_50 = 1967390774;
		public static int dp_55 = 1967390775;
		public static int dp_56 = 1967390776;
		public static int dp_5_5 = 1967390777;
		public static int dp_6 = 1967390778;
		public static int dp_60 = 1967390779;
		public static int dp_64 = 1967390780;
		public static int dp_65 = 1967390781;
		public static int dp_7 = 1967390782;
		public static int dp_70 = 1967390783;
		public static int dp_72 = 1967390784;
		public static int dp_75 = 1967390785;
		public static int dp_7_5 = 1967390786;
		public static int dp_8 = 1967390787;
		public static int dp_80 = 1967390788;
		public static int dp_83 = 1967390789;
		public static int dp_84 = 1967390790;
		public static int dp_85 = 1967390791;
		public static int dp_9 = 1967390792;
		public static int dp_90 = 1967390793;
		public static int dp_9_5 = 1967390794;
		public static int edit_text_max_height = 1967390795;
		public static int guide_main_button_radius = 1967390796;
		public static int guide_sub_button_stroke_width = 1967390797;
		public static int input_area_btn_size = 1967390798;
		public static int input_area_height = 1967390799;
		public static int input_area_send_size = 1967390800;
		public static int input_area_top_margin = 1967390801;
		public static int input_dp_height = 1967390802;
		public static int input_dp_padding_10 = 1967390803;
		public static int input_dp_padding_15 = 1967390804;
		public static int input_dp_padding_20 = 1967390805;
		public static int input_dp_padding_5 = 1967390806;
		public static int input_dp_size = 1967390807;
		public static int input_dp_width = 1967390808;
		public static int input_small_bottom_margin = 1967390809;
		public static int input_text_size_15sp = 1967390810;
		public static int item_chat_bg_bottom_radius = 1967390811;
		public static int item_chat_bg_top_radius = 1967390812;
		public static int item_common_padding = 1967390813;
		public static int item_common_padding_horizontal = 1967390814;
		public static int item_common_padding_vertical = 1967390815;
		public static int item_reverse_bottom_top_margin = 1967390816;
		public static int item_reverse_left_right_margin = 1967390817;
		public static int item_reverse_margin = 1967390818;
		public static int item_status_padding_bt = 1967390819;
		public static int item_status_padding_lr = 1967390820;
		public static int profit_login_carrier_growth_margin_top = 1967390821;
		public static int profit_login_face_growth_margin_top = 1967390822;
		public static int profit_login_sms_growth_margin_top = 1967390823;
		public static int recommand_login_center_margin_left_and_right = 1967390824;
		public static int recommend_container_header_height = 1967390825;
		public static int recommend_portrait_header_height = 1967390826;
		public static int recommend_portrait_image_size = 1967390827;
		public static int recommend_portrait_image_small_size = 1967390828;
		public static int recommend_portrait_top_tip_margin_top = 1967390829;
		public static int simple_top_margin = 1967390830;
		public static int sp_15 = 1967390831;
		public static int sp_20 = 1967390832;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class drawable {
		public static int bg_middle_shape_r12 = 1967456256;
		public static int bg_permission_cover = 1967456257;
		public static int bg_shape_custom_toast = 1967456258;
		public static int bg_shape_deny = 1967456259;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class id {
		public static int btnCancel = 1967521792;
		public static int btnGoToSettings = 1967521793;
		public static int custom_toast_container = 1967521794;
		public static int dialogMessage = 1967521795;
		public static int fl_permission_cover = 1967521797;
		public static int toast_text = 1967521803;
		public static int tvTitle = 1967521804;
		public static int tv_permission_subtitle = 1967521805;
		public static int tv_permission_title = 1967521806;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class layout {
		public static int biz_custom_toast = 1967587329;
		public static int biz_permission_cover = 1967587331;
		public static int biz_permission_denied_dialog = 1967587332;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class string {
		public static int middle_alert_permission_title = 1967652864;
		public static int middle_alert_permission_to_cancel = 1967652865;
		public static int middle_alert_permission_to_setting = 1967652866;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class style {
		public static int permission_dialog_style = 1967718400;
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

	@MpaasClassInfo(
	   BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
	   Level = "product",
	   ExportJarName = "api",
	   Product = "默认业务"
	)
    public static final class styleable {
		public static int[] SubsamplingScaleImageView = new int[] {1967259648, 1967259649, 1967259650, 1967259651, 1967259652, 1967259653};
		public static int SubsamplingScaleImageView_assetName = 0;
		public static int SubsamplingScaleImageView_panEnabled = 1;
		public static int SubsamplingScaleImageView_quickScaleEnabled = 2;
		public static int SubsamplingScaleImageView_src = 3;
		public static int SubsamplingScaleImageView_tileBackgroundColor = 4;
		public static int SubsamplingScaleImageView_zoomEnabled = 5;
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
