/*
 * Receives the result of adding a recommended app to the home grid. Cancel and failure are only
 * logged. On success it enables DynamicResUtil, scrolls the home list to the top, and schedules
 * the guide overlay through SuggestAppV3View.postShowGuide. When the fold grid is on and the new
 * icon lands on another page, it first pages the header grid there and leaves the guide to a
 * scroll listener. A recommendation from the newarrival source also has its stored new-arrival
 * state cleared.
 */
package com.alipay.android.phone.home.homeheader;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import home.actions.SuggestAppScrollListener;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddCallbackImpl implements HomeAddCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three fields are set once in the constructor and passed unchanged to postShowGuide or
     * to the scroll listener, so the guide targets the same app that was added.
     */
    public final HRecommendAppV2Info recommendInfo;
    public final SuggestAppV3View suggestView;
    public final App app;

    public HomeAddCallbackImpl(SuggestAppV3View suggestView, HRecommendAppV2Info recommendInfo, App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestView, recommendInfo, app});
            if (code != null) {
                this.recommendInfo = (HRecommendAppV2Info) code.getFieldValue(0);
                this.app = (App) code.getFieldValue(1);
                this.suggestView = (SuggestAppV3View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.suggestView = suggestView;
        this.recommendInfo = recommendInfo;
        this.app = app;
    }

    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
            return;
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, onCancel");
    }

    @Override
    public void onFail(FailReasonEnum failReasonEnum) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(failReasonEnum, this, redirect, "2", FailReasonEnum.class, void.class).isSupported)
            return;
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, onFail");
    }

    @Override
    public void onSuccess(final List<String> appList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(appList, this, redirect, "3", List.class, void.class).isSupported)
            return;
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, onSuccess");
        // The flag is set before any guide work starts; ShowGuideRunnable sets it back to false on
        // each path where it gives up before launching the guide.
        DynamicResUtil.enabled = true;
        SuggestAppV3View.scrollToTop(suggestView.homeView.getRootRecyclerView());

        final boolean foldGridEnable = GridPagerUtils.isFoldGridEnable();

        if (foldGridEnable) {
            // A null or empty list, a missing homeView or an empty app id skips both the page
            // change and the guide on the fold grid path.
            if (appList != null && !appList.isEmpty() && suggestView.homeView != null && !TextUtils.isEmpty(app.getAppId())) {
                HomeHeadV2View homeHeadV2View = suggestView.homeView.getHomeHeadV2View();
                RecyclerView recyclerView = suggestView.homeView.getHomeHeadV2View().getHomeGridView();
                // If the app id is not in the list, indexOf returns -1, so the position used below
                // becomes 1.
                int indexOf = appList.indexOf(app.getAppId());
                indexOf = indexOf + 2;

                // Only when the pin-more flag is off and the list is longer than two pages minus
                // two is the position moved forward by the page count minus one. For example, with
                // a page size of 10, 25 apps and the app at 20: 20 + 2 = 22; 25 > 18; ceil(25 /
                // 10.0) = 3, so 22 + 2 = 24 goes to getPageIndex.
                if(!HomeConfig.homeGridV2PinMoreRb() && appList.size() > GridPagerUtils.getPageSize() * 2 -2 ){
                    int pageSize = (int) Math.ceil(appList.size() * 1.0f / GridPagerUtils.getPageSize());
                    indexOf += (pageSize -1);
                }

                int index = GridPagerUtils.getPageIndex(indexOf);//添加后新添加的图标位于哪一页
                if(index == homeHeadV2View.getCurPage()){//与当前页相同，直接引导
                    suggestView.postShowGuide(appList, recommendInfo, app);
                }else{
                    // When the page differs, the guide is not posted here; the
                    // SuggestAppScrollListener built below is given the list, recommendation and
                    // app to do that once the grid scrolls.
                    homeHeadV2View.scrollToPageAfterAddHome(index);
                    if(recyclerView != null){
                        // A one-element array starting as false is handed to the listener as a
                        // flag whose value it can change.
                        final boolean scrolled[] = new boolean[]{false};
                        // No listener is added when the grid RecyclerView is null, so in that case
                        // the grid pages but no guide is posted.
                        recyclerView.addOnScrollListener(new SuggestAppScrollListener(suggestView, scrolled,appList, recommendInfo, app));
                    }
                }
            }
        }else{
            // Without the fold grid the guide is posted even for a null or empty list;
            // ShowGuideRunnable checks the list itself.
            suggestView.postShowGuide(appList, recommendInfo, app);
        }

        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, onSuccess2");

        if (recommendInfo != null && TextUtils.equals(recommendInfo.getDataSource(), "newarrival")) {//新人趴趴板
            HomeLoggerUtils.debug("FontPageAppSuggestion_", "新人版设首条添加成功，清除缓存");
            // This overwrites the HomeNewArrivalAddAppInfo entry with an empty string, which the
            // log line above calls clearing the cache, and it only runs after a successful add.
            HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", "");
            HomeHeadV2View homeHeadV2View = suggestView.homeView.getHomeHeadV2View();
            if (homeHeadV2View != null) {
                homeHeadV2View.setNewArrivalAppId(null);
            }
        }
    }
}
