package com.alipay.mobile.wallet.manufacture.active;

import com.alipay.mobile.wallet.manufacture.liveactivity.data.TemplateData;

/** A vendor's live-activity card service on the new route (LiveActivityService.tryInitLiveActivity). */
public interface LiveActiveHandler {
    void updateLiveActivityCard(TemplateData templateData);
}
