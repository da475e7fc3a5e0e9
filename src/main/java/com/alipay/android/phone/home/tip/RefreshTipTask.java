/*
 * Works out which grid item a home-screen tip should point at, then hands that result to the tip
 * manager's handler. run() takes the given model if there is one. If the model is null and the
 * rollback switch is off, it builds a recommendation target from the first grid item whose
 * TipsRecorderV2 frequency check allows a pop tip. It then sets the target's index to that app's
 * last position in the list. The result, which may be null, is wrapped in a ShowTipTask that keeps
 * a reference back to this task, so the later step reads tipManager and forceRefresh from here.
 */
package com.alipay.android.phone.home.tip;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.HashMap;
import java.util.List;

/**
 * 刷新tips
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RefreshTipTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * tip管理器
     */
    public final TipManager tipManager;
    /**
     * 网格区域的数据
     */
    public final List list;
    /**
     * tip展示的目标元素
     */
    public final TipTargetModel model;
    /**
     * 是否需要强制刷新
     */
    public final boolean forceRefresh;

    /**
     * When a redirect is installed and the proxy returns constructor code, the fields are filled
     * from its values instead. The order is list, model, forceRefresh, tipManager, which differs
     * from the parameter order; otherwise the arguments are stored as given.
     */
    public RefreshTipTask(TipManager tipManager, List list, TipTargetModel model, boolean forceRefresh) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{tipManager, list, model, Boolean.valueOf(forceRefresh)});
            if (code != null) {
                this.list = (List) code.getFieldValue(0);
                this.model = (TipTargetModel) code.getFieldValue(1);
                this.forceRefresh = (Boolean) code.getFieldValue(2);
                this.tipManager = (TipManager) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.tipManager = tipManager;
        this.list = list;
        this.model = model;
        this.forceRefresh = forceRefresh;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported redirect replaces the whole body, so no ShowTipTask is posted in that
            // case.
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            BaseGridItemModel recommendTarget;
            recommendTarget = null;
            //开关，是否支持回滚
            boolean rollback = HomeConfig.homeRecommendTipRollback();
            // With rollback on, or with a null or empty list, no recommendation is searched for
            // and recommendTarget stays null.
            if (!rollback && list != null && !list.isEmpty())
            {
                for (int i = 0; i < list.size(); ++i) {
                    BaseGridItemModel tempTarget = (BaseGridItemModel) list.get(i);
                    // Only items carrying a recommendModel are candidates; the first one whose
                    // recorder exists and allows a pop tip wins, and later candidates are never
                    // checked.
                    if (tempTarget != null && tempTarget.recommendModel != null) {
                        String appId = tempTarget.getAppId();
                        TipsRecorderV2 recorderV2 = TipsRecorderV2.getInstance(appId);
                        if (recorderV2 != null && recorderV2.shouldShownPopTips(appId)) {// 智能推荐就看频度
                            recommendTarget = tempTarget;
                            break;
                        }
                    }
                }
            }
            boolean isOnlyMiniRecentuseApp = false;
            // Entries that are not HomeGridAppItem are skipped; the flag is set by the first item
            // with that fixed app id that HomeRevisionUtils treats as the last unmovable app.
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); ++i) {
                    Object obj = list.get(i);
                    HomeGridAppItem appItem = null;
                    if (obj instanceof HomeGridAppItem) {
                        appItem = (HomeGridAppItem) obj;
                    }
                    if (appItem != null && TextUtils.equals(appItem.appId, "2018072560844004")
                            && HomeRevisionUtils.isLastUnmovableApp(appItem.moveable, appItem.appId)) {
                        isOnlyMiniRecentuseApp = true;
                        break;
                    }
                }
            }
            TipTargetModel targetModel = model;
            // A model passed in always takes priority; the recommendation and mini-app checks only
            // matter when it is null.
            if (targetModel == null) {
                if (recommendTarget != null) {//智能推荐目标元素不为null
                    // The built target gets fixed exposure and click spm values and one shared
                    // map, keyed "appid", used as both exposure and click params; title and
                    // content come from the string loader using tipManager.context.
                    targetModel = new TipTargetModel();
                    targetModel.type = TipTargetModel.TYPE.RECOMMEND;
                    targetModel.appId = recommendTarget.appId;//智能推荐的appId 作为标识
                    targetModel.fromServer = false;
                    targetModel.title = HomeLanguageUtils.StringLoader.INSTANCE.getString(tipManager.context, 856162446);
                    targetModel.content = HomeLanguageUtils.StringLoader.INSTANCE.getString(tipManager.context, 856162426);
                    targetModel.exposeSpm = "a14.b62.c86778.d179404";
                    HashMap<String, String> recommendMap = new HashMap<>();
                    recommendMap.put("appid", targetModel.appId);//tips的标识
                    targetModel.exposeParams = recommendMap;
                    targetModel.clickSpm = "a14.b62.c86778.d179409";
                    targetModel.clickParams = recommendMap;
                } else if (isOnlyMiniRecentuseApp) {//是否只有小程序应用最近使用
                    // In this branch targetModel stays null, so the posted ShowTipTask receives no
                    // target.
                    TipFatigueManager.getInstance().shouldShowPoptip(TipTargetModel.TYPE.MINIAPP_COLLECT);
                    TipFatigueManager.getInstance().shouldShowPoptip(TipTargetModel.TYPE.MINIAPP_RECENTUSEV2);
                }
            }

            if (targetModel != null) {
                // The index defaults to 0, so a target whose appId matches no item points at the
                // first grid position. Example: items with appIds A, B, A and target A give index
                // 2, since later matches overwrite earlier ones.
                int currentIndex = 0;
                List<BaseGridItemModel> data = list;//网格区域的数据
                String targetAppId = targetModel.appId;//目标tips元素的id
                if (data != null && !data.isEmpty()) {
                    for (int i = 0; i < data.size(); ++i) {
                        BaseGridItemModel temp = data.get(i);
                        //取最后一个与目标tips元素id一致的位置
                        if (temp != null && TextUtils.equals(targetAppId, temp.getAppId())) {
                            currentIndex = i;
                        }
                    }
                }

                targetModel.index = currentIndex;
            }

            HomeLoggerUtils.debug("TipManager", "onRefresh, tipTargetModel: " + targetModel);
            Handler handler = tipManager.handler;
            // The target is posted rather than applied here, even when it is null. Posting goes
            // through DexAOPEntry after it is told the runnable was created.
            ShowTipTask showTipRunnable = new ShowTipTask(this, targetModel);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showTipRunnable);
            DexAOPEntry.hanlerPostProxy(handler, showTipRunnable);
        } catch (Throwable throwable) {
            // rethrow is declared to return RuntimeException only so this line reads as a throw to
            // the compiler; the original throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This path runs the body directly, without the sFlag check that run() makes.
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, execution is handed to the DexAOP run
            // proxy; the exact-class check means subclasses always run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshTipTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefreshTipTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出任意异常, 不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave a method that declares none; at
        // the call sites T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
