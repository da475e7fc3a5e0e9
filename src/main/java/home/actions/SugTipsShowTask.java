/*
 * Decides whether and how the home header shows an app recommendation tip for one
 * HRecommendAppV2Info and App, then shows it. run() passes the redirect and DexAOPCenter gates
 * before reaching __run_stub_private. That method reads and writes flags shared on HomeHeadV2View
 * (isShowingSuggestTip, isShowingSuggestAnim) and claims the header's SuggestViewAnimManager. On
 * the new-animation path it builds a SuggestAppV4View and checks the entry-animation conditions.
 * It then schedules a SuggestViewShowTask carrying a SuggestEnterAnimListener and a
 * SuggestCacheClearTask, and sets a SuggestCloseClickListener on the tip; otherwise it shows a V3
 * suggestion view or a FontPageAppSuggestionView.
 */
package home.actions;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.home.model.HomeAnimReplayModel;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.home.widget.FontPageAppSuggestionView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.HashMap;

import home.blueDot.SuggestViewShowTask;

@MpaasClassInfo(ExportJarName = "unknown",Product = ":android-phone-wallet-openplatformhome",Level = "product",BundleName = "android-phone-wallet-openplatformhome")
public class SugTipsShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; when non-null, the constructor and every method first
     * offer their call to PatchProxy, and a handled call takes the place of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are read directly by SuggestCacheClearTask, SuggestEnterAnimListener,
     * SuggestCloseClickListener and SuggestCloseTask through their task reference.
     */
    public final HRecommendAppV2Info recommendInfo;
    public final App app;
    public final HomeHeadV2View headView;

    public SugTipsShowTask(HomeHeadV2View headView, HRecommendAppV2Info recommendInfo, App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView, recommendInfo, app});
            // With a ConstructorCode, the fields come from its values 0 to 2 and afterSuper runs,
            // so the constructor arguments are never stored.
            if (code != null) {
                this.recommendInfo = (HRecommendAppV2Info) code.getFieldValue(0);
                this.app = (App) code.getFieldValue(1);
                this.headView = (HomeHeadV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
        this.recommendInfo = recommendInfo;
        this.app = app;
    }

    /**
     * Shared body of run() and __run_stub(): it checks data source and feature switch, stops if
     * another header tip is up, then takes either the animated tip path or the static views.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "FontPageAppSuggestion_showSugTipsView running ");
        // A recommendation counts as new-arrival only when its data source equals "newarrival"; a
        // null recommendation is never new-arrival.
        boolean isNewArriavalApp;
        if (this.recommendInfo != null) {
            isNewArriavalApp = "newarrival".equals(this.recommendInfo.getDataSource());
        } else {
            isNewArriavalApp = false;
        }
        // Continues when the recommendation is new-arrival or the HOME_TIP_ADD_HOME function is
        // available; with both false it drops to the info log at the end and shows nothing.
        if (isNewArriavalApp || WalletVersionUtil.isFuncAvailable("HOME_TIP_ADD_HOME", null)) {
            // One header tip at a time: an overseas layout, a showing head tip, or a suggestion
            // tip already marked showing each end the task with no change.
            if (this.headView.isShowingOverseasLayout() || this.headView.headTipState.isTipShowing || this.headView.isShowingSuggestTip) {
                return;
            }
            // shouldUseNewRecommendAnim selects the animated SuggestAppV4View path; the else
            // branch shows the V3 or font-page view.
            if (this.headView.getAppSuggestionManager().shouldUseNewRecommendAnim(this.recommendInfo)) {
                // Unless fixNewUserAddHomeFlashRB is on, a new-arrival recommendation whose app id
                // equals the one stored on the header is not shown again; exposure fatigue is
                // still raised before returning.
                if (!HomeConfig.fixNewUserAddHomeFlashRB() && isNewArriavalApp && TextUtils.equals(HomeHeadV2View.access$2900(this.headView), this.recommendInfo.getRecAppId())) {
                    AppSuggestionManager.increaseExposeFatigue(this.recommendInfo);
                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "showSugTipsView 新人版 appId 一样不刷新");
                    return;
                }
                // Stores this app id on the header so the repeat check above can match it next
                // time, and marks the tip showing before other tips are hidden.
                HomeHeadV2View.access$2902(this.headView, this.recommendInfo.getRecAppId());
                this.headView.isShowingSuggestTip = true;
                this.headView.hideAllTipView();
                // An UN_CLICK is recorded for this app id at show time; SuggestCloseTask records
                // CLICK_CANCEL for the same id if the user closes the tip.
                FatigueManagerV2.getInstance().recordRecommendClick(FatigueManagerV2.RecommendAppClickType.UN_CLICK, this.recommendInfo.getRecAppId());
                SuggestAppV4View tipsView = HomeHeadV2View.access$1400(this.headView).showSuggestionViewV2(this.recommendInfo, this.app);
                // The new tip observes layout changes of the home grid and of a view looked up by
                // id under the root view.
                tipsView.observeLayoutChange(this.headView.getHomeGridView(), this.headView.getRootView().findViewById(856031256));
                // moreView, the grid child for app id "20000081", becomes the anchor of the enter
                // animation; when it is null no enter animation is scheduled below.
                View moreView = DynamicResUtil.findChildViewByAppId(this.headView.getHomeGridView(), "20000081");
                // enableAnim starts true; with homeEnableNewRecommendAniml on it is true only
                // while the configured count is non-zero and above the exposures so far, e.g.
                // count 3 with 2 exposures gives true, with 3 exposures false.
                Boolean enableAnim = Boolean.TRUE;
                if (HomeConfig.homeEnableNewRecommendAniml()) {
                    enableAnim = HomeConfig.homeNewRecommendAnimCount() != 0
                            && HomeConfig.homeNewRecommendAnimCount() > this.recommendInfo.getHasExposureTimes();
                }
                // Check whether the entry animation may play at all
                AppSuggestionManager appSuggestionManager = this.headView.getAppSuggestionManager();
                boolean canShowAppAnim;
                // With the pre-check rollback switch on, all checks below are skipped and the
                // animation is allowed.
                if (HomeConfig.homeEnablePreCheckNewRecommendRB()) {
                    HomeLoggerUtils.debug("AppSuggestionManager", "home enable pre check roll back");
                    canShowAppAnim = true;
                } else if (HomeScaleUtil.getScale() != 1.0F) {
                    appSuggestionManager.recordAnimFailReason("can not show app anim,is big font");
                    HomeLoggerUtils.debug("AppSuggestionManager", "can not show app anim,is big font");
                    canShowAppAnim = false;
                } else if (this.headView == null) {
                    appSuggestionManager.recordAnimFailReason("can not show app anim,home head view is null");
                    HomeLoggerUtils.debug("AppSuggestionManager", "can not show app anim,root view is error");
                    canShowAppAnim = false;
                } else {
                    canShowAppAnim = true;
                    // A null grid skips the scroll and anchor checks and leaves the animation
                    // allowed; a scroll state other than 0 blocks it.
                    if (this.headView.getHomeGridView() != null) {
                        if (this.headView.getHomeGridView().getScrollState() != 0) {
                            appSuggestionManager.recordAnimFailReason("can not show app anim,is scrolling");
                            HomeLoggerUtils.debug("AppSuggestionManager", "can not show app anim,is scrolling");
                            canShowAppAnim = false;
                        } else {
                            // The anchor is looked up again here and must be attached to a window;
                            // a null or detached anchor blocks the animation.
                            View attachedMoreView = DynamicResUtil.findChildViewByAppId(this.headView.getHomeGridView(), "20000081");
                            if (attachedMoreView == null || !attachedMoreView.isAttachedToWindow()) {
                                appSuggestionManager.recordAnimFailReason("can not show app anim,more view is illegal");
                                HomeLoggerUtils.debug("AppSuggestionManager", "can not show app anim,more view is illegal");
                                canShowAppAnim = false;
                            }
                        }
                    }
                    // The pause check only runs when the earlier checks passed, so at most one
                    // fail reason is recorded per run.
                    if (canShowAppAnim && !this.headView.isResumed) {
                        appSuggestionManager.recordAnimFailReason("can not show app anim,page is paused");
                        HomeLoggerUtils.debug("AppSuggestionManager", "can not show app anim,page is paused");
                        canShowAppAnim = false;
                    }
                }
                // If the conditions fail and homeGridAnimChangeStaticRB is on, reason R010 is
                // reported and the task returns after the tip view was already created; otherwise
                // the tip is still shown, only without animation.
                if (!canShowAppAnim) {
                    if (HomeConfig.homeGridAnimChangeStaticRB()) {
                        HomeAnimReplayUtil.reportRecommendReason(this.recommendInfo, "R010");
                        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "recommend can not show, reason not match anim condition");
                        return;
                    }
                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "recommend anim can not show, reason not match anim condition");
                    enableAnim = Boolean.FALSE;
                }
                // Recorded for replay once here, whether or not the animation runs.
                HomeAnimReplayUtil.recordRecommendReplay(this.recommendInfo);
                // When animating, the header is marked busy; when not, both flags are cleared so
                // the showing-tip guard above does not block later tasks.
                if (enableAnim) {
                    this.headView.isShowingSuggestAnim = true;
                    HRecommendAppV2Info info = this.recommendInfo;
                    // Only when hrtUpgradeEnable is off and item animation replay is enabled, a
                    // replay model with code C001 and its reason message is stored in
                    // recommendReplays under the event id; a null recommendation or empty app id
                    // skips this.
                    if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled() && info != null
                            && !TextUtils.isEmpty(info.getRecAppId())) {
                        HomeAnimReplayModel model = new HomeAnimReplayModel();
                        model.setErrorCode("C001");
                        model.setAppId(info.getRecAppId());
                        model.setEventId(info.getEventId());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("reason", HomeAnimReplayUtil.getReasonMessage("C001"));
                        model.setParams(params);
                        HomeAnimReplayUtil.recommendReplays.put(info.getEventId(), model);
                    }
                } else {
                    this.headView.isShowingSuggestTip = false;
                    this.headView.isShowingSuggestAnim = false;
                }
                SuggestViewAnimManager suggestViewAnimManager = this.headView.getSuggestViewAnimManager();
                // showDynamic and the listener's removeDynamic flag both take enableAnim, so the
                // header's dynamic content is removed at animation start only when animating.
                boolean showDynamic = enableAnim;
                SuggestEnterAnimListener suggestEnterAnimListener = new SuggestEnterAnimListener(this, enableAnim);
                SuggestCacheClearTask suggestCacheClearTask = new SuggestCacheClearTask(this, isNewArriavalApp);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(suggestCacheClearTask);
                LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager",
                        "showSuggestViewEnterAnim,parent:" + suggestViewAnimManager.parentView + ",targetView:" + moreView
                        + ",tipView:" + tipsView + ",isShowing:" + suggestViewAnimManager.running);
                // Scheduling needs a parent view, a found anchor and an idle manager; running,
                // anchorView, appView and pendingRunnable are then claimed and the tip stays GONE
                // until SuggestViewShowTask runs 1000 ms later. If the condition fails none of
                // this happens and the tip keeps its visibility.
                if (suggestViewAnimManager.parentView != null && moreView != null && !suggestViewAnimManager.running) {
                    suggestViewAnimManager.running = true;
                    suggestViewAnimManager.anchorView = moreView;
                    suggestViewAnimManager.appView = tipsView;
                    tipsView.setVisibility(View.GONE);
                    SuggestViewShowTask showTask = new SuggestViewShowTask(suggestViewAnimManager, moreView, tipsView, suggestCacheClearTask, suggestEnterAnimListener, showDynamic);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                    suggestViewAnimManager.pendingRunnable = showTask;
                    suggestViewAnimManager.parentView.postDelayed(showTask, 1000L);
                }
                // The close listener is set whether or not the enter animation was scheduled.
                tipsView.setCloseClickListener(new SuggestCloseClickListener(this, tipsView, isNewArriavalApp));
            } else {
                HRecommendAppV2Info info = this.recommendInfo;
                boolean canShowV3View;
                // The V3 view needs the homeRecommendAppStyleV3 switch plus non-empty text and
                // button text; text with an empty button text gives false without a log.
                if (!HomeConfig.homeRecommendAppStyleV3()) {
                    HomeLoggerUtils.error("AppSuggestionManager", "homeRecommendAppStyleV3:false");
                    canShowV3View = false;
                } else if (!TextUtils.isEmpty(info.getText())) {
                    canShowV3View = !TextUtils.isEmpty(info.getBtnText());
                } else {
                    HomeLoggerUtils.error("AppSuggestionManager", "showV3View:text" + info.getText());
                    canShowV3View = false;
                }
                if (canShowV3View) {
                    // Any existing font-page view is hidden before the suggestion manager shows
                    // the V3 view.
                    if (HomeHeadV2View.access$3000(this.headView) != null) {
                        HomeHeadV2View.access$3000(this.headView).setVisibility(View.GONE);
                    }
                    HomeAnimReplayUtil.recordRecommendReplay(this.recommendInfo);
                    HomeHeadV2View.access$1400(this.headView).showSuggestionView(this.recommendInfo, this.app);
                } else {
                    // Fallback: the suggestion tips view is hidden, and the font-page view is
                    // created and added to the header with its own margin params only once, then
                    // reused with new data on later runs.
                    HomeAnimReplayUtil.recordRecommendReplay(this.recommendInfo);
                    HomeHeadV2View.access$1400(this.headView).hideSuggestionTipsView();
                    if (HomeHeadV2View.access$3000(this.headView) == null) {
                        HomeHeadV2View.access$3002(this.headView, new FontPageAppSuggestionView(HomeHeadV2View.access$1000(this.headView), this.recommendInfo, this.app, this.headView.getHomeGridView()));
                        ViewGroup.MarginLayoutParams params = HomeHeadV2View.access$3000(this.headView).getMarginLayoutParams();
                        this.headView.addView(HomeHeadV2View.access$3000(this.headView), params);
                    }
                    HomeHeadV2View.access$3000(this.headView).setData(this.recommendInfo, this.app);
                    if (HomeHeadV2View.access$3000(this.headView) != null) {
                        HomeHeadV2View.access$3000(this.headView).setVisibility(View.VISIBLE);
                    }
                }
            }
            // On the static paths fatigue is raised here at once; the animated path leaves it to
            // SuggestEnterAnimListener and SuggestCacheClearTask, or raised it already in the
            // repeat check.
            if (!this.headView.getAppSuggestionManager().shouldUseNewRecommendAnim(this.recommendInfo)) {
                AppSuggestionManager.increaseExposeFatigue(this.recommendInfo);
            }
            return;
        }
        // Reached only when the recommendation is not new-arrival and HOME_TIP_ADD_HOME is
        // unavailable.
        HomeLoggerUtils.info(HomeHeadV2View.access$600(), "showSugTipsView::EngVer not show");
    }

    @Override
    public void __run_stub() {
        // Entry point of the dexaop Runnable stub; after the redirect check it runs the same body
        // as run() without the DexAOPCenter flag test.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When the 2 bit of DexAOPCenter.sFlag is set and the runtime class is exactly
        // SugTipsShowTask, not a subclass, the run goes through DexAOPEntry's proxy instead of the
        // body.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SugTipsShowTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SugTipsShowTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
