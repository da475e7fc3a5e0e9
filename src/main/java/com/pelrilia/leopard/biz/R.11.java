package com.pelrilia.leopard.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class R {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class style {

        public static ChangeQuickRedirect instantRunRedirect;

        public style() {
            ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }

        public static int AppTheme = 1193869312;
        public static int BoldBigText = 1193869313;
        public static int BoldGrayText = 1193869314;
        public static int BoldText = 1193869315;
        public static int BottomDialogAnimation = 1193869316;
        public static int BottomDialogNoOutAnimation = 1193869317;
        public static int FullScreenDialog = 1193869318;
        public static int ItalicText = 1193869319;
        public static int NormalText = 1193869320;
        public static int ShareClipboardPreviewDialog = 1193869321;
        public static int SmartRefreshStyle = 1193869322;
        public static int TransparentTheme = 1193869323;
        public static int dialog_style = 1193869324;

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class styleable {

        public static ChangeQuickRedirect instantRunRedirect;

        public styleable() {
            ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }

        public static int[] ClipWindowView = new int[]{1193541634, 1193541639, 1193541642, 1193541761};
        public static int ClipWindowView_bgColor = 0;
        public static int ClipWindowView_borderWidth = 1;
        public static int ClipWindowView_clipMargin = 2;
        public static int ClipWindowView_windowShape = 3;
        public static int[] ContentFavoriteLottieLayout = new int[]{1193541643, 1193541644, 1193541645, 1193541646, 1193541647, 1193541648, 1193541664, 1193541665, 1193541666, 1193541667};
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
        public static int[] CornerImageView = new int[]{1193541650, 1193541651, 1193541652, 1193541653, 1193541654};
        public static int CornerImageView_corners_radius = 0;
        public static int CornerImageView_corners_radius_left_bottom = 1;
        public static int CornerImageView_corners_radius_left_top = 2;
        public static int CornerImageView_corners_radius_right_bottom = 3;
        public static int CornerImageView_corners_radius_right_top = 4;
        public static int[] CustomEditText = new int[]{1193541675, 1193541676};
        public static int CustomEditText_maxHintLineRatio = 0;
        public static int CustomEditText_maxLineHeightRatio = 1;
        public static int[] FlashAppDetailTitleBarButtonLayout = new int[]{1193541635, 1193541636, 1193541637, 1193541638};
        public static int FlashAppDetailTitleBarButtonLayout_bg_color = 0;
        public static int FlashAppDetailTitleBarButtonLayout_bg_radius = 1;
        public static int FlashAppDetailTitleBarButtonLayout_blur_color = 2;
        public static int FlashAppDetailTitleBarButtonLayout_blur_radius = 3;
        public static int[] FlashAppFavoriteLottieLayout = new int[]{1193541663, 1193541673};
        public static int FlashAppFavoriteLottieLayout_lottie_add_favorite = 0;
        public static int FlashAppFavoriteLottieLayout_lottie_remove_favorite = 1;
        public static int[] FlashAppLikeLottieLayout = new int[]{1193541657, 1193541659, 1193541660, 1193541668, 1193541669, 1193541670, 1193541671, 1193541672, 1193541674};
        public static int FlashAppLikeLottieLayout_dislike_image_color = 0;
        public static int FlashAppLikeLottieLayout_image_height = 1;
        public static int FlashAppLikeLottieLayout_image_width = 2;
        public static int FlashAppLikeLottieLayout_lottie_dislike_dark = 3;
        public static int FlashAppLikeLottieLayout_lottie_dislike_light = 4;
        public static int FlashAppLikeLottieLayout_lottie_height = 5;
        public static int FlashAppLikeLottieLayout_lottie_like_dark = 6;
        public static int FlashAppLikeLottieLayout_lottie_like_light = 7;
        public static int FlashAppLikeLottieLayout_lottie_width = 8;
        public static int[] MaterialHeader = new int[]{1193541677, 1193541678, 1193541679, 1193541680, 1193541681, 1193541736, 1193541738, 1193541739, 1193541740, 1193541741};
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
        public static int[] PercentRatingBar = new int[]{1193541685, 1193541686, 1193541687, 1193541688, 1193541689, 1193541690, 1193541691, 1193541692};
        public static int PercentRatingBar_ratingIsSupportDrag = 0;
        public static int PercentRatingBar_ratingMinSelectedCount = 1;
        public static int PercentRatingBar_ratingNotSelectImg = 2;
        public static int PercentRatingBar_ratingPadding = 3;
        public static int PercentRatingBar_ratingSelectedImg = 4;
        public static int PercentRatingBar_ratingSelectedScore = 5;
        public static int PercentRatingBar_ratingStep = 6;
        public static int PercentRatingBar_ratingTotalScore = 7;
        public static int[] RoundImageView = new int[]{1193541632, 1193541640, 1193541641, 1193541649, 1193541758, 1193541759};
        public static int RoundImageView_aspectRatio = 0;
        public static int RoundImageView_bottomLeftRadius = 1;
        public static int RoundImageView_bottomRightRadius = 2;
        public static int RoundImageView_cornerRadius = 3;
        public static int RoundImageView_topLeftRadius = 4;
        public static int RoundImageView_topRightRadius = 5;
        public static int[] RoundedBorderImageView = new int[]{1193541682, 1193541683, 1193541754, 1193541755};
        public static int RoundedBorderImageView_overlayShadowAlpha = 0;
        public static int RoundedBorderImageView_overlayShadowColor = 1;
        public static int RoundedBorderImageView_strokeColor = 2;
        public static int RoundedBorderImageView_strokeWidth = 3;
        public static int[] ShapeFrameLayout = new int[]{1193541650, 1193541651, 1193541652, 1193541653, 1193541654, 1193541656, 1193541693, 1193541756, 1193541757};
        public static int ShapeFrameLayout_corners_radius = 0;
        public static int ShapeFrameLayout_corners_radius_left_bottom = 1;
        public static int ShapeFrameLayout_corners_radius_left_top = 2;
        public static int ShapeFrameLayout_corners_radius_right_bottom = 3;
        public static int ShapeFrameLayout_corners_radius_right_top = 4;
        public static int ShapeFrameLayout_disable_solid_color = 5;
        public static int ShapeFrameLayout_solid_color = 6;
        public static int ShapeFrameLayout_stroke_color = 7;
        public static int ShapeFrameLayout_stroke_width = 8;
        public static int[] ShapeLinearLayout = new int[]{1193541650, 1193541693, 1193541756, 1193541757};
        public static int ShapeLinearLayout_corners_radius = 0;
        public static int ShapeLinearLayout_solid_color = 1;
        public static int ShapeLinearLayout_stroke_color = 2;
        public static int ShapeLinearLayout_stroke_width = 3;
        public static int[] ShapeRelativeLayout = new int[]{1193541650, 1193541651, 1193541652, 1193541653, 1193541654, 1193541656, 1193541693, 1193541756, 1193541757};
        public static int ShapeRelativeLayout_corners_radius = 0;
        public static int ShapeRelativeLayout_corners_radius_left_bottom = 1;
        public static int ShapeRelativeLayout_corners_radius_left_top = 2;
        public static int ShapeRelativeLayout_corners_radius_right_bottom = 3;
        public static int ShapeRelativeLayout_corners_radius_right_top = 4;
        public static int ShapeRelativeLayout_disable_solid_color = 5;
        public static int ShapeRelativeLayout_solid_color = 6;
        public static int ShapeRelativeLayout_stroke_color = 7;
        public static int ShapeRelativeLayout_stroke_width = 8;
        public static int[] ShapeTextView = new int[]{1193541650, 1193541652, 1193541654, 1193541656, 1193541693, 1193541756, 1193541757};
        public static int ShapeTextView_corners_radius = 0;
        public static int ShapeTextView_corners_radius_left_top = 1;
        public static int ShapeTextView_corners_radius_right_top = 2;
        public static int ShapeTextView_disable_solid_color = 3;
        public static int ShapeTextView_solid_color = 4;
        public static int ShapeTextView_stroke_color = 5;
        public static int ShapeTextView_stroke_width = 6;
        public static int[] SmartRefreshLayout = new int[]{16842986, 16842987, 1193541694, 1193541696, 1193541697, 1193541698, 1193541705, 1193541706, 1193541707, 1193541708, 1193541709, 1193541710, 1193541711, 1193541713, 1193541714, 1193541715, 1193541716, 1193541717, 1193541718, 1193541719, 1193541720, 1193541721, 1193541722, 1193541724, 1193541725, 1193541726, 1193541727, 1193541728, 1193541729, 1193541730, 1193541731, 1193541732, 1193541733, 1193541734, 1193541735, 1193541736, 1193541737};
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
        public static int[] SmartRefreshLayout_Layout = new int[]{1193541661, 1193541662};
        public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
        public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
        public static int[] StreamLayout = new int[]{1193541658, 1193541760};
        public static int StreamLayout_horizontalSpace = 0;
        public static int StreamLayout_verticalSpace = 1;
        public static int[] SwipeLayout = new int[]{1193541633, 1193541655, 1193541684};
        public static int SwipeLayout_autoClose = 0;
        public static int SwipeLayout_designer = 1;
        public static int SwipeLayout_preview = 2;

    }
}
