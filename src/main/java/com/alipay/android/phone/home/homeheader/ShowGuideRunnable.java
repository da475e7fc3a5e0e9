/*
 * Finds the on-screen grid icon of a newly added app and opens FontPageGuideActivity centered on
 * it, passing the centre point, app id, level and title style in the intent extras. It runs after
 * a delay posted by SuggestAppV3View.postShowGuide. The fold grid searches visible cells by app
 * id, while the plain grid picks a child index from the app list. Each early exit before launch
 * resets DynamicResUtil.enabled to false, and when the icon sits too far down an old-style grid a
 * toast appears instead.
 */
package com.alipay.android.phone.home.homeheader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.activitydialog.FontPageGuideActivity;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

/**
 * 显示引导蒙层
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowGuideRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SuggestAppV3View suggestView;
    public final HRecommendAppV2Info recommendInfo;
    /**
     * A raw List; its entries are cast to String when read, so each element is expected to be an
     * app id string.
     */
    public final List appList;
    /**
     * Captured when the runnable is created, so the grid mode that chose the post delay also
     * chooses the search strategy here.
     */
    public final boolean foldGridEnable;
    public final App app;

    public ShowGuideRunnable(SuggestAppV3View suggestView, HRecommendAppV2Info recommendInfo, List appList, boolean foldGridEnable, App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed for the proxy call, and the patched path reads it back from
            // slot 2 and unboxes it into foldGridEnable.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestView, recommendInfo, appList, Boolean.valueOf(foldGridEnable), app});
            if (code != null) {
                this.recommendInfo = (HRecommendAppV2Info) code.getFieldValue(0);
                this.appList = (List) code.getFieldValue(1);
                this.foldGridEnable = (Boolean) code.getFieldValue(2);
                this.app = (App) code.getFieldValue(3);
                this.suggestView = (SuggestAppV3View) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.suggestView = suggestView;
        this.recommendInfo = recommendInfo;
        this.appList = appList;
        this.foldGridEnable = foldGridEnable;
        this.app = app;
    }

    private void showGuide() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
            return;
        // recommendInfo is dereferenced here before any check, so it must be non-null when the
        // runnable runs.
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, isNeedGuide：" + recommendInfo.isNeedGuide());
        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, list：" + appList);

        // At least two ids are required because the plain-grid branch reads both the last and the
        // second-to-last entries; a shorter list or a recommendation without isNeedGuide does
        // nothing and leaves DynamicResUtil.enabled unchanged.
        if (appList != null && !appList.isEmpty() && appList.size() >= 2 && recommendInfo.isNeedGuide()) {
            // Any Exception in lookup or launch is only logged, and DynamicResUtil.enabled keeps
            // its current value on that path.
            try {
                HomeHeadV2View mHomeHeadV2View = suggestView.homeView.getHomeHeadV2View();
                RecyclerView homeGridView = mHomeHeadV2View.getHomeGridView();
                if (homeGridView == null) {
                    HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, homeGridView == null");
                    DynamicResUtil.enabled = false;
                    return;
                }
                View targetView = null;
                int index = 0;
                if (foldGridEnable) {//折叠屏，目标View为添加的应用图标
                    RecyclerView.ViewHolder viewHolder;
                    // Only the children the RecyclerView currently has attached are checked, so
                    // the new icon must already be laid out; the first holder whose app id matches
                    // wins, and index stays 0 on this path.
                    for (int i = 0; i < homeGridView.getChildCount(); i++) {
                        View child = homeGridView.getChildAt(i);
                        viewHolder = homeGridView.findContainingViewHolder(child);
                        if (viewHolder instanceof HomeGridRecylerViewHolder) {
                            HomeGridRecylerViewHolder holder = (HomeGridRecylerViewHolder) viewHolder;
                            if (TextUtils.equals(holder.getAppId(), app.getAppId())) {
                                targetView = child;
                                break;
                            }
                        }
                    }
                    if (targetView == null) {
                        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, targetView == null");
                        DynamicResUtil.enabled = false;
                        return;
                    }
                } else {//非折叠屏，要么拖到倒数第二位，要么拖到添加的本身的位置
                    // The index is looked up in appList and then used as a child position in the
                    // RecyclerView, so the two must line up for the right icon to be chosen.
                    int size = appList.size();
                    String lastId = (String) appList.get(size - 1);
                    String lastTwoId = (String) appList.get(size - 2);
                    // When the new app is last and the entry before it equals this fixed id, the
                    // second-to-last slot is the target. For example, with 8 ids index is 6.
                    if (TextUtils.equals(lastId, app.getAppId()) && TextUtils.equals(lastTwoId, "2018072560844004")) {
                        index = size - 2;
                    } else {
                        // Otherwise the first position holding the app id is used; if the id is
                        // absent, index stays 0 and the first child is taken.
                        for (int i = 0; i < appList.size(); i++) {
                            if (TextUtils.equals((String) appList.get(i), app.getAppId())) {
                                index = i;
                                break;
                            }
                        }
                    }
                    targetView = homeGridView.getChildAt(index);
                    if (targetView == null) {
                        HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, targetView == null");
                        DynamicResUtil.enabled = false;
                        return;
                    }
                }

                int[] location = new int[2];
                targetView.getLocationInWindow(location);//获取当前控件在窗口中的位置

                // The centre is the window position plus half the size. For example, at (100, 400)
                // with width 80 and height 120 the centre is (140, 460).
                float centerX = location[0] + targetView.getWidth() / 2.0f;
                float centerY = location[1] + targetView.getHeight() / 2.0f;

                Bundle args = new Bundle();
                args.putFloat("targetCenterX", centerX);
                args.putFloat("targetCenterY", centerY);


                // Both flags apply only to the old V2 grid without the fold grid. For example,
                // index 7 gives top-title true and still shows the guide, while index 9 sets both
                // flags and a toast is shown instead.
                boolean isTopTitleVersion = !foldGridEnable && suggestView.homeGridOldV2 && index > 6;//是否是长标题风格
                boolean isNotShowGuideView = !foldGridEnable && suggestView.homeGridOldV2 && index > 8;//是否显示透明蒙层

                HomeLoggerUtils.debug("FontPageAppSuggestion_", " clickAdd, isNotShowGuideView:" + isNotShowGuideView);

                if (isNotShowGuideView) {
                    // The toast is shown on the current top Activity; if the top-activity
                    // reference comes back null, the exception is caught and logged below.
                    Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
                    String text = HomeLanguageUtils.LanguageResolver.resolver.getString(suggestView.getContext(), 856162339);
                    AUToast.showToastWithSuper(activity, 0, text, 0);
                    DynamicResUtil.enabled = false;
                    return;
                }

                args.putBoolean("isTopTitleVersion", isTopTitleVersion);//是否是长标题风格
                args.putString("appId", app.getAppId());
                args.putString("appLevel", recommendInfo.getRecAppLevel());
                // The intent is built with the application context, but it is started through the
                // micro-application context for the top running app, not with
                // Context.startActivity.
                Intent intent = new Intent(suggestView.getContext().getApplicationContext(), FontPageGuideActivity.class);
                intent.putExtras(args);

                AlipayApplication.getInstance().getMicroApplicationContext().startActivity(AlipayApplication.getInstance().getMicroApplicationContext().findTopRunningApp(), intent);
            } catch (Exception e) {
                HomeLoggerUtils.error("FontPageAppSuggestion_", e);
            }
            return;
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
            return;
        showGuide();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
                return;
            // The DexAOP run proxy is used only when the sFlag bit with value 2 is set and this is
            // an exact ShowGuideRunnable; otherwise showGuide runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowGuideRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowGuideRunnable.class, this);
                return;
            }
            showGuide();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
