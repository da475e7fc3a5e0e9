package com.alipay.android.phone.businesscommon.globalsearch.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static final class attr {
        public static int bottomLeft = 1711407104;
        public static int bottomRight = 1711407105;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int radius = 1711407106;
        public static int topLeft = 1711407107;
        public static int topRight = 1711407108;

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

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static final class drawable {
        public static int img_tab_all = 1711603771;
        public static int img_tab_all_check = 1711603772;
        public static int img_tab_all_white = 1711603773;
        public static int img_tab_article = 1711603774;
        public static int img_tab_article_check = 1711603775;
        public static int img_tab_article_white = 1711603776;
        public static int img_tab_cityservice = 1711603777;
        public static int img_tab_cityservice_check = 1711603778;
        public static int img_tab_cityservice_white = 1711603779;
        public static int img_tab_fortune = 1711603780;
        public static int img_tab_fortune_check = 1711603781;
        public static int img_tab_fortune_white = 1711603782;
        public static int img_tab_insurance = 1711603783;
        public static int img_tab_insurance_check = 1711603784;
        public static int img_tab_insurance_white = 1711603785;
        public static int img_tab_lifepublic = 1711603786;
        public static int img_tab_lifepublic_check = 1711603787;
        public static int img_tab_lifepublic_white = 1711603788;
        public static int img_tab_live = 1711603789;
        public static int img_tab_live_check = 1711603790;
        public static int img_tab_live_white = 1711603791;
        public static int img_tab_tinyapp = 1711603792;
        public static int img_tab_tinyapp_check = 1711603793;
        public static int img_tab_tinyapp_white = 1711603794;
        public static int img_tab_topic = 1711603795;
        public static int img_tab_topic_check = 1711603796;
        public static int img_tab_topic_white = 1711603797;
        public static int img_tab_video = 1711603798;
        public static int img_tab_video_check = 1711603799;
        public static int img_tab_video_white = 1711603800;
        public static int search_bar_young_bg = 1711603817;
        public static int search_bar_young_bg_dark = 1711603818;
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static final class id {
        public static int activity_content = 1711669251;
        public static int cube_round_container = 1711669304;
        public static int display_fragment = 1711669313;
        public static int divider = 1711669314;
        public static int fixed_View = 1711669328;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int item_cube_template_content = 1711669391;
        public static int loading = 1711669413;
        public static int loading_view = 1711669414;
        public static int net_content = 1711669428;
        public static int no_net = 1711669429;
        public static int recycle_view = 1711669448;
        public static int root_view = 1711669458;
        public static int search_bar_bg = 1711669462;
        public static int status_container = 1711669489;
        public static int text = 1711669506;
        public static int top_bar = 1711669514;
        public static int top_bar_container = 1711669515;
        public static int top_space = 1711669527;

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

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static final class layout {
        public static int activity_custom_search = 1711734784;
        public static int fragment_custom_error = 1711734803;
        public static int fragment_custom_result = 1711734804;
        public static int item_custom_cube_item = 1711734852;
        public static int item_custom_cube_list = 1711734853;
        public static int item_custom_footer = 1711734854;
        public static int pop_menu = 1711734892;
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static final class string {
        public static int click_load_more = 1711800327;
        public static int desc_clear = 1711800333;
        public static int loading = 1711800360;
        public static int no_more = 1711800368;
        public static int search = 1711800393;
        public static int search_history = 1711800395;
        public static int searching = 1711800398;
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static final class styleable {
        public static int RoundFrameLayout_bottomLeft = 0;
        public static int RoundFrameLayout_bottomRight = 1;
        public static int RoundFrameLayout_radius = 2;
        public static int RoundFrameLayout_topLeft = 3;
        public static int RoundFrameLayout_topRight = 4;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int[] RoundFrameLayout = {1711407104, 1711407105, 1711407106, 1711407107, 1711407108};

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
