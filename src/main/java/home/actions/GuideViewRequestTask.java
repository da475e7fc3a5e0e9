/*
 * A Runnable that decides which guide tip the home header shows; nothing runs while the overseas
 * layout is showing. Otherwise it calls _access$2600 on the header. It then either drops the
 * stored new-arrival suggestion or replays it through the header's app suggestion manager, ending
 * early when that dispatch succeeds. Failing that, it moves on to the app-delete guide. With the
 * rollback switch off, it creates the header's AppDelGuideManager if needed and queries the
 * appGuideDelInfo stage config for it. With the switch on, it calls _access$2700 directly. The
 * JSON stored under HomeNewArrivalAddAppInfo and the header's new-arrival app id are always
 * cleared as a pair.
 */
package home.actions;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Res;
import com.alipay.android.phone.home.homeheader.AppDelGuideManager;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

/**
 * Requests the guide tips shown in the home header.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GuideViewRequestTask implements Runnable_run__stub, Runnable {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with AppDelGuideEmptyCallback, which reads it when the delete guide asks for the next
     * tips.
     */
    public final HomeHeadV2View headView;

    public GuideViewRequestTask(HomeHeadV2View headView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
            if (code != null) {
                this.headView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
    }

    /**
     * Req guid view.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (!this.headView.isShowingOverseasLayout()) {
            HomeHeadV2View._access$2600(this.headView);
            // The cache is dropped when newUserAddHomeTipRB is on or the user is not a new
            // arrival. Only a new arrival with that switch off reaches the replay below.
            if (HomeConfig.newUserAddHomeTipRB() || !WalletVersionUtil.isNewArrival()) {
                HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", "");
                this.headView.setNewArrivalAppId(null);
            } else {
                String resJson = HomeLogReplayHelper.getString("HomeNewArrivalAddAppInfo", "");
                // An empty stored string means nothing was saved, so control goes straight to the
                // delete guide.
                if (!TextUtils.isEmpty(resJson)) {
                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqGuidView::new arrival, skip less useful app tips");
                    try {
                        HRecommendAppV2Res res = JSON.parseObject(resJson, HRecommendAppV2Res.class);
                        // A null result or an empty recommendation list leaves the cache untouched
                        // and falls through to the delete guide.
                        if (!(res == null || res.getRecAppInfos() == null || res.getRecAppInfos().isEmpty())) {
                            HRecommendAppV2Info app = res.getRecAppInfos().get(0);
                            if (app != null) {
                                // Only the first recommended app is checked, using its app id and
                                // the response's end time.
                                if (DynamicResUtil.canCacheAppData(app.getRecAppId(), res.getEndTime())) {
                                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqGuidView, new arrival failed but conditions met, keep cache");
                                    // Less useful app tips are hidden before the dispatch,
                                    // whatever it returns.
                                    this.headView.hideLessUsefulAppTips();
                                    boolean canDispatch = this.headView.getAppSuggestionManager().dispatchAppSuggestion(true, resJson);
                                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqGuidView, new arrival dispatchAppSuggestion: " + canDispatch);
                                    // A successful dispatch ends the task here, so the delete
                                    // guide is not requested while the new-arrival suggestion is
                                    // shown.
                                    if (canDispatch) {
                                        return;
                                    }
                                    HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", "");
                                    this.headView.setNewArrivalAppId(null);
                                } else {
                                    HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", "");
                                    this.headView.setNewArrivalAppId(null);
                                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqGuidView, new arrival failed, conditions not met, cache cleared");
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Any parse or dispatch error is logged and clears both the stored JSON
                        // and the app id. Control then falls through to the delete guide.
                        HomeLoggerUtils.error(HomeHeadV2View.access$600(), "parse resJson error", t);
                        HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", "");
                        this.headView.setNewArrivalAppId(null);
                    }
                }
            }
            if (!HomeConfig.isHomeAppDelGuideInfoRollback()) {
                // The manager lives on the header and is created only while that field is null, so
                // later runs reuse it with its callback to the first task.
                if (this.headView.appDelGuideManager == null) {
                    this.headView.appDelGuideManager = new AppDelGuideManager(HomeHeadV2View.access$1000(this.headView), new AppDelGuideEmptyCallback(this));
                }
                // The stage query is skipped when HOME_TIP_OFFLINE_APP is unavailable or the mode
                // is international V2. The manager has still been created by then.
                if (!WalletVersionUtil.isFuncAvailable("HOME_TIP_OFFLINE_APP", null) || HomeRevisionUtils.isInternationalV2(HomeRevisionUtils.getCurrentMode())) {
                    HomeLoggerUtils.info(HomeHeadV2View.access$600(), "queryDataAndShow::EngVer not show");
                    return;
                }
                AppDelGuideManager manager = this.headView.appDelGuideManager;
                Objects.requireNonNull(manager);
                // The fetched AppDelGuideInfo goes to an AppDelGuideQueryCallback that wraps this
                // header's manager.
                HomeLogReplayHelper.queryStageConfig("homeStage", "appGuideDelInfo", AppDelGuideInfo.class, new AppDelGuideQueryCallback(manager));
            } else {
                // With the rollback switch on, no manager is built and the header's _access$2700
                // runs at once.
                HomeHeadV2View._access$2700(this.headView);
            }
        }
    }

    @Override
    public void __run_stub() {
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
        // Route through DexAOP when the Runnable hook is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == GuideViewRequestTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(GuideViewRequestTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
