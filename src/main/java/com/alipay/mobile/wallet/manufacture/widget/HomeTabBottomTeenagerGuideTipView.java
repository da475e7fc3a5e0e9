/*
 * Builds a bottom guide strip from a layout and attaches it to the bottom of a host FrameLayout
 * passed in through HomeBottomParams. showView replaces any earlier strip of this class in that
 * layout, adds this one, and starts exposure tracking on the root, the jump button and the close
 * area. Tapping the card, the jump button or the close area hides the strip and ends those
 * exposures. The jump target is held in a static field, so a config value read in initView changes
 * it for every instance. The card background follows the app's dark mode and is swapped on
 * configuration changes.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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
import android.widget.TextView;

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

/**
 * @Description 首页底部引导条控件
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class HomeTabBottomTeenagerGuideTipView extends RelativeLayout {

    private static final String TAG = "HomeTabBottomTeenagerGuideTipView";
    /**
     * Shared by all instances and mutable: initView replaces it whenever the config value is
     * non-empty, and an empty config leaves the last value in place.
     */
    private static String BOTTOM_TIP_JUMP_URL = "https://render.example/p/yuyan/180020010001202646/index.html?scene=black_stripe";
    private FrameLayout mParentLayout;
    // 内容区域
    private View closeRoot;
    private View closeView;
    private TextView titleView;
    private View cardView;
    private TextView subtitleView;
    private TextView jumpView;

    /**
     * Built lazily by updateBgDrawable, one per theme, and kept so that later calls can compare
     * the card's background by identity.
     */
    private GradientDrawable darkCardBg;
    private GradientDrawable lightCardBg;

    /**
     * The root, the jump button (also used for card taps) and the close area each get a start and
     * an end exposure under their own id.
     */
    private final static String SPM_ROOT = "a2817.b121260.c417325";
    private final static String SPM_TIP = "a2817.b121260.c417325.d576705";
    private final static String SPM_CLOSE = "a2817.b121260.c417325.d576706";

    private SchemeService schemeService;
    
    /**
     * Shared by the jump button and the card, so both taps are logged under the tip id with
     * whichever view was tapped; the jump runs before the strip is hidden and its exposures end.
     */
    private View.OnClickListener mJumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            jumpToGuide();
            setVisibility(GONE);
            click(v, SPM_TIP);
            exposeEnd();
        }
    };

    /**
     * Every constructor inflates and wires the children through initView, so the child view fields
     * are assigned before any other method runs.
     */
    public HomeTabBottomTeenagerGuideTipView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabBottomTeenagerGuideTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public HomeTabBottomTeenagerGuideTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public void showView(Activity activity, HomeBottomParams homeBottomParams) {
        // Without a host layout, nothing is shown and nothing is logged.
        if (homeBottomParams != null && homeBottomParams.frameLayout != null) {
            try {
                // Drops an earlier strip before adding, so repeated calls do not stack copies. If
                // this instance is already attached, it is removed and re-added, which keeps
                // addView from rejecting a view that still has a parent.
                View curView = getCurView(homeBottomParams.frameLayout);
                if (curView != null) {//已显示过
                    homeBottomParams.frameLayout.removeView(curView);
                }
                mParentLayout = homeBottomParams.frameLayout;
                // Reset here because both click handlers leave the view GONE.
                setVisibility(VISIBLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                // The 7.5dp margin applies only on the left, right and bottom; the top is set by
                // the WRAP_CONTENT height.
                layoutParams.leftMargin = DensityUtil.dip2px(activity, 7.5f);
                layoutParams.rightMargin = DensityUtil.dip2px(activity, 7.5f);
                layoutParams.bottomMargin = DensityUtil.dip2px(activity, 7.5f);
                homeBottomParams.frameLayout.addView(this, layoutParams);

                // Each start here is paired with an end in exposeEnd(), which both click handlers
                // call; goneView removes the view without calling it.
                exposeStart(this, SPM_ROOT);
                exposeStart(jumpView, SPM_TIP);
                exposeStart(closeRoot, SPM_CLOSE);
            } catch (Exception e) {
                LogUtils.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Removes whichever strip of this class sits in the host layout, which need not be this
     * instance, and does not change visibility or tracking.
     */
    public void goneView(HomeBottomParams homeBottomParams) {
        if( homeBottomParams != null && homeBottomParams.frameLayout != null ){
            try {
                View curView = getCurView(homeBottomParams.frameLayout);
                if (curView != null) {//已显示过
                    homeBottomParams.frameLayout.removeView(curView);
                }
            } catch (Exception e) {
                LogUtils.error(TAG,e.getMessage());
            }
        } else {
            LogUtils.error(TAG,"HomeTabBottomTeenagerGuideTipView goneView frameLayout null");
        }
    }

    //判断孩子模式引导条 是否已显示
    public final View getCurView(FrameLayout frameLayout) {
        // Scans direct children only and returns the first match, so callers remove at most one
        // strip per call.
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            View child = frameLayout.getChildAt(i);
            if (child instanceof HomeTabBottomTeenagerGuideTipView) {
                LogUtils.info(TAG,"getCurView::displayed");
                return child;//已显示
            }
        }
        return null;//未显示
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hometab_bottom_teenager_tip_view, this, true);

        // When the value is non-empty, it replaces the static jump URL for every instance,
        // including ones already shown.
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        String tempUrl = configService.getConfig("ap_wcn_guide_jumpLink");
        if (!TextUtils.isEmpty(tempUrl)) {
            BOTTOM_TIP_JUMP_URL = tempUrl;
        }

        closeRoot = findViewById(R.id.teenager_cancel);
        closeView = findViewById(R.id.teenager_cancel_im);
        titleView = (TextView) findViewById(R.id.teenager_title);
        cardView = findViewById(R.id.teenager_card_view);
        subtitleView = (TextView) findViewById(R.id.teenager_subtitle);
        jumpView = (TextView) findViewById(R.id.teenager_jump_tip_button);

        // Builds a horizontal two-colour gradient with 14dp corners for the jump button; it is
        // created per instance and does not follow dark mode.
        GradientDrawable gblDrawable = new GradientDrawable();
        gblDrawable.setShape(GradientDrawable.RECTANGLE);
        gblDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gblDrawable.setColors(new int[]{Color.parseColor("#F6F9FF"), Color.parseColor("#C9EDFF")}) ;
        gblDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        int round = DensityUtil.dip2px(context, 14);// 圆角
        gblDrawable.setCornerRadius(round);
        jumpView.setBackground(gblDrawable);


        // Must run after cardView is assigned, since it reads and sets the card's background.
        updateBgDrawable(context);
        GradientDrawable gbCloseBg = new GradientDrawable();
        gbCloseBg.setShape(GradientDrawable.RECTANGLE);
        gbCloseBg.setColor(Color.parseColor("#999999"));
        gbCloseBg.setCornerRadius(DensityUtil.dip2px(context, 10));
        closeView.setBackground(gbCloseBg);

        // Close taps go to CloseClickListener, which logs under the close id; the card and the
        // jump button share the jump handler.
        closeRoot.setOnClickListener(new CloseClickListener(this));

        jumpView.setOnClickListener(mJumpClickListener);
        cardView.setOnClickListener(mJumpClickListener);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Invalidates only when the background was actually swapped, for example after switching
        // from light to dark mode.
        if (updateBgDrawable(getContext())) {
            cardView.invalidate();
        }
    }
    
    /**
     * Returns true only when it set a new background. The first call in light mode builds
     * lightCardBg and returns true. A second call in the same mode finds the same instance and
     * returns false. A later call in dark mode builds darkCardBg, swaps it in and returns true.
     */
    public final boolean updateBgDrawable(Context context) {
        if (context == null) {
            return false;
        }
        
        boolean isAppNightMode = AUTokenManager.isDarkMode(context);
        if (isAppNightMode) {
            if (darkCardBg == null) {
                darkCardBg = new GradientDrawable();
                darkCardBg.setShape(GradientDrawable.RECTANGLE);
                darkCardBg.setColor(Color.parseColor("#F3444444"));//#F3 -> 95%透明度
                darkCardBg.setCornerRadius(DensityUtil.dip2px(context, 12));
            }
            
            // Compared by reference, since each theme's drawable is created once and reused.
            if (cardView.getBackground() != darkCardBg) {
                cardView.setBackground(darkCardBg);
                return true;
            }
        } else {
            if (lightCardBg == null) {
                lightCardBg = new GradientDrawable();
                lightCardBg.setShape(GradientDrawable.RECTANGLE);
                lightCardBg.setColor(Color.parseColor("#D9000000"));//#D9 -> 85的透明度
                lightCardBg.setCornerRadius(DensityUtil.dip2px(context, 12));
            }
            
            if (cardView.getBackground() != lightCardBg) {
                cardView.setBackground(lightCardBg);
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 跳转至引导页面
     */
    public final void jumpToGuide(){
        // Links starting with http, https included, open through startApp with the link in a
        // bundle under the key url; any other non-empty value is handed to the scheme service as a
        // URI.
        if (!TextUtils.isEmpty(BOTTOM_TIP_JUMP_URL) && BOTTOM_TIP_JUMP_URL.startsWith("http")) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("url", BOTTOM_TIP_JUMP_URL);
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000067", bundle);
            } catch (Exception e) {
                LogUtils.errorWithMonitor(TAG, e.getMessage());
            }
        } else if (!TextUtils.isEmpty(BOTTOM_TIP_JUMP_URL)) {
            // The scheme service is looked up on first use and cached in the field.
            if (schemeService == null) {
                schemeService = (SchemeService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
            }
            schemeService.process(Uri.parse(BOTTOM_TIP_JUMP_URL));
        } else {
            LogUtils.errorWithMonitor(TAG,"BOTTOM_TIP_JUMP_URL is null");
        }
    }

    //埋点相关
    private static final String BizCode = "Settings";

    /**
     * Ends the exposure that exposeStart began for the same view and id.
     */
    public final void exposeEnd(View view, String spm) {
        new TorchExposureEvent(view)
                .spm(spm)
                .bizCode(BizCode)
                .addManualSpm(true)
                .exposeOnce(true)
                .exposureEnd();
    }

    /**
     * Creates a fresh tracking event on each call, using the shared business code and the manual
     * id flag, with the same settings as the matching end call.
     */
    public final void exposeStart(View view, String spm) {
        new TorchExposureEvent(view)
                .spm(spm)
                .bizCode(BizCode)
                .addManualSpm(true)
                .exposeOnce(true)
                .exposureStart();
    }

    /**
     * Logs a click with the same business code and id settings as the exposure events.
     */
    public final void click(View view, String spm) {
        new TorchClickEvent(view)
                .spm(spm)
                .bizCode(BizCode)
                .addManualSpm(true)
                .click();
    }

    /**
     * Ends the three exposures started in showView, using the same view and id pairs.
     */
    public final void exposeEnd() {
        exposeEnd(this, SPM_ROOT);
        exposeEnd(jumpView, SPM_TIP);
        exposeEnd(closeRoot, SPM_CLOSE);
    }
}
