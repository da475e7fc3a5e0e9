package com.pelrilia.leopard.bizext.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public R() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class attr {
        public static int layout_srlBackgroundColor = 1765933081;
        public static int layout_srlSpinnerStyle = 1765933082;
        public static int mhPrimaryColor = 1765933083;
        public static int mhScrollableWhenRefreshing = 1765933084;
        public static int mhShadowColor = 1765933085;
        public static int mhShadowRadius = 1765933086;
        public static int mhShowBezierWave = 1765933087;
        public static int srlAccentColor = 1765933088;
        public static int srlClassicsSpinnerStyle = 1765933089;
        public static int srlDisableContentWhenLoading = 1765933090;
        public static int srlDisableContentWhenRefresh = 1765933091;
        public static int srlDragRate = 1765933092;
        public static int srlDrawableArrow = 1765933093;
        public static int srlDrawableArrowSize = 1765933094;
        public static int srlDrawableMarginRight = 1765933095;
        public static int srlDrawableProgress = 1765933096;
        public static int srlDrawableProgressSize = 1765933097;
        public static int srlDrawableSize = 1765933098;
        public static int srlEnableAutoLoadMore = 1765933099;
        public static int srlEnableClipFooterWhenFixedBehind = 1765933100;
        public static int srlEnableClipHeaderWhenFixedBehind = 1765933101;
        public static int srlEnableFooterFollowWhenLoadFinished = 1765933102;
        public static int srlEnableFooterFollowWhenNoMoreData = 1765933103;
        public static int srlEnableFooterTranslationContent = 1765933104;
        public static int srlEnableHeaderTranslationContent = 1765933105;
        public static int srlEnableHorizontalDrag = 1765933106;
        public static int srlEnableLoadMore = 1765933107;
        public static int srlEnableLoadMoreWhenContentNotFull = 1765933108;
        public static int srlEnableNestedScrolling = 1765933109;
        public static int srlEnableOverScrollBounce = 1765933110;
        public static int srlEnableOverScrollDrag = 1765933111;
        public static int srlEnablePreviewInEditMode = 1765933112;
        public static int srlEnablePureScrollMode = 1765933113;
        public static int srlEnableRefresh = 1765933114;
        public static int srlEnableScrollContentWhenLoaded = 1765933115;
        public static int srlEnableScrollContentWhenRefreshed = 1765933116;
        public static int srlFinishDuration = 1765933117;
        public static int srlFixedFooterViewId = 1765933118;
        public static int srlFixedHeaderViewId = 1765933119;
        public static int srlFooterHeight = 1765933120;
        public static int srlFooterInsetStart = 1765933121;
        public static int srlFooterMaxDragRate = 1765933122;
        public static int srlFooterTranslationViewId = 1765933123;
        public static int srlFooterTriggerRate = 1765933124;
        public static int srlHeaderHeight = 1765933125;
        public static int srlHeaderInsetStart = 1765933126;
        public static int srlHeaderMaxDragRate = 1765933127;
        public static int srlHeaderTranslationViewId = 1765933128;
        public static int srlHeaderTriggerRate = 1765933129;
        public static int srlPrimaryColor = 1765933130;
        public static int srlReboundDuration = 1765933131;
        public static int srlScrollableWhenRefreshing = 1765933132;
        public static int srlShadowColor = 1765933133;
        public static int srlShadowRadius = 1765933134;
        public static int srlShowBezierWave = 1765933135;
        public static int srlStyle = 1765933136;
        public static int srlTextFailed = 1765933137;
        public static int srlTextFinish = 1765933138;
        public static int srlTextLoading = 1765933139;
        public static int srlTextNothing = 1765933140;
        public static int srlTextPulling = 1765933141;
        public static int srlTextRefreshing = 1765933142;
        public static int srlTextRelease = 1765933143;
        public static int srlTextSecondary = 1765933144;
        public static int srlTextSizeTime = 1765933145;
        public static int srlTextSizeTitle = 1765933146;
        public static int srlTextUpdate = 1765933147;
        public static ChangeQuickRedirect changeQuickRedirect;

        public attr() {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class id {
        public static int FixedBehind = 1766195325;
        public static int FixedFront = 1766195326;
        public static int MatchLayout = 1766195327;
        public static int Scale = 1766195328;
        public static int Translate = 1766195329;
        public static int srl_tag = 1766195335;
        public static ChangeQuickRedirect changeQuickRedirect;

        public id() {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class style {
        public static int SmartRefreshStyle = 1766457346;
        public static ChangeQuickRedirect changeQuickRedirect;

        public style() {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class styleable {
        public static int[] MaterialHeader = {1765933083, 1765933084, 1765933085, 1765933086, 1765933087, 1765933130,
                1765933132, 1765933133, 1765933134, 1765933135};
        public static int MaterialHeader_mhPrimaryColor = 0;
        public static int MaterialHeader_mhScrollableWhenRefreshing = 1;
        public static int MaterialHeader_mhShadowColor = 2;
        public static int MaterialHeader_mhShadowRadius = 3;
        public static int MaterialHeader_mhShowBezierWave = 4;
        public static int MaterialHeader_srlPrimaryColor = 5;
        public static int MaterialHeader_srlScrollableWhenRefreshing = 6;
        public static int MaterialHeader_srlShadowColor = 7;
        public static int MaterialHeader_srlShadowRadius = 8;
        public static int MaterialHeader_srlShowBezierWave = 9;
        public static int[] SmartRefreshLayout = {16842986, 16842987, 1765933088, 1765933090, 1765933091, 1765933092,
                1765933099, 1765933100, 1765933101, 1765933102, 1765933103, 1765933104, 1765933105, 1765933107,
                1765933108, 1765933109, 1765933110, 1765933111, 1765933112, 1765933113, 1765933114, 1765933115,
                1765933116, 1765933118, 1765933119, 1765933120, 1765933121, 1765933122, 1765933123, 1765933124,
                1765933125, 1765933126, 1765933127, 1765933128, 1765933129, 1765933130, 1765933131};
        public static int[] SmartRefreshLayout_Layout = {1765933081, 1765933082};
        public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
        public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
        public static int SmartRefreshLayout_android_clipChildren = 0;
        public static int SmartRefreshLayout_android_clipToPadding = 1;
        public static int SmartRefreshLayout_srlAccentColor = 2;
        public static int SmartRefreshLayout_srlDisableContentWhenLoading = 3;
        public static int SmartRefreshLayout_srlDisableContentWhenRefresh = 4;
        public static int SmartRefreshLayout_srlDragRate = 5;
        public static int SmartRefreshLayout_srlEnableAutoLoadMore = 6;
        public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 7;
        public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8;
        public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9;
        public static int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10;
        public static int SmartRefreshLayout_srlEnableFooterTranslationContent = 11;
        public static int SmartRefreshLayout_srlEnableHeaderTranslationContent = 12;
        public static int SmartRefreshLayout_srlEnableLoadMore = 13;
        public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 14;
        public static int SmartRefreshLayout_srlEnableNestedScrolling = 15;
        public static int SmartRefreshLayout_srlEnableOverScrollBounce = 16;
        public static int SmartRefreshLayout_srlEnableOverScrollDrag = 17;
        public static int SmartRefreshLayout_srlEnablePreviewInEditMode = 18;
        public static int SmartRefreshLayout_srlEnablePureScrollMode = 19;
        public static int SmartRefreshLayout_srlEnableRefresh = 20;
        public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
        public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
        public static int SmartRefreshLayout_srlFixedFooterViewId = 23;
        public static int SmartRefreshLayout_srlFixedHeaderViewId = 24;
        public static int SmartRefreshLayout_srlFooterHeight = 25;
        public static int SmartRefreshLayout_srlFooterInsetStart = 26;
        public static int SmartRefreshLayout_srlFooterMaxDragRate = 27;
        public static int SmartRefreshLayout_srlFooterTranslationViewId = 28;
        public static int SmartRefreshLayout_srlFooterTriggerRate = 29;
        public static int SmartRefreshLayout_srlHeaderHeight = 30;
        public static int SmartRefreshLayout_srlHeaderInsetStart = 31;
        public static int SmartRefreshLayout_srlHeaderMaxDragRate = 32;
        public static int SmartRefreshLayout_srlHeaderTranslationViewId = 33;
        public static int SmartRefreshLayout_srlHeaderTriggerRate = 34;
        public static int SmartRefreshLayout_srlPrimaryColor = 35;
        public static int SmartRefreshLayout_srlReboundDuration = 36;
        public static ChangeQuickRedirect changeQuickRedirect;

        public styleable() {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
