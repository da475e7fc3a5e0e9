/*
 * Runs after a successful add to decide whether to show the add-to-home guide and where to point
 * it. It acts only when the recommendation needs a guide and the returned list holds at least two
 * ids. It picks the grid position of the added app, measures the center of that child in the
 * suggestion view's recyclerView, and starts FontPageGuideActivity with that center, the app id
 * and level, and a layout flag. On the old grid, positions beyond 8 show a toast instead, and any
 * exception is logged rather than thrown.
 */
package com.alipay.android.phone.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.activitydialog.FontPageGuideActivity;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GuideRunnable implements Runnable {
    public final AddCallback addCallback;
    /**
     * Raw list of app ids from the add callback; each element is cast to String when read.
     */
    public final List appList;

    public GuideRunnable(AddCallback addCallback, List appList) {
        this.addCallback = addCallback;
        this.appList = appList;
    }

    @Override
    public void run() {
        if (appList != null
                && !appList.isEmpty()
                && appList.size() >= 2
                && addCallback.suggestionView.recommendInfo.isNeedGuide()) {

            try {
                Intent intent = new Intent(addCallback.suggestionView.getContext().getApplicationContext(),
                        FontPageGuideActivity.class);
				
                int lastIndex = appList.size() - 1;
                String lastAppId = (String) appList.get(lastIndex);
                String lastSecondAppId = (String) appList.get(lastIndex - 1);
                int targetIndex = 0;
                // If the added app is last and the given id sits just before it, the target is the
                // second-to-last slot: for ids [a, b, given, added] it is 2. Otherwise the target
                // is the first index equal to the added app's id, or 0 if none matches.
                if (TextUtils.equals(lastAppId, addCallback.suggestionView.app.getAppId()) && TextUtils.equals(lastSecondAppId, "2018072560844004")) {
                    targetIndex = lastIndex - 1;
                } else {
                    for (int i = 0; i < appList.size(); i++) {
                        String appId = (String) appList.get(i);
                        if (TextUtils.equals(appId, addCallback.suggestionView.app.getAppId())) {
                            targetIndex = i;
                            break;
                        }
                    }
                }
				
                Bundle bundle = new Bundle();
			
                // The target index is used as a child index of recyclerView; a missing child or a
                // failed cast above lands in the catch below.
                View targetView = addCallback.suggestionView.recyclerView.getChildAt(targetIndex);
                int[] locations = new int[2];
                targetView.getLocationInWindow(locations);
                // Center in window coordinates: a child at (100, 300) sized 60 x 80 gives (130,
                // 340).
                float centerX = locations[0] + targetView.getWidth() / 2f;
                float centerY = locations[1] + targetView.getHeight() / 2f;
                bundle.putFloat("targetCenterX", centerX);
                bundle.putFloat("targetCenterY", centerY);
                boolean isTopTitleVersion = false;
                // On the old grid, index 7 or 8 sets isTopTitleVersion, while index 9 or more
                // shows a toast, turns DynamicResUtil off and returns without starting the guide.
                if (addCallback.suggestionView.isGridOldV2) {
                    if (targetIndex > 6) {
                        isTopTitleVersion = true;
                    }
                }
                if (addCallback.suggestionView.isGridOldV2) {
                    if (targetIndex > 8) {
                        AUToast.showToastWithSuper((Activity) AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get(), 0,
                                HomeLanguageUtils.SingletonHolder.INSTANCE.getString(addCallback.suggestionView.getContext(), 856162451), 0);
                        DynamicResUtil.enabled = false;
                        return;
                    }
                }
                bundle.putBoolean("isTopTitleVersion", isTopTitleVersion);
                bundle.putString("appId", addCallback.suggestionView.app.getAppId());
                bundle.putString("appLevel", addCallback.suggestionView.recommendInfo.getRecAppLevel());
                intent.putExtras(bundle);
                // Starts the guide on top of the currently running micro app with the collected
                // extras.
                AlipayApplication.getInstance().getMicroApplicationContext().startActivity(AlipayApplication.getInstance().getMicroApplicationContext().findTopRunningApp(), intent);
            } catch (Exception e) {
                HomeLoggerUtils.error("FontPageAppSuggestion_", e);
            }

        }
    }
}
