package com.alipay.mobile.personalbase.service;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.personalbase.model.SocialPushInfo;

/** The social bundle's contact service, as the push display asks it about chat notices. */
public abstract class SocialSdkContactService extends ExternalService {
    /** The chat link of a notice, turned into its floating-window form. */
    public abstract String getFloatStyleChatLink(String link);

    /** Whether a chat notice (item type and id) is shown as an in-app push. */
    public abstract boolean shouldShowSocialInAppPush(String itemType, String itemId);

    /** How a chat notice (item type and id) is shown: whether at all, its title and head image. */
    public abstract SocialPushInfo queryPushInfoForSocial(String itemType, String itemId);
}
