package com.alipay.android.phone.product_mediafileeditor.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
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

    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static final class color {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int color_white = 1992359936;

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

    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static final class dimen {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int di_publish_monitor_fail_img_height = 1992425472;
        public static int di_publish_monitor_fail_img_padding = 1992425473;
        public static int di_publish_monitor_fail_img_width = 1992425474;
        public static int di_publish_monitor_pop_img_height = 1992425475;
        public static int di_publish_monitor_pop_img_width = 1992425476;
        public static int di_publish_monitor_pop_view_height = 1992425477;
        public static int di_publish_monitor_pop_view_width = 1992425478;
        public static int di_publish_monitor_tip_close_margin_end = 1992425479;
        public static int di_publish_monitor_tip_height = 1992425480;
        public static int di_publish_monitor_tip_img_margin_end = 1992425481;
        public static int di_publish_monitor_tip_img_margin_start = 1992425482;
        public static int di_publish_monitor_tip_img_width = 1992425483;
        public static int di_publish_monitor_tip_text_size = 1992425484;
        public static int di_publish_monitor_tip_triangle_height = 1992425485;
        public static int di_publish_monitor_tip_width = 1992425486;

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

    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static final class drawable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int bg_guide_tips_container = 1992491008;
        public static int dr_status_bar_bg = 1992491009;
        public static int dr_task_status_img_bg = 1992491010;
        public static int ic_close = 1992491011;
        public static int ic_close_task = 1992491012;
        public static int ic_done_btn_bg = 1992491013;
        public static int ic_floating_ball_error_bg = 1992491014;
        public static int ic_publish_cancel = 1992491015;
        public static int ic_publish_failed = 1992491016;
        public static int ic_publish_retry = 1992491017;
        public static int ic_publish_status_tip_triangle = 1992491018;
        public static int ic_smart_failed = 1992491019;
        public static int ic_triangle_left = 1992491020;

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

    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static final class id {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int cancel = 1992556544;
        public static int fl_monitor_content = 1992556545;
        public static int fl_task = 1992556546;
        public static int imageView = 1992556547;
        public static int iv_fail_icon = 1992556548;
        public static int iv_task_img = 1992556549;
        public static int left_content = 1992556550;
        public static int pb_progress_hint = 1992556551;
        public static int publish_monitor_tip_back_view = 1992556552;
        public static int publish_monitor_tip_close = 1992556553;
        public static int publish_monitor_tip_container = 1992556554;
        public static int publish_monitor_tip_icon = 1992556555;
        public static int publish_monitor_tip_parent = 1992556556;
        public static int publish_monitor_tip_text = 1992556557;
        public static int publish_monitor_tip_triangle = 1992556558;
        public static int retry = 1992556559;
        public static int rl_content = 1992556560;
        public static int rl_root = 1992556561;
        public static int shadow = 1992556562;
        public static int state = 1992556563;
        public static int tips_content = 1992556564;
        public static int tips_text = 1992556565;
        public static int tips_triangle = 1992556566;
        public static int tv_task_desc = 1992556567;
        public static int tv_task_hint = 1992556568;
        public static int tv_task_progress = 1992556569;
        public static int tv_task_retry = 1992556570;
        public static int v_bottom_progress = 1992556571;
        public static int v_task_close_view = 1992556572;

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

    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static final class layout {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int v_publish_monitor_pop_view = 1992622080;
        public static int v_publish_monitor_tips_view = 1992622081;
        public static int v_publish_monitor_view = 1992622082;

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

    @MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
    public static final class string {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int publish_view_compose_Stage = 1992687616;
        public static int publish_view_image_hint_1 = 1992687617;
        public static int publish_view_image_hint_2 = 1992687618;
        public static int publish_view_image_hint_3 = 1992687619;
        public static int publish_view_publish_error_stage = 1992687620;
        public static int publish_view_publish_success_stage = 1992687621;
        public static int publish_view_retry = 1992687622;
        public static int publish_view_upload_Stage = 1992687623;
        public static int publish_view_video_hint_1 = 1992687624;
        public static int publish_view_video_hint_2 = 1992687625;
        public static int publish_view_video_hint_3 = 1992687626;
        public static int publish_view_video_hint_4 = 1992687627;
        public static int publish_view_video_hint_5 = 1992687628;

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
}
