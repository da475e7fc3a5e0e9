/*
 * Declares the badge service as abstract methods over BadgeInfo and BadgeSpaceInfo: querying a
 * space through a callback, reading cached badges, turning a server SpaceInfo into a
 * BadgeSpaceInfo, reporting actions and binding badges to views. ACTION names the reportable
 * actions and ActionResult carries the outcome of a synchronous report.
 */
package com.alipay.mobile.badgesdk.api;

import android.view.View;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.badgesdk.api.callback.IBadgeSpaceInfoCallback;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;
import java.util.Map;

/** The badge (corner mark) service: badge spaces, their views and the SHOW / CLICK reports. */
public abstract class BadgeSDKService extends ExternalService {
    /**
     * Besides SHOW and CLICK, CLOSE is also a reportable action.
     */
    public enum ACTION { SHOW, CLICK, CLOSE }

    /** The answer of a synchronous report; param echoes what the report handled. */
    public static class ActionResult {
        public boolean success;
        public Map<String, String> param;
    }

    public abstract void queryBadgeInfo(IBadgeSpaceInfoCallback callback);

    public abstract BadgeSpaceInfo getCacheBadgeInfo(String spaceCode, List<String> widgetIds);

    public abstract BadgeSpaceInfo translate2BadgeSpaceInfo(SpaceInfo spaceInfo);

    public abstract void reportAction(ACTION action, BadgeInfo info);

    /**
     * Beside the two-argument form, this one also takes the space, extra params and a sync flag;
     * reportActionSync returns the outcome instead.
     */
    public abstract void reportAction(ACTION action, BadgeSpaceInfo spaceInfo, BadgeInfo info, Map<String, String> params, boolean sync);

    public abstract ActionResult reportActionSync(ACTION action, BadgeInfo info, Map<String, String> params, boolean fromServer);

    public abstract void updateView(View badgeView, BadgeInfo info);

    public abstract void updateBadgeView(View badgeView, BadgeInfo info);

    public abstract void setUepParamsWithBadgeView(View badgeView, BadgeSpaceInfo spaceInfo, BadgeInfo info, Map<String, String> params);
}
