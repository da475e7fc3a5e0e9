/*
 * Title bar entry for the annual bill: a FrameLayout that stays hidden until showAnnualBill is
 * called, then shows itself either at once or after an image loads through the callback classes.
 * Showing and hiding also move a shared super background ImageView into or out of the manager's
 * skin tab background. They also switch the search button's right margin between zero and a
 * dimension resource. HomeAnnualBillManager holds the bill state and the home view; hideAnnualBill
 * clears that state, and clicks and ad feedback do nothing while it is unset.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.homecontainer.HomeAnnualBillManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.mobile.beehive.util.JumpUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.view.AUSkinTabBgView;

/**
 * 顶部的年度账单入口View
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class TitleAnnualBillView extends FrameLayout implements OnClickListener {
    private static final String TAG = "TitleAnnualBillView";
    /**
     * Source of the bill state; this class reads it and nulls parts of it in hideAnnualBill.
     */
    private HomeAnnualBillManager mAnnualBillManager;
    private ViewStub mTitleAnnualBillViewStub;
    /**
     * Created on first use by getSuperBgView and then reused, so show, hide and add all work on
     * one instance.
     */
    private ImageView mSuperBgView;
    private TitleSearchButton mTitleSearchButton;
    private AdvertisementService mAdsService;

    public TitleAnnualBillView(Context context, ViewStub titleAnnualBillViewStub, TitleSearchButton titleSearchButton,
            HomeAnnualBillManager annualBillManager) {
        super(context);
        mTitleSearchButton = titleSearchButton;
        mAnnualBillManager = annualBillManager;
        mTitleAnnualBillViewStub = titleAnnualBillViewStub;
        // Starts hidden with the manager's bill state cleared; the stub and the manager must be
        // non-null here, because hideAnnualBill uses both.
        hideAnnualBill();
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            HomeLoggerUtils.info(TAG, "onClick openAssistant");
            // Without the home view or the object info there is nothing to open, so no click is
            // reported.
            if (mAnnualBillManager.homeV2View == null 
                    || mAnnualBillManager.spaceObjectInfo == null) {
                return;
            }
            String actionUrl = mAnnualBillManager.spaceObjectInfo.actionUrl;
            HomeLoggerUtils.info(TAG, "onClick openAssistant actionUrl:" + actionUrl);
            // With the click animation enabled, the URL is handed over as is, even if it is empty;
            // only the jump path rejects an empty URL.
            if (HomeConfig.isClickAnnualBillAnimation() && mAnnualBillManager.homeV2View.getPullRefreshView() != null) {
                mAnnualBillManager.homeV2View.getPullRefreshView().scrollOpenAssistant(actionUrl);
            } else {
                if (TextUtils.isEmpty(actionUrl)) {
                    HomeLoggerUtils.error(TAG, "onClick openAssistant actionUrl is empty");
                    return;
                }
                JumpUtil.processSchema(actionUrl);
            }
            // Reached only when the click was dispatched; the early returns skip the report.
            ucdpFeedBack("CLICK");
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "clickAnnualBill error", e);
        }
    }

    private AdvertisementService getAdvertisementService() {
        // A null lookup result is not cached, so the next call looks up again.
        if (mAdsService != null) {
            return mAdsService;
        }

        mAdsService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(AdvertisementService.class.getName());
        return mAdsService;
    }

    private void setTitleSearchButtonRightMargin(int leftMargin) {
        if (mTitleSearchButton == null) {
            return;
        }
        // Assumes the button's layout params are MarginLayoutParams; the argument becomes the
        // right margin.
        MarginLayoutParams mLp = (MarginLayoutParams) mTitleSearchButton.getLayoutParams();
        mLp.rightMargin = leftMargin;
        mTitleSearchButton.setLayoutParams(mLp);
    }

    /**
     * Shows this view and the stub, and zeroes the margin that hideAnnualBill set. isSuperType
     * decides whether the super background is shown or removed.
     */
    final void showRealView(String superBgUrl) {
        boolean isCurrentShowSuperBg = mAnnualBillManager.isSuperType;
        HomeLoggerUtils.info(TAG, "showRealView, isCurrentShowSuperBg:" + isCurrentShowSuperBg);
        this.setVisibility(View.VISIBLE);
        mTitleAnnualBillViewStub.setVisibility(View.VISIBLE);
        // Zero right margin while shown; hideAnnualBill restores the dimension resource value.
        setTitleSearchButtonRightMargin(0);
        if (isCurrentShowSuperBg) {
            showSuperBgView(superBgUrl);
        } else {
            hideSuperBgView();
        }

        if (mAnnualBillManager.spaceInfo != null && mAnnualBillManager.spaceObjectInfo != null) {
            getAdvertisementService().setUepParamsWithCdpView(this, mAnnualBillManager.spaceInfo,
                    mAnnualBillManager.spaceObjectInfo, null);
        }
        ucdpFeedBack("SHOW");
    }

    public void addSuperBgView(AUSkinTabBgView whiteBgView) {
        try {
            ImageView superBgView = getSuperBgView();
            // If the view is already attached to this background, nothing is done, so repeated
            // show calls do not add it twice.
            if (whiteBgView == null || whiteBgView.indexOfChild(superBgView) >= 0) {
                return;
            }
            // Falls back to the screen width when the home view is not laid out yet; a null home
            // view ends in the catch.
            int width = mAnnualBillManager.homeV2View.getWidth();
            if (width <= 0) {
                width = ViewUtils.getScreenWidth(getContext());
            }
            // A view can have only one parent, so it is detached before it is added to the new
            // one.
            if (superBgView.getParent() != null && superBgView.getParent() instanceof ViewGroup) {
                ((ViewGroup) superBgView.getParent()).removeView(superBgView);
            }
            // Height is half the width; for example, 1080 px wide gives a 540 px tall background.
            whiteBgView.addView(superBgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "addSuperBgView error", e);
        }
    }

    public ImageView getSuperBgView() {
        if (this.mSuperBgView == null) {
            this.mSuperBgView = new ImageView(getContext());
        }
        return mSuperBgView;
    }

    public void hideAnnualBill() {
        HomeLoggerUtils.info(TAG, "hideAnnualBill");
        // Drops the image view added by showAnnualBill, so a later load starts from an empty
        // frame.
        removeAllViews();
        setTitleSearchButtonRightMargin(getResources().getDimensionPixelOffset(855900362));
        hideSuperBgView();
        this.setVisibility(View.GONE);
        mTitleAnnualBillViewStub.setVisibility(View.GONE);
        // With these nulled, onClick and ucdpFeedBack return early until the state is set again.
        mAnnualBillManager.spaceInfo = null;
        mAnnualBillManager.spaceObjectInfo = null;
        mAnnualBillManager.currentLottieUrl = null;
        mAnnualBillManager.currentPlaceHolder = null;
        
        if (mAnnualBillManager.homeV2View != null) {
            mAnnualBillManager.homeV2View.clearCacheSnapShot();
        }
    }

    public void hideSuperBgView() {
        HomeLoggerUtils.info(TAG, "hideSuperBgView");
        // Never created means never attached, so there is nothing to hide.
        if (this.mSuperBgView == null) {
            return;
        }

        this.mSuperBgView.setVisibility(View.GONE);
        // Removing it lets addSuperBgView attach it again on the next show.
        if (mAnnualBillManager.skinTabBgView != null) {
            mAnnualBillManager.skinTabBgView.removeView(mSuperBgView);
        }
    }

    public void showAnnualBill(final String superBgUrl, String lottieUrl, boolean needLoadImage) {
        try {
            if (!needLoadImage) {
                //不需要加载图片，直接显示
                showRealView(superBgUrl);
                return;
            }

            //使用ImageView加载图片，加载成功后再显示
            final ImageView imageView = new ImageView(this.getContext());
            addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().imageScaleType(CutScaleType.NONE)
                    .showImageOnLoading(null).build();
            ToolUtils.getImageService().loadImage(lottieUrl, imageView, displayImageOptions,
                    new TitleAnnualBillView$1(this, superBgUrl), "home");
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "showAnnualBill error", e);
        }
    }

    public void showSuperBgView(String superBgUrl) {
        ImageView superBgView = getSuperBgView();
        // Attached before the URL check, so an empty URL leaves it attached but GONE.
        if (mAnnualBillManager.skinTabBgView != null) {
            addSuperBgView(mAnnualBillManager.skinTabBgView);
        }
        
        if (TextUtils.isEmpty(superBgUrl)) {
            HomeLoggerUtils.error(TAG, "showSuperBgView, superBgUrl is empty");
            superBgView.setVisibility(View.GONE);
            return;
        }
        
        superBgView.setVisibility(View.VISIBLE);
        ToolUtils.getImageService().loadImage(superBgUrl, superBgView, null, "home");
    }

    public void ucdpFeedBack(String action) {
        try {
            // Both must be set, or nothing is reported. The actions this class sends are SHOW and
            // CLICK, reported under the annual bill ad space code and the object's id.
            if (mAnnualBillManager.spaceInfo != null && mAnnualBillManager.spaceObjectInfo != null ) {
                getAdvertisementService().setUepParamsWithCdpView(this, mAnnualBillManager.spaceInfo,
                        mAnnualBillManager.spaceObjectInfo, null);
                //上报
                getAdvertisementService().userFeedback(AdSpaceCodeEnum.HOME_TITLE_ANNUAL_BILL.getSpaceCode(),
                        mAnnualBillManager.spaceObjectInfo.objectId, action);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "ucdpFeedBackShow error", e);
        }
    }

}
