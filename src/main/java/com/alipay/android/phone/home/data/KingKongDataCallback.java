/*
 * Handles a freshly loaded king-kong list in two steps. First it rebinds badge listeners on the
 * processor's badge helper: every previously registered widget id is unregistered, then each
 * non-empty widget id in the new list is registered. Next it stores the list on the head data
 * processor and starts a head update, whose result comes back through a KingKongUpdateCallback.
 */
package com.alipay.android.phone.home.data;

import android.text.TextUtils;

import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.homeTopFour.KingKongBadgeHelperV2;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mpass.badge.BadgeManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 金刚位数据回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongDataCallback implements HomeTopFourManager.CallBack {
    final HeadDataProcessor headDataProcessor;

    public KingKongDataCallback(HeadDataProcessor headDataProcessor) {
        this.headDataProcessor = headDataProcessor;
    }

    @Override
    public void onDataLoaded(List<KingKongModel> kingKongList) {
        KingKongBadgeHelperV2 badgeHelper = headDataProcessor.getKingKongBadgeHelper();
        // Without a badge helper, no listeners change, but the list is still stored and the head
        // update still runs.
        if (badgeHelper != null) {
            if (badgeHelper.widgetIdList != null) {
                // Old listeners are removed first, so widgets dropped from the new list stop
                // notifying the helper.
                for (String widgetId : badgeHelper.widgetIdList) {
                    if (!TextUtils.isEmpty(widgetId)) {
                        BadgeManager.getInstance(badgeHelper.context).unRegisterBadgeInfoListener(widgetId);
                    }
                }
            }

            // New lists are built and assigned whole, so readers of the helper's fields see either
            // the old set or the new one, never a half-filled list.
            CopyOnWriteArrayList<String> widgetIdList = new CopyOnWriteArrayList<String>();
            CopyOnWriteArrayList<String> badgeIdList = new CopyOnWriteArrayList<String>();

            // A null list leaves every old listener unregistered and both helper lists empty.
            if (kingKongList != null) {
                for (KingKongModel kingKongModel : kingKongList) {
                    final String badgeWidgetId = kingKongModel.getBadgeWidgetId();
                    if (!TextUtils.isEmpty(badgeWidgetId)) {
                        BadgeManager.getInstance(badgeHelper.context).registerBadgeInfoListener(badgeWidgetId, badgeHelper);
                        widgetIdList.add(badgeWidgetId);
                    }
                    // The visible list holds app ids, not badge widget ids. A model without a
                    // widget id can still have its app id added.
                    final String badgeId = kingKongModel.getAppId();
                    if (!TextUtils.isEmpty(badgeId)) {
                        badgeIdList.add(badgeId);
                    }
                }
            }

            HomeLoggerUtils.debug("KingKongBadgeHelper", "updateKingKongView, register widgetIdList = " + widgetIdList + ", badgeIdList = " + badgeIdList);

            badgeHelper.widgetIdList = widgetIdList;
            badgeHelper.visibleWidgetIdList = badgeIdList;
        }

        headDataProcessor.setKingKongList(kingKongList);
        headDataProcessor.updateHeadKingKongData(null, "onDataLoaded",
                new KingKongUpdateCallback(KingKongDataCallback.this), headDataProcessor.getHeadKingKongConfig());
    }

}
