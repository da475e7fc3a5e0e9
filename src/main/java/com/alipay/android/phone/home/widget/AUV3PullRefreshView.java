/*
 * Hosts the home page's pull-down gesture: pulling past a first height triggers a refresh, and
 * pulling past a larger second height opens either a second-floor page inside the home view or a
 * separate app. When useNewStyle is off, most gesture methods defer to the AUV2PullRefreshView
 * base. moveSpinner, driven by nested scrolling, maps each drag to a state (0, 1 or 2) and
 * restyles the loading container to match. finishSpinner picks the action on release, and a
 * StepHandler, if one is set, is told about each move and each release. The helper classes in this
 * package reach private state through the static access$ methods, and the fields jumping,
 * showSecondFloor, targetOffsetSet and offsetAdjusted are shared between the view and those
 * helpers. Every method first offers the call to changeQuickRedirect through PatchProxy, and if
 * the result reports isSupported, that result replaces the method body.
 */
package com.alipay.android.phone.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.secondFloor.IHomeSecondFloorFragmentEvent;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MyAppSecondFloor;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.load.AntLoadingView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.v2.basic.AURefreshLoadingWrapContainer;
import com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;

import java.util.HashSet;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown")
public class AUV3PullRefreshView extends AUV2PullRefreshView
        implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        View_onTouchEvent_androidviewMotionEvent_stub {
    /**
     * Always 0, set once in the static block. The listener helpers read it but never use the
     * value.
     */
    public static final int defaultState;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True once setUseNewStyle has run. setLoadingDrawable and setCustomerLoadingLabelView set it
     * back to false, and most overrides fall back to the base behaviour while it is false.
     */
    public boolean useNewStyle;
    /**
     * These two flags limit vibration to one buzz per state within a gesture. moveSpinner sets
     * them and finishSpinner clears them.
     */
    public boolean hasVibratedPull;
    public boolean hasVibratedSecondFloor;
    /**
     * Set by scrollToMaxDistance and cleared by releaseAndNotRefresh. While it is set in the new
     * style, collapseLoadingView does nothing, and DelayReleaseRunnable checks it before
     * releasing.
     */
    public boolean jumping;
    /**
     * The pull state from the last moveSpinner call. It is used to start the arrow animation only
     * on entry into state 2, and to decide whether setNetworkState must rewrite the title.
     */
    public int lastPullState;
    /**
     * Both thresholds are in pixels and are compared with mLoadingHeight +
     * mCurrentTargetOffsetTop. setFloorHeight fills them, and when it succeeds the first is below
     * the second.
     */
    public int firstStepHigh;
    public int secondStepHigh;
    public Vibrator vibrator;
    /**
     * offsetAdjusted makes setTargetOffset subtract its 20% shift only on the first call.
     * targetOffsetSet stops PullAnimation from moving the target after setTargetOffset has taken
     * over. setFinishSpinner clears both.
     */
    public boolean offsetAdjusted;
    public boolean targetOffsetSet;
    public StepHandler stepHandler;
    public HomeV2View homeV2View;
    /**
     * Holds the behavior names already sent in the current gesture. onStopNestedScroll clears it.
     */
    public HashSet<String> reportedBehaviors = new HashSet<>();
    public boolean networkState = true;
    public boolean pullRefresh = false;
    /**
     * Makes the state-2 exposure event fire once per gesture. moveSpinner clears it and
     * onStopNestedScroll sets it again.
     */
    public boolean spmExposurePending = true;
    /**
     * diffOffset is the change in loading offset over the last moveSpinner step, and lastOffset is
     * that step's offset. finishSpinner uses a large negative diffOffset to spot a final upward
     * slide, and then resets both to 0.
     */
    public int diffOffset = 0;
    public int lastOffset = 0;
    public boolean showSecondFloor = false;
    /**
     * A single instance, reused by each animateOffsetToMaxPosition call after a reset.
     */
    public Animation scrollAnimation = new PullAnimation(this);

    static {
        defaultState = 0;
    }

    public AUV3PullRefreshView(Context context) {
        super(context);
        // Both constructors enable this flag on the base after it is constructed.
        setNotifyManualRefreshSource(true);
    }

    public AUV3PullRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setNotifyManualRefreshSource(true);
    }

    /**
     * Each access$ method returns or sets one member for the helper classes. access$200 and
     * access$300 both return mFrom, and access$702 returns the value it stores.
     */
    public static int access$000(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "7", AUV3PullRefreshView.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return view.getHomeV2ViewHeight();
    }

    public static int access$100(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "8", AUV3PullRefreshView.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return view.mOriginalOffsetTop;
    }

    public static boolean access$1000(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "9", AUV3PullRefreshView.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return view.jumping;
    }

    public static int access$200(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "10", AUV3PullRefreshView.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return view.mFrom;
    }

    public static int access$300(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "11", AUV3PullRefreshView.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return view.mFrom;
    }

    public static AURefreshLoadingWrapContainer access$400(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "12", AUV3PullRefreshView.class, AURefreshLoadingWrapContainer.class);
            if (result.isSupported) {
                return (AURefreshLoadingWrapContainer) result.result;
            }
        }
        return view.antLoadingView;
    }

    public static HomeV2View access$500(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "13", AUV3PullRefreshView.class, HomeV2View.class);
            if (result.isSupported) {
                return (HomeV2View) result.result;
            }
        }
        return view.homeV2View;
    }

    public static boolean access$600(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "14", AUV3PullRefreshView.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return view.targetOffsetSet;
    }

    public static boolean access$700(AUV3PullRefreshView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "15", AUV3PullRefreshView.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return view.showSecondFloor;
    }

    public static boolean access$702(AUV3PullRefreshView view, boolean value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = AUV3PullRefreshView.class;
            os[1] = value;
            os[3] = boolean.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, null, redirect, "16");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        view.showSecondFloor = value;
        return value;
    }

    public static void access$800(AUV3PullRefreshView view, String action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = AUV3PullRefreshView.class;
            os[1] = action;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "17").isSupported) {
                return;
            }
        }
        view.broadcastSubPage(action);
    }

    /**
     * The source argument is only handed to the proxy. The body calls openHomeTabApp, which takes
     * no parameters.
     */
    public static void access$900(AUV3PullRefreshView view, String source) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = AUV3PullRefreshView.class;
            os[1] = source;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, null, redirect, "18").isSupported) {
                return;
            }
        }
        view.openHomeTabApp();
    }

    /** A pull refresh is running. */
    public boolean isRefreshing() {
        return mRefreshing;
    }

    public final void openHomeTabApp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // The bundle marks the launch with the entrance homeTabPull. The currently top app's id,
        // or null if there is none, is passed as the source of startApp.
        Bundle bundle = new Bundle();
        bundle.putString("entrance", "homeTabPull");
        try {
            MicroApplication topApplication = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication();
            String sourceAppId = null;
            if (topApplication != null) {
                sourceAppId = topApplication.getAppId();
            }
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(sourceAppId, "20002195", bundle);
        } catch (Exception e) {
            HomeLoggerUtils.debug("AUV3PullRefreshView", "start app exception:" + e);
        }
    }

    public final void updateLoadingFrame(int offset, AUV2RefreshLoadingWrapContainer container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = offset;
            os[2] = int.class;
            os[1] = container;
            os[3] = AUV2RefreshLoadingWrapContainer.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "21").isSupported) {
                return;
            }
        }
        // Maps the loading offset to a progress frame out of 77. For example, with stepHigh 300
        // and third 100: an offset below 400 gives frame 0; an offset of 550 gives (150/300)*37+40
        // = 58 after truncation; 700 or more gives 77. The frame jumps from 0 straight to 40 at
        // the 400 boundary. If firstStepHigh is not set yet, 65dp is used in its place.
        int stepHigh = this.firstStepHigh;
        if (stepHigh <= 0) {
            stepHigh = DensityUtil.dip2px(getContext(), 65.0f);
        }
        int third = stepHigh / 3;
        int frame;
        if (offset < stepHigh + third) {
            frame = 0;
        } else if (offset < (stepHigh * 2) + third) {
            frame = (int) ((offset - stepHigh - third) * 1.0f / stepHigh * 37.0f + 40.0f);
        } else {
            frame = 77;
        }
        HomeLoggerUtils.debug("HomeSkinManager-Int", "frame:" + frame);
        container.setProgress(frame * 1.0f / 77.0f);
        // Title and icon fade in and the icon grows from 28dp to 38dp over the first stepHigh of
        // offset. For example, an offset of half stepHigh gives alpha 0.5 and a 33dp icon.
        float min = Math.min(1.0f, Math.abs(offset * 1.0f / stepHigh));
        container.titleView.setAlpha(min);
        container.lottieContainer.setAlpha(min);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.lottieContainer.getLayoutParams();
        float size = min * 10.0f + 28.0f;
        layoutParams.width = DensityUtil.dip2px(getContext(), size);
        layoutParams.height = DensityUtil.dip2px(getContext(), size);
        // The bottom margin that finishSpinner or autoStartRefresh gives the icon is removed once
        // the icon shrinks below full size, so a new pull starts from the top of the container.
        if (layoutParams.bottomMargin > 0 && layoutParams.height < DensityUtil.dip2px(getContext(), 38.0f)) {
            layoutParams.bottomMargin = 0;
        }
        container.lottieContainer.setLayoutParams(layoutParams);
        // An offset of zero or less means the loading view is fully hidden again. The second floor
        // is then marked closed and the home UI is restored at full value.
        if (offset <= 0) {
            HomeV2View homeV2View = this.homeV2View;
            if (homeV2View != null) {
                this.showSecondFloor = false;
                homeV2View.secondFloorBackHomeUiRestore(1.0f);
            }
        }
    }

    public final void broadcastSubPage(String action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(action, this, redirect, "22", String.class, void.class).isSupported) {
            return;
        }
        // Sub-page broadcasts are sent only in the real second-floor mode.
        if (!MyAppSecondFloor.getInstance().isPullRealSecond()) {
            return;
        }
        String appId = "";
        // For show, the app id comes from the second-floor fragment, and stays empty when there is
        // no home view or no fragment. Any other action uses a fixed id.
        if (TextUtils.equals(action, "show")) {
            HomeV2View homeV2View = this.homeV2View;
            if (homeV2View != null) {
                IHomeSecondFloorFragmentEvent fragmentEvent = homeV2View.getHomeSecondFloorManager().fragmentEvent;
                if (fragmentEvent != null) {
                    appId = fragmentEvent.getAppId();
                }
            }
        } else {
            appId = "20000002";
        }
        ToolUtils.sendSubPageBroadcast(getContext(), action, appId);
    }

    @Override
    public void collapseLoadingView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        // While a jump to the second floor is animating in the new style, collapse requests are
        // ignored so the open animation is not cut short.
        if (this.jumping && this.useNewStyle) {
            return;
        }
        super.collapseLoadingView();
    }

    @Override
    public void createProgressView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        // Every cast to AUV2RefreshLoadingWrapContainer in this class depends on this container
        // type being installed here.
        this.antLoadingView = new AUV2RefreshLoadingWrapContainer(getContext(), new AntLoadingView(getContext()));
        addView(this.antLoadingView);
    }

    public final void reportBehavior(String behavior) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(behavior, this, redirect, "25", String.class, void.class).isSupported) {
            return;
        }
        // each behavior is reported once per gesture
        if (this.reportedBehaviors.contains(behavior)) {
            return;
        }
        this.reportedBehaviors.add(behavior);
        // Sends one AntEvent per new behavior, with the behavior name as the behaviorType ext
        // param, at logger level 2.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("101616");
        builder.setBizType("ALIPAYHOME");
        builder.setLoggerLevel(2);
        builder.addExtParam("behaviorType", behavior);
        builder.build().send();
    }

    @Override
    public void finishSpinner(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(f), this, redirect, "26", float.class, void.class).isSupported) {
            return;
        }
        // The vibration flags are cleared before the style check, so they reset on every release
        // in either style.
        this.hasVibratedPull = false;
        this.hasVibratedSecondFloor = false;
        if (!this.useNewStyle) {
            super.finishSpinner(f);
            return;
        }
        // How far the loading area is pulled into view. It is 0 when the target sits at
        // mOriginalOffsetTop (equal to -mLoadingHeight after setPullDownMaxDistance), and it grows
        // as the target moves down.
        int loadingOffsetChange = this.mLoadingHeight + this.mCurrentTargetOffsetTop;
        float floorPullUpDiff = HomeConfig.getFloorPullUpDiff();
        boolean pullUp = false;
        // A release counts as a pull-up when the last move went up by more than the configured
        // threshold. For example, with a threshold of 10px, a final step from 650 to 630 gives
        // diffOffset -20, which is below -10. A negative threshold is clamped to 0.
        if (HomeConfig.getFloorPullUpEnable()) {
            float dip2px = (float) DensityUtil.dip2px(getContext(), floorPullUpDiff);
            if (dip2px < 0.0f) {
                dip2px = 0.0f;
            }
            HomeLoggerUtils.debug("AUV3PullRefreshView", "canFloorPullUpRefresh: diffOffset = " + this.diffOffset + " ; config diff = " + dip2px);
            if (((float) this.diffOffset) < (-dip2px)) {
                pullUp = true;
            }
        }
        int step;
        // For example, with first 300 and second 600: 250 releases without refreshing, 450
        // refreshes, and 650 opens the second floor. If 650 was reached while sliding up, it
        // refreshes instead.
        if (loadingOffsetChange < this.firstStepHigh) {
            step = 0;
            releaseAndNotRefresh(true);
        } else if (loadingOffsetChange >= this.secondStepHigh && !pullUp) {
            step = 2;
            reportBehavior("release_entry_quick_access");
            scrollOpenAssistant(null);
        } else {
            step = 1;
            if (pullUp) {
                reportBehavior("slide_up_to_refresh");
            } else {
                reportBehavior("release_to_refresh");
            }
            AUV2RefreshLoadingWrapContainer loadingView = (AUV2RefreshLoadingWrapContainer) getLoadingView();
            // Plays frames 0 to 39 of the loading animation and hides the title row, so only the
            // icon shows while refreshing.
            loadingView.playAnimation(0, 39);
            loadingView.linearContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingView.lottieContainer.getLayoutParams();
            // Centres the 28dp icon vertically within firstStepHigh. When the tip bubble is
            // visible, 12dp and 56dp are taken out first to leave room for it. The >> 1 halves the
            // remaining space.
            if (loadingView.tipView.getVisibility() == View.GONE) {
                layoutParams.bottomMargin = (this.firstStepHigh - DensityUtil.dip2px(getContext(), 28.0f)) >> 1;
            } else {
                layoutParams.bottomMargin = ((this.firstStepHigh - DensityUtil.dip2px(getContext(), 12.0f)) - DensityUtil.dip2px(getContext(), 56.0f)) >> 1;
            }
            loadingView.lottieContainer.setLayoutParams(layoutParams);
            setRefreshing(true, true);
            // Sets the tip to the same 0.9 scale that moveSpinner uses below the first step.
            if (loadingView.tipView.getVisibility() == View.VISIBLE) {
                loadingView.tipView.setScaleX(0.9f);
                loadingView.tipView.setScaleY(0.9f);
            }
        }
        StepHandler stepHandler = this.stepHandler;
        if (stepHandler != null) {
            stepHandler.onRefresh(step, loadingOffsetChange, (AUV2RefreshLoadingWrapContainer) this.antLoadingView);
        }
        // Runs on every branch, after the StepHandler has been told the step, so that a refresh
        // with no network hides the tip.
        refreshModel();
        this.diffOffset = 0;
        this.lastOffset = 0;
    }

    @Override
    public void fireOnPreRefresh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
            return;
        }
        super.fireOnPreRefresh();
        // When the downgrade switch for refresh loading is on, the icon and arrow are
        // re-initialised in their downgraded form before each refresh.
        if ((this.antLoadingView instanceof AUV2RefreshLoadingWrapContainer) && DownGradeHelper.shouldDownGrade("HOME_REFRESH_LOADING")) {
            ((AUV2RefreshLoadingWrapContainer) this.antLoadingView).initIcon(true);
            ((AUV2RefreshLoadingWrapContainer) this.antLoadingView).initArrowIcon();
        }
    }

    @Override
    public void fireOnRefreshEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
            return;
        }
        super.fireOnRefreshEnd();
        HomeLoggerUtils.debug("AUV3PullRefreshView", "fireOnRefreshEnd");
    }

    @Override
    public void fireOnRefreshStart(String source) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(source, this, redirect, "29", String.class, void.class).isSupported) {
            return;
        }
        super.fireOnRefreshStart(source);
        HomeLoggerUtils.debug("AUV3PullRefreshView", "fireOnRefreshStart");
    }

    public final boolean getConfigValueForFirstAndSecondStepHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "30", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The config values are in dp. They are accepted only if both are positive, the second is
        // greater than the first, and the second in px is less than the home view height. They are
        // then converted to px and the refresh stop (mSpinnerOffsetEnd) is set to the first. In
        // any other case both are set to 0 and false is returned.
        this.firstStepHigh = HomeConfig.pullEntryAssistantConfig("refresh_h");
        this.secondStepHigh = HomeConfig.pullEntryAssistantConfig("second_floor_h");
        int first = this.firstStepHigh;
        int second = this.secondStepHigh;
        if (first > 0 && second > 0 && second > first && DensityUtil.dip2px(getContext(), (float) this.secondStepHigh) < getHomeV2ViewHeight()) {
            this.firstStepHigh = DensityUtil.dip2px(getContext(), (float) this.firstStepHigh);
            this.secondStepHigh = DensityUtil.dip2px(getContext(), (float) this.secondStepHigh);
            this.mSpinnerOffsetEnd = this.firstStepHigh;
            return true;
        }
        this.firstStepHigh = 0;
        this.secondStepHigh = 0;
        return false;
    }

    public final int getHomeV2ViewHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "31", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        HomeV2View homeV2View;
        int height = 0;
        // In the real second-floor mode, the usable height is the home view height minus its
        // status bar. If the flag is off, the views are missing, or the layout has not produced a
        // height yet, the screen height is used instead.
        if (MyAppSecondFloor.getInstance().isPullRealSecond() && (homeV2View = this.homeV2View) != null && homeV2View.getStatusBarView() != null) {
            height = this.homeV2View.getHeight() - this.homeV2View.getStatusBarView().getHeight();
            HomeLoggerUtils.debug("AUV3PullRefreshView", "measuredHeight = " + height);
        }
        if (height == 0) {
            return ViewUtils.getScreenHeight(getContext());
        }
        return height;
    }

    public int getLoadingOffsetChange() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "32", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // For example, with mLoadingHeight 1600 and the target top at -1200, the visible pull is
        // 400.
        return this.mLoadingHeight + this.mCurrentTargetOffsetTop;
    }

    public AURefreshLoadingWrapContainer getLoadingView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "33", AURefreshLoadingWrapContainer.class);
            if (result.isSupported) {
                return (AURefreshLoadingWrapContainer) result.result;
            }
        }
        return this.antLoadingView;
    }

    public boolean getNetworkState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "34", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.networkState;
    }

    public View getNewView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "35", View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        if (getLoadingView() instanceof AUV2RefreshLoadingWrapContainer) {
            return ((AUV2RefreshLoadingWrapContainer) getLoadingView()).newStyleView;
        }
        return null;
    }

    public final boolean getPullHeightConfigParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "36", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The config values are fractions of the home view height. They are rejected when first >=
        // second, first <= 0 or second >= 1. For example, 0.1 and 0.25 with a height of 2000 give
        // 200px and 500px.
        double pullHeightConfigParams = HomeConfig.getPullHeightConfigParams("refresh_h");
        double pullHeightConfigParams2 = HomeConfig.getPullHeightConfigParams("second_floor_h");
        int homeV2ViewHeight = getHomeV2ViewHeight();
        if (pullHeightConfigParams >= pullHeightConfigParams2 || pullHeightConfigParams <= 0.0d || pullHeightConfigParams2 >= 1.0d) {
            this.firstStepHigh = 0;
            this.secondStepHigh = 0;
            return false;
        }
        this.firstStepHigh = (int) (pullHeightConfigParams * ((double) homeV2ViewHeight));
        this.secondStepHigh = (int) (((double) homeV2ViewHeight) * pullHeightConfigParams2);
        this.mSpinnerOffsetEnd = this.firstStepHigh;
        return true;
    }

    public int getSecondStepHigh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "37", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.secondStepHigh;
    }

    public boolean getUseNewStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "38", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.useNewStyle;
    }

    public int getfirstStepHigh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "39", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.firstStepHigh;
    }

    public boolean goBackToHome() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "40", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns false when the second floor is not open. Otherwise it marks the floor closed,
        // scrolls the home view to the top, animates the spinner back and broadcasts hide.
        if (!isShowSecondFloor()) {
            return false;
        }
        HomeLoggerUtils.debug("AUV3PullRefreshView", "goBackToHome");
        this.showSecondFloor = false;
        HomeV2View homeV2View = this.homeV2View;
        if (homeV2View != null) {
            homeV2View.homeScrollToTop();
        }
        releaseAndNotRefresh(true);
        broadcastSubPage("hide");
        return true;
    }

    public boolean isJumping() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "41", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.jumping;
    }

    public boolean isShowSecondFloor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "42", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.showSecondFloor;
    }

    @Override
    public void moveSpinner(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(f), this, redirect, "43", float.class, void.class).isSupported) {
            return;
        }
        if (!this.useNewStyle) {
            super.moveSpinner(f);
            return;
        }
        // From here the new-style path handles the drag itself instead of the base.
        this.antLoadingView.setVisibility(View.VISIBLE);
        // The drag is turned into a fraction of mTotalDragDistance, capped at 1. In the real
        // second-floor mode it is scaled by 1.2, so the cap is reached earlier. The argument to
        // setTargetOffsetTopAndBottom is a delta from the current top. For example, with a total
        // of 1600, an origin of -1600 and f = 400 at scale 1, the target is -1200.
        float min = Math.min(1.0f, Math.abs(f / this.mTotalDragDistance * (MyAppSecondFloor.getInstance().isPullRealSecond() ? 1.2f : 1.0f)));
        setTargetOffsetTopAndBottom(this.mOriginalOffsetTop + (int) (this.mTotalDragDistance * min) - this.mCurrentTargetOffsetTop);
        int offset = this.mLoadingHeight + this.mCurrentTargetOffsetTop;
        // 0: below refresh height, 1: refresh, 2: second floor
        int pullState = offset < this.firstStepHigh ? 0 : offset < this.secondStepHigh ? 1 : 2;
        HomeLoggerUtils.debug("HomeSkinManager-Int", "refreshView:" + offset);
        AUV2RefreshLoadingWrapContainer loadingView = (AUV2RefreshLoadingWrapContainer) getLoadingView();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.stopAnimation();
        loadingView.setMinAndMaxFrame(0, 77);
        loadingView.linearContainer.setVisibility(View.VISIBLE);
        // While the tip bubble shows, it grows from 0.9 to 1.0 between the two steps, anchored at
        // its bottom. For example, with first 300, second 600 and offset 450, the scale is 0.95.
        // Its background alpha and text alpha follow offset/second, so 450/600 gives a background
        // alpha of 46 out of 61.
        if (loadingView.tipView.getVisibility() == View.VISIBLE) {
            int firstStepHigh = this.firstStepHigh;
            int pulledOver = offset - firstStepHigh;
            int range = this.secondStepHigh - firstStepHigh;
            float tipScale = 0.9f;
            if (pulledOver > 0) {
                if (range > 0 && pulledOver < range) {
                    tipScale = 0.9f + pulledOver * 0.1f / range;
                } else {
                    tipScale = 1.0f;
                }
            }
            loadingView.tipView.setPivotY((float) loadingView.tipView.getHeight());
            loadingView.tipView.setScaleX(tipScale);
            loadingView.tipView.setScaleY(tipScale);
            Drawable background = loadingView.tipView.getBackground();
            float min2 = Math.min((((float) offset) * 1.0f) / ((float) this.secondStepHigh), 1.0f);
            if (background != null) {
                background.setAlpha(Math.round(61.0f * min2));
            }
            loadingView.tipView.setTextColor(ColorUtils.colorAddAlpha(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE), min2));
            loadingView.lottieContainer.setPivotY(0.0f);
            // The icon container scales from 0.3 up to 1.0 across the first step, anchored at its
            // top. For example, an offset of 150 with first 300 gives 0.65.
            float containerScale = Math.min((((float) offset) * 0.7f) / ((float) this.firstStepHigh), 0.7f);
            FrameLayout frameLayout = loadingView.lottieContainer;
            float f5 = containerScale + 0.3f;
            frameLayout.setScaleX(f5);
            loadingView.lottieContainer.setScaleY(f5);
        } else {
            loadingView.tipView.setScaleX(1.0f);
            loadingView.tipView.setScaleY(1.0f);
            loadingView.lottieContainer.setScaleX(1.0f);
            loadingView.lottieContainer.setScaleY(1.0f);
        }
        String title;
        // States 0 and 1 hide and pause the arrow. The no-network text replaces the normal title
        // in both, and the refresh-state vibration is skipped when there is no network.
        if (pullState == 0) {
            reportBehavior("pull_base");
            if (this.networkState) {
                title = HomeLanguageUtils.InstanceHolder.INSTANCE.getString(getContext(), 856162437);
            } else {
                title = HomeLanguageUtils.InstanceHolder.INSTANCE.getString(getContext(), 856162371);
            }
            loadingView.titleView.setText(title);
            loadingView.arrowView.setVisibility(View.GONE);
            loadingView.arrowView.pauseAnimation();
        } else if (pullState == 1) {
            reportBehavior("pull_refresh");
            if (this.networkState) {
                if (!this.hasVibratedPull) {
                    this.hasVibratedPull = true;
                    vibrate(15L);
                }
                title = HomeLanguageUtils.InstanceHolder.INSTANCE.getString(getContext(), 856162447);
            } else {
                title = HomeLanguageUtils.InstanceHolder.INSTANCE.getString(getContext(), 856162371);
            }
            loadingView.titleView.setText(title);
            loadingView.arrowView.setVisibility(View.GONE);
            loadingView.arrowView.pauseAnimation();
        } else {
            // The exposure event is sent only on the first move into state 2 in a gesture. It is
            // logged against the current top page.
            if (this.spmExposurePending) {
                SpmBehavior.Builder builder = new SpmBehavior.Builder("a14.b62.c21816.d456769");
                builder.setBizCode("ALIPAYHOME");
                builder.setPage(SpmTracker.getTopPage());
                builder.exposure();
            }
            this.spmExposurePending = false;
            reportBehavior("pull_second_floor");
            if (!this.hasVibratedSecondFloor) {
                this.hasVibratedSecondFloor = true;
                vibrate(20L);
            }
            // The arrow animation restarts only on the transition into state 2, not on every move
            // within it.
            if (this.lastPullState != pullState) {
                loadingView.arrowView.setRepeatCount(-1);
                loadingView.arrowView.playAnimation();
            }
            title = HomeLanguageUtils.InstanceHolder.INSTANCE.getString(getContext(), 856162304);
            loadingView.titleView.setText(title);
        }
        this.lastPullState = pullState;
        // The frame is recalculated here after the title and styles change.
        // setTargetOffsetTopAndBottom above has already done this once for the same move.
        updateLoadingFrame(offset, loadingView);
        StepHandler stepHandler = this.stepHandler;
        if (stepHandler != null) {
            stepHandler.onPull(pullState, offset, (AUV2RefreshLoadingWrapContainer) this.antLoadingView);
        }
        // Must be updated last, after the StepHandler call, so that finishSpinner sees the change
        // made by the final move.
        this.diffOffset = offset - this.lastOffset;
        this.lastOffset = offset;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[9];
            os[0] = target;
            os[4] = View.class;
            os[1] = dx;
            os[5] = int.class;
            os[2] = dy;
            os[6] = int.class;
            os[3] = consumed;
            os[7] = int[].class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "45").isSupported) {
                return;
            }
        }
        if (!this.useNewStyle) {
            super.onNestedPreScroll(target, dx, dy, consumed);
            return;
        }
        // While the spinner is animating back to start, the scroll is neither consumed nor passed
        // to the parent. Instead, the flag reset is scheduled 450ms later.
        if (this.isAnimateOffsetToStart) {
            postDelayed(this.restoreIsAnimateOffsetToStart, 450L);
            return;
        }
        // An upward scroll beyond touch slop, while the refresh is parked exactly at the refresh
        // stop, collapses the loading view. This only happens when collapsing is allowed and not
        // already forced.
        if (!isCollapseLoadingDisabled() && !this.collapseLoadingViewWhenRefreshing && dy > this.mTouchSlop && this.mRefreshing
                && !this.isAnimateOffsetToStart && this.mOriginalOffsetTop == ((float) this.mCurrentTargetOffsetTop) - this.mSpinnerOffsetEnd) {
            collapseLoadingView();
            return;
        }
        // Upward scrolls first unwind any pull distance. For example, with 200 unconsumed and dy
        // 50, the remaining pull becomes 165 and all 50 is consumed. A dy larger than the
        // remaining pull resets it to 0.
        if (dy > 0) {
            float totalUnconsumed = this.mTotalUnconsumed;
            if (totalUnconsumed > 0.0f) {
                if (dy > totalUnconsumed) {
                    consumed[1] = dy - (int) totalUnconsumed;
                    this.mTotalUnconsumed = 0.0f;
                } else {
                    this.mTotalUnconsumed = (float) (totalUnconsumed - dy * 0.7d);
                    consumed[1] = dy;
                }
                moveSpinner(this.mTotalUnconsumed);
            }
        }
        // With a custom start position, the loading view is hidden once the pull is fully unwound
        // and part of the scroll is still left over.
        if (this.mUsingCustomStart && dy > 0 && this.mTotalUnconsumed == 0.0f && Math.abs(dy - consumed[1]) > 0) {
            this.antLoadingView.setVisibility(View.GONE);
        }
        int[] parentConsumed = this.mParentScrollConsumed;
        // Whatever is left after the pull is offered to the nested-scroll parent, and the parent's
        // share is added to consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = child;
            os[3] = View.class;
            os[1] = target;
            os[4] = View.class;
            os[2] = nestedScrollAxes;
            os[5] = int.class;
            os[6] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "46");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (!this.useNewStyle) {
            return super.onStartNestedScroll(child, target, nestedScrollAxes);
        }
        // Bit 2 is View.SCROLL_AXIS_VERTICAL, so only vertical scrolls can start a pull, and never
        // while refreshing or returning to start.
        boolean canStart = isEnabled() && !this.mReturningToStart && !this.mRefreshing && (nestedScrollAxes & 2) != 0;
        // A vertical scroll is also accepted during a refresh that is parked at the refresh stop,
        // or while collapsing is forced, so onNestedPreScroll can collapse it.
        if (isEnabled() && !isCollapseLoadingDisabled() && this.mRefreshing && !this.isAnimateOffsetToStart
                && (this.mOriginalOffsetTop == ((float) this.mCurrentTargetOffsetTop) - this.mSpinnerOffsetEnd || this.collapseLoadingViewWhenRefreshing)) {
            return true;
        }
        return canStart;
    }

    @Override
    public void onStopNestedScroll(View target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(target, this, redirect, "47", View.class, void.class).isSupported) {
            return;
        }
        super.onStopNestedScroll(target);
        // The end of a nested scroll marks the end of a gesture, so the once-per-gesture reports
        // and the exposure are re-armed.
        this.reportedBehaviors.clear();
        this.spmExposurePending = true;
    }

    public void refreshModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "49", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AUV3PullRefreshView", "refresh model isPullRefresh:" + this.pullRefresh + ",mNetworkState:" + this.networkState);
        // Only when no pull refresh is active and the network is down is the tip bubble hidden.
        // Every other case leaves it as it is.
        if (!this.pullRefresh) {
            AUV2RefreshLoadingWrapContainer loadingView = (AUV2RefreshLoadingWrapContainer) getLoadingView();
            if (!this.networkState && loadingView != null) {
                AUTextView tipView = loadingView.tipView;
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                    HomeLoggerUtils.debug("AUV3PullRefreshView", "refresh model bubble gone");
                }
            }
        }
    }

    public void releaseAndNotRefresh(boolean animate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(animate), this, redirect, "50", boolean.class, void.class).isSupported) {
            return;
        }
        // Clearing jumping here is what stops a pending DelayReleaseRunnable from releasing a
        // second time.
        this.antLoadingView.clearAnimation();
        this.jumping = false;
        fireOnPullRefreshEnd();
        // The refreshing flag survives only if collapsing the view while refreshing is configured.
        this.mRefreshing = this.collapseLoadingViewWhenRefreshing;
        ReleaseAnimationListener releaseAnimationListener = new ReleaseAnimationListener(this);
        if (animate) {
            animateOffsetToStartPosition(this.mCurrentTargetOffsetTop, releaseAnimationListener);
            return;
        }
        // Without animation, the target jumps straight back. The delta is the original top minus
        // the loading view's current top.
        setTargetOffsetTopAndBottom(this.mOriginalOffsetTop - this.antLoadingView.getTop());
    }

    public void scrollOpenAssistant(String source) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(source, this, redirect, "51", String.class, void.class).isSupported) {
                return;
            }
            // In the real second-floor mode, the listener opens the floor in place. Otherwise, a
            // separate app is started 100ms after the jump begins.
            scrollToMaxDistance(new OpenAssistantAnimationListener(this));
            if (!MyAppSecondFloor.getInstance().isPullRealSecond()) {
                OpenAssistantRunnable openAssistantRunnable = new OpenAssistantRunnable(this, source);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(openAssistantRunnable);
                postDelayed(openAssistantRunnable, 100L);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public void scrollToMaxDistance(Animation.AnimationListener animationListener) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(animationListener, this, redirect, "52", Animation.AnimationListener.class, void.class).isSupported) {
                return;
            }
            // jumping must be set before the animation starts so that collapseLoadingView ignores
            // requests during it. Outside the real second-floor mode, the posted runnable releases
            // the spinner 1000ms later if jumping is still set.
            this.jumping = true;
            ensureTarget();
            animateOffsetToMaxPosition(this.mCurrentTargetOffsetTop, animationListener);
            if (!MyAppSecondFloor.getInstance().isPullRealSecond()) {
                FrameLayout loadingView = this.antLoadingView;
                DelayReleaseRunnable delayReleaseRunnable = new DelayReleaseRunnable(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(delayReleaseRunnable);
                loadingView.postDelayed(delayReleaseRunnable, 1000L);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public void animateOffsetToMaxPosition(int from, Animation.AnimationListener animationListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = from;
            os[2] = int.class;
            os[1] = animationListener;
            os[3] = Animation.AnimationListener.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "19").isSupported) {
                return;
            }
        }
        // mFrom is read by PullAnimation as the start of the interpolation. It must be set before
        // the animation starts.
        this.mFrom = from;
        this.scrollAnimation.reset();
        this.scrollAnimation.setDuration(1000L);
        this.scrollAnimation.setInterpolator(this.mDecelerateInterpolator);
        // A null listener keeps whatever listener was last set on the loading view.
        if (animationListener != null) {
            this.antLoadingView.setAnimationListener(animationListener);
        }
        this.antLoadingView.clearAnimation();
        this.antLoadingView.startAnimation(this.scrollAnimation);
    }

    @Override
    public void autoStartRefresh(String source) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(source, this, redirect, "20", String.class, void.class).isSupported) {
            return;
        }
        super.autoStartRefresh(source);
        // Mirrors the refresh branch of finishSpinner, so an automatic refresh looks the same as a
        // pulled one. With the tip visible, the bubble is fixed at 0.9 scale, background alpha 31
        // and text alpha 0.9.
        if (this.useNewStyle) {
            AUV2RefreshLoadingWrapContainer loadingView = (AUV2RefreshLoadingWrapContainer) getLoadingView();
            loadingView.playAnimation(0, 39);
            loadingView.linearContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingView.lottieContainer.getLayoutParams();
            if (loadingView.tipView.getVisibility() == View.VISIBLE) {
                HomeLoggerUtils.debug("AUV3PullRefreshView", "autoStartRefresh bubble visible");
                loadingView.tipView.setPivotY((float) loadingView.tipView.getHeight());
                loadingView.tipView.setScaleX(0.9f);
                loadingView.tipView.setScaleY(0.9f);
                Drawable background = loadingView.tipView.getBackground();
                if (background != null) {
                    background.setAlpha(31);
                }
                loadingView.tipView.setTextColor(ColorUtils.colorAddAlpha(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE), 0.9f));
                layoutParams.bottomMargin = ((this.firstStepHigh - DensityUtil.dip2px(getContext(), 12.0f)) - DensityUtil.dip2px(getContext(), 56.0f)) >> 1;
                loadingView.lottieContainer.setScaleX(1.0f);
                loadingView.lottieContainer.setScaleY(1.0f);
                loadingView.lottieContainer.setPivotY(0.0f);
            } else {
                HomeLoggerUtils.debug("AUV3PullRefreshView", "autoStartRefresh bubble gone");
                loadingView.tipView.setScaleX(1.0f);
                loadingView.tipView.setScaleY(1.0f);
                loadingView.lottieContainer.setScaleX(1.0f);
                loadingView.lottieContainer.setScaleY(1.0f);
                layoutParams.bottomMargin = (this.firstStepHigh - DensityUtil.dip2px(getContext(), 28.0f)) >> 1;
            }
            loadingView.lottieContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setCustomerLoadingLabelView(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "53", View.class, void.class).isSupported) {
            return;
        }
        super.setCustomerLoadingLabelView(view);
        // A custom label turns the new style off and reduces the pull range to a fixed 72dp.
        if (this.useNewStyle) {
            this.useNewStyle = false;
            setPullDownMaxDistance((int) (getResources().getDisplayMetrics().density * 72.0f));
            ((AUV2RefreshLoadingWrapContainer) this.antLoadingView).setUseNewStyle(false);
        }
    }

    public void setFinishSpinner() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "54", void.class).isSupported) {
            return;
        }
        this.targetOffsetSet = false;
        this.offsetAdjusted = false;
    }

    public void setFloorHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "55", void.class).isSupported) {
            return;
        }
        if (!getPullHeightConfigParams() && !getConfigValueForFirstAndSecondStepHeight()) {
            this.firstStepHigh = DensityUtil.dip2px(getContext(), 75.0f);
            this.secondStepHigh = DensityUtil.dip2px(getContext(), 65.0f) * 2;
            this.mSpinnerOffsetEnd = this.firstStepHigh;
        }
    }

    public void setHomeV2View(HomeV2View homeV2View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(homeV2View, this, redirect, "56", HomeV2View.class, void.class).isSupported) {
            return;
        }
        this.homeV2View = homeV2View;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(drawable, this, redirect, "57", Drawable.class, void.class).isSupported) {
            return;
        }
        // The loading end target is 72dp with a drawable and 40dp without one. In the new style
        // the pull range is shrunk to match, and afterwards the new style is always off.
        if (drawable != null) {
            setLoadingViewEndTarget((int) (getResources().getDisplayMetrics().density * 72.0f));
            if (this.useNewStyle) {
                setPullDownMaxDistance((int) (getResources().getDisplayMetrics().density * 72.0f));
            }
        } else {
            setLoadingViewEndTarget((int) (getResources().getDisplayMetrics().density * 40.0f));
            if (this.useNewStyle) {
                setPullDownMaxDistance((int) (getResources().getDisplayMetrics().density * 40.0f));
            }
        }
        this.antLoadingView.setLoadingDrawable(drawable);
        if (this.useNewStyle) {
            ((AUV2RefreshLoadingWrapContainer) this.antLoadingView).setUseNewStyle(false);
        }
        this.useNewStyle = false;
    }

    public void setNetworkState(boolean networkState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(networkState), this, redirect, "58", boolean.class, void.class).isSupported) {
            return;
        }
        this.networkState = networkState;
        // Only the refresh state's title depends on the network, so it is rewritten if the user is
        // holding a pull in that state.
        if (this.lastPullState == 1) {
            ((AUV2RefreshLoadingWrapContainer) getLoadingView()).titleView.setText(HomeLanguageUtils.InstanceHolder.INSTANCE.getString(getContext(), this.networkState ? 856162447 : 856162371));
        }
        HomeLoggerUtils.debug("AUV3PullRefreshView", "network state " + networkState);
        refreshModel();
    }

    public final void setPullDownMaxDistance(int distance) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(distance), this, redirect, "59", int.class, void.class).isSupported) {
            return;
        }
        // The drag range, the loading height and both offsets all derive from one distance. Both
        // tops start at -distance, so the loading view begins fully hidden and the visible pull
        // starts at 0.
        this.mTotalDragDistance = distance;
        this.mLoadingHeight = distance;
        this.mCurrentTargetOffsetTop = -distance;
        this.mOriginalOffsetTop = -distance;
        ViewGroup.LayoutParams layoutParams = this.antLoadingView.getLayoutParams();
        layoutParams.height = distance;
        this.antLoadingView.setLayoutParams(layoutParams);
        this.antLoadingView.setTop(this.mOriginalOffsetTop);
        ensureTarget();
        View view = this.mTarget;
        if (view != null) {
            view.setTop(0);
        }
    }

    public void setPullRefresh(boolean pullRefresh) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(pullRefresh), this, redirect, "60", boolean.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AUV3PullRefreshView", "pull refresh is " + pullRefresh);
        this.pullRefresh = pullRefresh;
        // Ending a pull refresh re-checks whether the tip must be hidden.
        if (!pullRefresh) {
            refreshModel();
        }
    }

    public void setStepHandler(StepHandler stepHandler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(stepHandler, this, redirect, "61", StepHandler.class, void.class).isSupported) {
            return;
        }
        this.stepHandler = stepHandler;
    }

    public void setTargetOffset(int offset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(offset), this, redirect, "62", int.class, void.class).isSupported) {
            return;
        }
        HomeV2View homeV2View = this.homeV2View;
        if (homeV2View != null) {
            // Makes the head background visible before moving the target.
            homeV2View.setHeadBgViewVisible(0);
        }
        this.targetOffsetSet = true;
        // The first call after setFinishSpinner shifts the offset up by 20% of the home height,
        // and later calls do not. For example, with a height of 2000, an offset of 500 moves the
        // target by 400. The super call skips this class's override, so the frame is updated
        // explicitly below.
        super.setTargetOffsetTopAndBottom(offset - (this.offsetAdjusted ? 0 : (int) (((float) getHomeV2ViewHeight()) * 0.2f)));
        int loadingOffset = this.mLoadingHeight + this.mCurrentTargetOffsetTop;
        this.offsetAdjusted = true;
        updateLoadingFrame(loadingOffset, (AUV2RefreshLoadingWrapContainer) getLoadingView());
    }

    @Override
    public void setTargetOffsetTopAndBottom(int offset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(offset), this, redirect, "63", int.class, void.class).isSupported) {
            return;
        }
        super.setTargetOffsetTopAndBottom(offset);
        if (this.useNewStyle) {
            updateLoadingFrame(this.mLoadingHeight + this.mCurrentTargetOffsetTop, (AUV2RefreshLoadingWrapContainer) getLoadingView());
        }
    }

    public void setUseNewStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "64", void.class).isSupported) {
            return;
        }
        // Runs only once per switch into the new style. The pull range becomes 80% of the home
        // height, and then the step heights are loaded.
        if (!this.useNewStyle) {
            this.useNewStyle = true;
            ((AUV2RefreshLoadingWrapContainer) this.antLoadingView).setUseNewStyle(true);
            setPullDownMaxDistance((int) (((float) getHomeV2ViewHeight()) * 0.8f));
            setFloorHeight();
        }
    }

    @SuppressLint({"MissingPermission", "WrongConstant"})
    public void vibrate(long milliseconds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Long.valueOf(milliseconds), this, redirect, "65", long.class, void.class).isSupported) {
            return;
        }
        try {
            // Vibrates only if the home config allows it. The service is fetched lazily and kept,
            // and any error is logged without being thrown.
            if (HomeConfig.homePullDownVibrate()) {
                if (this.vibrator == null) {
                    this.vibrator = (Vibrator) getContext().getSystemService("vibrator");
                }
                DexAOPEntry.android_os_Vibrator_vibrate_proxy(this.vibrator, milliseconds);
            }
        } catch (Throwable th) {
            HomeLoggerUtils.error("AUV3PullRefreshView", "下拉刷新震动异常:" + th);
        }
    }

    private boolean __onInterceptTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "3", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // touches go to the second floor while it is shown
        if (isShowSecondFloor()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "5", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (isShowSecondFloor()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "2", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onInterceptTouchEvent_stub_private(event);
    }

    @Override
    public boolean __onTouchEvent_stub(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "4", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "44", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Subclasses skip the DexAOPEntry proxy and call the private stub directly. Only this
            // exact class goes through the proxy.
            if (getClass() != AUV3PullRefreshView.class) {
                return __onInterceptTouchEvent_stub_private(event);
            }
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(AUV3PullRefreshView.class, this, event);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "48", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            if (getClass() != AUV3PullRefreshView.class) {
                return __onTouchEvent_stub_private(event);
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(AUV3PullRefreshView.class, this, event);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged through an unchecked generic cast, so checked
     * exceptions pass through without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown")
    public interface StepHandler {
        // step: 0 below refresh height, 1 refresh, 2 second floor
        void onPull(int step, int offset, AUV2RefreshLoadingWrapContainer loadingView);

        /**
         * Called by finishSpinner with the step chosen on release and the offset at that moment.
         */
        void onRefresh(int step, int offset, AUV2RefreshLoadingWrapContainer loadingView);
    }
}
