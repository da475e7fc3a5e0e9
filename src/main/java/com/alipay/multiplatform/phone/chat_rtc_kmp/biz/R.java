package com.alipay.multiplatform.phone.chat_rtc_kmp.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * biz的资源
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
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

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
    public static final class drawable {
        public static int bg_banner = 1866530816;
        public static int bg_floating_window = 1866530817;
        public static int drawable_avatar_default = 1866530818;
        public static int ic_real_name_female = 1866530819;
        public static int ic_real_name_male = 1866530820;
        public static int ic_real_name_unknown = 1866530821;
        public static int ic_unreal_name = 1866530822;
        public static int icon_call_reject = 1866530823;
        public static int icon_floating_window_session_end = 1866530824;
        public static int icon_hangup_prefix = 1866530825;
        public static int icon_hangup_suffix = 1866530826;
        public static int icon_video_call = 1866530827;
        public static int icon_video_call_answer = 1866530828;
        public static int icon_voice_call = 1866530829;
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

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
    public static final class id {
        public static int flCommonRoot = 1866596352;
        public static int flComposeRoot = 1866596353;
        public static int flEndRoot = 1866596354;
        public static int flMainVideoScreen = 1866596355;
        public static int flRoot = 1866596356;
        public static int flSubVideoScreen = 1866596357;
        public static int flVideoRoot = 1866596358;
        public static int ibAnswer = 1866596359;
        public static int ibReject = 1866596360;
        public static int ivAuthStatus = 1866596361;
        public static int ivAvatar = 1866596362;
        public static int ivBlurBg = 1866596363;
        public static int ivMainAuthStatus = 1866596364;
        public static int ivMainAvatar = 1866596365;
        public static int ivSubAvatar = 1866596366;
        public static int llBanner = 1866596367;
        public static int llMainAccount = 1866596368;
        public static int mask = 1866596369;
        public static int social_rtc_act_tag = 1866596370;
        public static int tvMainNickName = 1866596371;
        public static int tvMainRealName = 1866596372;
        public static int tvName = 1866596373;
        public static int tvSendMsg = 1866596374;
        public static int tvStatus = 1866596375;
        public static int tvTitle = 1866596376;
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

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
    public static final class layout {
        public static int activity_video_call = 1866661888;
        public static int layout_banner_view = 1866661889;
        public static int layout_floating_view = 1866661890;
        public static int layout_hangup_banner_view = 1866661891;
        public static int layout_video_call = 1866661892;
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

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
    public static final class string {
        public static int chatrtc_room_alive = 1866727424;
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

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
    public static final class style {
        public static int AppThemeNew = 1866792960;
        public static int TransparentNoAnimationTheme = 1866792961;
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
}
