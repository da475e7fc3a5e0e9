/*
 * Each query answers as if no feed list exists and each command returns at once, keeping no state,
 * so one instance can serve any activity.
 */
package com.alipay.mobile.service.op;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alipay.android.phone.home.service.HomeFeedListParams;
import com.alipay.android.phone.home.service.HomeFeedsListService;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;

/**
 * The no-op feeds service that the framework hands out (HomeFeedsListService's @NoOpImpl) while no
 * feeds bundle registers one: the home has no feed list, so nothing scrolls to it.
 */
public class HomeFeedsListServiceNoOp extends HomeFeedsListService {

    @Override
    public boolean canScrollenableToRecommend(Activity activity) {
        // No recommend section exists, so the home never scrolls there.
        return false;
    }

    @Override
    public Rect getRectForId(Activity activity, String str, String str2, Bundle bundle) {
        // No list was built, so no id has an on-screen rect.
        return null;
    }

    @Override
    public void homePageOperation(Bundle bundle, Activity activity) {
    }

    @Override
    public void homeScrollToFeeds(Activity activity) {
    }

    @Override
    public void homeScrollToTop(Activity activity) {
    }

    @Override
    public void initListView(HomeFeedListParams homeFeedListParams, Activity activity) {
    }

    @Override
    public void onHomePagestatus(int i, Activity activity) {
    }

    @Override
    public void onListViewDestroy(CustomMainRecyclerView customMainRecyclerView, Activity activity) {
    }

    @Override
    public void onMessage(String str, Bundle bundle, Activity activity) {
    }

    @Override
    public void preload(Context context, Activity activity) {
    }

    @Override
    public void showBottomTips(String str, Object obj, Activity activity) {
    }
}
