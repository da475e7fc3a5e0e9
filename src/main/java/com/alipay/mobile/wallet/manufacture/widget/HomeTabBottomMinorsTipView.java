/*
 * Shows a dismissible tip card at the bottom of a FrameLayout handed over in HomeBottomParams. The
 * constructors inflate the layout, style the two buttons and hook up their clicks. showView first
 * removes any tip card already in the frame, then adds this one pinned to the bottom and starts
 * exposure tracking for the card and both buttons. Both buttons hide the card, log a click and end
 * that exposure, and the jump button first opens the configured target. goneView removes a tip
 * card from the frame, and updateBgDrawable swaps the card background between a light and a dark
 * drawable, building each one only once.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.wallet.manufacturebiz.biz.R;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.tabhomefeeds.util.bottomtips.HomeBottomParams;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class HomeTabBottomMinorsTipView extends RelativeLayout {
    /**
     * Static and not final, so every instance shares it: initView overwrites it whenever the
     * config value is non-empty, and an empty value later leaves the last value in place.
     */
    private static String              BOTTOM_TIP_JUMP_URL                 = "https://tips.example/guide/index.html?showPopup=open&scene=device";
    private static final String        TAG                                 = "HomeTabBottomMinorsTipView";
    private static final String        BizCode                             = "Settings";
    private static final String        SPM_ROOT                            = "a2817.b121260.c404107";
    /**
     * The tip and close SPMs are SPM_ROOT plus one more segment, so their events nest under the
     * card's own exposure.
     */
    private static final String        SPM_TIP                             = "a2817.b121260.c404107.d543712";
    private static final String        SPM_CLOSE                           = "a2817.b121260.c404107.d543713";

    private View                       cardView;

    private View                       jumpView;

    private View                       closeView;

    /**
     * Built lazily and then reused, so the identity check in updateBgDrawable can tell whether the
     * card already shows this drawable.
     */
    private GradientDrawable            lightCardBg;

    private GradientDrawable            darkCardBg;
    /**
     * Set to the frame this view was last added to by showView.
     */
    private FrameLayout                 mParentLayout;

    /**
     * Looked up on the first non-http jump and then cached for later jumps.
     */
    private SchemeService               schemeService;

    public HomeTabBottomMinorsTipView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabBottomMinorsTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabBottomMinorsTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated first so that the findViewById calls below find its children.
     * The config is read again on every construction.
     */
    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.hometab_bottom_tip_view, this, true);
        String jumpUrl = ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("manufacturebiz_hometab_bottom_tip_jump_url");
        if (!TextUtils.isEmpty(jumpUrl)) {
            BOTTOM_TIP_JUMP_URL = jumpUrl;
        }

        closeView = findViewById(R.id.cancel);
        jumpView = findViewById(R.id.jump_tip_button);
        cardView = findViewById(R.id.card_view);
        // The jump button gets a left-to-right gradient with a 14dp corner radius, and the card
        // background is then picked for the current light or dark mode.
        GradientDrawable buttonBgDrawable = new GradientDrawable();
        buttonBgDrawable.setShape(GradientDrawable.RECTANGLE);
        buttonBgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        buttonBgDrawable.setColors(new int[]{Color.parseColor("#F6F9FF"),Color.parseColor("#C9EDFF")});
        buttonBgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        buttonBgDrawable.setCornerRadius(DensityUtil.dip2px(context,14));
        jumpView.setBackground(buttonBgDrawable);
        updateBgDrawable(context);

        GradientDrawable closeButtonBgDrawable = new GradientDrawable();
        closeButtonBgDrawable.setShape(GradientDrawable.RECTANGLE);
        closeButtonBgDrawable.setColor(Color.parseColor("#999999"));
        closeButtonBgDrawable.setCornerRadius(DensityUtil.dip2px(context,10));
        closeView.setBackground(closeButtonBgDrawable);
        // The click is logged before the view goes GONE, and exposure ends last, so the tap is
        // recorded against a card that is still visible.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(view,SPM_CLOSE);
                setVisibility(View.GONE);
                exposeEnd();
            }
        });
        // This field already holds a listener here: instance field initializers run after super()
        // but before the rest of the constructor body, which calls initView.
        jumpView.setOnClickListener(mJumpClickListener);
    }

    private OnClickListener mJumpClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Navigation starts before the card hides, and then the click and the end of exposure
            // are logged.
            jumpToGuide();
            setVisibility(View.GONE);
            click(view,SPM_TIP);
            exposeEnd();
        }
    };

    /**
     * A target that starts with "http" (https included) goes to startApp with the URL in the
     * bundle, and only exceptions from that path are caught and logged. Any other non-empty value
     * goes to the scheme service as a Uri. An empty value is only logged.
     */
    public final void jumpToGuide() {
        // Web pages open in the H5 container, anything else goes through the scheme service
        if (!TextUtils.isEmpty(BOTTOM_TIP_JUMP_URL) && BOTTOM_TIP_JUMP_URL.startsWith("http")) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("url", BOTTOM_TIP_JUMP_URL);
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000067", bundle);
            } catch (Exception e) {
                LogUtils.errorWithMonitor(TAG, e.getMessage());
            }
        } else if (!TextUtils.isEmpty(BOTTOM_TIP_JUMP_URL)) {
            if (schemeService == null) {
                schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(SchemeService.class.getName());
            }
            schemeService.process(Uri.parse(BOTTOM_TIP_JUMP_URL));
        }else {
            LogUtils.errorWithMonitor(TAG, "BOTTOM_TIP_JUMP_URL is null");
        }
    }

    /**
     * Removes the first tip card found in the frame, which may be a different instance than this
     * one. Null params or a null frame are logged and ignored.
     */
    public void goneView(HomeBottomParams homeBottomParams) {
        if (homeBottomParams == null || homeBottomParams.frameLayout == null) {
            LogUtils.error(TAG, "HomeTabBottomMinorsTipView goneView frameLayout null");
            return;
        }
        try {
            View curView = getCurView(homeBottomParams.frameLayout);
            if (curView != null) {
                homeBottomParams.frameLayout.removeView(curView);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    /**
     * Scans the children in order and returns the first instance of this class, or null if there
     * is none. For example, with children [A, tipView, B] it returns tipView at index 1.
     */
    public final View getCurView(FrameLayout frameLayout) {
        int childCount = frameLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childV = frameLayout.getChildAt(i);
            if (childV instanceof HomeTabBottomMinorsTipView) {
                LogUtils.info(TAG, "getCurView::displayed");
                return childV;
            }
        }
        return null;
    }

    /**
     * Silently does nothing when params or the frame are null. Removing an existing card first
     * keeps this path to at most one card per frame. It also detaches this view when it is the
     * card already shown, so the addView below does not fail for a child that already has a
     * parent.
     */
    public void showView(Activity activity, HomeBottomParams homeBottomParams) {
        FrameLayout frameLayout;
        if (homeBottomParams == null || (frameLayout = homeBottomParams.frameLayout) == null) {
            return;
        }
        try {
            View curView = getCurView(frameLayout);
            if (curView != null) {
                homeBottomParams.frameLayout.removeView(curView);
            }
            this.mParentLayout = homeBottomParams.frameLayout;
            // Needed because both click handlers set the view to GONE, so a card shown again would
            // otherwise stay hidden.
            setVisibility(View.VISIBLE);
            // Full width and wrapped height, anchored to the bottom, with 6dp margins on the sides
            // and bottom and a 12dp top margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
            layoutParams.leftMargin = DensityUtil.dip2px(activity,6);
            layoutParams.topMargin = DensityUtil.dip2px(activity,12);
            layoutParams.rightMargin = DensityUtil.dip2px(activity,6);
            layoutParams.bottomMargin = DensityUtil.dip2px(activity,6);
            homeBottomParams.frameLayout.addView(this,layoutParams);
            // Exposure starts only after the view is attached. exposeOnce limits each SPM to one
            // exposure report.
            exposeStart(this,SPM_ROOT);
            exposeStart(jumpView,SPM_TIP);
            exposeStart(closeView,SPM_CLOSE);
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    /**
     * Sends a click event under the given SPM, with the shared biz code and manual SPM on.
     */
    public final void click(View view,String spm) {
        new TorchClickEvent(view).spm(spm)
                .bizCode(BizCode)
                .addManualSpm(true)
                .click();
    }

    public final void exposeStart(View view,String spm) {
        new TorchExposureEvent(view).spm(spm)
                .bizCode(BizCode)
                .addManualSpm(true)
                .exposeOnce(true)
                .exposureStart();
    }

    /**
     * Ends the same three exposures that showView starts, with matching view and SPM pairs.
     */
    public final void exposeEnd() {
        exposeEnd(this,SPM_ROOT);
        exposeEnd(jumpView,SPM_TIP);
        exposeEnd(closeView,SPM_CLOSE);
    }

    public final void exposeEnd(View view, String spm) {
        new TorchExposureEvent(view).spm(spm)
                .bizCode(BizCode)
                .addManualSpm(true)
                .exposeOnce(true)
                .exposureEnd();
    }

    /**
     * Returns true only when it actually replaces the card background, and false for a null
     * context or when the right drawable is already set. For example, the first call in dark mode
     * builds darkCardBg, sets it and returns true; a second call in the same mode returns false;
     * switching to light mode then builds lightCardBg and returns true.
     */
    public final boolean updateBgDrawable(Context context){
        if (context == null) {
            return false;
        }
        if (AUTokenManager.isDarkMode(context)) {
            if (darkCardBg == null) {
                darkCardBg = new GradientDrawable();
                darkCardBg.setShape(GradientDrawable.RECTANGLE);
                darkCardBg.setColor(Color.parseColor("#F3444444"));
                darkCardBg.setCornerRadius(DensityUtil.dip2px(context,12));
            }
            // Reference comparison against the cached drawable avoids setting the same background
            // again.
            if (cardView.getBackground() != darkCardBg) {
                cardView.setBackground(darkCardBg);
                return true;
            }
        }else {
            if (lightCardBg == null) {
                lightCardBg = new GradientDrawable();
                lightCardBg.setShape(GradientDrawable.RECTANGLE);
                lightCardBg.setColor(Color.parseColor("#D9000000"));
                lightCardBg.setCornerRadius(DensityUtil.dip2px(context,12));
            }
            if (cardView.getBackground() != lightCardBg) {
                cardView.setBackground(lightCardBg);
                return true;
            }
        }

        return false;

    }
}
