/*
 * Stand-in for the badge (corner mark) SDK service, whose badge spaces come from the promotion
 * server (not rebuilt): no space has badges, reports are only logged, and a badge view shows the
 * content of the badge it is given ("." a red point, digits a number, else text; none hides it).
 */
package com.alipay.mobile.badgesdk.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.callback.IBadgeSpaceInfoCallback;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BadgeSDKServiceImpl extends BadgeSDKService {
    private static final String TAG = "BadgeSDKService";

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    /** No badge server: the queried space answers with no badges. */
    @Override
    public void queryBadgeInfo(IBadgeSpaceInfoCallback callback) {
        if (callback != null) {
            callback.onBadgeSpaceInfoUpdate(emptySpace(callback.getSpaceCode()));
        }
    }

    @Override
    public BadgeSpaceInfo getCacheBadgeInfo(String spaceCode, List<String> widgetIds) {
        return emptySpace(spaceCode);
    }

    @Override
    public BadgeSpaceInfo translate2BadgeSpaceInfo(SpaceInfo spaceInfo) {
        return spaceInfo == null ? null : emptySpace(spaceInfo.spaceCode);
    }

    @Override
    public void reportAction(ACTION action, BadgeInfo info) {
        reportAction(action, null, info, null, false);
    }

    @Override
    public void reportAction(ACTION action, BadgeSpaceInfo spaceInfo, BadgeInfo info, Map<String, String> params, boolean sync) {
        LoggerFactory.getTraceLogger().info(TAG, "reportAction " + action + " " + info + " " + params);
    }

    @Override
    public ActionResult reportActionSync(ACTION action, BadgeInfo info, Map<String, String> params, boolean fromServer) {
        reportAction(action, null, info, params, true);
        ActionResult result = new ActionResult();
        result.success = true;
        result.param = params;
        return result;
    }

    @Override
    public void updateView(View badgeView, BadgeInfo info) {
        if (!(badgeView instanceof AUBadgeView)) {
            return;
        }
        AUBadgeView view = (AUBadgeView) badgeView;
        String content = info == null ? null : info.content;
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else if (".".equals(content)) {
            view.setStyleAndContent(AUBadgeView.Style.POINT, content);
        } else if (TextUtils.isDigitsOnly(content)) {
            view.setStyleAndContent(AUBadgeView.Style.NUM, content);
        } else {
            view.setStyleAndContent(AUBadgeView.Style.TEXT, content);
        }
    }

    @Override
    public void updateBadgeView(View badgeView, BadgeInfo info) {
        updateView(badgeView, info);
    }

    /** Exposure tracking of badge views is not part of this build. */
    @Override
    public void setUepParamsWithBadgeView(View badgeView, BadgeSpaceInfo spaceInfo, BadgeInfo info, Map<String, String> params) {
    }

    private static BadgeSpaceInfo emptySpace(String spaceCode) {
        BadgeSpaceInfo space = new BadgeSpaceInfo();
        space.spaceCode = spaceCode;
        space.badgeInfos = new HashMap<>();
        return space;
    }
}
