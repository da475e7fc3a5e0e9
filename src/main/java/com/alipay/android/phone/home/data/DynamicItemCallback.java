/*
 * Takes the result of an item-animation lookup and hands it out through the home controller held
 * by a shared HeadDataProcessor. When the ad-corner switch is on, corner creatives are matched
 * first. They filter the dynamic items, and they remove any selling point or scene card whose
 * appId matches a corner. The surviving selling points and the usual-section revisit data are then
 * pushed to mHomeController. RevisitToolReportUtil start and end calls wrap the whole pass and its
 * "match" step, so the handling time is recorded.
 */
package com.alipay.android.phone.home.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.IDynamicItemCallbackV2;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.SellPointManager;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.data.model.AdCornerData;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.usual.UsualRevisit;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * Bound to one HeadDataProcessor and keeps no other state, so each call reads from and writes
 * through that processor.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicItemCallback implements IDynamicItemCallbackV2 {
    /**
     * When non-null, the constructor and each method first offer the call to PatchProxy, and a
     * supported result replaces the method body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HeadDataProcessor headDataProcessor;

    public DynamicItemCallback(HeadDataProcessor headDataProcessor) {
        // hot-patch hook: a patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode supplies the field values (index 0 is the processor) and
            // the plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = headDataProcessor;
    }

    @Override
    public void onGetItemAnimationSuccess(boolean isFromRPC, Map<String, DynamicInfoWrapper> dynamicInfoWrapperMap, SellingPoint simpleSellingPoint, SellingPoint sellingPoint, List<String> commentInfos, List<SpaceInfo> spaceInfos, @Nullable SceneCard sceneCard) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{isFromRPC, dynamicInfoWrapperMap, simpleSellingPoint, sellingPoint, commentInfos, spaceInfos, sceneCard, boolean.class, Map.class, SellingPoint.class, SellingPoint.class, List.class, List.class, SceneCard.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // Closes the request-phase timing before the handle phase opens, so the two recorded
        // intervals do not overlap.
        RevisitToolReportUtil.endOldRevisitToolRequest();
        RevisitToolReportUtil.startOldRevisitToolHandle();
        boolean isAdCornerSwitchEnable = AdCornerManager.getInstance().isCornerSwitchEnable();
        RevisitToolReportUtil.stepStartOldRevisitToolHandle("match");
        SimpleSpaceObjectInfo usualCornerInfo = null;
        SpaceObjectInfo gridCornerInfo = null;
        // With the switch off, all three corner infos stay null, so none of the appId collision
        // checks below can match, and the map goes to access$3500 at the end instead.
        if (isAdCornerSwitchEnable) {
            AdCornerData adCornerData = HeadDataProcessor.access$3300(this.headDataProcessor, isFromRPC, spaceInfos, dynamicInfoWrapperMap);
            // A null AdCornerData gives null for all three slots, and filterSuperDynamic is still
            // called with those nulls.
            SpaceObjectInfo superCornerInfo = adCornerData != null ? adCornerData.alternateSpaceObjectInfo : null;
            gridCornerInfo = adCornerData != null ? adCornerData.spaceObjectInfo : null;
            usualCornerInfo = adCornerData != null ? adCornerData.simpleSpaceObjectInfo : null;
            this.headDataProcessor.filterSuperDynamic(dynamicInfoWrapperMap, superCornerInfo, gridCornerInfo, usualCornerInfo);
        }
        HomeLoggerUtils.debug("HeadDataProcessor", "onGetItemAnimationSuccess dynamicInfoWrapperMap size:" + (dynamicInfoWrapperMap == null ? 0 : dynamicInfoWrapperMap.size()) + " sellingPoint:" + (simpleSellingPoint == null ? "null" : simpleSellingPoint.readAppId()) + " gridCorner:" + (gridCornerInfo == null ? "null" : gridCornerInfo.widgetId) + " ususalCorner:" + (usualCornerInfo == null ? "null" : usualCornerInfo.getAppId()));
        // Without a controller, no selling point or usual data is delivered; only the switch-off
        // step after this block still runs.
        if (this.headDataProcessor.mHomeController != null) {
            this.headDataProcessor.mHomeController.onGetItemAnimationSuccess(dynamicInfoWrapperMap);
            // Slot 0 holds the grid selling point and slot 1 the usual-section one; the memo check
            // fills only one of them and the other stays null.
            SellingPoint[] sellingPoints = new SellingPoint[2];
            if (UsualHelper.isUsualMemoEnable() && SellPointManager.isMemoInUsual(simpleSellingPoint)) {
                // Example: selling point appId A and usual corner appId A with the switch on; the
                // selling point is reported as S018 and dropped, so only the corner shows for A.
                if (usualCornerInfo != null && simpleSellingPoint != null && isAdCornerSwitchEnable && TextUtils.equals(simpleSellingPoint.readAppId(), usualCornerInfo.getAppId())) {
                    HomeAnimReplayUtil.reportSellingPointCheckType(simpleSellingPoint, "S018", null);
                    HomeLoggerUtils.warn("HeadDataProcessor", "onGetItemAnimationSuccess multi creative in same appId, sellingPoint hide by usualCorner:" + usualCornerInfo.getAppId());
                    simpleSellingPoint = null;
                }
                sellingPoints[1] = simpleSellingPoint;
            } else {
                // The same collision rule as above, checked against the grid corner's widgetId
                // when the memo is not shown in the usual section.
                if (gridCornerInfo != null && simpleSellingPoint != null && isAdCornerSwitchEnable && TextUtils.equals(simpleSellingPoint.readAppId(), gridCornerInfo.widgetId)) {
                    HomeAnimReplayUtil.reportSellingPointCheckType(simpleSellingPoint, "S018", null);
                    HomeLoggerUtils.warn("HeadDataProcessor", "onGetItemAnimationSuccess multi creative in same appId, sellingPoint hide by gridCorner:" + gridCornerInfo.widgetId);
                    simpleSellingPoint = null;
                }
                sellingPoints[0] = simpleSellingPoint;
            }
            // If a super dynamic item is present, null goes out in place of the grid selling
            // point; the separate sellingPoint argument is passed in both cases.
            if (ItemAnimationManager.isHasSuperDynamic(dynamicInfoWrapperMap)) {
                this.headDataProcessor.mHomeController.onGetSellingPoint(null, sellingPoint);
            } else {
                this.headDataProcessor.mHomeController.onGetSellingPoint(sellingPoints[0], sellingPoint);
            }
            // A scene card with the same appId as the usual corner is recorded as SC003 and
            // dropped; usualCornerInfo can only be non-null when the switch was on.
            if (usualCornerInfo != null && sceneCard != null && TextUtils.equals(usualCornerInfo.getAppId(), sceneCard.appId)) {
                HomeAnimReplayUtil.saveSceneCardReplay(sceneCard, "SC003", "");
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "onGetItemAnimationSuccess sceneCard hide by usualCorner:" + sceneCard.appId);
                sceneCard = null;
            }
            // Builds the usual-section revisit from the map, the slot-1 selling point, the usual
            // corner and the possibly cleared scene card.
            UsualRevisit usualRevisit = HeadDataProcessor.access$3400(this.headDataProcessor, dynamicInfoWrapperMap, sellingPoints[1], usualCornerInfo, sceneCard);
            this.headDataProcessor.mHomeController.updateUsualDataFromDynamicRpc(usualRevisit);
        }
        // With the switch off, the unfiltered map goes to access$3500; this runs whether or not a
        // controller exists.
        if (!isAdCornerSwitchEnable) {
            HeadDataProcessor.access$3500(this.headDataProcessor, dynamicInfoWrapperMap);
        }
        RevisitToolReportUtil.stepEndOldRevisitToolHandle("match");
        RevisitToolReportUtil.endOldRevisitToolHandle();
    }
}
