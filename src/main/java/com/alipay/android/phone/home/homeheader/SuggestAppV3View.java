/*
 * The V3 style of the home page app-suggestion tip. It shows a recommended app's icon and text,
 * binds Torch spm tracking to the tip's three parts, and installs the add and close listeners. A
 * click on add hides the tip, records the click, and asks HomeAddAppHandler to add the app with a
 * HomeAddCallbackImpl. That callback later returns through postShowGuide, which posts a
 * ShowGuideRunnable on the main handler. homeView and homeGridOldV2 are shared with those helper
 * classes, which read them directly.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import home.actions.SuggestAppV3ExposeLogger;
import home.actions.SuggestAppV3OrderedLogger;
import home.actions.SuggestAppV3ParamLogger;

import java.util.List;

/**
 * 常用应用推荐样式3
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")

public class SuggestAppV3View extends AppTipViewStyle3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HRecommendAppV2Info recommendAppInfo;
    public HomeV2View homeView;
    /**
     * Computed once in the constructor from the grid display model; ShowGuideRunnable reads it to
     * choose between the long-title guide and the toast.
     */
    public boolean homeGridOldV2;

    public SuggestAppV3View(Context context, HomeV2View homeV2View) {
        super(context);
        homeGridOldV2 = HomeRevisionUtils.isHomeGridOldV2(HomeRevisionUtils.getGridDisplayModel(getContext()));
        this.homeView = homeV2View;
        // Horizontal padding uses the page margin on both sides, with 6dp on top and nothing at
        // the bottom.
        this.setPadding(ViewUtils.getPageSpaceMargin(getContext()), DensityUtil.dip2px(getContext(), 6), ViewUtils.getPageSpaceMargin(getContext()), 0);
        // This has to run after super(context) because it binds Torch to the positive container,
        // negative container and tip text that the parent set up.
        autoSpm();
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(recyclerView, null, redirect, "9", RecyclerView.class, void.class).isSupported) return;
        if (recyclerView == null) return;
        // canScrollVertically(-1) is false when the list is already at the top, so no scroll is
        // started then; a null RecyclerView is also ignored.
        if (!recyclerView.canScrollVertically(-1)) return;
        recyclerView.smoothScrollToPosition(0);
    }

    public void autoSpm() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) return;

        // Only the positive container is bound with addManualSpm(true); the close button and tip
        // text pass false and carry their own d-level spm suffixes.
        Torch.forView(positiveContainer).setBizCode("ALIPAYHOME").setSpm("a14.b62.c117054").addManualSpm(true).setLogEventListener(new SuggestAppV3ExposeLogger(this)).bind();
        Torch.forView(negativeContainer).setBizCode("ALIPAYHOME").setSpm("a14.b62.c117054.d242779").addManualSpm(false).setLogEventListener(new SuggestAppV3OrderedLogger(this)).bind();
        Torch.forView(tipText).setBizCode("ALIPAYHOME").setSpm("a14.b62.c117054.d242778").addManualSpm(false).setLogEventListener(new SuggestAppV3ParamLogger(this)).bind();
    }

    public final void postShowGuide(final List<String> appList, final HRecommendAppV2Info recommendInfo, final App app) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{appList, recommendInfo, app, List.class, HRecommendAppV2Info.class, App.class, void.class}, this, redirect, "6").isSupported) {
                return;
            }
            final boolean foldGridEnable = GridPagerUtils.isFoldGridEnable();
            Handler handler = ThreadUtils.getMainHandler();
            ShowGuideRunnable showGuideRunnable = new ShowGuideRunnable(this, recommendInfo, appList, foldGridEnable, app);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showGuideRunnable);
            // The fold grid waits 600 ms and the plain grid 300 ms before ShowGuideRunnable looks
            // for the new icon in the grid.
            DexAOPEntry.hanlerPostDelayedProxy(handler, showGuideRunnable, foldGridEnable ? 600L : 300L);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void clickAdd(final HRecommendAppV2Info recommendInfo, final App app, boolean isV4View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recommendInfo, app, isV4View, HRecommendAppV2Info.class, App.class, boolean.class, void.class}, this, redirect, "7").isSupported)
            return;
        // A fast repeated click returns before the tip is hidden or any state is changed, so only
        // the first tap starts an add.
        if (ToolUtils.isFastClick()) {
            HomeLoggerUtils.info("SuggestAppV3View", "clickAdd fastClick return isV4View:" + isV4View);
            return;
        }
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " click add btn, view gone");
        homeView.hideSuggestionTipsView();
        // A recommendation that needs the guide passes isBack false to the add handler, and one
        // that does not passes true.
        boolean isBack = !recommendInfo.isNeedGuide();
        // Click state 0 marks an add here, while clickClose records state 1 for the same
        // recommendation.
        AppSuggestionManager.updateTipsClickState(0, recommendInfo);

        if (!isV4View) {
            SpmLogUtil.fontAppSugAddToHomeSpm(true, recommendInfo.getRecAppId(), recommendInfo.getRecAppLevel(), recommendInfo.getBtnText());
        }

        // A new callback is created for each add, with this view, the recommendation and the App,
        // so the success path knows which app to guide to.
        HomeAddAppHandler.addAppToHomeForAppSug(app.getAppId(), isBack, new HomeAddCallbackImpl(this, recommendInfo, app), recommendInfo.getEventId(), recommendInfo);
    }

    public void clickClose(HRecommendAppV2Info recommendAppInfo, boolean isV4View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recommendAppInfo, isV4View, HRecommendAppV2Info.class, boolean.class, void.class}, this, redirect, "8").isSupported)
            return;
        // V4 views skip the close spm here, so only V3 clicks log it with true; setData logs the
        // same spm with false.
        if (!isV4View) {
            SpmLogUtil.fontAppSugCloseSpm(true, recommendAppInfo.getRecAppId(), recommendAppInfo.getRecAppLevel(), recommendAppInfo.getBtnText());
        }
        AppSuggestionManager.updateTipsClickState(1, recommendAppInfo);
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " click close btn, view gone");
        homeView.hideSuggestionTipsView();
    }

    public void setData(final HRecommendAppV2Info recommendAppInfo, App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recommendAppInfo, app, HRecommendAppV2Info.class, App.class, void.class}, this, redirect, "10").isSupported)
            return;
        // The listeners below are created again on every call and capture the passed
        // recommendAppInfo and app, replacing any listeners set earlier.
        this.recommendAppInfo = recommendAppInfo;
        ToolUtils.loadIconImage(app, appIcon);
        setText(recommendAppInfo.getText(), recommendAppInfo.getBtnText(), app);
        // All three spm helpers are called with false here, while clickAdd and clickClose pass
        // true for the add and close spm when they handle a V3 click.
        SpmLogUtil.fontAppSugAppClick(false, recommendAppInfo.getRecAppId(), recommendAppInfo.getRecAppLevel(), recommendAppInfo.getBtnText());
        SpmLogUtil.fontAppSugAddToHomeSpm(false, recommendAppInfo.getRecAppId(), recommendAppInfo.getRecAppLevel(), recommendAppInfo.getBtnText());
        SpmLogUtil.fontAppSugCloseSpm(false, recommendAppInfo.getRecAppId(), recommendAppInfo.getRecAppLevel(), recommendAppInfo.getBtnText());
        setPositiveClickListener(new AddClickListener(this, recommendAppInfo, app));
        setNegativeClickListener(new CloseClickListener(this, recommendAppInfo));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
