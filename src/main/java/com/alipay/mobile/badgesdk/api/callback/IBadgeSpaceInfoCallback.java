package com.alipay.mobile.badgesdk.api.callback;

import com.alipay.mobile.badgesdk.api.model.BadgeRequest;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;

import java.util.List;

/** A badge space query: which space and widgets, told each time the space's badges change. */
public interface IBadgeSpaceInfoCallback {
    String getSpaceCode();

    List<String> getValidWidgetIdList();

    void onBadgeSpaceInfoUpdate(BadgeSpaceInfo spaceInfo);

    void localBadgeClickedToDismiss(BadgeRequest request);
}
